package com.talneno.ultimate.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.MainApplication;
import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.agora.CallMediaSetup;
import com.talneno.ultimate.agora.CallRtcSession;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot;
import com.talneno.ultimate.databinding.ActivityAudioCallBinding;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.Gson;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * The screen of a private call the other side took (extras callId, video, and "chatroom": the conversation's
 * list item as JSON). It runs the call's CallRtcSession on the app's RTC engine, prepared by CallMediaSetup,
 * forwards the engine's events to it and shows the other person, the call's state and price, and End call. The
 * call ends here, from the ongoing-call notification, by leaving the screen or when the session fails.
 */
public class AudioCallActivity extends BaseActivity {
    private ActivityAudioCallBinding binding;
    private CallRtcSession session;
    private RtcEngine engine;
    private boolean joined;

    /**
     * The engine's events, from its own thread, go to the session. A channel left on purpose (the join gate's
     * leave, or the end) is not a lost connection.
     */
    private final IRtcEngineEventHandler events = new IRtcEngineEventHandler() {
        @Override public void onConnectionStateChanged(int state, int reason) {
            if (reason != Constants.CONNECTION_CHANGED_LEAVE_CHANNEL) session.connectionChanged(state);
        }
        @Override public void onConnectionLost() { session.lostConnection(); }
        @Override public void onUserJoined(int uid, int elapsed) { session.peerJoined(uid); }
        @Override public void onUserOffline(int uid, int reason) { session.peerOffline(uid, reason); }
        @Override public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            if (state != Constants.REMOTE_AUDIO_STATE_DECODING) return;
            session.receivedAudio(uid);
            runOnUiThread(() -> binding.tvStatus.setText(RoomlyUi.tr(AudioCallActivity.this, "Connected", "متصل")));
        }
        @Override public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            if (state == Constants.REMOTE_VIDEO_STATE_DECODING) session.receivedVideo(uid);
        }
        @Override public void onRequestToken() { session.renew(); }
        @Override public void onTokenPrivilegeWillExpire(String token) { session.renew(); }
    };

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        boolean video = getIntent().getBooleanExtra("video", false);
        ChatUserListRoot.ChatUserItem peer = new Gson().fromJson(getIntent().getStringExtra(Const.CHATROOM), ChatUserListRoot.ChatUserItem.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_call);
        if (peer != null) {
            binding.tvUserName.setText(peer.getName());
            binding.imgUser.setUserImage(peer.getImage(), peer.getAvatarFrameImage(), RoomlyUi.dp(this, 6));
        }
        binding.tvStatus.setText(RoomlyUi.tr(this, "Connecting…", "جارٍ الاتصال…"));
        engine = ((MainApplication) getApplication()).rtcEngine();
        if (engine == null) { ended(); return; }
        engine.addHandler(events);
        STATUS_VIDEO_CALL = video;
        session = new CallRtcSession(this, getIntent().getStringExtra("callId"), engine, video, (token, channel, uid, ratePerMinute) -> {
            CallMediaSetup.prepare(engine, video, video);
            if (engine.joinChannel(token, channel, uid, CallMediaSetup.options(video)) != 0) throw new IllegalStateException("Join refused");
            joined = true;
            binding.tvCallPrice.setText(AccountUi.number(ratePerMinute) + RoomlyUi.tr(this, " points/minute", " نقطة/دقيقة"));
        }, this::ended);
        binding.btnDecline.setOnClickListener(view -> finish());
        session.start();
    }

    /** The session gave up or the call was ended from elsewhere: says so and closes. */
    private void ended() {
        Toast.makeText(this, RoomlyUi.tr(this, "Call ended", "انتهت المكالمة"), Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Leaving the screen hangs up: the session reports the end, the engine leaves the call's channel. */
    @Override
    protected void onDestroy() {
        if (session != null) session.close();
        if (engine != null) engine.removeHandler(events);
        if (joined) engine.leaveChannel();
        STATUS_VIDEO_CALL = false;
        super.onDestroy();
    }
}
