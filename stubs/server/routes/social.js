// The screens of SocialFeatureActivity: photo verification (a selfie sent with consent, then pending until the
// back office reviews it), the private photo archive (each user's photos with their review state; photo sales
// are paused, so no one but its owner views a photo), photo reports, and a host's receiving accounts and payout
// requests, which hold earnings through the ledger until they are reviewed.
'use strict';

const METHODS = ['usdt_bnb', 'sham_cash'];
const BNB_ADDRESS = /^0x[0-9a-fA-F]{40}$/;
const text = (value) => (typeof value === 'string' ? value.trim() : '');

module.exports = (context) => {
  const { users, objectId, ledger, fail, unauthenticated } = context;
  const verifications = new Map(); // userId -> { state: pending|rejected, reason, evidence: { type, data }, at }
  const photos = []; // { _id, userId, caption, price, state: pending|hidden|available, type, data }, oldest first
  const reports = []; // { _id, photoId, reporterId, reason, at }
  const accounts = new Map(); // userId -> Map of method -> { method, beneficiary, destination }
  const payouts = new Map(); // userId:requestId -> the answer of a payout request that was recorded

  const follows = (a, b) => ((context.follows && context.follows.get(a)) || new Set()).has(b);
  const accountsOf = (user) => accounts.get(user._id) || new Map();
  const photo = (url) => photos.find((item) => item._id === url.searchParams.get('id'));
  /** A photo as the archive lists it to me: its state only to its owner; sales are paused, so only the owner views it. */
  const listed = (item, me) => {
    const own = item.userId === me._id;
    return { _id: item._id, caption: item.caption, price: item.price, purchased: false, canView: own,
      image: own ? 'social/photoMedia?id=' + item._id : '', ...(own && { state: item.state }) };
  };
  const minimumUnits = (user) => context.withdrawalMinimumUSD(user) * context.settings.rCoinForCaseOut; // routes/agency.js, routes/wallet.js

  return {
    'GET /api/social/verification': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const request = verifications.get(me._id);
      return { status: true, photoVerified: !!me.photoVerified, verification: request ? { state: request.state, reason: request.reason } : {} };
    },

    /** A selfie (part "evidence") with consent "true" asks for a review of the profile photo. */
    'POST /api/social/verification': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.consent !== 'true') return fail(400, 'CONSENT_REQUIRED', 'Consent is required');
      if (!json.evidence || !Buffer.isBuffer(json.evidence.data) || !json.evidence.data.length) return fail(400, 'INVALID_EVIDENCE', 'Take a selfie');
      if (me.photoVerified) return fail(409, 'ALREADY_VERIFIED', 'Your photo is verified');
      if ((verifications.get(me._id) || {}).state === 'pending') return fail(409, 'VERIFICATION_PENDING', 'Your photo review is already pending');
      verifications.set(me._id, { state: 'pending', reason: '', evidence: { type: json.evidence.contentType, data: json.evidence.data }, at: Date.now() });
      return { status: true, verification: { state: 'pending' } };
    },

    /** The photos of targetId, newest first: all of one's own; of another user, those available after review. */
    'GET /api/social/photos': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const target = users.get(url.searchParams.get('targetId'));
      if (!target) return fail(404, 'USER_NOT_FOUND', 'User not found');
      const shown = photos.filter((item) => item.userId === target._id && (target === me || item.state === 'available')).reverse();
      return { status: true, photos: shown.map((item) => listed(item, me)), mutualFollow: follows(me._id, target._id) && follows(target._id, me._id) };
    },

    'DELETE /api/social/photos': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const item = photo(url);
      if (!item || item.userId !== me._id) return fail(404, 'PHOTO_UNAVAILABLE', 'Photo not found');
      photos.splice(photos.indexOf(item), 1);
      return { status: true };
    },

    /** A photo's file, for those who may view it. */
    'GET /api/social/photoMedia': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const item = photo(url);
      if (!item) return fail(404, 'PHOTO_UNAVAILABLE', 'Photo not found');
      return listed(item, me).canView ? [200, { type: item.type, data: item.data }] : fail(403, 'PHOTO_LOCKED', 'This photo is locked');
    },

    /** Reports another user's listed photo to the moderators. */
    'POST /api/social/photoReport': (req, url, json, me) => {
      if (!me) return unauthenticated;
      const item = photos.find((value) => value._id === json.photoId);
      if (!item || item.userId === me._id || item.state !== 'available') return fail(404, 'PHOTO_UNAVAILABLE', 'Photo not found');
      reports.push({ _id: objectId(), photoId: item._id, reporterId: me._id, reason: text(json.reason), at: Date.now() });
      return { status: true };
    },

    /** The payout minimum in earnings units (the agency's terms) and the saved receiving accounts. */
    'GET /api/social/payout': (req, url, json, me) => {
      if (!me) return unauthenticated;
      return { status: true, policy: { minimumUnits: minimumUnits(me), agencyBenefit: !!(me.agencyId && context.agencies && context.agencies.get(me.agencyId)) },
        accounts: [...accountsOf(me).values()] };
    },

    /** Saves a host's receiving account for a method; a USDT one is a BNB Smart Chain address (0x and 40 hex digits). */
    'PUT /api/social/payout': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (!me.isHostAccount) return fail(403, 'HOST_REQUIRED', 'Payout accounts are for approved hosts');
      const beneficiary = text(json.beneficiary), destination = text(json.destination);
      if (!METHODS.includes(json.method)) return fail(400, 'INVALID_METHOD', 'Unknown payout method');
      if (!beneficiary || beneficiary.length > 100) return fail(400, 'INVALID_BENEFICIARY', 'Enter the account holder');
      if (json.method === 'usdt_bnb' && !BNB_ADDRESS.test(destination)) return fail(400, 'INVALID_BNB_ADDRESS', 'Enter a BNB Smart Chain address');
      if (!destination || destination.length > 200) return fail(400, 'INVALID_DESTINATION', 'Enter the receiving account');
      accounts.set(me._id, accountsOf(me).set(json.method, { method: json.method, beneficiary, destination }));
      return { status: true, accounts: [...accountsOf(me).values()] };
    },

    /** Holds amount of a host's earnings for review, paid to the saved account the app showed; once per requestId. */
    'POST /api/social/payoutRequest': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (typeof json.requestId !== 'string' || !json.requestId) return fail(400, 'INVALID_REQUEST', 'A request id is required');
      const key = me._id + ':' + json.requestId;
      if (payouts.has(key)) return payouts.get(key);
      if (!me.isHostAccount) return fail(403, 'HOST_REQUIRED', 'Payouts are for approved hosts');
      if (!METHODS.includes(json.method) || !Number.isInteger(json.amount) || json.amount < 1) return fail(400, 'INVALID_AMOUNT', 'Invalid payout');
      const account = accountsOf(me).get(json.method);
      if (!account) return fail(409, 'PAYOUT_ACCOUNT_REQUIRED', 'Save the receiving account first');
      if (account.destination !== json.expectedDestination) return fail(409, 'PAYOUT_ACCOUNT_CHANGED', 'The receiving account changed');
      if (json.amount < minimumUnits(me)) return fail(400, 'BELOW_WITHDRAWAL_MINIMUM', 'Below the payout minimum');
      const held = ledger.move(me, { kind: 'payout', note: 'Payout request', requestId: json.requestId, earnings: -json.amount, withdrawal: json.amount });
      if (!held) return fail(402, 'INSUFFICIENT_EARNINGS', 'Not enough earnings');
      const answer = { status: true, request: { _id: held._id, method: json.method, amount: json.amount, destination: account.destination, state: 'pending' } };
      payouts.set(key, answer);
      return answer;
    },

    /** Back office (no app call; uploading is unreachable while sales are paused): adds a photo (data: base64) to a user's archive. */
    'POST /api/backoffice/photo': (req, url, json) => {
      if (!users.has(json.userId) || !['pending', 'hidden', 'available'].includes(json.state) || !(json.price > 0) || typeof json.data !== 'string') {
        return fail(400, 'INVALID_PHOTO', 'User, state, price and data');
      }
      const item = { _id: objectId(), userId: json.userId, caption: text(json.caption), price: json.price, state: json.state, type: json.type || 'image/png',
        data: Buffer.from(json.data, 'base64') };
      photos.push(item);
      return { status: true, photo: { _id: item._id } };
    },

    /** Back office (no app call): a reviewer approves (approved: true) or rejects, with a reason, a pending verification. */
    'POST /api/backoffice/verification': (req, url, json) => {
      const user = users.get(json.userId), request = verifications.get(json.userId);
      if (!user || !request || request.state !== 'pending') return fail(400, 'INVALID_REVIEW', 'No pending verification');
      if (json.approved === true) {
        user.photoVerified = true;
        verifications.delete(user._id);
      } else Object.assign(request, { state: 'rejected', reason: text(json.reason) });
      return { status: true };
    },
  };
};
