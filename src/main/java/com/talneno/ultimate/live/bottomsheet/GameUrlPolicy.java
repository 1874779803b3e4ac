/*
 * Parses the candidate and the configured API URL and accepts the candidate only if it matches the
 * API's origin, the fixed path for the game and the ticket fragment rule; a parse error or any
 * other exception means rejection.
 */
package com.talneno.ultimate.live.bottomsheet;

import java.net.URI;
import java.util.Objects;

/** Accepts only the standalone-game UI URL on the API's origin: origin, path, game and fragment are exact. */
public final class GameUrlPolicy {
    private GameUrlPolicy() {}

    public static boolean allowed(String candidate, String configuredApi, String game, boolean requireTicket) {
        try {
            // A null game throws here, and the catch turns that into false.
            if (!game.matches("teenpatti|roulettecasino|ferrywheel")) return false;
            URI url = new URI(candidate), api = new URI(configuredApi);
            // Requires https on both URLs, the same host and port (-1 when no port is given), no
            // user info, no query, and the raw path exactly "/api/standalone-games/ui/<game>/".
            if (!"https".equals(url.getScheme()) || !"https".equals(api.getScheme()) || url.getHost() == null || !Objects.equals(url.getHost(), api.getHost()) || url.getPort() != api.getPort() || url.getUserInfo() != null || url.getRawQuery() != null || !("/api/standalone-games/ui/" + game + "/").equals(url.getRawPath())) return false;
            // Without requireTicket the fragment may be absent; with it, the fragment must be
            // "code=" followed by exactly 64 lowercase hex digits.
            if (!requireTicket) return url.getRawFragment() == null || url.getRawFragment().matches("code=[a-f0-9]{64}");
            return url.getRawFragment() != null && url.getRawFragment().matches("code=[a-f0-9]{64}");
        } catch (Exception ignored) { return false; }
    }
}
