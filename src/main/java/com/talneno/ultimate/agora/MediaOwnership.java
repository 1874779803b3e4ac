/*
 * Process-wide claim: each claim records a mode and returns a new generation, and owns is true
 * only for the latest claim with a matching mode.
 */
package com.talneno.ultimate.agora;

/** Tracks which media mode most recently claimed ownership. */
public final class MediaOwnership {
    private static long generation;
    private static String mode = "";

    private MediaOwnership() {
    }

    public static synchronized long claim(String nextMode) {
        mode = nextMode;
        return ++generation;
    }

    public static synchronized boolean owns(long token, String expectedMode) {
        return token == generation && expectedMode.equals(mode);
    }
}
