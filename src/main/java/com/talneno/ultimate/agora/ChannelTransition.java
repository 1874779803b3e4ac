/*
 * Leaves a channel and waits for the disconnect by polling. start runs ready at once if the
 * channel has already been left; otherwise it triggers the leave and rechecks every 100 ms through
 * the injected scheduler, calling failed after 80 delays, about 8 seconds. A generation counter
 * makes cancel, or a newer start, silently drop the older polls.
 */
package com.talneno.ultimate.agora;

import java.util.function.BooleanSupplier;

/** Leaves the current channel and waits until it is disconnected before continuing. */
public final class ChannelTransition {
    public interface Scheduler { void later(Runnable action, long delayMs); }

    private final Scheduler scheduler;
    private long generation;

    public ChannelTransition(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void cancel() {
        generation++;
    }

    public void start(BooleanSupplier left, Runnable beginLeave, BooleanSupplier allowed,
                      Runnable ready, Runnable failed) {
        long token = ++generation;
        if (!allowed.getAsBoolean()) return;
        if (left.getAsBoolean()) {
            ready.run();
            return;
        }
        beginLeave.run();
        poll(token, left, allowed, ready, failed, 0);
    }

    private void poll(long token, BooleanSupplier left, BooleanSupplier allowed,
                      Runnable ready, Runnable failed, int attempt) {
        // A stale token, or allowed turning false, stops polling without calling either callback.
        if (token != generation || !allowed.getAsBoolean()) return;
        if (left.getAsBoolean()) {
            ready.run();
        } else if (attempt >= 80) {
            failed.run();
        } else {
            // Poll every 100 ms and give up after 80 attempts.
            scheduler.later(() -> poll(token, left, allowed, ready, failed, attempt + 1), 100L);
        }
    }
}
