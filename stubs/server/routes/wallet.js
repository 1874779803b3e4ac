// The wallet and what follows the ledger of balance moves (ledger.js): the app settings (context.settings, the
// object GET setting answers), the wallet, converting earnings into points, transaction history, host goals, VIP,
// activity levels, missions, the points store link and USDT deposit requests. Missions and host goals count the
// room presence kept in context.presence (userId -> [{ at, minutes, hosting }]): the minutes members spend in rooms
// (live.js records them as they leave) and the minutes the back office adds.
'use strict';

const crypto = require('crypto');

const DAY = 24 * 60 * 60 * 1000;
const round = (value) => Math.round(value * 100) / 100;

// Activity levels: a user is at the first level whose coin is at least the points spent, the last one above all.
const LEVELS = [['Level 1', 1000], ['Level 2', 5000], ['Level 3', 20000], ['Level 4', 50000], ['Level 5', 100000]].map(([name, coin]) => ({ name, coin }));
// VIP tiers by the qualifying (recharged or credited) paid points of the calendar month; a tier at or above its threshold.
const VIP_NAMES = [['Bronze', 'برونزي'], ['Silver', 'فضي'], ['Gold', 'ذهبي'], ['Platinum', 'بلاتيني'], ['Ruby', 'ياقوتي'],
  ['Sapphire', 'زفيري'], ['Emerald', 'زمردي'], ['Diamond', 'ماسي'], ['Crown', 'التاج'], ['Legend', 'أسطوري']];
const TIERS = [100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000, 60000].map((threshold, i) => ({
  level: i + 1, threshold, name: VIP_NAMES[i][0], nameAr: VIP_NAMES[i][1], pinnedChatLimit: 3 + i, backgroundLimit: 2 + i,
  features: ['native_profile_frame', 'eligible_vip_gifts'].concat(i >= 2 ? ['profile_name_color'] : []),
}));
const STANDARD = { pinnedChatLimit: 2, backgroundLimit: 1 }; // without a tier
const QUALIFYING = ['recharge', 'backoffice']; // kinds of paid points that count for VIP
// Host goals per period; earnings in units of a cent. Earnings from these kinds do not count.
const GOALS = { daily: { minutes: 120, units: 500 }, weekly: { minutes: 600, units: 3000 }, monthly: { minutes: 2400, units: 12000 } };
const UNITS_PER_DOLLAR = 100;
const NOT_EARNED = ['backoffice', 'conversion', 'payout'];
// Missions: presence minutes (at most 180 a day) and active days (5 minutes or more) in the period; rewards are promotional points.
const MISSIONS = [{ id: 'daily', needed: 30, requiredDays: 1, points: 5 }, { id: 'weekly', needed: 300, requiredDays: 4, points: 10 },
  { id: 'monthly', needed: 1200, requiredDays: 15, points: 15 }];
const WELCOME = 40; // promotional points once a profile has a photo
// History types (HistoryActivity.title) of the ledger's kinds; other kinds show as a plain balance transaction.
const TYPES = { roomGift: 0, profileGift: 0, giftReceived: 0, profileGiftReceived: 0, chatGift: 18, conversion: 1, recharge: 2, call: 20,
  payout: 7, backoffice: 8, mission: 8, welcome: 8 };

/** The UTC day, week (from Monday) and month around now: { period: id, id, start, end }. */
function periods(now) {
  const d = new Date(now), day = Date.UTC(d.getUTCFullYear(), d.getUTCMonth(), d.getUTCDate());
  const monday = day - ((d.getUTCDay() + 6) % 7) * DAY;
  const month = Date.UTC(d.getUTCFullYear(), d.getUTCMonth(), 1), next = Date.UTC(d.getUTCFullYear(), d.getUTCMonth() + 1, 1);
  const iso = (ms) => new Date(ms).toISOString().slice(0, 10);
  return [{ period: 'daily', id: iso(day), start: day, end: day + DAY }, { period: 'weekly', id: iso(monday), start: monday, end: monday + 7 * DAY },
    { period: 'monthly', id: iso(month).slice(0, 7), start: month, end: next }];
}

