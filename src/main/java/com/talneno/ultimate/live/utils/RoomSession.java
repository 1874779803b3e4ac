/*
 * Keeps process-wide static state for at most one live audio room Activity, and shows a draggable
 * floating bubble over other Activities while that room runs. install registers lifecycle
 * callbacks that track the resumed Activity, attach the bubble after layout and detach it on
 * pause. bind records the room, its stream id, its title and its callbacks. leave, taskRemoved and
 * destruction of the room Activity all go through leaveInternal, which clears the state first and
 * then runs each teardown step in isolation. interceptJoin and incomingMessage read the same state
 * to stop a second room from being joined silently and to surface private messages.
 */
package com.talneno.ultimate.live.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.MainApplication;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.util.PrivateLog;
import com.google.android.material.snackbar.Snackbar;

import io.agora.rtc2.RtcEngine;
import io.socket.client.Socket;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/** Process owner of one socket Room and the only UI floating over it. */
public final class RoomSession {
    /**
     * Weak so a tracked Activity can still be collected; it is cleared on pause and compared by
     * identity before attaching.
     */
    private static WeakReference<Activity> foreground = new WeakReference<>(null);
    private static View bubble; private static Activity room; private static String stream, name;
    /**
     * lastMessageId keeps the id of the last message shown, so a repeated delivery of the same
     * message shows only once; it is reset on leave.
     */
    private static Runnable release, mute; private static BooleanSupplier muted; private static String lastMessageId = "";
    /** Reentrancy guard: cleanup can reach listeners and pass through user interfaces. */
    private static boolean closing;

    private RoomSession() { }

