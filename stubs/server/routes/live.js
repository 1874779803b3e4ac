// The LIVE tab: the room list, the users who blocked the caller, and the favorite room owners.
'use strict';

module.exports = (context) => {
  const { users } = context;
  // Blocks are shared with any module that records them: blocker id -> Set of blocked user ids.
  const blocks = context.blocks || (context.blocks = new Map());
  const favorites = new Map(); // user id -> Set of favorite room owner ids

  // DEMO DATA: nothing in the app can start a room yet (the go-live screen is another issue's
  // work), so the server starts with these rooms of demo hosts. One is fake and one is a video
  // room, so the app's filters have something to leave out; one is private.
  const rooms = [
    { liveUserId: 'd0000000000000000000d001', name: 'Lina', roomName: 'Evening chat', country: 'SY', isAudio: true, isFake: false, isPkMode: false, privateCode: 0, view: 12 },
    { liveUserId: 'd0000000000000000000d002', name: 'Omar', roomName: 'Quran and coffee', country: 'EG', isAudio: true, isFake: false, isPkMode: false, privateCode: 4821, view: 7 },
    { liveUserId: 'd0000000000000000000d003', name: 'Roomly bot', roomName: 'Welcome lounge', country: 'SY', isAudio: true, isFake: true, isPkMode: false, privateCode: 0, view: 40 },
    { liveUserId: 'd0000000000000000000d004', name: 'Sami', roomName: 'Video night', country: 'SY', isAudio: false, isFake: false, isPkMode: false, privateCode: 0, view: 25 },
  ].map((room) => ({ _id: context.objectId(), ...room }));

  const unauthenticated = [401, { status: false, code: 'UNAUTHENTICATED', message: 'Sign in again' }];
  const forbidden = [403, { status: false, code: 'FORBIDDEN', message: 'Not your account' }];
  const ownerIds = (me) => [...(favorites.get(me._id) || [])];
  const blockedBy = (me) => [...blocks.entries()].filter(([, blocked]) => blocked.has(me._id)).map(([blocker]) => blocker);

  return {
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
      const list = rooms
        // The audio party list carries every live room; the video list only video rooms.
        .filter((room) => type === 'AudioLive' || !room.isAudio)
        .filter((room) => country === 'global' || (country === 'favorites' ? favorite.has(room.liveUserId) : room.country === country.toUpperCase()))
        .filter((room) => !search || room.name.toLowerCase().includes(search) || room.roomName.toLowerCase().includes(search))
        .sort((a, b) => b.view - a.view)
        .slice(start, start + limit)
        .map((room) => ({ ...room, blockedUsers: [...(blocks.get(room.liveUserId) || [])].map((id) => ({ blockedUserId: id })) }));
      return { status: true, message: 'Success', users: list };
    },

    /** The users who have blocked the caller. */
    'GET /api/block/blockedBy': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (url.searchParams.get('userId') !== me._id) return forbidden;
      return { status: true, blockedByUsers: blockedBy(me).map((id) => ({ userId: { _id: id, name: (users.get(id) || {}).name } })) };
    },

    'GET /api/social/favorites': (req, url, json, me) => (me ? { status: true, ownerIds: ownerIds(me) } : unauthenticated),

    /** Adds or removes a room owner (a live host or a known user) from the caller's favorites. */
    'PUT /api/social/favorites': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const owner = json.ownerId;
      if (typeof owner !== 'string' || typeof json.favorite !== 'boolean' || owner === me._id
        || !(users.has(owner) || rooms.some((room) => room.liveUserId === owner))) {
        return [400, { status: false, code: 'INVALID_REQUEST', message: 'Invalid favorite' }];
      }
      const mine = favorites.get(me._id) || new Set();
      if (json.favorite) mine.add(owner); else mine.delete(owner);
      favorites.set(me._id, mine);
      return { status: true, ownerIds: ownerIds(me) };
    },
  };
};