module.exports = (context) => {
  const { users, ledger, fail, unauthenticated } = context;
  const settings = context.settings = Object.assign({
    rCoinForCaseOut: 100, // diamonds per US dollar
    rCoinForDiamond: 2.5, // diamonds per point when converting
    pointsPerDollar: 40,
    currency: { currencyCode: 'USD' },
    standaloneGamesEnabled: false, game: [],
    usdtDepositEnabled: true, usdtDepositAddress: 'TRoomlyStandInUsdtDepositAddr0001', // demo address
  }, context.settings || {});
  const presence = context.presence = context.presence || new Map();
  /** Records minutes a user spent in a room (hosting: as its host), at a time. */
  context.recordPresence = (userId, minutes, hosting, at = Date.now()) => {
    if (!presence.has(userId)) presence.set(userId, []);
    presence.get(userId).push({ at, minutes, hosting });
  };
  const claims = new Map(); // userId:mission:period -> requestId
  const deposits = []; // { _id, userId, txHash, planId, diamonds, dollar, status, at }

  /** Minutes per UTC day of user's presence in [start, end), each day capped; hosting only when asked. */
  function days(user, start, end, hosting, cap) {
    const byDay = new Map();
    for (const entry of presence.get(user._id) || []) if (entry.at >= start && entry.at < end && (!hosting || entry.hosting)) {
      const day = Math.floor(entry.at / DAY);
      byDay.set(day, Math.min(cap, (byDay.get(day) || 0) + entry.minutes));
    }
    return [...byDay.values()];
  }
  context.presenceDays = days; // routes/agency.js
  const sum = (values) => values.reduce((a, b) => a + b, 0);

  function levelOf(user) {
    return LEVELS.find((level) => (user.spentCoin || 0) <= level.coin) || LEVELS[LEVELS.length - 1];
  }

  function vipOf(user, now = Date.now()) {
    const month = periods(now)[2];
    const points = round(sum(ledger.moves(user).filter((m) => m.at >= month.start && m.paid > 0 && QUALIFYING.includes(m.kind)).map((m) => m.paid)));
    const level = TIERS.filter((tier) => points >= tier.threshold).length;
    const from = level ? TIERS[level - 1].threshold : 0, to = level < 10 ? TIERS[level].threshold : null;
    const limits = level ? TIERS[level - 1] : STANDARD;
    return { level, points, remaining: to === null ? 0 : round(to - points), progress: to === null ? 100 : Math.floor(((points - from) * 100) / (to - from)),
      renewsAt: new Date(month.end).toISOString(), pinnedChatLimit: limits.pinnedChatLimit, backgroundLimit: limits.backgroundLimit };
  }

  // The user's level and VIP tier follow the ledger.
  ledger.watch((user) => {
    user.level = { name: levelOf(user).name };
    const vip = vipOf(user);
    user.vip = { level: vip.level, renewsAt: vip.renewsAt, pinnedChatLimit: vip.pinnedChatLimit, backgroundLimit: vip.backgroundLimit };
  });

  /** The mission's state in its current period. */
  function mission(user, item, now) {
    const period = periods(now).find((p) => p.period === item.id);
    const perDay = days(user, period.start, period.end, false, 180);
    const claimed = claims.has(user._id + ':' + item.id + ':' + period.id);
    const minutes = sum(perDay), active = perDay.filter((m) => m >= 5).length;
    return { id: item.id, period: period.id, minutes, needed: item.needed, days: active, requiredDays: item.requiredDays,
      resetAt: new Date(period.end).toISOString(), claimed, eligible: !claimed && minutes >= item.needed && active >= item.requiredDays,
      reward: { kind: 'points', points: item.points } };
  }

  /** The [from, to) times of the local days startDate..endDate (yyyy-MM-dd, end included), or null. */
  function range(url) {
    const day = (value) => (/^\d{4}-\d{2}-\d{2}$/.test(value || '') ? new Date(value + 'T00:00:00') : null);
    const from = day(url.searchParams.get('startDate')), to = day(url.searchParams.get('endDate'));
    if (!from || !to || Number.isNaN(from.getTime()) || Number.isNaN(to.getTime()) || from > to) return null;
    to.setDate(to.getDate() + 1);
    return { from: from.getTime(), to: to.getTime() };
  }
  const pointsOf = (move) => round((move.paid || 0) + (move.promotional || 0));
  const earningsOf = (move) => move.earnings || 0;
  /** { moves }: the caller's moves within the asked range; or an error answer. */
  function history(url, me) {
    if (!me) return unauthenticated;
    if (url.searchParams.get('userId') !== me._id) return fail(403, 'FORBIDDEN', 'Only your own history');
    const dates = range(url);
    if (!dates) return fail(400, 'INVALID_RANGE', 'The start must not be after the end');
    return { moves: ledger.moves(me).filter((m) => m.at >= dates.from && m.at < dates.to) };
  }
  function totals(moves, side) {
    const total = { income: 0, outgoing: 0 };
    for (const move of moves) if (side(move) > 0) total.income = round(total.income + side(move)); else total.outgoing = round(total.outgoing - side(move));
    return total;
  }

  return {
    /** The app settings; signed in or not. */
    'GET /api/setting': () => ({ status: true, setting: settings }),

    /** The caller's points (available = paid + promotional) and the rates. */
    'GET /api/social/wallet': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const now = ledger.balance(me);
      return { status: true, wallet: { version: 3, availablePoints: now.available, paidPoints: now.paid, promotionalPoints: now.promotional,
        callHeldPoints: now.callHeld, earnings: now.earnings, pointsPerDollar: settings.pointsPerDollar, diamondsPerDollar: settings.rCoinForCaseOut } };
    },

    /** Converts rCoin diamonds into paid points at the expected rate (diamonds per point); a requestId is applied once. */
    'POST /api/user/convertEarnings': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (typeof json.requestId !== 'string' || !json.requestId) return fail(400, 'INVALID_REQUEST', 'A request id is required');
      if (ledger.moves(me).some((m) => m.kind === 'conversion' && m.requestId === json.requestId)) return { status: true, message: 'Converted', user: me };
      if (json.expectedRate !== settings.rCoinForDiamond) return fail(409, 'PRICE_CHANGED', 'The conversion rate changed');
      if (!Number.isInteger(json.rCoin) || json.rCoin < 1) return fail(400, 'INVALID_AMOUNT', 'Enter whole diamonds');
      const points = json.rCoin / settings.rCoinForDiamond;
      if (Math.abs(points - Math.round(points)) > 1e-9) return fail(400, 'CONVERSION_REMAINDER', 'The diamonds must give whole points');
      const done = ledger.move(me, { kind: 'conversion', note: 'Earnings conversion', requestId: json.requestId, earnings: -json.rCoin, paid: Math.round(points) });
      return done ? { status: true, message: 'Converted', user: me } : fail(402, 'INSUFFICIENT_COINS', 'Not enough diamonds');
    },

    /** Points (diamond) and earnings (rCoin) in and out over the days. */
    'GET /api/history/record': (req, url, json, me) => {
      const found = history(url, me), moves = found.moves;
      return moves ? { status: true, diamond: totals(moves, pointsOf), rCoin: totals(moves, earningsOf) } : found;
    },

    /** A page of the points ("diamond") or earnings ("rcoins") moves over the days, newest first, with the totals. */
    'GET /api/history': (req, url, json, me) => {
      const found = history(url, me), moves = found.moves;
      if (!moves) return found;
      const type = url.searchParams.get('type'), side = type === 'rcoins' ? earningsOf : type === 'diamond' ? pointsOf : null;
      const start = Number(url.searchParams.get('start') || 0), limit = Number(url.searchParams.get('limit') || 20);
      if (!side || !Number.isInteger(start) || start < 0 || !Number.isInteger(limit) || limit < 1 || limit > 50) return fail(400, 'INVALID_PAGE', 'Invalid page');
      const listed = moves.filter((m) => side(m) !== 0).reverse();
      const total = totals(listed, side);
      return { status: true, incomeTotal: total.income, outgoingTotal: total.outgoing, history: listed.slice(start, start + limit).map((m) => ({
        _id: m._id, date: new Date(m.at).toISOString(), isAdd: side(m) > 0, [type === 'rcoins' ? 'rCoin' : 'diamond']: Math.abs(side(m)),
        type: m.kind in TYPES ? TYPES[m.kind] : -1, paymentGateway: m.note })) };
    },

    /** A host's hosting minutes and eligible earnings against the daily, weekly and monthly goals. */
    'GET /api/host/targets': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (!me.isHostAccount) return fail(403, 'HOST_REQUIRED', 'For approved hosts');
      const now = Date.now(), moves = ledger.moves(me), perDollar = settings.rCoinForCaseOut;
      const agency = me.agencyId && context.agencies && context.agencies.get(me.agencyId);
      const balance = ledger.balance(me);
      return { status: true, kind: agency ? 'agency' : 'independent', ...(agency && { agency: { id: agency.id, name: agency.name } }),
        earningsUnitsPerDollar: UNITS_PER_DOLLAR,
        targets: periods(now).map(({ period, start, end }) => {
          const minutes = sum(days(me, start, end, true, 360));
          const earnedUnits = Math.floor((sum(moves.filter((m) => m.at >= start && m.at < end && m.earnings > 0 && !NOT_EARNED.includes(m.kind)).map((m) => m.earnings)) / perDollar) * UNITS_PER_DOLLAR);
          const goal = GOALS[period];
          return { period, minutes, targetMinutes: goal.minutes, earnedUnits, targetEarnedUnits: goal.units,
            minutesPercent: Math.min(100, Math.floor((minutes * 100) / goal.minutes)), earningsPercent: Math.min(100, Math.floor((earnedUnits * 100) / goal.units)),
            reached: minutes >= goal.minutes && earnedUnits >= goal.units, resetAt: new Date(end).toISOString() };
        }),
        wallet: { availableUSD: round(balance.earnings / perDollar), pendingWithdrawalUSD: round(balance.withdrawal / perDollar), availableDiamonds: balance.earnings } };
    },

    /** The caller's VIP tier this month and the ten tiers. */
    'GET /api/vip/progress': (req, url, json, me) => {
      if (!me) return unauthenticated;
      ledger.sync(me);
      return { status: true, vip: { ...vipOf(me), tiers: TIERS } };
    },

    'GET /api/level': (req, url, json, me) => (me ? { status: true, level: LEVELS } : unauthenticated),

    /** The missions of the current periods; the welcome reward is credited once the profile has a photo. */
    'GET /api/missions': (req, url, json, me) => {
      if (!me) return unauthenticated;
      let welcomed = ledger.moves(me).some((m) => m.kind === 'welcome');
      if (!welcomed && me.image) welcomed = !!ledger.move(me, { kind: 'welcome', note: 'Welcome reward', promotional: WELCOME });
      const now = Date.now();
      return { status: true, welcomePoints: WELCOME, availablePoints: ledger.balance(me).available,
        welcome: { id: 'welcome', claimed: welcomed, reward: { kind: 'points', points: WELCOME } }, missions: MISSIONS.map((item) => mission(me, item, now)) };
    },

    /** Claims a mission's reward for its current period; the same requestId again answers as the first time. */
    'POST /api/missions/claim': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const item = MISSIONS.find((m) => m.id === json.mission);
      if (!item || typeof json.requestId !== 'string' || !json.requestId) return fail(400, 'INVALID_MISSION', 'Unknown mission');
      const key = me._id + ':' + item.id + ':' + json.period;
      if (claims.has(key)) return claims.get(key) === json.requestId ? { status: true, availablePoints: ledger.balance(me).available } : fail(409, 'MISSION_ALREADY_CLAIMED', 'Already claimed');
      const state = mission(me, item, Date.now());
      if (state.period !== json.period) return fail(410, 'MISSION_EXPIRED', 'This period has ended');
      if (!state.eligible) return fail(409, 'MISSION_INCOMPLETE', 'Keep going to unlock the reward');
      ledger.move(me, { kind: 'mission', note: 'Mission reward: ' + item.id, requestId: json.requestId, promotional: item.points });
      claims.set(key, json.requestId);
      return { status: true, availablePoints: ledger.balance(me).available };
    },

    /** A one-time link to the website store for the caller. */
    'POST /api/storefront/issue': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.distribution !== 'direct') return fail(400, 'INVALID_DISTRIBUTION', 'Unknown distribution');
      return { status: true, url: 'https://store-backend.example/store/#code=' + crypto.randomBytes(32).toString('hex') };
    },

    'GET /api/usdt/depositInfo': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return settings.usdtDepositEnabled ? { status: true, deposit: { address: settings.usdtDepositAddress } } : fail(403, 'USDT_DISABLED', 'USDT deposits are off');
    },

    /** Records a USDT deposit for review: a transaction hash (64 hex) not sent before, and a plan or its points and price. */
    'POST /api/usdt/depositRequest': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (!settings.usdtDepositEnabled) return fail(403, 'USDT_DISABLED', 'USDT deposits are off');
      if (typeof json.txHash !== 'string' || !/^(0x)?[0-9a-fA-F]{64}$/.test(json.txHash)) return fail(400, 'INVALID_TX_HASH', 'Enter the full transaction hash');
      const plan = typeof json.planId === 'string' && json.planId ? { planId: json.planId }
        : Number.isInteger(json.diamonds) && json.diamonds > 0 && json.dollar > 0 ? { diamonds: json.diamonds, dollar: json.dollar } : null;
      if (!plan) return fail(400, 'INVALID_PLAN', 'Choose a package');
      const hash = json.txHash.toLowerCase().replace(/^0x/, '');
      if (deposits.some((d) => d.txHash === hash)) return fail(409, 'TX_ALREADY_SUBMITTED', 'This transaction was already submitted');
      const deposit = { _id: context.objectId(), userId: me._id, txHash: hash, ...plan, status: 'pending', at: new Date().toISOString() };
      deposits.push(deposit);
      return { status: true, deposit };
    },

    /** Back office (no app call): approves (approved: true) or revokes a host. */
    'POST /api/backoffice/host': (req, url, json) => {
      const user = users.get(json.userId);
      if (!user) return fail(400, 'INVALID_USER', 'Unknown user');
      user.isHost = user.isHostAccount = json.approved === true;
      return { status: true, user };
    },

    /** Back office (no app call): changes the rates (positive numbers) of the settings. */
    'POST /api/backoffice/rates': (req, url, json) => {
      const keys = ['rCoinForDiamond', 'rCoinForCaseOut', 'pointsPerDollar'].filter((key) => key in json);
      if (!keys.length || keys.some((key) => typeof json[key] !== 'number' || !(json[key] > 0))) return fail(400, 'INVALID_RATE', 'Positive rates only');
      for (const key of keys) settings[key] = json[key];
      return { status: true, setting: settings };
    },

    /** Back office (no app call): records minutes a user spent in a room (hosting: as its host), at a time or now (time that tests cannot wait out). */
    'POST /api/backoffice/presence': (req, url, json) => {
      const user = users.get(json.userId), at = json.at === undefined ? Date.now() : Date.parse(json.at);
      if (!user || !Number.isInteger(json.minutes) || json.minutes < 1 || Number.isNaN(at)) return fail(400, 'INVALID_PRESENCE', 'User, whole minutes and a date');
      context.recordPresence(user._id, json.minutes, json.hosting === true, at);
      return { status: true };
    },
  };
};
