/*
 * Keeps an RTC token fresh by asking RoomlyRtc for a new one before the old one expires. renew
 * starts a request; its expires callback schedules the next renew one minute before the new
 * expiry, a failure retries after ten seconds, and close stops both and cancels the request in
 * flight. All timers go through one main-looper handler.
 */
package com.talneno.ultimate.agora;

import android.os.Handler;
import android.os.Looper;

/** Proactive Agora token renewal. */
public final class RoomTokenLease {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RoomlyRtc.Ticket ticket;
    private boolean renewing;
    private boolean closed;

    public void schedule(long expiresAt, Runnable renew) {
        if (closed) {
            return;
        }
        // Leaves at most one pending renewal.
        handler.removeCallbacksAndMessages(null);
        // expiresAt is in epoch seconds; with ten minutes left the delay is 540 s, and with thirty
        // seconds left it is raised to the 5 s floor.
        long delay = Math.max(5_000L, expiresAt * 1000L - System.currentTimeMillis() - 60_000L);
        handler.postDelayed(() -> {
            if (!closed) {
                renew.run();
            }
        }, delay);
    }

    public void renew(String channel, RoomlyRtc.Result result) {
        // Prevents overlapping requests while one is running.
        if (closed || renewing) {
            return;
        }
        renewing = true;
        ticket = RoomlyRtc.request(channel, null, new RoomlyRtc.Result() {
            @Override
            public void expires(long expiresAt) {
                if (!closed) {
                    schedule(expiresAt, () -> renew(channel, result));
                }
            }

            @Override
            public void ready(String token, int uid) {
                renewing = false;
                if (!closed) {
                    result.ready(token, uid);
                }
            }

            @Override
            public void failed() {
                renewing = false;
                if (!closed) {
                    // Replaces any scheduled renewal with a single retry.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> renew(channel, result), 10_000L);
                    result.failed();
                }
            }

            @Override
            public void denied(String code) {
                // No retry is posted, so renewal stops after a denial.
                renewing = false;
                if (!closed) {
                    result.denied(code);
                }
            }
        });
    }

    public void close() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        // Cancels the request in flight, if any.
        RoomlyRtc.Ticket active = ticket;
        if (active != null) {
            active.cancel();
        }
    }
}
