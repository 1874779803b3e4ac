/*
 * Walks the Account tab's money and progress screens under Robolectric. Each test signs in its own
 * phone number and sets account state through Peer.backoffice. It then moves between screens by
 * tapping visible text and waiting for expected labels. The helpers search a window's view tree
 * for visible text and tap the nearest clickable ancestor. They also build the activity whose
 * intent a tap recorded and read the latest dialog after draining the main looper. Direct API
 * calls run through one background thread and block the test until they return.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.UsdtDepositActivity;
import com.talneno.ultimate.profile.activity.WebActivity;
import com.talneno.ultimate.profile.fragment.MyIncomeActivity;
import com.talneno.ultimate.profile.fragment.MyWalletActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.SocialClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.UUID;
import java.util.function.Predicate;

/** Wallet, earnings, history, host goals, VIP, levels, missions, agency, USDT deposits and the store, from the Account tab. */
public class WalletTest extends RoomlyTest {
    /**
     * A single thread runs every direct API call, so such calls never overlap and finish in the
     * order they were submitted.
     */
    private static final java.util.concurrent.ExecutorService CALLS = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Signs phone in and opens the Account tab. */
    private static BaseActivity account(String phone) {
        // Signing in first lets home open the Account tab for that user.
        SignInTest.signIn(phone);
        return home(R.id.miProfile);
    }

    private static String me() {
        // Reads from the application context's session, so the id is that of the last sign-in
        // whichever activity is open.
        return new SessionManager(RuntimeEnvironment.getApplication()).getUser().getId();
    }

    /** The visible text view of a window whose text passes the test, or null. */
    static TextView text(View view, Predicate<String> test) {
        // An invisible view hides its whole subtree, so the search stops at it. Visible children
        // are searched depth-first and the first match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && test.test(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    static TextView waitFor(Activity activity, Predicate<String> test) {
        // await only reports that the condition held, so the search runs once more to return the
        // matching view itself.
        await(() -> text(activity.getWindow().getDecorView(), test) != null);
        return text(activity.getWindow().getDecorView(), test);
    }

