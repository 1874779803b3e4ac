/*
 * Tests the settings reached from the profile tab of home by checking what each row starts. tap
 * reads the Intent a row started without launching it, and open builds the named Activity from
 * that Intent. Each test first signs a fresh phone number in through SignInTest.signIn so that
 * screens see a logged-in session. The tests then walk the rows, language, update checks,
 * sign-out, blocked accounts, diagnostics and consent. dialog finds a shown AlertDialog by
 * unwrapping its context back to the owning activity, so dialogs from other screens in the same
 * test are not confused with it.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talneno.ultimate.account.AccountControlsActivity;
import com.talneno.ultimate.account.DiagnosticsPreferences;
import com.talneno.ultimate.activity.ComplainListActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.activity.SplashActivity;
import com.talneno.ultimate.language.SelectLanguageActivity;
import com.talneno.ultimate.profile.activity.SettingActivity;
import com.talneno.ultimate.profile.activity.WebActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

/** Settings as the Account tab opens them: their rows and switches, language, updates, sign-out and the privacy page. */
public class SettingsTest extends RoomlyTest {

    /** Taps the row titled title and returns the screen it asked for. */
    static Intent tap(Activity screen, String title) {
        // The title's TextView sits two levels below the clickable row, so the click goes to its
        // grandparent. getNextStartedActivity removes the Intent it returns from the queue, so a
        // later tap reads its own start; the result is null if the row started nothing.
        TextView view = find(screen, title);
        assertNotNull("no row " + title, view);
        ((View) view.getParent().getParent()).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the row and opens the screen it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity screen, String title) {
        // Builds whichever class the row's Intent names and passes the Intent on, so extras such
        // as section reach the new screen; a row that starts nothing fails here with a
        // NullPointerException.
        Intent next = tap(screen, title);
        try {
            // The cast to Class<T> is unchecked, so the caller's expected type is only enforced
            // when the result is assigned.
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens home on the profile tab and taps the row titled row there, so the title must be given
     * in the current language, as the Arabic test does.
     */
    private static SettingActivity settings(String row) {
        return open(home(R.id.miProfile), row);
    }

    /** The dialog shown over owner that holds text, or null. */
    private static AlertDialog dialog(Activity owner, String text) {
        // Only dialogs that are still showing, owned by owner and holding the text qualify; the
        // first such dialog is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != owner) context = ((ContextWrapper) context).getBaseContext();
            // The cast assumes a matching dialog is an appcompat AlertDialog; any other Dialog
            // type holding the text would throw a ClassCastException.
            if (context == owner && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) return (AlertDialog) dialog;
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView, so its shadow can report the URL the web screen
     * loaded.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Unlike find, this ignores visibility and hints and matches shown text only, so a dialog's
     * title or message counts.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Checks each settings row's target class and extras without launching it, then opens the
     * account, About and web screens, and finally toggles both switches.
     */
    @Test
    public void eachRowOpensItsScreenAndBothSwitchesStoreTheirValue() {
        // The SessionManager built over the splash reads the same stored session that the settings
        // switches write.
        SessionManager session = new SessionManager(SignInTest.signIn("+963 955 109 001"));
        // Notification permission is granted before settings open; the notification switch is
        // asserted checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingActivity settings = settings("Account settings");
        // Both account rows start AccountControlsActivity; the section extra selects the page,
        // here account and later privacy and legal.
        Intent account = tap(settings, "Account information");
        assertEquals(AccountControlsActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("account", account.getStringExtra("section"));
        assertEquals("privacy", tap(settings, "Privacy & safety").getStringExtra("section"));
        assertEquals(SelectLanguageActivity.class.getName(), tap(settings, "Language").getComponent().getClassName());
        assertEquals(CreateComplainActivity.class.getName(), tap(settings, "Contact support").getComponent().getClassName());
        assertEquals(ComplainListActivity.class.getName(), tap(settings, "My support requests").getComponent().getClassName());
        Intent terms = tap(settings, "Terms of service");
        assertEquals("legal", terms.getStringExtra("section"));
        assertEquals("terms", terms.getStringExtra("legal"));

        // The account page, and its deletion request through support.
        AccountControlsActivity page = Robolectric.buildActivity(AccountControlsActivity.class, account).setup().get();
        // The phone number typed with spaces is expected back without them, and the name is
        // expected to end in its last four digits: 9001 for +963 955 109 001.
        assertNotNull(find(page, "User 9001"));
        assertNotNull(find(page, "+963955109001"));
        // Deletion is requested through support, so the tap's Intent carries accountDeletion true;
        // false is the default when the extra is absent.
        assertTrue(tap(page, "Delete my account").getBooleanExtra("accountDeletion", false));
        // About shows the version; its policies open in the web screen.
        AccountControlsActivity about = open(settings, "About Roomly");
        assertNotNull(find(about, "Version 1.1.60"));
        Intent privacyPolicy = tap(about, "Privacy policy");
        assertEquals(WebActivity.class.getName(), privacyPolicy.getComponent().getClassName());
        // The policy Intent is built as tapped, so the web screen receives whatever extras About
        // put in it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacyPolicy).setup().get();
        assertNotNull(find(web, "Privacy policy"));
        assertEquals("https://policies.example/privacy/", shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());

        SwitchCompat notifications = settings.findViewById(R.id.switchNotification);
        // Each click toggles the switch and the stored flag with it, which is read back through
        // the session from the sign-in.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(session.isNotificationOn());
        notifications.performClick();
        assertTrue(session.isNotificationOn());
        // Data saver is stored outside the session, under data_saver in the roomly_network
        // preferences, where false is the default when the key is absent.
        settings.findViewById(R.id.switchDataSaver).performClick();
        assertTrue(settings.getSharedPreferences("roomly_network", 0).getBoolean("data_saver", false));
    }

    /**
     * Choosing Arabic restarts at home with CLEAR_TASK; the next home built then titles its rows
     * in Arabic, so the row passed to settings must be the Arabic one.
     */
    @Test
    public void arabicShowsTheSettingsInArabic() {
        SignInTest.signIn("+963 955 109 002");
        SelectLanguageActivity language = open(settings("Account settings"), "Language");
        Intent restart = tap(language, "العربية");
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A nonzero result of the mask means CLEAR_TASK is set, whatever other flags accompany it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SettingActivity settings = settings("إعدادات الحساب");
        assertNotNull(find(settings, "الإعدادات"));
    }

    /**
     * Publishes a release numbered above the version About shows and expects the update dialog,
     * then publishes the same version and expects the up-to-date toast.
     */
    @Test
    public void checkForUpdatesOffersOnlyANewerRelease() {
        SignInTest.signIn("+963 955 109 003");
        // The apk payload is arbitrary bytes, base64-encoded as the release record carries it.
        String apk = Base64.getEncoder().encodeToString("roomly 1.1.61".getBytes());
        Peer.backoffice("release", "{\"version\":\"1.1.61\",\"versionCode\":202610043,\"apk\":\"" + apk + "\"}");
        SettingActivity settings = settings("Account settings");
        // A manual check is ignored while the automatic one of the opening runs, so tap until one runs.
        await(() -> {
            // The tap happens only while no dialog is up, so retries stop once the check has
            // answered.
            if (dialog(settings, "Update available") == null) tap(settings, "Check for updates");
            return dialog(settings, "Update available") != null;
        });
        // Dismissing with the negative button leaves no dialog showing before the second check.
        dialog(settings, "Update available").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // This matches the version About shows, so the check has nothing newer to offer.
        Peer.backoffice("release", "{\"version\":\"1.1.60\",\"versionCode\":202610042,\"apk\":\"" + apk + "\"}");
        await(() -> {
            // The test retaps only while no toast has appeared; once some toast exists it just
            // waits for the expected text.
            if (ShadowToast.getTextOfLatestToast() == null) tap(settings, "Check for updates");
            return "You have the latest version".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void signOutEmptiesTheSessionAndCancelKeepsIt() {
        SessionManager session = new SessionManager(SignInTest.signIn("+963 955 109 004"));
        SettingActivity settings = settings("Account settings");
        click(settings, "Sign out");
        // Cancel is the negative button, and both the stored session and the Firebase user must
        // survive it.
        dialog(settings, "Sign out?").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(session.getUser());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        click(settings, "Sign out");
        dialog(settings, "Sign out?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the sign-out posted before the started splash is read from the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The positive button clears both the stored session and Firebase's current user.
        assertNull(session.getUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Blocks 25 accounts and expects 20 rows on page one and 5 on page two. It then unblocks the
     * earliest account and expects the total to drop to 24, with 4 rows left on page two.
     */
    @Test
    public void blockedAccountsPageByTwentyAndUnblockRemovesOne() {
        SignInTest.signIn("+963 955 109 505");
        // Blocks made in turn through the app's own call (off the main thread, as its token needs), earliest first.
        String first = CompletableFuture.supplyAsync(() -> {
            // The blocks run inside supplyAsync because execute() is the synchronous call, which
            // the app's token handling needs off the main thread; join waits for all of them.
            String earliest = null;
            // i runs from 510 to 534, giving 25 distinct peers whose names end in 9510 to 9534.
            for (int i = 510; i < 535; i++) {
                JsonObject block = new JsonObject();
                block.addProperty("targetId", new Peer("+963955109" + i).id);
                block.addProperty("requestId", "block-" + i);
                block.addProperty("blocked", true);
                // Only the first target is kept, as the account to unblock later.
                if (earliest == null) earliest = block.get("targetId").getAsString();
                try { assertTrue(RetrofitBuilder.create().socialPost("social/block", block).execute().isSuccessful()); }
                catch (IOException e) { throw new AssertionError(e); }
            }
            return earliest;
        }).join();
        AccountControlsActivity privacy = open(settings("Account settings"), "Privacy & safety");
        Activity blocked = open(privacy, "Blocked accounts");
        // The list is looked up once by tag, and its child count is read again after each page
        // loads.
        ViewGroup list = blocked.getWindow().getDecorView().findViewWithTag("blocked-list");
        // The header holds both the total and the page number, so waiting for it waits for that
        // page's load.
        await(() -> find(blocked, "Blocked accounts: 25 · Page 1") != null);
        assertEquals(20, list.getChildCount());
        // Newest first: page one holds 9534 down to 9515, which is 20 rows, so 9514 starts page
        // two.
        assertNotNull(find(list, "User 9534"));
        assertNull(find(list, "User 9514"));
        click(blocked, "Next");
        await(() -> find(blocked, "Blocked accounts: 25 · Page 2") != null);
        // Page two holds the remaining 5 rows, 9514 down to 9510.
        assertEquals(5, list.getChildCount());
        assertNotNull(find(list, "User 9514"));

        // The unblock button is tagged with the target id, here that of 9510, the earliest, which
        // sits on the last page.
        list.findViewWithTag("unblock-" + first).performClick();
        // The latest dialog is the unblock confirmation, and the test submits it through its tag.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("safety-submit").performClick();
        // After the unblock the list returns to page one with a total of 24.
        await(() -> find(blocked, "Blocked accounts: 24 · Page 1") != null);
        click(blocked, "Next");
        await(() -> find(blocked, "Blocked accounts: 24 · Page 2") != null);
        // 24 rows split as 20 on page one and 4 on page two, and 9510 is no longer among them.
        assertEquals(4, list.getChildCount());
        assertNull(find(list, "User 9510"));
    }

    /**
     * Crash reports start off; switching them on stores the choice and enables Crashlytics
     * collection, and a newly opened diagnostics screen reads the switch back as checked.
     */
    @Test
    public void optionalDiagnosticsPersistAndTurnCollectionOn() {
        SignInTest.signIn("+963 955 109 006");
        AccountControlsActivity privacy = open(settings("Account settings"), "Privacy & safety");
        Activity diagnostics = open(privacy, "Optional diagnostics");
        // find matches the switch by its text, which works because SwitchCompat is a TextView.
        SwitchCompat crashes = find(diagnostics, "Crash reports");
        assertFalse(crashes.isChecked());
        crashes.performClick();
        assertTrue(DiagnosticsPreferences.crashes(diagnostics));
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        // Opening the screen again builds a new Activity, so its checked state has to come from
        // storage.
        Activity again = open(privacy, "Optional diagnostics");
        assertTrue(((SwitchCompat) find(again, "Crash reports")).isChecked());
    }

    @Test
    public void ageAndTermsConfirmRecordsConsentOnceTheBoxIsChecked() {
        SignInTest.signIn("+963 955 109 007");
        AccountControlsActivity privacy = open(settings("Account settings"), "Privacy & safety");
        tap(privacy, "Age & terms");
        // The consent dialog appears only after an asynchronous step, hence the wait before
        // reading it.
        await(() -> dialog(privacy, "Age & terms") != null);
        AlertDialog consent = dialog(privacy, "Age & terms");
        Button confirm = consent.getButton(DialogInterface.BUTTON_POSITIVE);
        // Confirm stays disabled until the checkbox is ticked.
        assertFalse(confirm.isEnabled());
        checkBox(consent.getWindow().getDecorView()).setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Saving completes asynchronously, and the toast reports when it has.
        await(() -> "Confirmation saved".equals(ShadowToast.getTextOfLatestToast()));

        // A second tap finds the consent already stored and answers with an informational toast.
        tap(privacy, "Age & terms");
        await(() -> "Your confirmation is saved. It does not verify your identity or age.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
