/*
 * Wires the room page's buttons to sheets and actions, and subscribes to the socket pushes for
 * tool state, control state, backgrounds, gifts, balance, entrances and reactions. Each push is
 * wrapped by listen, which moves it to the UI thread and drops it after dispose; the handlers then
 * ignore payloads for other rooms. Tool states come both from pushes and from RoomToolClient
 * answers, and both meet in applyTool, which keeps the latest one for sheets opened later. Panel
 * control changes decide whether the quiz stage or the drawing stage holds the shared stage
 * layout. dispose removes the listeners and releases every sheet, stage and player.
 */
package com.talneno.ultimate.live.roomtools;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.databinding.BottomSheetReactionsBinding;
import com.talneno.ultimate.databinding.ItemReactionBinding;
import com.talneno.ultimate.live.bottomsheet.BottomSheetGift;
import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.RoomNetworkState;

import io.agora.rtc2.RtcEngine;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The room page's tools and gifts, on its bottom bar and top row: the tools sheet (chest, wheel, poll), the games
 * stage (the quiz; the drawing game while the control state says so, both made here as only this package can),
 * music, gifts with their presentation, reactions, entrances, the microphone, the room level and the user menu.
 * It applies the server's pushes: tool states, control states and notices, backgrounds, gifts, balances,
 * entrances and reactions.
 */
public final class RoomTools {
    /**
     * Prefix for each reaction's remote animation: showReactions appends the asset's base name and
     * ".json" to it.
     */
    private static final String REACTIONS = "https://reactions.example/api/storage/roomly-noto-20260925-";
    private final BaseActivity activity;
    private final String room, me;
    private final RoomControlPanel panel;
    private final Supplier<RtcEngine> engine;
    private final Supplier<JSONArray> members;
    private final RoomDj dj;
    private final AudioQualityPolicy quality = new AudioQualityPolicy();
    private final GiftPresentationQueue<JSONObject> gifts = new GiftPresentationQueue<>(16);
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Keeps each event with the exact wrapper that was registered, because dispose must pass these
     * same instances to socket.off to remove them.
     */
    private final Map<String, Emitter.Listener> listeners = new LinkedHashMap<>();
    private final LinearLayout stage;
    private final RecyclerView seats;
    private Socket socket;
    private RoomToolModule module;
    private JSONObject tool;
    private RoomGameStage gameStage;
    private RoomDrawingStage drawing;
    private BottomSheetGift giftSheet;
    private RoomGiftPlayer playing;
    /**
     * micMuted starts true, so the button first shows muted and the first tap unmutes. constrained
     * is the last audio-quality verdict. disposed gates pushes, refusal toasts and gift playback.
     */
    private boolean gamesOpen, micMuted = true, constrained, disposed;
    /**
     * Answers to this page's own tool requests: a state goes through the same applyTool as pushed
     * states, and a refusal code is shown as a toast unless the page is disposed.
     */
    private final RoomToolClient.Listener answers = new RoomToolClient.Listener() {
        @Override public void state(JSONObject state) { applyTool(state); }

        @Override public void refused(String code) {
            if (!disposed) Toast.makeText(activity, RoomlyUi.tr(activity, "Not done: ", "لم يتم: ") + code, Toast.LENGTH_SHORT).show();
        }
    };

