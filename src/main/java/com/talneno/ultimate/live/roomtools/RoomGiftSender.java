/*
 * Sends gifts in a live room over the shared socket, and keeps each request in a private
 * SharedPreferences outbox until the server answers, so an unanswered send can be retried with the
 * same requestId. send() finds or creates one Channel per activity. The Channel either asks to
 * retry a stored request or commits the new one. commit() writes the outbox on a background
 * executor, then emits on the main thread with a 12-second timeout. The reply clears the outbox,
 * updates the balance and combo, and redraws the combo bar. The busy, uncertain, dismissed and
 * visible flags are read and written on the main thread, and lifecycle callbacks hide the bar and
 * drop the channel.
 */
package com.talneno.ultimate.live.roomtools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.socket.MySocketManager;

import io.socket.client.Ack;
import io.socket.client.Socket;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomGiftSender {

    /**
     * Weak keys let a finished activity's channel be collected; onDestroy also removes the entry
     * explicitly for lifecycle-aware activities.
     */
    private static final Map<Activity, Channel> channels = new WeakHashMap<>();
    /**
     * One thread shared by every channel, so outbox writes run one after another and off the main
     * thread.
     */
    private static final ExecutorService disk = Executors.newSingleThreadExecutor();

    /**
     * Reusing the channel for the same activity keeps its busy flag and combo state across calls;
     * a new activity gets a fresh channel.
     */
    public static void send(Activity activity, JSONObject giftRequest) {
        Channel channel = channels.get(activity);
        if (channel == null) {
            channel = new Channel(activity);
            channels.put(activity, channel);
        }
        channel.send(giftRequest);
    }

    private RoomGiftSender() {}

    private static final class Channel implements DefaultLifecycleObserver {
        final Activity activity;
        final SharedPreferences prefs;
        final Handler main = new Handler(Looper.getMainLooper());
        final GiftComboState combo = new GiftComboState();
        final GiftComboBar bar;
        final Runnable tick = this::render;
        /**
         * The last committed request; again() resends it or clones it, and render() reads the
         * recipients, count and total from it.
         */
        JSONObject template;
        /**
         * Outbox entry of the template, reused by again() so combo repeats overwrite the same
         * slot.
         */
        String outboxKey;
        /**
         * True from commit until the acknowledgement, the timeout or a failed save; while true,
         * send, commit and again do nothing.
         */
        boolean busy;
        /**
         * Set when the outcome is unknown; again() then resends the same request with its original
         * requestId instead of a new one.
         */
        boolean uncertain;
        /**
         * Set by close() and cleared by commit(); it keeps render() from showing the bar again
         * after dismissal.
         */
        boolean dismissed;
        boolean visible = true;

        Channel(Activity activity) {
            this.activity = activity;
            prefs = activity.getSharedPreferences("roomly-room-gift-outbox",
                    Context.MODE_PRIVATE);
            bar = new GiftComboBar(activity);
            // Only lifecycle-aware activities get stop and destroy callbacks; for others, visible
            // stays true and the map entry lives until the activity is collected.
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(this);
            }
        }

        boolean isArabic() {
            return "ar".equals(activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }

        /**
         * Gates both toasts and the bar; visible goes false between onStop and onStart.
         */
        boolean alive() {
            return visible && !activity.isFinishing() && !activity.isDestroyed();
        }

        String localize(String ar, String en) {
            return isArabic() ? ar : en;
        }

        void toast(String message) {
            if (alive()) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }

        void send(JSONObject giftRequest) {
            if (busy) {
                toast(localize(
                        "جارٍ تأكيد الهدية السابقة",
                        "The previous gift is being confirmed"
                ));
                return;
            }
            // The outbox holds one slot per user and stream, e.g. user "u1" in stream "live7"
            // gives "u1:live7".
            String key = new SessionManager(activity).getUser().getId() + ":" +
                    giftRequest.optString("liveStreamingId");
            // A stored entry means an earlier send under this key was never settled.
            String stored = prefs.getString(key, null);
            try {
                // When an entry exists, the stored payload replaces the new giftRequest entirely,
                // so Retry resends the old gift with its old requestId.
                JSONObject request = new JSONObject(stored == null
                        ? giftRequest.toString() : stored);
                if (stored != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle(localize(
                                    "هدية لم يتأكد إرسالها", "Unconfirmed gift"
                            ))
                            .setMessage(localize(
                                    "إعادة المحاولة تتحقق من العملية السابقة، ولا تضيف هدية جديدة.",
                                    "Retry verifies the previous operation; it does not add a new gift."
                            ))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(localize(
                                    "إعادة المحاولة", "Retry"),
                                    (dialog, which) -> commit(key, request))
                            .show();
                } else {
                    commit(key, request);
                }
            } catch (JSONException error) {
                toast(localize(
                        "تعذّر قراءة طلب الهدية المحفوظ",
                        "Could not read the saved gift request"
                ));
            }
        }

        /**
         * The busy check also covers a dialog Retry tapped after another commit has already
         * started.
         */
        void commit(String key, JSONObject request) {
            if (busy) {
                return;
            }
            Socket socket = MySocketManager.getInstance().getSocket();
            if (socket == null || !socket.connected()) {
                toast(activity.getString(R.string.no_internet_connection));
                return;
            }
            // The requestId is what matchesOutbox compares, so a request without one cannot be
            // tracked.
            if (request.optString("requestId").isEmpty()) {
                toast(localize("أعد فتح قائمة الهدايا", "Reopen the gift list"));
                return;
            }
            // State is set before render() so the bar shows the confirming text at once.
            outboxKey = key;
            template = request;
            busy = true;
            uncertain = false;
            dismissed = false;
            render();

            // Persist the request before emitting so an unconfirmed send can be retried.
            String payload = request.toString();
            // commit() writes synchronously; its result is posted back to the main thread before
            // anything is emitted.
            disk.execute(() -> {
                boolean saved = prefs.edit().putString(key, payload).commit();
                main.post(() -> {
                    if (!saved) {
                        busy = false;
                        close();
                        toast(localize(
                                "تعذّر حفظ طلب الهدية",
                                "Could not save the gift request"
                        ));
                        return;
                    }
                    // The request is already saved here, so it is only marked uncertain; the
                    // outbox keeps it for a retry.
                    if (activity.isDestroyed() || !socket.connected()) {
                        busy = false;
                        uncertain = true;
                        render();
                        return;
                    }
                    emit(key, request, socket);
                });
            });
        }

        /**
         * The AtomicBoolean lets only the first of the timeout and the acknowledgement act; a
         * later acknowledgement is ignored and leaves the state uncertain.
         */
        void emit(String key, JSONObject request, Socket socket) {
            AtomicBoolean acknowledged = new AtomicBoolean();
            Runnable timeout = () -> {
                if (acknowledged.compareAndSet(false, true)) {
                    busy = false;
                    uncertain = true;
                    render();
                }
            };
            main.postDelayed(timeout, 12_000L);
            // The acknowledgement arrives on the socket's thread and is posted to the main thread
            // before any state is touched.
            socket.emit("normalUserGift", request, (Ack) args -> main.post(() -> {
                if (!acknowledged.compareAndSet(false, true)) {
                    return;
                }
                main.removeCallbacks(timeout);
                busy = false;
                try {
                    // An empty acknowledgement goes to the catch below and is treated as
                    // uncertain.
                    if (args.length == 0) {
                        throw new JSONException("Missing acknowledgement");
                    }
                    JSONObject reply = args[0] instanceof JSONObject
                            ? (JSONObject) args[0] : new JSONObject(String.valueOf(args[0]));
                    if (reply.optBoolean("ok")) {
                        // The outbox is cleared, and the balance applied, only if the slot still
                        // holds this requestId, so a newer request saved under the key is kept.
                        boolean current = matchesOutbox(
                                key, request.optString("requestId"));
                        if (current) {
                            clearOutbox(key, request.optString("requestId"));
                        }
                        uncertain = false;
                        if (current && reply.has("balance")) {
                            SessionManager session = new SessionManager(activity);
                            UserRoot.User user = session.getUser();
                            user.setDiamond(reply.getDouble("balance"));
                            session.saveUser(user);
                        }
                        // The combo is keyed by selection(), so repeats of the same gift to the
                        // same recipients are counted together.
                        combo.confirm(request.optString("requestId"),
                                selection(request),
                                request.optInt("giftCount", 1),
                                SystemClock.elapsedRealtime());
                        render();
                        return;
                    }
                    String code = reply.optString("code");
                    // These two codes leave the outbox in place for a verifying retry; any other
                    // code is final, so the outbox is cleared, the bar closes and a toast explains
                    // it.
                    uncertain = code.equals("LEDGER_UNAVAILABLE") ||
                            code.equals("GIFT_UNAVAILABLE");
                    if (!uncertain && matchesOutbox(
                            key, request.optString("requestId"))) {
                        clearOutbox(key, request.optString("requestId"));
                    }
                    if (uncertain) {
                        render();
                        return;
                    }
                    close();
                    String message = code.equals("PRICE_CHANGED")
                            ? localize("تغيّر سعر الهدية. أعد فتح القائمة.",
                            "Gift price changed. Reopen the list.")
                            : code.equals("GIFT_TIER_REQUIRED")
                            ? localize("مستواك لا يحقق شرط هذه الهدية",
                            "Your level does not meet this gift requirement")
                            : code.equals("PREVIEW_READ_ONLY")
                            ? localize("هذه غرفة معاينة فقط",
                            "This is a preview room")
                            : code.equals("INSUFFICIENT_COINS")
                            ? activity.getString(R.string.insufficient_coins)
                            : localize("تعذّر الإرسال. حدّث قائمة المستلمين.",
                            "Gift could not be sent. Refresh the recipient list.");
                    toast(message);
                } catch (Exception error) {
                    // Any exception, for example from getDouble or selection(), leaves the outcome
                    // unknown.
                    uncertain = true;
                    render();
                }
            }));
        }

        /**
         * The entry is checked again before removal; apply() writes asynchronously.
         */
        void clearOutbox(String key, String requestId) {
            if (matchesOutbox(key, requestId)) {
                prefs.edit().remove(key).apply();
            }
        }

        /**
         * A missing entry parses as "{}" and yields "", which never equals a requestId, because
         * commit rejects empty ones.
         */
        boolean matchesOutbox(String key, String requestId) {
            try {
                JSONObject saved = new JSONObject(prefs.getString(key, "{}"));
                return requestId.equals(saved.optString("requestId"));
            } catch (Exception error) {
                return false;
            }
        }

        /**
         * For receiverUserId "[\"b\",\"a\"]", brackets, quotes and spaces are removed and the ids
         * sorted, giving for example "live7:g1:[a, b]:3:150.0", so recipient order does not
         * matter.
         */
        String selection(JSONObject request) throws JSONException {
            JSONObject gift = new JSONObject(request.getString("gift"));
            String[] receivers = request.optString("receiverUserId")
                    .replaceAll("[\\[\\]\\\"\\s]", "").split(",");
            Arrays.sort(receivers);
            return request.optString("liveStreamingId") + ":" +
                    gift.optString("_id") + ":" + Arrays.toString(receivers) +
                    ":" + request.optInt("giftCount") + ":" +
                    request.optDouble("expectedTotal");
        }

        /**
         * This is the bar's action. An uncertain state resends the template unchanged, an expired
         * combo closes the bar, and otherwise a copy with a fresh requestId and timestamp is
         * committed.
         */
        void again() {
            if (busy || template == null) {
                return;
            }
            if (uncertain) {
                commit(outboxKey, template);
                return;
            }
            if (combo.remaining(SystemClock.elapsedRealtime()) == 0L) {
                close();
                return;
            }
            try {
                JSONObject next = new JSONObject(template.toString());
                next.put("requestId", UUID.randomUUID().toString());
                next.put("timeStamp", System.currentTimeMillis());
                commit(outboxKey, next);
            } catch (JSONException error) {
                close();
            }
        }

        void render() {
            // Removing the pending tick first keeps at most one scheduled redraw.
            main.removeCallbacks(tick);
            if (!alive() || dismissed || template == null) {
                bar.hide();
                return;
            }
            long remaining = combo.remaining(SystemClock.elapsedRealtime());
            // An idle bar whose combo window has run out closes instead of drawing.
            if (!busy && !uncertain && remaining == 0L) {
                close();
                return;
            }
            String receivers = template.optString("receiverUserId")
                    .replaceAll("[\\[\\]\\\"\\s]", "");
            // A blank field gives 0 recipients; "a,b" gives 2.
            int recipients = receivers.isEmpty() ? 0 : receivers.split(",").length;
            int quantity = template.optInt("giftCount", 1);
            String total = NumberFormat.getNumberInstance(
                    activity.getResources().getConfiguration().getLocales().get(0))
                    .format(template.optDouble("expectedTotal"));
            String title = busy
                    ? localize("تأكيد الهدية…", "Confirming gift…")
                    : uncertain
                    ? localize("إرسال غير مؤكّد", "Unconfirmed send")
                    : localize("كومبو ×", "Combo ×") + combo.count();
            String amount = total + localize(" نقطة", " points") + "\n" +
                    quantity + " × " + recipients +
                    localize(" مستلمين", " recipients");
            String action = busy
                    ? localize("جارٍ التأكيد…", "Confirming…")
                    : uncertain
                    ? localize("تحقّق من الهدية السابقة · دون إضافة جديدة",
                    "Verify previous gift · no new gift")
                    : localize("إرسال الهدية مجدداً", "Send this gift again");
            bar.show(title, amount, action, remaining, !busy, this::again, this::close);
            if (!busy && !uncertain) {
                // The redraw at the end of the window finds 0 remaining and closes the bar.
                main.postDelayed(tick, remaining);
            }
        }

        /**
         * The outbox is left alone, so an unsettled request still triggers the retry dialog on the
         * next send.
         */
        void close() {
            dismissed = true;
            main.removeCallbacks(tick);
            combo.reset();
            bar.hide();
        }

        /**
         * Leaving the screen ends the combo; onStart only restores visibility and does not redraw.
         */
        @Override public void onStop(LifecycleOwner owner) {
            visible = false;
            close();
        }

        @Override public void onStart(LifecycleOwner owner) {
            visible = true;
        }

        @Override public void onDestroy(LifecycleOwner owner) {
            visible = false;
            close();
            channels.remove(activity);
            owner.getLifecycle().removeObserver(this);
        }
    }
}
