// Stand-in for the Agora RTC SDK's ChannelMediaOptions, which cannot run on the JVM here: the
// public fields the app sets; null means "not set", as in the SDK.
package io.agora.rtc2;

/** Options handed to joinChannel. */
public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