    public static void install(Application application) {
        // Flags are reset at install so leftover persisted room state does not look live.
        resetFlags(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                foreground = new WeakReference<>(activity);
                // Attaching is posted to the decor view so the content root exists, and it is
                // skipped if another Activity resumed in between.
                activity.getWindow().getDecorView().post(() -> { if (foreground.get() == activity) attach(activity); });
            }
            // Only the pause of the tracked Activity clears it, so a late pause of an older
            // Activity does not remove the new Activity's bubble.
            @Override public void onActivityPaused(Activity activity) { if (foreground.get() == activity) { foreground.clear(); detach(); } }
            @Override public void onActivityDestroyed(Activity activity) {
                // When the room Activity itself is destroyed, the session ends without calling
                // finish on it again.
                if (room == activity) leaveInternal(false);
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /**
     * Writes the persisted and static flags for the no-room state: exit is true, the background
     * modes are false, the saved background models are cleared and STATUS_LIVE is false.
     */
    public static void resetFlags(Context context) {
        SessionManager preferences = new SessionManager(context);
        preferences.setIsAudioRoomExit(true); preferences.setIsAudioRoomBackground(false);
        preferences.setIsUserBackgroundLive(false); preferences.saveBooleanValue("isHostKeep", false);
        preferences.saveBooleanValue("isUserKeep", false); preferences.saveBooleanValue("isMuteByHost", false);
        preferences.saveLiveUserForBackground(null); preferences.saveUserAudioBgModel(null);
        BaseActivity.STATUS_LIVE = false;
    }

    /**
     * closing makes the room look inactive during teardown, so resume and attach, if reached from
     * cleanup callbacks, do nothing.
     */
    public static boolean active() { return room != null && !room.isFinishing() && !room.isDestroyed() && !closing; }
    public static boolean owns(Activity activity) { return room == activity && !closing; }

    /** The audio room remains the only page that owns the microphone/connection. */
    public static void bind(Activity activity, String streamId, String title, Runnable clearRoom,
                            BooleanSupplier isMuted, Runnable toggleMute) {
        // Binding a different Activity while a room is live first leaves and finishes the old one.
        // Rebinding the same Activity only replaces its callbacks.
        if (active() && room != activity) leaveInternal(true);
        // A null title falls back to "Roomly".
        room = activity; stream = streamId; name = title == null ? "Roomly" : title;
        release = clearRoom; muted = isMuted; mute = toggleMute;
        BaseActivity.STATUS_LIVE = true;
        new SessionManager(activity).setIsAudioRoomExit(false);
    }

    public static void home(Activity from, boolean messages) {
        // REORDER_TO_FRONT with SINGLE_TOP brings an existing MainActivity forward instead of
        // stacking a new one; the extra asks it to open messages.
        Intent intent = new Intent(from, MainActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (messages) intent.putExtra("roomlyOpenMessages", true);
        from.startActivity(intent);
    }

    public static void resume(Context context) {
        // If the room is gone, stale flags and the bubble are cleared instead of launching
        // anything.
        if (!active()) { resetFlags(context); detach(); return; }
        // Copies the room's own launch intent so the reopened room keeps its extras, and reorders
        // the existing instance to the front.
        context.startActivity(new Intent(room.getIntent()).setClass(context, room.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** A Room never auto-joins another Room; the current listener is protected here. */
    public static boolean interceptJoin(Activity from, String target) {
        // Returns true when the join is handled here: the same stream simply resumes, and another
        // stream asks whether to return or leave. Returning false when no room is live lets the
        // caller carry on with its join.
        if (!active()) { resetFlags(from); return false; }
        if (Objects.equals(stream, target)) resume(from);
        else new AlertDialog.Builder(from).setTitle(name)
                .setMessage(RoomlyUi.tr(from, "You are listening in this room.", "أنت متصل بهذه الغرفة حالياً."))
                .setPositiveButton(RoomlyUi.tr(from, "Return to room", "العودة للغرفة"), (dialog, which) -> resume(from))
                .setNegativeButton(RoomlyUi.tr(from, "Leave room", "مغادرة الغرفة"), (dialog, which) -> leave()).show();
        return true;
    }

    public static void leave() { leaveInternal(true); }
    public static void taskRemoved() { leaveInternal(false); }

    /**
     * finishRoom is false when the Activity is already being destroyed or the task was removed.
     */
    private static void leaveInternal(boolean finishRoom) {
        // closing rejects reentrant calls made from inside the cleanup steps.
        Activity activity = room; if (activity == null || closing) return;
        closing = true;
        // Stream and release are kept before the fields are cleared, so the lambdas below still
        // have them while any reentrant code sees no room.
        String currentStream = stream; Runnable cleanup = release;
        room = null; stream = null; name = null; release = null; mute = null; muted = null; lastMessageId = "";
        try {
            // Every cleanup step runs independently. Calling an Activity, socket, or RTC
            // implementation may raise after a partial teardown, but native resources must
            // never remain alive merely because an intermediate callback failed.
            cleanupStep("bubble", RoomSession::detach);
            cleanupStep("flags", () -> resetFlags(activity));
            if (cleanup != null) cleanupStep("room callbacks", cleanup);
            cleanupStep("leave event", () -> {
                Socket socket = MySocketManager.getInstance().getSocket();
                UserRoot.User user = new SessionManager(activity).getUser();
                // The leave event is skipped when the socket is down or there is no stream or
                // user. A JSON error becomes unchecked so that cleanupStep logs it.
                if (socket == null || !socket.connected() || currentStream == null || user == null) return;
                try {
                    socket.emit("leaveAudioRoom", new JSONObject()
                            .put("liveStreamingId", currentStream).put("userId", user.getId()));
                } catch (JSONException exception) { throw new IllegalStateException(exception); }
            });
            // When the service's onDestroy later calls taskRemoved, it finds room null and returns
            // early.
            cleanupStep("audio service", () -> RoomAudioService.stop(activity));
            // Engine steps are nested in their own cleanupStep calls, so a failure while stopping
            // music still mutes the microphone and leaves the channel.
            cleanupStep("RTC", () -> {
                RtcEngine engine = ((MainApplication) activity.getApplication()).rtcEngine();
                if (engine == null) return;
                cleanupStep("music", engine::stopAudioMixing);
                cleanupStep("microphone", () -> engine.muteLocalAudioStream(true));
                cleanupStep("channel", engine::leaveChannel);
            });
        } finally {
            // A failed cleanup step must not prevent this superseded Activity from
            // finishing after all independent shutdown responsibilities have run.
            closing = false;
            // Only an Activity that is not already finishing or destroyed is finished.
            if (finishRoom && !activity.isFinishing() && !activity.isDestroyed()) activity.finish();
        }
    }

    /**
     * Catches only RuntimeException. Errors still propagate, passing through the finally block in
     * leaveInternal.
     */
    private static void cleanupStep(String step, Runnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException exception) {
            PrivateLog.w("RoomSession", "Room cleanup: " + step, exception);
        }
    }

    public static void incomingMessage(Object[] data) {
        // data[0] is read as the JSON message. The room is captured now so the posted check
        // compares against the same Activity.
        Activity activity = room; if (activity == null || data == null || data.length == 0) return;
        activity.runOnUiThread(() -> {
            // The notice shows only while the room Activity itself is in the foreground and still
            // live.
            if (!active() || foreground.get() != activity) return;
            try {
                JSONObject payload = new JSONObject(String.valueOf(data[0]));
                String id = payload.optString("_id"), sender = payload.optString("senderId");
                // Messages with no sender, the user's own messages and a repeat of the last id are
                // dropped. Parse failures are swallowed by the catch below.
                if (sender.isEmpty() || sender.equals(new SessionManager(activity).getUser().getId())
                        || id.equals(lastMessageId)) return;
                lastMessageId = id;
                Snackbar.make(activity.findViewById(android.R.id.content), RoomlyUi.tr(activity,
                                "✉  New private message", "✉  وصلت رسالة خاصة جديدة"), Snackbar.LENGTH_LONG)
                        .setAction(RoomlyUi.tr(activity, "Open", "فتح"), view -> home(activity, true)).show();
            } catch (Exception ignored) { }
        });
    }

    /**
     * Rebuilds the bubble on the current foreground Activity, for example after a mute toggle so
     * the icon shows the new state.
     */
    public static void refresh() { Activity activity = foreground.get(); if (activity != null) attach(activity); }
    /**
     * Removes the bubble from whatever parent holds it; it also works when no bubble exists.
     */
    private static void detach() {
        if (bubble != null && bubble.getParent() instanceof ViewGroup)
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        bubble = null;
    }

    private static TextView button(Activity activity, String text, String description) {
        TextView button = new TextView(activity);
        button.setText(text); button.setTextColor(Color.WHITE); button.setTextSize(16);
        button.setGravity(android.view.Gravity.CENTER); button.setContentDescription(description);
        button.setMinWidth(dp(activity, 46)); button.setMinHeight(dp(activity, 52)); return button;
    }
    private static void attach(Activity activity) {
        // The old bubble is always removed first. None is shown over the room Activity itself,
        // over a dying Activity or when no room is live.
        detach(); if (!active() || activity == room || activity.isFinishing() || activity.isDestroyed()) return;
        // The content root must be a FrameLayout because the bubble is placed with FrameLayout
        // gravity and margins.
        ViewGroup root = activity.findViewById(android.R.id.content); if (!(root instanceof FrameLayout)) return;
        LinearLayout card = new LinearLayout(activity); card.setGravity(android.view.Gravity.CENTER_VERTICAL);
        card.setPadding(dp(activity, 8), 0, dp(activity, 6), 0);
        GradientDrawable shape = new GradientDrawable(); shape.setColor(0xFF352E3F);
        shape.setCornerRadius(dp(activity, 28)); card.setBackground(shape); card.setElevation(dp(activity, 10));

        TextView open = button(activity, "🎧  " + name, RoomlyUi.tr(activity, "Return to ", "العودة إلى ") + name);
        open.setTextSize(13); open.setSingleLine(true); open.setEllipsize(
                android.text.TextUtils.TruncateAt.END); open.setMaxWidth(dp(activity, 152));
        open.setPadding(dp(activity, 8), 0, dp(activity, 8), 0);
        open.setOnClickListener(v -> resume(activity)); card.addView(open);
        TextView audio = button(activity, muted != null && muted.getAsBoolean() ? "🔇" : "🔊",
                RoomlyUi.tr(activity, "Mute or unmute room", "كتم أو تشغيل صوت الغرفة"));
        // The bubble is rebuilt after the toggle so the icon reads the new muted state.
        audio.setOnClickListener(v -> { if (mute != null) mute.run(); refresh(); }); card.addView(audio);
        TextView close = button(activity, "×", RoomlyUi.tr(activity, "Leave room", "مغادرة الغرفة"));
        close.setOnClickListener(v -> new AlertDialog.Builder(activity).setTitle(name)
                .setMessage(RoomlyUi.tr(activity, "Leave the room?", "مغادرة الغرفة؟"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> leave()).show()); card.addView(close);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dp(activity, 54), Gravity.BOTTOM | Gravity.END);
        // The card starts at the bottom end, 96dp above the bottom edge and 12dp from the sides.
        layout.setMargins(dp(activity, 12), 0, dp(activity, 12), dp(activity, 96));
        root.addView(card, layout); bubble = card;
        // Dragging is handled on the title button; a press that never passes the threshold becomes
        // a click on release.
        open.setOnTouchListener(new View.OnTouchListener() {
            float x, y, tx, ty; boolean moved;
            @Override public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    x = event.getRawX(); y = event.getRawY(); tx = card.getTranslationX();
                    ty = card.getTranslationY(); moved = false; return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getRawX() - x, dy = event.getRawY() - y;
                    // Movement counts as a drag once |dx|+|dy| exceeds 8dp. At density 2.0 that is
                    // 16px, so dx=10 and dy=7 (a total of 17) start a drag.
                    if (Math.abs(dx) + Math.abs(dy) > dp(activity, 8)) moved = true;
                    if (moved) {
                        // Translation is clamped so the card stays inside root horizontally, and
                        // vertically between 24dp from the top and 20dp from the bottom.
                        card.setTranslationX(Math.max(-card.getLeft(), Math.min(root.getWidth()
                                - card.getRight(), tx + dx))); card.setTranslationY(Math.max(dp(activity, 24)
                                - card.getTop(), Math.min(root.getHeight() - card.getBottom() - dp(activity, 20), ty + dy)));
                    }
                    return true;
                }
                // Every event is consumed, so a click only happens through this performClick.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved) view.performClick();
                return true;
            }
        });
    }
    /**
     * Converts dp to pixels with rounding; for example, 46 at density 2.75 is 126.5, which rounds
     * to 127.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
