// Agencies for hosts and their owners (AgencyCenterActivity): the own dashboard, finding a team by its numeric
// code, asking to join (the owner approves; the back office stands in for the owner's portal), cancelling, leaving,
// an agency's public page, and the host and agency portal pages. The agencies are those of routes/discover.js
// (context.agencies); a member's agency is user.agencyId.
'use strict';

const DAY = 24 * 60 * 60 * 1000;
const HOST_PERCENT = 70, AGENCY_PERCENT = 10; // of eligible paid services; the agency's share comes from the platform's
const AGENCY_MINIMUM = 10, STANDARD_MINIMUM = 50; // withdrawal minimums in US dollars, with and without a team

module.exports = (context) => {
  const { users, objectId, fail, unauthenticated } = context;
  const changed = fail(409, 'AGENCY_MEMBERSHIP_CHANGED', 'Your agency membership changed');
  const agencies = () => context.agencies || new Map();
  const joins = new Map(); // id -> { _id, userId, agencyId, status: pending|cancelled|approved|declined }
  const answered = new Map(); // userId:requestId -> answer, so a resent request is applied once

  const brief = (agency) => ({ id: agency.id, name: agency.name, symbol: agency.symbol });
  const members = (agency) => [...users.values()].filter((user) => user.agencyId === agency.id);
  const upcoming = (agency) => agency.events.filter((event) => Date.parse(event.startsAt) > Date.now());
  /** A user's withdrawal minimum in US dollars: lower for an agency's member (routes/social.js reads it). */
  context.withdrawalMinimumUSD = (user) => (agencies().get(user.agencyId) ? AGENCY_MINIMUM : STANDARD_MINIMUM);
  const pendingOf = (user) => [...joins.values()].find((join) => join.userId === user._id && join.status === 'pending');
  /** A user's hosting minutes per UTC day since a time (routes/wallet.js). */
  const hostingDays = (user, since) => context.presenceDays(user, since, Infinity, true, Infinity);
  /** The owner's view of the team over the last 7 days; active: 30 hosting minutes or more, on 2 days or more. */
  function summary(agency) {
    const team = members(agency), since = Date.now() - 7 * DAY;
    const days = team.map((user) => hostingDays(user, since));
    return { name: agency.name, memberCount: team.length, hostingMinutes: days.flat().reduce((a, b) => a + b, 0),
      activeHosts: days.filter((d) => d.length >= 2 && d.reduce((a, b) => a + b, 0) >= 30).length, hostPercent: HOST_PERCENT, agencyPercent: AGENCY_PERCENT };
  }
  /** Runs a durable request once per requestId; a resend gets the first answer. */
  function once(me, json, apply) {
    const key = me._id + ':' + json.requestId;
    if (typeof json.requestId !== 'string' || !json.requestId) return fail(400, 'INVALID_REQUEST', 'A request id is required');
    if (!answered.has(key)) answered.set(key, apply());
    return answered.get(key);
  }
  const portal = (kind) => (req, url) => {
    const ar = url.searchParams.get('lang') === 'ar';
    const title = kind === 'agency' ? (ar ? 'مركز الوكالة' : 'Agency center') : (ar ? 'مركز المضيفين' : 'Host center');
    return '<!doctype html><html lang="' + (ar ? 'ar" dir="rtl' : 'en') + '"><meta charset="utf-8"><title>' + title + '</title><h1>' + title + '</h1></html>';
  };

  return {
    /** The caller's terms, team, pending request and, for an owner, the agency they manage. */
    'GET /api/social/myAgency': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const agency = agencies().get(me.agencyId), pending = pendingOf(me), owned = agencies().get(me.ownedAgencyId);
      return { status: true,
        policy: { hostPercent: HOST_PERCENT, minimumUSD: agency ? AGENCY_MINIMUM : STANDARD_MINIMUM, standardMinimumUSD: STANDARD_MINIMUM, agencyBenefit: !!agency },
        agency: agency ? brief(agency) : null,
        pendingJoin: pending ? { _id: pending._id, agency: brief(agencies().get(pending.agencyId)) } : null,
        canJoin: !!me.isHostAccount && !agency && !pending,
        ownedAgencyId: owned ? owned.id : '', ownerSummary: owned ? summary(owned) : null,
        coaching: agency ? upcoming(agency) : [] };
    },

    'GET /api/social/agencyByCode': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const code = url.searchParams.get('code') || '';
      const agency = /^[0-9]{1,12}$/.test(code) && [...agencies().values()].find((a) => a.code === code);
      return agency ? { status: true, agency: brief(agency) } : fail(404, 'AGENCY_NOT_FOUND', 'No agency has this code');
    },

    /** A host asks to join an agency; its owner approves. */
    'POST /api/social/joinAgency': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return once(me, json, () => {
        if (!me.isHostAccount) return fail(403, 'HOST_REQUIRED', 'Only hosts join agencies');
        if (!agencies().has(json.agencyId)) return fail(404, 'INVALID_AGENCY', 'Unknown agency');
        if (me.agencyId || pendingOf(me)) return changed;
        const join = { _id: objectId(), userId: me._id, agencyId: json.agencyId, status: 'pending' };
        joins.set(join._id, join);
        return { status: true, pendingJoin: { _id: join._id, agency: brief(agencies().get(join.agencyId)) } };
      });
    },

    'POST /api/social/cancelAgencyJoin': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return once(me, json, () => {
        const join = joins.get(json.id);
        if (!join || join.userId !== me._id || join.status !== 'pending') return changed;
        join.status = 'cancelled';
        return { status: true };
      });
    },

    'POST /api/social/leaveAgency': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return once(me, json, () => {
        if (!me.agencyId || me.agencyId !== json.agencyId) return changed;
        delete me.agencyId;
        return { status: true };
      });
    },

    /** An agency's public page: its identity, upcoming events and hosts. */
    'GET /api/social/agencyPage': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const agency = agencies().get(url.searchParams.get('agencyId'));
      if (!agency) return fail(404, 'AGENCY_NOT_FOUND', 'Unknown agency');
      const team = members(agency);
      return { status: true, agency: { ...brief(agency), code: agency.code, ownerId: agency.ownerId, tier: 1 + Math.floor(team.length / 5),
        description: agency.description || '', theme: agency.theme || '', logo: agency.logo || '', roomTitle: agency.roomTitle || agency.name },
      events: upcoming(agency), hosts: team.map((user) => ({ id: user._id, name: user.name || '', image: user.image || '' })) };
    },

    /** Back office (no app call), for the owner's portal: approves (approved: true) or declines a pending join. */
    'POST /api/backoffice/agencyJoins': (req, url, json) => {
      const join = joins.get(json.id);
      if (!join || join.status !== 'pending') return fail(400, 'INVALID_JOIN', 'No such pending request');
      join.status = json.approved === true ? 'approved' : 'declined';
      if (join.status === 'approved') users.get(join.userId).agencyId = join.agencyId;
      return { status: true, join };
    },

    'GET /portal/host': portal('host'),
    'GET /portal/agency': portal('agency'),
  };
};
