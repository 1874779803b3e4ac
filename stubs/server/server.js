// Stand-in for the app's backend, which cannot be had: a small working replacement that keeps its
// data in memory and computes every answer from the requests. It serves HTTPS for every *.example
// name the app uses (the JVM maps them to 127.0.0.1 through a hosts file).
// Usage: node server.js --cert cert.pem --key key.pem [--port 443] [--host 127.0.0.1]
'use strict';
const https = require('https');
const fs = require('fs');
const crypto = require('crypto');

const args = process.argv.slice(2).reduce((all, value, i, list) => (value.startsWith('--') ? { ...all, [value.slice(2)]: list[i + 1] } : all), {});
const port = Number(args.port || 443);

const { Server: SocketServer } = require('socket.io');
const ledger = require('./ledger');

const users = new Map(); // id -> user
const byUid = new Map(); // Firebase uid -> id

const objectId = () => crypto.randomBytes(12).toString('hex');

/** The Firebase uid and phone of the auth stand-in's token "roomly-stub-token:<uid>:<phone>", or null. */
function identity(req) {
  const match = /^Bearer roomly-stub-token:([A-Za-z0-9]+):(\+[0-9]{8,15})$/.exec(req.headers.authorization || '');
  return match && { uid: match[1], phone: match[2] };
}

function signedInUser(req) {
  const who = identity(req);
  return who && byUid.has(who.uid) ? users.get(byUid.get(who.uid)) : null;
}

const uploads = new Map(); // id -> { type, data }
/** Keeps an uploaded file part and gives the path it is served back at, relative to an API base ("uploads/<id>"). */
function keepUpload(part) {
  const id = objectId();
  uploads.set(id, { type: part.contentType || 'application/octet-stream', data: part.data });
  return 'uploads/' + id;
}

// Shared by the route modules in ./routes: each exports (context) => { 'METHOD /api/path': handler } and may
// add socket.io events as 'SOCKET event': (me, payload, ack, socket) => {}; emitTo(userId, event, data) reaches
// every connection of a user.
// fail(status, code, message) and unauthenticated are the error answers every module gives.
const fail = (status, code, message) => [status, { status: false, code, message }];
const unauthenticated = fail(401, 'UNAUTHENTICATED', 'Sign in again');
/** The start (0 unless given) and limit (1 to 50, 20 unless given) of a list's query, or null when either is invalid. */
const page = (url) => {
  const start = Number(url.searchParams.get('start') || 0), limit = Number(url.searchParams.get('limit') || 20);
  return Number.isInteger(start) && start >= 0 && Number.isInteger(limit) && limit >= 1 && limit <= 50 ? { start, limit } : null;
};
const context = { users, byUid, objectId, identity, signedInUser, keepUpload, uploads, fail, unauthenticated, page };
context.ledger = ledger(context);
const routes = {
  'GET /api/social/loginOptions': () => ({ status: true, sms: true }),

  /** Finds or creates the user of the signed-in phone; a new one gets the next public account number (uniqueId). */
  'POST /api/user/login': (req) => {
    const who = identity(req);
    if (!who) return unauthenticated;
    let user = signedInUser(req);
    if (!user) {
      user = { _id: objectId(), uniqueId: String(10000001 + byUid.size), name: 'User ' + who.phone.slice(-4), phone: who.phone };
      users.set(user._id, user);
      context.ledger.sync(user);
      byUid.set(who.uid, user._id);
    }
    return { status: true, message: 'Signed in', user };
  },

  'GET /api/user': (req, url) => {
    if (!signedInUser(req)) return unauthenticated;
    const user = users.get(url.searchParams.get('userId'));
    return user ? { status: true, user } : [404, { status: false, code: 'USER_NOT_FOUND', message: 'User not found' }];
  },

  /** Back office (no app call): credits (or, negative, debits) a user's points or earnings as one ledger move. */
  'POST /api/backoffice/credit': (req, url, json) => {
    const user = users.get(json.userId);
    const done = user && context.ledger.move(user, { kind: json.kind || 'backoffice', note: json.note, paid: json.paid, promotional: json.promotional, earnings: json.earnings });
    return done ? { status: true, user } : [400, { status: false, code: 'INVALID_CREDIT', message: 'Unknown user or balance below zero' }];
  },
};

