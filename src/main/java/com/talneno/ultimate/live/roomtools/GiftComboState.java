package com.talneno.ultimate.live.roomtools;

import java.util.LinkedHashSet;

/**
 * UI-time accumulator. Consecutive confirmations for the same selection are grouped
 * into one count; request ids prevent double-adding retries.
 */
public final class GiftComboState {
    /**
     * Combo window. GiftComboBar sizes its ring against the same 6 s.
     */
    public static final long WINDOW_MS = 6_000L;

    private final LinkedHashSet<String> confirmed = new LinkedHashSet<>();
    private String key = "";
    private long total;
    private long expires;

    /** Returns true only the first time this request id is confirmed. */
    public boolean confirm(String requestId, String selection, int perRecipient, long now) {
        // Empty ids, a null selection and counts outside 1..100 are rejected without touching any
        // state.
        if (requestId == null || requestId.isEmpty() || selection == null || perRecipient < 1 || perRecipient > 100) return false;
        if (!confirmed.add(requestId)) return false;
        while (confirmed.size() > 128) confirmed.remove(confirmed.iterator().next());
        // A new selection or an expired window restarts the count. Example: 5 then 3 within 6 s
        // gives 8.
        if (!selection.equals(key) || now >= expires) total = 0;
        key = selection;
        total += perRecipient;
        expires = now + WINDOW_MS;
        return true;
    }

    public long remaining(long now) { return Math.max(0, expires - now); }
    public long count() { return total; }

    /**
     * Confirmed ids are kept, so retries are still rejected after a reset.
     */
    public void reset() {
        key = "";
        total = 0;
        expires = 0;
    }
}
