/*
 * Runs the control panel of one live room: it keeps the latest room state sent by the server,
 * works out the viewer's role from that state (owner, active admin or moderator), and builds
 * bottom-sheet menus whose choices go back to the server as socket events. New state comes in
 * through apply, which is called from onPayload, from send's acknowledgement, and from the
 * background picker's result. apply drops state for another stream, for another version, or with
 * an older revision; each accepted state re-renders any open sheets and then runs the state
 * listener. A chat epoch number, advanced by both states and comments, clears the chat whenever it
 * rises. Socket listeners for removal and for the room ending close the screen, and dispose
 * detaches them, closes dialogs and clients, and leaves the panel inert.
 */
package com.talneno.ultimate.live.roomtools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.MainApplication;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.bottomsheets.BottomsheetGuestUserProfile;
import com.talneno.ultimate.live.bottomsheet.BottomSheetViewersUsers;
import com.talneno.ultimate.live.utils.RoomAudioService;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomBackgroundRenderer;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.agora.rtc2.RtcEngine;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to one activity and one stream id for its whole life. Socket acknowledgements and payloads
 * are moved onto the UI thread with runOnUiThread before they read or change the panel's fields.
 */
public final class RoomControlPanel {
    /**
     * actor is the viewing user's id; role checks compare it against ownerId, adminId and
     * moderatorIds in the state. stream is the liveStreamingId that every incoming state, notice
     * and removal payload must match.
     */
    private final Activity activity; private final String stream; private final TextView modeBadge; private final String actor;
    /**
     * The participants supplier is read fresh each time a picker opens, so lists reflect the
     * current audience. clearChat runs when the chat epoch rises. The main-thread handler carries
     * send's ten-second timeouts and is emptied by dispose.
     */
    private final Supplier<JSONArray> participants; private final Runnable clearChat, music; private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * choiceDialog is shared by choices and confirm, so opening either one dismisses the other.
     * content is the body of the main sheet that render fills.
     */
    private BottomSheetDialog dialog, choiceDialog, noticeDialog, userMenu; private LinearLayout content;
    /**
     * readRevision is the highest notice revision the user has seen, stored in the preferences
     * under an actor:stream key.
     */
    private LinearLayout noticeBody; private SharedPreferences noticePrefs; private long readRevision;
    /**
     * state stays null until the first accepted apply, and every role check returns false while it
     * is null. refreshing and refreshFailed choose render's loading or retry message. favorite
     * caches the favorites answer for the user menu label.
     */
    private JSONObject state; private boolean disposed, refreshing, favorite, refreshFailed; private SocialClient favoriteApi;
    /**
     * Owner id for which favorites were last fetched. Because it starts empty, a state whose
     * ownerId is missing or empty never triggers a fetch.
     */
    private String favoriteOwner = "";
    /**
     * -1 means nothing has been seen yet. The first chat epoch is therefore recorded without
     * clearing the chat, and a first notice with revision 0 still passes the greater-than check.
     */
    private long epoch = -1L; private long noticeRevision = -1L;
    /**
     * moderationSocket records which socket instance holds the removal listeners, so they can be
     * moved when the socket manager hands out a different socket.
     */
    private RoomBackgroundRenderer backgroundRenderer; private ImageView audioAction; private View noticeButton; private Socket moderationSocket;
    /**
     * Kept as fields so that exactly these listener instances can be passed to off() later;
     * lambdas written inline at the off() call would be new objects and would not detach anything.
     */
    private final Emitter.Listener removed = args -> onRemoved(false, args), ended = args -> onRemoved(true, args);
    /**
     * Reports unmuted until setLocalAudio supplies the host's real check.
     */
    private BooleanSupplier localMuted = () -> false;
    /**
     * Optional hooks set by the host. While a hook is null, its row or action is simply not
     * offered.
     */
    private Runnable toggleLocalAudio, stateListener, progressSettings, ownerSettings;
    /**
     * The listener runs at the end of every accepted apply; dispose clears it.
     */
    public void setStateListener(Runnable listener) {
        stateListener = listener;
    }
    /**
     * When set, the rules group shows a room-level row that runs this action.
     */
    public void setProgressSettings(Runnable action) {
        progressSettings = action;
    }
    /**
     * When set, only the owner sees a room-details row; it dismisses the main sheet before running
     * the action.
     */
    public void setOwnerSettings(Runnable action) {
        ownerSettings = action;
    }

