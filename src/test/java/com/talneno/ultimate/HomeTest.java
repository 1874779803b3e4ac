/*
 * Starts `MainActivity` the way sign-in hands over to it and checks the first start. On that start
 * the push token reaches the server, the consent and notification dialogs show, and Crashlytics
 * collection stays off. It also checks that an intent extra or the avatar switches the
 * `ViewPager2` page.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParser;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.notification.PushTokenSync;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;

/** Home as the launcher opens it: the signed-in start and the tab navigation. */
public class HomeTest extends RoomlyTest {

    /**
     * Only dialogs still showing count; `holds` searches each one's tree depth-first for a
     * `TextView` whose text is exactly equal.
     */
    private static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) return true;
        return false;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Asks the back-office route for the user's stored push tokens and returns their count; any
     * failure fails the test as an `AssertionError`.
     */
    private static int pushTokens(String userId) {
        try (InputStreamReader in = new InputStreamReader(new URL("https://app.example/api/backoffice/push-tokens?userId=" + userId).openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("tokens").size();
        } catch (Exception e) { throw new AssertionError(e); }
    }

    @Test
    public void firstStartAfterSignInUploadsTheTokenAsksConsentAndOffersNotifications() {
        // Each test is a new process for the app: no upload of an earlier test's home is under way.
        ReflectionHelpers.setStaticField(PushTokenSync.class, "busy", false);
        // The intent that signing in starts next is used to build `MainActivity`, so the start
        // path is the one that follows a sign-in.
        Intent home = shadowOf(SignInTest.signIn("+963 912 347 001")).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        String userId = new SessionManager(main).getUser().getId();
        // Exactly one uploaded token and the consent dialog must hold in the same check.
        await(() -> pushTokens(userId) == 1 && shown("Age & terms"));
        assertEquals(true, shown("Keep up with messages"));
        // Crash collection is still disabled at this point, with consent only asked.
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void messagesExtraOpensTheInboxAndTheAvatarTheAccount() {
        SignInTest.signIn("+963 912 347 002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("roomlyOpenMessages", true)).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewpagerMain);
        // Page 1 is the inbox, opened by the extra; the avatar then moves the pager to page 3, the
        // account.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.ivProfile).performClick();
        assertEquals(3, pager.getCurrentItem());
    }
}