    /** Taps the view (a row, a button) that shows label, or else a text starting with it. */
    static void tap(View root, String label) {
        // An exact match is preferred over a prefix. For example, "My earnings" taps the row "My
        // earnings: 100 diamonds" only when no text equals the label.
        View view = text(root, label::equals);
        if (view == null) view = text(root, value -> value.startsWith(label));
        assertNotNull("nothing shows " + label, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbs from the text to the nearest ancestor with a click listener, so a
        // label inside a row taps the whole row.
        view.performClick();
    }

    /** Taps label on from and opens the screen that the tap started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, String label) {
        tap(from.getWindow().getDecorView(), label);
        // getNextStartedActivity removes the intent it returns, so each tap's screen is opened
        // once. An older intent still queued would be returned before this tap's intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(label + " started nothing", started);
        try {
            // The class comes from the intent's component, so T is only a cast; a T that does not
            // match fails where the caller uses the result.
            return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs an API call as the signed-in user, off the main thread as the app's client requires. */
    private static <T> retrofit2.Response<T> execute(retrofit2.Call<T> call) throws Exception {
        // get() blocks the test thread until the call returns, and it rethrows a failure wrapped
        // in ExecutionException.
        return CALLS.submit(call::execute).get();
    }

    /** Opens a collapsed group of the Account tab unless row already shows. */
    private static void expand(Activity host, String group, String row) {
        // The group is tapped only when the row is not visible, so a group that is already open is
        // left as it is.
        if (text(host.getWindow().getDecorView(), row::equals) == null) tap(host.getWindow().getDecorView(), group);
    }

    private static View dialog() {
        // Idling the main looper first lets a dialog that a posted task shows appear before the
        // latest dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    private static EditText field(View root) {
        // Unlike text, this search ignores visibility and returns the first EditText found
        // depth-first.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject body(Object... values) {
        // Keys and values alternate, as in body("userId", id, "paid", 100).
        return SocialClient.body(values);
    }

    @Test
    public void walletShowsTheCachedPointsThenTheServers() {
        SignInTest.signIn("+963 955 107 001");
        // 100 paid plus 20 promotional gives the 120 that the Account tab must show before the
        // stale copy is written.
        Peer.backoffice("credit", body("userId", me(), "paid", 100, "promotional", 20).toString());
        BaseActivity host = home(R.id.miProfile);
        waitFor(host, "120 points"::equals);
        // A stale copy of the account, as a later start would find it.
        SessionManager session = new SessionManager(host);
        UserRoot.User cached = session.getUser();
        // Seven differs from the server's 120, so seeing it proves that the wallet first draws
        // from the session.
        cached.setDiamond(7);
        session.saveUser(cached);
        tap(host.getWindow().getDecorView(), "My wallet");
        // Only create runs here, so the check below sees what the wallet drew before it is started
        // and resumed.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(host).getNextStartedActivity()).create();
        assertNotNull(text(wallet.get().getWindow().getDecorView(), "7"::equals));
        // Starting and resuming leads to the server's 120 replacing the cached 7, as the waits
        // below show.
        wallet.start().resume().visible();
        waitFor(wallet.get(), "Balance updated · Tap to refresh"::equals);
        assertNotNull(text(wallet.get().getWindow().getDecorView(), "120"::equals));
        tap(wallet.get().getWindow().getDecorView(), "How points and diamonds work");
        assertNotNull(text(wallet.get().getWindow().getDecorView(), "US$1 = 40 points · 100 diamonds"::equals));
    }

    @Test
    public void earningsConvertIntoPointsAtTheCurrentRate() {
        BaseActivity host = account("+963 955 107 002");
        Peer.backoffice("credit", body("userId", me(), "earnings", 100).toString());
        // Waits until the session holds settings before the wallet and converter are opened.
        await(() -> new SessionManager(host).getSetting() != null);
        Activity wallet = open(host, "My wallet");
        waitFor(wallet, "My earnings: 100 diamonds"::equals);
        MyIncomeActivity income = open(wallet, "My earnings");
        TextView convert = waitFor(income, "Convert diamonds to points"::equals);
        // The first click waits until the button is enabled.
        await(convert::isEnabled);

        convert.performClick();
        // 101 exceeds the 100 diamonds credited above, so the entry dialog shows a field error
        // instead of a confirmation.
        field(dialog()).setText("101");
        AlertDialog enter = (AlertDialog) ShadowDialog.getLatestDialog();
        enter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter diamonds within your available balance", String.valueOf(field(dialog()).getError()));
        field(dialog()).setText("50");
        enter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At 2.5 diamonds per point, 50 diamonds give 50 / 2.5 = 20 points, and the confirmation
        // states this before anything converts.
        assertNotNull(text(dialog(), "50 diamonds → 20 points. The conversion cannot be reversed."::equals));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 − 50 leaves 50 earned diamonds.
        waitFor(income, "50 diamonds"::equals);
        waitFor(income, "Balance updated · Refresh"::equals);
        // The session's diamond field holds the points balance, so it reads the 20 points just
        // received.
        assertEquals(20, new SessionManager(income).getUser().getDiamond(), 0);

        try {
            // Raising the rate to 5 on the server after the screen loaded makes the next
            // confirmation carry an expected rate that no longer holds.
            Peer.backoffice("rates", body("rCoinForDiamond", 5).toString());
            await(convert::isEnabled);
            convert.performClick();
            field(dialog()).setText("10");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            dialog();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The stale rate is refused, and the screen reports the change instead of converting.
            await(() -> "The conversion rate changed. Review the updated rate before confirming again.".equals(ShadowToast.getTextOfLatestToast()));
            // No pending conversion entry is kept under this user's key after the refusal.
            assertFalse(income.getSharedPreferences("roomly-account-pending", 0).contains(me() + ":conversion"));
            assertEquals("Convert diamonds to points", convert.getText().toString());
            // getRCoin still reads 50 earned diamonds, so the refused attempt took nothing.
            assertEquals(50, new SessionManager(income).getUser().getRCoin(), 0);
            await(convert::isEnabled);
            convert.performClick();
            field(dialog()).setText("10");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After the reload the new rate applies: 10 / 5 = 2 points.
            assertNotNull(text(dialog(), "10 diamonds → 2 points. The conversion cannot be reversed."::equals));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // 50 − 10 leaves 40.
            waitFor(income, "40 diamonds"::equals);
        } finally {
            // Puts the rate back to 2.5 even when an assertion above failed.
            Peer.backoffice("rates", body("rCoinForDiamond", 2.5).toString());
        }
    }

    @Test
    public void historyTotalsTheWeekAndListsTheConversion() throws Exception {
        BaseActivity host = account("+963 955 107 004");
        Peer.backoffice("credit", body("userId", me(), "earnings", 100).toString());
        // Converts 50 of the 100 earned diamonds straight through the API at the expected rate of
        // 2.5. That gives 20 points in and 50 diamonds out for the history totals below. The
        // string "history" serves as request id and as the second argument.
        assertTrue(execute(RetrofitBuilder.create().convertEarnings(body("rCoin", 50, "expectedRate", 2.5, "requestId", "history"), "history")).body().isStatus());
        Activity wallet = open(host, "My wallet");
        Activity record = open(wallet, "Transaction history");
        waitFor(record, "Points\nIn 20 · Out 0"::equals);
        assertNotNull(text(record.getWindow().getDecorView(), "Diamonds\nIn 100 diamonds · Out 50 diamonds"::equals));

        // The end-date control is found by prefix because its date changes from day to day.
        TextView to = text(record.getWindow().getDecorView(), value -> value.startsWith("To: "));
        String range = to.getText().toString();
        to.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar before = java.util.Calendar.getInstance();
        // An end date ten days back falls before the start date.
        before.add(java.util.Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(before.get(java.util.Calendar.YEAR), before.get(java.util.Calendar.MONTH), before.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the dialog button posted, so the toast exists when it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("The start date must be before the end date.", ShadowToast.getTextOfLatestToast());
        // The refused date leaves the range text unchanged.
        assertEquals(range, to.getText().toString());

        Activity points = open(record, "Points");
        // The points list shows the conversion made above as +20.
        waitFor(points, "Balance conversion  ·  +20 ◆"::equals);
    }

    @Test
    public void hostGoalsShowEachPeriodAndARevokedHostGetsTheHostsOnlyNote() {
        SignInTest.signIn("+963 955 107 005");
        // Approval as host and 45 hosting minutes give the goal screen data to show, which appears
        // as 45 of 120 minutes.
        Peer.backoffice("host", body("userId", me(), "approved", true).toString());
        Peer.backoffice("presence", body("userId", me(), "minutes", 45, "hosting", true).toString());
        BaseActivity host = home(R.id.miProfile);
        waitFor(host, "Work center"::equals);
        expand(host, "Work center", "My goals & performance");
        Activity goals = open(host, "My goals & performance");
        waitFor(goals, "Today's goal"::equals);
        assertNotNull(text(goals.getWindow().getDecorView(), "This week's goal"::equals));
        assertNotNull(text(goals.getWindow().getDecorView(), "This month's goal"::equals));
        assertNotNull(text(goals.getWindow().getDecorView(), "Hosting: 45 of 120 minutes"::equals));

        // Host status is revoked on the server, and after the refresh the same screen replaces its
        // goal cards with the hosts-only note.
        Peer.backoffice("host", body("userId", me(), "approved", false).toString());
        tap(goals.getWindow().getDecorView(), "Refresh progress");
        waitFor(goals, "This page is available to eligible hosts only."::equals);
        assertNull(text(goals.getWindow().getDecorView(), "Today's goal"::equals));
    }

    @Test
    public void vipShowsTheTierAndPreviewsAnother() {
        SignInTest.signIn("+963 955 107 006");
        // 350 paid points this month places the account in VIP 2, 250 short of VIP 3's 600 (350 +
        // 250 = 600).
        Peer.backoffice("credit", body("userId", me(), "paid", 350).toString());
        BaseActivity host = home(R.id.miProfile);
        expand(host, "Appearance & VIP", "VIP membership");
        Activity vip = open(host, "VIP membership");
        waitFor(vip, "Your current membership: VIP 2"::equals);
        assertNotNull(text(vip.getWindow().getDecorView(), "350 qualifying recharge and admin-credit points this month"::equals));
        assertNotNull(text(vip.getWindow().getDecorView(), "250 points to VIP 3"::equals));
        assertNotNull(text(vip.getWindow().getDecorView(), "VIP 2 · Silver"::equals));
        // Next tier previews VIP 3 while the current membership stays VIP 2.
        tap(vip.getWindow().getDecorView(), "Next tier");
        assertNotNull(text(vip.getWindow().getDecorView(), "VIP 3 · Gold"::equals));
        assertNotNull(text(vip.getWindow().getDecorView(), "TIER PREVIEW"::equals));
        assertNotNull(text(vip.getWindow().getDecorView(), "600 qualifying points / month"::equals));
    }

    @Test
    public void levelShowsTheLadderAndOpensTheBackpackOnEntrances() {
        BaseActivity host = account("+963 955 107 007");
        expand(host, "Appearance & VIP", "My level");
        Activity level = open(host, "My level");
        waitFor(level, "Level 1 · Current"::equals);
        assertNotNull(text(level.getWindow().getDecorView(), "Level 5"::equals));
        assertNotNull(text(level.getWindow().getDecorView(), "Next level after your total exceeds 1,000 spent points."::equals));
        tap(level.getWindow().getDecorView(), "Choose in my backpack");
        Intent backpack = shadowOf(level).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), backpack.getComponent().getClassName());
        // The backpack is asked to open on the tab named by the "svga" extra.
        assertEquals("svga", backpack.getStringExtra("tab"));
    }

    @Test
    public void aClaimedMissionRaisesThePointsOnceAndAClaimElsewhereReloads() {
        BaseActivity host = account("+963 955 107 008");
        // Forty presence minutes make a mission's reward claimable.
        Peer.backoffice("presence", body("userId", me(), "minutes", 40).toString());
        // Two copies of the missions screen load the same claimable state, so the second copy
        // still shows the button after the first claim.
        Activity here = open(host, "My missions & rewards"), elsewhere = open(host, "My missions & rewards");
        waitFor(here, "Claim reward"::equals);
        waitFor(elsewhere, "Claim reward"::equals);
        tap(here.getWindow().getDecorView(), "Claim reward");
        waitFor(here, "Reward received ✓"::equals);
        assertNotNull(text(here.getWindow().getDecorView(), "5"::equals));
        // Claiming on the stale copy ends in the same received state with 5 points, not 10, so the
        // reward counts once.
        tap(elsewhere.getWindow().getDecorView(), "Claim reward");
        waitFor(elsewhere, "Reward received ✓"::equals);
        assertNotNull(text(elsewhere.getWindow().getDecorView(), "5"::equals));
    }

    @Test
    public void agencyOwnersManageTheirTeamAndHostsJoinCancelAndLeave() throws Exception {
        // The owner: the Work center's agency dashboard opens the portal.
        SignInTest.signIn("+963 955 107 009");
        String owner = me();
        // The event starts 86,400 seconds (one day) ahead and is attached to the new agency, which
        // lets Discover feature it later.
        JsonObject event = body("title", "Open audition", "startsAt", Instant.now().plusSeconds(86_400).toString());
        JsonObject opening = body("ownerId", owner, "name", "Cedar Stars", "symbol", "✦");
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        events.add(event);
        opening.add("events", events);
        // The created agency's code is what the host types into the join sheet below.
        JsonObject agency = Peer.backoffice("agencies", opening.toString()).getAsJsonObject("agency");
        BaseActivity host = home(R.id.miProfile);
        waitFor(host, "Work center"::equals);
        expand(host, "Work center", "My agency & benefits");
        Activity dashboard = open(host, "My agency & benefits");
        waitFor(dashboard, "The agency I manage"::equals);
        WebActivity portal = open(dashboard, "Manage my team");
        // The portal opens in a WebActivity, and the check reads the URL that its web view last
        // loaded.
        assertEquals("https://app.example/portal/agency?lang=", shadowOf((android.webkit.WebView) webView(portal.getWindow().getDecorView())).getLastLoadedUrl());

        // A host finds the team by its code, asks to join, cancels, joins again, is approved and leaves.
        FirebaseAuth.getInstance().signOut();
        // Clearing the session preferences after signing out keeps the owner's cached account out
        // of the host's sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREFERENCES, 0).edit().clear().commit();
        SignInTest.signIn("+963 955 107 010");
        Peer.backoffice("host", body("userId", me(), "approved", true).toString());
        host = home(R.id.miProfile);
        waitFor(host, "Work center"::equals);
        expand(host, "Work center", "My agency & benefits");
        tap(host.getWindow().getDecorView(), "My agency & benefits");
        // The controller is kept so that pause and resume can be driven after the server-side
        // approval.
        ActivityController<AgencyCenterActivity> team = Robolectric.buildActivity(AgencyCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Activity center = team.get();
        waitFor(center, "Join a team by its code"::equals);
        tap(center.getWindow().getDecorView(), "Join a team by its code");
        // The malformed code is refused with a field error at once, before any search.
        field(dialog()).setText("10a01");
        tap(dialog(), "Find agency");
        assertEquals("Enter a valid agency code", String.valueOf(field(dialog()).getError()));
        join(agency.get("code").getAsString());
        waitFor(center, "Cancel request"::equals);
        tap(center.getWindow().getDecorView(), "Cancel request");
        waitFor(center, "Join a team by its code"::equals);
        tap(center.getWindow().getDecorView(), "Join a team by its code");
        join(agency.get("code").getAsString());
        waitFor(center, "Cancel request"::equals);
        // The pending join's id is read from the API because the approval below must name it.
        String request = execute(RetrofitBuilder.create().socialGet("social/myAgency")).body().getAsJsonObject("pendingJoin").get("_id").getAsString();
        Peer.backoffice("agencyJoins", body("id", request, "approved", true).toString());
        // Pausing and resuming makes the center load again, after which it shows the approved
        // membership.
        team.pause().resume();
        waitFor(center, "You are part of Cedar Stars"::equals);

        // Its public page, from the event Discover features, lists the new host.
        BaseActivity discover = home(R.id.miDiscover);
        // Discover features the event created with the agency, and tapping it opens the agency's
        // public page.
        waitFor(discover, "Featured event · Open audition\n✦ Cedar Stars"::equals).performClick();
        Activity page = Robolectric.buildActivity(AgencyCenterActivity.class, shadowOf(discover).getNextStartedActivity()).setup().get();
        waitFor(page, "✦  Cedar Stars"::equals);
        // The host's own name on the page shows that the approval added them to the team.
        assertNotNull(text(page.getWindow().getDecorView(), new SessionManager(page).getUser().getName()::equals));

        // The member center built earlier is still live, so the host leaves from there after the
        // public page is checked.
        tap(center.getWindow().getDecorView(), "Leave this agency");
        tap(dialog(), "Leave agency");
        waitFor(center, "Join a team by its code"::equals);
    }

    /** In the open join sheet: looks the code up and sends the request. */
    private static void join(String code) {
        field(dialog()).setText(code);
        tap(dialog(), "Find agency");
        // The send button appears only after the lookup, so the wait comes before the tap.
        await(() -> text(dialog(), "Send joining request"::equals) != null);
        tap(dialog(), "Send joining request");
    }

    private static View webView(View view) {
        // Returns the first WebView found depth-first, visible or not.
        if (view instanceof android.webkit.WebView) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** UsdtDepositActivity has no opener in the app: started with the extras it reads. */
    @Test
    public void usdtDepositRefusesAShortHashAndSendsAFullOne() {
        BaseActivity host = account("+963 955 107 011");
        // The screen shows the deposit address from the session's settings, so it waits until they
        // load.
        await(() -> new SessionManager(host).getSetting() != null);
        Intent deposit = new Intent(host, UsdtDepositActivity.class).putExtra("planLabel", "500 points · $12.50")
                .putExtra("diamonds", 500).putExtra("dollar", 12.5);
        UsdtDepositActivity screen = Robolectric.buildActivity(UsdtDepositActivity.class, deposit).setup().get();
        assertEquals(new SessionManager(host).getSetting().getUsdtDepositAddress(), screen.<TextView>findViewById(R.id.tvDepositAddress).getText().toString());
        // A 5-character hash is refused with a toast, and the screen stays open.
        screen.<EditText>findViewById(R.id.etTxHash).setText("0xabc");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter the full transaction hash", ShadowToast.getTextOfLatestToast());
        // Each UUID without dashes has 32 hex digits, so two give 64, and with "0x" the hash is 66
        // characters.
        screen.<EditText>findViewById(R.id.etTxHash).setText("0x" + (UUID.randomUUID() + "" + UUID.randomUUID()).replace("-", ""));
        screen.findViewById(R.id.btnSubmit).performClick();
        await(screen::isFinishing);
        assertEquals("Deposit submitted. It will be credited once it is confirmed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsPackagesOpenTheIssuedStoreLink() {
        BaseActivity host = account("+963 955 107 012");
        Activity wallet = open(host, "My wallet");
        while (shadowOf(wallet).getNextStartedActivity() != null) continue;
        // The loop above drains the intents the wallet started on opening, so the next one read
        // comes from this tap.
        tap(wallet.getWindow().getDecorView(), "Points packages");
        // The link arrives asynchronously, so the test polls with peek, which leaves the intent
        // queued for the read below.
        await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent store = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The issued link must carry a 64-hex-digit code in its fragment, and the data string
        // itself is the failure message.
        assertTrue(store.getDataString(), store.getDataString().matches("https://store-backend\\.example/store/#code=[0-9a-f]{64}"));
    }
}
