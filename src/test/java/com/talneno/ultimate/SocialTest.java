/*
 * Tests the social screens reached from home: visitors, photo verification, the private photo
 * archive, points packages, host payouts, pack effects on discover, and grand-gift notices. Each
 * test seeds the server through Peer, either as another user calling the API with call or through
 * Peer.backoffice. It then signs in and walks the screens with the helpers here and those of
 * WalletTest, SettingsTest, ProfileTest and DiscoverTest. The private finders search view trees
 * depth-first by type, PrivateMedia tag or content description and ignore visibility, while find
 * goes by visible text.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.pack.GrandGiftNotices;
import com.talneno.ultimate.social.pack.PackDrawable;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.UserProfileImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The social screens: visitors, photo verification, the photo archive, points packages, payouts, pack effects and grand-gift notices. */
public class SocialTest extends RoomlyTest {
    /** A one-pixel PNG, base64. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Reads the signed-in user's id from the stored session; with no user stored, getId throws, so
     * this is called only after signIn.
     */
    private static String me() {
        return new SessionManager(RuntimeEnvironment.getApplication()).getUser().getId();
    }

    /**
     * Returns the text of SocialClient.body for the given values, which is the form Peer.call and
     * Peer.backoffice take here.
     */
    private static String body(Object... values) {
        return SocialClient.body(values).toString();
    }

