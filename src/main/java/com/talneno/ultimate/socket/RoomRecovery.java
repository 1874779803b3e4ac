/*
 * Rejoins a live room over a Socket.IO connection by emitting liveRejoin and waiting for a
 * matching ack, retrying on timeout and reporting through Result. Work runs as posts on a
 * main-looper handler. A generation counter shared by recover, the timeouts and the acks lets each
 * new recover or close invalidate all older work. Each attempt pairs a 4-second timeout with an
 * ack handler through a one-element answered flag, so whichever acts first settles that attempt.
 */
package com.talneno.ultimate.socket;

import android.os.Handler;
import android.os.Looper;

import io.socket.client.Ack;
import io.socket.client.Socket;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recovers room membership on the main thread.
 *
 * <p>Acks that arrive for another connectionId, an older recovery generation or
 * after {@link #close()} are ignored.</p>
 */
public final class RoomRecovery {
    /**
     * Callbacks are invoked from posts on the main looper.
     */
    public interface Result {
        void restored(JSONObject room);
        void unavailable(String code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean closed;
    private int generation;

    public void recover(Socket socket, String roomId,
                        String userId, Result result) {
        handler.post(() -> {
            if (closed || socket == null || !socket.connected()) return;
            // Bumping generation before clearing the queue makes any ack still in flight from an
            // earlier recover compare unequal and drop.
            generation++;
            // With a null token this removes every pending callback on this handler, including the
            // previous chain's timeouts and retries.
            handler.removeCallbacksAndMessages(null);
            attempt(socket, roomId, userId, result, generation, 0);
        });
    }

    private void attempt(Socket socket, String roomId, String userId,
                         Result result, int currentGeneration, int attempt) {
        // Stale chain: a newer recover or close has bumped generation since this attempt was
        // scheduled.
        if (closed || currentGeneration != generation) return;
        if (!socket.connected()) {
            result.unavailable("CONNECTION_LOST");
            return;
        }

        // The connection id at send time; an ack that arrives after a reconnect under a new id is
        // ignored.
        String ownerConnection = socket.id();
        if (ownerConnection == null) {
            result.unavailable("CONNECTION_LOST");
            return;
        }

        String requestId = UUID.randomUUID().toString();
        // Shared by the timeout and the ack so that only the first of them acts for this attempt.
        boolean[] answered = new boolean[1];
        Runnable timeout = () -> {
            if (!closed && currentGeneration == generation && !answered[0]) {
                answered[0] = true;
                // Backoff grows linearly: attempt 0 waits 500 ms before attempt 1, then 1000 ms,
                // then 1500 ms; when attempt 3 times out, the chain ends with RECOVERY_TIMEOUT, so
                // at most four requests go out.
                if (attempt < 3) {
                    handler.postDelayed(
                            () -> attempt(socket, roomId, userId, result, currentGeneration, attempt + 1),
                            500L * (attempt + 1));
                } else {
                    result.unavailable("RECOVERY_TIMEOUT");
                }
            }
        };

        try {
            JSONObject request = new JSONObject()
                    .put("liveStreamingId", roomId)
                    .put("userId", userId)
                    .put("requestId", requestId);
            handler.postDelayed(timeout, 4000L);
            // Socket.IO may invoke the ack off the main thread, so it is reposted to the handler
            // where generation and answered are read.
            Ack ack = args -> handler.post(() -> {
                if (closed || currentGeneration != generation || answered[0] || !socket.connected()) {
                    return;
                }
                if (!ownerConnection.equals(socket.id()) || args.length == 0 || !(args[0] instanceof JSONObject)) return;
                JSONObject response = (JSONObject) args[0];
                if (!response.optBoolean("ok")) {
                    String code = response.optString("code", "RECOVERY_FAILED");
                    // Retryable codes are left to the timeout, which schedules the next attempt.
                    if ("ROOM_CHANGED_RETRY".equals(code) || "OPERATION_FAILED".equals(code)
                            || "RATE_LIMITED".equals(code)) {
                        return;
                    }
                    answered[0] = true;
                    handler.removeCallbacks(timeout);
                    result.unavailable(code);
                    return;
                }
                JSONObject room = response.optJSONObject("room");
                // Success needs the server to echo this attempt's requestId and connection id and
                // to return the requested room; any mismatch leaves the timeout to retry.
                if (requestId.equals(response.optString("requestId"))
                        && ownerConnection.equals(response.optString("connectionId"))
                        && room != null && roomId.equals(room.optString("liveStreamingId"))) {
                    answered[0] = true;
                    handler.removeCallbacks(timeout);
                    result.restored(room);
                }
            });
            socket.emit("liveRejoin", request, ack);
        } catch (JSONException | RuntimeException error) {
            handler.removeCallbacks(timeout);
            result.unavailable("RECOVERY_FAILED");
        }
    }

    public void close() {
        // Together with the generation bump, this makes every queued or later callback return
        // early.
        closed = true;
        generation++;
        handler.removeCallbacksAndMessages(null);
    }
}
