// Room tools and gifts, on the rooms of live.js: each room's control state (admin and moderators, open seats,
// bans, mode and game, music, background, notices and the room's level from the gifts sent in it), its one
// tool at a time (treasure chest, gift wheel, poll, quiz), the drawing game's boards, gifts with their
// catalog (in rooms and in private chats), reactions, entrances on joining and room background pictures.
'use strict';
const crypto = require('crypto');
const zlib = require('zlib');

const LEVELS = [0, 500, 2000, 5000, 10000, 20000]; // room xp (points of gifts sent in the room) of levels 1 to 6
const CHIPS = [10, 50, 100, 500];
const REVEAL_MS = 2500;
const RESULT_MS = 4000; // how long a settled chest or wheel shows its winner before the room's tool is idle again
const id24 = (key) => crypto.createHash('sha1').update(key).digest('hex').slice(0, 24);

// Demo data (nothing in the app creates gifts): two categories of packaged gift effects.
const CATEGORIES = [{ _id: id24('popular'), name: 'Popular', nameAr: 'الأكثر إرسالاً' }, { _id: id24('vip'), name: 'VIP', nameAr: 'VIP' }];
const GIFTS = [
  ['gift-level-01-1', 'Rose · Level 1', 'وردة · المستوى 1', 10, 0], ['gift-level-01-2', 'Heart · Level 1', 'قلب · المستوى 1', 20, 0],
  ['gift-level-01-3', 'Coffee · Level 1', 'قهوة · المستوى 1', 30, 0], ['gift-level-02-1', 'Rose · Level 2', 'وردة · المستوى 2', 100, 1],
  ['gift-level-03-1', 'Rose · Level 3', 'وردة · المستوى 3', 500, 2],
].map(([key, name, nameAr, coin, minVipLevel]) => ({
  _id: id24(key), name, nameAr, image: 'roomly-pack://v1/' + key, type: 1, coin, minVipLevel, minLevel: 0,
  audience: minVipLevel ? 'vip' : 'everyone', category: CATEGORIES[minVipLevel ? 1 : 0]._id,
}));

// Quiz questions by category: [question, options, correct index]. Demo data.
const QUESTIONS = {
  general: [['How many days are in a week?', ['5', '6', '7', '8'], 2], ['Which is a primary colour?', ['Green', 'Red', 'Pink', 'Grey'], 1],
    ['How many minutes are in an hour?', ['60', '100', '30', '90'], 0], ['Which is the largest ocean?', ['Atlantic', 'Indian', 'Arctic', 'Pacific'], 3],
    ['How many legs has a spider?', ['6', '8', '10', '4'], 1], ['What is 12 × 12?', ['124', '144', '142', '132'], 1],
    ['Which planet is called red?', ['Venus', 'Jupiter', 'Mars', 'Saturn'], 2], ['How many continents are there?', ['5', '6', '7', '8'], 2]],
  science: [['Water boils at (°C)?', ['90', '100', '110', '120'], 1], ['H2O is…', ['Salt', 'Water', 'Oxygen', 'Sugar'], 1], ['The closest star to Earth?', ['The Sun', 'Sirius', 'Vega', 'Polaris'], 0]],
  sports: [['Players of a football side on the pitch?', ['9', '10', '11', '12'], 2], ['A marathon is about (km)?', ['21', '42', '50', '10'], 1], ['Rings on the Olympic flag?', ['4', '5', '6', '7'], 1]],
  words: [['The opposite of "hot"?', ['Warm', 'Cold', 'Wet', 'Dry'], 1], ['Plural of "child"?', ['Childs', 'Children', 'Childes', 'Child'], 1], ['A word for "very big"?', ['Tiny', 'Huge', 'Thin', 'Short'], 1]],
};

/** A small solid PNG of one colour (for the preset backgrounds). */
function png(rgb) {
  const crcTable = Array.from({ length: 256 }, (v, n) => { let c = n; for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1; return c >>> 0; });
  const crc = (buf) => { let c = 0xffffffff; for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8); return (c ^ 0xffffffff) >>> 0; };
  const chunk = (type, data) => {
    const head = Buffer.alloc(4); head.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type), data]), tail = Buffer.alloc(4); tail.writeUInt32BE(crc(body));
    return Buffer.concat([head, body, tail]);
  };
  const size = 8, ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  const raw = Buffer.concat(Array.from({ length: size }, () => Buffer.concat([Buffer.from([0]), ...Array.from({ length: size }, () => Buffer.from(rgb))])));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

