/*
 * Holds the pure decisions behind the update flow: whether an offered code is newer, whether a
 * check is due, and whether update prompts may appear now.
 */
package com.talneno.ultimate.updates;

public final class UpdatePolicy {
    public static final long CHECK_INTERVAL_MS = 24L * 60L * 60L * 1000L;

    private UpdatePolicy() {
    }

    public static boolean available(long installedCode, long offeredCode, boolean approved) {
        return approved && offeredCode > installedCode && offeredCode <= Integer.MAX_VALUE;
    }

    public static boolean due(long now, long lastCheck, boolean manual) {
        // No stored time or a clock moved backwards (now before lastCheck) counts as due; for
        // example, 23 hours after the last check is not due.
        return manual || lastCheck <= 0L || now < lastCheck || now - lastCheck >= CHECK_INTERVAL_MS;
    }

    public static boolean safe(boolean resumed, boolean audioActive, boolean closed) {
        return resumed && !audioActive && !closed;
    }
}
