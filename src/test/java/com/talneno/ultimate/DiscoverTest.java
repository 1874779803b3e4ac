/*
 * Exercises the Discover tab end to end: helpers sign extra people in straight against the server
 * over HTTP, then a user signed in through the app opens Discover, and the tests read its people
 * grid and its featured agency event. grid walks the view tree for the list of people, and rows
 * binds every adapter position into a fresh holder to read its spoken label. The static counter
 * people keeps each helper-made person's phone and token distinct within a run.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.fragments.DiscoverFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DiscoverTest extends RoomlyTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Raised by every personOnline call and never reset here, so each call gets a new phone and
     * token.
     */
    private static int people;

    /** Signs a new person in at the server from their own phone and has them open Discover there; returns their user. */
    private static JsonObject personOnline() throws Exception {
        // The first call gets phone +963948600 with counter 0 in its token; the post-increment
        // makes the next call use 8601 and counter 1.
        String phone = "+96394" + (8600 + people), auth = "Bearer roomly-stub-token:discover" + people++ + ":" + phone;
        JsonObject user = call(new Request.Builder().url("https://app.example/api/user/login").header("Authorization", auth)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}"))).getAsJsonObject("user");
        // The reply is ignored; only making this request under the new person's token matters to
        // the tests.
        call(new Request.Builder().url("https://app.example/api/social/discover").header("Authorization", auth));
        return user;
    }

    private static JsonObject call(Request.Builder request) throws Exception {
        // Reads the whole body as one JSON object, so a reply that is not an object makes
        // getAsJsonObject throw and fails the caller.
        return JsonParser.parseString(HTTP.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** Signs a new user in through the launcher and opens the Discover tab as MainActivity hosts it. */
    private BaseActivity discover(String phone) throws Exception {
        SignInTest.signIn(phone);
        return home(R.id.miDiscover);
    }

    /**
     * Depth-first, children in index order; returns the first matching RecyclerView, or null when
     * the tree holds none.
     */
    static RecyclerView grid(View view) {
        // The home pager's own RecyclerView holds the tabs, not the people.
        if (view instanceof RecyclerView && !(view.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The rows' spoken labels ("name · Online"), bound one by one. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0, so rows the grid has not
            // laid out on screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            labels.add(holder.itemView.getContentDescription().toString());
        }
        return labels;
    }

    @Test
    public void onlinePeopleComeTwentyAtATimeThroughMorePeople() throws Exception {
        List<String> mine = new ArrayList<>();
        // Twenty-one people, one more than a page of 20, so at least a second page must exist;
        // each label is built in the rows' "name · Online" form.
        for (int i = 0; i < 21; i++) mine.add(personOnline().get("name").getAsString() + " · Online");
        BaseActivity host = discover("+963912345101");
        RecyclerView grid = grid(host.getWindow().getDecorView());
        await(() -> find(host, "More people") != null);
        // The first page stops at exactly 20 rows even though more people are online.
        assertEquals(20, grid.getAdapter().getItemCount());
        // Presses More people until the button is gone, each time waiting for the count to pass
        // its earlier value, so every page is loaded before the rows are read.
        while (find(host, "More people") != null) {
            int before = grid.getAdapter().getItemCount();
            click(host, "More people");
            await(() -> grid.getAdapter().getItemCount() > before);
        }
        List<String> rows = rows(grid);
        // Every person made here must appear exactly once across all pages, so no one is lost or
        // repeated between pages.
        for (String person : mine) assertEquals(person, 1, Collections.frequency(rows, person));
    }

    @Test
    public void upcomingAgencyEventsArePromotedAndOpenTheAgency() throws Exception {
        JsonObject owner = personOnline(), body = new JsonObject(), soon = new JsonObject(), past = new JsonObject();
        // One event starts a day (86,400 seconds) from now and the other lies in the past; only
        // the upcoming one may be featured.
        soon.addProperty("title", "Spring showcase"); soon.addProperty("startsAt", java.time.Instant.now().plusSeconds(86_400).toString());
        past.addProperty("title", "Winter party"); past.addProperty("startsAt", "2020-01-01T18:00:00Z");
        body.addProperty("ownerId", owner.get("_id").getAsString()); body.addProperty("name", "Cedar Stars"); body.addProperty("symbol", "✦");
        JsonArray events = new JsonArray(); events.add(soon); events.add(past); body.add("events", events);
        // The id in the server's reply is kept to compare with the extra the opened screen
        // receives.
        String agency = call(new Request.Builder().url("https://app.example/api/backoffice/agencies")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))).getAsJsonObject("agency").get("id").getAsString();

        BaseActivity host = discover("+963912345102");
        await(() -> find(host, "Featured event · Spring showcase\n✦ Cedar Stars") != null);
        assertNull(find(host, "Featured event · Winter party\n✦ Cedar Stars"));
        click(host, "Featured event · Spring showcase\n✦ Cedar Stars");
        // Clicking the card starts AgencyCenterActivity with the agency's id under agencyId.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AgencyCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(agency, opened.getStringExtra("agencyId"));
    }
}
