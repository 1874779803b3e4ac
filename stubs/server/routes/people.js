// People: public profiles and their extras, follows, profile edits, user search and its history,
// posts and videos, and the ranking by points spent.
'use strict';

const PAGE_MAX = 50;
const IMAGE_TYPES = ['image/jpeg', 'image/png', 'image/webp'];

module.exports = (context) => {
  const { users, objectId, fail, unauthenticated } = context;
  // Follows are shared with any module that reads them: follower id -> Set of followed user ids.
  const follows = context.follows || (context.follows = new Map());
  const history = new Map(); // user id -> [{ _id, searchedUserId }], newest first
  const posts = []; // { _id, userId, caption, image, video, createdAt }, oldest first

  const following = (id) => follows.get(id) || new Set();
  /** Keeps both users' follow counts (the fields the account shows) in step with the follows. */
  const count = (user) => {
    user.following = following(user._id).size;
    user.followers = [...follows.values()].filter((set) => set.has(user._id)).length;
  };
  const person = (user) => ({ userId: user._id, name: user.name || '', username: user.username || '', image: user.image || '', avatarFrameImage: user.avatarFrameImage || '' });
  const agencyOf = ({ _id, agencyId }, agencies = context.agencies || new Map()) => agencies.get(agencyId) || [...agencies.values()].find((agency) => agency.ownerId === _id);
  /** A page of one user's posts (video false) or videos (video true), newest first. */
  const media = (video) => (req, url, json, me) => {
    if (!me) return unauthenticated;
    const page = context.page(url);
    if (!page || !users.has(url.searchParams.get('userId'))) return fail(400, 'INVALID_REQUEST', 'Invalid page');
    const user = users.get(url.searchParams.get('userId'));
    const shown = posts.filter((post) => post.userId === user._id && post.video === video).reverse().slice(page.start, page.start + page.limit);
    return { status: true, post: shown.map((post) => ({ ...post, name: user.name || '', userImage: user.image || '' })) };
  };

  context.dropFollows = (a, b) => {
    following(a._id).delete(b._id);
    following(b._id).delete(a._id);
    count(a); count(b);
  };

  return {
    /** Another user's public profile, with whether the caller follows them. */
    'GET /api/user/guestProfile': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const user = users.get(url.searchParams.get('targetId'));
      if (!user) return fail(404, 'USER_NOT_FOUND', 'User not found');
      count(user);
      return { status: true, user: { ...person(user), bio: user.bio || '', followers: user.followers, following: user.following, isFollow: following(me._id).has(user._id) } };
    },

    /** What the profile card shows: status, bio, VIP tier, agency, and the latest gifts received (routes/gifts.js). */
    'GET /api/user/profileExtras': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const user = users.get(url.searchParams.get('targetId'));
      if (!user) return fail(404, 'USER_NOT_FOUND', 'User not found');
      const agency = agencyOf(user);
      const received = context.giftsReceived ? context.giftsReceived(user).slice(0, 5) : [];
      return {
        status: true,
        profile: { name: user.name || '', profileStatus: user.profileStatus || '', bio: user.bio || '', voiceIntro: user.voiceIntro || '',
          vip: { level: user.vip && Number(user.vip.level) || 0 }, agency: agency ? { id: agency.id, name: agency.name, symbol: agency.symbol } : null },
        gifts: received.map((gift) => ({ name: gift.name, nameAr: gift.nameAr, image: gift.image })),
      };
    },

    /** Follows (follow true) or unfollows another user. */
    'POST /api/social/follow': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const target = users.get(json.targetId);
      if (!target || target === me || typeof json.follow !== 'boolean') return fail(400, 'INVALID_REQUEST', 'Invalid follow');
      const mine = following(me._id);
      if (json.follow) mine.add(target._id); else mine.delete(target._id);
      follows.set(me._id, mine);
      count(me); count(target);
      return { status: true, isFollow: json.follow, followers: target.followers };
    },

    /** Whom a user follows (type 1) or who follows them (type 2). */
    'GET /api/social/follows': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const user = users.get(url.searchParams.get('userId')), type = url.searchParams.get('type');
      if (!user || !['1', '2'].includes(type)) return fail(400, 'INVALID_REQUEST', 'Invalid list');
      const ids = type === '1' ? [...following(user._id)] : [...follows].filter(([, set]) => set.has(user._id)).map(([id]) => id);
      return { status: true, users: ids.filter((id) => users.has(id)).map((id) => person(users.get(id))) };
    },

    /** Saves the caller's profile from a multipart form; a new image or coverImage file part is kept as an upload. */
    'POST /api/user/update': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.userId !== me._id) return fail(403, 'FORBIDDEN', 'Not your account');
      const name = String(json.name || '').trim(), username = String(json.username || '').trim(), bio = String(json.bio || '').trim();
      const age = Number(json.age), gender = String(json.gender || '').toLowerCase();
      if (!name || name.length > 60 || bio.length > 300 || !Number.isInteger(age) || age < 18 || age > 120 || !['male', 'female'].includes(gender)
        || (username !== (me.username || '') && !/^[\p{L}\p{N}_.]{3,32}$/u.test(username))) return fail(400, 'INVALID_PROFILE', 'Check the profile details');
      if ([...users.values()].some((user) => user !== me && (user.username || '').toLowerCase() === username.toLowerCase())) return fail(409, 'USERNAME_TAKEN', 'This username is already in use');
      if (['male', 'female'].includes(me.gender) && me.gender !== gender) return fail(409, 'GENDER_LOCKED', 'Gender cannot be changed');
      for (const key of ['image', 'coverImage']) {
        const part = json[key];
        if (part !== undefined && (typeof part !== 'object' || !IMAGE_TYPES.includes(part.contentType) || !part.data.length || part.data.length > 6 * 1024 * 1024)) {
          return fail(400, 'INVALID_IMAGE', 'Choose a JPG, PNG or WebP image under 6 MB');
        }
      }
      Object.assign(me, { name, username, bio, age, gender });
      if (json.image) me.image = context.keepUpload(json.image);
      if (json.coverImage) me.coverImage = context.keepUpload(json.coverImage);
      return { status: true, message: 'Profile updated', user: me };
    },

    /** Users other than the caller whose name or username holds the value. */
    'POST /api/user/search': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const value = String(json.value || '').trim().toLowerCase(), start = Number(json.start), limit = Number(json.limit);
      if (json.userId !== me._id || !value || !Number.isInteger(start) || start < 0 || !Number.isInteger(limit) || limit < 1 || limit > PAGE_MAX) {
        return fail(400, 'INVALID_REQUEST', 'Invalid search');
      }
      const found = [...users.values()].filter((user) => user !== me && ((user.name || '') + ' ' + (user.username || '')).toLowerCase().includes(value));
      return { status: true, user: found.slice(start, start + limit).map(person) };
    },

    /** Records that the caller opened a user found by a search; an earlier entry for the same user moves to the top. */
    'POST /api/user/searchHistory': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.userId !== me._id || !users.has(json.searchedUserId)) return fail(400, 'INVALID_REQUEST', 'Unknown user');
      const entries = (history.get(me._id) || []).filter((entry) => entry.searchedUserId !== json.searchedUserId);
      entries.unshift({ _id: objectId(), searchedUserId: json.searchedUserId });
      history.set(me._id, entries);
      return { status: true };
    },

    /** The caller's search history, newest first, by page (from 1). */
    'GET /api/user/searchHistory': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const page = Number(url.searchParams.get('page')), limit = Number(url.searchParams.get('limit'));
      if (url.searchParams.get('userId') !== me._id || !Number.isInteger(page) || page < 1 || !Number.isInteger(limit) || limit < 1 || limit > PAGE_MAX) {
        return fail(400, 'INVALID_REQUEST', 'Invalid page');
      }
      const entries = (history.get(me._id) || []).filter((entry) => users.has(entry.searchedUserId));
      return { status: true, data: entries.slice((page - 1) * limit, page * limit).map((entry) => ({ _id: entry._id, searchedUser: person(users.get(entry.searchedUserId)) })) };
    },

    /** Deletes one entry of the caller's search history (id), or all of it. */
    'DELETE /api/user/searchHistory': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (url.searchParams.get('userId') !== me._id) return fail(403, 'FORBIDDEN', 'Not your history');
      const id = url.searchParams.get('id');
      history.set(me._id, id ? (history.get(me._id) || []).filter((entry) => entry._id !== id) : []);
      return { status: true };
    },

    'GET /api/post/user': media(false),
    'GET /api/relite/user': media(true),

    /** Back office (no app call: uploading posts is not in the app): adds a post, or a video with video true. */
    'POST /api/backoffice/posts': (req, url, json) => {
      if (!users.has(json.userId) || typeof json.caption !== 'string' || !json.caption.trim()) return fail(400, 'INVALID_POST', 'User and caption are required');
      const post = { _id: objectId(), userId: json.userId, caption: json.caption.trim(), image: json.image || '', video: json.video === true, createdAt: new Date().toISOString() };
      posts.push(post);
      return { status: true, post };
    },

    /** The ranking: users who have spent points, most first. */
    'GET /api/social/leaderboard': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const ranked = [...users.values()].filter((user) => user.spentCoin > 0).sort((a, b) => b.spentCoin - a.spentCoin).slice(0, PAGE_MAX);
      return { status: true, users: ranked.map((user) => ({ ...person(user), spentCoin: user.spentCoin })) };
    },
  };
};
