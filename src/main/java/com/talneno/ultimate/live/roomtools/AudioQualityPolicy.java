package com.talneno.ultimate.live.roomtools;

/**
 * Adaptive policy: the constrained state switches on or off only after sustained poor or good
 * quality samples.
 */
public final class AudioQualityPolicy {
    private int poor;
    private int good;
    private boolean constrained;

    /**
     * Any quality outside 1-2 and 4-6 breaks both streaks, so the state flips only after 3 poor or
     * 15 good samples in a row.
     */
    public boolean sample(int quality) {
        if (quality >= 4 && quality <= 6) {
            poor++;
            good = 0;
            if (poor >= 3) constrained = true;
        } else if (quality == 1 || quality == 2) {
            good++;
            poor = 0;
            if (good >= 15) constrained = false;
        } else {
            poor = 0;
            good = 0;
        }
        return constrained;
    }

    public int profile(boolean musicPreferred) {
        if (!constrained) return 4;
        return musicPreferred ? 2 : 1;
    }
}
