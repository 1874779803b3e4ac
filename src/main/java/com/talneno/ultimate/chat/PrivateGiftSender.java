/*
 * Sends a gift into a private chat over the shared socket, keeping an outbox so that an
 * unconfirmed gift is retried with the same request, not a new one. The static send reuses one
 * sender per activity, which observes that activity's lifecycle and is dropped when it is
 * destroyed. begin either offers to resubmit a stored request for the same user and topic or
 * builds a new one with a fresh requestId. submit writes the request to SharedPreferences on a
 * background thread, then on the main thread emits it and waits up to 12 seconds for an
 * acknowledgement. busy blocks a second submission until the ack, the timeout or a failure
 * releases it.
 */
package com.talneno.ultimate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.chat.modelclass.ChatItem;
import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.socket.client.Ack;
import io.socket.client.Socket;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivateGiftSender implements DefaultLifecycleObserver {
    /**
     * Weak keys mean this map by itself does not keep a finished activity alive.
     */
    private static final Map<FragmentActivity, PrivateGiftSender> owners = new WeakHashMap<>();
    /**
     * One background thread shared by all senders carries the synchronous outbox writes, so commit
     * does not block the main thread.
     */
    private static final ExecutorService disk = Executors.newSingleThreadExecutor();

    private final FragmentActivity activity;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * busy lasts from submit until the outcome is known; closed is set in onDestroy.
     */
    private boolean busy, closed;

    private PrivateGiftSender(FragmentActivity activity) {
        this.activity = activity;
        // Keys in this file have the form "userId:topicId", so each user holds at most one pending
        // gift per topic.
        prefs = activity.getSharedPreferences("roomly-private-gift-outbox", Context.MODE_PRIVATE);
        activity.getLifecycle().addObserver(this);
    }

    public static void send(FragmentActivity activity, String topicId, String receiverId,
                            GiftRoot.GiftItem gift, Consumer<ChatItem> confirmed) {
        PrivateGiftSender sender = owners.get(activity);
        if (sender == null) {
            sender = new PrivateGiftSender(activity);
            owners.put(activity, sender);
        }
        sender.begin(topicId, receiverId, gift, confirmed);
    }

    private boolean alive() {
        return !closed && !activity.isFinishing() && !activity.isDestroyed();
    }

    private String t(String en, String ar) {
        return RoomlyUi.tr(activity, en, ar);
    }

    private void message(String en, String ar) {
        if (alive()) Toast.makeText(activity, t(en, ar), Toast.LENGTH_LONG).show();
    }

    private void begin(String topicId, String receiverId, GiftRoot.GiftItem gift, Consumer<ChatItem> confirmed) {
        // A gift already in flight, or a finishing activity, makes the tap do nothing.
        if (busy || !alive()) return;
        UserRoot.User user = new SessionManager(activity).getUser();
        if (user == null || user.getId() == null) return;
        String actor = user.getId();
        // For example user "u1" and topic "t9" give "u1:t9", so a different signed-in user never
        // sees this user's pending gift.
        String outboxKey = actor + ":" + topicId;
        try {
            String stored = prefs.getString(outboxKey, null);
            // A stored request means an earlier send was never confirmed; the newly chosen gift is
            // ignored, and the user can only retry the stored one or put it off.
            if (stored != null) {
                JSONObject retained = new JSONObject(stored);
                new AlertDialog.Builder(activity)
                        .setTitle(t("Unconfirmed gift", "هدية لم يتأكد إرسالها"))
                        .setMessage(t("Retry checks the previous gift without charging it twice.",
                                "إعادة المحاولة تتحقق من الهدية السابقة دون خصمها مرتين."))
                        .setNegativeButton(t("Later", "لاحقاً"), null)
                        .setPositiveButton(t("Retry", "إعادة المحاولة"),
                                (d, w) -> submit(actor, outboxKey, retained, confirmed))
                        .show();
                return;
            }
            // The requestId is created once and saved with the request, so a retry resends the
            // same id; the retry dialog's promise of no second charge depends on this.
            JSONObject request = new JSONObject()
                    .put("requestId", UUID.randomUUID().toString())
                    .put("receiverId", receiverId)
                    .put("chatTopicId", topicId)
                    .put("giftId", gift.getId())
                    .put("giftCount", gift.getCount())
                    .put("eventType", "chat")
                    .put("expectedTotal", gift.getCoin() * gift.getCount());
            submit(actor, outboxKey, request, confirmed);
        } catch (JSONException e) {
            message("Could not read gift request", "تعذّر قراءة طلب الهدية");
        }
    }

    private void submit(String actor, String outboxKey, JSONObject request,
                        Consumer<ChatItem> confirmed) {
        if (busy || !alive()) return;
        Socket socket = MySocketManager.getInstance().getSocket();
        // Checked before saving, so nothing is written to the outbox while offline.
        if (socket == null || !socket.connected()) {
            message("Waiting for connection", "انتظر عودة الاتصال لإرسال الهدية");
            return;
        }
        busy = true;
        disk.execute(() -> {
            // commit writes synchronously, so the emit below happens only once the request is
            // stored and a later attempt will find it.
            boolean persisted = prefs.edit().putString(outboxKey, request.toString()).commit();
            main.post(() -> {
                if (!persisted) {
                    busy = false;
                    message("Could not save gift request", "تعذّر حفظ طلب الهدية");
                    return;
                }
                // The connection or the activity may have changed during the write; the request
                // stays saved, so the next tap offers a retry.
                if (!alive() || !socket.connected()) {
                    busy = false;
                    return;
                }
                // Shared by the timeout and the ack: whichever flips it first handles the outcome,
                // and the other does nothing.
                AtomicBoolean answered = new AtomicBoolean();
                Runnable timeout = () -> {
                    if (answered.compareAndSet(false, true)) {
                        busy = false;
                        message("Delivery not confirmed. Retry the same gift.",
                                "لم يتأكد الإرسال بعد. أعد المحاولة للتحقق من الهدية نفسها.");
                    }
                };
                // A timeout leaves the outbox entry in place, so the next attempt goes through the
                // retry dialog.
                main.postDelayed(timeout, 12_000);
                // The ack arrives on the socket's thread; posting to the main handler keeps busy,
                // preference edits and the UI on the main thread.
                socket.emit("chatOrCallGiftSent", request, (Ack) args -> main.post(() -> {
                    if (!answered.compareAndSet(false, true)) return;
                    main.removeCallbacks(timeout);
                    busy = false;
                    try {
                        if (args == null || args.length == 0) throw new JSONException("Missing acknowledgement");
                        JSONObject ack = new JSONObject(String.valueOf(args[0]));
                        if (!ack.optBoolean("ok")) {
                            String code = ack.optString("code");
                            // These two codes keep the entry so a later retry reuses the same
                            // request; any other refusal, such as INSUFFICIENT_COINS, discards it,
                            // and the next gift starts fresh.
                            if (!code.equals("GIFT_UNAVAILABLE") && !code.equals("LEDGER_UNAVAILABLE")) {
                                prefs.edit().remove(outboxKey).apply();
                            }
                            if (code.equals("INSUFFICIENT_COINS") || code.equals("INSUFFICIENT_PAID_POINTS")) {
                                message("Not enough points", "رصيد النقاط غير كافٍ");
                            } else if (code.equals("PRICE_CHANGED")) {
                                message("Price changed. Reopen gifts.", "تغيّر سعر الهدية. أعد فتح القائمة.");
                            } else {
                                message("Gift could not be confirmed", "تعذّر تأكيد الهدية");
                            }
                            return;
                        }
                        prefs.edit().remove(outboxKey).apply();
                        SessionManager session = new SessionManager(activity);
                        UserRoot.User current = session.getUser();
                        // If the signed-in user changed after sending, the balance and message in
                        // the ack belong to someone else and are dropped.
                        if (current == null || !actor.equals(current.getId())) return;
                        double balance = ack.optDouble("balance", Double.NaN);
                        // A missing balance reads as NaN and, like a negative value, leaves the
                        // stored user unchanged.
                        if (Double.isFinite(balance) && balance >= 0) {
                            current.setDiamond(balance);
                            session.saveUser(current);
                        }
                        JSONObject messageJson = ack.optJSONObject("chat");
                        if (!alive() || messageJson == null) return;
                        ChatItem item = new Gson().fromJson(messageJson.toString(), ChatItem.class);
                        // The chat payload is passed on only when it has both an id and a sender
                        // id.
                        if (item != null && item.getId() != null && item.getSenderId() != null) confirmed.accept(item);
                    } catch (JSONException | JsonParseException ignored) {
                        message("Delivery not confirmed. Retry the same gift.",
                                "لم يتأكد الإرسال بعد. أعد المحاولة للتحقق من الهدية نفسها.");
                    }
                }));
            });
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Setting closed stops pending main-thread callbacks from showing toasts or passing on
        // items, and removing the entry gives a new activity instance a fresh sender.
        closed = true;
        owners.remove(activity);
        owner.getLifecycle().removeObserver(this);
    }
}
