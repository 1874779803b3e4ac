/*
 * Drives the standalone games through the app's real screens under Robolectric. `offer` sets the
 * server's game list through a back-office call. The tests then open games from the Account tab's
 * Games screen or from a room's game list, and check that a repeated tap still yields a single
 * game dialog whose WebView loads a URL carrying a 64-digit hex code. Game pages are found by
 * walking every dialog Robolectric recorded as shown. The win-notice test resets the notices'
 * static instance, posts a stale and a fresh win, and follows the banner from the activity's
 * window into the game dialog.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talneno.ultimate.account.StandaloneGamesActivity;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.social.GameWinNotices;
import com.talneno.ultimate.socket.MySocketManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** Standalone games from the Account tab and a room page, and the win notices shown over them. */
public class GamesTest extends RoomlyTest {
    /**
     * Set only by the room test, so `closeTheRoom` passes null for both after the other tests.
     */
    private Peer host;
    private String roomId;

    @After
    public void closeTheRoom() {
        // The room session is left only when one is active, before the host's room is closed.
        if (RoomSession.active()) RoomSession.leave();
        RoomTest.closeRoom(host, roomId);
    }

    /** The games the server's settings offer (its operators' choice), as GET setting gives them at the app's start. */
    private static void offer(String games) {
        // The argument is spliced into the JSON as written, so callers pass a full array literal
        // such as `[{"name":"Roulette"}]`, and `enabled` is always true.
        Peer.backoffice("games", "{\"enabled\":true,\"game\":" + games + "}");
    }

    /** Signs in and opens the Games screen from the Account tab's Games row. */
    private static StandaloneGamesActivity gamesScreen(String phone) {
        SignInTest.signIn(phone);
        MainActivity home = home(R.id.miProfile);
        // The clickable row sits two levels above its "Games" label, hence the grandparent click;
        // the started intent must name `StandaloneGamesActivity` before that activity is built
        // from it.
        await(() -> find(home, "Games") != null);
        ((View) find(home, "Games").getParent().getParent()).performClick();
        Intent games = shadowOf(home).getNextStartedActivity();
        assertEquals(StandaloneGamesActivity.class.getName(), games.getComponent().getClassName());
        return Robolectric.buildActivity(StandaloneGamesActivity.class, games).setup().get();
    }

