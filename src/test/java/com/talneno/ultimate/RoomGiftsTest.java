/*
 * Robolectric tests of gifts, entrance effects and reactions inside an audio room. listen() sets
 * each test up: a Peer host opens and joins a public room, the device user reaches it from the
 * LIVE tab through RoomTest.tapRoom, and points are credited when asked for. host and roomId are
 * kept so that leave() can end the device's session and close that room after the test. Socket
 * events the host receives are gathered with RoomTest.events and checked against the page's views.
 */
package com.talneno.ultimate;

import static com.talneno.ultimate.RoomToolsTest.described;
import static com.talneno.ultimate.RoomToolsTest.shown;
import static com.talneno.ultimate.RoomToolsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.utils.RoomSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Gifts, entrances and reactions in a room the page's user listens in; the host and others are the test's socket clients. */
public class RoomGiftsTest extends RoomlyTest {
    /**
     * Reaction address that the host emits. The test only needs the page to show it as a Lottie
     * drawable.
     */
    private static final String HEART = "https://reactions.example/api/storage/roomly-noto-20260925-2764.json";
    /**
     * Set by listen and read by leave. closeRoom returns at once when either is null, so a test
     * that fails before listen finishes still tears down.
     */
    private Peer host;
    private String roomId;

    @After
    public void leave() {
        // The device leaves its session before the host closes the room.
        if (RoomSession.active()) RoomSession.leave();
        RoomTest.closeRoom(host, roomId);
    }

    /** The page's user, with points, listening in a peer's room. */
    private WatchAudioLiveActivity listen(String phone, String hostPhone, int points) {
        host = new Peer(hostPhone);
        roomId = RoomTest.openRoom(host, "Gift room", "Public", true).get("_id").getAsString();
        WatchAudioLiveActivity room = RoomTest.tapRoom(RoomTest.liveTab(phone), host, "Gift room", 1).get();
        // "Level 1" showing is the sign that the room page has finished loading. Points are
        // credited only after that, so the page's later reads see the new balance.
        await(() -> find(room, "Level 1") != null);
        if (points > 0) Peer.backoffice("credit", "{\"userId\":\"" + me() + "\",\"paid\":" + points + "}");
        return room;
    }

    private static String me() {
        // Reads the session through the application context, so it works without an activity.
        return new SessionManager(RuntimeEnvironment.getApplication()).getUser().getId();
    }

    @Test
    public void comboGiftMovesTheBalanceAndPlays() throws Exception {
        WatchAudioLiveActivity room = listen("+963 955 113 020", "+963955113120", 100);
        // Animations end at once, so the combo bar's countdown does not run the clock past its window.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // The collector is registered before anything is sent, so both gift events reach the list.
        List<JSONObject> gifts = RoomTest.events(host, "gift");
        room.findViewById(R.id.btnGift).performClick();
        tap("Heart · Level 1");
        tap("Send");
        // The combo bar offers the same gift again.
        await(() -> RoomToolsTest.findDescribed(room.getWindow().getDecorView(), "Combo ×1") != null);
        RoomToolsTest.findDescribed(room.getWindow().getDecorView(), "Combo ×1").performClick();
        await(() -> RoomToolsTest.findDescribed(room.getWindow().getDecorView(), "Combo ×2") != null);
        // 100 credited minus two Heart sends leaves 60, so each send costs 20.
        assertEquals(60, new SessionManager(room).getUser().getDiamond(), 0.001);
        // size() is read under the list's own lock because socket callbacks add to it from another
        // thread.
        await(() -> { synchronized (gifts) { return gifts.size() == 2; } });
        // The host's rCoin must equal the two sends, 2 × 20 = 40.
        assertEquals(40, host.call("GET", "user?userId=" + host.id, null).getAsJsonObject("user").get("rCoin").getAsDouble(), 0.001);
        // The room plays it.
        await(() -> room.<ImageView>findViewById(R.id.svgaImage).getDrawable() != null);
    }

    @Test
    public void lockedGiftShowsItsLockLabel() {
        WatchAudioLiveActivity room = listen("+963 955 113 021", "+963955113122", 0);
        room.findViewById(R.id.btnGift).performClick();
        await(() -> shown("VIP") != null);
        tap("VIP");
        // Opening the VIP tab shows the lock label. Tapping a locked gift repeats that label as a
        // toast instead of selecting the gift.
        await(() -> shown("🔒 VIP 1+") != null);
        tap("Rose · Level 2");
        assertEquals("🔒 VIP 1+", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entrancePlaysOnJoin() {
        WatchAudioLiveActivity room = listen("+963 955 113 022", "+963955113124", 0);
        View entry = room.findViewById(R.id.layEntry);
        // The user's own entrance plays first and ends.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return entry.getVisibility() == View.GONE; });
        // A second peer's addView must start another entrance, shown in layEntry with its image
        // loaded.
        RoomTest.emitAndWait(new Peer("+963955113125"), "addView", roomId, "seat");
        await(() -> entry.getVisibility() == View.VISIBLE && room.<ImageView>findViewById(R.id.svgImage).getDrawable() != null);
    }

    @Test
    public void reactionShowsForOthers() {
        WatchAudioLiveActivity room = listen("+963 955 113 023", "+963955113126", 0);
        // Registered before the host emits, so the device's own reaction is caught too.
        List<JSONObject> reactions = RoomTest.events(host, "sendReaction");
        host.socket().emit("sendReaction", RoomTest.json("liveStreamingId", roomId, "reaction", HEART));
        ImageView shownReaction = room.findViewById(R.id.imgHostReaction);
        await(() -> shownReaction.getVisibility() == View.VISIBLE && shownReaction.getDrawable() instanceof LottieDrawable);
        room.findViewById(R.id.btnReaction).performClick();
        // Reaction choices are found by content description.
        await(() -> described("1f44f") != null);
        described("1f44f").performClick();
        // Waits until a reaction from the device user reaches the host, because the host's own
        // emit may also land in the list.
        await(() -> { synchronized (reactions) { return reactions.stream().anyMatch(r -> me().equals(r.optString("userId"))); } });
        JSONObject mine;
        // The last entry is the device's reaction. Its address must match the host's pattern with
        // the chosen description in place of the final part.
        synchronized (reactions) { mine = reactions.get(reactions.size() - 1); }
        assertEquals("https://reactions.example/api/storage/roomly-noto-20260925-1f44f.json", mine.optString("reaction"));
        assertEquals(new SessionManager(room).getUser().getName(), mine.optString("name"));
    }
}
