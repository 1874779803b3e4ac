/*
 * Covers finding people: search and its history, follows, and the points ranking. People are made
 * with `ProfileTest.person`, then a new user signs in on the LIVE tab. Each screen reached is
 * built from the intent the previous one started, after `next` checks its class. `until` moves the
 * main looper 200 ms per poll so the search debounce comes due. History is read straight from the
 * API off the main thread, and ranking order is read from row texts of the form "N. Name".
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.guestuser.activity.FollowersListActivity;
import com.talneno.ultimate.guestuser.activity.SearchActivity;
import com.talneno.ultimate.leaderboard.LeaderBoardActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Finding people: search with its history, follows, and the ranking. */
public class PeopleTest extends RoomlyTest {

    /** Like await, letting delayed work (the search's debounce) come due. */
    private static void until(BooleanSupplier condition) {
        // Each poll first idles 200 ms of virtual main-looper time, then checks the condition.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return condition.getAsBoolean(); });
    }

    /** Signs a new user in on the LIVE tab, with the screens started before it taken off. */
    private static BaseActivity liveTab(String phone) {
        SignInTest.signIn(phone);
        BaseActivity host = home(R.id.miParty);
        // Drains every intent already recorded, so `next` later sees only intents started by the
        // taps that follow.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        return host;
    }

    private static Intent next(Activity host, Class<?> screen) {
        // The intent is taken at once without waiting, so the tap before it must already have
        // started the screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The rank shown before the name ("2. Name"), or -1 without such a row. */
    private static int rank(View view, String name) {
        // A row counts only when its whole text is digits, ". " and the name; `replaceAll` cuts
        // from the first dot, so "2. Big Spender" gives 2.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+\\. " + name)) {
            return Integer.parseInt(((TextView) view).getText().toString().replaceAll("\\..*", ""));
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            int found = rank(((ViewGroup) view).getChildAt(i), name);
            // The first row found depth-first wins; -1 means none under this view.
            if (found >= 0) return found;
        }
        return -1;
    }

    @Test
    public void searchFindsByNameAndKeepsOpenedPeopleInTheHistoryUntilCleared() {
        Peer zaina = ProfileTest.person("+963955108511", "Zaina Qx"), zaid = ProfileTest.person("+963955108512", "Zaid Qx");
        BaseActivity host = liveTab("+963955108011");
        host.findViewById(R.id.ivSearchParty).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next(host, SearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        // "qxz" matches neither name, so the empty result shows.
        field.setText("qxz");
        until(() -> find(search, "No results") != null);
        // The lowercase "qx" must find both names ending in "Qx".
        field.setText("qx");
        until(() -> find(search, "Zaina Qx") != null && find(search, "Zaid Qx") != null);
        click(search, "Zaina Qx");
        assertEquals(zaina.id, next(search, CommunityProfileActivity.class).getStringExtra("target"));
        // The history keeps the order the server got the two opens in: the second waits for the first.
        String me = new SessionManager(search).getUser().getId();
        // The history call is a blocking Retrofit request, run through `supplyAsync` and joined;
        // an `IOException` counts as not yet.
        until(() -> java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try { return RetrofitBuilder.create().getSearchHistory(me, 1, 20).execute().body().getData().size() == 1; }
            catch (java.io.IOException e) { return false; }
        }).join());
        // The second open comes only after the first is stored, so the history order is fixed.
        click(search, "Zaid Qx");
        assertEquals(zaid.id, next(search, CommunityProfileActivity.class).getStringExtra("target"));

        // Spaces alone are no search: the history stays, the last one opened first.
        field.setText("   ");
        // A query of spaces shows the history with both people.
        until(() -> find(search, "Zaina Qx") != null && find(search, "Zaid Qx") != null);
        // Zaid, opened last, must sit higher, with a smaller top.
        assertTrue(((View) find(search, "Zaid Qx").getParent()).getTop() < ((View) find(search, "Zaina Qx").getParent()).getTop());
        ((ViewGroup) find(search, "Zaina Qx").getParent()).getChildAt(1).performClick();
        // The second child of Zaina's row removes only her entry.
        until(() -> find(search, "Zaina Qx") == null && find(search, "Zaid Qx") != null);
        click(search, "Clear all");
        // Clear all empties the history and hides its own button.
        until(() -> find(search, "Zaid Qx") == null && find(search, "Clear all") == null);
    }

    @Test
    public void aFollowShowsInFollowingAndTheirFollowShowsInFollowers() {
        Peer rami = ProfileTest.person("+963955108513", "Rami Follow");
        CommunityProfileActivity profile = ProfileTest.profile("+963955108012", rami, "Rami Follow");
        await(() -> find(profile, "Follow") != null);
        click(profile, "Follow");
        await(() -> find(profile, "Unfollow") != null);
        // Rami follows back through the API, so the Followers count also reaches 1.
        rami.call("POST", "social/follow", "{\"targetId\":\"" + new SessionManager(profile).getUser().getId() + "\",\"follow\":true}");

        BaseActivity account = home(R.id.miProfile);
        // The count labels have two spaces between number and word and are matched exactly.
        await(() -> find(account, "1  Following") != null && find(account, "1  Followers") != null);
        // Each label opens a `FollowersListActivity` that must list Rami.
        for (String list : new String[]{"1  Following", "1  Followers"}) {
            click(account, list);
            FollowersListActivity people = Robolectric.buildActivity(FollowersListActivity.class, next(account, FollowersListActivity.class)).setup().get();
            await(() -> find(people, "Rami Follow") != null);
        }
    }

    @Test
    public void theRankingChipListsPeopleByPointsSpent() {
        Peer big = ProfileTest.person("+963955108514", "Big Spender"), small = ProfileTest.person("+963955108515", "Small Spender");
        String rose = null;
        // Takes the Rose gift's id from the catalog; it stays null if no gift has that name.
        for (JsonElement gift : big.call("GET", "gift/profileCatalog", null).getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("name").getAsString().equals("Rose")) rose = gift.getAsJsonObject().get("_id").getAsString();
        }
        Peer[] senders = {small, big};
        // Pass 1: small sends one Rose to big, expected total 10. Pass 2: big sends two to small,
        // expected total 20. Each sender is credited 100 first.
        for (int count = 1; count <= 2; count++) {
            Peer sender = senders[count - 1], receiver = senders[2 - count];
            Peer.backoffice("credit", "{\"userId\":\"" + sender.id + "\",\"paid\":100}");
            sender.call("POST", "gift/sendProfileGift", "{\"targetId\":\"" + receiver.id + "\",\"giftId\":\"" + rose + "\",\"count\":" + count
                    + ",\"expectedTotal\":" + (10 * count) + ",\"requestId\":\"" + UUID.randomUUID() + "\"}");
        }
        BaseActivity host = liveTab("+963955108013");
        click(host, "Ranking");
        LeaderBoardActivity ranking = Robolectric.buildActivity(LeaderBoardActivity.class, next(host, LeaderBoardActivity.class)).setup().get();
        // Waits until Small Spender's ranked row has loaded.
        await(() -> rank(ranking.getWindow().getDecorView(), "Small Spender") > 0);
        int bigRank = rank(ranking.getWindow().getDecorView(), "Big Spender");
        // Big spent 20 against Small's 10, so Big's rank number must be positive and smaller than
        // Small's.
        assertTrue(bigRank > 0 && bigRank < rank(ranking.getWindow().getDecorView(), "Small Spender"));
    }
}
