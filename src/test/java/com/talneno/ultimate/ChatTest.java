/*
 * Robolectric tests of private chat and calls. Each test signs a fresh phone in and uses Peer as
 * the other account, which calls the server's API and socket as that account's own app would.
 * write credits the peer and sends texts on the conversation topic; open then taps the inbox's
 * first row and builds the screen the app started for it. Waits go through until, which advances
 * the main looper's clock so refresh animations finish. Balances are checked both on the server,
 * through user, and in the SessionManager cache, and calls also drive CallMediaService, the shared
 * RtcEngine and socket events by hand.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talneno.ultimate.activity.AudioCallActivity;
import com.talneno.ultimate.activity.CallIncomeActivity;
import com.talneno.ultimate.activity.FakeAudioCallActivity;
import com.talneno.ultimate.agora.CallMediaService;
import com.talneno.ultimate.chat.InboxNotifications;
import com.talneno.ultimate.chat.activity.ChatActivity;
import com.talneno.ultimate.chat.activity.FakeChatActivity;
import com.talneno.ultimate.databinding.ActivityChatBinding;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.socket.MySocketManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.agora.rtc2.RtcEngine;
import io.socket.client.Socket;

/** Private chat from the inbox: the conversation in pages, paid texts, photos and voice notes, gifts, search, demo chats and calls. */
public class ChatTest extends RoomlyTest {
    /** Signs the phone's user in; the screens the launcher started meanwhile are taken off the started list. */
    private static String signIn(String phone) {
        Activity splash = SignInTest.signIn(phone);
        while (shadowOf(splash).getNextStartedActivity() != null) continue;
        // The user id is read from the session that the sign-in cached.
        return new SessionManager(splash).getUser().getId();
    }

    private static void credit(String userId, int paid) {
        // Adds paid points to a user through the back office; every later balance in these tests
        // is derived from such credits.
        Peer.backoffice("credit", "{\"userId\":\"" + userId + "\",\"paid\":" + paid + "}");
    }

    /** The peer writes each text to me, as its own app would (the peer's points are credited first). */
    private static void write(Peer peer, String me, String... texts) {
        // Each text is sent at an expected cost of 10, so the credit covers exactly the texts
        // sent: three texts get 30.
        credit(peer.id, 10 * texts.length);
        // The topic joins both ids with the lexicographically smaller one first, so both sides
        // name the same conversation; ids "a1" and "b2" give "a1_b2" whichever of them sends.
        String topic = peer.id.compareTo(me) < 0 ? peer.id + "_" + me : me + "_" + peer.id;
        // A new random requestId per text keeps each send distinct, and every reply must carry
        // status true.
        for (String text : texts) assertTrue(peer.call("POST", "chat/private/send", "{\"topic\":\"" + topic + "\",\"requestId\":\""
                + java.util.UUID.randomUUID() + "\",\"expectedCost\":10,\"messageType\":\"message\",\"message\":\"" + text + "\"}").get("status").getAsBoolean());
    }

    /** Like await, moving the main looper's clock on by 200 ms a step so the refresh layouts' animations run. */
    private static void until(BooleanSupplier condition) {
        // Each poll advances the clock by 200 ms before it checks, so even a condition that is
        // already true costs one step of looper time.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return condition.getAsBoolean(); });
    }

    /** Opens the inbox, taps its first conversation and opens the screen the app starts for it. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Activity host = home(R.id.miMessage);
        RecyclerView rows = host.findViewById(R.id.rvMessage);
        // The first row exists only once the inbox list has loaded and bound it.
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the screen through create, start and resume with the intent the app built.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static JsonObject user(Peer anyone, String id) {
        // Returns a user record as the server gives it to the asking peer; the tests read my
        // diamond, spentCoin and rCoin balances from it.
        return anyone.call("GET", "user?userId=" + id, null).getAsJsonObject("user");
    }

    private static TextView status(Activity chat) { return chat.findViewById(R.id.chatUploadStatus); }

    /** The colour of the online dot beside the conversation's status line. */
    private static int dot(Activity chat) { return ((GradientDrawable) chat.findViewById(R.id.dot).getBackground()).getColor().getDefaultColor(); }

