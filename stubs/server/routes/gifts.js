// Gifts sent to a profile: the catalog, and sending one, paid in points (promotional first) through the
// ledger; the receiver earns one diamond per point. A repeated requestId answers with the first receipt. A gift
// worth GRAND_GIFT points or more is announced over socket.io to everyone online (the grand-gift notice).
'use strict';

const fs = require('fs');
const path = require('path');

const GRAND_GIFT = 500; // points from which a gift is announced to everyone online (highValueGiftReceive)
const NOTICE_MS = 30 * 1000; // how long such a notice may still be shown

module.exports = (context) => {
  const { users, objectId, ledger, fail, unauthenticated } = context;
  // DEMO DATA: nothing in the app creates gifts, so the server starts with this catalog; prices change
  // only through the back office.
  const flowers = { _id: objectId(), name: 'Flowers', nameAr: 'زهور' }, luxury = { _id: objectId(), name: 'Luxury', nameAr: 'فاخرة' };
  const catalog = [
    { name: 'Rose', nameAr: 'وردة', coin: 10, image: 'gifts/rose.png', category: flowers },
    { name: 'Tulips', nameAr: 'توليب', coin: 25, image: 'gifts/tulips.png', category: flowers },
    { name: 'Crown', nameAr: 'تاج', coin: 500, image: 'gifts/crown.png', category: luxury },
  ].map((gift) => ({ _id: objectId(), ...gift }));
  const receipts = new Map(); // senderId:requestId -> answer
  const received = new Map(); // user id -> [gift], newest first

  /** The gifts a user has received, newest first (the profile card lists them). */
  context.giftsReceived = (user) => received.get(user._id) || [];

  // The demo gifts' pictures (plain placeholders, stubs/server/gifts/), at the path each gift names.
  const pictures = Object.fromEntries(catalog.map((gift) => ['GET /api/' + gift.image,
    () => ({ type: 'image/png', data: fs.readFileSync(path.join(__dirname, '..', gift.image)) })]));

  return {
    ...pictures,
    'GET /api/gift/profileCatalog': (req, url, json, me) => (me ? { status: true, gifts: catalog } : unauthenticated),

    /** Sends count of a gift to targetId at expectedTotal points: PRICE_CHANGED when the price moved, INSUFFICIENT_COINS when short. */
    'POST /api/gift/sendProfileGift': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (typeof json.requestId !== 'string' || !json.requestId) return fail(400, 'INVALID_REQUEST', 'Invalid gift');
      const key = me._id + ':' + json.requestId;
      if (receipts.has(key)) return receipts.get(key);
      const target = users.get(json.targetId), gift = catalog.find((item) => item._id === json.giftId);
      if (!target || target === me || !gift || !Number.isInteger(json.count) || json.count < 1 || json.count > 100) return fail(400, 'INVALID_REQUEST', 'Invalid gift');
      if (target.isFake === true) return fail(403, 'PREVIEW_READ_ONLY', 'This demo profile is read-only');
      const total = gift.coin * json.count;
      if (json.expectedTotal !== total) return fail(409, 'PRICE_CHANGED', 'The gift price changed');
      const note = json.count + ' × ' + gift.name;
      if (!ledger.spend(me, total, { kind: 'profileGift', note: note + ' to ' + (target.name || ''), requestId: json.requestId })) return fail(402, 'INSUFFICIENT_COINS', 'Not enough points');
      ledger.move(target, { kind: 'profileGiftReceived', note: note + ' from ' + (me.name || ''), requestId: json.requestId, earnings: total });
      received.set(target._id, [{ name: gift.name, nameAr: gift.nameAr, image: gift.image }].concat(context.giftsReceived(target)));
      const answer = { status: true, message: 'Gift sent', balance: me.diamond,
        receipt: { _id: objectId(), requestId: json.requestId, targetId: target._id, giftId: gift._id, count: json.count, total } };
      receipts.set(key, answer);
      if (total >= GRAND_GIFT && context.io) context.io.emit('highValueGiftReceive', { id: answer.receipt._id, expiresAt: Date.now() + NOTICE_MS, senderName: me.name || '' });
      return answer;
    },

    /** Back office (no app call): sets a gift's price. */
    'POST /api/backoffice/gift-price': (req, url, json) => {
      const gift = catalog.find((item) => item._id === json.giftId);
      if (!gift || !(json.coin > 0)) return fail(400, 'INVALID_PRICE', 'Unknown gift or price');
      gift.coin = json.coin;
      return { status: true, gift };
    },
  };
};
