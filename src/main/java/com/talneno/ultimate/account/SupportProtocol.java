/*
 * Validates support-ticket JSON from the server and support push-notification data, rejecting
 * anything whose shape is off. The text and flag readers return an empty string or false instead
 * of failing, and id accepts only a 24-character hex identifier. ticket builds on these to check
 * one ticket, page runs ticket over every entry of a listing, and confirms checks that a created
 * ticket echoes the submitted fields. Failures surface as IllegalArgumentException, except in
 * confirms and notificationTicket, which answer false or an empty string.
 */
package com.talneno.ultimate.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;

/** Fail-closed contracts for support tickets and support notifications. */
public final class SupportProtocol {
    public static final String[] TOPICS = {
            "general", "account", "room", "video", "balance", "safety", "account_deletion"};

    /**
     * True only for exactly 24 hex digits of either case; null gives false rather than throwing.
     */
    public static boolean id(String value) {
        return value != null && value.matches("[a-fA-F0-9]{24}");
    }

    /**
     * Yields "" when the object is null, the key is absent, or the value is JSON null, a number, a
     * boolean or a container, so callers test for emptiness instead of null.
     */
    public static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive()
                && value.getAsJsonPrimitive().isString() ? value.getAsString() : "";
    }

    /**
     * Only a literal JSON true counts; the string "true", the number 1 or a missing key all give
     * false.
     */
    public static boolean flag(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive()
                && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
    }

    public static JsonObject ticket(JsonElement value) {
        if (value == null || !value.isJsonObject()) {
            throw new IllegalArgumentException("Invalid support response");
        }
        JsonObject object = value.getAsJsonObject();
        JsonElement solved = object.get("solved");
        // _id, a non-empty message and a boolean solved are required; the optional fields below
        // may be absent or JSON null but otherwise must be strings.
        if (!id(text(object, "_id")) || text(object, "message").isEmpty()
                || solved == null || !solved.isJsonPrimitive()
                || !solved.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Invalid ticket");
        }
        for (String key : new String[] {"reply", "image", "contact", "createdAt"}) {
            if (object.has(key) && !object.get(key).isJsonNull()
                    && (!object.get(key).isJsonPrimitive()
                    || !object.get(key).getAsJsonPrimitive().isString())) {
                throw new IllegalArgumentException("Invalid ticket field");
            }
        }
        // The same object is returned, not a copy.
        return object;
    }

    public static JsonArray page(JsonObject response, int requestedPage) {
        if (!flag(response, "status") || !response.has("complain")
                || !response.get("complain").isJsonArray()
                || !response.has("hasMore") || !response.get("hasMore").isJsonPrimitive()
                || !response.get("hasMore").getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Invalid support page");
        }
        // page is optional, but when present its numeric value must equal the page asked for, e.g.
        // requesting 2 and receiving 2.0 passes while 3 throws.
        if (response.has("page") && (!response.get("page").isJsonPrimitive()
                || !response.get("page").getAsJsonPrimitive().isNumber()
                || response.get("page").getAsDouble() != requestedPage)) {
            throw new IllegalArgumentException("Wrong support page");
        }
        JsonArray tickets = response.getAsJsonArray("complain");
        // More than 50 entries throws before any ticket is inspected.
        if (tickets.size() > 50) throw new IllegalArgumentException("Unbounded support page");
        HashSet<String> identities = new HashSet<>();
        for (JsonElement candidate : tickets) {
            // Each entry goes through ticket, so a single malformed entry or repeated _id rejects
            // the whole page.
            if (!identities.add(text(ticket(candidate), "_id"))) {
                throw new IllegalArgumentException("Duplicate support ticket");
            }
        }
        return tickets;
    }

    public static boolean confirms(JsonObject response, String userId, String requestId,
                                   String message, String contact, String topic) {
        // Any runtime failure, such as a null response or argument or a missing or malformed
        // ticket, is reported as not confirmed rather than thrown.
        try {
            JsonObject ticket = ticket(response.get("complain"));
            return flag(response, "status") && userId.equals(text(ticket, "userId"))
                    && requestId.equals(text(ticket, "requestId")) && message.equals(text(ticket, "message"))
                    && contact.equals(text(ticket, "contact")) && topic.equals(text(ticket, "category"));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public static String notificationTicket(Map<String, String> data, String currentUserId) {
        // Notifications addressed to another user, or arriving without a valid current user id,
        // yield an empty string.
        if (data == null || !id(currentUserId) || !currentUserId.equals(data.get("recipientId"))) return "";
        String type = data.get("type");
        String ticketId = data.get("ticketId");
        return (!"SUPPORT".equals(type) && !"support".equals(type)) || !id(ticketId)
                ? "" : ticketId;
    }

    private SupportProtocol() {}
}