    /** The game pages of the dialogs shown in this test, opened or closed. */
    private static List<WebView> gamePages() {
        List<WebView> pages = new ArrayList<>();
        // A dialog whose tree holds no WebView adds nothing, and a dismissed dialog adds its page
        // only while that page is still attached under its decor view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View page = first(dialog.getWindow().getDecorView(), WebView.class, null);
            if (page != null) pages.add((WebView) page);
        }
        return pages;
    }

    /** The first view of the type (and with the text, unless null) under view, or null. */
    private static View first(View view, Class<?> type, String text) {
        // Depth-first, checking the view before its children, so the first match in child order
        // wins; a non-null text casts to `TextView`, so text lookups need a `TextView` type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The URL Robolectric last recorded for the page must be the games path, the game's slug (Teen
     * Patti gives "teenpatti") and a `#code` of exactly 64 lowercase hex digits; the URL doubles
     * as the failure message.
     */
    private static void assertTicket(String game, WebView page) {
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.matches("https://games\\.example/api/standalone-games/ui/" + game + "/#code=[a-f0-9]{64}"));
    }

    private static void settle() {
        // A real half-second sleep gives a second open time to appear before `await` runs with a
        // condition that already holds.
        try { Thread.sleep(500); } catch (InterruptedException e) { throw new AssertionError(e); }
        await(() -> true);
    }

    @Test
    public void accountGamesOpenOneTicketAndClosingReloadsTheList() {
        offer("[{\"name\":\"Teen Patti\"},{\"name\":\"Roulette\"}]");
        StandaloneGamesActivity games = gamesScreen("+963 955 114 101");
        await(() -> find(games, "Roulette") != null);
        click(games, "Open game"); // Teen Patti's
        click(games, "Open game"); // again, while it opens
        // Waiting for exactly one page after two taps shows that the second tap opened no second
        // dialog.
        await(() -> gamePages().size() == 1);
        assertTicket("teenpatti", gamePages().get(0));
        // The offer is narrowed before the dialog closes, so the reload that closing triggers must
        // drop Roulette and keep Teen Patti.
        offer("[{\"name\":\"Teen Patti\"}]");
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> find(games, "Roulette") == null && find(games, "Teen Patti") != null);
        // The closed game's page is released, and the reload opens no other.
        assertTrue(gamePages().isEmpty());
    }

    @Test
    public void roomGameListOpensOneTicketPerGame() {
        // The assertions below require Roulette (marked `isActive` false) and Poker both to be
        // absent from the room's list, while Ferry Wheel is shown.
        offer("[{\"name\":\"Ferry Wheel\"},{\"name\":\"Roulette\",\"isActive\":false},{\"name\":\"Poker\"}]");
        host = new Peer("+963955114602");
        roomId = RoomTest.openRoom(host, "Game room", "Public", true).get("_id").getAsString();
        WatchAudioLiveActivity room = RoomTest.tapRoom(RoomTest.liveTab("+963 955 114 102"), host, "Game room", 1).get();
        room.findViewById(R.id.imgGame).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(first(list, TextView.class, "Roulette"));
        assertNull(first(list, TextView.class, "Poker"));
        View row = (View) first(list, TextView.class, "Ferry Wheel").getParent();
        // The row's icon must have been created from the `ic_game_ferry` drawable resource.
        assertEquals(R.drawable.ic_game_ferry, shadowOf(((ImageView) first(row, ImageView.class, null)).getDrawable()).getCreatedFromResId());
        row.performClick();
        row.performClick(); // again, while it opens
        await(() -> gamePages().size() == 1);
        // The count is checked again after settling, so a late second dialog would fail the test.
        settle();
        assertEquals(1, gamePages().size());
        assertTicket("ferrywheel", gamePages().get(0));
    }

    @Test
    public void reportedWinMovesOverTheGameSheetAndAnExpiredOneShowsNone() throws Exception {
        // Each test is a new process for the app: the notices follow this one's activities.
        Field instance = GameWinNotices.class.getDeclaredField("instance");
        // Clearing the static instance makes `install` set the notices up again on this test's
        // application.
        instance.setAccessible(true);
        instance.set(null, null);
        GameWinNotices.install(RuntimeEnvironment.getApplication());
        offer("[{\"name\":\"Roulette\"}]");
        Peer winner = new Peer("+963955114603");
        StandaloneGamesActivity games = gamesScreen("+963 955 114 103");
        await(() -> MySocketManager.getInstance().getSocket().connected());
        // Both wins share this prefix; the first is dated 60 000 ms before now and the second
        // carries no `at`.
        String win = "{\"userId\":\"" + winner.id + "\",\"game\":\"roulettecasino\",\"tier\":\"major\",\"points\":";
        Peer.backoffice("gameWin", win + "700,\"at\":" + (Instant.now().toEpochMilli() - 60_000) + "}");
        Peer.backoffice("gameWin", win + "500}");
        // The banner is found by its tag in the activity's window, and its text reads 500 points,
        // so the minute-old 700-point win showed nothing.
        await(() -> games.getWindow().getDecorView().findViewWithTag("roomly-game-win-banner") != null);
        View banner = games.getWindow().getDecorView().findViewWithTag("roomly-game-win-banner");
        assertNotNull(first(banner, TextView.class, "User 4603 won 500 points"));
        click(games, "Open game");
        await(() -> gamePages().size() == 1);
        // Once the game dialog opens, the same banner view's root is the dialog's decor view, and
        // the activity's window no longer holds any banner.
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), banner.getRootView());
        assertNull(games.getWindow().getDecorView().findViewWithTag("roomly-game-win-banner"));
    }
}
