package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.fragments.LiveFragmentMain;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.social.SocialClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The LIVE tab with the rooms that two other users opened: Lina's public room (she is in it) and Omar's private one. */
public class LiveTest extends RoomlyTest {
    private static Peer lina, omar;
    private static String linaRoom, omarRoom;
    private static String LINA, OMAR;

    /** Lina and Omar open their rooms; then a new user signs in and opens the LIVE tab the way the home screen hosts it. */
    private static BaseActivity liveTab(String phone) {
        int n = Integer.parseInt(phone.substring(phone.length() - 3));
        lina = new Peer("+963955112" + (n + 100));
        omar = new Peer("+963955112" + (n + 200));
        linaRoom = RoomTest.openRoom(lina, "Evening chat", "Public", true).get("_id").getAsString();
        omarRoom = RoomTest.openRoom(omar, "Quran and coffee", "Private", false).get("_id").getAsString();
        LINA = "Evening chat\n" + RoomTest.name(lina) + " · 1 listening";
        OMAR = "Quran and coffee\n" + RoomTest.name(omar) + " · 0 listening";
        SignInTest.signIn(phone);
        BaseActivity host = home(R.id.miParty);
        // Screens started before the tab (home, from the splash) are not the tab's.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        await(() -> find(host, LINA) != null);
        return host;
    }

    private static Intent next(BaseActivity host, Class<?> screen) {
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @org.junit.After
    public void closeRooms() {
        RoomTest.closeRoom(lina, linaRoom);
        RoomTest.closeRoom(omar, omarRoom);
    }

    @Test
    public void favoritesAndGlobalSwitchTheList() {
        BaseActivity host = liveTab("+963 955 112 102");
        boolean[] saved = {false};
        new SocialClient(host).put("favorites", SocialClient.body("ownerId", omar.id, "favorite", true), r -> saved[0] = true);
        await(() -> saved[0]);
        click(host, "Favorites");
        await(() -> find(host, LINA) == null && find(host, OMAR) != null);
        click(host, "Hot");
        await(() -> find(host, LINA) != null);
    }

    @Test
    public void quickJoinOpensEligibleRoomElseSaysNoData() {
        BaseActivity host = liveTab("+963 955 112 103");
        click(host, "Quick join");
        Intent watch = next(host, WatchAudioLiveActivity.class);
        // Omar's room is private, so only Lina's is eligible.
        assertEquals(lina.id, JsonParser.parseString(watch.getStringExtra("data")).getAsJsonObject().get("liveUserId").getAsString());
        // Favorites hold nothing for a new user, so no room is eligible.
        click(host, "Favorites");
        await(() -> find(host, LINA) == null);
        click(host, "Quick join");
        await(() -> host.getString(R.string.no_data_text).equals(ShadowToast.getTextOfLatestToast()));
    }
}
