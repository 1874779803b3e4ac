/*
 * Runs a ChannelTransition on the main looper, supplying the engine's disconnected check and
 * leaveChannel along with the caller's callbacks; cancel stops the transition and drops any posts
 * still queued.
 */
package com.talneno.ultimate.agora;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import java.util.function.BooleanSupplier;

/** Runs a channel transition for an RTC engine on the main thread. */
public final class RtcJoinGate {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The transition schedules its delayed work on this handler, so cancel clears that work as
     * well.
     */
    private final ChannelTransition transition = new ChannelTransition(handler::postDelayed);

    public void start(RtcEngine engine, BooleanSupplier current, Runnable connected, Runnable timedOut) {
        transition.start(() -> engine.getConnectionState() == Constants.CONNECTION_STATE_DISCONNECTED,
            engine::leaveChannel, current, connected, timedOut);
    }

    public void cancel() {
        transition.cancel();
        handler.removeCallbacksAndMessages(null);
    }
}
