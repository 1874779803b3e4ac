/*
 * Turns a server poll end time into a deadline on the local elapsed clock, clamped to 0..60 s, and
 * reports whole seconds left rounded up.
 */
package com.talneno.ultimate.live.roomtools;

public final class PollDeadline {
  private static final long MAX_REMAINING_MS = 60_000;

  private long due;

  public void synchronize(long endsAtMs, long serverNowMs, long elapsedNowMs) {
    long remaining = Math.max(0L, Math.min(MAX_REMAINING_MS, endsAtMs - serverNowMs));
    due = elapsedNowMs + remaining;
  }

  public long secondsLeft(long elapsedNowMs) {
    // Example: 1001 ms left gives 2.
    return Math.max(0L, (due - elapsedNowMs + 999L) / 1000L);
  }
}
