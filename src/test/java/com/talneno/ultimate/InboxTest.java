package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.chat.InboxNotifications;
import com.talneno.ultimate.chat.PrivateChatComposer;
import com.talneno.ultimate.chat.adapter.ChatUserAdapter;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot.ChatUserItem;
import com.talneno.ultimate.chat.viewmodel.MessageViewModel;
import com.talneno.ultimate.fragments.MessageFragment;
import com.talneno.ultimate.socket.MySocketManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Exercises the inbox tab against the server through the app's own classes. Helper users are
 * signed in one after another by signing out and wiping the session preferences, so whichever
 * `user` call ran last decides who is signed in. `send` credits 10 points per recipient and posts
 * each text through `PrivateChatComposer` in order, and the inbox is hosted with `home`. Because
 * loading uses debounces and animations, `until` moves the main looper's clock 200 ms per poll.
 * The tests cover paging, pull to refresh, a socket push, search, the pin limit and delete-all.
 */
public class InboxTest extends RoomlyTest {
    /** Signs the phone's user in (new or known) and returns its server id; the name is "User " + the last 4 digits. */
    private static String user(String phone) {
        // Without the sign-out and wiped preferences, the next sign-in could reuse the previous
        // helper user's session.
        FirebaseAuth.getInstance().signOut();
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREFERENCES, 0).edit().clear().commit();
        return new SessionManager(SignInTest.signIn(phone)).getUser().getId();
    }

    /** The signed-in user me, credited the points it takes, sends each of the others a text through the app's composer. */
    private static void send(String me, String... others) {
        // The credit covers 10 points per text, so three recipients get 30.
        Peer.backoffice("credit", "{\"userId\":\"" + me + "\",\"paid\":" + 10 * others.length + "}");
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).create();
        // One-element arrays let the lambdas read the current topic and bump the sent count across
        // loop iterations.
        String[] topic = {null};
        int[] sent = {0};
        PrivateChatComposer composer = new PrivateChatComposer(screen.get(), () -> topic[0], item -> { }, () -> sent[0]++);
        screen.start().resume();
        for (String other : others) {
            // The topic joins both ids with "_", smaller first, so either side computes the same
            // one: ids "a1" and "b2" give "a1_b2" whoever sends.
            topic[0] = me.compareTo(other) < 0 ? me + "_" + other : other + "_" + me;
            int before = sent[0];
            composer.text("Hello from " + me);
            // Each text waits for the sent callback to pass the count taken before it, so messages
            // go out one at a time in argument order.
            await(() -> sent[0] > before);
        }
        composer.dispose();
    }

    /** Hosts the inbox tab the way MainActivity does. */
    private static BaseActivity inbox() {
        return home(R.id.miMessage);
    }

    private static List<ChatUserItem> rows(BaseActivity host) {
        return ((ChatUserAdapter) ((RecyclerView) host.findViewById(R.id.rvMessage)).getAdapter()).getCurrentList();
    }

    /** Like await, moving the main looper's clock on by 200 ms a step so debounces and the refresh layout's animations run. */
    private static void until(BooleanSupplier condition) {
        // Each poll idles 200 ms of virtual time before checking, so a 1 s debounce takes at least
        // five polls to come due.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return condition.getAsBoolean(); });
    }

    /**
     * The latest dialog must be an `AlertDialog`; its positive button is pressed.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the first row's pin button with exactly this description ("Pin" or "Unpin") and confirms. */
    private static void pin(BaseActivity host, String label) {
        ArrayList<View> found = new ArrayList<>();
        // `findViewsWithText` also matches descriptions that merely contain the label, ignoring
        // case, so "Pin" would find "Unpin"; `removeIf` keeps exact matches only.
        host.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !label.contentEquals(view.getContentDescription()));
        found.get(0).performClick();
        confirm();
    }

    private static long pinned(BaseActivity host) { return rows(host).stream().filter(ChatUserItem::isPinned).count(); }

    @Test
    public void conversationsLoadByPagesAndPullToRefreshBringsTheNewestFirst() {
        // Twenty-one partners are one more than the first page of 20 rows.
        String[] others = new String[21];
        // Phone endings run 1100 to 1120, giving names "User 1100" to "User 1120"; since texts go
        // out in array order, User 1120 is newest at row 0 and User 1100 is oldest.
        for (int i = 0; i < others.length; i++) others[i] = user("+96394411" + (1100 + i));
        String me = user("+963944111000");
        send(me, others);
        BaseActivity host = inbox();
        until(() -> rows(host).size() == 20);
        assertEquals("User 1120", rows(host).get(0).getName());
        assertNotNull(find(host, "Hello from " + me));
        // An inbox event of an earlier test reloads the list once its view observes it: that reload ends first.
        MessageViewModel model = new ViewModelProvider(host.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MessageFragment).findFirst().get()).get(MessageViewModel.class);
        // Load-more is triggered only after the model reports no load in progress.
        until(() -> !model.isLoading.getValue());
        SmartRefreshLayout swipe = host.findViewById(R.id.swipe_refresh);
        swipe.autoLoadMore();
        // The extra page brings the 21st row, the oldest conversation, at index 20.
        until(() -> rows(host).size() == 21);
        assertEquals("User 1100", rows(host).get(20).getName());

        // A new user sends to me, which changes the signed-in session, so me is signed in again
        // before refreshing.
        send(user("+963944111200"), me);
        user("+963944111000");
        swipe.autoRefresh();
        until(() -> "User 1200".equals(rows(host).get(0).getName()));
        // The refresh replaces the list with a first page of 20 rows, with User 1200 newest on
        // top.
        assertEquals(20, rows(host).size());
    }

    @Test
    public void aMessagePushedToTheUserReloadsTheOpenInbox() {
        String me = user("+963944166000");
        BaseActivity host = inbox();
        Peer other = new Peer("+963944166001");
        Peer.backoffice("credit", "{\"userId\":\"" + other.id + "\",\"paid\":10}");
        // Same smaller-id-first rule as in `send`, so the server sees the topic the app expects.
        String topic = other.id.compareTo(me) < 0 ? other.id + "_" + me : me + "_" + other.id;
        await(() -> MySocketManager.getInstance().getSocket().connected());
        // The revision before the push; the wait below passes on any change, including from null.
        Integer before = InboxNotifications.revision.getValue();
        other.call("POST", "chat/private/send", "{\"topic\":\"" + topic + "\",\"requestId\":\"push-1\",\"messageType\":\"message\",\"message\":\"hi\",\"expectedCost\":10}");
        // Well before the list's own 45-second refresh: the clock moves by the reload's 200 ms debounce alone.
        await(() -> !java.util.Objects.equals(InboxNotifications.revision.getValue(), before));
        // One 200 ms step covers the reload's debounce before the rows are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> rows(host).size() == 1);
    }

    @Test
    public void searchFiltersConversationsByName() {
        String first = user("+963944122001"), second = user("+963944122002"), me = user("+963944122000");
        send(me, first, second);
        BaseActivity host = inbox();
        until(() -> rows(host).size() == 2);
        // Names end in the phone's last four digits, so "2001" matches only User 2001.
        type(host, "Search", "2001");
        until(() -> rows(host).size() == 1);
        assertEquals("User 2001", rows(host).get(0).getName());
        // An empty query brings both conversations back.
        type(host, "Search", "");
        until(() -> rows(host).size() == 2);
    }

    @Test
    public void pinsMoveConversationsUpWithinTheLimit() {
        String a = user("+963944133001"), b = user("+963944133002"), c = user("+963944133003"), me = user("+963944133000");
        send(me, a, b, c);
        BaseActivity host = inbox();
        until(() -> rows(host).size() == 3);
        // Each call taps the first row showing "Pin" and confirms; after two, rows 0 and 1 are
        // pinned.
        pin(host, "Pin");
        until(() -> pinned(host) == 1);
        pin(host, "Pin");
        until(() -> pinned(host) == 2);
        assertTrue(rows(host).get(0).isPinned() && rows(host).get(1).isPinned());
        pin(host, "Pin");
        // The third pin is refused with a toast, and the pinned count stays at two.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pin limit reached for your current tier. Unpin a conversation or check VIP benefits", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pinned(host));
        pin(host, "Unpin");
        // Unpinning one leaves one pinned.
        until(() -> pinned(host) == 1);
    }

    @Test
    public void deleteAllEmptiesTheInboxAfterConfirmation() {
        String other = user("+963944144001"), me = user("+963944144000");
        send(me, other);
        BaseActivity host = inbox();
        until(() -> rows(host).size() == 1);
        // Delete-all asks for confirmation; `confirm` accepts it.
        host.findViewById(R.id.layDeleteChat).performClick();
        confirm();
        until(() -> rows(host).isEmpty() && "Conversations deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The delete control hides once the inbox is empty.
        assertEquals(View.GONE, host.findViewById(R.id.layDeleteChat).getVisibility());
        // A freshly hosted inbox loads nothing and shows the no-data text, so the deletion held on
        // the server.
        BaseActivity again = inbox();
        until(() -> find(again, again.getString(R.string.no_data_text)) != null);
        assertTrue(rows(again).isEmpty());
        // Signing the other user in again shows that the conversation is still in their inbox.
        user("+963944144001");
        BaseActivity theirs = inbox();
        until(() -> rows(theirs).size() == 1);
    }
}
