/*
 * Robolectric tests that drive the host's room page through its tools (chest, wheel, poll, quiz,
 * drawing, music, microphone, moderation, backgrounds, favorites), while Peer socket clients act
 * as the other members and check the server's acks and pushed events. Most tests call hostRoom
 * first because it sets roomId, which member, tool and the @After cleanup all read;
 * favouriteTheRoom instead sets roomHost and roomId from a peer's own room. Peers are credited and
 * seated through member, then act through tool, which wraps ack and blocks for up to ten seconds.
 * The dialog lookups (inDialog, shown, described) scan Robolectric's shown dialogs from newest to
 * oldest, and tap waits on shown before clicking.
 */
package com.talneno.ultimate;

import static com.talneno.ultimate.RoomTest.inDialogs;
import static com.talneno.ultimate.RoomTest.json;
import static com.talneno.ultimate.RoomTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.live.activity.GotoLiveActivity;
import com.talneno.ultimate.live.activity.HostLiveAudioActivity;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.roomtools.DrawingCanvas;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.social.SocialFeatureActivity;

import io.agora.rtc2.RtcEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The room tools from the host's room page; the other people in the room are the test's socket clients. */
public class RoomToolsTest extends RoomlyTest {
    /**
     * Set by hostRoom from the "_id" in the opened intent's "data" JSON, or by favouriteTheRoom
     * from openRoom; member, tool and leave read it, so it must be set before any of them run.
     */
    private String roomId;
    /**
     * Intent of the latest background page started by backgrounds; returnTo hands the page's
     * result back against it, so each returnTo must follow its own backgrounds call.
     */
    private Intent backgroundRequest;
    /** A peer's room the page's user listens in, closed after the test. */
    private Peer roomHost;

    /**
     * Runs after every test: it leaves the session only when one is active, then passes roomHost
     * (still null unless favouriteTheRoom set it) and roomId to closeRoom.
     */
    @After
    public void leave() {
        if (RoomSession.active()) RoomSession.leave();
        RoomTest.closeRoom(roomHost, roomId);
    }

    /** Signs phone in, opens its room from the LIVE tab's "My room" and waits for the room's control state. */
    HostLiveAudioActivity hostRoom(String phone, String name) {
        // The chain runs home tab, then "My room", then GotoLiveActivity, whose intent next()
        // takes from the home page; setup() runs each activity's lifecycle so its views exist
        // before type and click.
        ActivityController<MainActivity> home = RoomTest.liveTab(phone);
        RoomlyTest.click(home.get(), "My room");
        GotoLiveActivity setup = Robolectric.buildActivity(GotoLiveActivity.class, next(home.get(), GotoLiveActivity.class)).setup().get();
        type(setup, "Room name", name);
        click(setup, "Go live");
        Intent opened = next(setup, HostLiveAudioActivity.class);
        // roomId is parsed from the started intent before the room page is built, so member and
        // tool can use it as soon as hostRoom returns.
        roomId = JsonParser.parseString(opened.getStringExtra("data")).getAsJsonObject().get("_id").getAsString();
        HostLiveAudioActivity room = Robolectric.buildActivity(HostLiveAudioActivity.class, opened).setup().get();
        // "Level 1" appearing on the page is the sign that the room's control state has arrived;
        // callers rely on this wait before they add peers.
        await(() -> find(room, "Level 1") != null);
        return room;
    }

    /** A peer in the room with points to spend. */
    Peer member(String phone, int points) {
        Peer peer = new Peer(phone);
        // Credit is posted only for a positive amount. For example, member(phone, 100) posts
        // {"userId":"<id>","paid":100} to "credit", and zero skips the call. The addView emit that
        // follows uses roomId, so the room must already be open.
        if (points > 0) Peer.backoffice("credit", "{\"userId\":\"" + peer.id + "\",\"paid\":" + points + "}");
        RoomTest.emitAndWait(peer, "addView", roomId, "seat");
        return peer;
    }

