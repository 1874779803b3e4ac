/*
 * Base class for the Robolectric tests. Before each test it starts StubServer, signs Firebase out
 * and empties the preferences file named by SessionManager.PREFERENCES, so each test begins with
 * no stored session. Tests then open screens with home, drive them through the visible text or
 * hint they show with find, click and type, and poll with await. await idles the main looper
 * between checks so that callbacks posted by background work get to run. smsCode reads the
 * one-time code back from the Robolectric log.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.talneno.ultimate.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the server stand-in, signed out, and finds views by their text. */
@RunWith(RobolectricTestRunner.class)
public abstract class RoomlyTest {
    /**
     * Runs before each test of every subclass; commit writes the emptied preferences
     * synchronously, so the first screen built afterwards reads no session.
     */
    @Before
    public void startServerSignedOut() throws Exception {
        StubServer.start();
        FirebaseAuth.getInstance().signOut();
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREFERENCES, 0).edit().clear().commit();
    }

    /** Opens home, as the launcher leaves a signed-in user there, on the given tab of its navigation. */
    public static MainActivity home(int tab) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the tab is selected.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(tab);
        // Idling runs whatever the tab change posted to the main looper before the caller looks
        // for views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time because background threads, such as network calls, can
        // make the condition true without any looper time passing.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling before each check lets callbacks from background work run, and the condition
            // is always checked once more before a timeout is raised.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // The short sleep gives background threads time between polls; an interrupt fails the
            // test instead of being swallowed.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The visible text view whose text or hint equals the given one, or null. */
    public static <T extends TextView> T find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order where the first match wins. A view that is not VISIBLE
     * hides its whole subtree. Text and hint must match exactly. A missing hint becomes the string
     * "null" through String.valueOf. The cast to T is unchecked, so a caller expecting an EditText
     * gets a ClassCastException if the match is some other TextView.
     */
    @SuppressWarnings("unchecked")
    public static <T extends TextView> T find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) return (T) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fails with the searched text when nothing visible shows it; performClick runs the listener
     * at once, but not the work that listener posts.
     */
    public static void click(Activity activity, String text) {
        TextView view = find(activity, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /**
     * Unlike find, this ignores visibility and returns the first CheckBox in depth-first order;
     * tests use it for the single consent box on a screen or dialog.
     */
    public static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The field is found by its hint or by its current text, so a field that already holds a value
     * can also be found by that value.
     */
    public static void type(Activity activity, String hint, String value) {
        EditText field = find(activity, hint);
        assertNotNull("no field " + hint, field);
        field.setText(value);
    }

    /** The last code the auth stand-in "sent", from its log. */
    public static String smsCode() {
        // Takes the newest entry under the FirebaseAuth tag and keeps what follows the last ": "
        // in its message, because the greedy .* runs to the final separator; returns null when no
        // entry has that tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.replaceAll(".*: ", "");
    }
}