    /** members: the people in the room, as the page's last "view" listed them; seated: whether this user has a seat. */
    public RoomTools(BaseActivity activity, String roomId, RoomControlPanel panel, Supplier<JSONArray> members, Supplier<RtcEngine> engine, BooleanSupplier seated) {
        this.activity = activity; room = roomId; this.panel = panel; this.members = members; this.engine = engine;
        // The signed-in user's id: it is skipped when choosing a gift receiver and is stamped on
        // sent reactions.
        me = new SessionManager(activity).getUser().getId();
        stage = activity.findViewById(R.id.roomGameStage);
        seats = activity.findViewById(R.id.rvSeat);
        // The DJ reads the panel through a supplier, so it always sees the current one, and it
        // asks seated only when it needs to.
        dj = new RoomDj(activity, engine, () -> panel, seated);
        dj.setChannel(() -> room);
        dj.setMicrophone(this::applyMicrophone);
        click(R.id.imgRoomTools, this::showTools);
        // Sets gamesOpen so that updateQuiz builds the quiz stage, and asks for the current tool
        // state so the stage fills in when the answer arrives.
        click(R.id.btnRoomGames, () -> { gamesOpen = true; RoomToolClient.get(room); updateQuiz(); });
        click(R.id.imgMusic, dj::show);
        click(R.id.btnGift, this::showGifts);
        click(R.id.btnReaction, this::showReactions);
        click(R.id.btnMute, this::toggleMicrophone);
        click(R.id.tvRoomProgress, this::showProgress);
        click(R.id.imgOption, panel::showUserMenu);
        panel.setStateListener(this::controlChanged);
        panel.setProgressSettings(this::showProgress);
        // This listener is static in RoomToolClient, so a newer room page can replace it. That is
        // why dispose clears it only if it is still this one.
        RoomToolClient.setListener(answers);
        // listen only records the wrapped handler; nothing reaches the socket until the loop
        // below.
        listen(Const.EVENT_ROOM_TOOL_STATE, args -> applyTool(payload(args)));
        listen("roomControlState", panel::onPayload);
        listen("roomControlNotice", panel::onNotice);
        listen(Const.EVENT_CHANGE_THEME, panel::onBackgroundPayload);
        listen(Const.EVENT_GIFT, args -> gift(payload(args)));
        listen(Const.USER_COIN_UPDATE, this::balance);
        listen(Const.EVENT_ROOM_WELCOME, args -> entrance(payload(args)));
        listen(Const.EVENT_SEND_REACTION, args -> reaction(payload(args)));
        socket = MySocketManager.getInstance().getSocket();
        // Handlers are attached once, here. With no socket at this point none are attached, and
        // dispose then skips removal as well.
        if (socket != null) for (Map.Entry<String, Emitter.Listener> listener : listeners.entrySet()) socket.on(listener.getKey(), listener.getValue());
        showMicrophone();
    }

    private void click(int id, Runnable action) {
        View view = activity.findViewById(id);
        if (view != null) view.setOnClickListener(v -> action.run());
    }

    /** Socket pushes run on the main thread and not after dispose. */
    private void listen(String event, Emitter.Listener listener) {
        // The disposed check runs on the UI thread, not when the push arrives, so a push already
        // queued when dispose runs is dropped too.
        listeners.put(event, args -> activity.runOnUiThread(() -> { if (!disposed) listener.call(args); }));
    }

