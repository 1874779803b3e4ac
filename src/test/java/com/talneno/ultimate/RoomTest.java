/*
 * Robolectric tests of audio rooms: listing, joining, seats, host controls, the pill shown on home
 * after leaving a room page, rejoining after a socket drop, and the audio engine's role. Its
 * static helpers are also used by other test classes. openRoom, closeRoom and viewCount act on and
 * read the server through a Peer's calls and socket. emitAndWait and events bring socket traffic
 * to the test thread. liveTab, tapRoom and next walk the device from home to a room page. Rooms
 * opened through host() are recorded so that leaveRooms() can end the device's session and then
 * close each of them after every test.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.live.activity.GotoLiveActivity;
import com.talneno.ultimate.live.activity.HostLiveAudioActivity;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.socket.MySocketManager;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Audio rooms from the LIVE tab; the other people in a room are the tests' socket clients. */
public class RoomTest extends RoomlyTest {
    /**
     * Parallel lists, with the host at index i owning the room at index i. host() adds to both, so
     * they always have the same length.
     */
    private final List<Peer> hosts = new ArrayList<>();
    private final List<String> rooms = new ArrayList<>();

    /** Opens a room of host on the server stand-in (as its go-live page does) and, with join, enters it as its host. */
    public static JsonObject openRoom(Peer host, String name, String privacy, boolean join) {
        // The room is created over HTTP and returned under "liveUser". With join, the host also
        // emits hostJoinAudioRoom and blocks until the server pushes "view".
        JsonObject room = host.call("POST", "liveUser/live", "{\"roomName\":\"" + name + "\",\"privacy\":\"" + privacy + "\"}").getAsJsonObject("liveUser");
        if (join) emitAndWait(host, "hostJoinAudioRoom", room.get("_id").getAsString(), "view");
        return room;
    }

    /** The host leaves (closes) the room; returns once the list no longer has it. */
    public static void closeRoom(Peer host, String roomId) {
        // The null guard lets teardown run after a test that failed before a room existed. Returns
        // only when viewCount reports -1.
        if (host == null || roomId == null) return;
        host.socket().emit("leaveAudioRoom", json("liveStreamingId", roomId));
        await(() -> viewCount(host, roomId) < 0);
    }

    public static String name(Peer peer) {
        return peer.call("GET", "user?userId=" + peer.id, null).getAsJsonObject("user").get("name").getAsString();
    }

    /** The room's live count in the list that peer reads, or -1 when it is not listed. */
    static int viewCount(Peer peer, String roomId) {
        // Reads one page of up to 100 audio rooms, so a room listed past the first 100 also reads
        // as -1.
        for (JsonElement room : peer.call("GET", "liveUser/list?userId=" + peer.id + "&type=AudioLive&search=&start=0&limit=100&country=global", null).getAsJsonArray("users")) {
            if (roomId.equals(room.getAsJsonObject().get("_id").getAsString())) return room.getAsJsonObject().get("view").getAsInt();
        }
        return -1;
    }

