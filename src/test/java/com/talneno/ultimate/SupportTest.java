/*
 * Drives Help & support from the Account tab under Robolectric. It signs in, opens the support
 * center and writes a request that is refused for length. It abandons the form, then finds the
 * message restored in a new form, sends it and opens it from the refreshed list. It then rewrites
 * the saved draft directly to mark a send as unconfirmed, so the next form offers a check that
 * resends it. Each screen is built by hand from the intent that the previous screen recorded.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talneno.ultimate.account.SupportCenterActivity;
import com.talneno.ultimate.account.SupportDraftStore;
import com.talneno.ultimate.activity.ComplainDetailsActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Help & support as the Account tab opens it: requests written, sent, listed and shown. */
public class SupportTest extends RoomlyTest {
    /**
     * The hint locates the form's message field for typing, and the toast text is how each
     * successful send below is detected.
     */
    private static final String MESSAGE_HINT = "At least 10 characters", RECEIVED = "Request received. Follow the reply in support.";

    private static CreateComplainActivity newRequest(SupportCenterActivity support) {
        click(support, "New support request");
        // The tap records an intent rather than starting anything, so the form is built from it
        // with a full lifecycle and shows whatever it restores on open.
        Intent form = shadowOf(support).getNextStartedActivity();
        return Robolectric.buildActivity(CreateComplainActivity.class, form).setup().get();
    }

    /** Refreshes the list, waits for the request whose message is shown, and opens it. */
    private static Activity openRequest(SupportCenterActivity support, String message) {
        click(support, "Refresh requests");
        // Refreshing and waiting lets a request sent moments ago appear. The click below goes to
        // the grandparent of the message text.
        await(() -> find(support, message) != null);
        ((View) find(support, message).getParent().getParent()).performClick();
        Intent detail = shadowOf(support).getNextStartedActivity();
        // Confirms that the row targets the details screen before building it, so a wrong target
        // fails here rather than in a later wait.
        assertEquals(ComplainDetailsActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(ComplainDetailsActivity.class, detail).setup().get();
    }

    @Test
    public void aRestoredDraftIsSentListedAndShownAndAPendingOneCheckedAndResent() throws Exception {
        // The user id keys the draft store opened further down, so it is read from the session
        // that this sign-in created.
        String me = new SessionManager(SignInTest.signIn("+963 955 109 008")).getUser().getId();
        Activity home = home(R.id.miProfile);
        ((View) find(home, "Help & support").getParent().getParent()).performClick();
        SupportCenterActivity support = Robolectric.buildActivity(SupportCenterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // A new account shows the empty-list message, and waiting for it means the first load has
        // finished before the form is opened.
        await(() -> find(support, "No support requests yet.") != null);

        CreateComplainActivity form = newRequest(support);
        type(form, MESSAGE_HINT, "Too short");
        click(form, "Send request");
        // "Too short" has nine characters, so the form refuses it in place with a field error and
        // stays open.
        assertEquals("Enter at least 10 characters", String.valueOf(find(form, "Too short").getError()));
        type(form, MESSAGE_HINT, "Room audio drops every minute");
        // Closing without sending keeps the typed text, which the next form must show again.
        form.finish();

        CreateComplainActivity reopened = newRequest(support);
        assertNotNull(find(reopened, "Room audio drops every minute"));
        click(reopened, "Send request");
        // A successful send both toasts and finishes the form; the wait requires both.
        await(() -> RECEIVED.equals(ShadowToast.getTextOfLatestToast()) && reopened.isFinishing());
        Activity detail = openRequest(support, "Room audio drops every minute");
        await(() -> find(detail, "Response updated") != null);
        assertNotNull(find(detail, "Your request is waiting for review."));

        // A send the app could not confirm (it stopped mid-send) waits on the device for a check.
        SupportDraftStore store = new SupportDraftStore(support, me, "general");
        // The draft left after the successful send is reused as the base for a fake unconfirmed
        // send.
        SupportDraftStore.Draft pending = store.read();
        // Message and submitted text are made equal and pending is set, which is the state a send
        // that stopped midway leaves on the device.
        pending.message = pending.submittedText = "My balance did not update after recharging";
        pending.pending = true;
        store.save(pending);
        // Clearing toasts makes the next wait depend on this resend and not on the earlier toast,
        // which has the same text.
        ShadowToast.reset();
        CreateComplainActivity check = newRequest(support);
        // With the pending flag set, the form asks for a check before the text can be edited.
        assertNotNull(find(check, "A previous submission needs confirmation before editing."));
        click(check, "Check previous request");
        await(() -> RECEIVED.equals(ShadowToast.getTextOfLatestToast()) && check.isFinishing());
        // Finding the rewritten message in the list shows that the check resent it.
        openRequest(support, "My balance did not update after recharging");
    }
}