for (const file of fs.existsSync(__dirname + '/routes') ? fs.readdirSync(__dirname + '/routes').sort() : []) Object.assign(routes, require('./routes/' + file)(context));

/**
 * The parts of a multipart/form-data body: text parts as strings, file parts (those with a filename) as
 * { filename, contentType, data }. Null when the body does not follow the boundary.
 */
function multipart(body, boundary) {
  const parts = {}, delimiter = Buffer.from('--' + boundary);
  let at = body.indexOf(delimiter);
  if (at < 0) return null;
  while (true) {
    at += delimiter.length;
    if (body.slice(at, at + 2).toString() === '--') return parts;
    const headEnd = body.indexOf('\r\n\r\n', at);
    const next = body.indexOf(delimiter, headEnd);
    if (headEnd < 0 || next < 0) return null;
    const head = body.slice(at, headEnd).toString('utf8');
    const data = body.slice(headEnd + 4, next - 2); // the part ends with CRLF before the delimiter
    const name = /name="([^"]*)"/i.exec(head), filename = /filename="([^"]*)"/i.exec(head), type = /content-type:\s*([^\r\n;]+)/i.exec(head);
    if (name) parts[name[1]] = filename ? { filename: filename[1], contentType: type ? type[1].trim() : '', data } : data.toString('utf8');
    at = next;
  }
}

function handle(req, res, body) {
  const url = new URL(req.url, 'https://' + (req.headers.host || 'app.example'));
  const upload = /^\/api\/(?:storage\/)?uploads\/([0-9a-f]{24})$/.exec(url.pathname);
  if (req.method === 'GET' && upload && uploads.has(upload[1])) {
    res.writeHead(200, { 'Content-Type': uploads.get(upload[1]).type });
    return res.end(uploads.get(upload[1]).data);
  }
  const route = routes[req.method + ' ' + url.pathname];
  const boundary = /^multipart\/form-data;.*boundary="?([^";]+)"?/i.exec(req.headers['content-type'] || '');
  let json = {};
  if (boundary) json = multipart(body, boundary[1]);
  else try { json = body.length ? JSON.parse(body.toString('utf8')) : {}; } catch (e) { json = null; }
  let answer = json === null ? [400, { status: false, code: 'INVALID_JSON' }]
    : route ? route(req, url, json, signedInUser(req)) : [404, { status: false, code: 'NOT_FOUND', message: 'No route ' + url.pathname }];
  if (!Array.isArray(answer)) answer = [200, answer];
  // A route may answer with a stored file ({ type, data }) instead of JSON; a text answer is a web page (the portals).
  if (answer[1] && Buffer.isBuffer(answer[1].data)) return res.writeHead(answer[0], { 'Content-Type': answer[1].type }).end(answer[1].data);
  res.writeHead(answer[0], { 'Content-Type': typeof answer[1] === 'string' ? 'text/html; charset=utf-8' : 'application/json' });
  res.end(typeof answer[1] === 'string' ? answer[1] : JSON.stringify(answer[1]));
}

const server = https.createServer({ cert: fs.readFileSync(args.cert), key: fs.readFileSync(args.key) }, (req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => handle(req, res, Buffer.concat(chunks)));
});

// socket.io on the API origin, signed in by the same token as the API; each connection joins the room "user:<id>".
const io = context.io = new SocketServer(server);
context.emitTo = (userId, event, data) => io.to('user:' + userId).emit(event, data);
io.use((socket, next) => {
  const req = socket.request;
  const me = signedInUser(req);
  if (!me) return next(new Error('UNAUTHENTICATED'));
  socket.data.userId = me._id;
  next();
});
io.on('connection', (socket) => {
  socket.join('user:' + socket.data.userId);
  socket.onAny((event, ...args) => {
    const handler = routes['SOCKET ' + event];
    if (!handler) return;
    const ack = typeof args[args.length - 1] === 'function' ? args.pop() : () => {};
    handler(users.get(socket.data.userId), args[0], ack, socket);
  });
});
const host = args.host || '127.0.0.1';
server.listen(port, host, () => console.log('server stand-in listening on ' + host + ':' + port));
