/*
 * Runs a shared drawing game inside a live room. It takes over the game-stage view and builds
 * three parts: a seat strip, an editor canvas with pen, eraser, undo and clear tools, and a
 * gallery of per-participant thumbnails. Board state comes in three ways: refresh polls the seat
 * list and board revisions, loadNext fetches full boards one at a time from the reads queue, and
 * socket delta events apply single revisions on top. Local strokes go out through point and flush
 * into the outgoing queue, and sendNext sends them one at a time, each stamped with the known
 * board revision. A 220 ms tick rebinds the socket, pumps both queues and re-polls every 5 s. A
 * generation counter, bumped on session change and on dispose, makes late replies from earlier
 * work be ignored.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with the editor canvas, which reports touch samples through point and stroke
 * completion through end.
 */
final class RoomDrawingStage implements DrawingCanvas.Input {
    private final Activity activity; private final String room, actor;
    private RoomControlPanel controls; private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout root, body, people, previews; private final ScrollView scroller; private final View seats;
    private HorizontalScrollView seatStrip, gallery; private TextView title, status, seatToggle, drawAction; private DrawingCanvas canvas;
    /**
     * boards maps a user id to the last known board JSON (revision plus segments) and is the base
     * that deltas are applied to; thumbnails maps a user id to its gallery mini-canvas.
     */
    private final Map<String, JSONObject> boards = new LinkedHashMap<>(); private final Map<String, DrawingCanvas> thumbnails = new HashMap<>();
    /**
     * Queue of draw, undo and clear requests in the order they were made; only the head is ever
     * sent, and sending holds it while its reply is pending.
     */
    private final ArrayDeque<JSONObject> outgoing = new ArrayDeque<>(); private JSONObject sending;
    /**
     * User ids whose full board must be fetched; the set drops duplicates and keeps insertion
     * order, so the oldest request is served first.
     */
    private final LinkedHashSet<String> reads = new LinkedHashSet<>();
    /**
     * occupants is the seat list from the last get reply; points holds the current stroke's
     * samples not yet queued, as [x, y] pairs.
     */
    private Socket socket; private JSONArray occupants = new JSONArray(), points = new JSONArray();
    /**
     * selected is whose board the editor shows; an empty stroke means no stroke is active, so
     * moves are ignored until the next touch-down; strokeColor is captured at touch-down.
     */
    private String session = "", syncError = "", selected, stroke = "", color = "#7150a3", strokeColor = color;
    /**
     * inFlight and reading each allow one outstanding request; awaitingBoard pauses sending until
     * the actor's own board is reloaded; originalBelow and originalMargin hold the parent's layout
     * before this stage changed it.
     */
    private boolean enabled, disposed, expanded, canDraw, inFlight, reading, awaitingBoard; private int generation, strokeWidth = 6; private int originalBelow, originalMargin;
    /**
     * lastMeta is when the last get was sent, and setting it to zero makes the next refresh bypass
     * both throttles; lastSendAt spaces out sends.
     */
    private long lastPointAt, lastSendAt, lastMeta;
    /**
     * Uses the signed-in user's id as the actor.
     */
    RoomDrawingStage(Activity host, String roomId, RoomControlPanel control) {
        this(host, roomId, control, new SessionManager(host).getUser().getId()); }
    /**
     * Expects the activity to contain the game-stage layout inside a parent view and the seat
     * grid; it rebuilds the stage's content from scratch, then binds the socket and starts the
     * tick.
     */
    RoomDrawingStage(Activity host, String roomId, RoomControlPanel control, String userId) {
        activity = host; room = roomId; controls = control; actor = userId; selected = actor;
        root = host.findViewById(R.id.roomGameStage); seats = host.findViewById(R.id.rvSeat);
        ViewGroup parentView = (ViewGroup) root.getParent();
        // Saved so layout can restore the parent's position when the game turns off.
        if (parentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
            originalBelow = p.getRule(RelativeLayout.BELOW); originalMargin = p.topMargin; }
        root.removeAllViews(); root.setOrientation(LinearLayout.VERTICAL); root.setPadding(0, dp(4), 0, 0);
        LinearLayout top = new LinearLayout(host); top.setGravity(Gravity.CENTER_VERTICAL); top.setPadding(dp(10), 0, dp(10), 0);
        top.setBackground(createBackground("#3b254b", 12));
        top.addView(text(translate("Room studio", "مرسم الروم"), 16, "#ffffff"), new LinearLayout.LayoutParams(0, dp(40), 1));
        seatToggle = text(translate("Seats", "المقاعد"), 13, "#ffffff"); seatToggle.setPadding(dp(10), 0, dp(10), 0); seatToggle.setMinHeight(dp(48));
        // Toggles between the drawing scroller and the room's own seat grid.
        seatToggle.setOnClickListener(v -> { expanded = !expanded; layout(); });
        top.addView(seatToggle); root.addView(top);
        body = new LinearLayout(host); body.setOrientation(LinearLayout.VERTICAL);
        scroller = new ScrollView(host); scroller.setFillViewport(false); scroller.setScrollbarFadingEnabled(false); scroller.addView(body);
        root.addView(scroller, new LinearLayout.LayoutParams(MATCH_PARENT, dp(390)));
        seatStrip = new HorizontalScrollView(host); seatStrip.setHorizontalScrollBarEnabled(false); people = new LinearLayout(host); seatStrip.addView(people);
        body.addView(seatStrip, new LinearLayout.LayoutParams(MATCH_PARENT, dp(62)));
        LinearLayout editor = new LinearLayout(host); editor.setOrientation(LinearLayout.VERTICAL); editor.setPadding(dp(8), dp(4), dp(8), dp(4));
        editor.setBackground(createBackground("#f4f0f7", 14)); body.addView(editor);
        title = text("", 15, "#30243c"); editor.addView(title, new LinearLayout.LayoutParams(MATCH_PARENT, dp(28)));
        drawAction = text(translate("Choose a seat to draw", "اختر مقعداً لتبدأ الرسم"), 14, "#ffffff"); drawAction.setGravity(Gravity.CENTER);
        drawAction.setBackground(createBackground("#7150a3", 10)); drawAction.setMinHeight(dp(48));
        editor.addView(drawAction, new LinearLayout.LayoutParams(MATCH_PARENT, dp(48))); drawAction.setOnClickListener(v -> {
            // Checked in priority order: a sync error retries with the throttle bypassed, no seat
            // opens the seat grid, viewing someone else returns to the actor's board, and
            // otherwise the actor's board is still loading, so it is queued and a fetch starts.
            if (!syncError.isEmpty()) { lastMeta = 0; controls.refresh(); refresh(); }
            else if (!canDraw) { expanded = true; layout(); Toast.makeText(activity, translate("Tap an available seat, then return to drawing", "اضغط مقعداً متاحاً، ثم ارجع للرسم"), Toast.LENGTH_LONG).show(); }
            else if (!selected.equals(actor)) select(actor);
            else { lastMeta = 0; refresh(); reads.add(actor); loadNext(); }
        });
        canvas = new DrawingCanvas(host); canvas.input(this); editor.addView(canvas, new LinearLayout.LayoutParams(MATCH_PARENT, dp(210)));
        HorizontalScrollView tools = new HorizontalScrollView(host); tools.setHorizontalScrollBarEnabled(true); tools.setScrollbarFadingEnabled(false); LinearLayout row = new LinearLayout(host); row.setGravity(Gravity.CENTER_VERTICAL); tools.addView(row);
        editor.addView(tools, new LinearLayout.LayoutParams(MATCH_PARENT, dp(48)));
        // Six pen colours; the first matches the default colour.
        for (String hex : new String[]{"#7150a3", "#ed7da5", "#efbe55", "#54ac8d", "#63a9d1", "#373744"}) {
            TextView dot = text("●", 28, hex); dot.setContentDescription(translate("Pen color ", "لون القلم ") + hex); dot.setWidth(dp(44)); dot.setMinHeight(dp(48)); dot.setGravity(Gravity.CENTER);
            // end() first finishes the current stroke in its old colour; the new colour applies
            // from the next touch-down.
            dot.setOnClickListener(v -> { end(); color = hex; status.setText(translate("Pen selected", "تم اختيار القلم")); }); row.addView(dot);
        }
        // The eraser paints white, and point gives white strokes a width of 24 instead of 6.
        button(row, translate("Eraser", "ممحاة"), () -> { end(); color = "#ffffff"; status.setText(translate("Eraser selected", "تم اختيار الممحاة")); });
        button(row, translate("Undo", "تراجع"), () -> command("undo"));
        // Clear goes through a confirmation dialog because it wipes the actor's whole board.
        button(row, translate("Clear", "مسح"), () -> new AlertDialog.Builder(host).setMessage(translate("Clear your drawing?", "مسح لوحتك بالكامل؟"))
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, (d, w) -> command("clear")).show());
        status = text(translate("Connecting…", "جارٍ الاتصال…"), 11, "#796683"); editor.addView(status, new LinearLayout.LayoutParams(MATCH_PARENT, dp(25)));
        body.addView(text(translate("Participants' drawings · tap to enlarge", "رسومات المشاركين · اضغط للتكبير"), 12, "#ffffff"), new LinearLayout.LayoutParams(MATCH_PARENT, dp(28)));
        gallery = new HorizontalScrollView(host); gallery.setHorizontalScrollBarEnabled(false); previews = new LinearLayout(host); gallery.addView(previews);
        body.addView(gallery, new LinearLayout.LayoutParams(MATCH_PARENT, dp(93)));
        // Refits the canvas on every layout pass of the stage.
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fitCanvas());
        bind(); main.post(tick);
    }
    /**
     * Skipped while hidden or while the seat grid is shown. The bottom edge is the bottom bar's
     * top once it is laid out, otherwise the parent height minus 60dp.
     */
    private void fitCanvas() {
        if (!enabled || expanded) return;
        View parent = (View) root.getParent(); View bar = activity.findViewById(R.id.lytBottomBar);
        int bottom = bar != null && bar.getTop() != 0 ? bar.getTop() : parent.getHeight() - dp(60);
        // Size the scroller to the space above the bottom bar, then fit the canvas inside it.
        int available = Math.max(dp(170), bottom - root.getTop() - dp(68) - dp(52));
        if (scroller.getLayoutParams().height != available) { scroller.getLayoutParams().height = available; scroller.requestLayout(); }
        // Example: with 400dp available the result is max(140, min(240, 100)) = 140dp; with 250dp
        // it is max(80, 140) = 140dp; with 170dp it is max(80, 60) = 80dp.
        int target = Math.max(available < dp(310) ? dp(80) : dp(140), available < dp(310) ? available - dp(110) : Math.min(dp(240), available - dp(300)));
        if (canvas.getLayoutParams().height != target) { canvas.getLayoutParams().height = target; canvas.requestLayout(); }
    }
    private String translate(String en, String ar) { return RoomlyUi.tr(activity, en, ar); }
    /**
     * Each emit completes its Reply at most once, with either the server's JSON or a local error
     * object.
     */
    private interface Reply { void done(JSONObject value); }
    /**
     * Every socket listener hops to the UI thread through runOnUi; a delta that fails to parse is
     * dropped.
     */
    private final Emitter.Listener deltaListener = args -> runOnUi(() -> { try { delta(new JSONObject(String.valueOf(args[0]))); } catch (Exception ignored) {} });
    private final Emitter.Listener connectListener = args -> runOnUi(() -> { controls.refresh(); refresh(); });
    /**
     * Locks the canvas at once on disconnect; connect triggers a full refresh.
     */
    private final Emitter.Listener disconnectListener = args -> runOnUi(() -> { canDraw = false; canvas.writable(false); status.setText(translate("Connection lost · reconnecting", "انقطع الاتصال · جارٍ إعادة الاتصال")); });
    private final Emitter.Listener seatListener = args -> runOnUi(() -> { if (enabled) refresh(); });
    /**
     * Runs every 220 ms until disposed. While enabled, it queues a partial stroke chunk, advances
     * the send and read queues, and polls metadata once 5 s have passed since the last get.
     */
    private final Runnable tick = new Runnable() { @Override public void run() { if (disposed) return; bind(); if (enabled) { flush(false); sendNext(); loadNext(); if (SystemClock.elapsedRealtime() - lastMeta > 5000) refresh(); } main.postDelayed(this, 220); } };
    /**
     * Drops the action once disposed or once the activity is finishing or destroyed.
     */
    private void runOnUi(Runnable action) { activity.runOnUiThread(() -> { if (!disposed && !activity.isFinishing() && !activity.isDestroyed()) action.run(); }); }
    /**
     * Compares socket instances, so when the manager replaces its socket the listeners move from
     * the old one to the new one.
     */
    private void bind() { Socket current = MySocketManager.getInstance().getSocket(); if (current == socket) return; if (socket != null) unbind(); socket = current; if (socket != null) { socket.on("roomDrawingDelta", deltaListener); socket.on("connect", connectListener); socket.on("disconnect", disconnectListener); socket.on("seat", seatListener); } }
    private void unbind() { socket.off("roomDrawingDelta", deltaListener); socket.off("connect", connectListener); socket.off("disconnect", disconnectListener); socket.off("seat", seatListener); }
    /**
     * The game is on only in games mode with the drawing game. A change of session id, including
     * turning off (id ""), resets all local state and bumps generation so pending replies are
     * discarded. It then refreshes on enable, or when lastMeta was cleared.
     */
    void update() {
        JSONObject state = controls.state();
        boolean on = state != null && "games".equals(state.optString("mode")) && "drawing".equals(state.optString("game"));
        String id = on ? state.optString("gameSession") : "";
        if (!id.equals(session)) { generation++; session = id; syncError = ""; boards.clear(); outgoing.clear(); reads.clear(); points = new JSONArray(); stroke = ""; inFlight = false; reading = false; awaitingBoard = false; sending = null; selected = actor; expanded = false; occupants = new JSONArray(); canDraw = false; people.removeAllViews(); previews.removeAllViews(); thumbnails.clear(); lastMeta = 0; canvas.content(new JSONArray(), null); }
        boolean changed = enabled != on; enabled = on; layout(); if (enabled && (changed || lastMeta == 0)) refresh();
    }
    /**
     * When enabled, the parent is anchored below topLay if it exists, otherwise topLayout, with
     * zero margin; when disabled the saved rule is restored. The params are reset only when they
     * differ.
     */
    private void layout() {
        View parentView = (View) root.getParent();
        if (parentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
            int anchor = enabled ? (activity.findViewById(R.id.topLay) != null ? R.id.topLay : R.id.topLayout) : originalBelow;
            int margin = enabled ? 0 : originalMargin;
            if (p.getRule(RelativeLayout.BELOW) != anchor || p.topMargin != margin) { p.addRule(RelativeLayout.BELOW, anchor); p.topMargin = margin; parentView.setLayoutParams(p); }
        }
        // The room seat grid shows when the game is off or when this stage's seat view is
        // expanded.
        root.setVisibility(enabled ? View.VISIBLE : View.GONE); scroller.setVisibility(expanded ? View.GONE : View.VISIBLE); seats.setVisibility(!enabled || expanded ? View.VISIBLE : View.GONE);
        seatToggle.setText(expanded ? translate("Back to drawing", "عودة للرسم") : translate("Seats (22)", "المقاعد (٢٢)")); canvas.writable(enabled && !expanded && canDraw && selected.equals(actor));
        if (enabled && !expanded) root.post(this::fitCanvas);
    }
    /**
     * Every request carries the room id and game session, the same pair that delta uses to filter
     * events.
     */
    private JSONObject request(String action) { JSONObject r = new JSONObject(); try { r.put("action", action).put("liveStreamingId", room).put("gameSession", session); } catch (Exception ignored) {} return r; }
    /**
     * Offline fails synchronously. Otherwise a 5 s timeout races the ack, the done flag lets only
     * the first one reply, and a generation change silences both.
     */
    private void emit(JSONObject data, Reply reply) {
        bind(); if (socket == null || !socket.connected()) { reply.done(error("OFFLINE")); return; }
        int attempt = generation; boolean[] done = {false};
        Runnable timeout = () -> { if (!done[0] && attempt == generation && !disposed) { done[0] = true; reply.done(error("TIMEOUT")); } };
        main.postDelayed(timeout, 5000);
        socket.emit("roomDrawingAction", data, (Ack) args -> runOnUi(() -> {
            if (done[0] || attempt != generation) return; done[0] = true; main.removeCallbacks(timeout);
            try { reply.done(new JSONObject(String.valueOf(args[0]))); } catch (Exception e) { reply.done(error("INVALID_REPLY")); }
        }));
    }
    /**
     * Matches the server's failure shape, so callers handle local and remote errors alike.
     */
    private static JSONObject error(String code) { JSONObject r = new JSONObject(); try { r.put("ok", false).put("code", code); } catch (Exception ignored) {} return r; }
    /**
     * Throttled to one get per 800 ms; lastMeta is stamped when the request is sent, so the tick's
     * 5 s poll counts from send time.
     */
    void refresh() { if (!enabled || disposed) return; long now = SystemClock.elapsedRealtime(); if (now - lastMeta < 800) return; lastMeta = now;
        // On failure the error code is kept and drawing is blocked. canDraw is true only if the
        // actor's id appears among the seats.
        emit(request("get"), response -> { if (!response.optBoolean("ok")) { syncError = response.optString("code"); canDraw = false; paint(); return; } syncError = ""; JSONArray next = response.optJSONArray("seats"); String oldPeople = occupants.toString(); occupants = next == null ? new JSONArray() : next; canDraw = false;
            for (int s = 0; s < occupants.length(); s++) if (actor.equals(occupants.optJSONObject(s).optString("userId"))) canDraw = true;
            for (JSONArray boardArray = response.optJSONArray("boards"); boardArray != null; ) {
                // Queues a fetch for any board that is unknown locally or has a higher server
                // revision; for example, local revision 4 against server 6 is queued.
                for (int i = 0; i < boardArray.length(); i++) { JSONObject b = boardArray.optJSONObject(i); String owner = b.optString("userId"); if (!boards.containsKey(owner) || boards.get(owner).optLong("revision") < b.optLong("revision")) reads.add(owner); }
                break;
            }
            // Fetches the actor's own board once seated; the seat views are rebuilt only when the
            // seat JSON text changed.
            if (!boards.containsKey(actor) && canDraw) reads.add(actor); if (!oldPeople.equals(occupants.toString())) renderPeople(); paint(); loadNext(); }); }
    /**
     * One fetch at a time, and the actor's board jumps the queue while awaitingBoard is set. The
     * id is removed before the request and re-added on failure, except on GAME_CHANGED.
     */
    private void loadNext() { if (reading || reads.isEmpty() || !enabled) return; final String userId = (awaitingBoard && reads.contains(actor)) ? actor : reads.iterator().next(); reads.remove(userId); reading = true; JSONObject request = request("board"); try { request.put("userId", userId); } catch (Exception ignored) {}
        // An equal or newer revision replaces the stored board, so a forced reload of the same
        // revision still lands. Receiving the actor's board lifts the send pause.
        emit(request, response -> { reading = false; if (response.optBoolean("ok")) { JSONObject board = response.optJSONObject("board"); JSONObject old = boards.get(userId); if (board != null && (old == null || board.optLong("revision") >= old.optLong("revision"))) boards.put(userId, board); if (userId.equals(actor)) awaitingBoard = false; paint(); }
            else if (!"GAME_CHANGED".equals(response.optString("code"))) reads.add(userId); });
    }
    /**
     * Rebuilds the seat strip and the gallery from occupants. The mini-canvases are new objects,
     * so the map is cleared, and each seat whose board is unknown is queued for a fetch.
     */
    private void renderPeople() {
        people.removeAllViews(); previews.removeAllViews(); thumbnails.clear();
        for (int i = 0; i < occupants.length(); i++) {
            JSONObject o = occupants.optJSONObject(i); String uid = o.optString("userId"), name = o.optString("name");
            LinearLayout seat = new LinearLayout(activity); seat.setOrientation(LinearLayout.VERTICAL); seat.setGravity(Gravity.CENTER); people.addView(seat, new LinearLayout.LayoutParams(dp(65), MATCH_PARENT));
            ImageView avatar = new ImageView(activity); seat.addView(avatar, new LinearLayout.LayoutParams(dp(36), dp(36))); Glide.with(activity).load(RoomlyMediaUrl.resolve(o.optString("image"), "https://app.example/api/")).placeholder(R.drawable.profile_placeholder).circleCrop().into(avatar);
            // The seat number shown is position plus one, so position 0 reads as 1.
            TextView label = text(name, 10, "#ffffff"); label.setGravity(Gravity.CENTER); label.setSingleLine(true); seat.addView(label); seat.setContentDescription(translate("Drawing of ", "لوحة ") + name + " · " + (o.optInt("position") + 1)); seat.setOnClickListener(v -> select(uid));
            LinearLayout card = new LinearLayout(activity); card.setPadding(dp(4), dp(4), dp(4), dp(4)); card.setOrientation(LinearLayout.VERTICAL); card.setBackground(createBackground("#3c294e", 9)); LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(dp(105), MATCH_PARENT); cardParams.setMarginEnd(dp(6)); previews.addView(card, cardParams);
            DrawingCanvas mini = new DrawingCanvas(activity); card.addView(mini, new LinearLayout.LayoutParams(MATCH_PARENT, dp(60))); TextView cardName = text(name, 10, "#ffffff"); cardName.setGravity(Gravity.CENTER); cardName.setSingleLine(true); card.addView(cardName); card.setOnClickListener(v -> select(uid));
            thumbnails.put(uid, mini); if (!boards.containsKey(uid)) reads.add(uid);
        }
        // Scrolls both strips to their starting edge, which is the right edge in right-to-left
        // layouts.
        seatStrip.post(() -> seatStrip.fullScroll(root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? HorizontalScrollView.FOCUS_RIGHT : HorizontalScrollView.FOCUS_LEFT));
        gallery.post(() -> gallery.fullScroll(root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? HorizontalScrollView.FOCUS_RIGHT : HorizontalScrollView.FOCUS_LEFT));
        if (occupants.length() == 0) people.addView(text(translate("Take a seat to start drawing", "اصعد إلى مقعد لتبدأ الرسم"), 13, "#ffffff"));
    }
    /**
     * Refuses to switch boards while any of the actor's strokes are unsynced, because paint
     * overlays pending strokes only on the actor's own board.
     */
    private void select(String userId) { if (!outgoing.isEmpty() || inFlight || points.length() > 0) { status.setText(translate("Waiting for your drawing to sync", "بانتظار مزامنة رسمتك")); return; } selected = userId; if (!boards.containsKey(userId)) reads.add(userId); paint(); }
    private void paint() {
        JSONObject board = boards.get(selected); List<JSONObject> pending = new ArrayList<>();
        // The pending overlay holds the queued draw segments plus the stroke in progress, so local
        // drawing shows before the server confirms it.
        if (selected.equals(actor)) { for (JSONObject request : outgoing) if (request.has("segment")) pending.add(request.optJSONObject("segment")); if (points.length() > 0) pending.add(segment()); }
        canvas.content(board == null ? null : board.optJSONArray("segments"), pending);
        String name = ""; for (int i = 0; i < occupants.length(); i++) if (selected.equals(occupants.optJSONObject(i).optString("userId"))) name = occupants.optJSONObject(i).optString("name");
        title.setText(selected.equals(actor) ? translate("Your drawing", "لوحتك") : translate("Drawing · ", "لوحة · ") + name);
        for (Map.Entry<String, DrawingCanvas> e : thumbnails.entrySet()) { JSONObject b = boards.get(e.getKey()); e.getValue().content(b == null ? null : b.optJSONArray("segments"), e.getKey().equals(actor) ? pending : null); }
        // The action button, canvas lock and status line each use the first blocking condition, in
        // order: sync error, connection, seat, selection, then the actor's own board being loaded.
        boolean connected = socket != null && socket.connected();
        drawAction.setVisibility(!canDraw || !selected.equals(actor) || !boards.containsKey(actor) || !syncError.isEmpty() ? View.VISIBLE : View.GONE);
        drawAction.setText(!syncError.isEmpty() ? translate("Retry connection", "أعد الاتصال بالمرسم") : !canDraw ? translate("Choose a seat to draw", "اختر مقعداً لتبدأ الرسم") : !selected.equals(actor) ? translate("Back to my drawing", "العودة إلى لوحتي") : translate("Loading your board…", "جارٍ تحميل لوحتك…"));
        canvas.writable(enabled && !expanded && canDraw && connected && selected.equals(actor) && boards.containsKey(actor));
        status.setText(!syncError.isEmpty() ? translate("Could not load drawing · retry", "تعذّر تحميل المرسم · أعد المحاولة") : !connected ? translate("Reconnecting…", "جارٍ إعادة الاتصال…") : !canDraw ? translate("Watching · take a seat to draw", "وضع المشاهدة · اصعد إلى مقعد للرسم") : !selected.equals(actor) ? translate("Watching · tap your avatar to draw", "تشاهد لوحة أخرى · اضغط صورتك لترسم") : outgoing.isEmpty() ? translate("Visible to everyone · your board only", "تظهر للجميع مباشرة · التعديل على لوحتك فقط") : translate("Syncing…", "جارٍ المزامنة…"));
    }
    /**
     * Ignores events for another room or session and revisions that are not newer. If the board is
     * missing or a revision is skipped (local 4, event 6), it queues a full fetch instead.
     */
    private void delta(JSONObject response) {
        if (!room.equals(response.optString("liveStreamingId")) || !session.equals(response.optString("gameSession"))) return;
        String uid = response.optString("userId"); JSONObject old = boards.get(uid); long revision = response.optLong("revision"); if (old != null && revision <= old.optLong("revision")) return;
        if (old == null || revision != old.optLong("revision") + 1) { reads.add(uid); return; }
        try { JSONArray segments = old.optJSONArray("segments"); if (segments == null) segments = new JSONArray(); String action = response.optString("action");
            // A draw appends the segment, a clear empties the board, and an undo removes every
            // segment carrying the given stroke id.
            if ("draw".equals(action)) segments.put(response.getJSONObject("segment")); else if ("clear".equals(action)) segments = new JSONArray(); else if ("undo".equals(action)) { JSONArray next = new JSONArray(); for (int i = 0; i < segments.length(); i++) if (!segments.getJSONObject(i).optString("stroke").equals(response.optString("stroke"))) next.put(segments.get(i)); segments = next; }
            // Updates the stored board object in place.
            old.put("segments", segments).put("revision", revision); }
        catch (Exception e) { reads.add(uid); }
        paint();
    }
    /**
     * Accepted only when seated and viewing one's own board. A touch-down flushes the previous
     * stroke and starts a new stroke id.
     */
    @Override public void point(int x, int y, boolean down) {
        if (!canDraw || !selected.equals(actor)) return; if (down) { flush(true); stroke = UUID.randomUUID().toString(); strokeColor = color; strokeWidth = "#ffffff".equals(color) ? 24 : 6; } if (stroke.isEmpty()) return;
        // Skips samples within 3 units (Manhattan distance) of the last one; for example, (10,10)
        // then (11,11) is 2 and is dropped.
        JSONArray last = points.optJSONArray(points.length() - 1); if (last != null && Math.abs(last.optInt(0) - x) + Math.abs(last.optInt(1) - y) < 3) return;
        // Queues a chunk every 32 points, so long strokes sync while still being drawn.
        points.put(new JSONArray().put(x).put(y)); if (points.length() >= 32) flush(false); paint();
    }
    /**
     * Sends the rest of the stroke and ends it.
     */
    @Override public void end() { flush(true); stroke = ""; }
    /**
     * Copies points through a string round trip, so the segment does not share the live array.
     */
    private JSONObject segment() { JSONObject r = new JSONObject(); try { r.put("stroke", stroke).put("color", strokeColor).put("width", strokeWidth).put("points", new JSONArray(points.toString())); } catch (Exception ignored) {} return r; }
    private void flush(boolean ending) {
        // A mid-stroke flush needs at least 2 points. Twelve queued requests means sync is falling
        // behind, so local work is dropped and the board is reloaded.
        if (points.length() == 0 || stroke.isEmpty() || (!ending && points.length() < 2)) return; if (outgoing.size() >= 12) { recover(translate("Drawing paused: connection is slow", "توقف الرسم مؤقتاً: الاتصال بطيء")); return; }
        JSONObject request = request("draw"); try { request.put("segment", segment()); request.put("requestId", UUID.randomUUID().toString()); } catch (Exception ignored) {}
        // When a stroke continues, the last point is kept as the first point of the next chunk so
        // the chunks join; after a 32-point flush, points holds point 32.
        outgoing.add(request); JSONArray last = points.optJSONArray(points.length() - 1); points = new JSONArray(); if (!ending && last != null) points.put(last); sendNext();
    }
    /**
     * Finishes the current stroke first, so the command is queued after it; the command is dropped
     * silently when the queue is full.
     */
    private void command(String action) { if (!canDraw || !selected.equals(actor)) return; end(); if (outgoing.size() >= 12) return; JSONObject request = request(action); try { request.put("requestId", UUID.randomUUID().toString()); } catch (Exception ignored) {} outgoing.add(request); sendNext(); }
    private void sendNext() {
        // Sends only one request at a time, at least 220 ms apart, and never while the actor's
        // board is being reloaded. It needs the actor's board to know the base revision.
        if (awaitingBoard || inFlight || outgoing.isEmpty() || !enabled || socket == null || !socket.connected() || SystemClock.elapsedRealtime() - lastSendAt < 220) return; JSONObject board = boards.get(actor); if (board == null) { reads.add(actor); return; }
        // The revision is stamped only once, so a retried request keeps the same revision and
        // requestId.
        JSONObject request = outgoing.peek(); try { if (!request.has("revision")) request.put("revision", board.optLong("revision")); } catch (Exception ignored) {} inFlight = true; sending = request; lastSendAt = SystemClock.elapsedRealtime();
        // A returned delta is applied directly. A replayed result with no delta reloads the board.
        // The head is removed only if it is still the same request.
        emit(request, response -> { inFlight = false; if (response.optBoolean("ok")) { JSONObject delta = response.optJSONObject("delta"); if (delta != null) delta(delta); else if (response.optBoolean("replayed")) { awaitingBoard = true; reads.add(actor); } if (outgoing.peek() == request) outgoing.remove(); sending = null; paint(); return; }
            // Timeout, offline and rate-limit errors keep the request and push lastSendAt 800 ms
            // ahead, so the next try waits about 1 s; any other error triggers a recovery.
            String code = response.optString("code"); if ("TIMEOUT".equals(code) || "OFFLINE".equals(code) || "DRAWING_RATE_LIMITED".equals(code)) { status.setText(translate("Waiting for connection…", "بانتظار الاتصال…")); lastSendAt = SystemClock.elapsedRealtime() + 800; } else recover(translate("DRAWING_FULL".equals(code) ? "Board full · clear it to continue" : "Drawing refreshed; please try again", "DRAWING_FULL".equals(code) ? "اللوحة ممتلئة · امسحها للمتابعة" : "تم تحديث اللوحة؛ حاول مجدداً")); });
    }
    /**
     * Throws away unsent strokes and pauses sending until the actor's board is fetched again and
     * the metadata is refreshed.
     */
    private void recover(String message) { outgoing.clear(); points = new JSONArray(); stroke = ""; awaitingBoard = true; reads.add(actor); status.setText(message); Toast.makeText(activity, message, Toast.LENGTH_LONG).show(); paint(); refresh(); }
    /**
     * The generation bump silences replies still pending, and clearing the handler stops the tick
     * and any pending timeouts.
     */
    void dispose() { disposed = true; generation++; main.removeCallbacksAndMessages(null); if (socket != null) unbind(); outgoing.clear(); reads.clear(); canvas.writable(false); }
    /**
     * Text follows the locale's layout direction, which matters for the Arabic strings.
     */
    private TextView text(String value, int sp, String hex) { TextView label = new TextView(activity); label.setText(value); label.setTextSize(sp); label.setTextColor(Color.parseColor(hex)); label.setGravity(Gravity.CENTER_VERTICAL); label.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE); return label; }
    private void button(LinearLayout parent, String label, Runnable action) { TextView b = text(label, 12, "#604777"); b.setGravity(Gravity.CENTER); b.setMinHeight(dp(48)); b.setPadding(dp(12), 0, dp(12), 0); b.setOnClickListener(v -> action.run()); parent.addView(b); }
    private GradientDrawable createBackground(String hex, int radiusDp) { GradientDrawable d = new GradientDrawable(); d.setColor(Color.parseColor(hex)); d.setCornerRadius(dp(radiusDp)); return d; }
    /**
     * Converts dp to pixels; at density 2.0, dp(48) is 96.
     */
    private int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
}
