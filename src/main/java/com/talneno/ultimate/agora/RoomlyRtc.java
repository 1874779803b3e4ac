/*
 * Fetches an RTC token from the backend under a thirty-second deadline with limited retries. start
 * creates a Ticket whose handler holds a hard timeout and the first attempt; each attempt posts a
 * JSON body through Retrofit and sorts the response into a denial, a delayed retry, a success or a
 * failure. Ticket.finished lets only the first ending reach the Result, and cancel silences every
 * later callback.
 */
package com.talneno.ultimate.agora;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RoomlyRtc {
    /**
     * Each ticket has its own handler, so cancel removes only this request's timeout and retries.
     */
    public static final class Ticket {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long deadline = SystemClock.elapsedRealtime() + 30_000L;
        private volatile Call<JsonObject> call;
        /**
         * Volatile because the flags are read from both the Retrofit callback and handler tasks.
         */
        private volatile boolean cancelled, finished;

        public void cancel() {
            cancelled = true;
            handler.removeCallbacksAndMessages(null);
            Call<JsonObject> active = call;
            if (active != null) {
                active.cancel();
            }
        }
    }

    public interface Result {
        /**
         * On success this is called before ready.
         */
        default void expires(long epochSeconds) {
        }

        void ready(String token, int uid);

        void failed();

        /**
         * Callers that ignore denials see them as failures.
         */
        default void denied(String code) {
            failed();
        }
    }

    public static Ticket request(String channel, String roomCode, Result result) {
        return start(channel, roomCode, false, result);
    }

    /** Requests a credential that must allow publishing. */
    public static Ticket requestPublisher(String channel, Result result) {
        return start(channel, null, true, result);
    }

    private static Ticket start(String channel, String roomCode, boolean publisher, Result result) {
        Ticket ticket = new Ticket();
        // The hard timeout fails the request even while a call is in flight.
        ticket.handler.postDelayed(() -> fail(ticket, result), 30_000L);
        // Posted rather than run inline, so the ticket is returned before any callback.
        ticket.handler.post(() -> request(ticket, channel, roomCode, publisher, 0, result));
        return ticket;
    }

    private static void fail(Ticket ticket, Result result) {
        if (ticket.cancelled || ticket.finished) {
            return;
        }
        ticket.finished = true;
        ticket.handler.removeCallbacksAndMessages(null);
        if (ticket.call != null) {
            ticket.call.cancel();
        }
        result.failed();
    }

    private static void request(Ticket ticket, String channel, String roomCode, boolean publisher, int attempt, Result result) {
        if (ticket.cancelled || ticket.finished) {
            return;
        }
        // The deadline is checked again before each retry.
        if (SystemClock.elapsedRealtime() >= ticket.deadline) {
            fail(ticket, result);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("channel", channel);
        if (publisher) {
            body.addProperty("requirePublisher", true);
        }
        if (roomCode != null) {
            body.addProperty("privateCode", roomCode);
        }
        // Each attempt replaces call, so cancel targets the newest one.
        ticket.call = RetrofitBuilder.createRtc().roomlyRtcToken(body);
        ticket.call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (ticket.cancelled || ticket.finished) {
                    return;
                }
                // Only these three codes end in a denial; other codes or an unreadable or missing
                // error body fall through and, as the response is unsuccessful, end in failure.
                if (response.code() == 403 || response.code() == 404) {
                    try {
                        JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                        String code = error.get("code").getAsString();
                        if ("ROOM_BLOCKED".equals(code) || "ROOM_CLOSED".equals(code) || "ROOM_CODE_REQUIRED".equals(code)) {
                            ticket.finished = true;
                            ticket.handler.removeCallbacksAndMessages(null);
                            result.denied(code);
                            return;
                        }
                    } catch (RuntimeException | IOException ignored) {
                    }
                }
                if (response.code() == 429) {
                    long delay = backoff(attempt);
                    String retryAfter = response.headers().get("Retry-After");
                    if (retryAfter != null) {
                        try {
                            // Retry-After is read as seconds; "5" gives 5000 ms, which wins over a
                            // first backoff near 700 ms, and a non-numeric value ends the request.
                            delay = Math.max(delay, Math.multiplyExact(Long.parseLong(retryAfter.trim()), 1000));
                        } catch (NumberFormatException | ArithmeticException ignored) {
                            fail(ticket, result);
                            return;
                        }
                    }
                    retry(delay);
                    return;
                }
                // Server errors always retry; a 409 retries only for publisher requests.
                if (response.code() >= 500 || (publisher && response.code() == 409)) {
                    retry(backoff(attempt));
                    return;
                }
                JsonObject credential = response.body();
                try {
                    if (response.isSuccessful() && credential != null && credential.has("token")
                        && credential.has("uid") && credential.has("expiresAt")) {
                        String token = credential.get("token").getAsString();
                        int uid = credential.get("uid").getAsInt();
                        long expiresAt = credential.get("expiresAt").getAsLong();
                        // Rejects an empty token, a uid of zero or less, or an expiry already in
                        // the past.
                        if (token.isEmpty() || uid <= 0 || expiresAt <= System.currentTimeMillis() / 1000) {
                            fail(ticket, result);
                            return;
                        }
                        // Marked finished before the callbacks so the timeout cannot fire
                        // afterwards.
                        ticket.finished = true;
                        ticket.handler.removeCallbacksAndMessages(null);
                        result.expires(expiresAt);
                        result.ready(token, uid);
                    } else {
                        fail(ticket, result);
                    }
                } catch (RuntimeException ignored) {
                    fail(ticket, result);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (!ticket.cancelled && !ticket.finished) {
                    retry(backoff(attempt));
                }
            }

            private void retry(long delay) {
                if (ticket.cancelled || ticket.finished) {
                    return;
                }
                // Attempts run from 0 to 3, so at most four requests; a retry that would land at
                // or after the deadline fails at once.
                if (attempt >= 3 || SystemClock.elapsedRealtime() + delay >= ticket.deadline) {
                    fail(ticket, result);
                    return;
                }
                ticket.handler.postDelayed(() -> request(ticket, channel, roomCode, publisher, attempt + 1, result), delay);
            }

            private long backoff(int value) {
                // Doubles per attempt with up to 399 ms of jitter: attempt 0 waits 500 to 899 ms,
                // attempt 2 waits 2000 to 2399 ms.
                return (500L << value) + (long) (Math.random() * 400);
            }
        });
    }
}
