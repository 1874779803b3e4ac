// Support tickets (SupportCenterActivity): each user's requests, created once per requestId (a resend answers the
// ticket already made), listed newest first and shown by id or by requestId.
'use strict';

const TOPICS = ['general', 'account', 'room', 'video', 'balance', 'safety', 'account_deletion'];
const PAGE = 20;
const DAILY_LIMIT = 10; // requests per user in 24 hours
const DAY = 24 * 60 * 60 * 1000;
const unavailable = [404, { status: false, code: 'TICKET_UNAVAILABLE', message: 'Request unavailable' }];

module.exports = ({ objectId, unauthenticated }) => {
  const tickets = []; // { _id, userId, requestId, message, contact, category, image?, solved, reply?, createdAt }, oldest first

  const mine = (me) => tickets.filter((ticket) => ticket.userId === me._id);
  const images = new Map(); // ticket id -> { type, data }: a request's picture, shown to its sender alone

  return {
    /** Multipart: message (10-4000 characters), contact, category (a topic), requestId (a UUID) and an optional image file. */
    'POST /api/complain/create': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const { message, contact = '', category, requestId } = json;
      if (typeof message !== 'string' || message.trim().length < 10 || message.length > 4000 || typeof contact !== 'string' || contact.length > 200
        || !TOPICS.includes(category) || !/^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$/i.test(requestId || '')) {
        return [400, { status: false, code: 'INVALID_TICKET', message: 'Check the request details' }];
      }
      const earlier = mine(me).find((ticket) => ticket.requestId === requestId);
      if (earlier) return { status: true, complain: earlier };
      if (mine(me).filter((ticket) => Date.now() - Date.parse(ticket.createdAt) < DAY).length >= DAILY_LIMIT) {
        return [429, { status: false, code: 'TICKET_LIMIT', message: 'Too many requests today' }];
      }
      const ticket = { _id: objectId(), userId: me._id, requestId, message, contact, category, solved: false, createdAt: new Date().toISOString() };
      if (json.image && typeof json.image === 'object') {
        images.set(ticket._id, { type: json.image.contentType || 'application/octet-stream', data: json.image.data });
        ticket.image = 'complain/media?id=' + ticket._id;
      }
      tickets.push(ticket);
      return { status: true, complain: ticket };
    },

    /** The caller's requests, newest first, PAGE a page from page=1. */
    'GET /api/complain/userList': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const page = Number(url.searchParams.get('page') || 1);
      if (!Number.isInteger(page) || page < 1) return [400, { status: false, code: 'INVALID_PAGE', message: 'Invalid page' }];
      const all = mine(me).reverse();
      return { status: true, page, complain: all.slice((page - 1) * PAGE, page * PAGE), hasMore: all.length > page * PAGE };
    },

    /** The picture of one of the caller's requests (the app loads it with its token, as private media). */
    'GET /api/complain/media': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const id = url.searchParams.get('id');
      return mine(me).some((t) => t._id === id) && images.has(id) ? images.get(id) : unavailable;
    },

    /** One of the caller's requests, by id or by the requestId it was sent with. */
    'GET /api/complain/detail': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const id = url.searchParams.get('id'), requestId = url.searchParams.get('requestId');
      const ticket = mine(me).find((t) => (id ? t._id === id : t.requestId === requestId));
      return ticket ? { status: true, complain: ticket } : unavailable;
    },
  };
};
