/*
 * Collects receive-side audio statistics for one call session into time windows and keeps the
 * newest twenty records as a JSON array in a no-backup file. begin opens a session; remote,
 * volume, state and error add to counters that all public methods share under the class lock.
 * remote calls tick, which closes a window once sixty seconds have passed, and finish closes the
 * last window marked as ended. Each save rewrites the whole retained list on a single background
 * thread.
 */
package com.talneno.ultimate.agora;

import android.content.Context;
import android.os.SystemClock;
import android.util.AtomicFile;

import com.talneno.ultimate.utils.RoomNetworkState;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Receive-leg audio statistics stored locally; no audio payload is retained. */
public final class RoomAudioTelemetry {
    /**
     * Cap on retained records; at twenty, the oldest is removed before a new one is added.
     */
    private static final int MAX = 20;
    private static final long WINDOW_MS = 60000;
    private static final ArrayDeque<JSONObject> records = new ArrayDeque<>();
    /**
     * One thread runs the writes in submission order, and each payload is a full snapshot, so
     * dropping an older pending write loses no record that a later write omits.
     */
    private static final ThreadPoolExecutor writer = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
        new ArrayBlockingQueue<>(2), new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Set only while a session is active; finish clears it.
     */
    private static Context context;
    private static boolean active;
    private static boolean heardAudio;
    private static int peakRemoteVolume;
    private static long beganAt;
    private static long windowAt;
    /**
     * Per-window counters, reset by each flush; heardAudio is per session and is only reset by
     * begin.
     */
    private static long errors, reconnects, maxDelay, lossSum, samples;

    public static synchronized void begin(Context value) {
        // Starting over while active first writes the open window with ended set to true.
        if (active) finish();
        context = value.getApplicationContext();
        active = true;
        heardAudio = false;
        peakRemoteVolume = 0;
        // elapsedRealtime is monotonic, so window lengths ignore wall-clock changes.
        beganAt = windowAt = SystemClock.elapsedRealtime();
        errors = reconnects = maxDelay = lossSum = samples = 0;
        peakRemoteVolume = 0;
    }

    public static synchronized void firstAudio() {
        // At most one first_audio record per session.
        if (!active || heardAudio) return;
        heardAudio = true;
        try {
            save(new JSONObject()
                .put("event", "first_audio")
                .put("elapsed_ms", SystemClock.elapsedRealtime() - beganAt));
        } catch (JSONException ignored) {
        }
    }

    public static synchronized void remote(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!active) return;
        samples++;
        // Negative loss rates are clamped to zero so they cannot pull the mean down.
        lossSum += Math.max(0, stats.audioLossRate);
        // Receive delay is transport plus jitter-buffer delay, and the window keeps its largest
        // value.
        maxDelay = Math.max(maxDelay, stats.networkTransportDelay + stats.jitterBufferDelay);
        // Windows are only checked when stats arrive, so a window can run past sixty seconds.
        tick();
    }

    public static synchronized void volume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (!active || speakers == null) return;
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            // uid 0 marks the local user in volume callbacks, so only remote speakers set the
            // peak.
            if (speaker != null && speaker.uid != 0)
                peakRemoteVolume = Math.max(peakRemoteVolume, speaker.volume);
        }
    }

    public static synchronized void state(int state, int reason) {
        if (!active) return;
        // Only moves into RECONNECTING are counted; reason is not used.
        if (state == Constants.CONNECTION_STATE_RECONNECTING) reconnects++;
    }

    public static synchronized void error() {
        if (active) errors++;
    }

    public static synchronized void tick() {
        if (active && SystemClock.elapsedRealtime() - windowAt >= WINDOW_MS) flush(false);
    }

    public static synchronized void finish() {
        if (!active) return;
        flush(true);
        // Deactivated after flush so the save inside it can still read context.
        active = false;
        context = null;
    }

    private static void flush(boolean ended) {
        JSONObject value = new JSONObject();
        safePut(value, "event", "audio_window");
        safePut(value, "window_ms", SystemClock.elapsedRealtime() - windowAt);
        safePut(value, "audio_samples", samples);
        safePut(value, "reconnects", reconnects);
        safePut(value, "rtc_errors", errors);
        safePut(value, "ended", ended);
        safePut(value, "heard_audio", heardAudio);
        safePut(value, "peak_remote_volume", peakRemoteVolume);
        safePut(value, "metered", RoomNetworkState.isMetered());
        // Averages only with samples, avoiding division by zero; integer division makes a loss sum
        // of 30 over 4 samples give 7.
        if (samples > 0) {
            safePut(value, "mean_loss_pct", lossSum / samples);
            safePut(value, "max_receive_delay_ms", maxDelay);
        }
        save(value);
        // The next window starts here, after the record is queued.
        windowAt = SystemClock.elapsedRealtime();
        errors = reconnects = maxDelay = lossSum = samples = 0;
        peakRemoteVolume = 0;
    }

    private static JSONObject safePut(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException ignored) {
            return object;
        }
    }

    private static void save(JSONObject value) {
        if (records.size() == MAX) records.removeFirst();
        records.addLast(value);
        // Serialized under the lock, so the background write gets a fixed snapshot.
        byte[] payload = new JSONArray(records).toString().getBytes(StandardCharsets.UTF_8);
        // Captured now because finish may null the field before the write runs.
        Context local = context;
        // Written off the caller's thread; when the queue is full the oldest pending write is dropped.
        writer.execute(() -> {
            // AtomicFile commits the new content in one step, so a reader sees the old or the new
            // array, never a partial one.
            AtomicFile file = new AtomicFile(new File(local.getNoBackupFilesDir(), "room_audio_diagnostics.json"));
            FileOutputStream stream = null;
            try {
                stream = file.startWrite();
                stream.write(payload);
                file.finishWrite(stream);
            } catch (IOException error) {
                // Drops the partial output and leaves the previous file in place.
                if (stream != null) file.failWrite(stream);
            }
        });
    }
}
