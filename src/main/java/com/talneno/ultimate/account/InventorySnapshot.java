/*
 * Parses a server inventory JSON payload into an immutable snapshot and throws
 * IllegalArgumentException on any malformed field, using the static readers at the bottom from
 * both the Item constructor and the snapshot constructor. The snapshot keeps the server clock and
 * the local receive time. From these, now, activeVip, expired and nextExpiry judge expiry against
 * an estimated server time rather than the device clock. Items are unique by kind plus id, the
 * same pair find searches on. When inventoryVersion is 2, the chat block is validated in full but
 * kept only as raw JSON.
 */
package com.talneno.ultimate.account;

import com.talneno.ultimate.social.SocialDates;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InventorySnapshot {
  public static final class Item {
    public final String id, kind, name, nameAr, image, media, source, state;
    public final boolean selected, removable, requiresRecharge;
    public final int minVipLevel, minLevel;
    public final long expiresAt;

    Item(JsonObject object) {
      id = requiredText(object, "id");
      kind = requiredText(object, "kind");
      // Only two kinds are accepted, so any other kind rejects the whole snapshot, not just this
      // item.
      if (!kind.equals("frame") && !kind.equals("svga")) throw new IllegalArgumentException("kind");
      name = text(object, "name");
      nameAr = text(object, "nameAr");
      image = text(object, "image");
      media = text(object, "media");
      source = requiredText(object, "source");
      if (!Arrays.asList("purchase", "vip", "level").contains(source)) throw new IllegalArgumentException("source");
      selected = bool(object, "selected");
      state = object.has("state") ? requiredText(object, "state") : "available";
      if (!Arrays.asList("available", "expired", "locked", "unavailable").contains(state))
        throw new IllegalArgumentException("state");
      // When removable is absent it mirrors selected, so a selected item defaults to removable and
      // an unselected one does not.
      removable = object.has("removable") ? bool(object, "removable") : selected;
      requiresRecharge = object.has("requiresRecharge") && bool(object, "requiresRecharge");
      minVipLevel = object.has("minVipLevel") ? integer(object, "minVipLevel", 0, 10) : 0;
      // minLevel is read only for level-sourced items and must then be 1 to 100; other sources
      // never read the key and get 0.
      minLevel = source.equals("level") ? integer(object, "minLevel", 1, 100) : 0;
      // Level items never expire. Other items must carry expiresAt when available, and parse it
      // whenever a non-empty value is present. An expired item without expiresAt gets
      // Long.MAX_VALUE, so expired relies on its state instead.
      expiresAt = source.equals("level") ? Long.MAX_VALUE
          : state.equals("available") || !text(object, "expiresAt").isEmpty()
              ? date(requiredText(object, "expiresAt")) : Long.MAX_VALUE;
    }
  }

  public final List<Item> items;
  public final String entranceMode;
  public final int activityLevel, vipLevel;
  public final boolean hasRecharged;
  public final boolean extended;
  public final JsonObject chat;
  private final long serverTime, receivedAt, vipExpiry;

  public InventorySnapshot(JsonObject object, long now) {
    serverTime = date(requiredText(object, "serverTime"));
    receivedAt = now;
    // A version of 1 is accepted but leaves chat null; any version outside 1 to 2 throws.
    extended = object.has("inventoryVersion") && integer(object, "inventoryVersion", 1, 2) == 2;
    chat = extended ? object(object, "chat") : null;
    if (chat != null) {
      if (!requiredText(chat, "preference").matches("auto|standard|activity:[1-6]|vip:(10|[1-9])"))
        throw new IllegalArgumentException("style");
      // The revision and the effective fallback fields below are range-checked only; their values
      // are discarded.
      integer(chat, "revision", 0, Integer.MAX_VALUE);
      Set<String> styles = new HashSet<>();
      for (JsonElement element : array(chat, "styles")) {
        if (!element.isJsonObject()) throw new IllegalArgumentException("style");
        JsonObject style = element.getAsJsonObject();
        checkStyle(style);
        // Style ids must be unique, and the list must contain standard.
        if (!styles.add(requiredText(style, "id"))) throw new IllegalArgumentException("duplicate style");
      }
      if (!styles.contains("standard")) throw new IllegalArgumentException("standard style");
      JsonObject effective = object(chat, "effective");
      checkStyle(effective);
      bool(effective, "fallback"); integer(effective, "fallbackLevel", 0, 100); date(requiredText(effective, "serverTime"));
    }
    activityLevel = object.has("activityLevel")
        ? integer(object, "activityLevel", 0, 100) : 0;
    JsonObject vip = object(object, "vip");
    vipLevel = integer(vip, "level", 0, 10);
    hasRecharged = vip.has("hasRecharged") && bool(vip, "hasRecharged");
    // With level 0 there is no renewal date and vipExpiry is 0, so activeVip yields 0 for any
    // non-negative server time.
    vipExpiry = vipLevel > 0 ? date(requiredText(vip, "renewsAt")) : 0L;
    entranceMode = requiredText(object, "entranceMode");
    if (!Arrays.asList("auto", "manual", "off").contains(entranceMode))
      throw new IllegalArgumentException("mode");
    JsonArray source = array(object, "items");
    List<Item> parsed = new ArrayList<>();
    Set<String> ids = new HashSet<>();
    for (JsonElement element : source) {
      if (!element.isJsonObject()) throw new IllegalArgumentException("item");
      Item item = new Item(element.getAsJsonObject());
      // Uniqueness is per kind, so a frame and an svga may share an id.
      if (!ids.add(item.kind + ":" + item.id)) throw new IllegalArgumentException("duplicate");
      parsed.add(item);
    }
    items = Collections.unmodifiableList(parsed);
  }

  /**
   * Estimates server time by adding local elapsed time, clamped at zero: serverTime 1000,
   * receivedAt 500, room 800 gives 1300; room 400 gives 1000.
   */
  public long now(long room) { return serverTime + Math.max(0L, room - receivedAt); }
  private static void checkStyle(JsonObject style) {
    String id = requiredText(style, "id");
    if (!id.matches("standard|activity:[1-6]|vip:(10|[1-9])"))
      throw new IllegalArgumentException("style");
    int level = integer(style, "level", 0, 100), vip = integer(style, "vip", 0, 10);
    bool(style, "available");
    // standard needs level 0 and vip 0; vip:N needs vip N and level 0; activity:N needs vip 0 and
    // level N, except activity:6, which needs level 100. For example, activity:3 must have level
    // 3.
    if ((id.equals("standard") && (level != 0 || vip != 0))
        || (id.startsWith("vip:") && (vip != Integer.parseInt(id.substring(4)) || level != 0))
        || (id.startsWith("activity:") && (vip != 0 || level != (id.equals("activity:6") ? 100 : Integer.parseInt(id.substring(9))))))
      throw new IllegalArgumentException("style identity");
    // Only VIP styles that are available must carry a parseable expiresAt.
    if (vip > 0 && bool(style, "available")) date(requiredText(style, "expiresAt"));
  }
  public int activeVip(long room) { return now(room) < vipExpiry ? vipLevel : 0; }
  public boolean expired(Item item, long room) {
    // An item counts as expired by explicit state, by the clock passing expiresAt, or when it is
    // an available VIP-sourced item while VIP has lapsed.
    return item.state.equals("expired") || now(room) >= item.expiresAt
        || (item.state.equals("available") && item.source.equals("vip") && activeVip(room) == 0);
  }
  /**
   * Returns the delay until the nearest future VIP or item expiry, in the same units as the parsed
   * dates.
   */
  public long nextExpiry(long room) {
    long now = now(room), next = vipExpiry > now ? vipExpiry : Long.MAX_VALUE;
    for (Item item : items) if (item.expiresAt > now) next = Math.min(next, item.expiresAt);
    // Returns Long.MAX_VALUE when nothing is pending, otherwise at least 1. For example, now 1000,
    // vipExpiry 5000 and an item at 3000 give 2000.
    return next == Long.MAX_VALUE ? Long.MAX_VALUE : Math.max(1L, next - now);
  }
  public Item find(String kind, String id) {
    for (Item item : items) if (item.kind.equals(kind) && item.id.equals(id)) return item;
    return null;
  }

  public static JsonObject object(JsonObject object, String key) {
    if (object == null || !object.has(key) || !object.get(key).isJsonObject())
      throw new IllegalArgumentException(key);
    return object.getAsJsonObject(key);
  }

  public static JsonArray array(JsonObject object, String key) {
    if (object == null || !object.has(key) || !object.get(key).isJsonArray())
      throw new IllegalArgumentException(key);
    return object.getAsJsonArray(key);
  }

  public static String text(JsonObject object, String key) {
    // Missing keys and JSON null read as an empty string, but a present non-string value throws.
    if (object == null || !object.has(key) || object.get(key).isJsonNull()) return "";
    JsonElement value = object.get(key);
    if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString())
      throw new IllegalArgumentException(key);
    return value.getAsString();
  }

  public static String requiredText(JsonObject object, String key) {
    String value = text(object, key);
    // A value that is only whitespace counts as missing.
    if (value.trim().isEmpty()) throw new IllegalArgumentException(key);
    return value;
  }

  public static boolean bool(JsonObject object, String key) {
    JsonElement value = object == null ? null : object.get(key);
    if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean())
      throw new IllegalArgumentException(key);
    return value.getAsBoolean();
  }

  public static double number(JsonObject object, String key) {
    JsonElement value = object == null ? null : object.get(key);
    if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber())
      throw new IllegalArgumentException(key);
    double result = value.getAsDouble();
    // Rejects negatives, NaN, infinities, and values above 2^53-1, beyond which doubles no longer
    // hold every integer exactly.
    if (!Double.isFinite(result) || result < 0 || result > 9007199254740991d)
      throw new IllegalArgumentException(key);
    return result;
  }

  public static int integer(JsonObject object, String key, int min, int max) {
    double value = number(object, key);
    // Also requires a whole number, so the int cast cannot truncate; 2.5 throws.
    if (value < min || value > max || value != Math.floor(value))
      throw new IllegalArgumentException(key);
    return (int) value;
  }

  public static long date(String value) {
    try { return SocialDates.parse(value).getTime(); }
    catch (ParseException error) { throw new IllegalArgumentException("date", error); }
  }
}
