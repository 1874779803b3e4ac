package com.talneno.ultimate.live.roomtools;

import org.json.JSONException;
import org.json.JSONObject;

/** Normalizes gift event payloads. */
public final class GiftEvent {
    private GiftEvent() {}

    /** Accepts the gift as an object or a JSON string; a missing gift or gift id throws. */
    public static JSONObject parse(Object raw) throws JSONException {
        // raw is turned into text and reparsed, so a JSONObject or a JSON string both work. The
        // result is a separate object from any JSONObject passed in.
        JSONObject event = new JSONObject(String.valueOf(raw));
        Object giftValue = event.opt("gift");
        JSONObject gift = giftValue instanceof JSONObject ? (JSONObject) giftValue
                : giftValue instanceof String ? new JSONObject((String) giftValue)
                : null;
        if (gift == null || gift.optString("_id").isEmpty()) throw new JSONException("Missing gift");
        // The gift is written back as an object, so callers never see it as a string.
        event.put("gift", gift);
        // These names are always present after parsing and never the literal "null".
        event.put("userName", name(event, "senderUserName", "userName"));
        event.put("receiverUserName", name(event, "receiverUserName", "receiverName"));
        return event;
    }

    /** Reads the first key, falling back when it is empty or "null"; a "null" result becomes empty. */
    public static String name(JSONObject event, String first, String fallback) {
        String result = event.optString(first, "");
        // The literal text "null" counts as missing, just like an empty value.
        if (result.isEmpty() || "null".equals(result)) result = event.optString(fallback, "");
        return "null".equals(result) ? "" : result;
    }
}
