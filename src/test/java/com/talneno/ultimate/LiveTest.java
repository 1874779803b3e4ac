package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.fragments.LiveFragmentMain;
import com.talneno.ultimate.live.activity.GotoLiveActivity;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.social.SocialClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The LIVE tab against the server stand-in's demo rooms (Lina's public room, Omar's private one, a fake and a video room). */
public class LiveTest extends RoomlyTest {
    private static final String LINA = "Evening chat\nLina · 12 listening", OMAR = "Quran and coffee\nOmar · 7 listening";

    /** Signs a new user in and opens the LIVE tab the way the home screen hosts it. */
    private static BaseActivity liveTab(String phone) {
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

    @Test
    public void listShowsAudioRoomsAndTapOpensOne() {
        BaseActivity host = liveTab("+963 912 346 001");
        assertNotNull(find(host, OMAR));
        assertNull(find(host, "Welcome lounge\nRoomly bot · 40 listening"));
        assertNull(find(host, "Video night\nSami · 25 listening"));
        click(host, OMAR);
        Intent watch = next(host, WatchAudioLiveActivity.class);
        assertEquals("Omar", JsonParser.parseString(watch.getStringExtra("data")).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void favoritesAndGlobalSwitchTheList() {
        BaseActivity host = liveTab("+963 912 346 002");
        boolean[] saved = {false};
        new SocialClient(host).put("favorites", SocialClient.body("ownerId", "d0000000000000000000d002", "favorite", true), r -> saved[0] = true);
        await(() -> saved[0]);
        click(host, "Favorites");
        await(() -> find(host, LINA) == null && find(host, OMAR) != null);
        click(host, "Hot");
        await(() -> find(host, LINA) != null);
    }

    @Test
    public void quickJoinOpensEligibleRoomElseSaysNoData() {
        BaseActivity host = liveTab("+963 912 346 003");
        click(host, "Quick join");
        Intent watch = next(host, WatchAudioLiveActivity.class);
        assertEquals("d0000000000000000000d001", JsonParser.parseString(watch.getStringExtra("data")).getAsJsonObject().get("liveUserId").getAsString());
        // Favorites hold nothing for a new user, so no room is eligible.
        click(host, "Favorites");
        await(() -> find(host, LINA) == null);
        click(host, "Quick join");
        await(() -> host.getString(R.string.no_data_text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myRoomOpensGoLive() {
        BaseActivity host = liveTab("+963 912 346 004");
        click(host, "My room");
        next(host, GotoLiveActivity.class);
    }
}