    @Test
    public void conversationOpensOnItsNewestMessagesAndAPullLoadsOlderOnes() {
        Peer peer = new Peer("+963955111001");
        String me = signIn("+963955111000");
        String[] texts = new String[25];
        for (int i = 0; i < texts.length; i++) texts[i] = "Message " + (i + 1);
        write(peer, me, texts);
        ChatActivity chat = open(ChatActivity.class).get();
        // The peer has opened no socket in this test, so the status reads Offline with the grey
        // dot. In the call test peer.socket() runs first, and the status shows Online in green.
        assertEquals("Offline", ((TextView) chat.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(0xFF9E9E9E, dot(chat));
        RecyclerView list = list(chat);
        // Of the 25 texts, only the newest 20 arrive on opening, and Message 25 is among them.
        until(() -> list.getAdapter().getItemCount() == 20 && find(chat, "Message 25") != null);
        assertEquals(peer.call("GET", "user?userId=" + peer.id, null).getAsJsonObject("user").get("name").getAsString(),
                ((TextView) chat.findViewById(R.id.tvUserName)).getText().toString());
        ((SmartRefreshLayout) chat.findViewById(R.id.swipe_refresh)).autoRefresh();
        // The pull loads the five older messages, which makes 25.
        until(() -> list.getAdapter().getItemCount() == 25);
        // Message 1 is bound only once it is scrolled into view, because the list creates views
        // only for visible rows.
        list.scrollToPosition(0);
        until(() -> find(chat, "Message 1") != null);
    }

    @Test
    public void textCostsTheStripsPriceBlankSendsNothingAndShortOfPointsIsRefused() {
        Peer peer = new Peer("+963955111101");
        String me = signIn("+963955111100");
        write(peer, me, "Hi there");
        // With 15 points, one 10-point text leaves 5, which is too few for a second text.
        credit(me, 15);
        ChatActivity chat = open(ChatActivity.class).get();
        until(() -> find(chat, "Text: 10 points · Details") != null);

        type(chat, "Message", "Hello back");
        chat.findViewById(R.id.tvSend).performClick();
        until(() -> find(chat, "Hello back") != null && "Sent".equals(status(chat).getText().toString()));
        assertEquals(5, user(peer, me).get("diamond").getAsInt());
        // The cached balance in SessionManager follows the server's balance and is compared with a
        // delta of 0.
        assertEquals(5, new SessionManager(chat).getUser().getDiamond(), 0);
        assertEquals("", ((TextView) chat.findViewById(R.id.etChat)).getText().toString());

        type(chat, "Message", "   ");
        chat.findViewById(R.id.tvSend).performClick();
        // until(() -> true) still idles one 200 ms step, so any send that the blank input might
        // start runs before the checks.
        until(() -> true);
        assertEquals("Sent", status(chat).getText().toString());
        // Two rows: the peer's text and my first reply.
        assertEquals(2, listCount(chat));

        type(chat, "Message", "One more");
        chat.findViewById(R.id.tvSend).performClick();
        until(() -> "Not sent. You do not have enough points.".equals(status(chat).getText().toString()));
        assertEquals(5, user(peer, me).get("diamond").getAsInt());
        // The refused send neither charges points nor adds a row.
        assertEquals(2, listCount(chat));
    }

    private static RecyclerView list(Activity chat) {
        // The chat's binding is found from its input view, and through it the rvChat list is
        // reached.
        return DataBindingUtil.<ActivityChatBinding>findBinding(chat.findViewById(R.id.etChat)).rvChat;
    }

    private static int listCount(Activity chat) { return list(chat).getAdapter().getItemCount(); }

    /** The first view under root whose text (or content description) equals text, or null. */
    private static View view(View root, String text) {
        // A null content description becomes "null" through String.valueOf, so it matches only a
        // search for that word.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void photoAndVoiceNoteAreSentAtTheirPrices() throws Exception {
        Peer peer = new Peer("+963955111201");
        String me = signIn("+963955111200");
        write(peer, me, "Send me a photo");
        credit(me, 100);
        ChatActivity chat = open(ChatActivity.class).get();
        until(() -> find(chat, "Send me a photo") != null);

        Uri picked = Uri.parse("content://picker.example/photo/1");
        // The picked photo is a content URI whose stream the shadow resolver serves from a few
        // bytes.
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        chat.findViewById(R.id.btnCamera).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker's own intent is answered with RESULT_OK and the URI, the way a gallery
        // returns its choice.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        until(() -> listCount(chat) == 2);
        until(() -> photoUrl(chat.getWindow().getDecorView()) != null);
        assertTrue(photoUrl(chat.getWindow().getDecorView()).startsWith("https://app.example/api/chat/media?id="));
        // From 100 points the photo costs 20, leaving 80.
        assertEquals(80, user(peer, me).get("diamond").getAsInt());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.btnVoice).performClick();
        AlertDialog recording = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the recorder has created exactly one cache file with this prefix, and bytes are
        // written to it in place of a microphone.
        File[] files = chat.getCacheDir().listFiles((dir, name) -> name.startsWith("private-voice-"));
        assertEquals(1, files.length);
        try (FileOutputStream microphone = new FileOutputStream(files[0])) { microphone.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}); }
        view(recording.getWindow().getDecorView(), "■  Stop recording").performClick();
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The preview's positive button sends the note, which then shows in the chat as a voice
        // row.
        until(() -> find(chat, "▶ Voice message") != null);
        // The voice note costs 15: 80 − 15 = 65.
        assertEquals(65, user(peer, me).get("diamond").getAsInt());
    }

    @Test
    public void searchFindsAWordPageByPageAndOneLetterSendsNothing() {
        Peer peer = new Peer("+963955111301");
        String me = signIn("+963955111300");
        String[] texts = new String[13];
        for (int i = 0; i < 12; i++) texts[i] = "Apple pie " + (i + 1);
        texts[12] = "Something else";
        write(peer, me, texts);
        ChatActivity chat = open(ChatActivity.class).get();
        view(chat.getWindow().getDecorView(), "Search messages").performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(SocialFeatureActivity.class.getName(), intent.getComponent().getClassName());
        SocialFeatureActivity search = Robolectric.buildActivity(SocialFeatureActivity.class, intent).setup().get();

        type(search, "At least two characters", "a");
        // One letter sends no search, so neither the empty notice nor the failure text appears.
        click(search, "Search");
        until(() -> true);
        assertNull(find(search, "No matching messages"));
        assertNull(find(search, "Search failed · try again"));

        type(search, "At least two characters", "apple");
        click(search, "Search");
        // The lowercase query matches "Apple pie". The first page holds ten results, 12 down to 3,
        // with More results below them.
        until(() -> find(search, "Apple pie 12") != null && find(search, "More results") != null);
        assertNotNull(find(search, "Apple pie 3"));
        assertNull(find(search, "Apple pie 2"));
        click(search, "More results");
        // The second page brings the rest and no further More results link, and the text that does
        // not match never shows.
        until(() -> find(search, "Apple pie 1") != null);
        assertNull(find(search, "More results"));
        assertNull(find(search, "Something else"));
    }

    @Test
    public void previewChatOpensAndRefusesSendingAndCalls() {
        String me = signIn("+963955111400");
        // The back office gives me a demo conversation, which the inbox opens as FakeChatActivity.
        Peer.backoffice("demoChat", "{\"userId\":\"" + me + "\"}");
        FakeChatActivity chat = open(FakeChatActivity.class).get();
        assertNotNull(find(chat, "Hi! Welcome to Roomly 👋"));
        assertNotNull(find(chat, "Can I call you?"));
        type(chat, "Message", "Hello demo");
        chat.findViewById(R.id.tvSend).performClick();
        until(() -> "Demo profiles cannot receive private messages".equals(ShadowToast.getTextOfLatestToast()));

        chat.findViewById(R.id.btnAudioCall).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(FakeAudioCallActivity.class.getName(), intent.getComponent().getClassName());
        FakeAudioCallActivity call = Robolectric.buildActivity(FakeAudioCallActivity.class, intent).setup().get();
        // The demo call screen finishes during setup and gives its reason in a toast.
        assertTrue(call.isFinishing());
        assertEquals("Preview accounts cannot receive calls. Choose a real account.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftMovesTheBalanceAndShowsInTheChatShortOfPointsNothingIsKept() {
        Peer peer = new Peer("+963955113501");
        String me = signIn("+963955113500");
        write(peer, me, "Send me a heart");
        credit(me, 25);
        ChatActivity chat = open(ChatActivity.class).get();
        // The app's socket must also be connected before the gift is sent.
        until(() -> find(chat, "Send me a heart") != null && MySocketManager.getInstance().getSocket().connected());
        chat.findViewById(R.id.imggift2).performClick();
        RoomToolsTest.tap("Heart · Level 1");
        RoomToolsTest.tap("Send");
        until(() -> find(chat, "Heart · Level 1 × 1") != null);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.lytGift).getVisibility());
        // 25 points minus one heart leave 5, so the heart costs 20, and the peer's rCoin of 20 is
        // what it received.
        assertEquals(5, user(peer, me).get("diamond").getAsInt());
        assertEquals(20, user(peer, peer.id).get("rCoin").getAsInt());
        assertEquals(5, new SessionManager(chat).getUser().getDiamond(), 0);
        assertNotNull(RoomToolsTest.shown("5"));

        RoomToolsTest.tap("Send");
        until(() -> "Not enough points".equals(ShadowToast.getTextOfLatestToast()));
        // Only two messages exist on the server: the peer's text and the first gift.
        assertEquals(2, peer.call("GET", "chat/private/messages?topic=" + (peer.id.compareTo(me) < 0 ? peer.id + "_" + me : me + "_" + peer.id), null)
                .getAsJsonArray("chat").size());
        // Nothing kept: once points come, the next gift goes without offering to retry the refused one.
        credit(me, 15);
        RoomToolsTest.tap("Send");
        // 5 + 15 = 20 points buy another heart, which leaves 0 and adds a third row.
        until(() -> listCount(chat) == 3);
        assertEquals(0, user(peer, me).get("diamond").getAsInt());
    }

    /** Taps call, waits until the callee (the test, on its socket) has taken it and opens the call screen the app starts. */
    private static ActivityController<AudioCallActivity> ring(ChatActivity chat) {
        chat.findViewById(R.id.btnAudioCall).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(AudioCallActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AudioCallActivity.class, intent).setup();
    }

    /**
     * Plays the system and the callee's side of a taken call: runs the call's foreground service, takes the
     * callee's token and lets the caller's engine hear the callee, then waits until the server holds the
     * caller's points (credit minus a minute's hold).
     */
    private static ServiceController<CallMediaService> connect(ActivityController<AudioCallActivity> screen, Peer callee, String me, int left) {
        // callId comes from the call screen's own intent, so the callee's token is taken for that
        // same call.
        String callId = screen.getIntent().getStringExtra("callId");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        ServiceController<CallMediaService> service = Robolectric.buildService(CallMediaService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The callee's token reply gives the uid under which the caller's engine is then told that
        // the callee's audio arrived.
        int uid = callee.call("POST", "call/token", "{\"callId\":\"" + callId + "\"}").get("uid").getAsInt();
        RtcEngine engine = ((MainApplication) RuntimeEnvironment.getApplication()).rtcEngine();
        await(() -> engine.getConnectionState() == 3);
        engine.fireForTest(handler -> handler.onRemoteAudioStateChanged(uid, 2, 0, 0));
        await(() -> user(callee, me).get("diamond").getAsInt() == left);
        return service;
    }

    @Test
    public void audioCallIsMeteredEndsAsHangupOnTheScreenAndFromTheNotificationAndIsListed() throws Exception {
        Peer peer = new Peer("+963955111501");
        String me = signIn("+963955111500");
        write(peer, me, "Call me");
        credit(me, 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BlockingQueue<String> ended = new LinkedBlockingQueue<>();
        Socket socket = peer.socket();
        socket.on("callReceive", args -> {
            // The peer's socket answers every incoming call by accepting it with the callId it was
            // given.
            try { socket.emit("callAnswer", new JSONObject().put("callId", ((JSONObject) args[0]).getString("callId")).put("accept", true)); }
            catch (Exception e) { throw new AssertionError(e); }
        });
        socket.on("callEnded", args -> ended.add(((JSONObject) args[0]).optString("reason")));
        ChatActivity chat = open(ChatActivity.class).get();
        // The peer's open socket makes it Online, with the green dot.
        assertEquals("Online", ((TextView) chat.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(0xFF2E9E5B, dot(chat));

        ActivityController<AudioCallActivity> first = ring(chat);
        // 200 points minus a minute's hold of 60 leave 140.
        connect(first, peer, me, 140);
        // A second of the call passes on the server; the app's meter ticks on its own clock once it holds the confirmation.
        Thread.sleep(1100);
        // At least one point must be spent before hanging up, so the call is charged for the time
        // used.
        until(() -> user(peer, me).get("spentCoin").getAsInt() >= 1);
        click(first.get(), "End call");
        assertTrue(first.get().isFinishing());
        // The finished screen is driven through the rest of its lifecycle before the test waits
        // for the callee's callEnded event.
        first.pause().stop().destroy();
        await(() -> !ended.isEmpty());
        assertEquals("hangup", ended.take());
        JsonObject after = user(peer, me);
        // Balance plus spent equals the credit, so the unused part of the hold was returned.
        assertEquals(200, after.get("diamond").getAsInt() + after.get("spentCoin").getAsInt());

        ActivityController<AudioCallActivity> second = ring(chat);
        // The second call holds another minute from what is left: with one point spent, 200 − 1 −
        // 60 = 139.
        ServiceController<CallMediaService> service = connect(second, peer, me, 200 - after.get("spentCoin").getAsInt() - 60);
        Notification ongoing = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("End call", ongoing.actions[0].title.toString());
        // The saved intent of the End call action's PendingIntent is handed straight to the
        // service as start command 2, as tapping the notification would deliver it.
        service.get().onStartCommand(shadowOf(ongoing.actions[0].actionIntent).getSavedIntent(), 0, 2);
        // Ending the call from the notification also finishes the call screen and tells the
        // callee.
        await(() -> second.get().isFinishing() && !ended.isEmpty());
        assertEquals("hangup", ended.poll(1, TimeUnit.SECONDS));

        JsonObject newest = peer.call("GET", "social/calls", null).getAsJsonArray("calls").get(0).getAsJsonObject();
        // duration is the newest call's length in seconds and is shown as mm:ss; 75 seconds gives
        // "01:15".
        int seconds = newest.get("duration").getAsInt();
        Activity host = home(R.id.miMessage);
        click(host, "Calls");
        until(() -> find(host, String.format("↗ Audio call · %02d:%02d", seconds / 60, seconds % 60)) != null);
    }

    @Test
    public void callerShortOfPointsIsRefusedBeforeRinging() {
        Peer peer = new Peer("+963955111601");
        String me = signIn("+963955111600");
        write(peer, me, "Call me");
        // 59 points is one short of a minute's 60.
        credit(me, 59);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<Object> rung = new ArrayList<>();
        peer.socket().on("callReceive", rung::add);
        ChatActivity chat = open(ChatActivity.class).get();
        chat.findViewById(R.id.btnAudioCall).performClick();
        await(() -> "Not enough paid points for this call.".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started and the peer's socket received no callReceive, so the refusal comes
        // before any ringing.
        assertNull(shadowOf(chat).peekNextStartedActivity());
        assertTrue(rung.isEmpty());
    }

    /**
     * The caller rings me, at home, from its own app (with a minute's points): the ringing screen the app opens, whose
     * type and caller it shows; callConfirmed answers reach confirmed.
     */
    private static CallIncomeActivity rungBy(Peer caller, String me, BlockingQueue<JSONObject> confirmed) throws Exception {
        credit(caller.id, 60);
        home(R.id.miMessage);
        // Opening home connects the app's socket, which must be up before the caller emits
        // callRequest.
        await(() -> MySocketManager.getInstance().getSocket().connected());
        caller.socket().on("callConfirmed", args -> confirmed.add((JSONObject) args[0]));
        caller.socket().emit("callRequest", new JSONObject().put("receiverId", me).put("callType", 1));
        Intent[] ringing = new Intent[1];
        // Other started screens are popped and skipped until the ringing screen appears.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && CallIncomeActivity.class.getName().equals(next.getComponent().getClassName())) ringing[0] = next;
            return ringing[0] != null;
        });
        // The ringing screen must show its call type and the caller's name as the server holds it.
        CallIncomeActivity screen = Robolectric.buildActivity(CallIncomeActivity.class, ringing[0]).setup().get();
        assertNotNull(find(screen, "Incoming call"));
        assertNotNull(find(screen, user(caller, caller.id).get("name").getAsString()));
        return screen;
    }

    @Test
    public void answeredCallRunsOnBothSides() throws Exception {
        Peer caller = new Peer("+963955118001");
        String me = signIn("+963955118000");
        BlockingQueue<JSONObject> confirmed = new LinkedBlockingQueue<>();
        CallIncomeActivity ringing = rungBy(caller, me, confirmed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(ringing, "Answer");
        await(() -> shadowOf(ringing).peekNextStartedActivity() != null);
        Intent intent = shadowOf(ringing).getNextStartedActivity();
        assertEquals(AudioCallActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ringing.isFinishing());
        assertTrue(confirmed.poll(10, TimeUnit.SECONDS).getBoolean("accepted"));
        Robolectric.buildActivity(AudioCallActivity.class, intent).setup();
        RtcEngine engine = ((MainApplication) RuntimeEnvironment.getApplication()).rtcEngine();
        await(() -> engine.getConnectionState() == 3);
    }

    @Test
    public void declinedCallTellsTheCaller() throws Exception {
        Peer caller = new Peer("+963955118011");
        String me = signIn("+963955118010");
        BlockingQueue<JSONObject> confirmed = new LinkedBlockingQueue<>();
        CallIncomeActivity ringing = rungBy(caller, me, confirmed);
        // Records the inbox revision before declining, so a change can be seen once the call's
        // message arrives.
        Integer inbox = InboxNotifications.revision.getValue();
        click(ringing, "Decline");
        assertTrue(ringing.isFinishing());
        assertFalse(confirmed.poll(10, TimeUnit.SECONDS).getBoolean("accepted"));
        // Declining starts no call screen.
        assertNull(shadowOf(ringing).peekNextStartedActivity());
        // The declined call's message reaches my inbox too: taken here, it leaves no inbox event pending for a later test.
        await(() -> !java.util.Objects.equals(InboxNotifications.revision.getValue(), inbox));
    }

    @Test
    public void callCancelledWhileRingingClosesTheScreenAndIsListedAsMissed() throws Exception {
        Peer caller = new Peer("+963955118021");
        String me = signIn("+963955118020");
        CallIncomeActivity ringing = rungBy(caller, me, new LinkedBlockingQueue<>());
        // The call's id is read from the JSON in the ringing screen's "call" extra.
        String callId = new JSONObject(ringing.getIntent().getStringExtra("call")).getString("callId");
        caller.socket().emit("callCancel", new JSONObject().put("callId", callId));
        await(ringing::isFinishing);
        Activity host = home(R.id.miMessage);
        click(host, "Calls");
        until(() -> find(host, "↙ Audio call · missed") != null);
    }

    /** The URL a chat photo row asked PrivateMedia for, or null. */
    private static String photoUrl(View root) {
        // Only an ImageView that carries a private_media_url tag counts, and the first one found
        // depth-first is returned.
        if (root instanceof ImageView && root.getTag(R.id.private_media_url) != null) return (String) root.getTag(R.id.private_media_url);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            String found = photoUrl(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
