// Discover tab: the people online now, a page at a time, and the featured events of agencies.
'use strict';

const PAGE = 20; // people per page
const ONLINE_MS = 5 * 60 * 1000; // a user seen within this time counts as online

module.exports = (context) => {
  const { users, objectId, unauthenticated } = context;
  // Agencies are opened by the back office (an approved agency request); kept on the context so other modules share them.
  const agencies = context.agencies = context.agencies || new Map(); // id -> { id, code (digits), name, symbol, ownerId, events: [{ title, startsAt, body }] }

  /** A person as the Discover list shows them: the level is the number of its name ("Level 3" gives "3"); "vip" is left out below level 1. */
  const person = (user) => {
    const vip = user.vip && Number(user.vip.level) > 0 ? { level: Number(user.vip.level) } : undefined;
    return {
      id: user._id, name: user.name || '', verified: !!user.verified, status: user.profileStatus || '', bio: user.bio || '',
      isHost: !!user.isHost, country: user.country || '', level: user.level && user.level.name ? String(user.level.name).replace(/^level\s+/i, '') : '',
      image: user.image || '', frame: user.avatarFrameImage || '', ...(vip && { vip }),
    };
  };

  return {
    /** Everyone else seen recently, ordered by id; "after" is the last id of the previous page, "next" is "" on the last page. */
    'GET /api/social/discover': (req, url, json, me) => {
      if (!me) return unauthenticated;
      me.seenAt = Date.now();
      const after = url.searchParams.get('after');
      if (after !== null && !/^[0-9a-f]{24}$/.test(after)) return [400, { status: false, code: 'INVALID_CURSOR', message: 'Invalid cursor' }];
      const online = [...users.values()]
        .filter((user) => user !== me && Date.now() - (user.seenAt || 0) < ONLINE_MS && (after === null || user._id > after))
        .sort((a, b) => (a._id < b._id ? -1 : 1));
      const page = online.slice(0, PAGE);
      return { status: true, users: page.map(person), next: online.length > PAGE ? page[PAGE - 1]._id : '' };
    },

    /** The upcoming events of agencies whose owner is a user, soonest first. */
    'GET /api/social/agencyPromotions': (req, url, json, me) => {
      if (!me) return unauthenticated;
      me.seenAt = Date.now();
      const promotions = [];
      for (const agency of agencies.values()) {
        if (!users.has(agency.ownerId)) continue;
        for (const event of agency.events) if (Date.parse(event.startsAt) > Date.now()) {
          promotions.push({ title: event.title, startsAt: event.startsAt, agency: { id: agency.id, symbol: agency.symbol, name: agency.name } });
        }
      }
      promotions.sort((a, b) => Date.parse(a.startsAt) - Date.parse(b.startsAt));
      return { status: true, promotions };
    },

    /** Back office (no app call): opens an agency for a user's approved request, with its scheduled events. */
    'POST /api/backoffice/agencies': (req, url, json) => {
      const events = Array.isArray(json.events) ? json.events : [];
      if (!users.has(json.ownerId) || typeof json.name !== 'string' || !json.name.trim() || typeof json.symbol !== 'string'
        || events.some((event) => typeof event.title !== 'string' || !event.title.trim() || Number.isNaN(Date.parse(event.startsAt)))) {
        return [400, { status: false, code: 'INVALID_AGENCY', message: 'Owner, name, symbol and dated events are required' }];
      }
      const agency = { id: objectId(), code: String(100001 + agencies.size), name: json.name.trim(), symbol: json.symbol, ownerId: json.ownerId,
        events: events.map((event) => ({ title: event.title.trim(), startsAt: new Date(event.startsAt).toISOString(), body: event.body || '' })) };
      agencies.set(agency.id, agency);
      Object.assign(users.get(json.ownerId), { ownedAgencyId: agency.id, isAgency: true });
      return { status: true, agency };
    },
  };
};