    /**
     * Convenience constructor that takes the actor id from the stored session user.
     */
    public RoomControlPanel(Activity activity, String liveStreamingId, Supplier<JSONArray> participants, Runnable clearChat, Runnable music, TextView modeBadge){ this(activity, liveStreamingId, participants, clearChat, music, modeBadge, new SessionManager(activity).getUser().getId()); }
    /**
     * Attaches to views that already exist in the activity's layout, so it must be called after
     * setContentView. It also binds the removal listeners to whatever socket exists at that
     * moment.
     */
    public RoomControlPanel(Activity activity, String liveStreamingId, Supplier<JSONArray> participants, Runnable clearChat, Runnable music, TextView modeBadge, String userId){
        this.activity = activity; stream = liveStreamingId; this.participants = participants; this.clearChat = clearChat; this.music = music; this.modeBadge = modeBadge; this.actor = userId;
        // The background renderer draws room backgrounds onto the mainImg view.
        backgroundRenderer = new RoomBackgroundRenderer(activity, activity.findViewById(R.id.mainImg));
        // When the layout has no btnSetting, the mode badge opens the panel. Otherwise the badge
        // is display-only, and this constructor only restyles btnSetting; it does not attach a
        // click listener to it.
        if (activity.findViewById(R.id.btnSetting) == null) modeBadge.setOnClickListener(v -> show());
        else {
            modeBadge.setClickable(false);
            View panelButton = activity.findViewById(R.id.btnSetting);
            panelButton.setContentDescription(activity.getString(R.string.roomly_room_control));
            // Only an ImageView gets the settings icon, tint, rounded background and padding.
            if (panelButton instanceof ImageView) {
                ImageView iconButton = (ImageView) panelButton;
                iconButton.setImageResource(R.drawable.ic_ux_settings);
                iconButton.setColorFilter(Color.WHITE);
                panelButton.setBackground(RoomlyUi.shape(activity, 0x66302527, 14));
                panelButton.setPadding(dp(8), dp(8), dp(8), dp(8));
            }
        }
        // The read mark is stored per user and per stream: for example actor "u1" in stream "s9"
        // uses the key "u1:s9", so other accounts and other rooms keep separate marks.
        noticePrefs = activity.getSharedPreferences("roomly-room-notices", Activity.MODE_PRIVATE);
        readRevision = noticePrefs.getLong(actor + ":" + stream, 0L);
        noticeButton = activity.findViewById(R.id.btnRoomNotices);
        if (noticeButton != null) {
            noticeButton.setContentDescription(RoomlyUi.tr(activity, "Private messages", "الرسائل الخاصة"));
            // The notices button opens the private-messages home screen, not the notices sheet.
            noticeButton.setOnClickListener(v -> RoomSession.home(activity, true));
        }
        // The room-audio toggle is built in code. It is inserted next to the badge only when the
        // badge's parent is a LinearLayout; otherwise it is created but never attached to any
        // layout.
        audioAction = new ImageView(activity);
        audioAction.setColorFilter(Color.WHITE);
        audioAction.setPadding(dp(12), dp(12), dp(12), dp(12));
        audioAction.setFocusable(true);
        audioAction.setBackground(RoomlyUi.surface(activity, 0x66302527, 14, false));
        // Tapping does nothing until setLocalAudio has supplied a toggle.
        audioAction.setOnClickListener(v -> { if (toggleLocalAudio != null) toggleLocalAudio.run(); });
        updateAudioAction();
        if (modeBadge.getParent() instanceof LinearLayout) {
            ((LinearLayout) modeBadge.getParent()).addView(audioAction, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        // Binds to the socket present now; apply and refresh call this again and move the
        // listeners if the manager's socket has changed since.
        bindModerationSocket();
    }

    public JSONObject state() { return state; }
    /**
     * optString returns "" when adminId is missing, so a missing admin never matches a non-empty
     * actor id.
     */
    public boolean activeAdmin() { return state != null && actor.equals(state.optString("adminId")); }
    public boolean owner() { return state != null && actor.equals(state.optString("ownerId")); }
    /**
     * True for the owner, the active admin, or anyone listed in moderatorIds; false while no state
     * has arrived.
     */
    public boolean canManage() {
        if (owner() || activeAdmin()) return true;
        JSONArray moderators = state == null ? null : state.optJSONArray("moderatorIds");
        if (moderators != null) {
            for (int i = 0; i < moderators.length(); i++) {
                if (actor.equals(moderators.optString(i))) return true;
            }
        }
        return false;
    }
    /**
     * Seat 1 is reserved for people who can manage the room. Seat 0 belongs only to the current
     * throne holder: with throne {userId:"a"}, only actor "a" may take it. Every other index,
     * including negative ones, is allowed.
     */
    public boolean specialSeatAllowed(int index) {
        if (index == 1) return canManage();
        if (index == 0) {
            JSONObject throne = state == null ? null : state.optJSONObject("throne");
            return throne != null && actor.equals(throne.optString("userId"));
        }
        return true;
    }
    /**
     * Returns false when there is nothing to show, so the caller can fall back to its own
     * handling. A non-manager gets a menu only for a seat they occupy themselves. An occupied seat
     * offers leave or remove, and managers also get a mute toggle. An empty seat from index 2
     * upward offers managers invite and a lock toggle. Empty seats 0 and 1 never get a menu.
     */
    public boolean showSeat(int index, String userId, boolean locked, int muteStatus) {
        if (state == null || (!canManage() && !actor.equals(userId))) return false;
        List<String> labels = new ArrayList<>(); List<Runnable> actions = new ArrayList<>();
        if (userId != null && !userId.isEmpty()) {
            labels.add(activity.getString(actor.equals(userId) ? R.string.roomly_leave_seat : R.string.roomly_seat_remove));
            // Leaving your own seat and removing someone else both emit lessParticipants with the
            // occupant's id. Only the label differs.
            actions.add(() -> seatCommand("lessParticipants", index, userId, "", false));
            if (canManage()) labels.add(activity.getString(muteStatus == 2 ? R.string.roomly_seat_unmute : R.string.roomly_seat_mute));
            // Mute status 2 is treated as muted: status 2 shows the unmute label and sends mute=1,
            // and any other status shows mute and sends mute=2.
            if (canManage()) actions.add(() -> seatCommand("muteSeat", index, userId, "mute", muteStatus == 2 ? 1 : 2));
        } else if (index >= 2 && canManage()) {
            labels.add(activity.getString(R.string.roomly_seat_invite));
            actions.add(() -> invite(index));
            labels.add(activity.getString(locked ? R.string.roomly_seat_open : R.string.roomly_seat_lock));
            // The lock toggle sends the inverse of the current lock flag and carries no user id.
            actions.add(() -> seatCommand("lockSeat", index, null, "lock", !locked));
        }
        if (labels.isEmpty()) return false;
        List<String> icons = new ArrayList<>();
        // The first row always gets the seat icon. Later rows get a lock icon on an empty seat or
        // a microphone icon on an occupied one.
        for (int i = 0; i < labels.size(); i++) icons.add(i == 0 ? "seat" : (userId == null || userId.isEmpty() ? "🔒" : "🎙"));
        choices(activity.getString(R.string.roomly_room_control), labels, icons, actions);
        return true;
    }
    /**
     * Candidates are participants whose isAdd is not false, with userId falling back to _id. The
     * actor is excluded, and duplicate ids are dropped so each person appears once.
     */
    private void invite(int index) {
        JSONArray list = participants.get(); List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.optJSONObject(i);
            if (p == null || !p.optBoolean("isAdd", true)) continue;
            String member = p.optString("userId", p.optString("_id"));
            if (!member.isEmpty() && !member.equals(actor) && !ids.contains(member)) { ids.add(member); names.add(p.optString("name")); }
        }
        if (ids.isEmpty()) { Toast.makeText(activity, R.string.roomly_no_participant, Toast.LENGTH_SHORT).show(); return; }
        List<Runnable> actions = new ArrayList<>(); List<String> icons = new ArrayList<>();
        // Each row asks the chosen user onto this seat index by emitting addRequested with mute=1.
        for (String member : ids) { icons.add("👤"); actions.add(() -> seatCommand("addRequested", index, member, "mute", 1)); }
        choices(activity.getString(R.string.roomly_seat_invite), names, icons, actions);
    }
    /**
     * Permissions are checked again at emit time, because the state may have changed since the
     * menu opened; a non-manager may only run lessParticipants on themselves. With no connected
     * socket it returns silently, unlike send, which shows a toast. No acknowledgement is awaited,
     * so no state is applied here.
     */
    private void seatCommand(String event, int index, String member, String flag, Object value) {
        if (state == null || !(canManage() || "lessParticipants".equals(event) && actor.equals(member))) return;
        Socket socket = MySocketManager.getInstance().getSocket(); if (socket == null || !socket.connected()) return;
        JSONObject data = json("liveStreamingId", stream);
        try {
            // getString throws when roomId is missing; the catch below then swallows it and
            // nothing is emitted.
            data.put("liveUserMongoId", state.getString("roomId")); data.put("position", index);
            if (member != null) data.put("userId", member);
            // An empty flag adds no extra key, which is how lessParticipants is sent.
            if (!flag.isEmpty()) data.put(flag, value);
            socket.emit(event, data.toString());
        } catch (Exception ignored) {}
    }
    /** Lists the joined participants together with the room owner. */
    public void showParticipants() {
        // The LinkedHashMap keeps join order and removes duplicate ids. A repeated id replaces the
        // stored object but keeps its original position.
        JSONArray joined = participants.get(); LinkedHashMap<String, JSONObject> members = new LinkedHashMap<>();
        for (int i = 0; joined != null && i < joined.length(); i++) {
            JSONObject user = joined.optJSONObject(i);
            if (user == null || !user.optBoolean("isAdd", true)) continue;
            String id = user.optString("userId", user.optString("_id"));
            if (!id.isEmpty()) members.put(id, user);
        }
        if (state != null) {
            String ownerId = state.optString("ownerId");
            // When the owner is not among the joined users, a minimal entry is appended at the
            // end. Its name falls back to the panel title string when ownerName is missing.
            if (!ownerId.isEmpty() && !members.containsKey(ownerId)) {
                try {
                    JSONObject owner = new JSONObject();
                    owner.put("userId", ownerId); owner.put("name", state.optString("ownerName", activity.getString(R.string.roomly_room_control)));
                    owner.put("image", state.optString("ownerImage")); members.put(ownerId, owner);
                } catch (JSONException ignored) {}
            }
        }
        if (members.isEmpty()) {
            Toast.makeText(activity, R.string.roomly_no_participant, Toast.LENGTH_SHORT).show();
            return;
        }
        // Tapping a listed user opens showMember with that user's id and name.
        new BottomSheetViewersUsers(activity, new JSONArray(members.values()), user -> {
            String id = user.optString("userId", user.optString("_id"));
            showMember(id, user.optString("name"));
        });
    }
    /**
     * Moderation choices appear only when the actor can manage, the target is neither the actor
     * nor the owner, and either the actor is the owner or the target has no role. A moderator
     * therefore cannot act on the admin or on other moderators, but the owner can. Everyone else
     * goes straight to the profile.
     */
    private void showMember(String id, String name) {
        if (id.isEmpty()) return;
        // The profile sheet needs a FragmentActivity; in any other activity this row does nothing.
        Runnable profile = () -> { if (activity instanceof FragmentActivity) new BottomsheetGuestUserProfile(id, false).show(((FragmentActivity) activity).getSupportFragmentManager(), "roomMemberProfile"); };
        boolean canModerate = canManage() && !actor.equals(id) && !id.equals(state.optString("ownerId")) && (owner() || roleLabel(id).isEmpty());
        if (!canModerate) { profile.run(); return; }
        String removeLabel = RoomlyUi.tr(activity, "Remove from room", "طرد من الغرفة"); String banLabel = RoomlyUi.tr(activity, "Ban from room", "حظر من الغرفة");
        // Remove and ban each go through a confirmation before sending kick or ban with the
        // target's userId.
        choices(name, Arrays.asList(RoomlyUi.tr(activity, "View profile", "عرض الملف الشخصي"), removeLabel, banLabel), Arrays.asList("👤", "seat", "🚫"), Arrays.asList(profile,
            () -> confirm(removeLabel, name, () -> send("kick", json("userId", id), null)),
            () -> confirm(banLabel, name, () -> send("ban", json("userId", id), null))));
    }
    private void onRemoved(boolean hostEnded, Object... args) {
        // Runs on the UI thread and ignores removals for other streams. Session flags, the audio
        // service and the RTC channel are stopped before finish, so room audio does not go on
        // after the screen closes. The host's end of the room (Const.HOST_LIVE_END) says so.
        activity.runOnUiThread(() -> {
            if (disposed || args == null || args.length == 0) return;
            try {
                // A payload that cannot be parsed is swallowed, and the screen stays open.
                JSONObject data = new JSONObject(String.valueOf(args[0]));
                if (!stream.equals(data.optString("liveStreamingId"))) return;
                SessionManager session = new SessionManager(activity);
                session.saveBooleanValue("isUserKeep", false); session.saveBooleanValue("isHostKeep", false);
                session.setIsUserBackgroundLive(false); BaseActivity.STATUS_LIVE = false;
                RoomAudioService.stop(activity);
                if (activity.getApplication() instanceof MainApplication) {
                    RtcEngine engine = ((MainApplication) activity.getApplication()).rtcEngine();
                    if (engine != null) { engine.stopAudioMixing(); engine.muteLocalAudioStream(true); engine.leaveChannel(); }
                }
                Toast.makeText(activity, hostEnded ? RoomlyUi.tr(activity, "This room has ended", "انتهت هذه الغرفة")
                        : RoomlyUi.tr(activity, "You were removed from this room", "تم إخراجك من هذه الغرفة"), Toast.LENGTH_LONG).show();
                activity.finish();
            } catch (Exception ignored) {}
        });
    }
    /**
     * The panel does not watch the mute state, so the host should call updateAudioAction after
     * each toggle; this setter refreshes the icon once, right away.
     */
    public void setLocalAudio(BooleanSupplier muted, Runnable toggle) { localMuted = muted; toggleLocalAudio = toggle; updateAudioAction(); }
    public void updateAudioAction() { if (audioAction != null) { audioAction.setImageResource(localMuted.getAsBoolean() ? R.drawable.ic_volume_off : R.drawable.ic_volume_up); audioAction.setContentDescription(RoomlyUi.tr(activity, localMuted.getAsBoolean() ? "Unmute room audio" : "Mute room audio", localMuted.getAsBoolean() ? "تشغيل صوت الغرفة" : "كتم صوت الغرفة")); } }
    /**
     * Builds each label as a symbol and text joined by two spaces; the loop below splits them
     * again to pick the icon, the section and the hint. The mute row appears only when a toggle
     * exists. Any menu already open is dismissed first, so only one exists at a time.
     */
    public void showUserMenu() {
        if (disposed || activity.isFinishing() || activity.isDestroyed()) return;
        if (userMenu != null) userMenu.dismiss();
        List<String> labels = new ArrayList<>(); List<Runnable> actions = new ArrayList<>();
        if (toggleLocalAudio != null) { labels.add(RoomlyUi.tr(activity, localMuted.getAsBoolean() ? "🔊  Unmute room audio" : "🔇  Mute room audio", localMuted.getAsBoolean() ? "🔊  تشغيل صوت الغرفة" : "🔇  كتم صوت الغرفة")); actions.add(toggleLocalAudio); }
        labels.add("👥  " + activity.getString(R.string.roomly_people)); actions.add(this::showParticipants);
        labels.add("\u2b50  " + RoomlyUi.tr(activity, favorite ? "Remove room from favorites" : "Add room to favorites", favorite ? "إزالة الغرفة من المفضلة" : "إضافة الغرفة إلى المفضلة")); actions.add(this::favoriteRoom);
        labels.add("✉  " + RoomlyUi.tr(activity, "Private messages", "الرسائل الخاصة")); actions.add(() -> RoomSession.home(activity, true));
        labels.add("👤  " + activity.getString(R.string.roomly_my_profile)); actions.add(() -> activity.startActivity(new Intent(activity, CommunityProfileActivity.class).putExtra("target", actor)));
        // Leaving one's own seat uses leaveOwnSeat with an acknowledgement. Only a reply that is
        // not ok shows the retry toast; the seat change itself comes back through later room
        // payloads.
        labels.add("seat  " + activity.getString(R.string.roomly_leave_seat)); actions.add(() -> { Socket socket = MySocketManager.getInstance().getSocket(); if (socket == null || state == null) return; JSONObject data = json("liveStreamingId", stream); try { data.put("liveUserMongoId", state.getString("roomId")); data.put("userId", actor); socket.emit("leaveOwnSeat", data, (Ack) args -> activity.runOnUiThread(() -> { try { if (!new JSONObject(String.valueOf(args[0])).optBoolean("ok")) Toast.makeText(activity, R.string.roomly_level_retry, Toast.LENGTH_SHORT).show(); } catch (Exception ignored) {} })); } catch (Exception ignored) {} });
        labels.add(RoomlyUi.tr(activity, "🎒  My backpack", "🎒  حقيبتي")); actions.add(() -> activity.startActivity(new Intent(activity, InventoryActivity.class)));
        RoomlySheet sheet = new RoomlySheet(activity, activity.getString(R.string.roomly_apps_menu)); BottomSheetDialog menu = sheet.dialog; LinearLayout body = sheet.body;
        AccountUi.section(body, RoomlyUi.tr(activity, "In this room", "داخل الغرفة")); LinearLayout roomActions = AccountUi.card(body);
        AccountUi.section(body, RoomlyUi.tr(activity, "My profile and items", "حسابي ومقتنياتي")); LinearLayout profileActions = AccountUi.card(body);
        for (int i = 0; i < labels.size(); i++) {
            // Splits at the first double space: "👥  People" gives symbol "👥" and text "People". A
            // label without a double space falls back to the "✦" symbol and keeps its full text.
            String raw = labels.get(i); int divider = raw.indexOf("  "); String symbol = divider >= 0 ? raw.substring(0, divider) : "✦"; String text = divider >= 0 ? raw.substring(divider + 2) : raw;
            // Rows whose symbol equals one of these two escaped symbols go to the profile card;
            // all other rows go to the room card. Hints are picked by symbol, and rows without a
            // matching symbol get none.
            boolean profileItem = "\ud83d\udc64".equals(symbol) || "\ud83c\udf92".equals(symbol); String hint;
            if ("🔇".equals(symbol) || "🔊".equals(symbol)) hint = RoomlyUi.tr(activity, "Changes what you hear; does not mute your microphone", "\u064a\u063a\u064a\u0651\u0631 \u0645\u0627 \u062a\u0633\u0645\u0639\u0647 \u0623\u0646\u062a\u061b \u0644\u0627 \u064a\u0643\u062a\u0645 \u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646\u0643");
            else if ("✉".equals(symbol)) hint = RoomlyUi.tr(activity, "Continue chatting while the room stays open", "تابع محادثاتك وتبقى الغرفة مفتوحة");
            else if ("🎒".equals(symbol)) hint = RoomlyUi.tr(activity, "Choose your frame, entrance and chat style", "اختر إطارك ودخولك وشكل الدردشة");
            else hint = "seat".equals(symbol) ? RoomlyUi.tr(activity, "Return to listening without leaving the room", "ارجع مستمعاً دون مغادرة الغرفة") : "";
            // The loop index is copied for the lambda. The menu is dismissed before the action
            // runs, so a sheet opened by the action is not covered by it.
            int index = i;
            AccountUi.row(profileItem ? profileActions : roomActions, symbol, text, hint,
                    () -> { menu.dismiss(); actions.get(index).run(); });
        }
        // The dismiss listener clears the field only if it still points at this menu, so an older
        // menu finishing its dismissal does not erase a newer one.
        userMenu = menu; menu.setOnDismissListener(dialog -> { if (userMenu == menu) userMenu = null; }); menu.show();
    }
    /**
     * Fetches favorites again instead of trusting the cached flag, then asks the user to confirm
     * the opposite of what the server reports. The cache is updated only after the put succeeds.
     * Any previous client is closed before being replaced.
     */
    private void favoriteRoom() {
        if (disposed || state == null) return;
        String owner = state.optString("ownerId");
        if (owner.isEmpty()) return;
        if (favoriteApi != null) favoriteApi.close();
        SocialClient client = favoriteApi = new SocialClient(activity);
        client.get("favorites", response -> {
            if (disposed) return;
            boolean currentlyFavorite = false; JsonArray owners = response.getAsJsonArray("ownerIds");
            if (owners != null) for (JsonElement item : owners) if (owner.equals(item.getAsString())) currentlyFavorite = true;
            boolean nextFavorite = !currentlyFavorite;
            confirm(RoomlyUi.tr(activity, nextFavorite ? "Add room to favorites" : "Remove room from favorites", nextFavorite ? "إضافة الغرفة إلى المفضلة" : "إزالة الغرفة من المفضلة"),
                    RoomlyUi.tr(activity, nextFavorite ? "Find this room again in your favorites." : "The room will no longer appear in your favorites.",
                            nextFavorite ? "ستجد هذه الغرفة ضمن قائمة المفضلة." : "لن تظهر هذه الغرفة ضمن قائمة المفضلة."), () ->
                    client.put("favorites", SocialClient.body("ownerId", owner, "favorite", nextFavorite),
                            saved -> { favorite = nextFavorite; Toast.makeText(activity, RoomlyUi.tr(activity, "Favorites updated", "تم تحديث المفضلة"), Toast.LENGTH_SHORT).show(); }));
        });
    }
    /**
     * Does nothing when the manager still returns the same socket. Otherwise it detaches both
     * listeners from the old socket and attaches them to the new one. A null socket just leaves
     * the panel without listeners.
     */
    private void bindModerationSocket() {
        Socket socket = MySocketManager.getInstance().getSocket(); if (moderationSocket == socket) return;
        if (moderationSocket != null) { moderationSocket.off("roomRemoved", removed); moderationSocket.off(Const.HOST_LIVE_END, ended); }
        if ((moderationSocket = socket) != null) { socket.on("roomRemoved", removed); socket.on(Const.HOST_LIVE_END, ended); }
    }
    /**
     * The refreshing flag stops overlapping get requests. render runs first to show the loading
     * message. Success and failure both clear refreshing, and a failure sets refreshFailed so the
     * sheet shows a tappable retry.
     */
    public void refresh() {
        if (disposed || refreshing) return;
        bindModerationSocket();
        refreshing = true; refreshFailed = false; render();
        send("get", new JSONObject(), () -> { refreshing = false; refreshFailed = false; render(); }, () -> { refreshing = false; refreshFailed = true; render(); });
    }
    /**
     * Refreshes only while connected, so being offline does not flip the sheet into its failed
     * state.
     */
    public void refreshIfConnected() {
        Socket socket = MySocketManager.getInstance().getSocket();
        if (!disposed && socket != null && socket.connected()) refresh();
    }
    public boolean onActivityResult(int request, int result, Intent data) {
        // Only the background picker's request code is handled. Any other code returns false so the caller can handle
        // it. A returned background state is applied before the refresh.
        if (request != SocialFeatureActivity.BACKGROUND_REQUEST) return false;
        if (result == android.app.Activity.RESULT_OK && data != null) {
            try { String updated = data.getStringExtra("roomBackgroundState"); if (updated != null) apply(new JSONObject(updated)); }
            catch (JSONException ignored) {}
        }
        refreshIfConnected(); return true;
    }
    /**
     * Applies background changes only, without touching the stored state. When backgroundEffect is
     * missing it is copied from effect, or set to "none": {"effect":"snow"} becomes
     * backgroundEffect "snow".
     */
    public void onBackgroundPayload(Object[] args) {
        if (args == null || args.length == 0) return;
        activity.runOnUiThread(() -> {
            if (disposed || activity.isFinishing() || activity.isDestroyed()) return;
            try { JSONObject properties = new JSONObject(String.valueOf(args[0])); if (!properties.has("backgroundEffect")) properties.put("backgroundEffect", properties.optString("effect", "none")); backgroundRenderer.apply(properties); }
            catch (JSONException ignored) {}
        });
    }
    /**
     * Accepts only a state for this stream, with version 1, and a revision no lower than the
     * current one. With current revision 7, an incoming 6 is dropped, while 7 or 8 is applied; an
     * equal revision is applied again.
     */
    public void apply(JSONObject next) {
        bindModerationSocket();
        if (disposed || next == null || !stream.equals(next.optString("liveStreamingId")) || next.optInt("version") != 1
                || (state != null && next.optLong("revision") < state.optLong("revision"))) return;
        long nextEpoch = next.optLong("chatEpoch");
        // Chat is cleared only when an epoch was already known and the new one is higher: going
        // from 3 to 4 clears, while the first state just records 3.
        if (epoch >= 0 && nextEpoch > epoch) clearChat.run();
        epoch = nextEpoch; state = next;
        if (backgroundRenderer != null) backgroundRenderer.apply(next);
        JSONObject agency = state.optJSONObject("agency");
        // The badge shows the agency symbol, if any, followed by a role label. In layouts with
        // btnSetting, this is overwritten with the symbol alone, and the badge is made INVISIBLE
        // when there is no agency, which keeps its space in the layout.
        modeBadge.setText((agency == null ? "" : agency.optString("symbol") + " ") + RoomlyUi.tr(activity, canManage() ? "⚙  Manage room" : "Room info", canManage() ? "⚙  إدارة الغرفة" : "معلومات الغرفة"));
        if (activity.findViewById(R.id.btnSetting) != null) { modeBadge.setText(agency == null ? "" : agency.optString("symbol")); modeBadge.setVisibility(agency == null ? View.INVISIBLE : View.VISIBLE); }
        // Favorites are fetched only when the owner changes, and errors are ignored. Until a
        // response arrives, the favorite flag keeps its previous value.
        if (!favoriteOwner.equals(state.optString("ownerId"))) {
            favoriteOwner = state.optString("ownerId");
            if (favoriteApi != null) favoriteApi.close();
            favoriteApi = new SocialClient(activity);
            favoriteApi.get("favorites", response -> {
                if (disposed) return;
                favorite = false; JsonArray owners = response.getAsJsonArray("ownerIds");
                if (owners != null) for (JsonElement item : owners) if (favoriteOwner.equals(item.getAsString())) favorite = true;
            }, error -> {});
        }
        ImageView profile = activity.findViewById(R.id.imgProfile);
        if (profile != null) {
            // Uses the agency logo when an agency exists, otherwise the owner image. An empty
            // value leaves the profile image unchanged, and relative paths are resolved against
            // the media base before loading.
            String logo = (agency == null ? state : agency).optString(agency == null ? "ownerImage" : "logo");
            if (!logo.isEmpty()) Glide.with(activity).load(RoomlyMediaUrl.resolve(logo, "https://media-host.example/api/")).circleCrop().into(profile);
        }
        // Only sheets that are currently showing are rebuilt.
        if (dialog != null && dialog.isShowing()) render();
        if (noticeDialog != null && noticeDialog.isShowing()) renderNotices();
        updateNoticeBadge();
        if (stateListener != null) stateListener.run();
    }
    /**
     * Rejects comments from an older epoch, and clears the chat and advances on a newer one. A
     * missing chatEpoch counts as 0: once epoch is 2, such a comment is rejected, while with epoch
     * -1 everything passes. An unparseable payload is rejected.
     */
    public boolean acceptComment(String payload) {
        try { long commentEpoch = new JSONObject(payload).optLong("chatEpoch", 0); if (commentEpoch < epoch) return false;
            if (epoch >= 0 && commentEpoch > epoch) clearChat.run(); epoch = commentEpoch; return true;
        } catch (Exception e) { return false; }
    }
    /**
     * Parses on the UI thread and leaves all filtering to apply.
     */
    public void onPayload(Object[] args) { if (args == null || args.length == 0) return; activity.runOnUiThread(() -> { try { apply(new JSONObject(String.valueOf(args[0]))); } catch (Exception ignored) {} }); }
    /**
     * Shows a toast only for a notice on this stream with a revision higher than any seen before,
     * so repeated or out-of-order notices are dropped. Its mapping is coarser than noticeLabel's,
     * and every unknown action shows the generic label.
     */
    public void onNotice(Object[] args) {
        if (args == null || args.length == 0) return;
        activity.runOnUiThread(() -> { try {
            JSONObject notice = new JSONObject(String.valueOf(args[0])); if (disposed || !stream.equals(notice.optString("liveStreamingId")) || notice.optLong("revision") <= noticeRevision) return;
            noticeRevision = notice.optLong("revision");
            int label = R.string.roomly_control_updated; String action = notice.optString("action");
            if ("clearChat".equals(action)) label = R.string.roomly_chat_cleared; else if ("setAdmin".equals(action)) label = R.string.roomly_admin_changed; else if ("setMode".equals(action)) label = R.string.roomly_mode_changed;
            Toast.makeText(activity, label, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {} });
    }
    /**
     * Picks the label from the action and, where relevant, a sub-field: mode, open or music
     * status. Unknown actions get the generic label.
     */
    private int noticeLabel(JSONObject notice) {
        String action = notice.optString("action");
        if ("clearChat".equals(action)) return R.string.roomly_chat_cleared;
        if ("setAdmin".equals(action)) return R.string.roomly_admin_changed;
        if ("setMode".equals(action)) return "games".equals(notice.optString("mode")) ? R.string.roomly_notice_games : R.string.roomly_notice_social;
        if ("addModerator".equals(action)) return R.string.roomly_notice_moderator_added;
        if ("removeModerator".equals(action)) return R.string.roomly_notice_moderator_removed;
        if ("setSeatsOpen".equals(action)) return notice.optBoolean("open") ? R.string.roomly_notice_seats_open : R.string.roomly_notice_seats_closed;
        if ("music".equals(action)) return "playing".equals(notice.optString("status")) ? R.string.roomly_notice_music_playing : ("paused".equals(notice.optString("status")) ? R.string.roomly_notice_music_paused : R.string.roomly_notice_music_stopped);
        return R.string.roomly_control_updated;
    }
    /**
     * Refreshes first so the list can catch up with the server. The sheet opens fully expanded,
     * with a scroll area half the screen's height.
     */
    private void showNotices() {
        if (disposed) return;
        refresh(); if (noticeDialog != null) noticeDialog.dismiss();
        noticeDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        LinearLayout root = new LinearLayout(activity); root.setOrientation(LinearLayout.VERTICAL); root.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        root.setPadding(dp(20), dp(16), dp(20), dp(20)); root.setBackgroundResource(R.drawable.bg_room_tool_sheet);
        LinearLayout title = new LinearLayout(activity); title.setGravity(Gravity.CENTER_VERTICAL);
        title.addView(text(activity.getString(R.string.roomly_room_notices), 20, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closing = text(activity.getString(R.string.close), 14, true); closing.setMinHeight(dp(48)); closing.setGravity(Gravity.CENTER);
        closing.setPadding(dp(10), 0, dp(10), 0); closing.setOnClickListener(v -> noticeDialog.dismiss()); title.addView(closing); root.addView(title);
        ScrollView scroll = new ScrollView(activity); noticeBody = new LinearLayout(activity); noticeBody.setOrientation(LinearLayout.VERTICAL); scroll.addView(noticeBody);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        noticeDialog.setContentView(root); noticeDialog.setOnShowListener(item -> {
            FrameLayout sheet = noticeDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        renderNotices(); noticeDialog.show(); updateNoticeBadge();
    }
    /**
     * Lists notices newest first by walking the array backwards. Every rendered notice raises the
     * read mark to the highest revision shown, and the mark is saved once the list is built. A
     * notice whose "at" value is missing or does not parse is shown without a time line.
     */
    private void renderNotices() {
        if (noticeBody == null) return;
        noticeBody.removeAllViews(); JSONArray notices = state == null ? null : state.optJSONArray("notices");
        if (notices == null || notices.length() == 0) noticeBody.addView(text(activity.getString(R.string.roomly_notices_empty), 15, false));
        for (int i = notices == null ? -1 : notices.length() - 1; i >= 0; i--) {
            JSONObject notice = notices.optJSONObject(i); if (notice == null) continue;
            readRevision = Math.max(readRevision, notice.optLong("revision"));
            LinearLayout row = new LinearLayout(activity); row.setOrientation(LinearLayout.VERTICAL); row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setBackgroundResource(R.drawable.bg_room_tool_card); row.addView(text(activity.getString(noticeLabel(notice)), 15, true));
            // The timestamp pattern is read as UTC with milliseconds and a literal Z, then shown
            // in the device's short date and time format.
            try { SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US); parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                row.addView(text(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(parser.parse(notice.getString("at"))), 12, false));
            } catch (Exception ignored) {}
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); params.topMargin = dp(8);
            noticeBody.addView(row, params);
        }
        // Runs even for an empty list, in which case the stored mark is written back unchanged.
        noticePrefs.edit().putLong(actor + ":" + stream, readRevision).apply();
    }
    private void updateNoticeBadge() {}
    /**
     * Builds a fresh sheet, renders whatever state is at hand (which may be the loading message),
     * shows it, and then starts a refresh.
     */
    public void show() {
        if (disposed || activity.isFinishing() || activity.isDestroyed()) return;
        if (dialog != null) dialog.dismiss(); RoomlySheet sheet = new RoomlySheet(activity, activity.getString(R.string.roomly_room_control)); dialog = sheet.dialog; content = sheet.body; render(); dialog.show(); refresh();
    }
    /**
     * Without a state, only the loading or retry message is shown. With a state, a pending or
     * failed refresh puts that message above the normal groups. The retry message is tappable only
     * when no refresh is pending.
     */
    private void render() {
        if (disposed || content == null) return;
        content.removeAllViews(); if (state == null || refreshFailed || refreshing) {
            boolean pending = refreshing; TextView message = text(pending ? activity.getString(R.string.roomly_controls_loading) : RoomlyUi.tr(activity, "Room settings could not be refreshed · retry", "تعذّر تحديث إعدادات الغرفة · إعادة المحاولة"), 14, false);
            message.setMinHeight(dp(48)); message.setPadding(0, dp(10), 0, dp(10)); message.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE); content.addView(message);
            if (!pending) { message.setFocusable(true); message.setOnClickListener(v -> refresh()); }
            if (state == null) return;
        }
        // Managers get the atmosphere and people groups, and music and games are offered only to
        // the owner or the active admin. The owner also gets the administration group. Everyone
        // gets the rules group.
        if (canManage()) {
            LinearLayout roomGroup = AccountUi.group(content, "room.atmosphere", "🎙", RoomlyUi.tr(activity, "Room experience", "أجواء الغرفة"), RoomlyUi.tr(activity, "Background, music and room mode", "الخلفية والموسيقى ونمط الغرفة"), true);
            button(roomGroup, R.string.social_background, () -> { dialog.dismiss(); SocialFeatureActivity.backgrounds(activity, stream); });
            if (activeAdmin() || owner()) { button(roomGroup, R.string.my_music, () -> { dialog.dismiss(); music.run(); }); button(roomGroup, R.string.roomly_games_mode, this::showGames); }

            LinearLayout peopleGroup = AccountUi.group(content, "room.people", "👥", RoomlyUi.tr(activity, "People & seats", "الحضور والمقاعد"), RoomlyUi.tr(activity, "Participants, seating and moderation", "الموجودون والجلوس وإدارة الحضور"), true);
            button(peopleGroup, R.string.roomly_people, this::showParticipants);
            // seatsOpen defaults to true when missing; the button sends the inverse of the current
            // value.
            boolean seatsOpen = state.optBoolean("seatsOpen", true); button(peopleGroup, seatsOpen ? R.string.roomly_close_seats : R.string.roomly_open_seats,
                () -> send("setSeatsOpen", json("open", !seatsOpen), null));
            JSONArray bannedUsers = state.optJSONArray("blockedUserIds");
            // The banned-users row appears only when someone is banned, and shows the count as its
            // hint.
            if (bannedUsers != null && bannedUsers.length() > 0) AccountUi.row(peopleGroup, "🚫", RoomlyUi.tr(activity, "Banned users", "المحظورون"), String.valueOf(bannedUsers.length()), this::showBanned);
            button(peopleGroup, R.string.roomly_clear_chat, () -> confirm(activity.getString(R.string.roomly_clear_chat), RoomlyUi.tr(activity, "Clear the room conversation for everyone?", "مسح محادثة الغرفة عند جميع الموجودين؟"), () -> send("clearChat", new JSONObject(), null)));
            if (owner()) {
                LinearLayout adminGroup = AccountUi.group(content, "room.team", "🛡", RoomlyUi.tr(activity, "Administration", "إدارة الغرفة"), RoomlyUi.tr(activity, "Room details, admin and moderators", "تفاصيل الغرفة والأدمن والمشرفون"), false);
                if (ownerSettings != null) button(adminGroup, R.string.roomly_room_details, () -> { dialog.dismiss(); ownerSettings.run(); });
                button(adminGroup, R.string.roomly_assign_admin, () -> selectPerson("setAdmin"));
                button(adminGroup, R.string.roomly_add_moderator, () -> selectPerson("addModerator"));
                button(adminGroup, R.string.roomly_remove_moderator, () -> selectPerson("removeModerator"));
            }
        }
        LinearLayout rulesGroup = AccountUi.group(content, "room.info", "✦", RoomlyUi.tr(activity, "Level & room rules", "المستوى وقواعد الغرفة"), RoomlyUi.tr(activity, "Progress, throne and seating rules", "التقدّم والعرش وقواعد المقاعد"), false);
        if (progressSettings != null) button(rulesGroup, R.string.roomly_room_level, progressSettings);
        rulesGroup.addView(text(activity.getString(R.string.roomly_fixed_seats), 14, true));
        rulesGroup.addView(text(activity.getString(R.string.roomly_seat_help), 12, false));
        rulesGroup.addView(text(activity.getString(R.string.roomly_throne_rule), 12, false));

        if (!canManage()) content.addView(text(activity.getString(R.string.roomly_controls_admin_only), 13, false));
    }
    /**
     * Outside games mode it offers switching to games, then reopens this menu after the commit so
     * a game can be picked. In games mode with no game running, drawing is listed if the state
     * offers it. With a game running, ending it asks for confirmation. Switching back to social
     * mode also confirms first when a game is running.
     */
    public void showGames() {
        if (state == null) { refresh(); return; }
        if (!owner() && !activeAdmin()) return;
        String game = state.optString("game"); String mode = state.optString("mode");
        List<String> labels = new ArrayList<>(); List<Runnable> actions = new ArrayList<>();
        if (!"games".equals(mode)) { labels.add(activity.getString(R.string.roomly_games_mode)); actions.add(() -> send("setMode", json("mode", "games"), this::showGames)); }
        else {
            if (game.isEmpty()) {
                JSONArray games = state.optJSONArray("games");
                for (int i = 0; games != null && i < games.length(); i++) {
                    JSONObject info = games.optJSONObject(i);
                    if (info != null && "drawing".equals(info.optString("id"))) { labels.add(activity.getString(R.string.roomly_drawing_title)); actions.add(() -> send("selectGame", json("game", "drawing"), () -> { if (dialog != null) dialog.dismiss(); })); }
                }
            } else { labels.add(activity.getString(R.string.roomly_end_game)); actions.add(() -> confirmGameEnd(false)); }
            labels.add(activity.getString(R.string.roomly_social_mode));
            actions.add(() -> { if (game.isEmpty()) send("setMode", json("mode", "social"), null); else confirmGameEnd(true); });
        }
        List<String> icons = new ArrayList<>(); for (int i = 0; i < labels.size(); i++) icons.add("games");
        choices(activity.getString(R.string.roomly_choose_game), labels, icons, actions);
    }
    private void confirmGameEnd(boolean switchMode) { confirm(activity.getString(R.string.roomly_end_game), activity.getString(R.string.roomly_end_drawing_confirm), () -> send(switchMode ? "setMode" : "endGame", switchMode ? json("mode", "social") : new JSONObject(), null)); }
    /**
     * For setAdmin, the owner is listed first as themselves so admin rights can be taken back. For
     * removeModerator, only current moderators are listed, and moderators who are not present are
     * shown by the last six characters of their id, so "abc123456789" becomes "456789". The
     * actor's own id is not excluded here.
     */
    private void selectPerson(final String action) {
        JSONArray list = participants.get(); List<String> ids = new ArrayList<>(); List<String> names = new ArrayList<>();
        if (owner() && "setAdmin".equals(action)) { ids.add(actor); names.add(state.optString("ownerName", RoomlyUi.tr(activity, "Room owner", "صاحب الغرفة"))); }
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.optJSONObject(i);
            if (p == null || !p.optBoolean("isAdd", true)) continue;
            String id = p.optString("userId", p.optString("_id"));
            if (!id.isEmpty() && !ids.contains(id) && (!"removeModerator".equals(action) || isModerator(id))) { ids.add(id); names.add(p.optString("name")); }
        }
        if ("removeModerator".equals(action)) {
            JSONArray moderators = state.optJSONArray("moderatorIds");
            for (int i = 0; moderators != null && i < moderators.length(); i++) {
                String id = moderators.optString(i);
                // Math.max keeps substring valid for ids shorter than six characters.
                if (!ids.contains(id)) { ids.add(id); names.add(activity.getString(R.string.roomly_moderator) + " · " + id.substring(Math.max(0, id.length() - 6))); }
            }
        }
        if (ids.isEmpty()) {
            Toast.makeText(activity, R.string.roomly_no_participant, Toast.LENGTH_SHORT).show(); return;
        }
        List<Runnable> actions = new ArrayList<>(); List<String> icons = new ArrayList<>();
        for (String id : ids) { icons.add("👤"); actions.add(() -> send(action, json("userId", id), null)); }
        choices(activity.getString(R.string.select), names, icons, actions);
    }

    /**
     * Checks admin before owner before moderator, so an owner who is also the active admin is
     * labelled as admin. Returns "" when there is no role or no state.
     */
    public String roleLabel(String id) {
        if (state == null || id == null) return "";
        if (id.equals(state.optString("adminId"))) return activity.getString(R.string.roomly_room_admin);
        if (id.equals(state.optString("ownerId"))) return activity.getString(R.string.roomly_owner);
        return isModerator(id) ? activity.getString(R.string.roomly_moderator) : "";
    }

    /**
     * Reads state directly; callers check that state is non-null first.
     */
    private boolean isModerator(String id) {
        JSONArray moderators = state.optJSONArray("moderatorIds");
        for (int i = 0; moderators != null && i < moderators.length(); i++) if (id.equals(moderators.optString(i))) return true;
        return false;
    }

    /** Emits a room control action and applies the state returned in the server acknowledgement. */
    public void send(String action, JSONObject data, Runnable committed) { send(action, data, committed, null); }
    /**
     * Adds the action, the stream id and a random request id, plus the current revision for any
     * action other than get. An AtomicBoolean makes sure only one outcome runs: a successful
     * acknowledgement, a failed one, or the ten-second timeout. A failure of any action other than
     * get shows a retry toast and refreshes.
     */
    public void send(String action, JSONObject data, Runnable committed, Runnable failed) {
        if (disposed) { if (failed != null) failed.run(); return; }
        Socket socket = MySocketManager.getInstance().getSocket();
        if (socket == null || !socket.connected()) {
            // get fails silently, without a toast, so background refreshes do not show the offline
            // message.
            if (!"get".equals(action)) Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            if (failed != null) failed.run(); return;
        }
        AtomicBoolean settled = new AtomicBoolean();
        Runnable fail = () -> {
            if (!settled.compareAndSet(false, true)) return;
            if (failed != null) failed.run();
            if (!disposed && !activity.isFinishing() && !"get".equals(action)) {
                Toast.makeText(activity, R.string.roomly_level_retry, Toast.LENGTH_LONG).show();
                refresh();
            }
        };
        try {
            data.put("action", action); data.put("liveStreamingId", stream); data.put("requestId", UUID.randomUUID().toString());
            // Actions other than get need the current revision, so without a state they fail at
            // once.
            if (!"get".equals(action)) { if (state == null) { fail.run(); return; } data.put("revision", state.optLong("revision")); }
            // The timeout is posted before emitting, so an acknowledgement that never arrives
            // still settles the call.
            main.postDelayed(fail, 10000);
            socket.emit("roomControlAction", data, (Ack) args -> activity.runOnUiThread(() -> {
                // An acknowledgement that arrives after the timeout has already settled the call
                // is ignored.
                if (settled.get()) return;
                try {
                    JSONObject response = new JSONObject(String.valueOf(args[0]));
                    if (disposed || activity.isFinishing() || activity.isDestroyed() || !response.optBoolean("ok")) { fail.run(); return; }
                    JSONObject nextState = response.optJSONObject("state");
                    // A get reply must carry a valid state for this stream. For other actions a
                    // missing state reaches apply, which ignores null, and committed still runs.
                    if ("get".equals(action) && (nextState == null || !stream.equals(nextState.optString("liveStreamingId")) || nextState.optInt("version") != 1)) {
                        fail.run(); return;
                    }
                    // The call is marked settled and the timeout removed before applying, so a
                    // later timeout cannot report failure for a call that succeeded.
                    settled.set(true); main.removeCallbacks(fail); apply(nextState);
                    if (committed != null) committed.run();
                } catch (Exception ignored) { fail.run(); }
            }));
        } catch (Exception ignored) { fail.run(); }
    }

    /**
     * Each row is labelled with the matching blockedUsers profile's name and uniqueId when
     * present, and otherwise with the raw id. Permission is checked again when the unban is
     * confirmed.
     */
    private void showBanned() {
        if (!canManage()) return;
        JSONArray ids = state.optJSONArray("blockedUserIds"); JSONArray profiles = state.optJSONArray("blockedUsers");
        List<String> labels = new ArrayList<>(); List<String> icons = new ArrayList<>(); List<Runnable> actions = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String id = ids.optString(i); if (id.isEmpty()) continue;
            String label = id;
            for (int j = 0; profiles != null && j < profiles.length(); j++) {
                JSONObject profile = profiles.optJSONObject(j);
                if (profile != null && id.equals(profile.optString("userId"))) {
                    label = profile.optString("name", id); String uniqueId = profile.optString("uniqueId");
                    if (!uniqueId.isEmpty()) label += " · " + uniqueId;
                    break;
                }
            }
            labels.add(label); icons.add("👤"); actions.add(() -> confirm(RoomlyUi.tr(activity, "Unban user", "إلغاء الحظر"), RoomlyUi.tr(activity, "Allow this user back into the room?", "السماح لهذا المستخدم بالدخول مجدداً؟"), () -> { if (canManage()) send("unban", json("userId", id), null); }));
        }
        choices(RoomlyUi.tr(activity, "Banned users", "المحظورون"), labels, icons, actions);
    }

    /**
     * labels, icons and actions are parallel lists; each row i uses element i of all three. One
     * shared choice sheet is kept, so any earlier one is dismissed.
     */
    private void choices(String title, List<String> labels, List<String> icons, List<Runnable> actions) {
        if (disposed || activity.isFinishing() || activity.isDestroyed()) return;
        if (choiceDialog != null) choiceDialog.dismiss(); RoomlySheet sheet = new RoomlySheet(activity, title); BottomSheetDialog choiceSheet = sheet.dialog; choiceDialog = choiceSheet;
        for (int i = 0; i < labels.size(); i++) {
            int index = i;
            AccountUi.row(sheet.body, icons.get(i), labels.get(i), "", () -> { choiceSheet.dismiss(); actions.get(index).run(); });
        }
        choiceSheet.setOnDismissListener(dialog -> { if (choiceDialog == choiceSheet) choiceDialog = null; }); choiceSheet.show();
    }
    /**
     * Takes over the shared choice slot, so opening it replaces any open choice or confirmation
     * sheet.
     */
    private void confirm(String title, String message, Runnable action) {
        if (disposed || activity.isFinishing() || activity.isDestroyed()) return;
        if (choiceDialog != null) choiceDialog.dismiss(); RoomlySheet sheet = new RoomlySheet(activity, title); BottomSheetDialog confirmation = sheet.dialog; choiceDialog = confirmation;
        AccountUi.note(sheet.body, message);
        AccountUi.action(sheet.body, activity.getString(R.string.confirm), true, () -> { confirmation.dismiss(); action.run(); });
        AccountUi.action(sheet.body, activity.getString(R.string.cancel), false, confirmation::dismiss);
        confirmation.setOnDismissListener(dialog -> { if (choiceDialog == confirmation) choiceDialog = null; }); confirmation.show();
    }
    /**
     * Builds a one-key JSON object. If put throws, for example on a NaN double, the object comes
     * back empty.
     */
    public static JSONObject json(String key, Object value) { JSONObject data = new JSONObject(); try { data.put(key, value); } catch (Exception ignored) {} return data; }
    /**
     * The icon is chosen by matching the label's resource id; any label not listed gets the
     * default symbol.
     */
    private void button(LinearLayout parent, int label, Runnable action) {
        AccountUi.row(parent, label == R.string.my_music ? "♫" : label == R.string.roomly_clear_chat ? "erase" : (label == R.string.roomly_open_seats || label == R.string.roomly_close_seats) ? "seat" : label == R.string.roomly_games_mode ? "games" : label == R.string.roomly_assign_admin ? "♛" : label == R.string.roomly_room_level ? "✦" : (label == R.string.roomly_add_moderator || label == R.string.roomly_remove_moderator) ? "🛡" : label == R.string.roomly_room_details ? "⚙" : label == R.string.roomly_people ? "👥" : label == R.string.social_background ? "▧" : "☷", activity.getString(label), "", action);
    }
    /**
     * Converts dp to pixels using the display density and rounds: 48 at density 2.0 gives 96.
     */
    private int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
    private TextView text(String value, int size, boolean bold) { TextView view = RoomlyUi.text(activity, value, size, bold); view.setTextColor(ContextCompat.getColor(activity, bold ? R.color.roomly_ink : R.color.roomly_muted)); return view; }


    /**
     * Setting disposed turns pending callbacks into no-ops. The method then detaches the socket
     * listeners, closes the favorites client and the renderer, dismisses every dialog and clears
     * pending timeouts. Nothing resets disposed, so a disposed panel stays inert.
     */
    public void dispose() {
        disposed = true; refreshing = false; if (choiceDialog != null) choiceDialog.dismiss(); if (favoriteApi != null) favoriteApi.close();
        if (moderationSocket != null) { moderationSocket.off("roomRemoved", removed); moderationSocket.off(Const.HOST_LIVE_END, ended); } if (backgroundRenderer != null) backgroundRenderer.close(); stateListener = null;
        if (dialog != null) dialog.dismiss(); if (noticeDialog != null) noticeDialog.dismiss(); if (userMenu != null) userMenu.dismiss();
        if (noticeButton != null) noticeButton.setOnClickListener(null); modeBadge.setOnClickListener(null); main.removeCallbacksAndMessages(null);
    }
}
