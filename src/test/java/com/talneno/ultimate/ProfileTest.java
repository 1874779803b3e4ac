/*
 * Robolectric tests that drive the profile of another user end to end. Each side reaches a live
 * server: a Peer works through call, and the device user works through the screens. person()
 * creates the profiled user, and profile() signs a fresh device user in and walks Discover until
 * that person's row shows, then builds the CommunityProfileActivity the tap started. The gift
 * tests go through gifts() and choose(), which act on whatever dialog ShadowDialog last saw.
 * Results are checked through screen text and toasts, and balances are read twice: on the device
 * through SessionManager and on the server through points().
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.guestuser.activity.GuestActivity;
import com.talneno.ultimate.modelclass.BlockedUserListRoot;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.profile.activity.MyPostsActivity;
import com.talneno.ultimate.profile.activity.MyRelitesActivity;
import com.talneno.ultimate.profile.activity.ProfileMediaActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Another person's community profile: its card, gifts, posts and videos, report and block. */
public class ProfileTest extends RoomlyTest {

    /** Gives the person a name and bio through their own profile edit. */
    static Peer person(String phone, String name) {
        // The username is "u" plus the phone from its eighth character on, so a 13-character phone
        // gives "u" and its last six characters. A phone shorter than seven characters would make
        // substring throw.
        Peer person = new Peer(phone);
        person.call("POST", "user/update", "{\"userId\":\"" + person.id + "\",\"name\":\"" + name + "\",\"username\":\"u" + phone.substring(7)
                + "\",\"bio\":\"Coffee and poetry\",\"age\":25,\"gender\":\"female\"}");
        return person;
    }

    /** Signs a new user in, opens Discover and taps the person there (online once they open it); returns the profile the tap starts. */
    static CommunityProfileActivity profile(String phone, Peer person, String name) {
        // The person reads Discover before the device user signs in, so by the time the grid loads
        // their row already carries the " · Online" suffix that the loop below matches exactly.
        person.call("GET", "social/discover", null);
        SignInTest.signIn(phone);
        BaseActivity host = home(R.id.miDiscover);
        RecyclerView grid = DiscoverTest.grid(host.getWindow().getDecorView());
        await(() -> grid.getAdapter().getItemCount() > 0);
        // Pages through Discover until the exact row text appears. Each round remembers the item
        // count before tapping "More people" and waits for it to grow, so the next search covers
        // the newly loaded rows.
        while (!DiscoverTest.rows(grid).contains(name + " · Online")) {
            int before = grid.getAdapter().getItemCount();
            click(host, "More people");
            await(() -> grid.getAdapter().getItemCount() > before);
        }
        int position = DiscoverTest.rows(grid).indexOf(name + " · Online");
        // The grid must scroll first because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out. The await covers the layout pass that follows the scroll.
        grid.scrollToPosition(position);
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // next consumes the intent the tap started and checks its target. Robolectric does not
        // launch started activities, so the profile is built by hand from that same intent.
        Intent opened = next(host, CommunityProfileActivity.class);
        assertEquals(person.id, opened.getStringExtra("target"));
        return Robolectric.buildActivity(CommunityProfileActivity.class, opened).setup().get();
    }

    /** Taps the row (AccountUi.row) titled title. */
    static void tapRow(View root, String title) {
        // The clickable row sits two levels above its title text, so the click goes to the title's
        // grandparent. A row laid out with a different depth would click the wrong view.
        TextView view = find(root, title);
        assertNotNull("no row " + title, view);
        ((View) view.getParent().getParent()).performClick();
    }

