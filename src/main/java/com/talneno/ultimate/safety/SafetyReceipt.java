/*
 * Checks a server response against the request it answers, using helpers that read typed JSON
 * fields. Any wrong type or missing field gives false or an empty string, and any runtime error
 * while matching also gives false.
 */
package com.talneno.ultimate.safety;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Strictly matches typed server receipts. */
public final class SafetyReceipt {
  /**
   * Exactly 24 hex characters; null gives false.
   */
  public static boolean id(String s) { return s != null && s.matches("[a-fA-F0-9]{24}"); }
  public static String text(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    // Numbers, booleans, objects and null give "", so they never equal a non-empty expected value.
    return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
  }
  public static boolean bool(JsonObject o, String k, boolean expected) {
    JsonElement e = o == null ? null : o.get(k);
    // True only for a real JSON boolean equal to expected; a missing field or the string "true" gives
    // false.
    return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean() == expected;
  }
  public static boolean matches(JsonObject response, String actor, String target, String requestId,
      String action, String description) {
    try {
      if (!bool(response, "status", true)) return false;
      // A receipt that is not an object throws ClassCastException, which the catch turns into
      // false.
      JsonObject receipt = response.getAsJsonObject("receipt");
      if (!actor.equals(text(receipt, "actorId")) || !target.equals(text(receipt, "targetId"))
          || !requestId.equals(text(receipt, "requestId"))) return false;
      // A report needs a 24-hex reportId and its description echoed back exactly.
      if (action.equals("report")) return id(text(receipt, "reportId")) && description.equals(text(receipt, "description"));
      boolean block = action.equals("block");
      // For block, receipt.blocked and isBlocked must both be true, and for unblock both false.
      // currentIsBlocked only has to be a real boolean of either value. Any other action gives
      // false.
      return (block || action.equals("unblock")) && bool(receipt, "blocked", block)
          && bool(response, "isBlocked", block) && (bool(response, "currentIsBlocked", true) || bool(response, "currentIsBlocked", false));
    } catch (RuntimeException ignored) { return false; }
  }
  private SafetyReceipt() {}
}
