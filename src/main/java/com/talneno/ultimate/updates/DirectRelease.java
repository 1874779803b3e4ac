/*
 * Checks a JSON release description for direct installs and decides whether it offers a newer
 * version code than the installed one. Malformed or unsupported metadata throws
 * IllegalArgumentException, while a well-formed release that is unapproved, on another channel or
 * for another package returns false.
 */
package com.talneno.ultimate.updates;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class DirectRelease {
    private DirectRelease() {
    }

    /** Validates a capped metadata payload and reports whether an approved APK is newer. */
    public static boolean available(String payload,
                                    String packageName,
                                    long installedCode) {
        if (payload == null || payload.length() > 16_384) {
            throw new IllegalArgumentException("invalid metadata");
        }
        // Gson's get returns null for an absent field, so any missing required field makes the
        // following getAsString throw.
        JsonObject release = JsonParser.parseString(payload).getAsJsonObject();
        String schema = release.get("schema").getAsString();
        if (!"1".equals(schema)) {
            throw new IllegalArgumentException("unsupported metadata");
        }
        // Status, channel and package are tested before the format checks, so an unapproved
        // release returns false even when its other fields are malformed.
        if (!"approved".equals(release.get("status").getAsString())) {
            return false;
        }
        if (!"direct".equals(release.get("channel").getAsString())
                || !packageName.equals(release.get("packageName").getAsString())) {
            return false;
        }
        String codeText = release.get("versionCode").getAsString();
        // One to ten digits with no leading zero, so Long.parseLong cannot overflow; UpdatePolicy
        // then rejects values above Integer.MAX_VALUE.
        if (!codeText.matches("[1-9][0-9]{0,9}")) {
            throw new IllegalArgumentException("invalid version");
        }
        if (!release.get("version").getAsString().matches("[0-9]+\\.[0-9]+(?:\\.[0-9]+)?")
                || !release.get("sha256").getAsString().matches("[a-fA-F0-9]{64}")) {
            throw new IllegalArgumentException("incomplete metadata");
        }
        if (!release.get("bytes").getAsString().matches("[1-9][0-9]{0,11}")) {
            throw new IllegalArgumentException("invalid size");
        }
        String downloadUrl = release.get("downloadUrl").getAsString();
        if (!downloadUrl.matches("https://updates\\.example/download/[a-zA-Z0-9._-]+\\.apk")) {
            throw new IllegalArgumentException("invalid release location");
        }
        // Reaching here means every check passed, so approval is passed as true.
        return UpdatePolicy.available(installedCode, Long.parseLong(codeText), true);
    }
}
