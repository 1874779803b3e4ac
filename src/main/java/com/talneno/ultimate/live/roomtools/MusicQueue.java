/*
 * Picks the next track index from the current index, queue size and repeat mode, returning -1 when
 * playback should stop; automatic advance with ONE replays the current track.
 */
package com.talneno.ultimate.live.roomtools;

import java.util.Random;

public final class MusicQueue {
  public static final int OFF = 0;
  public static final int ONE = 1;
  public static final int ALL = 2;

  public static int next(
      int current,
      int size,
      int repeat,
      boolean automatic,
      boolean shuffle,
      Random random) {
    if (size == 0) return -1;
    if (automatic && repeat == ONE) return current;
    if (shuffle && size > 1) {
      // Random index that skips the current track.
      int next = random.nextInt(size - 1);
      // Example: size 5, current 2, nextInt gives 0..3; a draw of 2 or 3 becomes 3 or 4, so index
      // 2 is never chosen.
      return next >= current ? next + 1 : next;
    }
    int following = current + 1;
    if (following < size) return following;
    if (repeat == ALL) return 0;
    return -1;
  }
}
