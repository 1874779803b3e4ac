// One ledger of balance moves per user, from which every balance the app shows is computed:
// points (paid and promotional), points held by calls in progress, earnings (diamonds) and the
// earnings held by payouts in progress. After each move the user's own fields follow it:
// diamond (available points), rCoin (earnings), withdrawalRcoin (held earnings), spentCoin, and
// whatever a watcher (watch(fn)) derives from the ledger.
'use strict';

const FIELDS = ['paid', 'promotional', 'callHeld', 'earnings', 'withdrawal'];

module.exports = ({ users, objectId }) => {
  const moves = new Map(); // userId -> [{ _id, at, kind, note, requestId, paid, promotional, callHeld, earnings, withdrawal, spent }]
  const watchers = []; // (user, balance) => {}, run after each sync
  const round = (value) => Math.round(value * 100) / 100;

  function balance(user) {
    const sum = { paid: 0, promotional: 0, callHeld: 0, earnings: 0, withdrawal: 0, spent: 0 };
    for (const move of moves.get(user._id) || []) for (const key of Object.keys(sum)) sum[key] = round(sum[key] + (move[key] || 0));
    return Object.assign(sum, { available: round(sum.paid + sum.promotional) });
  }

  function sync(user) {
    const now = balance(user);
    user.diamond = now.available;
    user.rCoin = now.earnings;
    user.withdrawalRcoin = now.withdrawal;
    user.spentCoin = now.spent;
    for (const watcher of watchers) watcher(user, now);
    return now;
  }

  /**
   * Records a move of the given amounts (positive in, negative out) for user. Refused (null) when it would take
   * any balance below zero; fields: kind, note, requestId and the amounts of FIELDS, spent (points spent, counted up).
   */
  function move(user, fields) {
    const before = balance(user);
    if (FIELDS.some((key) => before[key] + (Number(fields[key]) || 0) < -0.000001)) return null;
    const entry = { _id: objectId(), at: Date.now(), kind: fields.kind || 'adjustment', note: fields.note || '', requestId: fields.requestId };
    for (const key of FIELDS.concat('spent')) if (fields[key]) entry[key] = Number(fields[key]);
    if (!moves.has(user._id)) moves.set(user._id, []);
    moves.get(user._id).push(entry);
    sync(user);
    return entry;
  }

  /** Spends points, promotional ones first, counting them as spent; null when the available points fall short. */
  function spend(user, points, fields = {}) {
    const now = balance(user);
    if (points > now.available + 0.000001) return null;
    const promotional = Math.min(points, now.promotional);
    return move(user, Object.assign({}, fields, { promotional: -promotional, paid: -round(points - promotional), spent: points }));
  }

  return { balance, move, spend, sync, moves: (user) => (moves.get(user._id) || []).slice(), watch: (watcher) => watchers.push(watcher) };
};
