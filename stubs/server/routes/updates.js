// Direct releases on updates.example (RoomlyUpdates): the one release the server publishes, its APK file and the
// metadata the app checks, with the file's sha256 and size computed from what it serves.
'use strict';
const crypto = require('crypto');

module.exports = () => {
  let release = null; // { metadata, file }

  return {
    /** The published release's metadata; 404 before anything is published. */
    'GET /release.json': () => (release ? release.metadata : [404, { status: false, code: 'NO_RELEASE', message: 'No release published' }]),

    /** The published APK itself. */
    'GET /download/roomly.apk': () => (release ? { type: 'application/vnd.android.package-archive', data: release.file } : [404, { status: false, code: 'NO_RELEASE', message: 'No release published' }]),

    /** Back office (no app call): publishes a release {version, versionCode, apk: the file in base64}, replacing the last one. */
    'POST /api/backoffice/release': (req, url, json) => {
      const file = typeof json.apk === 'string' ? Buffer.from(json.apk, 'base64') : Buffer.alloc(0);
      if (!/^[0-9]+\.[0-9]+(\.[0-9]+)?$/.test(json.version || '') || !Number.isInteger(json.versionCode) || json.versionCode < 1 || !file.length) {
        return [400, { status: false, code: 'INVALID_RELEASE', message: 'version, versionCode and apk are required' }];
      }
      release = {
        file,
        metadata: {
          schema: '1', status: 'approved', channel: 'direct', packageName: 'com.roomly.app', version: json.version, versionCode: json.versionCode,
          sha256: crypto.createHash('sha256').update(file).digest('hex'), bytes: file.length, downloadUrl: 'https://updates.example/download/roomly.apk',
        },
      };
      return { status: true, release: release.metadata };
    },
  };
};
