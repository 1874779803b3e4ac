package com.talneno.ultimate.safety;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Strictly matches typed server receipts. */
public final class SafetyReceipt {
  /**
   * Exactly 24 hex characters, in either case.
   */
  public static boolean id(String s) { return s != null && s.matches("[a-fA-F0-9]{24}"); }
  public static String text(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
  }
  public static boolean bool(JsonObject o, String k, boolean v) {
    JsonElement e = o == null ? null : o.get(k);
    // True only for a real JSON boolean equal to v; a missing field or the string "true" gives
    // false.
    return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean() == v;
  }
  public static boolean matches(JsonObject b, String actor, String target, String request,
      String action, String description) {
    try {
      if (!bool(b, "status", true)) return false;
      JsonObject r = b.getAsJsonObject("receipt");
      if (!actor.equals(text(r, "actorId")) || !target.equals(text(r, "targetId"))
          || !request.equals(text(r, "requestId"))) return false;
      if (action.equals("report")) return id(text(r, "reportId")) && description.equals(text(r, "description"));
      boolean block = action.equals("block");
      return (block || action.equals("unblock")) && bool(r, "blocked", block)
          && bool(b, "isBlocked", block) && (bool(b, "currentIsBlocked", true) || bool(b, "currentIsBlocked", false));
    } catch (RuntimeException ignored) { return false; }
  }
  private SafetyReceipt() {}
}
