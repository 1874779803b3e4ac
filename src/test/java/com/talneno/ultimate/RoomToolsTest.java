package com.talneno.ultimate;

import static com.talneno.ultimate.RoomTest.inDialogs;
import static com.talneno.ultimate.RoomTest.json;
import static com.talneno.ultimate.RoomTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.talneno.ultimate.live.utils.RoomSession;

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
    private String roomId;

    @After
    public void leave() {
        if (RoomSession.active()) RoomSession.leave();
    }

    /** Signs phone in, opens its room from the LIVE tab's "My room" and waits for the room's control state. */
    HostLiveAudioActivity hostRoom(String phone, String name) {
        ActivityController<MainActivity> home = RoomTest.liveTab(phone);
        RoomlyTest.click(home.get(), "My room");
        GotoLiveActivity setup = Robolectric.buildActivity(GotoLiveActivity.class, next(home.get(), GotoLiveActivity.class)).setup().get();
        type(setup, "Room name", name);
        click(setup, "Go live");
        Intent opened = next(setup, HostLiveAudioActivity.class);
        roomId = JsonParser.parseString(opened.getStringExtra("data")).getAsJsonObject().get("_id").getAsString();
        HostLiveAudioActivity room = Robolectric.buildActivity(HostLiveAudioActivity.class, opened).setup().get();
        await(() -> find(room, "Level 1") != null);
        return room;
    }

    /** A peer in the room with points to spend. */
    Peer member(String phone, int points) {
        Peer peer = new Peer(phone);
        if (points > 0) Peer.backoffice("credit", "{\"userId\":\"" + peer.id + "\",\"paid\":" + points + "}");
        RoomTest.emitAndWait(peer, "addView", roomId, "seat");
        return peer;
    }

    /** Emits a room event of peer and returns the server's ack. */
    static JSONObject ack(Peer peer, String event, JSONObject data) {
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
        return peer.call("GET", "user?userId=" + peer.id, null).getAsJsonObject("user").get("diamond").getAsDouble();
    }

    /** The view of a showing dialog with that id, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (found != null && found.isShown()) return (T) found;
        }
        return null;
    }

    static void tap(String text) {
        await(() -> inDialogs(text) != null);
        inDialogs(text).performClick();
    }

    @Test
    public void filledChestOpensToAWinner() {
        HostLiveAudioActivity room = hostRoom("+963 955 113 001", "Chest room");
        Peer first = member("+963955113101", 100), second = member("+963955113102", 100);
        room.findViewById(R.id.imgRoomTools).performClick();
        tap("Chest");
        tap("Start a chest");
        await(() -> inDialogs("Contribute") != null);
        assertTrue(tool(first, "contributeChest", "amount", 50).optBoolean("ok"));
        assertTrue(tool(second, "contributeChest", "amount", 10).optBoolean("ok"));
        // A peer may not open it; the host's sheet follows the pool.
        assertEquals("HOST_ONLY", tool(first, "openChest").optString("code"));
        await(() -> inDialogs("Chest: 60 coins from 2 contributors") != null);
        tap("Open");
        await(() -> inDialog(R.id.tvStatus) != null && ((TextView) inDialog(R.id.tvStatus)).getText().toString().endsWith("won 60 coins from the chest!"));
        String status = ((TextView) inDialog(R.id.tvStatus)).getText().toString();
        Peer winner = status.startsWith(RoomTest.name(first)) ? first : second;
        assertEquals(winner == first ? 110 : 150, points(winner), 0.001);
        assertEquals(winner == first ? 90 : 50, points(winner == first ? second : first), 0.001);
    }
}
