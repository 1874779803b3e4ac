/*
 * Two static helpers for a call session. prepare puts the engine into the communication profile
 * with capture and playback unmuted at volume 100, turns video on or off and sets speaker routing.
 * options builds matching join options that always publish the microphone and publish and
 * subscribe to video only for video calls.
 */
package com.talneno.ultimate.agora;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

/** Configures the Agora engine and channel options for private call sessions. */
public final class CallMediaSetup {
  private CallMediaSetup() {}

  public static void prepare(RtcEngine engine, boolean video, boolean speakerphone) {
    MediaOwnership.claim("call");
    // Any audio mixing still playing on the engine is stopped before the call settings are
    // applied.
    engine.stopAudioMixing();
    engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
    engine.enableAudio();
    engine.enableLocalAudio(true);
    engine.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT);
    engine.setAudioScenario(Constants.AUDIO_SCENARIO_DEFAULT);
    engine.adjustRecordingSignalVolume(100);
    engine.adjustPlaybackSignalVolume(100);

    engine.muteLocalAudioStream(false);
    engine.muteAllRemoteAudioStreams(false);

    if (video) {
      engine.enableVideo();
      engine.enableLocalVideo(true);
      engine.muteLocalVideoStream(false);
      engine.muteAllRemoteVideoStreams(false);
    } else {
      // Audio calls turn video off explicitly instead of keeping the engine's earlier video
      // setting.
      engine.disableVideo();
    }

    // Sets both the default route and the current route, so the choice applies immediately and
    // after joining.
    engine.setDefaultAudioRoutetoSpeakerphone(speakerphone);
    engine.setEnableSpeakerphone(speakerphone);
  }

  public static ChannelMediaOptions options(boolean video) {
    ChannelMediaOptions options = new ChannelMediaOptions();
    options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
    options.channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    options.publishMicrophoneTrack = true;
    options.publishCameraTrack = video;
    options.autoSubscribeAudio = true;
    options.autoSubscribeVideo = video;
    return options;
  }
}