    /**
     * Always the most recently created dialog, so after a sheet closes and another opens, later
     * lookups land in the new one.
     */
    static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Unlike RoomTest.next, this does not wait. getNextStartedActivity removes the intent, so each
     * start can be read only once.
     */
    private static Intent next(Activity host, Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search by content description that returns the first match in child order.
     * String.valueOf turns a missing description into the text "null" rather than throwing.
     */
    private static View described(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The sender's balance as the server holds it, read as the "diamond" field of the user record
     * fetched by asker. The gift tests compare it with the device's cached value.
     */
    private static double points(Peer asker, String userId) {
        return asker.call("GET", "user?userId=" + userId, null).getAsJsonObject("user").get("diamond").getAsDouble();
    }

    private static String me(Activity activity) {
        return new SessionManager(activity).getUser().getId();
    }

    /** Opens the gift sheet from the card's Send gift, with the catalog loaded. */
    private static Dialog gifts(CommunityProfileActivity profile) {
        // The card's button appears only after the profile loads. "Rose" showing in the sheet is
        // the sign that the gift catalog has arrived.
        await(() -> find(profile, "Send gift") != null);
        click(profile, "Send gift");
        Dialog sheet = ShadowDialog.getLatestDialog();
        await(() -> find(sheet(), "Rose") != null);
        return sheet;
    }

    /**
     * The tile is the parent of the gift's label, so clicking the label's parent selects the gift.
     */
    private static void choose(String gift) {
        ((View) find(sheet(), gift).getParent()).performClick();
    }

    @Test
    public void aPersonTappedInDiscoverShowsTheirCardAndCountsTheVisit() {
        Peer person = person("+963955108501", "Lina Card");
        CommunityProfileActivity profile = profile("+963955108001", person, "Lina Card");
        // Name and bio are the ones person() wrote through user/update.
        await(() -> find(profile, "Lina Card") != null && find(profile, "Coffee and poetry") != null);
        // The device user is new, so this one opening of the profile should make the visitor total
        // exactly 1.
        await(() -> person.call("GET", "social/visitors?summary=true", null).get("totalVisitors").getAsInt() == 1);
    }

    @Test
    public void aGiftCostsItsPriceTimesTheCountAndTheCardListsIt() {
        Peer person = person("+963955108502", "Nour Gift");
        CommunityProfileActivity profile = profile("+963955108002", person, "Nour Gift");
        String me = me(profile);
        // Credits 100 points so the numbers below can be traced: one Rose at 10, raised to a count
        // of 2, costs 20 and leaves 80.
        Peer.backoffice("credit", "{\"userId\":\"" + me + "\",\"paid\":100}");
        Dialog sheet = gifts(profile);
        // Waits for the Rose tile's image (the first child of the tile) to load before
        // interacting, so the tap lands on a fully drawn catalog.
        await(() -> ((ImageView) ((ViewGroup) find(sheet(), "Rose").getParent()).getChildAt(0)).getDrawable() != null);
        TextView send = find(sheet(), "Choose a gift");
        // The send button reads "Choose a gift" and stays disabled until a gift is picked.
        assertFalse(send.isEnabled());
        choose("Rose");
        find(sheet(), "+").performClick();
        // After "+" the label reads 20 points, which is 10 for one Rose times a count of 2.
        find(sheet(), "Send · 20 points").performClick();
        await(() -> !sheet.isShowing());
        assertEquals("Gift sent", ShadowToast.getTextOfLatestToast());
        // Both the cached session user and the server must show 100 − 20 = 80.
        assertEquals(80, new SessionManager(profile).getUser().getDiamond(), 0);
        assertEquals(80, points(person, me), 0);
        // A fresh profile built from the same intent must list the sent gift, found by its content
        // description, with its image loaded.
        CommunityProfileActivity again = Robolectric.buildActivity(CommunityProfileActivity.class, profile.getIntent()).setup().get();
        await(() -> described(again.getWindow().getDecorView(), "Rose") != null
                && ((ImageView) described(again.getWindow().getDecorView(), "Rose")).getDrawable() != null);
    }

    @Test
    public void aSendLeftUnconfirmedIsCheckedOnReopenWithoutASecondCharge() throws Exception {
        Peer person = person("+963955108503", "Hala Retry");
        CommunityProfileActivity profile = profile("+963955108003", person, "Hala Retry");
        String me = me(profile);
        Peer.backoffice("credit", "{\"userId\":\"" + me + "\",\"paid\":100}");
        Dialog sheet = gifts(profile);
        choose("Rose");
        find(sheet(), "Send · 10 points").performClick();
        // The server charges, but the sheet is closed before the answer is handed over (the main looper stays still meanwhile).
        long end = System.currentTimeMillis() + 20_000;
        // Polls the server directly while the main looper is not idled, so the charge lands (100 −
        // 10 = 90) but the app never handles the reply. The 20-second deadline turns a missing
        // charge into a failure instead of an endless loop.
        while (points(person, me) != 90) {
            assertTrue("the server did not charge the gift", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Cancelling and then idling delivers whatever was queued only after the sheet is gone,
        // which leaves the send unconfirmed on the device.
        sheet.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reopened = gifts(profile);
        // The reopened sheet offers to check the earlier send. Confirming it must report success
        // while both balances stay at 90, meaning no second 10-point charge.
        find(sheet(), "Check previous gift").performClick();
        await(() -> !reopened.isShowing());
        assertEquals("Gift sent", ShadowToast.getTextOfLatestToast());
        assertEquals(90, points(person, me), 0);
        assertEquals(90, new SessionManager(profile).getUser().getDiamond(), 0);
    }

    @Test
    public void aPriceChangeRefusesTheSendAndReloadsTheCatalog() {
        Peer person = person("+963955108504", "Maha Price");
        CommunityProfileActivity profile = profile("+963955108004", person, "Maha Price");
        String me = me(profile);
        JsonObject crown = null;
        // Reads Crown's current price from the server's catalog rather than fixing it in the test.
        // If no entry is named "Crown", crown stays null and the next line throws.
        for (JsonElement gift : person.call("GET", "gift/profileCatalog", null).getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("name").getAsString().equals("Crown")) crown = gift.getAsJsonObject();
        }
        int price = crown.get("coin").getAsInt();
        // Credits exactly twice the price, so the balance check at the end shows whether anything
        // was charged.
        Peer.backoffice("credit", "{\"userId\":\"" + me + "\",\"paid\":" + (2 * price) + "}");
        gifts(profile);
        choose("Crown");
        // Raises the price by 50 on the server while the sheet still shows the old label. If Crown
        // cost 30, the tap below would still read "Send · 30 points" while the server asks 80.
        Peer.backoffice("gift-price", "{\"giftId\":\"" + crown.get("_id").getAsString() + "\",\"coin\":" + (price + 50) + "}");
        find(sheet(), "Send · " + price + " points").performClick();
        // The refused send makes the sheet reload its catalog, after which Crown's tile shows the
        // new price followed by " ◆".
        await(() -> find(sheet(), (price + 50) + " ◆") != null);
        assertEquals("The gift price changed. Check the new price and choose the gift again.", ShadowToast.getTextOfLatestToast());
        // The choice is cleared, and the balance is still 2 × price, so nothing was charged.
        assertNotNull(find(sheet(), "Choose a gift"));
        assertEquals(2 * price, points(person, me), 0);
    }

    @Test
    public void aProfilesPostsAndVideosThenMyPostsAndMyVideos() {
        Peer person = person("+963955108505", "Sami Media");
        // One plain post and one video post are seeded for the person through the back office
        // before the profile opens.
        Peer.backoffice("posts", "{\"userId\":\"" + person.id + "\",\"caption\":\"Sunset over the harbour\"}");
        Peer.backoffice("posts", "{\"userId\":\"" + person.id + "\",\"caption\":\"Oud practice\",\"video\":true}");
        CommunityProfileActivity profile = profile("+963955108005", person, "Sami Media");
        await(() -> find(profile, "Posts & videos") != null);
        tapRow(profile.getWindow().getDecorView(), "Posts & videos");
        Intent opened = next(profile, ProfileMediaActivity.class);
        assertEquals(person.id, opened.getStringExtra("target"));
        ProfileMediaActivity media = Robolectric.buildActivity(ProfileMediaActivity.class, opened).setup().get();
        // The video's caption must appear only with the "▶  " prefix, and no view may show the
        // bare caption.
        await(() -> find(media, "Sunset over the harbour") != null && find(media, "▶  Oud practice") != null);
        assertTrue(find(media, "Oud practice") == null);

        String me = me(profile);
        Peer.backoffice("posts", "{\"userId\":\"" + me + "\",\"caption\":\"My first post\"}");
        Peer.backoffice("posts", "{\"userId\":\"" + me + "\",\"caption\":\"My first video\",\"video\":true}");
        BaseActivity account = home(R.id.miProfile);
        // Opening "Posts & verification" reveals the "My posts" and "My videos" rows on the same
        // account screen. Each started screen is consumed by next before the following tap.
        tapRow(account.getWindow().getDecorView(), "Posts & verification");
        tapRow(account.getWindow().getDecorView(), "My posts");
        MyPostsActivity posts = Robolectric.buildActivity(MyPostsActivity.class, next(account, MyPostsActivity.class)).setup().get();
        await(() -> find(posts, "My first post") != null);
        tapRow(account.getWindow().getDecorView(), "My videos");
        MyRelitesActivity videos = Robolectric.buildActivity(MyRelitesActivity.class, next(account, MyRelitesActivity.class)).setup().get();
        await(() -> find(videos, "▶  My first video") != null);
    }

    @Test
    public void aReportNeedsTenCharactersAndIsReceived() {
        Peer person = person("+963955108506", "Omar Report");
        CommunityProfileActivity profile = profile("+963955108006", person, "Omar Report");
        await(() -> find(profile, "Report or block") != null);
        tapRow(profile.getWindow().getDecorView(), "Report or block");
        tapRow(sheet(), "Report account");
        EditText description = sheet().findViewWithTag("safety-description");
        // "Too rude" has 8 characters, under the 10 required, so submit must set the field error
        // instead of sending.
        description.setText("Too rude");
        sheet().findViewWithTag("safety-submit").performClick();
        assertEquals("Enter at least 10 characters", String.valueOf(description.getError()));
        // A description of 10 or more characters passes, and the server's acknowledgement arrives
        // as a toast.
        description.setText("Sends rude messages every day");
        sheet().findViewWithTag("safety-submit").performClick();
        await(() -> "Report received for review".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blockingDropsFollowsBothWaysAndListsTheAccount() {
        Peer person = person("+963955108507", "Rana Block");
        CommunityProfileActivity profile = profile("+963955108007", person, "Rana Block");
        String me = me(profile);
        await(() -> find(profile, "Follow") != null);
        click(profile, "Follow");
        await(() -> find(profile, "Unfollow") != null);
        // The person follows the device user back through the API, so there is a follow in each
        // direction before the block.
        person.call("POST", "social/follow", "{\"targetId\":\"" + me + "\",\"follow\":true}");
        tapRow(profile.getWindow().getDecorView(), "Report or block");
        tapRow(sheet(), "Block account");
        sheet().findViewWithTag("safety-submit").performClick();
        await(() -> "Account blocked".equals(ShadowToast.getTextOfLatestToast()));
        // After the block the card's button returns to "Follow".
        await(() -> find(profile, "Follow") != null);
        for (String list : new String[]{"1", "2"}) {
            // Both follow lists of the device user, types "1" and "2", must be empty as the person
            // reads them.
            assertEquals(0, person.call("GET", "social/follows?userId=" + me + "&type=" + list, null).getAsJsonArray("users").size());
        }
        // A one-element array carries the callback's result out of the anonymous class. A failed
        // call throws inside the callback instead of leaving the await to time out quietly.
        BlockedUserListRoot[] page = {null};
        RetrofitBuilder.create().getBlockedUsersPage(me, null, 20).enqueue(new Callback<BlockedUserListRoot>() {
            @Override public void onResponse(Call<BlockedUserListRoot> call, Response<BlockedUserListRoot> response) { page[0] = response.body(); }
            @Override public void onFailure(Call<BlockedUserListRoot> call, Throwable t) { throw new AssertionError(t); }
        });
        await(() -> page[0] != null);
        // The page must answer the request that was made (the device user, no cursor, 20 items),
        // and its first entry must be the blocked person.
        assertTrue(page[0].matchesPage(me, null, 20));
        assertEquals(person.id, page[0].getBlockedUsers().get(0).getTargetId());
    }

    @Test
    public void guestActivityOpensThePersonsProfile() {
        Peer person = person("+963955108508", "Dana Guest");
        SignInTest.signIn("+963955108008");
        // GuestActivity only forwards: given the person's id under "userid", it finishes itself
        // and starts the profile with that id under "target".
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class, new Intent().putExtra("userid", person.id)).setup().get();
        assertTrue(guest.isFinishing());
        Intent opened = next(guest, CommunityProfileActivity.class);
        assertEquals(person.id, opened.getStringExtra("target"));
        CommunityProfileActivity profile = Robolectric.buildActivity(CommunityProfileActivity.class, opened).setup().get();
        await(() -> find(profile, "Dana Guest") != null);
    }
}
