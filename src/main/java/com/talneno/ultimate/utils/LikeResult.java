/*
 * Combines an optional server answer with the cached like state to produce the new state and
 * count.
 */
package com.talneno.ultimate.utils;

public final class LikeResult {
    public final boolean liked;
    public final int count;

    private LikeResult(boolean liked, int count) {
        this.liked = liked;
        this.count = count;
    }

    public static LikeResult resolve(boolean previous, int previousCount, Boolean server) {
        boolean liked = server == null ? previous : server;
        int safePrevious = Math.max(0, previousCount);
        long delta = liked == previous ? 0 : (liked ? 1 : -1);
        // The count moves by one only when liked flips and is clamped to 0..Integer.MAX_VALUE. For
        // example, true, 5 and server false give false, 4.
        long count = Math.max(0L, Math.min(Integer.MAX_VALUE, safePrevious + delta));
        return new LikeResult(liked, (int) count);
    }
}