    private static JSONObject payload(Object[] args) {
        try {
            // Parses the first argument's string form as JSON. No arguments, or text that does not
            // parse, gives null, which applyTool, entrance and reaction reject.
            return args.length == 0 ? null : new JSONObject(String.valueOf(args[0]));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The room control panel's Music entry and the music button open the DJ. */
    public void showMusic() { dj.show(); }

    /** A seat taken or lost changes what the DJ may do. */
    public void seatsChanged() { dj.roleChanged(); }

    /** The DJ follows the engine's mixing states. */
    public void onMixingState(int state, int reason) { dj.onMixingState(state, reason); }

    /** The local network quality (uid 0): kept for the network state, and a lasting change switches the audio profile. */
    public void networkQuality(int uid, int tx, int rx) {
        // Only uid 0, the local user, counts; reports for remote users are ignored.
        if (uid != 0 || disposed) return;
        RoomNetworkState.audioQuality(tx, rx);
        // Samples the larger of the two ratings (in Agora a larger rating means worse quality), so
        // tx 1 and rx 4 sample 4.
        boolean nowConstrained = quality.sample(Math.max(tx, rx));
        // The audio profile is reset only when the verdict flips, and the profile chosen depends
        // on whether the DJ is playing. With no engine the call is skipped, but constrained is
        // still updated below.
        if (nowConstrained != constrained && engine.get() != null) engine.get().setAudioProfile(quality.profile(dj.isPlaying()));
        constrained = nowConstrained;
    }

    // ---- control state: level, drawing game, DJ role, tool host controls.
    private void controlChanged() {
        JSONObject state = panel.state();
        if (state == null) return;
        JSONObject progress = state.optJSONObject("progress");
        TextView level = activity.findViewById(R.id.tvRoomProgress);
        if (level != null && progress != null) level.setText(activity.getString(R.string.roomly_progress_level, progress.optInt("level")));
        // Drawing is on only when mode is "games" and game is "drawing" together.
        boolean drawingOn = "games".equals(state.optString("mode")) && "drawing".equals(state.optString("game"));
        if (drawingOn && drawing == null) {
            // The quiz stage is disposed before the drawing stage is built, because both use the
            // same stage area.
            if (gameStage != null) { gameStage.dispose(); gameStage = null; }
            drawing = new RoomDrawingStage(activity, room, panel);
        }
        if (drawing != null) {
            // The drawing stage gets one last update even on the change that ends it. It is then
            // disposed and the stage is emptied, and updateQuiz below may rebuild the quiz stage
            // if games are open.
            drawing.update();
            if (!drawingOn) { drawing.dispose(); drawing = null; stage.removeAllViews(); }
        }
        dj.roleChanged();
        // Host controls follow canManage on every control change, so a role change reaches a sheet
        // that is already open.
        if (module != null) module.setHostControls(panel.canManage());
        updateQuiz();
    }

    // ---- tools.
    private void showTools() {
        // Each choice builds a new sheet, with canManage read at the moment of the tap.
        new BottomSheetRoomTools(activity, new BottomSheetRoomTools.Listener() {
            @Override public void onChest() { open(new BottomSheetRoomChest(activity, room, panel.canManage())); }

            @Override public void onPoll() { open(new BottomSheetRoomPoll(activity, room, panel.canManage())); }

            @Override public void onWheel() { open(new BottomSheetRoomWheel(activity, room, panel.canManage())); }
        }).show();
    }

    private void open(RoomToolModule next) {
        // Only one tool sheet is kept; the previous one is dismissed before it is replaced.
        if (module != null) module.dismiss();
        module = next;
        // Seeds the new sheet with the last known state, which is null if none has arrived yet. It
        // then requests a fresh state, which reaches the sheet through applyTool.
        if (tool != null) { next.setStartAllowed(tool.optBoolean("startAllowed")); next.setServerTime(tool.optLong("serverNow")); }
        next.show(tool);
        RoomToolClient.get(room);
    }

    private void applyTool(JSONObject state) {
        // Drops a null state or a state for another room.
        if (state == null || !room.equals(state.optString("liveStreamingId"))) return;
        tool = state;
        // A dismissed sheet gets nothing, but tool still keeps the state for the next open.
        if (module != null && module.isShowing()) {
            module.setStartAllowed(state.optBoolean("startAllowed"));
            module.setServerTime(state.optLong("serverNow"));
            module.applyState(state);
        }
        // A quiz state opens the games side even if the user never tapped the games button.
        if ("quiz".equals(state.optString("type"))) gamesOpen = true;
        updateQuiz();
    }

    /** The quiz stage shows once games are opened or a quiz runs, unless the drawing game holds the stage. */
    private void updateQuiz() {
        // The drawing game takes precedence: while it runs, the quiz stage is neither built nor
        // updated.
        if (drawing != null || !gamesOpen || stage == null) return;
        if (gameStage == null) gameStage = new RoomGameStage(activity, room, stage, seats, this::showTools);
        JSONObject state = panel.state();
        // The last argument is 0 until a tool state has arrived.
        gameStage.update(true, tool, state == null ? null : state.optJSONObject("progress"), panel.canManage(), panel.canManage(),
                tool == null ? 0 : tool.optLong("serverNow"));
    }

    private void showProgress() {
        JSONObject state = panel.state(), progress = state == null ? null : state.optJSONObject("progress");
        // Opens only when the control state has a progress object; otherwise the tap does nothing.
        if (progress != null) new RoomProgressSheet(activity, progress, progress.optInt("level"), level -> { }).show();
    }

    // ---- gifts: sent to the room's owner (or, by the owner, to the first other member), shown one by one.
    private void showGifts() {
        giftSheet = BottomSheetGift.show(activity, this::sendGift);
    }

    private void sendGift(GiftRoot.GiftItem gift) {
        String receiver = receiver();
        if (receiver == null) {
            Toast.makeText(activity, R.string.roomly_no_participant, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The gift and the receiver list are put in as JSON strings, not nested objects.
            // expectedTotal is price times count, so coin 10 and count 3 give 30.0. A
            // JSONException skips the send without telling the user.
            JSONObject giftRequest = new JSONObject().put("liveStreamingId", room).put("requestId", UUID.randomUUID().toString())
                    .put("gift", new JSONObject().put("_id", gift.getId()).put("image", gift.getImage()).put("coin", gift.getCoin()).toString())
                    .put("receiverUserId", new JSONArray().put(receiver).toString()).put("giftCount", gift.getCount())
                    .put("expectedTotal", gift.getCoin() * gift.getCount()).put("timeStamp", System.currentTimeMillis());
            RoomGiftSender.send(activity, giftRequest);
        } catch (JSONException ignored) { }
    }

    private String receiver() {
        JSONObject state = panel.state();
        // Prefers the room's owner unless the owner is empty or this user. Otherwise it picks the
        // first member whose userId is non-empty and not this user: with the owner being me and
        // members [me, B, C], it picks B. It returns null when no one qualifies.
        String owner = state == null ? "" : state.optString("ownerId");
        if (!owner.isEmpty() && !owner.equals(me)) return owner;
        JSONArray members = this.members.get();
        for (int i = 0; members != null && i < members.length(); i++) {
            String id = members.optJSONObject(i).optString("userId");
            if (!id.isEmpty() && !id.equals(me)) return id;
        }
        return null;
    }

    private void gift(JSONObject data) {
        try {
            JSONObject event = GiftEvent.parse(data);
            if (!room.equals(event.optString("liveStreamingId"))) return;
            // Queues the event under its requestId, with a "sender:giftId" key and the gift count
            // (default 1).
            gifts.offer(event.optString("requestId"), event.optString("senderUserId") + ":" + event.getJSONObject("gift").optString("_id"), event, event.optInt("giftCount", 1));
            // Starts playback only if nothing is playing; otherwise the running gift's completion
            // picks this one up.
            playNext();
        } catch (JSONException ignored) { }
    }

    private void playNext() {
        // Plays one gift at a time: the completion callback clears playing and calls playNext
        // again, which keeps going until the queue is empty.
        if (playing != null || disposed) return;
        GiftPresentationQueue.Entry<JSONObject> next = gifts.poll();
        if (next == null) return;
        JSONObject event = next.value;
        String image = event.optJSONObject("gift").optString("image");
        // Packaged effects pass through unchanged; any other path is resolved against the media
        // base.
        String url = image.startsWith("roomly-pack://") ? image : com.talneno.ultimate.utils.RoomlyMediaUrl.resolve(image, "https://media.example/api/");
        // The "×" count comes from the queue entry, not from the event itself.
        String name = event.optString("userName") + " → " + event.optString("receiverUserName") + " ×" + next.count;
        playing = RoomGiftPlayer.play(activity, activity.findViewById(R.id.svgaImage), url, name, () -> { playing = null; playNext(); });
    }

    /** A new balance of points: the session and an open gift sheet show it. */
    private void balance(Object[] args) {
        Double points = RoomBalance.parse(args);
        if (points == null) return;
        SessionManager session = new SessionManager(activity);
        UserRoot.User user = session.getUser();
        // Stores the new points as the session user's diamond balance, so other screens read it
        // from the session.
        user.setDiamond(points);
        session.saveUser(user);
        // Only a gift sheet opened on this page shows the new balance.
        if (giftSheet != null) giftSheet.showBalance(points);
    }

    // ---- entrances and reactions.
    private void entrance(JSONObject data) {
        if (data == null || !room.equals(data.optString("liveStreamingId"))) return;
        View layer = activity.findViewById(R.id.layEntry);
        SVGAImageView view = activity.findViewById(R.id.svgImage);
        if (layer == null || view == null) return;
        // The entry layer stays visible until the player's completion callback hides it.
        layer.setVisibility(View.VISIBLE);
        RoomEntryPlayer.play(activity, view, data.optString("entrance"), data.optString("name"), data.optInt("vipLevel"), () -> layer.setVisibility(View.GONE));
    }

    /**
     * A single Runnable instance, so that removeCallbacks can cancel a hide that is still pending.
     */
    private final Runnable hideReaction = this::hideReaction;

    private void hideReaction() {
        ImageView view = activity.findViewById(R.id.imgHostReaction);
        if (view != null) { ReactionMedia.clear(view); view.setVisibility(View.GONE); }
    }

    private void reaction(JSONObject data) {
        ImageView view = activity.findViewById(R.id.imgHostReaction);
        if (data == null || view == null || !room.equals(data.optString("liveStreamingId"))) return;
        view.setVisibility(View.VISIBLE);
        view.setContentDescription(data.optString("name"));
        ReactionMedia.show(view, data.optString("reaction"), true);
        // Each new reaction restarts the 4000 ms timer: reactions at 0 s and 3 s are hidden at 7
        // s.
        main.removeCallbacks(hideReaction);
        main.postDelayed(hideReaction, 4000);
    }

    /** The bundled reactions (assets roomly-noto/); a tap shows the chosen one to everyone in the room. */
    private void showReactions() {
        List<String> ids = new ArrayList<>();
        try {
            // Lists the bundled reactions by base name ("x.json" becomes "x"). If the listing
            // fails, the sheet opens empty.
            for (String file : activity.getAssets().list("roomly-noto")) if (file.endsWith(".json")) ids.add(file.substring(0, file.length() - 5));
        } catch (IOException ignored) { }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        BottomSheetReactionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.bottom_sheet_reactions, null, false);
        dialog.setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(v -> dialog.dismiss());
        binding.reactionStatus.setText(RoomlyUi.tr(activity, "Everyone in the room sees your reaction", "يرى كل من في الغرفة تفاعلك"));
        binding.rvEmoji.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                ItemReactionBinding item = ItemReactionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The image is added to the item's root, and onBindViewHolder later reads it back
                // as the root's first child.
                ImageView image = new ImageView(parent.getContext());
                int size = RoomlyUi.dp(parent.getContext(), 64);
                ((ViewGroup) item.getRoot()).addView(image, new FrameLayout.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(item.getRoot()) { };
            }

            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = REACTIONS + ids.get(position) + ".json";
                ImageView image = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
                holder.itemView.setContentDescription(ids.get(position));
                ReactionMedia.show(image, url, false);
                holder.itemView.setOnClickListener(v -> {
                    // Sends the remote URL rather than the asset. Everyone, this user included,
                    // sees it when the server pushes it back to reaction().
                    sendReaction(url);
                    dialog.dismiss();
                });
            }

            @Override public int getItemCount() { return ids.size(); }
        });
        dialog.show();
    }

    private void sendReaction(String url) {
        // With no socket, the reaction is dropped without notice.
        if (socket == null) return;
        try {
            socket.emit(Const.EVENT_SEND_REACTION, new JSONObject().put("liveStreamingId", room).put("userId", me).put("reaction", url));
        } catch (JSONException ignored) { }
    }

    // ---- microphone.
    private void toggleMicrophone() {
        // Flips the state, applies it to the engine and redraws the button, in that order.
        micMuted = !micMuted;
        RoomMicrophone.apply(activity, engine.get(), micMuted);
        showMicrophone();
    }

    /** Sets the microphone as its button has it, for a user who has just become a broadcaster. */
    public void applyMicrophone() { RoomMicrophone.apply(activity, engine.get(), micMuted); }

    private void showMicrophone() {
        ImageView button = activity.findViewById(R.id.btnMute);
        if (button == null) return;
        button.setImageResource(micMuted ? R.drawable.ic_volume_off : R.drawable.ic_ux_mic);
        button.setContentDescription(RoomlyUi.tr(activity, micMuted ? "Unmute microphone" : "Mute microphone", micMuted ? "تشغيل الميكروفون" : "كتم الميكروفون"));
    }

    public void dispose() {
        // Safe to call twice: later calls return at once.
        if (disposed) return;
        disposed = true;
        RoomToolClient.clearListener(answers);
        // Removes the same wrapper instances that were registered, which is why they were kept in
        // the map.
        if (socket != null) for (Map.Entry<String, Emitter.Listener> listener : listeners.entrySet()) socket.off(listener.getKey(), listener.getValue());
        // Cancels a pending reaction hide along with anything else posted on this handler.
        main.removeCallbacksAndMessages(null);
        if (module != null) module.dismiss();
        if (gameStage != null) gameStage.dispose();
        if (drawing != null) drawing.dispose();
        // Closes the gift that is playing and clears the queue, so no completion callback starts a
        // new gift after dispose.
        if (playing != null) playing.close();
        gifts.clear();
        dj.dispose();
    }
}
