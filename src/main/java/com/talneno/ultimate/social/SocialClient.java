/*
 * Sends JSON requests under the social/ path and turns each answer into either a success callback
 * with the response object or an error code. Every request goes through run, which records the
 * in-flight call so close can cancel it, and which suppresses callbacks once the client is closed
 * or the activity is finishing or destroyed. Errors go to the caller's failure consumer when one
 * is given, and otherwise to a localized toast. durable adds a record in shared preferences so
 * that an unconfirmed request is resent with the same requestId. Static helpers build and read
 * JsonObject values.
 */
package com.talneno.ultimate.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SocialClient {
    private final Activity activity;
    /**
     * In-flight calls are added in run and removed by either callback; only close reads them.
     */
    private final Set<Call<?>> calls = new HashSet<>();
    /**
     * Once close sets it, nothing clears it, so the client can't be reused afterwards.
     */
    private boolean closed;

    public SocialClient(Activity activity) { this.activity = activity; }

    public void get(String path, Consumer<JsonObject> success) { get(path, success, null); }
    public void get(String path, Consumer<JsonObject> success, Consumer<String> failure) {
        run(RetrofitBuilder.create().socialGet("social/" + path), success, failure);
    }

    public void post(String path, JsonObject body, Consumer<JsonObject> success) {
        // The body is changed in place, and a requestId the caller already set is kept. post has
        // no failure overload, so its errors always end in a toast.
        if (!body.has("requestId")) body.addProperty("requestId", UUID.randomUUID().toString());
        run(RetrofitBuilder.create().socialPost("social/" + path, body), success, null);
    }

    public void put(String path, JsonObject body, Consumer<JsonObject> success) {
        put(path, body, success, null);
    }

    public void put(String path, JsonObject body, Consumer<JsonObject> success,
                    Consumer<String> failure) {
        if (!body.has("requestId")) body.addProperty("requestId", UUID.randomUUID().toString());
        run(RetrofitBuilder.create().socialPut("social/" + path, body), success, failure);
    }

    public void run(Call<JsonObject> call, Consumer<JsonObject> success, Consumer<String> failure) {
        if (closed) return;
        // Caps the whole call, from connect through reading the body, at 35 seconds.
        call.timeout().timeout(35, TimeUnit.SECONDS);
        calls.add(call);
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                calls.remove(call);
                if (closed || activity.isFinishing() || activity.isDestroyed()) return;
                JsonObject body = response.body();
                // Success needs all three: a 2xx status, a parsed body and a status field that is
                // true, so a 200 reply with status false is handled as an error.
                if (response.isSuccessful() && body != null && bool(body, "status")) success.accept(body);
                else {
                    String code = body == null ? "UNAVAILABLE" : str(body, "code");
                    // A code found in the error body overrides the one above. When there is no
                    // error body, as with a 2xx reply whose status is false, the exception is
                    // swallowed and the body's own code stays. An error body without a code gives
                    // an empty string, which falls to the default message.
                    try { code = str(JsonParser.parseString(response.errorBody().string()).getAsJsonObject(), "code"); } catch (Exception ignored) {}
                    error(code, failure);
                }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                calls.remove(call);
                // Calls cancelled by close also arrive here, so the canceled check keeps them from
                // surfacing as NETWORK errors.
                if (!closed && !call.isCanceled() && !activity.isFinishing() && !activity.isDestroyed()) error("NETWORK", failure);
            }
        });
    }

    /**
     * Codes not listed, including NETWORK, UNAVAILABLE and the empty string, get the generic
     * message.
     */
    private void error(String code, Consumer<String> failure) {
        if (failure != null) { failure.accept(code); return; }
        String message;
        switch (code) {
            case "INSUFFICIENT_PAID_POINTS": message = RoomlyUi.tr(activity, "Not enough points", "رصيد النقاط غير كافٍ"); break;
            case "INSUFFICIENT_COINS": message = RoomlyUi.tr(activity, "Insufficient points", "رصيد النقاط غير كافٍ"); break;
            case "MUTUAL_FOLLOW_REQUIRED": message = RoomlyUi.tr(activity, "Mutual follow is required", "يلزم أن تتابعا بعضكما لفتح الصور"); break;
            case "PHOTO_LOCKED": message = RoomlyUi.tr(activity, "This photo requires purchase and mutual follow", "الصورة مقفولة؛ تحقق من الشراء والمتابعة المتبادلة"); break;
            case "PHOTO_LIMIT": message = RoomlyUi.tr(activity, "Private photo limit reached for this level", "وصلت إلى حد صورك الخاصة لهذا المستوى"); break;
            case "VERIFICATION_PENDING": message = RoomlyUi.tr(activity, "Your photo review is already pending", "طلب توثيق صورتك قيد المراجعة"); break;
            case "INVALID_BNB_ADDRESS": message = RoomlyUi.tr(activity, "Enter a valid BNB Smart Chain address beginning with 0x", "أدخل عنوان BNB Smart Chain صالحاً يبدأ بـ0x"); break;
            case "PIN_LIMIT": message = RoomlyUi.tr(activity, "Pin limit reached for your current tier. Unpin a conversation or check VIP benefits", "وصلت إلى حد المحادثات المثبّتة لمستواك الحالي. ألغِ تثبيت محادثة أو راجع مزايا VIP"); break;
            case "PREVIEW_READ_ONLY": message = RoomlyUi.tr(activity, "This demo profile is read-only", "هذا الحساب الوهمي للمعاينة فقط"); break;
            case "TELEGRAM_NOT_CONFIGURED": message = RoomlyUi.tr(activity, "Telegram checkout is not configured yet", "الشحن عبر تيليغرام غير مفعّل بعد"); break;
            case "PRICE_CHANGED": message = RoomlyUi.tr(activity, "Price changed; refresh and review it", "تغير السعر؛ حدّث الصفحة وراجعه قبل الإرسال"); break;
            case "APP_UPDATE_REQUIRED": message = RoomlyUi.tr(activity, "Update Roomly to use the new wallet", "حدّث Roomly لاستخدام نظام المحفظة الجديد"); break;
            case "HOST_REQUIRED": message = RoomlyUi.tr(activity, "Payout accounts are for approved hosts", "حساب السحب متاح للمضيفين المعتمدين"); break;
            case "BELOW_WITHDRAWAL_MINIMUM": message = RoomlyUi.tr(activity, "Amount is below your current payout minimum. Refresh payout details", "المبلغ أقل من حد السحب الحالي. حدّث صفحة السحب"); break;
            case "AGENCY_MEMBERSHIP_CHANGED": message = RoomlyUi.tr(activity, "Your agency membership changed. Refresh the page", "تغيّرت عضويتك بالوكالة. حدّث الصفحة قبل المحاولة مجدداً"); break;
            default: message = RoomlyUi.tr(activity, "Unable to complete the request. Check the details and connection", "تعذّر إكمال الطلب. تحقق من القيم والاتصال وحاول مجدداً");
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** The request body with its request id is stored before sending, so an unconfirmed request is retried with the same id. */
    public void durable(String path, JsonObject body, Consumer<JsonObject> success) {
        // There is one pending slot per user and path, so a second request to the same path is
        // blocked until the first is confirmed or rejected.
        String key = new SessionManager(activity).getUser().getId() + ":" + path;
        SharedPreferences preferences = activity.getSharedPreferences("roomly-social-pending", Context.MODE_PRIVATE);
        String stored = preferences.getString(key, null);
        // While a record exists the new body is ignored: the dialog can only resend the stored
        // body with its original requestId, and cancelling leaves the record in place.
        if (stored != null) {
            final JsonObject pending;
            try { pending = JsonParser.parseString(stored).getAsJsonObject(); }
            catch (Exception e) { error("UNAVAILABLE", null); return; }
            new AlertDialog.Builder(activity)
                    .setTitle(RoomlyUi.tr(activity, "Pending confirmation", "عملية بانتظار التأكيد"))
                    .setMessage(RoomlyUi.tr(activity, "Check the previous request first. Retrying will not charge it twice.", "تحقق من الطلب السابق أولاً. إعادة المحاولة لا تكرر الخصم."))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(RoomlyUi.tr(activity, "Check previous request", "فحص الطلب السابق"), (dialog, which) ->
                            sendDurable(path, pending, key, preferences, success))
                    .show();
            return;
        }
        // A fresh id is always set here, replacing any requestId the caller put in the body.
        body.addProperty("requestId", UUID.randomUUID().toString());
        // commit is used, not apply, so the record is on disk before the request leaves; if it
        // can't be written, nothing is sent.
        if (!preferences.edit().putString(key, body.toString()).commit()) { error("UNAVAILABLE", null); return; }
        sendDurable(path, body, key, preferences, success);
    }

    private void sendDurable(String path, JsonObject body, String key, SharedPreferences preferences,
                             Consumer<JsonObject> success) {
        run(RetrofitBuilder.create().socialPost("social/" + path, body), response -> {
            // The request is confirmed, so its record is dropped before the success handler runs.
            preferences.edit().remove(key).apply();
            // When the server returns a balance, the stored session user's diamond value is
            // updated to it.
            if (response.has("balance")) {
                SessionManager session = new SessionManager(activity);
                UserRoot.User updated = session.getUser();
                updated.setDiamond(response.get("balance").getAsDouble());
                session.saveUser(updated);
            }
            success.accept(response);
        }, code -> {
            // These codes are definite rejections, so the record is dropped. Any other code, such
            // as NETWORK or UNAVAILABLE, keeps it, and the next durable call for this path offers
            // to resend it.
            if (code.startsWith("INVALID_") || code.equals("PRICE_CHANGED") || code.equals("INSUFFICIENT_COINS")
                    || code.equals("INSUFFICIENT_PAID_POINTS") || code.equals("MUTUAL_FOLLOW_REQUIRED")
                    || code.equals("PHOTO_UNAVAILABLE") || code.equals("BELOW_WITHDRAWAL_MINIMUM")
                    || code.equals("PREVIEW_READ_ONLY")
                    || code.equals("PAYOUT_ACCOUNT_REQUIRED") || code.equals("PAYOUT_ACCOUNT_CHANGED")
                    || code.equals("AGENCY_MEMBERSHIP_CHANGED")) {
                preferences.edit().remove(key).apply();
            }
            // This consumer is the failure handler passed to run, so the toast has to be shown
            // explicitly here.
            error(code, null);
        });
    }

    public void close() {
        closed = true;
        // Loops over a copy because the callbacks remove entries from the set.
        for (Call<?> call : new ArrayList<>(calls)) call.cancel();
        calls.clear();
    }

    public static JsonObject body(Object... values) {
        JsonObject json = new JsonObject();
        // Arguments are read as key, value pairs: body("amount", 5, "note", null) gives amount 5
        // and note as the string "null". An odd number of arguments throws on the last key.
        for (int i = 0; i < values.length; i += 2) {
            Object value = values[i + 1];
            String key = String.valueOf(values[i]);
            if (value instanceof Number) json.addProperty(key, (Number) value);
            else if (value instanceof Boolean) json.addProperty(key, (Boolean) value);
            else json.addProperty(key, String.valueOf(value));
        }
        return json;
    }

    public static String str(JsonObject json, String key) {
        // Both a missing key and a JSON null give an empty string.
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    public static boolean bool(JsonObject json, String key) {
        // Both a missing key and a JSON null give false.
        return json != null && json.has(key) && !json.get(key).isJsonNull() && json.get(key).getAsBoolean();
    }

    public static int number(JsonObject json, String key) {
        // Any failure gives 0, including a null object, a missing key (get returns null) or a
        // value that isn't numeric.
        try { return json.get(key).getAsInt(); } catch (Exception ignored) { return 0; }
    }
}
