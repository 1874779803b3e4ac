// Stand-in for the Agora RTC SDK's RtcEngine, which cannot run on the JVM here: no audio or video.
// It records state (channel, role, mute flags, volumes, audio mixing) and fires the callbacks the
// app relies on, on the main looper. Methods return 0 for success and a negated error code
// otherwise, like the SDK.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** One engine per process, as in the SDK: create() returns it until destroy(). */
public class RtcEngine {
    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /** Bumped by each join, leave and destroy, so a posted join completion that is stale does nothing. */
    private long session;
    private int state = Constants.CONNECTION_STATE_DISCONNECTED;
    private String channel;
    private int uid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted, localAudioEnabled = true, speakerphone;
    private int recordingVolume = 100;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    /** Track length in ms, 0 when it cannot be read; played ms at mixingSince; loops asked for. */
    private int mixingDuration, mixingCycle;
    private long mixingPlayed, mixingSince;
    private final Runnable mixingEnd = () -> {
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED,
                Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED));
    };

    private RtcEngine() {}

    /** Returns the engine, adding the handler; a missing context or app id throws, as in the SDK. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) throw new Exception("RtcEngine: invalid context or app id");
        if (instance == null) instance = new RtcEngine();
        instance.addHandler(handler);
        return instance;
    }

    /** Drops the engine with its handlers and pending callbacks. */
    public static synchronized void destroy() {
        if (instance == null) return;
        instance.session++;
        instance.main.removeCallbacksAndMessages(null);
        instance.handlers.clear();
        instance = null;
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) { handlers.remove(handler); }

    /** Joins at once: CONNECTING now, then CONNECTED and onJoinChannelSuccess on the main looper. uid 0 gets a random uid. */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        if (state != Constants.CONNECTION_STATE_DISCONNECTED) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        if (options != null && options.clientRoleType != null) role = options.clientRoleType;
        channel = channelId;
        this.uid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        state = Constants.CONNECTION_STATE_CONNECTING;
        long at = ++session;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
        main.post(() -> {
            if (at != session) return;
            state = Constants.CONNECTION_STATE_CONNECTED;
            String joined = channel;
            int local = this.uid, elapsed = (int) (SystemClock.elapsedRealtime() - joinedAt);
            for (IRtcEngineEventHandler h : handlers)
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            for (IRtcEngineEventHandler h : handlers) h.onJoinChannelSuccess(joined, local, elapsed);
        });
        return 0;
    }

    /** DISCONNECTED at once; onConnectionStateChanged and onLeaveChannel follow. Not in a channel: nothing happens. */
    public int leaveChannel() {
        if (state == Constants.CONNECTION_STATE_DISCONNECTED) return 0;
        session++;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        state = Constants.CONNECTION_STATE_DISCONNECTED;
        channel = null;
        uid = 0;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        post(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /** Accepts any non-empty token; the stand-in checks none. */
    public int renewToken(String token) {
        return token == null || token.isEmpty() ? -Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int getConnectionState() { return state; }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -Constants.ERR_INVALID_ARGUMENT;
        this.role = role;
        return 0;
    }

    public int setChannelProfile(int profile) { return 0; }
    public int setAudioProfile(int profile) { return 0; }
    public int setAudioScenario(int scenario) { return 0; }
    public int enableAudio() { return 0; }
    public int enableLocalAudio(boolean enabled) { localAudioEnabled = enabled; return 0; }
    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }
    public int enableVideo() { return 0; }
    public int disableVideo() { return 0; }
    public int enableLocalVideo(boolean enabled) { return 0; }
    public int muteLocalVideoStream(boolean muted) { return 0; }
    public int muteAllRemoteVideoStreams(boolean muted) { return 0; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) { speakerphone = speaker; return 0; }
    public int setEnableSpeakerphone(boolean speaker) { speakerphone = speaker; return 0; }

    /** Volume 0..400, 100 being the original level. */
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) { return volume < 0 || volume > 400 ? -Constants.ERR_INVALID_ARGUMENT : 0; }
    public int adjustAudioMixingPublishVolume(int volume) { return volume < 0 || volume > 100 ? -Constants.ERR_INVALID_ARGUMENT : 0; }
    public int adjustAudioMixingPlayoutVolume(int volume) { return volume < 0 || volume > 100 ? -Constants.ERR_INVALID_ARGUMENT : 0; }

    /**
     * "Plays" a local file: PLAYING is reported, or FAILED when the file is missing. When its length
     * can be read, STOPPED with ALL_LOOPS_COMPLETED follows after length times cycle (cycle -1 loops
     * forever).
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) return -Constants.ERR_INVALID_ARGUMENT;
        main.removeCallbacks(mixingEnd);
        if (!new File(filePath).isFile()) {
            mixingState = Constants.AUDIO_MIXING_STATE_FAILED;
            post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingDuration = duration(filePath);
        mixingCycle = cycle;
        mixingPlayed = 0;
        play();
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) return -Constants.ERR_NOT_READY;
        mixingPlayed = played();
        main.removeCallbacks(mixingEnd);
        mixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) return -Constants.ERR_NOT_READY;
        play();
        return 0;
    }

    /** Reports STOPPED (stopped by user) only when something was playing or paused. */
    public int stopAudioMixing() {
        main.removeCallbacks(mixingEnd);
        boolean active = mixing();
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        if (active) post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    /** Track length in ms (0 when it could not be read), or an error when nothing is mixing. */
    public int getAudioMixingDuration() { return mixing() ? mixingDuration : -Constants.ERR_NOT_READY; }

    /** Position in the current loop, in ms, from the time spent playing. */
    public int getAudioMixingCurrentPosition() {
        if (!mixing()) return -Constants.ERR_NOT_READY;
        long played = played();
        return (int) (mixingDuration > 0 ? played % mixingDuration : played);
    }

    public int setAudioMixingPosition(int pos) {
        if (!mixing()) return -Constants.ERR_NOT_READY;
        if (pos < 0 || mixingDuration > 0 && pos > mixingDuration) return -Constants.ERR_INVALID_ARGUMENT;
        long loops = mixingDuration > 0 ? played() / mixingDuration : 0;
        mixingPlayed = loops * mixingDuration + pos;
        mixingSince = SystemClock.elapsedRealtime();
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) scheduleMixingEnd();
        return 0;
    }


    /** Stand-in only, for tests: delivers an event (a remote user, audio, stats...) to every handler on the main looper. */
    public void fireForTest(Consumer<IRtcEngineEventHandler> event) { post(event); }

    /** Stand-in only, for tests: the recording volume set last. */
    public int recordingVolumeForTest() { return recordingVolume; }

    /** Stand-in only, for tests: the client role set last (by joinChannel's options or setClientRole). */
    public int roleForTest() { return role; }

    private void play() {
        mixingSince = SystemClock.elapsedRealtime();
        mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        scheduleMixingEnd();
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
    }

    private void scheduleMixingEnd() {
        main.removeCallbacks(mixingEnd);
        if (mixingDuration > 0 && mixingCycle > 0)
            main.postDelayed(mixingEnd, Math.max(0, (long) mixingDuration * mixingCycle - mixingPlayed));
    }

    private boolean mixing() {
        return mixingState == Constants.AUDIO_MIXING_STATE_PLAYING || mixingState == Constants.AUDIO_MIXING_STATE_PAUSED;
    }

    private long played() {
        return mixingPlayed + (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING ? SystemClock.elapsedRealtime() - mixingSince : 0);
    }

    /** Length of a media file in ms as Android reads it, or 0. */
    private static int duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (RuntimeException unreadable) {
            return 0;
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    private void post(Consumer<IRtcEngineEventHandler> event) {
        main.post(() -> { for (IRtcEngineEventHandler h : handlers) event.accept(h); });
    }
}
