/*
 * Sets how long an entrance video may play, based on VIP level, and how opaque its film layer
 * becomes.
 */
package com.talneno.ultimate.live.roomtools;

/** Caps the entrance playback duration by VIP level. */
public final class RoomEntryPolicy {
    public static final long MAX_DURATION_MS = 60_000;
    public static final float OPACITY = 0.90f;

    private RoomEntryPolicy() {}

    public static long duration(int vipLevel, long sourceDurationMs) {
        // Caps are 6 s below level 4, 8 s for 4–6, 10 s for 7–9 and 60 s at 10. Source durations
        // of 0 or less become 1 ms.
        long cap = vipLevel >= 10 ? 60_000 : vipLevel >= 7 ? 10_000 : vipLevel >= 4 ? 8_000 : 6_000;
        return Math.max(1, Math.min(cap, sourceDurationMs));
    }
}
