/*
 * Immutable record of a received gift whose public final fields are set once in the constructor.
 * equals and hashCode run each string through safe and use the same five fields, so events that
 * compare equal always hash alike.
 */
package com.talneno.ultimate.chat.modelclass;

/**
 * A received gift. {@link #equals(Object)} compares every field except
 * {@link #senderId}.
 */
public class GiftEvent {
    public final String senderId;
    public final String senderName;
    public final String senderAvatar;
    public final String giftUrl;
    public final int count;
    public final long timestampMs;

    public GiftEvent(String senderId, String senderName, String senderAvatar,
                     String giftUrl, int count, long timestampMs) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.giftUrl = giftUrl;
        this.count = count;
        this.timestampMs = timestampMs;
    }

    @Override
    public boolean equals(Object o) {
        // This also returns false for null, since instanceof is false for null.
        if (!(o instanceof GiftEvent)) return false;
        GiftEvent g = (GiftEvent) o;
        return safe(this.senderName).equals(safe(g.senderName))
                && this.count == g.count
                && safe(this.giftUrl).equals(safe(g.giftUrl))
                && safe(this.senderAvatar).equals(safe(g.senderAvatar))
                && this.timestampMs == g.timestampMs;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // The 64-bit timestamp is folded into an int by XORing its high and low halves; for
        // example, timestampMs 2^32+5 gives 1 XOR 5 = 4.
        result = 31 * result + (int) (timestampMs ^ (timestampMs >>> 32));
        result = 31 * result + count;
        result = 31 * result + safe(senderName).hashCode();
        result = 31 * result + safe(senderAvatar).hashCode();
        result = 31 * result + safe(giftUrl).hashCode();
        return result;
    }

    /**
     * Null becomes the empty string, so equals and hashCode never dereference null and a null name
     * counts as equal to an empty one.
     */
    private static String safe(String s) {
        return s == null ? "" : s;
    }
}
