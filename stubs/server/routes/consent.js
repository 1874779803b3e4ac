// Age and terms consent: each user's declaration for the current policy version (PolicyConsentUi).
'use strict';

const POLICY_VERSION = '2026-09-28'; // the terms and privacy policy the server currently publishes

/** The published policy page on policies.example: the stand-in names the document and its version, it holds no policy text. */
const page = (title) => () => '<!doctype html><meta charset="utf-8"><title>' + title + '</title><h1>' + title + '</h1><p>Version ' + POLICY_VERSION + '</p>';

module.exports = ({ unauthenticated }) => ({
  'GET /terms/': page('Terms of service'),
  'GET /privacy/': page('Privacy policy'),

  /** The current policy version and whether the caller has declared for it. */
  'GET /api/user/policy-consent': (req, url, json, me) => {
    if (!me) return unauthenticated;
    const consent = me.policyConsent;
    return { status: true, policyVersion: POLICY_VERSION, accepted: !!consent && consent.policyVersion === POLICY_VERSION,
      ...(consent && { acceptedVersion: consent.policyVersion, acceptedAt: consent.acceptedAt }) };
  },

  /** Records the caller's declaration: 18 or over, terms accepted and privacy policy read, for the current version. */
  'POST /api/user/policy-consent': (req, url, json, me) => {
    if (!me) return unauthenticated;
    const declaration = json.declaration;
    if (!declaration || typeof declaration !== 'object') return [400, { status: false, code: 'INVALID_DECLARATION', message: 'Declaration required' }];
    if (declaration.policyVersion !== POLICY_VERSION) return [409, { status: false, code: 'POLICY_VERSION_MISMATCH', message: 'Review the latest terms', policyVersion: POLICY_VERSION }];
    if (declaration.isAdult !== true || declaration.termsAccepted !== true || declaration.privacyRead !== true) {
      return [400, { status: false, code: 'INVALID_DECLARATION', message: 'All three confirmations are required' }];
    }
    me.policyConsent = { policyVersion: POLICY_VERSION, acceptedAt: new Date().toISOString() };
    return { status: true, accepted: true, policyVersion: POLICY_VERSION, acceptedAt: me.policyConsent.acceptedAt };
  },
});
