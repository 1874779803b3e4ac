/*
 * Turns a raw media reference into an https URL string, or returns null when the reference is
 * rejected.
 */
package com.talneno.ultimate.utils;

import okhttp3.HttpUrl;

public final class RoomlyMediaUrl {
    private RoomlyMediaUrl() {
    }

    public static String resolve(String raw, String apiBase) {
        if (raw == null || raw.trim().isEmpty()) return null;
        HttpUrl base = HttpUrl.parse(apiBase);
        // Returns null for a null or blank raw value, or for an api base that does not parse or is
        // not https.
        if (base == null || !base.isHttps()) return null;
        String value = raw.trim();
        // HttpUrl.parse accepts only http and https. Other schemes fall through to the relative
        // branch, where the colon check rejects them.
        HttpUrl absolute = HttpUrl.parse(value);
        if (absolute != null) {
            // Absolute URLs that carry a username or password are rejected.
            if (!absolute.username().isEmpty() || !absolute.password().isEmpty()) return null;
            // Known media hosts on default ports are rewritten onto the API base.
            if ((absolute.host().equals(base.host())
                    || absolute.host().equals("media-host.example")
                    || absolute.host().equals("www.media-host.example")
                    || absolute.host().equals("203.0.113.10"))
                    && (absolute.port() == 80 || absolute.port() == 443)) {
                // HttpUrl reports the scheme's default port when none is given, so this branch
                // also covers URLs with no explicit port. For example, path "/api/u/a.jpg" becomes
                // "u/a.jpg" and is resolved under the base path; the query is kept and any
                // fragment is dropped.
                String path = absolute.encodedPath();
                if (path.startsWith("/api/")) path = path.substring(4);
                HttpUrl target = base.resolve(path.substring(1));
                if (target == null) return null;
                return target.newBuilder()
                        .encodedQuery(absolute.encodedQuery())
                        .fragment(null)
                        .build()
                        .toString();
            }
            // URLs on other hosts are returned only if they are already https.
            return absolute.isHttps() ? absolute.toString() : null;
        }
        // Schemes, protocol-relative forms and dot segments are rejected before resolving.
        if (value.contains(":") || value.startsWith("//") || value.contains("..")) return null;
        if (value.startsWith("/")) value = value.substring(1);
        if (value.startsWith("api/")) value = value.substring(4);
        HttpUrl resolved = base.resolve(value);
        // The resolved URL must stay on the base host; otherwise the result is null.
        return resolved == null || !resolved.host().equals(base.host()) ? null : resolved.toString();
    }

}
