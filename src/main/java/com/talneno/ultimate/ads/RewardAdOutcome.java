/*
 * Each instance serves one ad attempt and latches at its first finish call. An EARNED result needs
 * shown(), then earned(), then a normal dismissal.
 */
package com.talneno.ultimate.ads;

/** Converts the loading and full-screen-ad callbacks into one grant decision. */
public final class RewardAdOutcome {
  public enum Result { NONE, CLOSED, EARNED }
  private boolean shown, earned, finished;

  public void shown() { if (!finished) shown = true; }
  public void earned() { if (shown && !finished) earned = true; }
  public Result finish(boolean normalDismissal) {
    if (finished) return Result.NONE;
    finished = true;
    return normalDismissal && shown && earned ? Result.EARNED : Result.CLOSED;
  }
}
