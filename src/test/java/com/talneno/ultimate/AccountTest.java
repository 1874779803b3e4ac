/*
 * Robolectric tests of the Account tab. Each test signs a fresh phone in through SignInTest, may
 * rewrite the cached user in SessionManager, then opens the tab and checks its texts and the
 * screens its rows start. Other accounts act straight on the server over OkHttp to set up state
 * such as profile visits. Rows are tapped by their title, and each tap pops one intent from the
 * host's started-activity queue, so taps and reads must stay in step.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talneno.ultimate.account.AccountControlsActivity;
import com.talneno.ultimate.account.SupportCenterActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.activity.EditProfileActivity;
import com.talneno.ultimate.fragments.ProfileFragment;
import com.talneno.ultimate.guestuser.activity.FollowersListActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.MyPostsActivity;
import com.talneno.ultimate.profile.activity.SettingActivity;
import com.talneno.ultimate.profile.fragment.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AccountTest extends RoomlyTest {

    /** Opens the Account tab as MainActivity hosts it. */
    private static BaseActivity account() {
        return home(R.id.miProfile);
    }

    /** Taps the row titled title and returns the screen it started. */
    private static Intent tap(BaseActivity host, String title) {
        // The row is taken to be the title's grandparent, so the click reaches the row only while
        // the title stays nested two levels inside it.
        TextView view = find(host, title);
        assertNotNull("no row " + title, view);
        ((View) view.getParent().getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only what it
        // started itself; a row that starts nothing gives null.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheCachedAccountThenTheServersOne() {
        SessionManager session = new SessionManager(SignInTest.signIn("+963 955 100 201"));
        // A Gson round trip turns the cached user into a JsonObject, so one field can be
        // overwritten and the result read back as a UserRoot.User.
        JsonObject cached = JsonParser.parseString(new com.google.gson.Gson().toJson(session.getUser())).getAsJsonObject();
        cached.addProperty("name", "Saved name");
        session.saveUser(new com.google.gson.Gson().fromJson(cached, UserRoot.User.class));

        BaseActivity host = account();
        // The expected name ends with the phone's last four digits. Once it shows, the cached
        // "Saved name" must be gone from the screen and replaced in the session as well.
        await(() -> find(host, "User 0201") != null);
        assertNull(find(host, "Saved name"));
        assertEquals("User 0201", session.getUser().getName());
    }

    @Test
    public void aFailedRefreshKeepsTheCachedAccountAndOffersRetry() {
        SessionManager session = new SessionManager(SignInTest.signIn("+963 955 100 206"));
        JsonObject cached = JsonParser.parseString(new com.google.gson.Gson().toJson(session.getUser())).getAsJsonObject();
        // An account the server does not know answers 404.
        cached.addProperty("_id", "0123456789abcdef01234567");
        // The altered user is saved before the tab opens, so the tab's first refresh asks the
        // server for this unknown id; the name checked afterwards must still be the cached one.
        session.saveUser(new com.google.gson.Gson().fromJson(cached, UserRoot.User.class));
        BaseActivity host = account();
        await(() -> find(host, "Could not refresh profile · Retry") != null);
        assertNotNull(find(host, "User 0206"));
    }

    @Test
    public void showsHowManyPeopleVisitedTheProfile() throws Exception {
        String me = new SessionManager(SignInTest.signIn("+963 955 100 202")).getUser().getId();
        OkHttpClient http = new OkHttpClient();
        for (String visitor : new String[]{"+963955100203", "+963955100204", "+963955100203"}) {
            // The header carries the phone's digits from index 10 on, and then the phone itself;
            // for the first visitor, substring(10) gives "203". Each visitor logs in before its
            // visit, and close() releases each response.
            String auth = "Bearer roomly-stub-token:visitor" + visitor.substring(10) + ":" + visitor;
            http.newCall(new Request.Builder().url("https://app.example/api/user/login").header("Authorization", auth)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close();
            http.newCall(new Request.Builder().url("https://app.example/api/social/visit").header("Authorization", auth)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"targetId\":\"" + me + "\"}")).build()).execute().close();
        }
        // All visits are posted before the tab opens, so its first load already counts them.
        BaseActivity host = account();
        // Two people, one of them twice.
        await(() -> find(host, "My profile visitors · 2") != null);
    }

    @Test
    public void eachRowOpensItsScreen() {
        String me = new SessionManager(SignInTest.signIn("+963 955 100 205")).getUser().getId();
        BaseActivity host = account();
        assertEquals(EditProfileActivity.class.getName(), tap(host, "Edit profile").getComponent().getClassName());
        assertEquals(MyWalletActivity.class.getName(), tap(host, "My wallet").getComponent().getClassName());
        assertEquals(SupportCenterActivity.class.getName(), tap(host, "Help & support").getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(host, "Account settings").getComponent().getClassName());
        Intent privacy = tap(host, "Privacy & safety");
        assertEquals(AccountControlsActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("section"));
        Intent agency = tap(host, "Request an agency");
        assertEquals(CreateComplainActivity.class.getName(), agency.getComponent().getClassName());
        assertTrue(agency.getBooleanExtra("agencyRequest", false));
        // Its intent is not read, so this tap must start no screen; otherwise the next line would
        // read that screen instead of My posts.
        tap(host, "Posts & verification");
        Intent posts = tap(host, "My posts");
        assertEquals(MyPostsActivity.class.getName(), posts.getComponent().getClassName());
        assertTrue(posts.getStringExtra("data").contains(me));

        // The follower count is matched by its exact text, with both spaces. It is clicked
        // directly because it is not one of the titled rows that tap handles.
        find(host, "0  Followers").performClick();
        Intent followers = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowersListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(2, followers.getIntExtra("type", 0));
        assertEquals(me, followers.getStringExtra("userid"));
    }

    @Test
    public void signedOutAsksToSignIn() {
        // No sign-in comes first here, so the tab has no session and shows the prompt instead of
        // any account row.
        BaseActivity host = account();
        assertNotNull(find(host, "Sign in to manage your account."));
        assertNull(find(host, "My wallet"));
    }
}
