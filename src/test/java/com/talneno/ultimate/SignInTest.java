/*
 * Signs users in the way the launcher does. The splash starts PhoneLoginActivity for a result, and
 * the test builds that screen from the splash's request. It types a phone number, ticks the
 * consent box, asks for a code, reads the code through smsCode and confirms it. The splash moves
 * on only after the test hands the login's RESULT_OK back through receiveResult with the stored
 * request. Other test classes call signIn to get a signed-in session. The tests cover a new user,
 * a refused number with a wrong code, and a returning user who skips sign-in.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.activity.SplashActivity;
import com.talneno.ultimate.social.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends RoomlyTest {
    /**
     * find locates the fields by these hints; the code field showing up also marks that a code was
     * sent.
     */
    private static final String PHONE_HINT = "+963…", CODE_HINT = "6-digit code";
    /** The splash's request for the sign-in screen, to hand its result back. */
    private static Intent request;

    /** Opens the launcher as a signed-out user and returns the sign-in screen it starts, SMS checked. */
    private static PhoneLoginActivity openSignIn(SplashActivity splash) {
        // getNextStartedActivityForResult removes the request from the queue and fails with a
        // NullPointerException if the splash started nothing for a result.
        request = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PhoneLoginActivity.class.getName(), request.getComponent().getClassName());
        // The login is built from a copy, so the stored request stays as the splash sent it.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, new Intent(request)).setup().get();
        // The form is used only after the screen reports SMS as available.
        await(() -> find(login, "SMS is available") != null);
        return login;
    }

    private static void sendCode(PhoneLoginActivity login, String phone) {
        type(login, PHONE_HINT, phone);
        checkBox(login.getWindow().getDecorView()).setChecked(true);
        click(login, "Send SMS code");
        // The code field appears only once the send has succeeded.
        await(() -> find(login, CODE_HINT) != null);
    }

    /** Signs a new user in from the launcher and returns the splash once home has opened. */
    static SplashActivity signIn(String phone) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PhoneLoginActivity login = openSignIn(splash);
        sendCode(login, phone);
        type(login, CODE_HINT, smsCode());
        click(login, "Confirm code");
        // On success the login finishes itself, and its result code must be RESULT_OK.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        // peek leaves the home Intent in the queue, so callers can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null
                && MainActivity.class.getName().equals(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName()));
        return splash;
    }

    @Test
    public void newUserSignsInByPhoneAndLandsHome() {
        SplashActivity splash = signIn("+963 912 345 001");
        assertTrue(splash.isFinishing());
        assertNotNull(new SessionManager(splash).getUser().getId());
        // The user id is expected to be 24 lowercase hexadecimal characters.
        assertTrue(new SessionManager(splash).getUser().getId().matches("[0-9a-f]{24}"));
    }

    @Test
    public void wrongCodeStaysAndNumberWithoutCountryCodeIsRefused() {
        PhoneLoginActivity login = openSignIn(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A number without a leading + is refused before any code is sent, so the error shows and
        // smsCode stays null.
        type(login, PHONE_HINT, "0912345002");
        checkBox(login.getWindow().getDecorView()).setChecked(true);
        click(login, "Send SMS code");
        assertNotNull(find(login, "Include the country code, for example +963…"));
        assertNull(smsCode());

        sendCode(login, "+963912345002");
        // Picks whichever of the two codes differs from the one sent, so the code entered is
        // always wrong.
        type(login, CODE_HINT, smsCode().equals("000000") ? "111111" : "000000");
        click(login, "Confirm code");
        await(() -> find(login, "Invalid or expired code. Try again.") != null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        String id = new SessionManager(signIn("+963912345003")).getUser().getId();
        // A second splash finds the stored session and goes straight to home without requesting
        // sign-in.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, new SessionManager(again).getUser().getId());
    }
}