    /** Emits a room event of peer and returns the server's ack. */
    static JSONObject ack(Peer peer, String event, JSONObject data) {
        // The AtomicReference carries the first ack argument from the socket's callback to the
        // test thread. The latch counts down only after the value is set, so reply.get() after a
        // successful await returns it. With no ack within ten seconds, the assertion fails and
        // names the event.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        peer.socket().emit(event, new Object[]{data}, args -> { reply.set((JSONObject) args[0]); done.countDown(); });
        try {
            assertTrue("no ack of " + event, done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return reply.get();
    }

    /**
     * Builds {"action", "liveStreamingId"} and then adds the fields as name/value pairs. For
     * example, tool(p, "contributeChest", "amount", 50) sends
     * {"action":"contributeChest","liveStreamingId":roomId,"amount":50}. Names must be Strings,
     * and the fields must come in pairs, since they are read two at a time.
     */
    JSONObject tool(Peer peer, String action, Object... fields) {
        JSONObject data = json("action", action, "liveStreamingId", roomId);
        try {
            for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return ack(peer, "roomToolAction", data);
    }

    static double points(Peer peer) {
        // Reads the user's "diamond" balance as a double, which is why the tests compare it with a
        // 0.001 delta.
        return peer.call("GET", "user?userId=" + peer.id, null).getAsJsonObject("user").get("diamond").getAsDouble();
    }

    /** The view of a showing dialog with that id, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inDialog(int id) {
        // Walks from the last shown dialog back to the first, so the newest dialog wins when
        // several contain the id. A view counts only if its dialog is showing and the view itself
        // is shown, so hidden panels are skipped. The unchecked cast fails at the caller if T does
        // not match.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (found != null && found.isShown()) return (T) found;
        }
        return null;
    }

    /** The shown view of a showing dialog that shows text (or its clickable parent), or null. */
    static View shown(String text) {
        // Searches each showing dialog's decor view, newest first. On a match it climbs to the
        // nearest ancestor with click listeners, so performClick reaches the row rather than its
        // label. If no ancestor has a listener, the climb stops at the topmost View parent.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? shown(dialogs.get(i).getWindow().getDecorView(), text) : null;
            while (found != null && !found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search in which a hidden view prunes its whole subtree. Matching needs the exact
     * full text, so "Tea" does not match "Tea · 1 (50%)". Buttons and EditTexts match too, because
     * they extend TextView.
     */
    private static View shown(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(String text) {
        // Waits until the text shows in a showing dialog, then looks it up again and clicks the
        // clickable ancestor that shown returns.
        await(() -> shown(text) != null);
        shown(text).performClick();
    }

    @Test
    public void filledChestOpensToAWinner() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 001", "Chest room");
        // Each peer starts with 100 points and pays in 50 and 10, so the pool the sheet must
        // report is 60 coins from 2 contributors.
        Peer first = member("+963955113101", 100), second = member("+963955113102", 100);
        room.findViewById(R.id.imgRoomTools).performClick();
        tap("Chest");
        tap("Start a chest");
        await(() -> inDialogs("Contribute") != null);
        assertTrue(tool(first, "contributeChest", "amount", 50).optBoolean("ok"));
        assertTrue(tool(second, "contributeChest", "amount", 10).optBoolean("ok"));
        // The host's sheet follows the pool.
        await(() -> inDialogs("Chest: 60 coins from 2 contributors") != null);
        tap("Open");
        await(() -> inDialog(R.id.tvStatus) != null && ((TextView) inDialog(R.id.tvStatus)).getText().toString().endsWith("won 60 coins from the chest!"));
        String status = ((TextView) inDialog(R.id.tvStatus)).getText().toString();
        // The status line starts with the winner's name, so a prefix check on the first peer's
        // name tells which peer won.
        Peer winner = status.startsWith(RoomTest.name(first)) ? first : second;
        // The winner keeps the 60 pool. If the first peer wins, that is 100 - 50 + 60 = 110, and
        // the second has 100 - 10 = 90. If the second wins, that is 100 - 10 + 60 = 150, and the
        // first has 100 - 50 = 50.
        assertEquals(winner == first ? 110 : 150, points(winner), 0.001);
        assertEquals(winner == first ? 90 : 50, points(winner == first ? second : first), 0.001);
        // Once the winner has been shown, the same sheet starts a second chest.
        tap("Start a chest");
        // Starting again from the same sheet must reset the pool to zero coins and zero
        // contributors.
        await(() -> inDialogs("Chest: 0 coins from 0 contributors") != null);
    }
    @Test
    public void wheelSpinsToAWinner() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 002", "Wheel room");
        // The sole entry pays 10 of its 40 points and, as the only player, wins the 10 back, so
        // the balance ends at 40 - 10 + 10 = 40.
        Peer player = member("+963955113103", 40);
        room.findViewById(R.id.imgRoomTools).performClick();
        tap("Wheel");
        tap("Start a wheel");
        await(() -> inDialogs("Join the wheel") != null);
        assertTrue(tool(player, "joinWheel", "amount", 10).optBoolean("ok"));
        await(() -> inDialogs("Wheel: 10 coins, 1 entries") != null);
        tap("Spin");
        String won = RoomTest.name(player) + " won 10 coins on the wheel!";
        await(() -> inDialogs(won) != null);
        assertEquals(40, points(player), 0.001);
    }

    @Test
    public void pollShowsResultsAndRefusesEqualOptions() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 003", "Poll room");
        Peer voter = member("+963955113104", 0);
        room.findViewById(R.id.imgRoomTools).performClick();
        tap("Poll");
        await(() -> inDialog(R.id.etQuestion) != null);
        this.<EditText>inDialog(R.id.etQuestion).setText("Tea or coffee?");
        this.<EditText>inDialog(R.id.etOption1).setText("Tea");
        // " Tea " differs from "Tea" only by spaces, yet the page refuses it with the toast, so
        // options are compared after trimming.
        this.<EditText>inDialog(R.id.etOption2).setText(" Tea ");
        tap("Start poll");
        assertEquals("Each option must be different", ShadowToast.getTextOfLatestToast());
        // A "get" from the peer still reports type "none", which shows the refused poll never
        // reached the server.
        assertEquals("none", tool(voter, "get").optJSONObject("state").optString("type"));
        this.<EditText>inDialog(R.id.etOption2).setText("Coffee");
        tap("Start poll");
        // Voting waits for the active panel and the "Tea" option, so the poll exists before the
        // peer votes.
        await(() -> inDialog(R.id.panelActive) != null && shown("Tea") != null);
        assertTrue(tool(voter, "votePoll", "option", 0).optBoolean("ok"));
        // The peer votes for option 0 (Tea) and the host taps Coffee. One vote each gives 50% for
        // each option.
        tap("Coffee");
        await(() -> shown("Tea · 1 (50%)") != null && shown("Coffee · 1 (50%)") != null);
    }

    @Test
    public void twoPlayerQuizReachesItsScoreboard() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 004", "Quiz room");
        Peer player = member("+963955113105", 0);
        // Subscribing before the lobby opens means every roomToolState push for the game is
        // collected.
        List<JSONObject> states = RoomTest.events(player, "roomToolState");
        room.findViewById(R.id.btnRoomGames).performClick();
        await(() -> find(room, "Open game lobby") != null);
        click(room, "Open game lobby");
        await(() -> find(room, "Join game") != null);
        click(room, "Join game");
        // The host joins from the page and the peer through joinQuiz, which makes the 2 players
        // the lobby line expects.
        assertTrue(tool(player, "joinQuiz").optBoolean("ok"));
        await(() -> find(room, "Players: 2 · 3 questions") != null);
        click(room, "Start questions");
        for (int question = 0; question < 3; question++) {
            // The lambda below can capture only an effectively final local, so the loop counter is
            // copied.
            int index = question;
            await(() -> find(room, "Question " + (index + 1) + " of 3") != null);
            // The options come from the server's push for this question; last blocks until that
            // push has arrived.
            JSONObject asked = last(states, "question", index);
            assertTrue(tool(player, "answerQuiz", "questionIndex", index, "optionIndex", 0).optBoolean("ok"));
            // The host picks option 2 for the first question, 1 for the second and 0 for the
            // third, while the peer always answers 0.
            click(room, asked.optJSONArray("options").optString(new int[]{2, 1, 0}[index]));
        }
        await(() -> find(room, "Final results") != null && find(room, "Scoreboard") != null);
        // The results push is matched on questionIndex 2, the last of the three questions.
        JSONObject results = last(states, "results", 2);
        // The host answers each of the general questions right, the other player only the third (answer 0).
        assertEquals(30, score(results, room), 0);
        assertEquals(10, score(results, null), 0);
    }

    @Test
    public void giftsRaiseTheRoomLevelThatUnlocksQuizCategories() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 024", "Level room");
        room.findViewById(R.id.btnRoomGames).performClick();
        await(() -> find(room, "Open game lobby") != null);
        // At level 1 the lobby shows no category picker; the test expects it only after the level
        // rises.
        assertNull(find(room, "Question category"));
        Peer fan = member("+963955113128", 500);
        // Two lookups: the first gift category's "_id", then the first gift's "_id" within that
        // category.
        String rose = fan.call("GET", "gift?categoryId=" + fan.call("GET", "gift/category", null).getAsJsonArray("category").get(0).getAsJsonObject().get("_id").getAsString(), null)
                .getAsJsonArray("gift").get(0).getAsJsonObject().get("_id").getAsString();
        // The fan sends 50 of that gift to the host's own user id, with expectedTotal 500, which
        // matches the 500 points credited to the fan.
        ack(fan, "normalUserGift", json("liveStreamingId", roomId, "requestId", "fifty", "gift", json("_id", rose),
                "receiverUserId", new SessionManager(room).getUser().getId(), "giftCount", 50, "expectedTotal", 500));
        await(() -> find(room, "Level 2") != null && find(room, "Question category") != null);
    }

    @Test
    public void bothPlayersSeeEachOthersStrokes() throws Exception {
        HostLiveAudioActivity room = hostRoom("+963 955 113 005", "Drawing room");
        Peer artist = member("+963955113106", 0);
        // The artist takes seat position 2, and its drawing deltas are collected from here on.
        RoomTest.emitAndWait(artist, "addParticipants", roomId, "seat", "position", 2);
        List<JSONObject> deltas = RoomTest.events(artist, "roomDrawingDelta");
        // The host takes the managers' seat, then turns the drawing game on from the panel.
        click(room, "Seat 2");
        await(() -> find(room, RoomTest.name(artist)) != null && find(room, new SessionManager(room).getUser().getName()) != null);
        room.findViewById(R.id.btnSetting).performClick();
        tap("Games mode");
        tap("Games mode");
        tap("Draw and guess");
        // The canvas takes strokes once the host's own board has loaded.
        await(() -> find(room, "Visible to everyone · your board only") != null && find(room, "Loading your board…") == null);
        DrawingCanvas canvas = canvas(room);
        await(() -> canvas.getWidth() > 0);
        // Renders the canvas once onto a throwaway ARGB_8888 bitmap of its own size, so its draw
        // path runs before any touch is dispatched.
        canvas.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The stroke starts at the centre and moves +40,+20, then ends at +80,+30. Down, move and
        // up give the three points the delta must carry, at 0, 50 and 100 ms after now.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, x + 40, y + 20, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x + 80, y + 30, 0));
        // Sends go out at least 220 ms apart, on the stage's clock.
        await(() -> {
            // Each poll advances the main looper by 250 ms, longer than the 220 ms spacing, so a
            // held send can go out. The list is read under its own lock because the socket thread
            // adds to it.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            synchronized (deltas) { return !deltas.isEmpty(); }
        });
        JSONObject mine = deltas.get(0);
        assertEquals("draw", mine.optString("action"));
        // The host's strokes must carry "#7150a3", while the peer's stroke below uses "#54ac8d",
        // so the canvas check can tell the two boards apart.
        assertEquals("#7150a3", mine.optJSONObject("segment").optString("color"));
        assertEquals(3, mine.optJSONObject("segment").optJSONArray("points").length());
        // The other player's stroke reaches the host's page: their board, once tapped, holds it.
        JSONObject stroke = json("stroke", "s1", "color", "#54ac8d", "width", 6, "points", new org.json.JSONArray("[[100,100],[300,300]]"));
        // The artist's draw reuses the gameSession from the host's own delta, with revision 0 and
        // a two-point stroke.
        JSONObject reply = ack(artist, "roomDrawingAction", json("action", "draw", "liveStreamingId", roomId, "gameSession", mine.optString("gameSession"),
                "requestId", "r1", "revision", 0, "segment", stroke));
        assertTrue(reply.optBoolean("ok"));
        String artistName = RoomTest.name(artist);
        // clickSeat always returns false, so the await keeps tapping the artist's seat on each
        // pass until the "Drawing · name" header appears.
        await(() -> find(room, "Drawing · " + artistName) != null || clickSeat(room, artistName));
        // The stage reads boards on its 220 ms clock.
        await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            // Exactly one segment in the artist's colour shows that the canvas now holds the
            // artist's board rather than the host's.
            return segments(canvas).length() == 1 && "#54ac8d".equals(segments(canvas).optJSONObject(0).optString("color"));
        });
    }

    private static DrawingCanvas canvas(android.app.Activity room) {
        // Collects every DrawingCanvas under the game stage, depth first, and returns the first;
        // an empty list throws IndexOutOfBoundsException.
        List<DrawingCanvas> found = new java.util.ArrayList<>();
        collect(room.findViewById(R.id.roomGameStage), found);
        return found.get(0);
    }

    private static void collect(View view, List<DrawingCanvas> found) {
        if (view instanceof DrawingCanvas) found.add((DrawingCanvas) view);
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), found);
    }

    /** Taps the drawing stage's seat of that user (its content description); false to keep waiting. */
    private static boolean clickSeat(android.app.Activity room, String name) {
        // Seats are matched by a content description that starts with "Drawing of " followed by
        // the name.
        View seat = findDescribed(room.findViewById(R.id.roomGameStage), "Drawing of " + name);
        if (seat != null) seat.performClick();
        return false;
    }

    static View findDescribed(View view, String prefix) {
        // Matches on a content-description prefix. Unlike shown, it does not skip hidden views.
        if (view.getContentDescription() != null && view.getContentDescription().toString().startsWith(prefix)) return view;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findDescribed(((android.view.ViewGroup) view).getChildAt(i), prefix);
            if (found != null) return found;
        }
        return null;
    }

    private static org.json.JSONArray segments(DrawingCanvas canvas) {
        try {
            // The stroke list is a private field, read by reflection; a missing field becomes an
            // AssertionError.
            java.lang.reflect.Field field = DrawingCanvas.class.getDeclaredField("segments");
            field.setAccessible(true);
            return (org.json.JSONArray) field.get(canvas);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a showing dialog whose content description is text, or null. */
    static View described(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // text is used as a prefix through findDescribed, so any description that starts with
            // it matches.
            View found = dialogs.get(i).isShowing() ? findDescribed(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void queuedSongPlaysAndListenersGetTheMusicState() throws Exception {
        HostLiveAudioActivity room = hostRoom("+963 955 113 006", "Music room");
        Peer listener = member("+963955113108", 0);
        List<JSONObject> states = RoomTest.events(listener, "roomControlState");
        java.io.File song = new java.io.File(room.getCacheDir(), "night.mp3");
        // A 4096-byte file in the cache dir serves as the track the picker hands back.
        java.nio.file.Files.write(song.toPath(), new byte[4096]);
        org.robolectric.Shadows.shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The microphone is switched on before the music starts; the check that the volume is 0
        // below shows a seatless host still records nothing.
        room.findViewById(R.id.btnMute).performClick();
        room.findViewById(R.id.imgMusic).performClick();
        await(() -> described("Add audio files") != null);
        described("Add audio files").performClick();
        // The "Add audio files" tap starts a picker for a result; answering it with the file's URI
        // queues the song.
        Intent pick = org.robolectric.Shadows.shadowOf(room).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(song)));
        // The "Pause" description appears once the track is playing on the host's page.
        await(() -> described("Pause") != null);
        RtcEngine engine = ((MainApplication) room.getApplication()).rtcEngine();
        assertTrue(engine.getAudioMixingDuration() >= 0);
        // The listener's states arrive on the socket thread, so the list is read under its own
        // lock until a "playing" music state shows up.
        await(() -> { synchronized (states) { return states.stream().anyMatch(s -> s.optJSONObject("music") != null && "playing".equals(s.optJSONObject("music").optString("status"))); } });
        JSONObject music;
        synchronized (states) { music = states.get(states.size() - 1).optJSONObject("music"); }
        assertEquals("Track 1", music.optString("title"));
        // The host plays without a seat, so only the music is heard; taking a seat gives the microphone back.
        assertEquals(0, engine.recordingVolumeForTest());
        click(room, "Seat 2");
        // After the host takes a seat, the volume must rise to 100 while the music keeps playing.
        await(() -> engine.recordingVolumeForTest() == 100);
        described("Pause").performClick();
        await(() -> { synchronized (states) { JSONObject last = states.get(states.size() - 1).optJSONObject("music"); return last != null && "paused".equals(last.optString("status")); } });
    }

    @Test
    public void microphoneMutesAndUnmutes() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 007", "Mic room");
        org.robolectric.Shadows.shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RtcEngine engine = ((MainApplication) room.getApplication()).rtcEngine();
        View mic = room.findViewById(R.id.btnMute);
        // The page opens muted; each click toggles both the description and the volume between 100
        // and 0.
        assertEquals("Unmute microphone", mic.getContentDescription());
        mic.performClick();
        assertEquals(100, engine.recordingVolumeForTest());
        assertEquals("Mute microphone", mic.getContentDescription());
        mic.performClick();
        assertEquals(0, engine.recordingVolumeForTest());
        assertEquals("Unmute microphone", mic.getContentDescription());
    }

    @Test
    public void kickAndBanFromTheMembersList() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 008", "Strict room");
        Peer kicked = member("+963955113109", 0), banned = member("+963955113110", 0);
        List<JSONObject> removedKicked = RoomTest.events(kicked, "roomRemoved"), removedBanned = RoomTest.events(banned, "roomRemoved");
        // Three viewers are counted: the host and the two peers. The count must drop to 2 after
        // the kick.
        await(() -> "3".equals(room.<TextView>findViewById(R.id.tvViewUserCount).getText().toString()));
        room.findViewById(R.id.lytViewCount).performClick();
        tap("User 3109");
        tap("Remove from room");
        tap("Confirm");
        await(() -> !removedKicked.isEmpty());
        await(() -> "2".equals(room.<TextView>findViewById(R.id.tvViewUserCount).getText().toString()));
        room.findViewById(R.id.lytViewCount).performClick();
        tap("User 3110");
        tap("Ban from room");
        tap("Confirm");
        await(() -> !removedBanned.isEmpty());
        // The kicked one may come back; the banned one is on the room's blocked list.
        RoomTest.emitAndWait(kicked, "addView", roomId, "seat");
        JSONObject state = ack(kicked, "roomControlAction", json("action", "get", "liveStreamingId", roomId)).optJSONObject("state");
        assertEquals(banned.id, state.optJSONArray("blockedUserIds").optString(0));
    }

    @Test
    public void presetAndUploadedBackgroundsShowForOthers() throws Exception {
        HostLiveAudioActivity room = hostRoom("+963 955 113 009", "Moody room");
        Peer listener = member("+963955113111", 0);
        List<JSONObject> themes = RoomTest.events(listener, "changeTheme");
        // A preset from the panel's background page.
        SocialFeatureActivity page = backgrounds(room);
        await(() -> find(page, "Dusk") != null);
        click(page, "Dusk");
        returnTo(room, page);
        // Exactly one changeTheme push must follow the preset, and its path must match the
        // background in the server's state.
        await(() -> { synchronized (themes) { return themes.size() == 1; } });
        String preset = themes.get(0).optString("background");
        assertTrue(preset.startsWith("storage/uploads/"));
        assertEquals(preset, ack(listener, "roomControlAction", json("action", "get", "liveStreamingId", roomId)).optJSONObject("state").optString("background"));
        // An uploaded picture, applied at once.
        java.io.File picture = new java.io.File(room.getCacheDir(), "garden.png");
        // The 7 bytes written here are the length the download below must return.
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        SocialFeatureActivity upload = backgrounds(room);
        await(() -> find(upload, "＋ Upload and apply photo or GIF") != null);
        click(upload, "＋ Upload and apply photo or GIF");
        Intent pick = org.robolectric.Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(upload).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(room, upload);
        await(() -> { synchronized (themes) { return themes.size() == 2; } });
        String uploaded = themes.get(1).optString("background");
        assertFalse(uploaded.equals(preset));
        // Downloads the uploaded path from the API and checks that its size equals the 7 bytes
        // written, so the file stored is the one picked.
        try (okhttp3.Response image = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://api-host.example/api/" + uploaded).build()).execute()) {
            assertEquals(7, image.body().bytes().length);
        }
    }

    /** Opens the background page from the room control panel. */
    private SocialFeatureActivity backgrounds(HostLiveAudioActivity room) {
        // Besides returning the page, this stores the started intent in backgroundRequest, which
        // returnTo needs.
        room.findViewById(R.id.btnSetting).performClick();
        tap("Room background");
        backgroundRequest = org.robolectric.Shadows.shadowOf(room).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SocialFeatureActivity.class, backgroundRequest).setup().get();
    }

    /** Waits for the page to finish and hands its result to the room page. */
    private void returnTo(HostLiveAudioActivity room, SocialFeatureActivity page) {
        // The result is read only once the page is finishing, so the code and intent it set are
        // final.
        await(page::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(page);
        org.robolectric.Shadows.shadowOf(room).receiveResult(backgroundRequest, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void favouriteTheRoom() {
        // Here the page's user is a viewer: a peer opens a public room, and roomHost plus roomId
        // let leave close it.
        roomHost = new Peer("+963955113112");
        roomId = RoomTest.openRoom(roomHost, "Cozy room", "Public", true).get("_id").getAsString();
        WatchAudioLiveActivity room = RoomTest.tapRoom(RoomTest.liveTab("+963 955 113 010"), roomHost, "Cozy room", 1).get();
        await(() -> find(room, "Level 1") != null);
        room.findViewById(R.id.imgOption).performClick();
        tap("Add room to favorites");
        // The confirmation follows the server's favorites (home's consent sheet has a Confirm of its own).
        await(() -> shown("Find this room again in your favorites.") != null);
        tap("Confirm");
        await(() -> "Favorites updated".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening the options must now offer removal, which confirms the favorite was saved.
        room.findViewById(R.id.imgOption).performClick();
        await(() -> shown("Remove room from favorites") != null);
    }

    /** The peer's last pushed quiz state in that phase and question. */
    static JSONObject last(List<JSONObject> states, String phase, int question) {
        // Blocks until some state matches the phase and question, then scans them all and keeps
        // the last match, so the newest push wins. Both reads hold the list's lock because pushes
        // arrive on the socket thread.
        await(() -> { synchronized (states) { return states.stream().anyMatch(s -> phase.equals(s.optString("phase")) && s.optInt("questionIndex") == question); } });
        synchronized (states) {
            JSONObject found = null;
            for (JSONObject state : states) if (phase.equals(state.optString("phase")) && state.optInt("questionIndex") == question) found = state;
            return found;
        }
    }

    /** The score of the page's user (room) or of the other player (null). */
    static int score(JSONObject results, HostLiveAudioActivity room) {
        // me is the signed-in user's id, and room serves only as a flag. A non-null room returns
        // the score of the player whose id equals me; null returns the first player whose id
        // differs. With no such player, the result is -1.
        String me = new SessionManager(org.robolectric.RuntimeEnvironment.getApplication()).getUser().getId();
        for (int i = 0; i < results.optJSONArray("players").length(); i++) {
            JSONObject player = results.optJSONArray("players").optJSONObject(i);
            if (me.equals(player.optString("userId")) == (room != null)) return player.optInt("score");
        }
        return -1;
    }
}
