// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler, which cannot run on the JVM here: the
// callbacks the app forwards into its call, room, DJ and telemetry code, all empty by default.
package io.agora.rtc2;

/** Engine callbacks; the stand-in engine calls them on the main looper. */
public abstract class IRtcEngineEventHandler {

    /** Statistics of a channel session, reported when it is left. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
        /** Users in the channel, this one included. */
        public int users;
    }

    /** Volume of one speaker; uid 0 is the local user. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** Receive-side statistics of one remote audio stream. */
    public static class RemoteAudioStats {
        public int uid;
        public int audioLossRate;
        public int networkTransportDelay;
        public int jitterBufferDelay;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onConnectionLost() {}
    public void onError(int err) {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onRequestToken() {}
    public void onAudioMixingStateChanged(int state, int reason) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    /** The network quality of a user (uid 0: this one) up and down, 0 unknown to 6 down. */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
}
