// Push tokens: the device token each signed-in user registers (PushTokenSync), which the server's push sender reads.
'use strict';

module.exports = (context) => {
  const { users, unauthenticated } = context;
  const owners = new Map(); // token -> user id: a device token belongs to the last account that registered it

  return {
    /** Registers the caller's device token; a token moves away from any account that held it before. */
    'POST /api/user/push-token': (req, url, json, me) => {
      if (!me) return unauthenticated;
      if (json.userId !== me._id) return [403, { status: false, code: 'FORBIDDEN', message: 'Not your account' }];
      if (typeof json.token !== 'string' || !/^[A-Za-z0-9_:.\-]{20,4096}$/.test(json.token)) {
        return [400, { status: false, code: 'INVALID_TOKEN', message: 'Invalid push token' }];
      }
      owners.set(json.token, me._id);
      return { status: true };
    },

    /** Back office (no app call): the tokens a push to this user goes to. */
    'GET /api/backoffice/push-tokens': (req, url) => {
      const userId = url.searchParams.get('userId');
      if (!users.has(userId)) return [404, { status: false, code: 'USER_NOT_FOUND', message: 'User not found' }];
      return { status: true, tokens: [...owners].filter(([, owner]) => owner === userId).map(([token]) => token) };
    },
  };
};
