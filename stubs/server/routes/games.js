// Standalone games (GameTicketLauncher, StandaloneGamesActivity, the room's game list): one-time tickets for the games
// that the app settings (context.settings: standaloneGamesEnabled, game[]) offer, the plain game page on games.example
// that takes a ticket's code once, and the win notices (GameWinNotices) that every connected app gets over socket.io as
// "gameWin". The games themselves are the games operator's, which cannot be had: back-office routes stand for its
// tools (which games are offered, a settled win to announce).
'use strict';

const crypto = require('crypto');

const TITLES = { teenpatti: 'Teen Patti', roulettecasino: 'Roulette', ferrywheel: 'Wheel' };
const TICKET_MS = 60 * 1000; // a ticket's code opens the game within a minute, once
const NEWS_MS = 30 * 1000; // a win is announced for half a minute after it happened
const ALIASES = { teenpatti: 'teenpatti', roulettecasino: 'roulettecasino', roulette: 'roulettecasino', casino: 'roulettecasino',
  ferrywheel: 'ferrywheel', ferry: 'ferrywheel' };
/** The game of a settings name, as the app resolves it ("Teen Patti" is teenpatti), or undefined. */
const gameOf = (name) => ALIASES[String(name || '').trim().toLowerCase().replace(/[\s_-]/g, '')];

/** The game page: it takes the code from its address once, drops it from the address and shows the player. */
const page = (game) => '<!doctype html><html lang="en"><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
  + '<title>' + TITLES[game] + '</title><h1>' + TITLES[game] + '</h1><p id="state">Opening the game…</p><script>'
  + 'const code = (/^#code=([a-f0-9]{64})$/.exec(location.hash) || [])[1]; history.replaceState(null, "", location.pathname);'
  + 'fetch("/api/standalone-games/session", { method: "POST", headers: { "Content-Type": "application/json" }, body: JSON.stringify({ code }) })'
  + '.then((r) => r.json()).then((b) => { document.getElementById("state").textContent = b.status'
  + ' ? "Playing as " + b.name + " · " + b.points + " points" : b.message; });</script></html>';

module.exports = (context) => {
  const { users, ledger, objectId, fail, unauthenticated } = context;
  const tickets = new Map(); // code -> { userId, game, expiresAt }
  const settings = () => context.settings || {};
  const offered = (game) => settings().standaloneGamesEnabled && (settings().game || []).some((g) => gameOf(g.name) === game && g.isActive !== false);

  const routes = {
    /** A one-time ticket for an offered game: the game page's address with its code. */
    'POST /api/standalone-games/issue': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (!TITLES[json.game] || !offered(json.game)) return fail(403, 'GAME_UNAVAILABLE', 'This game is not available');
      const code = crypto.randomBytes(32).toString('hex');
      tickets.set(code, { userId: me._id, game: json.game, expiresAt: Date.now() + TICKET_MS });
      return { status: true, url: 'https://games.example/api/standalone-games/ui/' + json.game + '/#code=' + code };
    },

    /** The game page's session: a ticket's code is taken once, within its minute. */
    'POST /api/standalone-games/session': (req, url, json) => {
      const ticket = tickets.get(json.code);
      tickets.delete(json.code);
      if (!ticket || ticket.expiresAt < Date.now()) return fail(403, 'TICKET_USED', 'This game link was used or has expired');
      const user = users.get(ticket.userId);
      return { status: true, game: ticket.game, name: user.name, points: ledger.balance(user).available };
    },

    /** Back office (no app call): the games the settings offer, [{ name, isActive? }], and whether games are on. */
    'POST /api/backoffice/games': (req, url, json) => {
      if (!context.settings || !Array.isArray(json.game)) return fail(400, 'INVALID_GAMES', 'A list of games is needed');
      Object.assign(context.settings, { standaloneGamesEnabled: json.enabled === true, game: json.game.map((g) => ({ name: String(g.name), isActive: g.isActive })) });
      return { status: true, setting: context.settings };
    },

    /** Back office (no app call): a win the game settled at `at` (now when absent); everyone connected hears of it. */
    'POST /api/backoffice/gameWin': (req, url, json) => {
      const user = users.get(json.userId);
      if (!user || !TITLES[json.game] || !['big', 'major', 'super'].includes(json.tier) || !(json.points > 0)) return fail(400, 'INVALID_WIN', 'Unknown user, game, tier or points');
      const notice = { id: objectId(), tier: json.tier, game: json.game, points: json.points, expiresAt: (json.at || Date.now()) + NEWS_MS, userName: user.name };
      context.io.emit('gameWin', notice);
      return { status: true, notice };
    },
  };
  for (const game of Object.keys(TITLES)) routes['GET /api/standalone-games/ui/' + game + '/'] = () => page(game);
  return routes;
};