module.exports = (context) => {
  const { users, ledger, unauthenticated } = context;
  const rooms = () => context.rooms || new Map();
  // Demo data (nothing in the app creates preset backgrounds): two solid-colour presets, served under storage/.
  const presets = [['dusk', 'Dusk', 'غسق', [0x3b, 0x25, 0x4b], 'none'], ['rain', 'Rainy night', 'ليلة ممطرة', [0x1f, 0x2a, 0x44], 'rain']]
    .map(([key, name, nameAr, rgb, effect]) => ({ key, name, nameAr, effect, image: 'storage/' + context.keepUpload({ contentType: 'image/png', data: png(rgb) }) }));
  const giftReplies = new Map(); // "<userId>:<requestId>" -> the ack of a gift already sent
  const { parse, roomOf, toRoom } = context.liveRooms; // live.js, loaded first
  const fail = (ack, code) => ack({ ok: false, code });
  const open = (room) => rooms().get(room._id) === room;

  function control(room) {
    if (!room.control) {
      room.control = { adminId: '', moderatorIds: [], seatsOpen: true, banned: new Map(), mode: 'social', game: '', gameSession: '', boards: new Map(),
        notices: [], music: null, background: '', backgroundEffect: 'none', uploads: [], xp: 0 };
      room.banned = room.control.banned;
    }
    return room.control;
  }
  const owner = (room, me) => room.liveUserId === me._id;
  const ownerOrAdmin = (room, me) => owner(room, me) || control(room).adminId === me._id;
  const manager = (room, me) => ownerOrAdmin(room, me) || control(room).moderatorIds.includes(me._id);
  context.manages = manager; // live.js: seat commands
  const hasRole = (room, id) => id === room.liveUserId || control(room).adminId === id || control(room).moderatorIds.includes(id);

  function progressOf(room) {
    const xp = control(room).xp, level = LEVELS.filter((need) => xp >= need).length;
    return { level, xp, next: level < LEVELS.length ? { level: level + 1, xp: LEVELS[level] } : null, levels: LEVELS.map((need, i) => ({ level: i + 1, xp: need })) };
  }

  /** The control state RoomControlPanel reads (protocol version 1). */
  function stateOf(room) {
    const c = control(room);
    return {
      liveStreamingId: room._id, version: 1, revision: room.revision, chatEpoch: room.chatEpoch, roomId: room._id,
      ownerId: room.liveUserId, ownerName: room.name, ownerImage: room.image, adminId: c.adminId, moderatorIds: c.moderatorIds, throne: null,
      seatsOpen: c.seatsOpen, blockedUserIds: [...c.banned.keys()], blockedUsers: [...c.banned.values()], mode: c.mode, game: c.game,
      games: [{ id: 'drawing' }], gameSession: c.gameSession, notices: c.notices, music: c.music, background: c.background,
      backgroundEffect: c.backgroundEffect, progress: progressOf(room),
    };
  }

  /** A new revision of the state for everyone in the room, with its notice when an action made it. */
  function changed(room, action, fields) {
    room.revision++;
    if (action) {
      const notice = { liveStreamingId: room._id, revision: room.revision, action, ...fields, at: new Date().toISOString() };
      control(room).notices = control(room).notices.concat(notice).slice(-20);
      toRoom(room, 'roomControlNotice', notice);
    }
    toRoom(room, 'roomControlState', stateOf(room));
  }

  /** Takes a user out of the room: their seat is freed and their page is told it was removed. */
  function remove(room, userId) {
    const live = context.liveRooms;
    live.departed(room, userId);
    room.members.delete(userId);
    room.seats.filter((seat) => seat.userId === userId).forEach(live.freeSeat);
    context.emitTo(userId, 'roomRemoved', { liveStreamingId: room._id });
    context.io.in('user:' + userId).socketsLeave('live:' + room._id);
    live.changed(room);
    toRoom(room, 'view', live.viewOf(room));
  }

  // ---- tools: one at a time per room; each member gets their own view of it ("youVoted", "yourAnswer").
  function toolView(room, userId) {
    const tool = room.tool, now = Date.now();
    if (tool && tool.type === 'poll' && tool.status === 'active' && now >= tool.endsAt) tool.status = 'ended';
    const base = { liveStreamingId: room._id, serverNow: now, startAllowed: manager(room, users.get(userId) || {}) };
    if (!tool) return { ...base, type: 'none', status: 'idle' };
    const { stakes, votes, answers, timer, questions, seconds, ...shown } = tool;
    if (tool.type === 'poll') shown.youVoted = votes.has(userId) ? votes.get(userId) : null;
    if (tool.type === 'quiz') {
      const answer = answers.get(userId);
      shown.yourAnswer = answer === undefined ? null : answer;
      shown.players = tool.players.map((p) => ({ ...p, answered: answers.has(p.userId) }));
      if (tool.phase !== 'reveal') delete shown.correct;
    }
    return { ...base, ...shown };
  }

  function pushTool(room) {
    if (!open(room)) return;
    context.io.in('live:' + room._id).fetchSockets().then((sockets) => sockets.forEach((socket) => socket.emit('roomToolState', toolView(room, socket.data.userId))));
  }

  /** The winner of a chest or wheel, drawn in proportion to what each put in; the pool is theirs. */
  function draw(room, tool) {
    let ticket = Math.random() * tool.pool;
    const entries = [...tool.stakes.entries()];
    const [winnerId] = entries.find(([, amount]) => (ticket -= amount) < 0) || entries[entries.length - 1];
    const winner = users.get(winnerId);
    ledger.move(winner, { kind: 'roomTool', note: tool.type + ' win', promotional: tool.pool });
    tool.winner = { userId: winnerId, name: winner.name, amount: tool.pool };
  }

  /** Gives each stake of an unsettled tool back as it was taken (paid and promotional points), no longer counted as spent. */
  function refund(tool) {
    for (const [userId] of tool.stakes || []) {
      const user = users.get(userId), taken = ledger.moves(user).filter((m) => m.kind === 'roomTool' && m.requestId === tool.roundId);
      const total = (key) => -taken.reduce((sum, m) => sum + (m[key] || 0), 0);
      ledger.move(user, { kind: 'roomTool', note: tool.type + ' refund', paid: total('paid'), promotional: total('promotional'), spent: total('spent') });
      context.emitTo(userId, 'userCoinUpdate', user.diamond);
    }
  }

  /** Ends the room's tool, giving back the stakes of one still running. */
  function closeTool(room) {
    if (room.tool) { clearTimeout(room.tool.timer); if (room.tool.status === 'active') refund(room.tool); }
    room.tool = null;
  }
  context.closed = closeTool; // live.js, when a room closes

  function quizPhase(room, tool, phase, ms) {
    clearTimeout(tool.timer);
    tool.phase = phase;
    tool.endsAt = Date.now() + ms;
    tool.timer = setTimeout(() => { if (open(room) && room.tool === tool) nextQuizPhase(room, tool); }, ms);
    pushTool(room);
  }

  function ask(room, tool) {
    const [question, options, correct] = tool.questions[tool.questionIndex];
    Object.assign(tool, { question, options, correct });
    tool.answers = new Map();
    quizPhase(room, tool, 'question', tool.seconds * 1000);
  }

  function nextQuizPhase(room, tool) {
    if (tool.phase === 'question') {
      for (const player of tool.players) if (tool.answers.get(player.userId) === tool.correct) player.score += 10;
      return quizPhase(room, tool, 'reveal', REVEAL_MS);
    }
    if (tool.phase === 'reveal' && tool.questionIndex + 1 < tool.totalQuestions) { tool.questionIndex++; return ask(room, tool); }
    if (tool.phase === 'reveal') {
      clearTimeout(tool.timer);
      tool.players.sort((a, b) => b.score - a.score);
      Object.assign(tool, { phase: 'results', status: 'ended', endsAt: 0 });
      pushTool(room);
    }
  }

  /** Starts a quiz when the room's level unlocks each of its settings. */
  function startQuiz(room, me, data) {
    const level = progressOf(room).level, category = data.category || 'general';
    const custom = category === 'custom', seconds = data.seconds || 30, rounds = data.rounds || 3;
    if (![15, 30, 45].includes(seconds) || ![3, 5, 8].includes(rounds) || !(custom || QUESTIONS[category])) return 'INVALID_REQUEST';
    if ((category !== 'general' && level < 2) || (seconds !== 30 && level < 3) || (rounds !== 3 && level < 4) || (data.teams && level < 5) || (custom && level < 6)) return 'ROOM_LEVEL_REQUIRED';
    const questions = custom ? (Array.isArray(data.questions) ? data.questions : []).map((q) => [String(q.question), (q.options || []).map(String), q.correct])
      : QUESTIONS[category];
    if (questions.length < rounds || questions.some(([q, options, correct]) => !q || options.length !== 4 || !(correct >= 0 && correct < 4))) return 'INVALID_QUESTIONS';
    room.tool = { type: 'quiz', status: 'active', phase: 'lobby', roundId: context.objectId(), teams: data.teams === true, totalQuestions: rounds, seconds,
      questionIndex: 0, question: '', options: [], correct: -1, endsAt: 0, players: [], answers: new Map(), questions: questions.slice(0, rounds) };
    return null;
  }

  const TOOL_ACTIONS = {
    get: () => null,
    close: (room, me) => {
      if (!manager(room, me)) return 'HOST_ONLY';
      closeTool(room);
      return null;
    },
    startChest: (room, me) => start(room, me, { type: 'chest', pool: 0, contributors: 0 }),
    startWheel: (room, me) => start(room, me, { type: 'wheel', pool: 0, entries: 0 }),
    contributeChest: (room, me, data) => stake(room, me, data, 'chest'),
    joinWheel: (room, me, data) => stake(room, me, data, 'wheel'),
    openChest: (room, me) => settle(room, me, 'chest', 'opened'),
    spinWheel: (room, me) => settle(room, me, 'wheel', 'spun'),
    startPoll: (room, me, data) => {
      const question = typeof data.question === 'string' ? data.question.trim() : '';
      const options = Array.isArray(data.options) ? data.options.map((o) => String(o).trim()) : [];
      if (!question || question.length > 120 || options.length < 2 || options.length > 3 || options.some((o) => !o || o.length > 40)) return 'INVALID_REQUEST';
      if (new Set(options).size !== options.length) return 'POLL_OPTIONS_NOT_DISTINCT';
      const seconds = Math.max(10, Math.min(60, Number(data.seconds) || 60));
      const busy = start(room, me, { type: 'poll', question, options: options.map((label, index) => ({ index, label, votes: 0 })), totalVotes: 0, endsAt: Date.now() + seconds * 1000 });
      if (busy) return busy;
      room.tool.votes = new Map();
      const tool = room.tool;
      tool.timer = setTimeout(() => { if (room.tool === tool) pushTool(room); }, seconds * 1000 + 50);
      return null;
    },
    votePoll: (room, me, data) => {
      const tool = room.tool;
      if (!tool || tool.type !== 'poll' || tool.status !== 'active' || Date.now() >= tool.endsAt) return 'POLL_ENDED';
      const option = tool.options[data.option];
      if (!option || !Number.isInteger(data.option)) return 'INVALID_REQUEST';
      if (tool.votes.has(me._id)) return 'ALREADY_VOTED';
      tool.votes.set(me._id, data.option); option.votes++; tool.totalVotes++;
      return null;
    },
    startQuiz: (room, me, data) => {
      if (!manager(room, me)) return 'HOST_ONLY';
      if (room.tool && room.tool.status === 'active') return 'TOOL_BUSY';
      return startQuiz(room, me, data);
    },
    joinQuiz: (room, me) => {
      const tool = room.tool;
      if (!tool || tool.type !== 'quiz' || tool.status !== 'active') return 'QUIZ_ENDED';
      if (!tool.players.some((p) => p.userId === me._id)) tool.players.push({ userId: me._id, name: me.name, image: me.image || '', score: 0, team: tool.teams ? tool.players.length % 2 : 0 });
      return null;
    },
    beginQuiz: (room, me) => {
      const tool = room.tool;
      if (!manager(room, me)) return 'HOST_ONLY';
      if (!tool || tool.type !== 'quiz' || tool.phase !== 'lobby') return 'QUIZ_ENDED';
      if (tool.players.length < (tool.teams ? 2 : 1)) return 'QUIZ_PLAYERS_REQUIRED';
      ask(room, tool);
      return null;
    },
    answerQuiz: (room, me, data) => {
      const tool = room.tool;
      if (!tool || tool.type !== 'quiz' || tool.phase !== 'question' || data.questionIndex !== tool.questionIndex) return 'QUESTION_CLOSED';
      if (!tool.players.some((p) => p.userId === me._id) || tool.answers.has(me._id)) return 'NOT_ALLOWED';
      if (!Number.isInteger(data.optionIndex) || data.optionIndex < 0 || data.optionIndex >= tool.options.length) return 'INVALID_REQUEST';
      tool.answers.set(me._id, data.optionIndex);
      // Once every player has answered, the answer is revealed without waiting for the clock.
      if (tool.players.every((p) => tool.answers.has(p.userId))) nextQuizPhase(room, tool);
      return null;
    },
  };

  function start(room, me, tool) {
    if (!manager(room, me)) return 'HOST_ONLY';
    if (room.tool && room.tool.status === 'active') return 'TOOL_BUSY';
    if (room.tool) clearTimeout(room.tool.timer);
    room.tool = { status: 'active', roundId: context.objectId(), stakes: new Map(), ...tool };
    return null;
  }

  function stake(room, me, data, type) {
    const tool = room.tool;
    if (!tool || tool.type !== type || tool.status !== 'active') return 'TOOL_ENDED';
    if (!CHIPS.includes(data.amount)) return 'INVALID_REQUEST';
    if (!ledger.spend(me, data.amount, { kind: 'roomTool', note: type, requestId: tool.roundId })) return 'INSUFFICIENT_COINS';
    tool.stakes.set(me._id, (tool.stakes.get(me._id) || 0) + data.amount);
    tool.pool += data.amount;
    tool[type === 'chest' ? 'contributors' : 'entries'] = tool.stakes.size;
    context.emitTo(me._id, 'userCoinUpdate', me.diamond);
    return null;
  }

  /** Draws the winner of the running chest or wheel; the result shows for RESULT_MS, then the room's tool is idle again. */
  function settle(room, me, type, status) {
    const tool = room.tool;
    if (!manager(room, me)) return 'HOST_ONLY';
    if (!tool || tool.type !== type || tool.status !== 'active') return 'TOOL_ENDED';
    if (!tool.pool) return 'POOL_EMPTY';
    draw(room, tool);
    tool.status = status;
    context.emitTo(tool.winner.userId, 'userCoinUpdate', users.get(tool.winner.userId).diamond);
    tool.timer = setTimeout(() => { if (room.tool === tool) { room.tool = null; pushTool(room); } }, RESULT_MS);
    return null;
  }

  // ---- the control panel's actions; the ones of people need a role above the target's.
  const CONTROL_ACTIONS = {
    kick: (room, me, data) => moderate(room, me, data.userId) || (remove(room, data.userId), null),
    ban: (room, me, data) => {
      const refused = moderate(room, me, data.userId);
      if (refused) return refused;
      const user = users.get(data.userId);
      control(room).banned.set(user._id, { userId: user._id, name: user.name, uniqueId: user.uniqueId || '' });
      remove(room, user._id);
      return null;
    },
    unban: (room, me, data) => (manager(room, me) && control(room).banned.delete(data.userId) ? null : 'NOT_ALLOWED'),
    setSeatsOpen: (room, me, data) => (manager(room, me) && typeof data.open === 'boolean' ? (control(room).seatsOpen = data.open, null) : 'NOT_ALLOWED'),
    clearChat: (room, me) => (manager(room, me) ? (room.chatEpoch++, null) : 'NOT_ALLOWED'),
    setMode: (room, me, data) => {
      if (!ownerOrAdmin(room, me) || !['games', 'social'].includes(data.mode)) return 'NOT_ALLOWED';
      Object.assign(control(room), data.mode === 'social' ? { mode: 'social', game: '', gameSession: '' } : { mode: 'games' });
      return null;
    },
    selectGame: (room, me, data) => {
      if (!ownerOrAdmin(room, me) || control(room).mode !== 'games' || data.game !== 'drawing') return 'NOT_ALLOWED';
      Object.assign(control(room), { game: 'drawing', gameSession: context.objectId(), boards: new Map() });
      return null;
    },
    endGame: (room, me) => (ownerOrAdmin(room, me) ? (Object.assign(control(room), { game: '', gameSession: '' }), null) : 'NOT_ALLOWED'),
    setAdmin: (room, me, data) => (owner(room, me) && room.members.has(data.userId) ? (control(room).adminId = data.userId, null) : 'NOT_ALLOWED'),
    addModerator: (room, me, data) => {
      const c = control(room);
      if (!owner(room, me) || !room.members.has(data.userId) || data.userId === me._id) return 'NOT_ALLOWED';
      if (!c.moderatorIds.includes(data.userId)) c.moderatorIds = c.moderatorIds.concat(data.userId);
      return null;
    },
    removeModerator: (room, me, data) => (owner(room, me) ? (control(room).moderatorIds = control(room).moderatorIds.filter((id) => id !== data.userId), null) : 'NOT_ALLOWED'),
    music: (room, me, data) => {
      if (!ownerOrAdmin(room, me) || !['playing', 'paused', 'stopped'].includes(data.status)) return 'NOT_ALLOWED';
      control(room).music = data.status === 'stopped' ? null : { status: data.status, title: String(data.title || '').slice(0, 100), userId: me._id };
      return null;
    },
  };

  function moderate(room, me, target) {
    if (!manager(room, me) || !users.has(target) || target === me._id || target === room.liveUserId) return 'NOT_ALLOWED';
    return owner(room, me) || !hasRole(room, target) ? null : 'NOT_ALLOWED';
  }

  // ---- background pictures: presets and the room's uploads, served under storage/.
  function background(room, key) {
    return presets.concat(control(room).uploads).find((b) => b.key === key);
  }
  const managedRoom = (me, id) => {
    const room = rooms().get(id);
    if (!me) return unauthenticated;
    if (!room) return [404, { status: false, code: 'ROOM_CLOSED', message: 'The room has ended' }];
    return manager(room, me) ? room : [403, { status: false, code: 'ROOM_ADMIN_REQUIRED', message: 'Managers only' }];
  };

  const locked = (gift, me) => gift.minVipLevel > ((me.vip && me.vip.level) || 0);
  /** The saved backgrounds a manager may upload: their VIP tier's (routes/wallet.js), one without a tier. */
  const backgroundLimit = (me) => (me.vip && me.vip.backgroundLimit) || 1;

  // Everyone entering a room is announced with their entrance: the backpack's choice, none when its mode is off,
  // else the level 1 one.
  context.entered = (room, me) => toRoom(room, 'roomWelcome', {
    liveStreamingId: room._id, userId: me._id, name: me.name, entrance: me.entrance !== undefined ? me.entrance : 'roomly-pack://v1/entry-level-01', vipLevel: (me.vip && me.vip.level) || 0,
  });

  return {
    'SOCKET roomControlAction': (me, payload, ack) => {
      const data = parse(payload), room = roomOf(data, me);
      if (!room) return fail(ack, 'NOT_IN_ROOM');
      if (data.action === 'get') return ack({ ok: true, state: stateOf(room) });
      const action = CONTROL_ACTIONS[data.action];
      const refused = action ? action(room, me, data) : 'UNSUPPORTED_ACTION';
      if (refused) return fail(ack, refused);
      changed(room, data.action, { mode: control(room).mode, open: control(room).seatsOpen, status: data.status });
      ack({ ok: true, state: stateOf(room) });
    },

    'SOCKET roomToolAction': (me, payload, ack) => {
      const data = parse(payload), room = roomOf(data, me), action = TOOL_ACTIONS[data.action];
      if (!room) return fail(ack, 'NOT_IN_ROOM');
      const refused = action ? action(room, me, data) : 'UNSUPPORTED_ACTION';
      if (refused) return fail(ack, refused);
      if (data.action !== 'get') pushTool(room);
      ack({ ok: true, state: toolView(room, me._id) });
    },

    /** The drawing game: each seated player's board, changed by their own strokes, undo and clear. */
    'SOCKET roomDrawingAction': (me, payload, ack) => {
      const data = parse(payload), room = roomOf(data, me), c = room && control(room);
      if (!room) return fail(ack, 'NOT_IN_ROOM');
      if (c.game !== 'drawing' || data.gameSession !== c.gameSession) return fail(ack, 'GAME_CHANGED');
      const boardOf = (id) => c.boards.get(id) || { revision: 0, segments: [], requests: new Set() };
      const shown = (board) => ({ revision: board.revision, segments: board.segments });
      if (data.action === 'get') {
        const seats = room.seats.filter((s) => s.userId).map((s) => ({ userId: s.userId, name: s.name, image: s.image, position: s.position }));
        return ack({ ok: true, seats, boards: seats.map((s) => ({ userId: s.userId, revision: boardOf(s.userId).revision })) });
      }
      if (data.action === 'board') return ack({ ok: true, board: shown(boardOf(data.userId)) });
      if (!room.seats.some((s) => s.userId === me._id)) return fail(ack, 'NOT_SEATED');
      const board = boardOf(me._id);
      c.boards.set(me._id, board);
      if (board.requests.has(data.requestId)) return ack({ ok: true, replayed: true });
      const delta = { liveStreamingId: room._id, gameSession: c.gameSession, userId: me._id, action: data.action };
      if (data.action === 'draw') {
        const s = data.segment || {};
        const valid = /^#[0-9a-fA-F]{6}$/.test(s.color) && [6, 24].includes(s.width) && typeof s.stroke === 'string' && Array.isArray(s.points)
          && s.points.length > 0 && s.points.length <= 64 && s.points.every((p) => Array.isArray(p) && p.length === 2 && p.every((v) => Number.isInteger(v) && v >= 0 && v <= 1000));
        if (!valid) return fail(ack, 'INVALID_REQUEST');
        if (board.segments.length >= 4000) return fail(ack, 'DRAWING_FULL');
        delta.segment = { stroke: s.stroke, color: s.color, width: s.width, points: s.points };
        board.segments.push(delta.segment);
      } else if (data.action === 'undo') {
        delta.stroke = board.segments.length ? board.segments[board.segments.length - 1].stroke : '';
        board.segments = board.segments.filter((s) => s.stroke !== delta.stroke);
      } else if (data.action === 'clear') board.segments = [];
      else return fail(ack, 'UNSUPPORTED_ACTION');
      board.requests.add(data.requestId);
      delta.revision = ++board.revision;
      toRoom(room, 'roomDrawingDelta', delta);
      ack({ ok: true, delta });
    },

    /** A room gift to members of the room: paid from the sender's points, earned by each receiver; once per requestId. */
    'SOCKET normalUserGift': (me, payload, ack) => {
      const data = parse(payload), room = roomOf(data, me);
      if (!room) return fail(ack, 'NOT_IN_ROOM');
      if (typeof data.requestId !== 'string' || !data.requestId) return fail(ack, 'INVALID_REQUEST');
      const done = giftReplies.get(me._id + ':' + data.requestId);
      if (done) return ack(done);
      const gift = GIFTS.find((g) => g._id === parse(data.gift)._id);
      const receivers = String(data.receiverUserId || '').replace(/[[\]"\s]/g, '').split(',').filter(Boolean);
      const count = Number.isInteger(data.giftCount) ? data.giftCount : 1;
      if (!gift) return fail(ack, 'GIFT_NOT_FOUND');
      if (!receivers.length || count < 1 || count > 99 || receivers.some((id) => id === me._id || !room.members.has(id))) return fail(ack, 'INVALID_RECEIVER');
      const total = gift.coin * count * receivers.length;
      if (Number(data.expectedTotal) !== total) return fail(ack, 'PRICE_CHANGED');
      if (locked(gift, me)) return fail(ack, 'GIFT_TIER_REQUIRED');
      if (!ledger.spend(me, total, { kind: 'roomGift', requestId: data.requestId, note: gift.name })) return fail(ack, 'INSUFFICIENT_COINS');
      for (const id of receivers) ledger.move(users.get(id), { kind: 'giftReceived', requestId: data.requestId, earnings: gift.coin * count, note: gift.name });
      control(room).xp += total;
      toRoom(room, 'gift', {
        liveStreamingId: room._id, requestId: data.requestId, gift, giftCount: count, senderUserId: me._id, senderUserName: me.name,
        receiverUserIds: receivers, receiverUserName: receivers.map((id) => users.get(id).name).join(', '),
      });
      context.emitTo(me._id, 'userCoinUpdate', me.diamond);
      changed(room);
      const reply = { ok: true, balance: me.diamond };
      giftReplies.set(me._id + ':' + data.requestId, reply);
      ack(reply);
    },

    /**
     * A gift in a private chat: paid from the sender's points, earned by the other member, kept in the topic as a
     * "gift" message that the ack carries; once per requestId.
     */
    'SOCKET chatOrCallGiftSent': (me, payload, ack) => {
      const data = parse(payload), topic = context.chat.topicFor(data.chatTopicId, me), receiver = topic && context.chat.other(topic, me);
      if (typeof data.requestId !== 'string' || !data.requestId) return fail(ack, 'INVALID_REQUEST');
      const done = giftReplies.get(me._id + ':' + data.requestId);
      if (done) return ack(done);
      const gift = GIFTS.find((g) => g._id === data.giftId), count = data.giftCount;
      if (!receiver || receiver._id !== data.receiverId || data.eventType !== 'chat') return fail(ack, 'INVALID_RECEIVER');
      if (receiver.isFake === true) return fail(ack, 'PREVIEW_READ_ONLY');
      if (context.chat.blocked(me, receiver)) return fail(ack, 'CHAT_BLOCKED');
      if (!gift) return fail(ack, 'GIFT_NOT_FOUND');
      if (!Number.isInteger(count) || count < 1 || count > 99) return fail(ack, 'INVALID_REQUEST');
      if (Number(data.expectedTotal) !== gift.coin * count) return fail(ack, 'PRICE_CHANGED');
      if (locked(gift, me)) return fail(ack, 'GIFT_TIER_REQUIRED');
      if (!ledger.spend(me, gift.coin * count, { kind: 'chatGift', requestId: data.requestId, note: gift.name })) return fail(ack, 'INSUFFICIENT_COINS');
      ledger.move(receiver, { kind: 'giftReceived', requestId: data.requestId, earnings: gift.coin * count, note: gift.name });
      const chat = context.chat.post(topic, { _id: context.objectId(), topic: topic._id, senderId: me._id, receiverId: receiver._id,
        messageType: 'gift', message: gift.name, image: gift.image, giftCount: count, createdAt: new Date().toISOString() });
      const reply = { ok: true, balance: me.diamond, chat };
      giftReplies.set(me._id + ':' + data.requestId, reply);
      ack(reply);
    },

    'SOCKET sendReaction': (me, payload) => {
      const data = parse(payload), room = roomOf(data, me);
      if (room && typeof data.reaction === 'string' && data.reaction.length <= 300) toRoom(room, 'sendReaction', { liveStreamingId: room._id, userId: me._id, name: me.name, reaction: data.reaction });
    },

    'GET /api/gift/category': (req, url, json, me) => (me ? { status: true, category: CATEGORIES } : unauthenticated),

    /** A category's gifts, locked for this user where their VIP level is below the gift's. */
    'GET /api/gift': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return { status: true, gift: GIFTS.filter((g) => g.category === url.searchParams.get('categoryId')).map((g) => ({ ...g, locked: locked(g, me) })) };
    },

    'GET /api/theme': () => ({ status: true, theme: presets.map((b) => ({ _id: b.key, theme: b.image })) }),

    /** The room's background choices (presets and its uploads) and the current one; managers only. */
    'GET /api/social/backgrounds': (req, url, json, me) => {
      const room = managedRoom(me, url.searchParams.get('liveStreamingId'));
      if (Array.isArray(room)) return room;
      const c = control(room);
      return { status: true, limit: backgroundLimit(me), backgrounds: presets.concat(c.uploads), state: { background: c.background, backgroundEffect: c.backgroundEffect } };
    },

    /** Uploads a picture (image part, under 6 MB) among the room's backgrounds. */
    'POST /api/social/backgrounds': (req, url, json, me) => {
      const room = managedRoom(me, json.liveStreamingId);
      if (Array.isArray(room)) return room;
      const image = json.image;
      if (!image || !image.data || image.data.length > 6 * 1024 * 1024) return [400, { status: false, code: 'INVALID_BACKGROUND', message: 'An image under 6 MB' }];
      const c = control(room);
      if (c.uploads.length >= backgroundLimit(me)) return [403, { status: false, code: 'BACKGROUND_LIMIT', message: 'Saved-background limit reached' }];
      const saved = { key: context.objectId(), name: String(json.name || '').trim() || 'Photo', effect: 'none', image: 'storage/' + context.keepUpload(image) };
      c.uploads.push(saved);
      return { status: true, background: saved };
    },

    /** Sets the room's background ("default" clears it) for everyone in the room. */
    'PUT /api/social/roomBackground': (req, url, json, me) => {
      const room = managedRoom(me, json.liveStreamingId);
      if (Array.isArray(room)) return room;
      const chosen = json.key === 'default' ? { image: '', effect: 'none' } : background(room, json.key);
      if (!chosen) return [400, { status: false, code: 'INVALID_BACKGROUND', message: 'No such background' }];
      Object.assign(control(room), { background: chosen.image, backgroundEffect: chosen.effect });
      toRoom(room, 'changeTheme', { liveStreamingId: room._id, background: chosen.image, backgroundEffect: chosen.effect });
      changed(room, 'background');
      return { status: true, state: stateOf(room) };
    },
  };
};
