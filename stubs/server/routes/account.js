// The account tab's routes: profile visits, the visitor count and the visitors' pages.
'use strict';

const DAY = 24 * 60 * 60 * 1000;

module.exports = ({ users, unauthenticated }) => {
  const visits = []; // { visitorId, targetId, at }, in arrival order

  return {
    /** Records that the caller opened another user's profile (a profile screen sends it on opening). */
    'POST /api/social/visit': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (typeof json.targetId !== 'string' || !users.has(json.targetId)) {
        return [400, { status: false, code: 'INVALID_TARGET', message: 'Unknown profile' }];
      }
      // Opening one's own profile is no visit.
      if (json.targetId !== me._id) visits.push({ visitorId: me._id, targetId: json.targetId, at: Date.now() });
      return { status: true };
    },

    /**
     * The caller's visitors of the last 30 days, each counted once, latest visit first: limit (1 to 50, 30 unless
     * given) of them after the cursor before; next is the cursor of the following page, "" on the last one.
     * summary=true gives the count alone.
     */
    'GET /api/social/visitors': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const since = Date.now() - 30 * DAY;
      const last = new Map(); // visitorId -> index in visits of the latest visit
      visits.forEach((visit, index) => { if (visit.targetId === me._id && visit.at >= since) last.set(visit.visitorId, index); });
      if (url.searchParams.get('summary') === 'true') return { status: true, totalVisitors: last.size };
      const limit = Number(url.searchParams.get('limit') || 30), before = url.searchParams.get('before');
      if (!Number.isInteger(limit) || limit < 1 || limit > 50 || (before !== null && !/^\d+$/.test(before))) {
        return [400, { status: false, code: 'INVALID_PAGE', message: 'Invalid page' }];
      }
      // Latest first; the cursor is the index of the previous page's last visit.
      const all = [...last].sort((a, b) => b[1] - a[1]), rest = all.filter(([, index]) => before === null || index < Number(before));
      const page = rest.slice(0, limit);
      const visitors = page.map(([id, index]) => {
        const user = users.get(id);
        return { userId: id, name: user.name, image: user.image || '', photoVerified: !!user.photoVerified, visitedAt: new Date(visits[index].at).toISOString() };
      });
      return { status: true, totalVisitors: all.length, visitors, next: rest.length > limit ? String(page[limit - 1][1]) : '' };
    },
  };
};
