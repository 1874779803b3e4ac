// The LIVE tab and its audio rooms: rooms that hosts open, listed with live counts, the RTC token of a
// room, and over socket.io joining, seats, comments, members, leaving and rejoining after a reconnect (the
// room's control state and tools: roomtools.js). A room closes when its host leaves
// (its members hear liveHostEnd).
'use strict';

const SEATS = 10; // seat 0 is the throne holder's, seat 1 the managers'

module.exports = (context) => {
  const { users, unauthenticated } = context;
  // Blocks are shared with any module that records them: blocker id -> Set of blocked user ids.
  const blocks = context.blocks || (context.blocks = new Map());
  const favorites = new Map(); // user id -> Set of favorite room owner ids
  // id -> { _id, liveUserId, name, roomName, country, privateCode, members: Map userId -> member, seats, revision, chatEpoch }
  const rooms = context.rooms = new Map(); // shared with roomtools.js, which keeps each room's control state and tools
  const rtcUids = new Map(); // user id -> RTC uid

  const forbidden = [403, { status: false, code: 'FORBIDDEN', message: 'Not your account' }];
  const ownerIds = (me) => [...(favorites.get(me._id) || [])];
  const blockedBy = (me) => [...blocks.entries()].filter(([, blocked]) => blocked.has(me._id)).map(([blocker]) => blocker);

  /** A room as the list and the room pages read it; view is the number of people in it now. */
  const listed = (room) => ({
    _id: room._id, liveUserId: room.liveUserId, name: room.name, image: room.image, roomName: room.roomName, country: room.country,
    isAudio: true, isFake: false, isPkMode: false, privateCode: room.privateCode, view: room.members.size,
    blockedUsers: [...(blocks.get(room.liveUserId) || [])].map((id) => ({ blockedUserId: id })),
  });
  const member = (user) => ({ userId: user._id, name: user.name, image: user.image || '', isAdd: true });
  const viewOf = (room) => ({ liveStreamingId: room._id, view: [...room.members.values()], count: room.members.size });
  const seatsOf = (room) => ({ liveStreamingId: room._id, seats: room.seats });
  const toRoom = (room, event, data) => context.io.to('live:' + room._id).emit(event, data);
  const changed = (room) => { room.revision++; toRoom(room, 'seat', seatsOf(room)); };
  const freeSeat = (seat) => Object.assign(seat, { userId: '', name: '', image: '', mute: 0 });
  const parse = (payload) => {
    if (typeof payload !== 'string') return payload || {};
    try { return JSON.parse(payload); } catch (e) { return {}; }
  };
  context.liveRooms = { toRoom, changed, viewOf, freeSeat, parse, roomOf, departed }; // for roomtools.js

  /** As a member leaves, their whole minutes in the room count as their presence (wallet.js: missions and host goals). */
  function departed(room, userId) {
    const minutes = Math.floor((Date.now() - ((room.members.get(userId) || {}).joinedAt || Date.now())) / 60000);
    if (minutes >= 1 && context.recordPresence) context.recordPresence(userId, minutes, userId === room.liveUserId);
  }

  function close(room) {
    rooms.delete(room._id);
    for (const userId of room.members.keys()) departed(room, userId);
    if (context.closed) context.closed(room);
    toRoom(room, 'liveHostEnd', { liveStreamingId: room._id }); // Const.HOST_LIVE_END: the host's end of the room
    context.io.in('live:' + room._id).socketsLeave('live:' + room._id);
  }

  function enter(room, me, socket) {
    socket.join('live:' + room._id);
    room.members.set(me._id, Object.assign(member(me), { joinedAt: (room.members.get(me._id) || {}).joinedAt || Date.now() }));
    toRoom(room, 'view', viewOf(room));
    socket.emit('seat', seatsOf(room));
    if (context.entered) context.entered(room, me);
  }

  function leave(room, me, socket) {
    if (room.liveUserId === me._id) return close(room);
    departed(room, me._id);
    room.members.delete(me._id);
    socket.leave('live:' + room._id);
    room.seats.filter((seat) => seat.userId === me._id).forEach(freeSeat);
    changed(room);
    toRoom(room, 'view', viewOf(room));
  }

  /** The room of a socket event's payload when me is in it (or, with entering, may enter it), else null. */
  function roomOf(data, me, entering) {
    const room = rooms.get(data.liveStreamingId);
    if (!room || !me) return null;
    if (entering) return (blocks.get(room.liveUserId) || new Set()).has(me._id) || (room.banned && room.banned.has(me._id)) ? null : room;
    return room.members.has(me._id) ? room : null;
  }

  /** True for the room's owner and, as the room's control state names them (roomtools.js), its admin and moderators. */
  const manages = (room, me) => (context.manages ? context.manages(room, me) : room.liveUserId === me._id);

  /** A seat command of one who manages the room, or null. */
  function managed(payload, me) {
    const data = parse(payload), room = roomOf(data, me);
    const seat = room && manages(room, me) ? room.seats[data.position] : null;
    return seat ? { data, room, seat } : null;
  }

  return {
    /** Opens the caller's audio room (closing an earlier one of theirs); privacy "Private" gives it a code. */
    'POST /api/liveUser/live': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const roomName = typeof json.roomName === 'string' ? json.roomName.trim() : '';
      if (!roomName || roomName.length > 40 || !['Public', 'Private'].includes(json.privacy)) {
        return [400, { status: false, code: 'INVALID_REQUEST', message: 'A room needs a name and a privacy' }];
      }
      [...rooms.values()].filter((room) => room.liveUserId === me._id).forEach(close);
      const room = {
        _id: context.objectId(), liveUserId: me._id, name: me.name, image: me.image || '', roomName, country: me.country || '',
        privateCode: json.privacy === 'Private' ? 1000 + Math.floor(Math.random() * 9000) : 0,
        members: new Map(), revision: 1, chatEpoch: 0,
        seats: Array.from({ length: SEATS }, (v, position) => ({ position, userId: '', name: '', image: '', mute: 0, lock: false })),
      };
      rooms.set(room._id, room);
      return { status: true, message: 'Room opened', liveUser: listed(room) };
    },

    /** A page of live rooms, most listeners first; country is "global", "favorites" or a country code. */
    'GET /api/liveUser/list': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const q = url.searchParams;
      if (q.get('userId') !== me._id) return forbidden;
      const type = q.get('type'), country = q.get('country'), search = (q.get('search') || '').toLowerCase();
      const start = Number(q.get('start')), limit = Number(q.get('limit'));
      if (!['AudioLive', 'VideoLive'].includes(type) || !country || !Number.isInteger(start) || start < 0
        || !Number.isInteger(limit) || limit < 1 || limit > 100) {
        return [400, { status: false, code: 'INVALID_REQUEST', message: 'Invalid list request' }];
      }
      const favorite = new Set(ownerIds(me));
      const list = [...rooms.values()].map(listed)
        // Every room here is an audio room: the audio party list carries them, the video list none.
        .filter((room) => type === 'AudioLive' || !room.isAudio)
        .filter((room) => country === 'global' || (country === 'favorites' ? favorite.has(room.liveUserId) : room.country === country.toUpperCase()))
        .filter((room) => !search || room.name.toLowerCase().includes(search) || room.roomName.toLowerCase().includes(search))
        .sort((a, b) => b.view - a.view)
        .slice(start, start + limit);
      return { status: true, message: 'Success', users: list };
    },

    /** The RTC credential of a room's channel (its id); a private room needs its code from everyone but its host. */
    'POST /api/rtc/roomToken': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const room = rooms.get(json.channel);
      if (!room) return [404, { status: false, code: 'ROOM_CLOSED', message: 'The room has closed' }];
      if ((blocks.get(room.liveUserId) || new Set()).has(me._id) || (room.banned && room.banned.has(me._id))) return [403, { status: false, code: 'ROOM_BLOCKED', message: 'Blocked' }];
      if (room.privateCode && room.liveUserId !== me._id && String(json.privateCode) !== String(room.privateCode)) {
        return [403, { status: false, code: 'ROOM_CODE_REQUIRED', message: 'This room needs its code' }];
      }
      // A publishing token (the room's music) is for its owner, its admin or a seated user.
      if (json.requirePublisher === true && room.liveUserId !== me._id && !(room.control && room.control.adminId === me._id)
        && !room.seats.some((seat) => seat.userId === me._id)) return [403, { status: false, code: 'PUBLISHER_NOT_ALLOWED', message: 'Take a seat first' }];
      if (!rtcUids.has(me._id)) rtcUids.set(me._id, rtcUids.size + 1001);
      return { status: true, token: (json.requirePublisher === true ? 'rtc-publisher-' : 'rtc-') + context.objectId(), uid: rtcUids.get(me._id), expiresAt: Math.floor(Date.now() / 1000) + 3600 };
    },

    /** The users who have blocked the caller. */
    'GET /api/block/blockedBy': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (url.searchParams.get('userId') !== me._id) return forbidden;
      return { status: true, blockedByUsers: blockedBy(me).map((id) => ({ userId: { _id: id, name: (users.get(id) || {}).name } })) };
    },

    'GET /api/social/favorites': (req, url, json, me) => (me ? { status: true, ownerIds: ownerIds(me) } : unauthenticated),

    /** Adds or removes a room owner (a known user) from the caller's favorites. */
    'PUT /api/social/favorites': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const owner = json.ownerId;
      if (typeof owner !== 'string' || typeof json.favorite !== 'boolean' || owner === me._id || !users.has(owner)) {
        return [400, { status: false, code: 'INVALID_REQUEST', message: 'Invalid favorite' }];
      }
      const mine = favorites.get(me._id) || new Set();
      if (json.favorite) mine.add(owner); else mine.delete(owner);
      favorites.set(me._id, mine);
      return { status: true, ownerIds: ownerIds(me) };
    },

    /** The host enters their own room. */
    'SOCKET hostJoinAudioRoom': (me, payload, ack, socket) => {
      const room = roomOf(parse(payload), me, true);
      if (room && room.liveUserId === me._id) enter(room, me, socket);
    },

    /** A listener enters a room. */
    'SOCKET addView': (me, payload, ack, socket) => {
      const room = roomOf(parse(payload), me, true);
      if (room) enter(room, me, socket);
    },

    'SOCKET comment': (me, payload) => {
      const data = parse(payload), room = roomOf(data, me);
      const text = typeof data.comment === 'string' ? data.comment.trim() : '';
      if (room && text) toRoom(room, 'comment', { liveStreamingId: room._id, userId: me._id, name: me.name, image: me.image || '', comment: text, chatEpoch: room.chatEpoch });
    },

    /** Takes a free, unlocked seat (seat 0 has no throne holder here, seat 1 is the managers'); a seated user moves. */
    'SOCKET addParticipants': (me, payload) => {
      const data = parse(payload), room = roomOf(data, me), seat = room && room.seats[data.position];
      if (!seat || data.userId !== me._id || seat.userId || seat.lock || seat.position === 0 || (seat.position === 1 && !manages(room, me))) return;
      // Closed seats (the room's control state) are for its owner alone.
      if (room.control && !room.control.seatsOpen && room.liveUserId !== me._id) return;
      room.seats.filter((s) => s.userId === me._id).forEach(freeSeat);
      Object.assign(seat, { userId: me._id, name: me.name, image: me.image || '', mute: 1 });
      changed(room);
    },

    /** Frees a seat: its own user leaves it, or one who manages the room removes whoever sits there. */
    'SOCKET lessParticipants': (me, payload) => {
      const data = parse(payload), room = roomOf(data, me), seat = room && room.seats[data.position];
      if (!seat || !seat.userId || seat.userId !== data.userId || (me._id !== seat.userId && !manages(room, me))) return;
      freeSeat(seat);
      changed(room);
    },

    /** mute 2 mutes the seat's user, 1 lets them speak. */
    'SOCKET muteSeat': (me, payload) => {
      const cmd = managed(payload, me);
      if (!cmd || !cmd.seat.userId || cmd.seat.userId !== cmd.data.userId || ![1, 2].includes(cmd.data.mute)) return;
      cmd.seat.mute = cmd.data.mute;
      changed(cmd.room);
    },

    'SOCKET lockSeat': (me, payload) => {
      const cmd = managed(payload, me);
      if (!cmd || cmd.seat.userId || typeof cmd.data.lock !== 'boolean') return;
      cmd.seat.lock = cmd.data.lock;
      changed(cmd.room);
    },

    /** The owner invites a member to a free seat: the member gets "invite". */
    'SOCKET addRequested': (me, payload) => {
      const cmd = managed(payload, me);
      if (!cmd || cmd.seat.userId || cmd.seat.lock || !cmd.room.members.has(cmd.data.userId)) return;
      context.emitTo(cmd.data.userId, 'invite', { liveStreamingId: cmd.room._id, position: cmd.seat.position, name: me.name });
    },

    'SOCKET leaveOwnSeat': (me, payload, ack) => {
      const room = roomOf(parse(payload), me), mine = room ? room.seats.filter((seat) => seat.userId === me._id) : [];
      mine.forEach(freeSeat);
      if (mine.length) changed(room);
      ack({ ok: mine.length > 0 });
    },

    /** Leaves a room; the host leaving closes it. */
    'SOCKET leaveAudioRoom': (me, payload, ack, socket) => {
      const room = rooms.get(parse(payload).liveStreamingId);
      if (room && (room.members.has(me._id) || room.liveUserId === me._id)) leave(room, me, socket);
    },

    /** A reconnected socket takes its place in a room the user is still in. */
    'SOCKET liveRejoin': (me, payload, ack, socket) => {
      const data = parse(payload), room = rooms.get(data.liveStreamingId);
      if (!room) return ack({ ok: false, code: 'ROOM_CLOSED' });
      if (!room.members.has(me._id)) return ack({ ok: false, code: 'NOT_IN_ROOM' });
      socket.join('live:' + room._id);
      ack({ ok: true, requestId: data.requestId, connectionId: socket.id, room: { ...viewOf(room), ...seatsOf(room) } });
    },
  };
};