    /**
     * Idles first so a dialog posted by the last action is shown, then returns the most recent
     * dialog, cast to the appcompat AlertDialog.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Collects EditTexts into found in depth-first order, so indexes follow layout order: the
     * payout test reads 0 as the name, 1 as the address and 2 as the amount.
     */
    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /**
     * Returns the first view of the given type in depth-first order, the root included.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The view that asked PrivateMedia for url, or null. */
    private static View tagged(View view, String url) {
        // The URL is compared with the value stored under the private_media_url tag key of each
        // view.
        if (url.equals(view.getTag(R.id.private_media_url))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), url);
            if (found != null) return found;
        }
        return null;
    }

    private static View described(View view, String description) {
        // The description goes through String.valueOf, so a view without one is compared against
        // "null".
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * 31 peers visit. The list shows 30, the show-more button loads the last one and then
     * disappears, and the top row, the latest visitor, opens that visitor's profile.
     */
    @Test
    public void visitorsComeThirtyAtATimeAndARowOpensTheProfile() {
        SignInTest.signIn("+963955110001");
        String me = me();
        Peer latest = null;
        for (int i = 0; i < 31; i++) {
            // The numbers run from suffix 100 to 130, and latest ends up as the last peer to
            // visit.
            latest = new Peer(String.format("+963955110%03d", 100 + i));
            latest.call("POST", "social/visit", body("targetId", me));
        }
        BaseActivity host = home(R.id.miProfile);
        // The profile row's title carries the visitor count, so waiting for it waits for the count
        // to load.
        WalletTest.waitFor(host, "My profile visitors · 31"::equals);
        Activity visitors = SettingsTest.open(host, "My profile visitors · 31");
        RecyclerView list = first(visitors.getWindow().getDecorView(), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 30);
        click(visitors, "Show more visitors");
        await(() -> list.getAdapter().getItemCount() == 31);
        assertNull(find(visitors, "Show more visitors"));

        list.scrollToPosition(0);
        // A row has no view holder until it is laid out, so the test scrolls to it and waits.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(visitors).getNextStartedActivity();
        assertEquals(CommunityProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Row zero is the latest visitor, so the profile that opens is theirs.
        assertEquals(latest.id, profile.getStringExtra("target"));
    }

    @Test
    public void aSelfieSentWithConsentIsUnderReview() throws Exception {
        SignInTest.signIn("+963955110002");
        BaseActivity host = home(R.id.miProfile);
        WalletTest.tap(host.getWindow().getDecorView(), "Posts & verification");
        Activity screen = SettingsTest.open(host, "Photo verification");
        WalletTest.waitFor(screen, "Not verified yet"::equals);
        click(screen, "Take a recent selfie");

        // The camera app writes the photo where the screen asked and reports success.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.talneno.ultimate.provider", output.getAuthority());
        // The camera result is simulated: the image is written to the screen's cache directory
        // under the output Uri's last segment.
        java.nio.file.Files.write(new java.io.File(screen.getCacheDir(), output.getLastPathSegment()).toPath(), java.util.Base64.getDecoder().decode(PNG));
        // RESULT_OK with no data is what a camera returns when given EXTRA_OUTPUT, so the screen
        // reads the file it named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        AlertDialog review = dialog();
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting before the consent box is ticked only shows a toast, and the dialog stays
        // available for a second attempt.
        assertEquals("Consent is required", ShadowToast.getTextOfLatestToast());
        checkBox(review.getWindow().getDecorView()).setChecked(true);
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletTest.waitFor(screen, "Your request is under review"::equals);
        // Once the request is under review, the selfie button is gone.
        assertNull(find(screen, "Take a recent selfie"));
    }

    /**
     * Another person's priced photo stays locked for a viewer who does not follow them back. The
     * viewer's own pending photo is marked Under review, opens its media, and can be removed.
     */
    @Test
    public void ownPhotoShowsItsStateOpensAndIsRemovedWhileAnothersStaysLocked() {
        Peer person = ProfileTest.person("+963955110503", "Rana Photos");
        // Seeds an available photo priced 30 for the other person before the viewer signs in
        // through ProfileTest.profile.
        Peer.backoffice("photo", body("userId", person.id, "caption", "Beach day", "price", 30, "state", "available", "data", PNG));
        CommunityProfileActivity profile = ProfileTest.profile("+963955110003", person, "Rana Photos");
        String me = me();
        // The viewer's own photo is seeded as pending, and its returned id forms the media URL
        // checked below.
        String sunset = Peer.backoffice("photo", body("userId", me, "caption", "Sunset", "price", 20, "state", "pending", "data", PNG))
                .getAsJsonObject("photo").get("_id").getAsString();

        await(() -> find(profile, "Photo archive") != null);
        Activity theirs = SettingsTest.open(profile, "Photo archive");
        WalletTest.waitFor(theirs, "Beach day"::equals);
        // The price label acts as the buy button; without mutual follows it shows only a toast and
        // offers no way to open the photo.
        click(theirs, "30.0 ◆");
        assertEquals("Follow each other first", ShadowToast.getTextOfLatestToast());
        assertNull(find(theirs, "Open photo"));

        BaseActivity host = home(R.id.miProfile);
        Activity mine = SettingsTest.open(host, "Photo archive");
        WalletTest.waitFor(mine, "Sunset"::equals);
        assertNotNull(find(mine, "Under review"));
        click(mine, "Open photo");
        // The open dialog must hold a view whose media tag is the URL built from the photo's id.
        assertNotNull(tagged(dialog().getWindow().getDecorView(), "https://app.example/api/social/photoMedia?id=" + sunset));
        dialog().dismiss();

        click(mine, "Remove");
        // Confirming the removal leaves the archive showing its empty text.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletTest.waitFor(mine, "No private photos yet"::equals);
    }

    @Test
    public void pointsPackagesOpenTheStoreWithoutAStaleLoadingLine() {
        SignInTest.signIn("+963955110004");
        BaseActivity host = home(R.id.miProfile);
        WalletTest.tap(host.getWindow().getDecorView(), "Appearance & VIP");
        Activity vip = WalletTest.open(host, "VIP membership");
        WalletTest.waitFor(vip, "Explore points packages"::equals);
        Activity packages = WalletTest.open(vip, "Explore points packages");
        assertNotNull(find(packages, "Shop on the Roomly website"));
        // Once the store entry shows, no loading line may remain.
        assertNull(find(packages, "Loading…"));
        // The started-activity queue is the application's, so an earlier step's screen may still stand before the store.
        Intent[] found = new Intent[1];
        // The queue is drained until a VIEW Intent appears and other started screens are
        // discarded; the one-element array lets the lambda store the result.
        await(() -> {
            Intent next = shadowOf(packages).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        });
        Intent store = found[0];
        // The store URL must carry a code in its fragment, and the assertion message shows the URL
        // actually started.
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://store-backend.example/store/#code="));
    }

    /**
     * An approved host with 6000 earnings saves a receiving account and asks for a 50 USD payout.
     * Per the assertions, this moves 5000 into withdrawalRcoin and leaves 1000 in rCoin.
     */
    @Test
    public void aHostSavesABnbAddressAndAPayoutHoldsTheEarnings() {
        SignInTest.signIn("+963955110005");
        String me = me();
        Peer.backoffice("host", body("userId", me, "approved", true));
        Peer.backoffice("credit", body("userId", me, "earnings", 6000));
        BaseActivity host = home(R.id.miProfile);
        // Waits until the session holds its settings before opening the wallet screens.
        await(() -> new SessionManager(host).getSetting() != null);
        Activity income = WalletTest.open(WalletTest.open(host, "My wallet"), "My earnings");
        Activity payout = WalletTest.open(income, "Payout account & requests");
        WalletTest.waitFor(payout, "Minimum payout: 50.00 USD"::equals);

        List<EditText> form = fields(payout.getWindow().getDecorView(), new ArrayList<>());
        // An amount entered before any account is saved is refused first.
        form.get(2).setText("50");
        click(payout, "Review payout request");
        assertEquals("Save the receiving account first", ShadowToast.getTextOfLatestToast());

        form.get(0).setText("Sara Host");
        // A short 0x value fails the address check; the full address below passes it.
        form.get(1).setText("0x12");
        click(payout, "Save receiving account");
        await(() -> "Enter a valid BNB Smart Chain address beginning with 0x".equals(ShadowToast.getTextOfLatestToast()));
        String address = "0x52908400098527886E0F7030069857D2E4169EE7";
        form.get(1).setText(address);
        click(payout, "Save receiving account");
        await(() -> "Receiving account saved".equals(ShadowToast.getTextOfLatestToast()));
        // The page reloads with the saved account filled in.
        await(() -> fields(payout.getWindow().getDecorView(), new ArrayList<>()).size() == 3
                && address.equals(fields(payout.getWindow().getDecorView(), new ArrayList<>()).get(1).getText().toString()));

        // Fields are collected again because the page rebuilt its form on reload.
        fields(payout.getWindow().getDecorView(), new ArrayList<>()).get(2).setText("50");
        click(payout, "Review payout request");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Request submitted for review".equals(ShadowToast.getTextOfLatestToast()));
        // Another peer reads the user record to check both balances after the request.
        JsonElement user = new Peer("+963955110605").call("GET", "user?userId=" + me, null).get("user");
        assertEquals(1000, user.getAsJsonObject().get("rCoin").getAsInt());
        assertEquals(5000, user.getAsJsonObject().get("withdrawalRcoin").getAsInt());
    }

    /**
     * A VIP peer with 100 paid shows a pack frame on discover. A one-shot pack effect that is
     * hidden and shown again still calls its end callback within the 4.5 seconds idled.
     */
    @Test
    public void aVipsDiscoverFrameComesFromThePackAndAOneShotItemHiddenAndShownStillEnds() {
        Peer vip = ProfileTest.person("+963955110506", "Dana Vip");
        Peer.backoffice("credit", body("userId", vip.id, "paid", 100));
        vip.call("GET", "social/discover", null);
        SignInTest.signIn("+963955110006");
        BaseActivity host = home(R.id.miDiscover);
        RecyclerView grid = DiscoverTest.grid(host.getWindow().getDecorView());
        await(() -> grid.getAdapter().getItemCount() > 0);
        // Loads more pages until the VIP's row is listed; each round waits for the count to grow,
        // so a row that never appears ends in a timeout.
        while (!DiscoverTest.rows(grid).contains("Dana Vip · Online")) {
            int before = grid.getAdapter().getItemCount();
            click(host, "More people");
            await(() -> grid.getAdapter().getItemCount() > before);
        }
        int position = DiscoverTest.rows(grid).indexOf("Dana Vip · Online");
        grid.scrollToPosition(position);
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        UserProfileImageView avatar = first(grid.findViewHolderForAdapterPosition(position).itemView, UserProfileImageView.class);
        // The frame is the avatar's second child, and its drawable must come from the pack.
        assertTrue(((ImageView) avatar.getChildAt(1)).getDrawable() instanceof PackDrawable);

        ImageView effect = new ImageView(host);
        // The effect view is added to the content so it stays attached during playback.
        host.<FrameLayout>findViewById(android.R.id.content).addView(effect, 200, 200);
        // The one-element array lets the end callback set a flag from inside the lambda.
        boolean[] ended = {false};
        PackPlayer.play(effect, host, "roomly-pack://v1/gift-level-01-1", "Dana Vip", () -> ended[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Hidden and shown again, as the framework tells a view in a shown window (Robolectric reports the window gone).
        effect.onVisibilityAggregated(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        effect.onVisibilityAggregated(true);
        // 500 + 500 + 3500 ms gives 4.5 seconds of looper time, including the hidden pause, by
        // which the effect must have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(ended[0]);
    }

    @Test
    public void aGrandProfileGiftShowsItsSenderToAnotherSignedInUser() throws Exception {
        // Robolectric gives each test a new Application in the same JVM, where an earlier test's one holds
        // the notices: install them into this one, as MainApplication does in a new process.
        ReflectionHelpers.setStaticField(GrandGiftNotices.class, "instance", null);
        // Installs the notices into this test's Application after the static instance is cleared.
        GrandGiftNotices.install(RuntimeEnvironment.getApplication());
        Peer sender = ProfileTest.person("+963955110507", "Omar Grand");
        Peer.backoffice("credit", body("userId", sender.id, "paid", 500));
        SignInTest.signIn("+963955110007");
        BaseActivity host = home(R.id.miProfile);
        // The notice arrives over the socket, so the socket must be connected before the gift is
        // sent.
        await(() -> MySocketManager.getInstance().getSocket().connected());
        // Looks up the Crown gift's id in the catalog; crown stays null if no gift has that name.
        String crown = null;
        for (JsonElement gift : sender.call("GET", "gift/profileCatalog", null).getAsJsonArray("gifts"))
            if ("Crown".equals(gift.getAsJsonObject().get("name").getAsString())) crown = gift.getAsJsonObject().get("_id").getAsString();
        // Sends one Crown with a random requestId and an expectedTotal of 500, the sender's paid
        // credit.
        sender.call("POST", "gift/sendProfileGift", body("requestId", UUID.randomUUID(), "targetId", me(), "giftId", crown, "count", 1, "expectedTotal", 500));
        View content = host.findViewById(android.R.id.content);
        // The notice is found by its content description, which holds the sender's name and Grand
        // gift.
        await(() -> described(content, "Omar Grand · Grand gift") != null);
        assertTrue(((ImageView) described(content, "Omar Grand · Grand gift")).getDrawable() instanceof PackDrawable);
        // Tapping the notice removes it from the content.
        described(content, "Omar Grand · Grand gift").performClick();
        assertNull(described(content, "Omar Grand · Grand gift"));

        // A notice whose expiresAt lies one second in the past is never shown.
        GrandGiftNotices.receive(new JSONObject().put("id", "expired").put("expiresAt", System.currentTimeMillis() - 1000).put("senderName", "Late Sender"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(described(content, "Late Sender · Grand gift"));
    }
}