    /**
     * Alternating key and value pairs: json("a", 1, "b", 2) gives {"a":1,"b":2}. An odd count
     * throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static JSONObject json(Object... fields) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return data;
    }

    /** Emits a room event of peer and waits for the server's answering push. */
    static void emitAndWait(Peer peer, String event, String roomId, String answer, Object... fields) {
        CountDownLatch pushed = new CountDownLatch(1);
        // The one-shot listener is attached before the emit, so a push that arrives immediately is
        // not missed. The socket thread releases the latch.
        peer.socket().once(answer, args -> pushed.countDown());
        // liveStreamingId and userId are always set. Extra fields are put afterwards and replace
        // same-named keys, so muteSeat below passes "userId", me and sends the device user's id,
        // not the host's.
        JSONObject data = json("liveStreamingId", roomId, "userId", peer.id);
        try {
            for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
            peer.socket().emit(event, data);
            // Fails the test if the answer does not arrive within 10 seconds.
            assertTrue("no " + answer + " after " + event, pushed.await(10, TimeUnit.SECONDS));
        } catch (JSONException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The payloads of one event that peer receives from now on. */
    static List<JSONObject> events(Peer peer, String event) {
        // Synchronized because the socket thread adds entries while the test reads them. The
        // listener stays attached for the socket's life, so the list keeps growing, and callers
        // take the last entry as the newest.
        List<JSONObject> got = Collections.synchronizedList(new ArrayList<>());
        peer.socket().on(event, args -> got.add((JSONObject) args[0]));
        return got;
    }

    /**
     * Opens a public room, joins it as host, and records both for teardown.
     */
    private Peer host(String phone, String roomName) {
        Peer host = new Peer(phone);
        rooms.add(openRoom(host, roomName, "Public", true).get("_id").getAsString());
        hosts.add(host);
        return host;
    }

    @After
    public void leaveRooms() {
        // The device leaves first, then each recorded host closes its room.
        if (RoomSession.active()) RoomSession.leave();
        for (int i = 0; i < hosts.size(); i++) closeRoom(hosts.get(i), rooms.get(i));
    }

    /** Signs a new user in and opens home on the LIVE tab; its controller pauses and resumes it. */
    static ActivityController<MainActivity> liveTab(String phone) {
        SignInTest.signIn(phone);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Switching to the party tab can start activities. The empty loop drains them, so a later
        // next sees only starts made after this point.
        home.get().<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.miParty);
        while (shadowOf(home.get()).getNextStartedActivity() != null) { }
        return home;
    }

    static Intent next(Activity from, Class<?> screen) {
        // Waits for a start to be queued, because rows and sheets often start screens after
        // asynchronous loads. The intent is then consumed.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the room's row in the LIVE list and opens the room page it starts; home is paused behind it. */
    static ActivityController<WatchAudioLiveActivity> tapRoom(ActivityController<MainActivity> home, Peer host, String roomName, int listening) {
        // A row's text is the room name, a newline, then the host's name and the listener count,
        // as in "Pill room\n<name> · 1 listening". The count is supplied by the caller, so it must
        // match the server's.
        String row = roomName + "\n" + name(host) + " · " + listening + " listening";
        await(() -> find(home.get(), row) != null);
        click(home.get(), row);
        Intent watch = next(home.get(), WatchAudioLiveActivity.class);
        // Home is paused before the room page is built, as it would be behind a started activity.
        home.pause();
        return Robolectric.buildActivity(WatchAudioLiveActivity.class, watch).setup();
    }

    /** The clickable view (or its clickable parent) in a showing dialog that shows text, or null. */
    static View inDialogs(String text) {
        // Searches the newest dialogs first and skips closed ones. From the matching text it
        // climbs to the first ancestor with a click listener. If there is none it stops at the
        // topmost view, so a non-clickable root can still be returned.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View found = search(dialogs.get(i).getWindow().getDecorView(), text);
            while (found != null && !found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
            if (found != null) return found;
        }
        return null;
    }

    static View search(View view, String text) {
        // Exact full-text match on TextViews, depth first, returning the first hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Back from the room page: home comes to front with the pill. */
    private static void backHome(ActivityController<MainActivity> home, ActivityController<? extends androidx.activity.ComponentActivity> room) {
        // The page must start home on back. Then room pause and home resume follow the order the
        // lifecycle would use.
        room.get().getOnBackPressedDispatcher().onBackPressed();
        next(room.get(), MainActivity.class);
        room.pause();
        home.resume();
    }

    @Test
    public void openMyRoomShownInAnotherUsersList() {
        ActivityController<MainActivity> home = liveTab("+963 955 112 001");
        click(home.get(), "My room");
        GotoLiveActivity setup = Robolectric.buildActivity(GotoLiveActivity.class, next(home.get(), GotoLiveActivity.class)).setup().get();
        type(setup, "Room name", "Tea time");
        click(setup, "Go live");
        Intent opened = next(setup, HostLiveAudioActivity.class);
        // The room id comes from the JSON the setup page passes under "data".
        String roomId = JsonParser.parseString(opened.getStringExtra("data")).getAsJsonObject().get("_id").getAsString();
        HostLiveAudioActivity room = Robolectric.buildActivity(HostLiveAudioActivity.class, opened).setup().get();
        Peer other = new Peer("+963955112501");
        // Listed for others with the host in it; "no one joined" until another member enters; the host's close ends it.
        await(() -> viewCount(other, roomId) == 1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tvNoOneJoined).getVisibility());
        // The other peer's addView makes a second member, which hides "no one joined".
        emitAndWait(other, "addView", roomId, "seat");
        await(() -> room.findViewById(R.id.tvNoOneJoined).getVisibility() == View.GONE);
        room.findViewById(R.id.btnClose).performClick();
        await(() -> viewCount(other, roomId) == -1);
        assertTrue(room.isFinishing());
    }

    @Test
    public void quickJoinTakeSeatAndCommentReachesHost() {
        Peer host = host("+963955112502", "Quick room");
        // Attached before the device joins, so the first entry is the device user's comment.
        List<JSONObject> comments = events(host, "comment");
        ActivityController<MainActivity> home = liveTab("+963 955 112 002");
        click(home.get(), "Quick join");
        WatchAudioLiveActivity room = Robolectric.buildActivity(WatchAudioLiveActivity.class, next(home.get(), WatchAudioLiveActivity.class)).setup().get();
        await(() -> find(room, "Seat 3") != null);
        click(room, "Seat 3");
        await(() -> find(room, "User 2002") != null);
        type(room, "Say hi", "hello room");
        room.findViewById(R.id.btnSend).performClick();
        await(() -> find(room, "User 2002: hello room") != null);
        assertEquals("hello room", comments.get(0).optString("comment"));
        assertEquals("User 2002", comments.get(0).optString("name"));
    }

    @Test
    public void hostMutesTakenSeatAndLocksFreeOne() {
        ActivityController<MainActivity> home = liveTab("+963 955 112 003");
        click(home.get(), "My room");
        GotoLiveActivity setup = Robolectric.buildActivity(GotoLiveActivity.class, next(home.get(), GotoLiveActivity.class)).setup().get();
        type(setup, "Room name", "Mute room");
        click(setup, "Go live");
        Intent opened = next(setup, HostLiveAudioActivity.class);
        String roomId = JsonParser.parseString(opened.getStringExtra("data")).getAsJsonObject().get("_id").getAsString();
        HostLiveAudioActivity room = Robolectric.buildActivity(HostLiveAudioActivity.class, opened).setup().get();
        Peer listener = new Peer("+963955112503");
        await(() -> viewCount(listener, roomId) == 1);
        emitAndWait(listener, "addView", roomId, "seat");
        // Registered after the listener's addView, so every entry comes from the seat pushes that
        // follow.
        List<JSONObject> seats = events(listener, "seat");
        // Position 2 is zero-based. The seat array below checks index 2 for the listener, and
        // index 3 for "Seat 4".
        emitAndWait(listener, "addParticipants", roomId, "seat", "position", 2);
        String seated = name(listener);
        await(() -> find(room, seated) != null);
        // The control state arrives over the socket: until then the seat offers nothing.
        await(() -> { click(room, seated); return inDialogs("Mute") != null; });
        inDialogs("Mute").performClick();
        await(() -> find(room, "🔇 " + seated) != null);
        click(room, "Seat 4");
        await(() -> inDialogs("Lock seat") != null);
        inDialogs("Lock seat").performClick();
        await(() -> find(room, "🔒 Seat 4") != null);
        // The newest seat push must carry both changes: mute 2 on the listener's seat and lock on
        // Seat 4.
        JSONObject last = seats.get(seats.size() - 1);
        assertEquals(2, last.optJSONArray("seats").optJSONObject(2).optInt("mute"));
        assertTrue(last.optJSONArray("seats").optJSONObject(3).optBoolean("lock"));
    }

    @Test
    public void aPrivateMessageIsNoticedOnTheRoomPage() {
        Peer host = host("+963955112510", "Notice room");
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 112 010"), host, "Notice room", 1).get();
        String me = new SessionManager(room).getUser().getId();
        // Credits the host 10 points, matching the message's expectedCost of 10.
        Peer.backoffice("credit", "{\"userId\":\"" + host.id + "\",\"paid\":10}");
        // Orders the two ids as strings and joins them with "_", so either side of the chat
        // derives the same topic.
        String topic = host.id.compareTo(me) < 0 ? host.id + "_" + me : me + "_" + host.id;
        host.call("POST", "chat/private/send", "{\"topic\":\"" + topic + "\",\"requestId\":\"notice-1\",\"messageType\":\"message\",\"message\":\"hi\",\"expectedCost\":10}");
        await(() -> find(room, "✉  New private message") != null);
    }

    @Test
    public void membersSheetListsBothAndTapShowsProfile() {
        Peer host = host("+963955112504", "Members room");
        String hostName = name(host);
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 112 004"), host, "Members room", 1).get();
        // "2" is the host plus the device user.
        await(() -> "2".equals(room.<TextView>findViewById(R.id.tvViewUserCount).getText().toString()));
        assertEquals(View.GONE, room.findViewById(R.id.tvNoOneJoined).getVisibility());
        room.findViewById(R.id.lytViewCount).performClick();
        await(() -> inDialogs("Room members · 2") != null);
        assertNotNull(inDialogs("User 2004"));
        inDialogs(hostName).performClick();
        // The profile opens as a dialog fragment tagged "roomMemberProfile". The wait also
        // requires its view to show the host's name, so the Follow tap acts on the right person.
        await(() -> room.getSupportFragmentManager().findFragmentByTag("roomMemberProfile") != null && inDialogs("Follow") != null
                && search(((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("roomMemberProfile")).requireView(), hostName) != null);
        inDialogs("Follow").performClick();
        await(() -> inDialogs("Unfollow") != null);
    }

    @Test
    public void backShowsPillAndTappingItReturns() {
        Peer host = host("+963955112505", "Pill room");
        ActivityController<MainActivity> home = liveTab("+963 955 112 005");
        ActivityController<WatchAudioLiveActivity> room = tapRoom(home, host, "Pill room", 1);
        backHome(home, room);
        // The pill text is "🎧  " followed by the room name.
        await(() -> find(home.get(), "🎧  Pill room") != null);
        click(home.get(), "🎧  Pill room");
        next(home.get(), WatchAudioLiveActivity.class);
        // Returning through the pill reopens the page without ending the session.
        assertTrue(RoomSession.active());
    }

    @Test
    public void leaveFromPillDropsTheUser() {
        Peer host = host("+963955112506", "Leave room");
        ActivityController<MainActivity> home = liveTab("+963 955 112 006");
        ActivityController<WatchAudioLiveActivity> room = tapRoom(home, host, "Leave room", 1);
        String roomId = rooms.get(0);
        // 2 is the host plus the device user, and it falls back to 1 once the leave is confirmed.
        await(() -> viewCount(host, roomId) == 2);
        backHome(home, room);
        await(() -> find(home.get(), "×") != null);
        click(home.get(), "×");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> viewCount(host, roomId) == 1);
        assertFalse(RoomSession.active());
        assertNull(find(home.get(), "🎧  Leave room"));
    }

    @Test
    public void tappingAnotherRoomWhileInOneAsksFirst() {
        Peer first = host("+963955112507", "First room");
        Peer second = host("+963955112607", "Second room");
        ActivityController<MainActivity> home = liveTab("+963 955 112 007");
        ActivityController<WatchAudioLiveActivity> room = tapRoom(home, first, "First room", 1);
        backHome(home, room);
        String row = "Second room\n" + name(second) + " · 1 listening";
        await(() -> find(home.get(), row) != null);
        click(home.get(), row);
        // Idling runs any pending start. None is queued, because a confirmation dialog appears
        // instead.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home.get()).peekNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(search(ask.getWindow().getDecorView(), "You are listening in this room."));
    }

    @Test
    public void droppedSocketRejoinsOrReportsClosedRoomGone() {
        Peer host = host("+963955112508", "Rejoin room");
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 112 008"), host, "Rejoin room", 1).get();
        String roomId = rooms.get(0);
        await(() -> viewCount(host, roomId) == 2);
        // The app's shared socket, which is dropped and reopened to force a rejoin.
        io.socket.client.Socket socket = MySocketManager.getInstance().getSocket();
        socket.disconnect();
        socket.connect();
        // Back in the room: the host's comment reaches the page again.
        await(() -> {
            host.socket().emit("comment", json("liveStreamingId", roomId, "comment", "welcome back"));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return find(room, name(host) + ": welcome back") != null;
        });
        // The room is closed while the device is offline, so the page learns of it only after
        // reconnecting.
        socket.disconnect();
        closeRoom(host, roomId);
        socket.connect();
        await(() -> "This room has ended".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(room.isFinishing());
        assertFalse(RoomSession.active());
    }

    @Test
    public void aSeatedMemberBroadcastsTheMicrophoneUntilLeavingTheSeat() {
        Peer host = host("+963955117001", "Voice room");
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 117 002"), host, "Voice room", 1).get();
        // The microphone permission is granted before unmuting, which lets the page switch the
        // engine to broadcasting.
        shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RtcEngine engine = ((MainApplication) room.getApplication()).rtcEngine();
        await(() -> find(room, "Seat 3") != null);
        click(room, "Seat 3");
        await(() -> find(room, "User 7002") != null);
        room.findViewById(R.id.btnMute).performClick();
        await(() -> engine.roleForTest() == Constants.CLIENT_ROLE_BROADCASTER && engine.recordingVolumeForTest() == 100);
        String me = new SessionManager(room).getUser().getId();
        // The test expects mute 2 from the host to drop the device to audience and mute 1 to
        // restore broadcasting at recording volume 100.
        emitAndWait(host, "muteSeat", rooms.get(0), "seat", "position", 2, "userId", me, "mute", 2);
        await(() -> engine.roleForTest() == Constants.CLIENT_ROLE_AUDIENCE);
        emitAndWait(host, "muteSeat", rooms.get(0), "seat", "position", 2, "userId", me, "mute", 1);
        await(() -> engine.roleForTest() == Constants.CLIENT_ROLE_BROADCASTER && engine.recordingVolumeForTest() == 100);
        // The sheet may appear only after seat state arrives, so the tap is retried inside the
        // wait.
        await(() -> { click(room, "User 7002"); return inDialogs("Leave seat") != null; });
        inDialogs("Leave seat").performClick();
        await(() -> engine.roleForTest() == Constants.CLIENT_ROLE_AUDIENCE);
    }

    @Test
    public void theHostClosingTheRoomEndsItForItsListener() {
        Peer host = host("+963955117003", "Closing room");
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 117 004"), host, "Closing room", 1).get();
        String roomId = rooms.get(0);
        await(() -> viewCount(host, roomId) == 2);
        closeRoom(host, roomId);
        await(() -> "This room has ended".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(room.isFinishing());
    }

    @Test
    public void listenerTappingAnotherUsersSeatGetsNoSheet() {
        Peer host = host("+963955112509", "Busy room");
        Peer seated = new Peer("+963955112609");
        String roomId = rooms.get(0);
        emitAndWait(seated, "addView", roomId, "seat");
        // The peer sits before the device joins, so the row reads 2 listening.
        emitAndWait(seated, "addParticipants", roomId, "seat", "position", 2);
        WatchAudioLiveActivity room = tapRoom(liveTab("+963 955 112 009"), host, "Busy room", 2).get();
        String other = name(seated);
        // With the room's control state (its badge says so), a listener still gets no sheet for another's seat.
        await(() -> find(room, other) != null && find(room, "Room info") != null);
        // Counts shown dialogs before the tap. After idling, an unchanged count means no sheet
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(room, other);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNotNull(find(room, other));
    }
}
