// The backpack and the store (InventoryActivity, StoreActivity): the frames and entrance effects a user holds by
// purchase, activity level or VIP tier, the frame and entrance in use, the entrance mode and the chat style.
// A user's level is the number in user.level.name ("Level 3"), the VIP tier user.vip {level, renewsAt}; special chat
// styles also need a recharge (a paid move in the ledger) or an active VIP tier.
'use strict';

const DAY = 24 * 60 * 60 * 1000;

// Demo data: nothing in the app creates store items. Items with a price (coin, in points, for days) are sold in the
// store and reach the backpack as purchases; the others come with an activity level (minLevel) or a VIP tier (minVipLevel).
// Their art is the app's own packaged effects (assets/roomly-pack), which draw both the thumbnail and the effect.
const CATALOG = [
  { id: 'frame-rose', kind: 'frame', name: 'Rose frame', nameAr: 'إطار الورد', coin: 300, days: 30, art: 'frame-store-1' },
  { id: 'frame-orbit', kind: 'frame', name: 'Orbit frame', nameAr: 'إطار المدار', coin: 900, days: 30, art: 'frame-store-2' },
  { id: 'entry-comet', kind: 'svga', name: 'Comet entrance', nameAr: 'دخول المذنّب', coin: 500, days: 30, art: 'entry-level-03' },
  { id: 'entry-lantern', kind: 'svga', name: 'Lantern entrance', nameAr: 'دخول الفانوس', coin: 800, days: 30, art: 'entry-level-04' },
  { id: 'frame-level-10', kind: 'frame', name: 'Level 10 frame', nameAr: 'إطار المستوى 10', minLevel: 10, art: 'frame-level-10' },
  { id: 'entry-level-10', kind: 'svga', name: 'Level 10 entrance', nameAr: 'دخول المستوى 10', minLevel: 10, art: 'entry-level-05' },
  { id: 'frame-vip-1', kind: 'frame', name: 'VIP frame', nameAr: 'إطار VIP', minVipLevel: 1, art: 'frame-vip-01' },
  { id: 'entry-vip-1', kind: 'svga', name: 'VIP entrance', nameAr: 'دخول VIP', minVipLevel: 1, art: 'entry-level-02' },
].map(({ art, ...item }) => ({ ...item, image: 'roomly-pack://v1/' + art, media: item.kind === 'svga' ? 'roomly-pack://v1/' + art : '' }));

// Chat styles: standard, activity:1-6 (levels 1-5 and 100) and vip:1-10.
const STYLES = [{ id: 'standard', level: 0, vip: 0 }]
  .concat([1, 2, 3, 4, 5, 6].map((n) => ({ id: 'activity:' + n, level: n === 6 ? 100 : n, vip: 0 })))
  .concat([1, 2, 3, 4, 5, 6, 7, 8, 9, 10].map((n) => ({ id: 'vip:' + n, level: 0, vip: n })));

