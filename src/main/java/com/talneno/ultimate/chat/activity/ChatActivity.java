/*
 * Drives one private conversation. onCreate reads the chatroom from the intent, wires the toolbar,
 * composer, price strip, gift sheet and paging, then loads the newest page. The composer reports
 * each delivered item through delivered and its progress through status, and its price quotes go
 * to the strip. Calls follow a small state machine on ringing: call asks the socket for a call,
 * and requested shows the ringing dialog once the server names it. answered then opens the call
 * screen or reports a decline, while cancelCall or onDestroy withdraw a call still ringing.
 */
package com.talneno.ultimate.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.CallPricing;
import com.talneno.ultimate.activity.AudioCallActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.agora.PermissionHelp;
import com.talneno.ultimate.bottomsheets.BottomSheetReport;
import com.talneno.ultimate.bottomsheets.BottomSheetReportOption;
import com.talneno.ultimate.chat.PrivateChatComposer;
import com.talneno.ultimate.chat.PrivateChatPriceStrip;
import com.talneno.ultimate.chat.PrivateGiftSender;
import com.talneno.ultimate.chat.modelclass.GiftEvent;
import com.talneno.ultimate.chat.modelclass.ChatItem;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot;
import com.talneno.ultimate.chat.viewmodel.ChatViewModel;
import com.talneno.ultimate.databinding.ActivityChatBinding;
import com.talneno.ultimate.live.bottomsheet.BottomSheetGift;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.PickedMedia;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * A private conversation with a real user, opened from the inbox with extra "chatroom" (the list item as JSON):
 * its messages in pages (a pull loads older ones), paid text, photo and voice messages through
 * PrivateChatComposer with their prices on the strip, gifts from the gift sheet through PrivateGiftSender (each
 * shown a moment in lytGift), report and block, message search, and audio or video calls, rung over the socket
 * until the other side answers and then run on AudioCallActivity.
 */
public class ChatActivity extends BaseActivity {
    private ActivityChatBinding binding;
    private ChatViewModel viewModel;
    private ChatUserListRoot.ChatUserItem chatroom;
    private PrivateChatComposer composer;
    private PrivateChatPriceStrip strip;
    private Socket socket;
    /** The call being rung: null when none, "" until the server names it. */
    private String ringing;
    /**
     * Remembered so the permission callback and the call screen know which kind of call was asked
     * for.
     */
    private boolean video;
    private AlertDialog ringingDialog;
    /**
     * Kept so a confirmed gift can update the open sheet's balance; null until the gift button is
     * first used.
     */
    private BottomSheetGift giftSheet;

