/*
 * Parses a chat style level and a VIP tier from a server body. VIP expiry becomes a duration
 * measured between two server timestamps and is then checked against elapsed-clock values the
 * caller supplies, so the device wall clock plays no part. Any bad input gives a style of all
 * zeros that never expires.
 */
package com.talneno.ultimate.social;

import com.talneno.ultimate.account.InventorySnapshot;
import com.google.gson.JsonObject;

/** Chat style level and time-limited VIP state; invalid input falls back to no style. */
public final class ChatAppearance {
  public final int level;
  public final int vip;
  public final int fallbackLevel;
  private final long receivedAt;
  private final long expiresAfter;

  private ChatAppearance(int level, int vip, int fallbackLevel, long elapsed, long expiresAfter) {
    this.level = level; this.vip = vip; this.fallbackLevel = fallbackLevel;
    this.receivedAt = elapsed; this.expiresAfter = expiresAfter;
  }

  public static ChatAppearance parse(JsonObject body, long elapsed) {
    try {
      int level = InventorySnapshot.integer(body, "level", 0, 100);
      int vip = InventorySnapshot.integer(body, "vip", 0, 10);
      int fallback = InventorySnapshot.integer(body, "fallbackLevel", 0, 100);
      // VIP and a non-zero level cannot both be set, and the catch below turns this into no style.
      if (vip > 0 && level != 0) throw new IllegalArgumentException("style");
      long expires = Long.MAX_VALUE;
      if (vip > 0) {
        long server = InventorySnapshot.date(InventorySnapshot.requiredText(body, "serverTime"));
        // The difference of the two server dates, clamped to 0, so an expiresAt already in the
        // past expires at once.
        expires = Math.max(0L,
            InventorySnapshot.date(InventorySnapshot.requiredText(body, "expiresAt")) - server);
      }
      return new ChatAppearance(level, vip, fallback, elapsed, expires);
    } catch (RuntimeException ignored) { return new ChatAppearance(0, 0, 0, elapsed, Long.MAX_VALUE); }
  }

  /**
   * Example: receivedAt 1000, expiresAfter 300; at elapsed 1200 the age is 200, so the VIP tier is
   * returned, and at 1300 it is 0. An elapsed value before receivedAt counts as age 0.
   */
  public int vip(long elapsed) { return Math.max(0L, elapsed - receivedAt) < expiresAfter ? vip : 0; }
  /**
   * After VIP expires, fallbackLevel replaces the stored level; without VIP, level is returned
   * unchanged.
   */
  public int level(long elapsed) { return vip > 0 && vip(elapsed) == 0 ? fallbackLevel : level; }
  public long remaining(long elapsed) {
    // Long.MAX_VALUE marks no VIP expiry.
    if (expiresAfter == Long.MAX_VALUE) return Long.MAX_VALUE;
    return Math.max(0L, expiresAfter - Math.max(0L, elapsed - receivedAt));
  }
}
