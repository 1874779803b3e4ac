package com.talneno.ultimate.live.roomtools;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Bounded, duplicate-safe presentation scheduling independent of Android widgets.
 * Entries of the same group merge into the waiting slot rather than occupying many.
 */
public final class GiftPresentationQueue<T> {
    private final int capacity;
    private final ArrayDeque<Entry<T>> pending = new ArrayDeque<>();
    private final LinkedHashSet<String> seen = new LinkedHashSet<>();
    private long skippedEffects;

    /**
     * value and count change in place when a later offer merges into this entry.
     */
    public static final class Entry<T> {
        final String group;
        public T value;
        public long count;

        Entry(String group, T value, long count) {
            this.group = group;
            this.value = value;
            this.count = count;
        }
    }

    public GiftPresentationQueue(int capacity) {
        if (capacity < 1) throw new IllegalArgumentException();
        this.capacity = capacity;
    }

    /** Does not enqueue a duplicate receipt; a pending entry of the same group absorbs the new one. */
    public boolean offer(String receipt, String group, T value, long count) {
        if (value == null || count < 1) return false;
        // Only non-empty receipts are deduplicated. Null or empty receipts always pass this step.
        if (receipt != null && !receipt.isEmpty()) {
            if (!seen.add(receipt)) return false;
            // Keep only the most recent 512 receipts.
            if (seen.size() > 512) {
                Iterator<String> oldest = seen.iterator();
                oldest.next();
                oldest.remove();
            }
        }
        // Merging only happens into a waiting entry; a polled entry no longer absorbs offers. The
        // newest value replaces the old one and the counts add up.
        for (Entry<T> waiting : pending) {
            if (group != null && !group.isEmpty() && group.equals(waiting.group)) {
                waiting.value = value;
                // The sum saturates at Long.MAX_VALUE instead of overflowing.
                waiting.count = Long.MAX_VALUE - waiting.count >= count
                        ? waiting.count + count : Long.MAX_VALUE;
                return true;
            }
        }
        // A full queue drops its oldest waiting entry and adds that entry's count to
        // skippedEffects.
        if (pending.size() == capacity) {
            Entry<T> skipped = pending.removeFirst();
            skippedEffects += skipped.count;
        }
        pending.addLast(new Entry<>(group, value, count));
        return true;
    }

    public Entry<T> poll() { return pending.pollFirst(); }
    public int size() { return pending.size(); }
    public long skippedEffects() { return skippedEffects; }

    public void clear() {
        pending.clear();
        // Receipts are forgotten too, so a receipt seen before can be offered again.
        seen.clear();
        skippedEffects = 0;
    }
}
