/*
 * Reads a balance from the first argument's string form, returning null when it is missing,
 * unparsable, infinite, NaN or negative; zero is accepted.
 */
package com.talneno.ultimate.live.roomtools;

public final class RoomBalance {
  public static Double parse(Object[] args) {
    if (args == null || args.length == 0 || args[0] == null) return null;
    try {
      double value = Double.parseDouble(String.valueOf(args[0]).trim());
      return Double.isFinite(value) && value >= 0 ? value : null;
    } catch (RuntimeException ignored) {
      return null;
    }
  }

  private RoomBalance() {}
}
