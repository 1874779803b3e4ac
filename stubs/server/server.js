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

// Shared by the route modules in ./routes: each exports (context) => { 'METHOD /api/path': handler }.
const context = { users, byUid, objectId, identity, signedInUser };
const routes = {
  'GET /api/social/loginOptions': () => ({ status: true, sms: true }),

  /** Finds or creates the user of the signed-in phone. */
  'POST /api/user/login': (req) => {
    const who = identity(req);
    if (!who) return [401, { status: false, code: 'UNAUTHENTICATED', message: 'Sign in again' }];
    let user = signedInUser(req);
    if (!user) {
      user = { _id: objectId(), name: 'User ' + who.phone.slice(-4), phone: who.phone, diamond: 0 };
      users.set(user._id, user);
      byUid.set(who.uid, user._id);
    }
    return { status: true, message: 'Signed in', user };
  },

  'GET /api/user': (req, url) => {
    if (!signedInUser(req)) return [401, { status: false, code: 'UNAUTHENTICATED', message: 'Sign in again' }];
    const user = users.get(url.searchParams.get('userId'));
    return user ? { status: true, user } : [404, { status: false, code: 'USER_NOT_FOUND', message: 'User not found' }];
  },
};

for (const file of fs.existsSync(__dirname + '/routes') ? fs.readdirSync(__dirname + '/routes').sort() : []) Object.assign(routes, require('./routes/' + file)(context));

function handle(req, res, body) {
  const url = new URL(req.url, 'https://' + (req.headers.host || 'app.example'));
  const route = routes[req.method + ' ' + url.pathname];
  let json = {};
  try { json = body.length ? JSON.parse(body) : {}; } catch (e) { json = null; }
  let answer = json === null ? [400, { status: false, code: 'INVALID_JSON' }]
    : route ? route(req, url, json, signedInUser(req)) : [404, { status: false, code: 'NOT_FOUND', message: 'No route ' + url.pathname }];
  if (!Array.isArray(answer)) answer = [200, answer];
  res.writeHead(answer[0], { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(answer[1]));
}

const server = https.createServer({ cert: fs.readFileSync(args.cert), key: fs.readFileSync(args.key) }, (req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => handle(req, res, Buffer.concat(chunks).toString('utf8')));
});
const host = args.host || '127.0.0.1';
server.listen(port, host, () => console.log('server stand-in listening on ' + host + ':' + port));
