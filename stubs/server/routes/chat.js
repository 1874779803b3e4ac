// A private conversation's own screen: its messages in pages, photo and voice messages, their media (members
// only), message search, and private calls: set up over socket.io, then token, media confirmation, metering
// and end over HTTP. A call holds points of the caller's paid balance while it runs, charges its completed
// seconds from the hold, gives the callee a share as earnings and leaves an "Audio call"/"Video call" message.
// Topics, sending and blocks come from routes/inbox.js through context.chat.
'use strict';

const crypto = require('crypto');

const CALL = { perMinute: 60, baseRate: 60, grace: 0, priceVersion: 3 }; // points held, points per minute
const CALLEE_SHARE = 0.5; // part of a call's charge the callee earns
const SEARCH_PAGE = 10;

module.exports = (context) => {
  const { users, objectId, ledger, fail, unauthenticated } = context;
  const calls = new Map(); // id -> { _id, caller, callee, topic, callType, status, uids, meters, connectedAt, held, charged }
  const challenge = () => crypto.randomBytes(24).toString('hex');
  const topicOf = (url, name, me) => context.chat.topicFor(url.searchParams.get(name), me);
  const shown = ({ seq: _, ...message }) => message;

  /** The call id names and me takes part in, or null. */
  const callOf = (json, me) => {
    const call = me && calls.get(json.callId);
    return call && (call.caller === me._id || call.callee === me._id) ? call : null;
  };
  const peerOf = (call, me) => (call.caller === me._id ? call.callee : call.caller);
  const meter = (call, me) => ({ meterVersion: 1, meterChallenge: call.meters[me._id].challenge, meterSequence: call.meters[me._id].sequence });

  /** Charges the caller, from the hold, for the completed seconds since the media connected; false when points ran out. */
  function settle(call) {
    if (!call.connectedAt) return true;
    const caller = users.get(call.caller);
    const owed = Math.round(Math.floor((Date.now() - call.connectedAt) / 1000) * CALL.baseRate / 60 * 100) / 100;
    let due = Math.round((owed - call.charged) * 100) / 100, enough = true;
    if (due > call.held) {
      if (ledger.move(caller, { kind: 'call', note: 'Call hold', paid: -CALL.perMinute, callHeld: CALL.perMinute })) call.held += CALL.perMinute;
      else { enough = false; due = call.held; }
    }
    if (due > 0) {
      ledger.move(caller, { kind: 'call', note: 'Private call', callHeld: -due, spent: due });
      ledger.move(users.get(call.callee), { kind: 'call', note: 'Private call', earnings: Math.round(due * CALLEE_SHARE * 100) / 100 });
      call.held = Math.round((call.held - due) * 100) / 100;
      call.charged = Math.round((call.charged + due) * 100) / 100;
    }
    return enough;
  }

  /** Ends the call: the rest of the hold goes back, the topic gets the call's message, the other side (or both) hears callEnded. */
  function end(call, reason, by, callStatus) {
    if (call.status === 'ended') return;
    settle(call);
    if (call.held > 0) ledger.move(users.get(call.caller), { kind: 'call', note: 'Call hold returned', callHeld: -call.held, paid: call.held });
    call.held = 0;
    const duration = call.connectedAt ? Math.floor((Date.now() - call.connectedAt) / 1000) : 0;
    call.status = 'ended';
    context.chat.post(call.topic, {
      _id: objectId(), topic: call.topic._id, senderId: call.caller, receiverId: call.callee, message: '',
      messageType: call.callType === 1 ? 'Audio call' : 'Video call', callType: call.callType, callStatus: callStatus || 1,
      duration, createdAt: new Date().toISOString(),
    });
    for (const id of [call.caller, call.callee]) if (id !== by) context.emitTo(id, 'callEnded', { callId: call._id, reason });
  }

  return {
    /** A page of the topic's messages, oldest first: the newest `limit` (20) before the message `before`; `next` pages on. */
    'GET /api/chat/private/messages': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const topic = topicOf(url, 'topic', me);
      if (!topic) return fail(404, 'TOPIC_NOT_FOUND', 'Conversation not found');
      const limit = Number(url.searchParams.get('limit') || 20), before = url.searchParams.get('before');
      if (!Number.isInteger(limit) || limit < 1 || limit > 50) return fail(400, 'INVALID_PAGE', 'Invalid page');
      const messages = context.chat.visible(topic, me);
      const upTo = before ? messages.findIndex((m) => m._id === before) : messages.length;
      if (upTo < 0) return fail(400, 'INVALID_CURSOR', 'Invalid cursor');
      const page = messages.slice(Math.max(0, upTo - limit), upTo);
      return { status: true, chat: page.map(shown), next: upTo > limit ? page[0]._id : '' };
    },

    'POST /api/chat/private/image': (req, url, json, me) => context.chat.send(me, json, 'image', json.image),
    'POST /api/chat/private/voice': (req, url, json, me) => context.chat.send(me, json, 'voice', json.voice),

    /** A photo or voice message's file, for the members of its conversation only. */
    'GET /api/chat/media': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const file = context.chat.media.get(url.searchParams.get('id'));
      return file && context.chat.topicFor(file.topic, me) ? [200, file] : fail(404, 'MEDIA_NOT_FOUND', 'Not found');
    },

    /** The topic's texts holding q (two characters or more), newest first, SEARCH_PAGE at a time before the message `before`. */
    'GET /api/social/chatSearch': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const topic = topicOf(url, 'topicId', me), q = (url.searchParams.get('q') || '').trim().toLowerCase();
      if (!topic) return fail(404, 'TOPIC_NOT_FOUND', 'Conversation not found');
      if (q.length < 2) return fail(400, 'QUERY_TOO_SHORT', 'Type at least two characters');
      const hits = context.chat.visible(topic, me).filter((m) => m.messageType === 'message' && m.message.toLowerCase().includes(q)).reverse();
      const before = url.searchParams.get('before'), from = before ? hits.findIndex((m) => m._id === before) + 1 : 0;
      if (before && from === 0) return fail(400, 'INVALID_CURSOR', 'Invalid cursor');
      const page = hits.slice(from, from + SEARCH_PAGE);
      return { status: true, messages: page.map(shown), next: from + SEARCH_PAGE < hits.length ? page[page.length - 1]._id : '' };
    },

    /** Rings receiverId: the caller needs a call's hold in paid points; the callee gets callReceive. */
    'SOCKET callRequest': (me, payload, ack) => {
      const callee = payload && users.get(payload.receiverId), callType = payload && payload.callType === 2 ? 2 : 1;
      const topic = callee && callee !== me && context.chat.topicFor([me._id, callee._id].sort().join('_'), me);
      const busy = (id) => [...calls.values()].some((c) => c.status !== 'ended' && (c.caller === id || c.callee === id));
      const code = !topic ? 'USER_NOT_FOUND' : callee.isFake === true ? 'PREVIEW_READ_ONLY' : context.chat.blocked(me, callee) ? 'CHAT_BLOCKED'
        : busy(me._id) || busy(callee._id) ? 'PEER_BUSY' : ledger.balance(me).paid < CALL.perMinute ? 'INSUFFICIENT_PAID_POINTS' : '';
      if (code) return ack({ ok: false, code });
      const uid = () => 1 + crypto.randomInt(2 ** 31 - 2);
      const call = { _id: objectId(), caller: me._id, callee: callee._id, topic, callType, status: 'ringing', uids: {}, meters: {}, held: 0, charged: 0 };
      for (const id of [me._id, callee._id]) { call.uids[id] = uid(); call.meters[id] = { sequence: 0, challenge: challenge() }; }
      calls.set(call._id, call);
      context.emitTo(callee._id, 'callReceive', { callId: call._id, callerId: me._id, name: me.name || '', image: me.image || '', callType, topic: topic._id, prices: CALL });
      ack(Object.assign({ ok: true, callId: call._id }, CALL));
    },

    /** The callee takes (accept true) or declines a ringing call; the caller hears callConfirmed. */
    'SOCKET callAnswer': (me, payload, ack) => {
      const call = callOf(payload || {}, me);
      if (!call || call.callee !== me._id || call.status !== 'ringing') return ack({ ok: false, code: 'CALL_NOT_FOUND' });
      const accepted = payload.accept === true;
      if (accepted) call.status = 'accepted'; else end(call, 'declined', me._id, 2);
      context.emitTo(call.caller, 'callConfirmed', { callId: call._id, accepted });
      ack({ ok: true });
    },

    /** The caller stops ringing: a missed call; the callee hears callCancel. */
    'SOCKET callCancel': (me, payload, ack) => {
      const call = callOf(payload || {}, me);
      if (!call || call.caller !== me._id || call.status !== 'ringing') return ack({ ok: false, code: 'CALL_NOT_FOUND' });
      end(call, 'cancelled', me._id, 3);
      context.emitTo(call.callee, 'callCancel', { callId: call._id });
      ack({ ok: true });
    },

    'POST /api/call/token': (req, url, json, me) => {
      const call = callOf(json, me);
      if (!call || call.status === 'ended') return fail(404, 'CALL_NOT_FOUND', 'This call has ended');
      if (call.status === 'ringing') return fail(409, 'PEER_CONNECTING', 'Waiting for the other side');
      return Object.assign({ status: true, token: crypto.randomBytes(16).toString('hex'), channel: 'call_' + call._id,
        uid: call.uids[me._id], peerUid: call.uids[peerOf(call, me)], ratePerMinute: CALL.baseRate }, meter(call, me));
    },

    /** The media of both sides reached me: the first confirmation holds the caller's points and starts the clock. */
    'POST /api/call/connected': (req, url, json, me) => {
      const call = callOf(json, me);
      if (!call || call.status === 'ended' || call.status === 'ringing') return fail(404, 'CALL_NOT_FOUND', 'This call has ended');
      if (json.peerUid !== call.uids[peerOf(call, me)]) return fail(400, 'INVALID_PEER', 'Unknown participant');
      if (call.status === 'accepted') {
        if (!ledger.move(users.get(call.caller), { kind: 'call', note: 'Call hold', paid: -CALL.perMinute, callHeld: CALL.perMinute })) {
          end(call, 'insufficient_points');
          return fail(402, 'INSUFFICIENT_PAID_POINTS', 'Not enough points');
        }
        call.held = CALL.perMinute;
        call.status = 'connected';
        call.connectedAt = Date.now();
      }
      return Object.assign({ status: true }, meter(call, me));
    },

    /** A meter tick: the next sequence with the last challenge; brings the charge up to date. */
    'POST /api/call/meter': (req, url, json, me) => {
      const call = callOf(json, me);
      if (!call || call.status === 'ended') return fail(404, 'CALL_NOT_FOUND', 'This call has ended');
      if (call.status !== 'connected') return fail(409, 'PEER_CONNECTING', 'Waiting for the other side');
      const mine = call.meters[me._id];
      if (json.sequence !== mine.sequence + 1 || json.challenge !== mine.challenge) return fail(409, 'METER_MISMATCH', 'Meter out of step');
      if (!settle(call)) {
        end(call, 'insufficient_points');
        return fail(402, 'INSUFFICIENT_PAID_POINTS', 'Not enough points');
      }
      Object.assign(mine, { sequence: json.sequence, challenge: challenge() });
      return Object.assign({ status: true, charged: call.charged }, meter(call, me));
    },

    'POST /api/call/end': (req, url, json, me) => {
      const call = callOf(json, me);
      if (!call) return fail(404, 'CALL_NOT_FOUND', 'Unknown call');
      end(call, typeof json.reason === 'string' ? json.reason : 'hangup', me._id);
      return { status: true, reason: json.reason };
    },

    /** Back office (nothing in the app makes demo profiles): a demo profile that has written to userId. */
    'POST /api/backoffice/demoChat': (req, url, json) => {
      const user = users.get(json.userId);
      if (!user) return fail(400, 'USER_NOT_FOUND', 'Unknown user');
      const demo = { _id: objectId(), name: json.name || 'Demo profile', isFake: true };
      users.set(demo._id, demo);
      ledger.sync(demo);
      const topic = context.chat.topicFor([user._id, demo._id].sort().join('_'), demo);
      context.chat.post(topic, { _id: objectId(), topic: topic._id, senderId: demo._id, receiverId: user._id, messageType: 'message',
        message: json.message || 'Hello!', createdAt: new Date().toISOString() });
      return { status: true, demoId: demo._id, topic: topic._id };
    },
  };
};