    private final ActivityResultLauncher<String> photo = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri == null) return;
        // A photo that cannot be read (or is over 6 MB) goes to the composer as missing, which says so.
        try { composer.image(PickedMedia.copy(this, uri)); } catch (IOException unreadable) { composer.image(null); }
    });
    private final ActivityResultLauncher<String[]> callPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                // When every requested permission is granted, call runs again and now passes its
                // check. An empty result or any refusal shows the permission help instead.
                if (!granted.isEmpty() && !granted.containsValue(false)) call(video); else PermissionHelp.show(this, video, () -> { });
            });
    /**
     * Socket events arrive off the main thread, so the handler moves to it before touching views
     * or ringing. A single instance lets off and on in call and onDestroy act on the same
     * listener.
     */
    private final Emitter.Listener confirmed = args -> runOnUiThread(() -> answered(args));

    private String tr(String en, String ar) { return RoomlyUi.tr(this, en, ar); }
    private void toast(String message) { Toast.makeText(this, message, Toast.LENGTH_LONG).show(); }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        chatroom = new Gson().fromJson(getIntent().getStringExtra(Const.CHATROOM), ChatUserListRoot.ChatUserItem.class);
        // Without a chatroom and its topic nothing below can load, so the screen closes before any
        // view is set; the return keeps the rest of onCreate from running.
        if (chatroom == null || chatroom.getTopic() == null) { finish(); return; }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(this);
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        binding.tvUserName.setText(chatroom.getName());
        binding.imgUser.setUserImage(chatroom.getImage(), chatroom.getAvatarFrameImage(), RoomlyUi.dp(this, 3));
        binding.tvStatus.setText(chatroom.isOnline() ? tr("Online", "متصل") : tr("Offline", "غير متصل"));
        // The dot beside the status shows the same state: a plain green when online, grey when offline.
        binding.dot.setBackground(RoomlyUi.shape(this, chatroom.isOnline() ? 0xFF2E9E5B : 0xFF9E9E9E, 4));
        binding.ivBack.setOnClickListener(view -> finish());
        // Inserted at btnReport's index, which puts the search button just before the report
        // button.
        binding.topLayout.addView(RoomlyUi.iconButton(this, R.drawable.ic_ux_search, tr("Search messages", "بحث في الرسائل"),
                () -> SocialFeatureActivity.open(this, "chatSearch", chatroom.getTopic())), binding.topLayout.indexOfChild(binding.btnReport));
        binding.btnReport.setOnClickListener(view -> new BottomSheetReportOption(this, chatroom.getUserId(), new BottomSheetReportOption.OnReportedListener() {
            @Override public void onReported() { new BottomSheetReport(ChatActivity.this, chatroom.getUserId(), null); }
            // Blocking ends the conversation, so the chat closes.
            @Override public void onBlocked() { finish(); }
        }));
        binding.btnAudioCall.setOnClickListener(view -> call(false));
        binding.btnVideoCall.setOnClickListener(view -> call(true));

        // The topic is passed as a method reference and read each time it is needed.
        composer = new PrivateChatComposer(this, chatroom::getTopic, this::delivered, this::scrollToEnd);
        strip = new PrivateChatPriceStrip(this, binding.chatPriceSummary, chatroom::getTopic);
        composer.setPriceListener(strip::acceptQuote);
        composer.setStatusListener(this::status);
        binding.tvSend.setOnClickListener(view -> composer.text(binding.etChat.getText().toString()));
        binding.btnVoice.setOnClickListener(view -> composer.voice());
        binding.btnCamera.setOnClickListener(view -> photo.launch("image/*"));
        binding.imggift2.setOnClickListener(view -> giftSheet = BottomSheetGift.show(this,
                gift -> PrivateGiftSender.send(this, chatroom.getTopic(), chatroom.getUserId(), gift, this::gifted)));
        strip.refresh();

        // Only pulling down loads: it asks for older messages with load(topic, true, …) and ends
        // the refresh with the result.
        binding.swipeRefresh.setEnableLoadMore(false);
        binding.swipeRefresh.setOnRefreshListener(layout -> viewModel.load(chatroom.getTopic(), true, ok -> {
            binding.swipeRefresh.finishRefresh(ok);
            if (!ok) toast(tr("Could not load older messages", "تعذّر تحميل الرسائل الأقدم"));
        }));
        // The first load asks for the newest page and scrolls to the last message on success.
        viewModel.load(chatroom.getTopic(), false, ok -> {
            if (ok) scrollToEnd(); else toast(tr("Could not load messages", "تعذّر تحميل الرسائل"));
        });
        composer.recover();
    }

    private void delivered(ChatItem item) {
        viewModel.chatAdapter.add(item);
        // Only a text message clears the input box; a delivered photo, voice note or gift leaves
        // what the user is typing.
        if ("message".equals(item.getMessageType())) binding.etChat.setText("");
    }

    /** A confirmed gift: its message joins the chat, the sheet shows the points left, lytGift shows the gift. */
    private void gifted(ChatItem item) {
        delivered(item);
        scrollToEnd();
        // Reads the stored user after the gift, so the balance shown is whatever the session now
        // holds.
        UserRoot.User user = new SessionManager(this).getUser();
        if (giftSheet != null) giftSheet.showBalance(user.getDiamond());
        show(new GiftEvent(item.getSenderId(), user.getName(), user.getImage(), item.getImage(), item.getGiftCount(), System.currentTimeMillis()));
    }

    /** Plays a packaged gift effect (else shows the gift's picture for three seconds) over the chat with its sender and count. */
    private void show(GiftEvent gift) {
        Runnable hide = () -> binding.lytGift.setVisibility(View.GONE);
        binding.lytGift.setVisibility(View.VISIBLE);
        binding.tvGiftUserName.setText(gift.senderName + " ×" + gift.count);
        // When PackPlayer reports that it is showing an effect, hide is handed to it and this
        // method stops. Otherwise the gift's picture is shown and hidden after three seconds.
        if (PackPlayer.show(binding.imgGift, gift.giftUrl, gift.senderName, hide)) return;
        Glide.with(binding.imgGift).load(RoomlyMediaUrl.resolve(gift.giftUrl, "https://media.example/api/")).error(R.drawable.ic_gift).into(binding.imgGift);
        binding.lytGift.postDelayed(hide, 3000);
    }

    private void scrollToEnd() {
        // Guards the empty list, where the last position would be -1.
        if (viewModel.chatAdapter.getItemCount() > 0) binding.rvChat.scrollToPosition(viewModel.chatAdapter.getItemCount() - 1);
    }

    /** The composer's progress (pct -1: not measured) and its last word, until the next one. */
    private void status(boolean busy, int pct, String tag) {
        binding.chatUploadProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        // Example: pct -1 gives an indeterminate bar at progress 0, and pct 40 gives a determinate
        // bar at 40.
        binding.chatUploadProgress.setIndeterminate(pct < 0);
        binding.chatUploadProgress.setProgress(Math.max(0, pct));
        binding.chatUploadStatus.setText(tag);
        // An empty tag hides the status line.
        binding.chatUploadStatus.setVisibility(tag.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Rings the other member (video: a video call) over the socket once the microphone (and camera) may be used. */
    private void call(boolean video) {
        // One call at a time: a tap while a call is being requested or rung is ignored.
        if (ringing != null) return;
        this.video = video;
        String[] needed = video ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA} : new String[]{Manifest.permission.RECORD_AUDIO};
        // If any needed permission is missing, all of them are requested together and this call
        // ends; the launcher's callback calls back in.
        for (String permission : needed)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { callPermissions.launch(needed); return; }
        socket = MySocketManager.getInstance().getSocket();
        // Without a socket the tap does nothing and ringing stays null.
        if (socket == null) return;
        JSONObject request = new JSONObject();
        // callType 2 asks for video and 1 for audio.
        try { request.put("receiverId", chatroom.getUserId()).put("callType", video ? 2 : 1); } catch (JSONException ignored) { }
        // Set before emitting, so another tap is refused while the server has not answered.
        ringing = "";
        // Removing the listener first keeps a single registration however many calls are made from
        // this screen.
        socket.off(Const.EVENT_CALL_CONFIRMED, confirmed).on(Const.EVENT_CALL_CONFIRMED, confirmed);
        socket.emit(Const.EVENT_CALL_REQUEST, request, (Ack) args -> runOnUiThread(() -> requested(args)));
    }

    /** The server's answer to the call request: refused with a reason, or ringing with the call's terms. */
    private void requested(Object[] args) {
        JSONObject answer = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject();
        // The answer counts only while the request is still pending. A cancelled call (null), an
        // already named call, or a closing screen makes it ignored.
        if (!"".equals(ringing) || isFinishing()) return;
        if (!answer.optBoolean("ok")) {
            // Clearing ringing lets the user try again.
            ringing = null;
            String code = answer.optString("code");
            toast(code.equals("INSUFFICIENT_PAID_POINTS") ? tr("Not enough paid points for this call.", "لا تكفي نقاطك المدفوعة لهذه المكالمة.")
                    : code.equals("CHAT_BLOCKED") ? tr("This conversation is unavailable", "هذه المحادثة غير متاحة")
                    : code.equals("PEER_BUSY") ? tr("On another call. Try again later.", "في مكالمة أخرى. حاول لاحقاً.")
                    : tr("This call can't be completed right now", "تعذّر إتمام هذه المكالمة الآن"));
            return;
        }
        // From here the server's call id is what answered matches the confirmation against.
        ringing = answer.optString("callId");
        // CallPricing gets the language as a flag, true when the first configured locale is
        // Arabic.
        boolean ar = "ar".equals(getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through
        // Cancel or an answer.
        ringingDialog = new AlertDialog.Builder(this)
                .setTitle(tr("Calling ", "جارٍ الاتصال بـ ") + chatroom.getName() + "…")
                .setMessage(CallPricing.terms(ar, true, answer.optInt("perMinute"), answer.optInt("baseRate"),
                        answer.optInt("grace"), answer.optInt("priceVersion")))
                .setNegativeButton(tr("Cancel", "إلغاء"), (dialog, which) -> cancelCall())
                .setCancelable(false)
                .show();
    }

    /** The other side took the call (the call screen opens) or declined it. */
    private void answered(Object[] args) {
        JSONObject data = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject();
        // Confirmations for other calls, or ones arriving before the call is named, are ignored.
        if (ringing == null || ringing.isEmpty() || !ringing.equals(data.optString("callId"))) return;
        String callId = ringing;
        // Cleared before anything else, so a repeated confirmation, or a cancel in onDestroy,
        // finds no call to act on.
        ringing = null;
        if (ringingDialog != null) ringingDialog.dismiss();
        if (!data.optBoolean("accepted")) { toast(tr("Call declined", "تم رفض المكالمة")); return; }
        // The same chatroom JSON is passed on, so the call screen gets the other user's details.
        startActivity(new Intent(this, AudioCallActivity.class).putExtra("callId", callId).putExtra("video", video)
                .putExtra(Const.CHATROOM, getIntent().getStringExtra(Const.CHATROOM)));
    }

    private void cancelCall() {
        JSONObject request = new JSONObject();
        // Reached only from the dialog or from onDestroy with a named call, so the request carries
        // the server's id.
        try { request.put("callId", ringing); } catch (JSONException ignored) { }
        // Cleared first, so a late confirmation for this call is ignored by answered.
        ringing = null;
        socket.emit(Const.EVENT_CALL_CANCEL, request);
    }

    @Override
    protected void onDestroy() {
        if (composer != null) composer.dispose();
        if (strip != null) strip.close();
        // Removes the confirmation listener, so a late event cannot reach a destroyed screen.
        if (socket != null) socket.off(Const.EVENT_CALL_CONFIRMED, confirmed);
        // A named call still ringing is cancelled on the server; one still waiting for its id is
        // not.
        if (ringing != null && !ringing.isEmpty()) cancelCall();
        super.onDestroy();
    }
}
