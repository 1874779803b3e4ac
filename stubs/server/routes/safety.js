// Reports and blocks: each answers with a receipt of what it did, and a repeated requestId answers with the
// same receipt. A block drops the follows between the two users both ways.
'use strict';

module.exports = (context) => {
  const { users, objectId, fail, unauthenticated } = context;
  // Blocks are shared with any module that reads them: blocker id -> Set of blocked user ids.
  const blocks = context.blocks || (context.blocks = new Map());
  const since = new Map(); // blockerId:blockedId -> id of the block, rising with time (the blocked list's order and cursor)
  const receipts = new Map(); // actorId:requestId -> receipt
  const reports = [];
  let sequence = 0;

  const blockId = () => Date.now().toString(16).padStart(12, '0') + (++sequence).toString(16).padStart(12, '0');
  const blocked = (actor, target) => (blocks.get(actor) || new Set()).has(target);

  return {
    /** Reports another user to the moderators with a description of 10 to 2000 characters. */
    'POST /api/report': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const key = me._id + ':' + json.requestId;
      if (receipts.has(key)) return { status: true, receipt: receipts.get(key) };
      const description = typeof json.description === 'string' ? json.description.trim() : '';
      if (typeof json.requestId !== 'string' || !json.requestId || !users.has(json.targetId) || json.targetId === me._id) return fail(400, 'INVALID_REQUEST', 'Invalid report');
      if (description.length < 10 || description.length > 2000) return fail(400, 'INVALID_DESCRIPTION', 'Describe the issue in 10 to 2000 characters');
      const receipt = { actorId: me._id, targetId: json.targetId, requestId: json.requestId, reportId: objectId(), description };
      reports.push(receipt);
      receipts.set(key, receipt);
      return { status: true, receipt };
    },

    /** Blocks (blocked true) or unblocks another user; currentIsBlocked tells the state now, which a later request may have changed. */
    'POST /api/social/block': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const key = me._id + ':' + json.requestId;
      if (!receipts.has(key)) {
        const target = users.get(json.targetId);
        if (typeof json.requestId !== 'string' || !json.requestId || !target || target === me || typeof json.blocked !== 'boolean') return fail(400, 'INVALID_REQUEST', 'Invalid block');
        const mine = blocks.get(me._id) || new Set();
        if (json.blocked) {
          if (!mine.has(target._id)) since.set(me._id + ':' + target._id, blockId());
          mine.add(target._id);
          context.dropFollows(me, target);
        } else mine.delete(target._id);
        blocks.set(me._id, mine);
        receipts.set(key, { actorId: me._id, targetId: target._id, requestId: json.requestId, blocked: json.blocked });
      }
      const receipt = receipts.get(key);
      return { status: true, isBlocked: receipt.blocked, currentIsBlocked: blocked(me._id, receipt.targetId), receipt };
    },

    /** The caller's blocked users, latest block first, limit at a time after the cursor (the last id of the previous page). */
    'GET /api/block/list': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const cursor = url.searchParams.get('cursor'), limit = Number(url.searchParams.get('limit'));
      if (url.searchParams.get('actorId') !== me._id) return fail(403, 'FORBIDDEN', 'Not your list');
      if (!Number.isInteger(limit) || limit < 1 || limit > 50 || (cursor !== null && !/^[0-9a-f]{24}$/.test(cursor))) return fail(400, 'INVALID_PAGE', 'Invalid page');
      const all = [...(blocks.get(me._id) || [])].filter((id) => users.has(id))
        .map((id) => ({ _id: since.get(me._id + ':' + id), targetId: id })).sort((a, b) => (a._id < b._id ? 1 : -1));
      const after = all.filter((item) => cursor === null || item._id < cursor), page = after.slice(0, limit), hasMore = after.length > limit;
      return {
        status: true, actorId: me._id, total: all.length, hasMore, nextCursor: hasMore ? page[page.length - 1]._id : null,
        blockedUsers: page.map((item) => {
          const user = users.get(item.targetId);
          return { ...item, toUserId: { _id: user._id, name: user.name || '', username: user.username || '', image: user.image || '', country: user.country || '', countryFlagImage: '' } };
        }),
      };
    },
  };
};
