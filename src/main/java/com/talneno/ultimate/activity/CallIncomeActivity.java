package com.talneno.ultimate.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talneno.ultimate.R;
import com.talneno.ultimate.agora.PermissionHelp;
import com.talneno.ultimate.databinding.ActivityCallIncomeBinding;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.UserProfileImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The called member's ringing screen, which MySocketManager opens on Const.EVENT_CALL_RECEIVE (extra "call": the
 * event as JSON with callId, callerId, name, image, callType 1 audio or 2 video, topic). It shows the call type and
 * the caller's photo and name. Answer takes the call (Const.EVENT_CALL_ANSWER, accept true) once the microphone, and
 * for video the camera, may be used, and runs it on AudioCallActivity as the caller's side does; Decline refuses it
 * (accept false) and closes. The caller's Const.EVENT_CALL_CANCEL for this call closes the screen.
 */
public class CallIncomeActivity extends BaseActivity {
    private static Application application;
    private JSONObject call;
    private boolean video;
    private Socket socket;
    private final Emitter.Listener cancelled = args -> runOnUiThread(() -> {
        if (args.length > 0 && args[0] instanceof JSONObject && call.optString("callId").equals(((JSONObject) args[0]).optString("callId"))) finish();
    });

    /** Keeps the application, from which a ringing screen opens over any screen of the app. */
    public static void install(Application app) { application = app; }

    /** A call rung to the user (the event's payload, from any thread): its ringing screen opens on the main thread. */
    public static void receive(Object payload) {
        Application app = application;
        if (app == null || payload == null) return;
        new Handler(Looper.getMainLooper()).post(() -> app.startActivity(new Intent(app, CallIncomeActivity.class)
                .putExtra("call", payload.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    private String tr(String en, String ar) { return RoomlyUi.tr(this, en, ar); }
    private int dp(int value) { return RoomlyUi.dp(this, value); }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        try { call = new JSONObject(String.valueOf(getIntent().getStringExtra("call"))); } catch (JSONException e) { finish(); return; }
        video = call.optInt("callType") == 2;
        ActivityCallIncomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_call_income);
        LinearLayout column = RoomlyUi.column(this);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(dp(24), dp(48), dp(24), dp(24));
        column.setBackgroundColor(ContextCompat.getColor(this, R.color.roomly_paper));
        ImageView type = new ImageView(this);
        type.setImageResource(video ? R.drawable.ic_incoming_videocall : R.drawable.ic_incoming_audiocall);
        column.addView(type, new LinearLayout.LayoutParams(dp(40), dp(40)));
        column.addView(RoomlyUi.text(this, getString(video ? R.string.incoming_video_call : R.string.incoming_call), 16, false));
        UserProfileImageView photo = new UserProfileImageView(this);
        photo.setUserImage(call.optString("image"), "", dp(6));
        column.addView(photo, new LinearLayout.LayoutParams(dp(120), dp(120)));
        String name = call.optString("name").trim();
        column.addView(RoomlyUi.text(this, name.isEmpty() ? tr("Roomly member", "عضو Roomly") : name, 22, true));
        column.addView(RoomlyUi.button(this, tr("Answer", "رد"), true, this::answer));
        column.addView(RoomlyUi.button(this, tr("Decline", "رفض"), false, () -> { reply(false, null); finish(); }));
        ((ViewGroup) binding.getRoot()).addView(column);
        socket = MySocketManager.getInstance().getSocket();
        if (socket != null) socket.on(Const.EVENT_CALL_CANCEL, cancelled);
    }

    /** Takes the call once the media it needs may be used; the call screen opens when the server has it taken. */
    private void answer() {
        requestPermissionIfNeeded(video ? Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                : Collections.singletonList(Manifest.permission.RECORD_AUDIO), (all, granted, denied) -> {
            if (!all) { PermissionHelp.show(this, video, () -> { }); return; }
            reply(true, args -> runOnUiThread(() -> {
                if (isFinishing()) return;
                if (args.length > 0 && args[0] instanceof JSONObject && ((JSONObject) args[0]).optBoolean("ok")) {
                    JsonObject caller = new JsonObject();
                    caller.addProperty("userId", call.optString("callerId"));
                    caller.addProperty("name", call.optString("name"));
                    caller.addProperty("image", call.optString("image"));
                    caller.addProperty("topic", call.optString("topic"));
                    startActivity(new Intent(this, AudioCallActivity.class).putExtra("callId", call.optString("callId"))
                            .putExtra("video", video).putExtra(Const.CHATROOM, caller.toString()));
                } else Toast.makeText(this, tr("Call ended", "انتهت المكالمة"), Toast.LENGTH_SHORT).show();
                finish();
            }));
        });
    }

    /** Answers the ringing call over the socket: accept true takes it, false declines it. */
    private void reply(boolean accept, Ack ack) {
        if (socket == null) return;
        JSONObject answer = new JSONObject();
        try { answer.put("callId", call.optString("callId")).put("accept", accept); } catch (JSONException ignored) { }
        if (ack == null) socket.emit(Const.EVENT_CALL_ANSWER, answer); else socket.emit(Const.EVENT_CALL_ANSWER, answer, ack);
    }

    @Override
    protected void onDestroy() {
        if (socket != null) socket.off(Const.EVENT_CALL_CANCEL, cancelled);
        super.onDestroy();
    }
}
