package com.talneno.ultimate.utils;

/** When the app saves data, and when it puts off fetching media ahead of need. */
final class DataSaverPolicy {
    private DataSaverPolicy() { }

    /** The user's own switch always counts; the system's background restriction only applies on a metered network. */
    static boolean enabled(boolean user, boolean system, boolean metered) {
        return user || (system && metered);
    }

    /**
     * Prefetch waits on an unvalidated network, with data saver on, or while room audio runs over a
     * metered or poor connection, so the room keeps the bandwidth.
     */
    static boolean defer(boolean validated, boolean saver, boolean roomAudioActive, boolean metered, boolean poorAudio) {
        return !validated || saver || (roomAudioActive && (metered || poorAudio));
    }
}
