// Private conversations, the inbox list, pins, the call history and paid private messages (text, photo, voice,
// each at its price in PRICES, spent through the ledger; routes/chat.js reads the topics through context.chat).
// A private topic's id names its two members: their user ids, sorted and joined by "_".
// A topic holds its messages (text, and calls with messageType "Audio call"/"Video call"),
// each member's pins and the time each member last deleted the conversation.
'use strict';

const PIN_LIMIT = 2; // pinned conversations of a member without a VIP tier
const PAGE_MAX = 50;
const PRICES = { message: 10, image: 20, voice: 15 }; // points a private message costs, by type

module.exports = (context) => {
  const { users, objectId, fail, unauthenticated, page } = context;
  const topics = new Map(); // id -> { _id, members: [a, b], messages: [], pinned: Set, clearedAt: { userId: ms } }
  const sent = new Map(); // senderId:requestId -> answer, so a retried request is not delivered twice
  let seq = 0; // orders messages and deletes, finer than their millisecond dates

  /** The topic of id for member me (made on first use when both members exist), or null. */
  function topicFor(id, me) {
    const members = typeof id === 'string' ? id.split('_') : [];
    if (members.length !== 2 || members[0] >= members[1] || !members.includes(me._id) || !members.every((m) => users.has(m))) return null;
    if (!topics.has(id)) topics.set(id, { _id: id, members, messages: [], pinned: new Set(), clearedAt: {} });
    return topics.get(id);
  }
  const other = (topic, me) => users.get(topic.members.find((m) => m !== me._id));
  /** Messages me still sees: those after my last delete. */
  const visible = (topic, me) => topic.messages.filter((m) => m.seq > (topic.clearedAt[me._id] || 0));
  const pinLimit = (me) => (me.vip && Number.isInteger(me.vip.pinnedChatLimit) ? me.vip.pinnedChatLimit : PIN_LIMIT);
  /** Pins that still count: those of conversations me has not deleted. */
  const pinnedOf = (me) => [...topics.values()].filter((t) => t.pinned.has(me._id) && visible(t, me).length);
  const prices = (receiver) => Object.assign({ preview: receiver.isFake === true }, PRICES);
  /** True when either member blocked the other (context.blocks, when the blocks part is there). */
  const blocked = (a, b) => !!context.blocks && [[a, b], [b, a]].some(([x, y]) => (context.blocks.get(x._id) || new Set()).has(y._id));
  /** Adds a message to the topic, pushes it to its receiver ("chat") and gives it without its ordering number. */
  const post = (topic, chat) => {
    topic.messages.push(Object.assign({ seq: ++seq }, chat));
    if (chat.receiverId) context.emitTo(chat.receiverId, 'chat', chat);
    return chat;
  };
  const isCall = (m) => m.messageType === 'Audio call' || m.messageType === 'Video call';

  /**
   * Sends a message of type (message, image, voice) from me in the topic json.topic: paid by the sender at the
   * type's price; an image or voice file part becomes media the members load from chat/media?id=. The same
   * requestId again answers with the message already sent.
   */
  function send(me, json, type, file) {
    if (!me) return unauthenticated;
    const topic = topicFor(json.topic, me);
    if (!topic) return fail(404, 'TOPIC_NOT_FOUND', 'Conversation not found');
    if (typeof json.requestId !== 'string' || !json.requestId || (type === 'message' && json.messageType !== 'message')) return fail(400, 'INVALID_REQUEST', 'Invalid message');
    const key = me._id + ':' + json.requestId;
    if (sent.has(key)) return sent.get(key);
    const text = type === 'message' && typeof json.message === 'string' ? json.message.trim() : '';
    if (type === 'message' && (!text || text.length > 2000)) return fail(400, 'INVALID_MESSAGE', 'Write a message');
    if (type !== 'message' && (!file || !file.data || !file.data.length)) return fail(400, 'INVALID_MEDIA', 'Attach a file');
    const receiver = other(topic, me), cost = prices(receiver)[type];
    if (receiver.isFake === true) return fail(403, 'PREVIEW_READ_ONLY', 'This demo profile is read-only');
    if (blocked(me, receiver)) return fail(403, 'CHAT_BLOCKED', 'This conversation is unavailable');
    if (Number(json.expectedCost) !== cost) return fail(409, 'PRICE_CHANGED', 'The price changed');
    if (!context.ledger.spend(me, cost, { kind: 'chat', note: 'Private ' + type, requestId: json.requestId })) return fail(402, 'INSUFFICIENT_PAID_POINTS', 'Not enough points');
    const id = objectId();
    if (file) media.set(id, { topic: topic._id, type: file.contentType || 'application/octet-stream', data: file.data });
    const chat = { _id: id, topic: topic._id, senderId: me._id, receiverId: receiver._id, messageType: type, message: text, createdAt: new Date().toISOString() };
    if (file) chat[type] = 'chat/media?id=' + id;
    post(topic, chat);
    const answer = { status: true, message: 'Sent', chat, balance: me.diamond };
    sent.set(key, answer);
    return answer;
  }

  const media = new Map(); // message id -> { topic, type, data } of a photo or voice message
  context.chat = { topicFor, other, visible, blocked, post, send, media };

  return {
    'GET /api/chat/private/prices': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const topic = topicFor(url.searchParams.get('topic'), me);
      return topic ? { status: true, prices: prices(other(topic, me)) } : fail(404, 'TOPIC_NOT_FOUND', 'Conversation not found');
    },

    /** Sends a text; the same requestId again answers with the message already sent. */
    'POST /api/chat/private/send': (req, url, json, me) => send(me, json, 'message'),

    /** The signed-in user's conversations: pinned first, then the latest message first, filtered by the other's name. */
    'GET /api/chat/chatList': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (url.searchParams.get('userId') !== me._id) return fail(403, 'FORBIDDEN', 'Not your inbox');
      const range = page(url);
      if (!range) return fail(400, 'INVALID_PAGE', 'Invalid page');
      const search = (url.searchParams.get('search') || '').trim().toLowerCase();
      const rows = [];
      for (const topic of topics.values()) {
        const shown = topic.members.includes(me._id) ? visible(topic, me) : [];
        const peer = shown.length && other(topic, me);
        if (!peer || (search && !((peer.name || '') + ' ' + (peer.username || '')).toLowerCase().includes(search))) continue;
        const last = shown[shown.length - 1];
        rows.push({
          _id: topic._id, topic: topic._id, userId: peer._id, name: peer.name || '', username: peer.username || '',
          image: peer.image || '', avatarFrameImage: peer.avatarFrameImage || '', isFake: peer.isFake === true,
          isVIP: !!(peer.vip && peer.vip.level > 0), country: peer.country || '', isOnline: context.io.sockets.adapter.rooms.has('user:' + peer._id),
          message: last.message || '', messageType: last.messageType, callType: last.callType || 0, callStatus: last.callStatus || 0,
          createdAt: last.createdAt, pinned: topic.pinned.has(me._id), seq: last.seq,
        });
      }
      rows.sort((a, b) => (b.pinned - a.pinned) || b.seq - a.seq);
      return { status: true, message: 'Success', chatList: rows.slice(range.start, range.start + range.limit).map(({ seq: _, ...row }) => row) };
    },

    /** Deletes every conversation for the signed-in user only; a later message brings one back. */
    'DELETE /api/chat/deleteAll': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (url.searchParams.get('userId') !== me._id) return fail(403, 'FORBIDDEN', 'Not your inbox');
      let deleted = 0;
      for (const topic of topics.values()) {
        if (!topic.members.includes(me._id) || !visible(topic, me).length) continue;
        topic.clearedAt[me._id] = seq;
        topic.pinned.delete(me._id);
        deleted++;
      }
      return { status: true, message: 'Conversations deleted', deleted };
    },

    /** Pins or unpins a conversation of the signed-in user, within the pin limit of the user's tier. */
    'PUT /api/social/chatPreferences': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (typeof json.requestId !== 'string' || !json.requestId || typeof json.pinned !== 'boolean') return fail(400, 'INVALID_REQUEST', 'Invalid preferences');
      const topic = topics.get(json.topicId);
      if (!topic || !topic.members.includes(me._id) || !visible(topic, me).length) return fail(404, 'TOPIC_NOT_FOUND', 'Conversation not found');
      if (json.pinned && !topic.pinned.has(me._id) && pinnedOf(me).length >= pinLimit(me)) return fail(409, 'PIN_LIMIT', 'Pin limit reached');
      if (json.pinned) topic.pinned.add(me._id); else topic.pinned.delete(me._id);
      return { status: true, topicId: topic._id, pinned: json.pinned, pinnedCount: pinnedOf(me).length, pinLimit: pinLimit(me) };
    },

    /** The signed-in user's calls, newest first, 30 or `limit` at a time before the cursor `before` (a call id). */
    'GET /api/social/calls': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const limit = Number(url.searchParams.get('limit') || 30);
      if (!Number.isInteger(limit) || limit < 1 || limit > PAGE_MAX) return fail(400, 'INVALID_PAGE', 'Invalid page');
      const calls = [];
      for (const topic of topics.values()) {
        if (!topic.members.includes(me._id)) continue;
        const peer = other(topic, me);
        for (const m of visible(topic, me)) if (isCall(m)) calls.push({
          _id: m._id, userId: peer._id, name: peer.name || '', image: peer.image || '', avatarFrameImage: peer.avatarFrameImage || '',
          callType: m.callType, callStatus: m.callStatus, duration: m.duration || 0, outgoing: m.senderId === me._id, createdAt: m.createdAt, seq: m.seq,
        });
      }
      calls.sort((a, b) => b.seq - a.seq);
      const before = url.searchParams.get('before');
      const from = before ? calls.findIndex((c) => c._id === before) + 1 : 0;
      if (before && from === 0) return fail(400, 'INVALID_CURSOR', 'Invalid cursor');
      const shown = calls.slice(from, from + limit).map(({ seq: _, ...call }) => call);
      return { status: true, calls: shown, next: from + limit < calls.length ? shown[shown.length - 1]._id : '' };
    },
  };
};
