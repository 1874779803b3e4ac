// The account tab's routes: profile visits and the visitor count.
'use strict';

const DAY = 24 * 60 * 60 * 1000;
const unauthenticated = [401, { status: false, code: 'UNAUTHENTICATED', message: 'Sign in again' }];

module.exports = ({ users }) => {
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

    /** The caller's visitors of the last 30 days, each counted once; summary=true gives the count alone. */
    'GET /api/social/visitors': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const since = Date.now() - 30 * DAY;
      const last = new Map(); // visitorId -> latest visit time
      for (const visit of visits) if (visit.targetId === me._id && visit.at >= since) last.set(visit.visitorId, visit.at);
      if (url.searchParams.get('summary') === 'true') return { status: true, totalVisitors: last.size };
      const visitors = [...last].sort((a, b) => b[1] - a[1]).map(([id, at]) => {
        const user = users.get(id);
        return { userId: id, name: user.name, image: user.image || '', visitedAt: new Date(at).toISOString() };
      });
      return { status: true, totalVisitors: visitors.length, visitors };
    },
  };
};