module.exports = (context) => {
  const { users, ledger, fail, unauthenticated } = context;
  const backpacks = new Map(); // userId -> { purchases: Map(itemId -> expiresAt ms), selected: { frame, svga }, entranceMode, chat: { preference, revision } }

  function backpack(user) {
    if (!backpacks.has(user._id)) backpacks.set(user._id, { purchases: new Map(), selected: {}, entranceMode: 'auto', chat: { preference: 'auto', revision: 0 } });
    return backpacks.get(user._id);
  }
  const level = (user) => Math.min(100, Number((/(\d+)/.exec((user.level && user.level.name) || '') || [])[1]) || 0);
  const vip = (user, now) => (user.vip && Number(user.vip.level) > 0 && Date.parse(user.vip.renewsAt) > now ? Number(user.vip.level) : 0);
  const recharged = (user) => ledger.moves(user).some((move) => move.paid > 0);

  /** The user's items as the backpack lists them: every purchase, and every level and VIP item (locked until reached). */
  function items(user, now) {
    const pack = backpack(user);
    const list = [];
    for (const item of CATALOG) {
      let source, state, expiresAt;
      if (item.coin) {
        if (!pack.purchases.has(item.id)) continue;
        source = 'purchase';
        expiresAt = pack.purchases.get(item.id);
        state = expiresAt > now ? 'available' : 'expired';
      } else if (item.minLevel) {
        source = 'level';
        state = level(user) >= item.minLevel ? 'available' : 'locked';
      } else {
        source = 'vip';
        state = vip(user, now) >= item.minVipLevel ? 'available' : 'locked';
        if (state === 'available') expiresAt = Date.parse(user.vip.renewsAt);
      }
      // A selection whose item is no longer available is dropped with what it showed.
      if (pack.selected[item.kind] === item.id && state !== 'available') select(user, item, false);
      const selected = pack.selected[item.kind] === item.id;
      list.push({
        id: item.id, kind: item.kind, name: item.name, nameAr: item.nameAr, image: item.image, media: item.media, source, state, selected, removable: selected,
        ...(item.minLevel && { minLevel: item.minLevel }), ...(item.minVipLevel && { minVipLevel: item.minVipLevel }),
        ...(expiresAt && { expiresAt: new Date(expiresAt).toISOString() }),
      });
    }
    return list;
  }

  /** Puts on (or takes off) a frame or entrance: a frame shows around the user's photo, an entrance plays instead of the automatic one. */
  function select(user, item, on) {
    const pack = backpack(user);
    if (on) pack.selected[item.kind] = item.id;
    else delete pack.selected[item.kind];
    if (item.kind === 'frame') user.avatarFrameImage = on ? item.image : '';
    else {
      pack.entranceMode = on ? 'manual' : 'auto';
      // The entrance a room plays when the user enters (routes/roomtools.js); without one, the automatic one.
      if (on) user.entrance = item.media;
      else delete user.entrance;
    }
  }

  function styles(user, now) {
    const tier = vip(user, now), special = recharged(user) || tier > 0;
    return STYLES.map((style) => {
      const available = style.vip ? tier >= style.vip : style.level === 0 || (special && level(user) >= style.level);
      return { ...style, available, ...(style.vip && available && { expiresAt: user.vip.renewsAt }) };
    });
  }

  /** The chat block: the preference, the styles and the style in effect (the best available one when the preference is auto or locked). */
  function chat(user, now) {
    const pack = backpack(user), list = styles(user, now);
    const activity = list.filter((style) => !style.vip && style.available).pop();
    const best = list.filter((style) => style.vip && style.available).pop() || activity;
    const chosen = list.find((style) => style.id === pack.chat.preference && style.available);
    return {
      preference: pack.chat.preference, revision: pack.chat.revision, styles: list,
      effective: { ...(chosen || best), fallback: pack.chat.preference !== 'auto' && !chosen, fallbackLevel: activity.level, serverTime: new Date(now).toISOString() },
    };
  }

  return {
    'GET /api/social/inventory': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const now = Date.now(), list = items(me, now);
      return {
        status: true, serverTime: new Date(now).toISOString(), inventoryVersion: url.searchParams.get('version') === '2' ? 2 : 1, activityLevel: level(me),
        vip: { level: me.vip && me.vip.renewsAt ? Number(me.vip.level) || 0 : 0, hasRecharged: recharged(me), ...(me.vip && me.vip.renewsAt && { renewsAt: me.vip.renewsAt }) },
        entranceMode: backpack(me).entranceMode, items: list, ...(url.searchParams.get('version') === '2' && { chat: chat(me, now) }),
      };
    },

    /** {style: an available style id or "auto", revision: the revision the choice was made on}. */
    'POST /api/social/inventory/chat-style': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const pack = backpack(me);
      if (json.revision !== pack.chat.revision) return fail(409, 'CHAT_STYLE_CHANGED', 'Your chat style changed; check it again');
      if (json.style !== 'auto' && !styles(me, Date.now()).some((style) => style.id === json.style && style.available)) return fail(403, 'STYLE_LOCKED', 'This style is locked');
      pack.chat = { preference: json.style, revision: pack.chat.revision + 1 };
      return { status: true, preference: json.style };
    },

    /** {mode: "auto" (the VIP tier's entrance) or "off"}; either drops a chosen entrance. */
    'POST /api/social/inventory/entrance-mode': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.mode !== 'auto' && json.mode !== 'off') return fail(400, 'INVALID_MODE', 'Unknown entrance mode');
      delete backpack(me).selected.svga;
      backpack(me).entranceMode = json.mode;
      if (json.mode === 'off') me.entrance = ''; else delete me.entrance;
      return { status: true, entranceMode: json.mode };
    },

    /** {userId, type: frame|svga, Id, selectType: true to use, false to remove}; answers the user. */
    'POST /api/svga/select': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.userId !== me._id) return fail(403, 'FORBIDDEN', 'Not your account');
      const item = items(me, Date.now()).find((entry) => entry.kind === json.type && entry.id === json.Id);
      if (!item) return fail(404, 'ITEM_NOT_FOUND', 'Not in your backpack');
      if (json.selectType === true && item.state !== 'available') return fail(403, 'ITEM_LOCKED', 'This item is not available');
      if (json.selectType === true || item.selected) select(me, CATALOG.find((entry) => entry.id === item.id), json.selectType === true);
      return { status: true, user: me };
    },

    /** The store's frames (kind=frame) or entrance effects (kind=svga) and their prices. */
    'GET /api/social/store': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const kind = url.searchParams.get('kind');
      return { status: true, items: CATALOG.filter((item) => item.coin && item.kind === kind)
        .map(({ id, name, nameAr, image, media, coin, days }) => ({ id, kind, name, nameAr, image, media, coin, days })) };
    },

    /** Back office (no app call; the store's sales happen outside the app): puts a store item {userId, id} in a backpack for its days. */
    'POST /api/backoffice/store-item': (req, url, json) => {
      const user = users.get(json.userId), item = CATALOG.find((entry) => entry.id === json.id && entry.coin);
      if (!user || !item) return fail(400, 'INVALID_ITEM', 'Unknown user or store item');
      backpack(user).purchases.set(item.id, Date.now() + item.days * DAY);
      return { status: true };
    },
  };
};
