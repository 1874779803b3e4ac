/*
 * Shows a bottom sheet where the signed-in user picks a gift from a server catalog, sets a
 * quantity from 1 to 100 and sends it to another profile. open builds the views, loadCatalog
 * fetches and checks the catalog, renderCategories and renderGifts draw the filter bar and grid,
 * and refresh derives every button state from the shared fields busy, uncertain, catalogReady,
 * invalidRecovery, selected and count. Before each send, submit stores the request, with a random
 * requestId, in shared preferences under the sender and target. A reply that never arrives, or a
 * server error, leaves that record in place, so the next open restores it and only that same
 * request can be resent. The record is cleared only after a definite success or a definite
 * refusal.
 */
package com.talneno.ultimate.profile.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.live.utils.GiftUnlock;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.CatalogNames;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances exist only through show, and each one owns a single dialog for its whole life.
 */
public final class ProfileGiftSheet {
    private final Activity activity;
    private final String target;
    private final String name;
    private final String actor;
    private BottomSheetDialog dialog;
    private LinearLayout grid;
    private LinearLayout categories;
    private JsonArray gifts;
    private String category = "";
    /**
     * selected is the catalog entry being sent; attempt is the exact request body, and it is kept
     * while non-null so a resend reuses its requestId.
     */
    private JsonObject selected, attempt;
    private int count = 1;
    private boolean busy;
    private boolean catalogReady;
    /**
     * True while an earlier send has no confirmed outcome; quantity, category and gift changes are
     * then blocked.
     */
    private boolean uncertain;
    /**
     * Set when a stored attempt cannot be parsed or checked; sending then stays disabled for the
     * life of this sheet.
     */
    private boolean invalidRecovery;
    /**
     * Both calls are kept so callbacks can tell a stale call from the current one, and so
     * dismissal can cancel them.
     */
    private Call<JsonObject> request;
    private Call<JsonObject> catalogRequest;
    private TextView quantity, send, minus, plus;
    private DefaultLifecycleObserver observer;

    private ProfileGiftSheet(Activity activity, String target, String name) {
        this.activity = activity; this.target = target; this.name = name;
        // The sender id is fixed here, and available() compares it with the live session, so
        // replies arriving after an account switch are dropped.
        actor = new SessionManager(activity).getUser().getId();
    }

    public static void show(Activity activity, String target, String name) {
        // Opens nothing for a closing activity, a signed-out session, a target that is not 24 hex
        // characters, or the user's own id.
        if (activity.isFinishing() || activity.isDestroyed()
                || new SessionManager(activity).getUser() == null
                || target == null || !target.matches("[a-fA-F0-9]{24}")
                || target.equals(new SessionManager(activity).getUser().getId())) return;
        new ProfileGiftSheet(activity, target, name).open();
    }

    /**
     * Arabic is chosen only when the first configured locale's language is exactly "ar"; every
     * other language gets English.
     */
    private String localText(String english, String arabic) {
        boolean arabicLayout = activity.getResources().getConfiguration().getLocales().get(0)
                .getLanguage().equals("ar");
        return arabicLayout ? arabic : english;
    }

    /**
     * The name is localized first from name or nameAr, then passed through PackPlayer.displayName
     * together with the item's image value.
     */
    private String catalogName(JsonObject value) {
        Locale appLocale = activity.getResources().getConfiguration().getLocales().get(0);
        String translated = CatalogNames.localize(value(value, "name"), value(value, "nameAr"), appLocale);
        return PackPlayer.displayName(activity, value(value, "image"), translated);
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null; any other non-primitive value
     * makes getAsString throw, and the catalog check relies on that.
     */
    private String value(JsonObject value, String key) {
        return value != null && value.has(key) && !value.get(key).isJsonNull() ? value.get(key).getAsString() : "";
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("profile-gift-recovery", Context.MODE_PRIVATE);
    }

    /**
     * One pending attempt is kept per sender and target pair, so a newer save replaces the older
     * one.
     */
    private String recoveryKey() {
        return actor + ":" + target;
    }

    /**
     * commit writes synchronously and reports success, so submit can refuse to send when the
     * record did not reach disk.
     */
    private boolean saveAttempt() {
        JsonObject value = new JsonObject();
        value.add("attempt", attempt);
        value.add("gift", selected);
        return prefs().edit().putString(recoveryKey(), value.toString()).commit();
    }

    private void clearAttempt() {
        prefs().edit().remove(recoveryKey()).commit();
        attempt = null;
    }

    /**
     * Any stored record is restored before the views exist, because the restored state decides how
     * refresh and loadCatalog behave.
     */
    private void open() {
        try {
            String serialized = prefs().getString(recoveryKey(), null);
            if (serialized != null) {
                JsonObject value = JsonParser.parseString(serialized).getAsJsonObject();
                attempt = value.getAsJsonObject("attempt");
                selected = value.getAsJsonObject("gift");
                // A missing field or a wrong JSON type throws here as well, and that lands in the
                // same catch as a failed check.
                count = attempt.get("count").getAsInt();
                // The record must match this target, hold a count from 1 to 100 and a non-blank
                // requestId, name the stored gift's _id, and carry a finite positive total.
                if (!target.equals(value(attempt, "targetId")) || count < 1 || count > 100
                        || value(attempt, "requestId").isBlank()
                        || !value(attempt, "giftId").equals(value(selected, "_id"))
                        || !Double.isFinite(attempt.get("expectedTotal").getAsDouble())
                        || attempt.get("expectedTotal").getAsDouble() <= 0) throw new IllegalArgumentException("pending");
                // A valid record means an earlier send is unconfirmed, so the sheet starts locked
                // onto that request.
                uncertain = true;
            }
        } catch (Exception ignored) { invalidRecovery = true; selected = null; attempt = null; }
        RoomlySheet sheet = new RoomlySheet(activity,
                localText("Send a gift", "إرسال هدية"));
        dialog = sheet.dialog; LinearLayout root = sheet.body;
        TextView subtitle = text(localText("To · ", "إلى · ") + name, 16, true);
        root.addView(subtitle);

        HorizontalScrollView categoryScroll = new HorizontalScrollView(activity);
        categoryScroll.setHorizontalScrollBarEnabled(false);
        categories = new LinearLayout(activity); categoryScroll.addView(categories); root.addView(categoryScroll);
        ScrollView scroll = new ScrollView(activity);
        grid = new LinearLayout(activity); grid.setOrientation(LinearLayout.VERTICAL); scroll.addView(grid);
        // The grid gets at most 260dp, capped at a third of the screen height; for example, at
        // density 3 with an 1800 px screen, 780 px becomes 600 px.
        root.addView(scroll, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Math.min(dp(260),
                        activity.getResources().getDisplayMetrics().heightPixels / 3)));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setGravity(Gravity.CENTER);
        // Changing the count drops the built attempt, so the next submit creates a new requestId
        // and a new expectedTotal.
        minus = button("−", () -> {
            if (busy || uncertain || count <= 1) return;
            count--; attempt = null; refresh();
        });
        quantity = text("1", 18, true); quantity.setGravity(Gravity.CENTER);
        plus = button("+", () -> {
            if (busy || uncertain || count >= 100) return;
            count++; attempt = null; refresh();
        });
        bottom.addView(minus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        bottom.addView(quantity, new LinearLayout.LayoutParams(dp(64), dp(48)));
        bottom.addView(plus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout actionStack = new LinearLayout(activity);
        actionStack.setOrientation(LinearLayout.VERTICAL);
        actionStack.addView(bottom);
        minus.setContentDescription(localText("Decrease quantity", "تقليل العدد"));
        plus.setContentDescription(localText("Increase quantity", "زيادة العدد"));
        send = button(localText("Choose a gift", "اختر هدية"), this::submit); send.setBackground(RoomlyUi.shape(activity, ContextCompat.getColor(activity, R.color.roomly_action), 18)); send.setTextColor(Color.WHITE); send.setMinHeight(dp(52));
        actionStack.addView(send, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        sheet.addFooter(actionStack);
        // Destroying the activity dismisses the dialog, which then runs the dismiss listener
        // below.
        observer = new DefaultLifecycleObserver() {
            @Override public void onDestroy(LifecycleOwner owner) { dialog.dismiss(); }
        };
        if (activity instanceof LifecycleOwner)
            ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
        // Dismissal cancels any call still in flight and unregisters the observer, so nothing
        // outlives the sheet.
        dialog.setOnDismissListener(value -> {
            if (request != null) request.cancel();
            if (catalogRequest != null) catalogRequest.cancel();
            if (activity instanceof LifecycleOwner)
                ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
        }); dialog.show(); refresh();
        // With an unreadable record the catalog is never loaded, and this message is the only
        // content shown.
        if (invalidRecovery) {
            grid.addView(text(localText("A previous gift could not be verified. Contact support before sending another gift to this person.",
                    "تعذّر قراءة عملية هدية سابقة. تواصل مع الدعم قبل إرسال هدية أخرى لهذا الشخص."), 15, false));
            return;
        }
        loadCatalog();
    }

    private void loadCatalog() {
        // Reloading is refused while a send is in flight, so the grid cannot change under it.
        if (busy || !available()) return;
        catalogReady = false; grid.removeAllViews(); categories.removeAllViews();
        grid.addView(text(localText("Loading gifts…", "جارٍ تحميل الهدايا…"), 15, false)); refresh();
        // The 20 second limit covers the whole call, not just connecting.
        catalogRequest = RetrofitBuilder.create().profileGiftCatalog(); catalogRequest.timeout().timeout(20, TimeUnit.SECONDS);
        catalogRequest.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Replies from a superseded or cancelled call, or those arriving after the sheet
                // closed or the user changed, are ignored.
                if (call != catalogRequest || !available()) return; catalogRequest = null;
                try {
                    // A body without status throws NullPointerException; it is caught as a
                    // RuntimeException and shows the retry state.
                    if (!response.isSuccessful() || response.body() == null || !response.body().get("status").getAsBoolean()) throw new IllegalArgumentException("catalog");
                    JsonArray values = response.body().getAsJsonArray("gifts"); if (values == null) throw new IllegalArgumentException("catalog");
                    Set<String> identifiers = new HashSet<>();
                    for (JsonElement element : values) {
                        // A missing coin or a non-object entry throws here, and then the whole
                        // catalog is rejected.
                        JsonObject item = element.getAsJsonObject(); double coin = item.get("coin").getAsDouble();
                        // Each _id must be 24 hex characters and unique, and each coin must be
                        // finite and above zero.
                        if (!value(item, "_id").matches("[a-fA-F0-9]{24}") || !identifiers.add(value(item, "_id"))
                                || !Double.isFinite(coin) || coin <= 0) throw new IllegalArgumentException("gift");
                        // Reading each field checks its JSON type before the catalog is accepted.
                        if (item.has("locked")) item.get("locked").getAsBoolean();
                        for (String key : new String[] {"name", "nameAr", "image", "audience"}) value(item, key);
                        for (String key : new String[] {"minVipLevel", "minLevel"}) if (item.has(key)) item.get(key).getAsInt();
                        // A category that is neither null nor an object fails getAsJsonObject,
                        // which rejects the catalog.
                        if (item.has("category") && !item.get("category").isJsonNull()) {
                            JsonObject itemCategory = item.getAsJsonObject("category");
                            value(itemCategory, "_id");
                            value(itemCategory, "name");
                            value(itemCategory, "nameAr");
                        }
                    }
                    gifts = values;
                    catalogReady = true;
                    // After a reload the earlier pick is kept only if it is still present and
                    // unlocked, and the fresh entry replaces it so prices are current; a restored
                    // attempt keeps its stored gift.
                    if (!uncertain && selected != null) {
                        String previous = value(selected, "_id");
                        selected = null;
                        for (JsonElement element : gifts) {
                            JsonObject item = element.getAsJsonObject();
                            if (previous.equals(value(item, "_id"))
                                    && (!item.has("locked") || !item.get("locked").getAsBoolean())) selected = item;
                        }
                    }
                    renderCategories(); renderGifts();
                    // Posted so it runs after layout; the bar then scrolls to its start edge,
                    // which is the right side in RTL layouts.
                    categories.post(() -> { if (available()) ((HorizontalScrollView) categories.getParent())
                            .fullScroll(categories.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                                    ? View.FOCUS_RIGHT : View.FOCUS_LEFT); });
                } catch (RuntimeException error) { failedLoad(); }
                finally { if (response.errorBody() != null) response.errorBody().close(); }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                // Cancelled calls come from dismissal or a newer load and show no error.
                if (call != catalogRequest || !available() || call.isCanceled()) return;
                catalogRequest = null; failedLoad();
            }
        });
    }

    /**
     * The sheet counts as live only if the activity is running, the dialog is still showing, and
     * the same user is still signed in.
     */
    private boolean available() {
        UserRoot.User user = new SessionManager(activity).getUser();
        return !activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()
                && user != null && actor.equals(user.getId());
    }

    /**
     * Retry calls loadCatalog again, which still refuses to run while a send is busy.
     */
    private void failedLoad() {
        catalogReady = false; grid.removeAllViews();
        grid.addView(text(localText("Could not load gifts. Try again.",
                "تعذّر تحميل الهدايا. أعد المحاولة."), 15, false));
        grid.addView(button(localText("Retry", "إعادة المحاولة"), this::loadCatalog)); refresh();
    }

    /**
     * LinkedHashMap keeps "All" first and then categories in order of first appearance; a repeated
     * id keeps its place but takes the last name seen.
     */
    private void renderCategories() {
        categories.removeAllViews(); LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("", localText("All", "الكل"));
        for (JsonElement element : gifts) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("category") && item.get("category").isJsonObject()) {
                JsonObject value = item.getAsJsonObject("category"); values.put(value(value, "_id"), catalogName(value));
            }
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            TextView view = button(entry.getValue(), () -> {
                // Filtering is blocked during a send or an unconfirmed attempt; both lists are
                // redrawn so the highlight follows the new choice.
                if (!busy && !uncertain) { category = entry.getKey(); renderCategories(); renderGifts(); }
            });
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setBackgroundResource(category.equals(entry.getKey()) ? R.drawable.bg_room_tool_banner
                    : R.drawable.bg_room_tool_card); categories.addView(view);
        }
    }

    /**
     * Columns are the screen width in dp, minus 40, divided by 96dp scaled by font size, clamped
     * to 1..3; for example, 1080 px at density 2.75 gives 392.7dp, and 352.7 / 96 gives 3.
     */
    private void renderGifts() {
        grid.removeAllViews();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        float screenDp = width / activity.getResources().getDisplayMetrics().density;
        int columns = Math.max(1, Math.min(3, (int) ((screenDp - 40)
                / (96f * activity.getResources().getConfiguration().fontScale))));
        LinearLayout row = null; int visibleCount = 0;
        for (JsonElement element : gifts) {
            JsonObject item = element.getAsJsonObject();
            String categoryId = item.has("category") && item.get("category").isJsonObject() ? value(item.getAsJsonObject("category"), "_id") : "";
            if (!category.isEmpty() && !category.equals(categoryId)) continue;
            // A new row starts at every multiple of the column count among the visible gifts.
            if (visibleCount++ % columns == 0) { row = new LinearLayout(activity); grid.addView(row); }
            LinearLayout card = new LinearLayout(activity); card.setOrientation(LinearLayout.VERTICAL); card.setGravity(Gravity.CENTER); card.setPadding(dp(4), dp(6), dp(4), dp(6));
            boolean selectedItem = selected != null && value(selected, "_id").equals(value(item, "_id"));
            card.setBackgroundResource(selectedItem ? R.drawable.bg_room_tool_banner : R.drawable.bg_room_tool_card);
            if (selectedItem) card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.roomly_soft)));
            ImageView image = new ImageView(activity); image.setScaleType(ImageView.ScaleType.FIT_CENTER); card.addView(image, new LinearLayout.LayoutParams(dp(60), dp(60)));
            // Glide loads the resolved image URL only when PackPlayer.thumbnail reports that it
            // did not fill the view, and the image is sized to 60dp.
            String imageValue = value(item, "image"); if (!PackPlayer.thumbnail(image, imageValue)) Glide.with(activity).load(RoomlyMediaUrl.resolve(imageValue, "https://gifts.example/api/")).override(dp(60)).into(image);
            TextView giftName = text(catalogName(item), 11, true); giftName.setGravity(Gravity.CENTER); giftName.setMaxLines(2); giftName.setEllipsize(TextUtils.TruncateAt.END); card.addView(giftName);
            TextView coins = text(AccountUi.number(item.get("coin").getAsDouble()) + " ◆", 12, false); coins.setGravity(Gravity.CENTER); card.addView(coins);
            // Locked gifts stay listed but dimmed, and tapping one only shows its requirement
            // label.
            boolean locked = item.has("locked") && item.get("locked").getAsBoolean();
            String requirement = GiftUnlock.label(activity, item.has("minVipLevel") ? item.get("minVipLevel").getAsInt() : 0,
                    item.has("minLevel") ? item.get("minLevel").getAsInt() : 0, value(item, "audience"), locked);
            TextView unlock = text(requirement, 10, false);
            unlock.setGravity(Gravity.CENTER); card.addView(unlock);
            image.setAlpha(locked ? .45f : 1f);
            card.setOnClickListener(view -> {
                if (busy || uncertain) return;
                if (locked) { Toast.makeText(activity, requirement, Toast.LENGTH_LONG).show(); return; }
                // Picking a gift drops any built attempt, so its price and id are rebuilt on the
                // next submit.
                selected = item; attempt = null; renderGifts(); refresh();
            }); LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(3), dp(2), dp(3)); card.setMinimumHeight(dp(132)); row.addView(card, params);
        }
        if (visibleCount == 0) grid.addView(text(localText("No gifts in this category",
                "لا توجد هدايا في هذه الفئة"), 15, false));
        // The last row is padded with blank views so its cards keep the same width; for example, 7
        // gifts in 3 columns add 2 fillers, and 6 add none.
        if (row != null) while (visibleCount++ % columns != 0) row.addView(new View(activity), new LinearLayout.LayoutParams(0, dp(112), 1));
        refresh();
    }

    /**
     * Send is enabled with a selection, no send in flight and a readable record, and either a
     * loaded catalog or a restored attempt, which needs no catalog.
     */
    private void refresh() {
        quantity.setText(String.valueOf(count));
        boolean canSend = selected != null && !busy && !invalidRecovery
                && (catalogReady || uncertain);
        send.setEnabled(canSend); send.setAlpha(canSend ? 1f : .5f);
        minus.setEnabled(!busy && !uncertain && count > 1);
        plus.setEnabled(!busy && !uncertain && count < 100);
        // The total is coin times count; for example, a 15 point gift times 3 shows 45.
        send.setText(busy ? localText("Sending…", "جارٍ الإرسال…")
                : uncertain ? localText("Check previous gift", "التحقق من الهدية السابقة")
                : selected == null ? localText("Choose a gift", "اختر هدية")
                : localText("Send · ", "إرسال · ") + AccountUi.number(selected.get("coin")
                .getAsDouble() * count) + localText(" points", " نقطة"));
    }

    /**
     * The attempt stays stored, so the next submit resends the same requestId and can be matched
     * against the first delivery.
     */
    private void unknown() {
        busy = false; uncertain = true;
        Toast.makeText(activity, localText(
                "Delivery is unconfirmed. Check the same gift without a second charge.",
                "لم يتأكد الإرسال. تحقّق من الهدية نفسها دون خصم مكرر."),
                Toast.LENGTH_LONG).show(); refresh();
    }

    /**
     * An unconfirmed attempt may be resent without a catalog, because everything it needs is in
     * the restored record.
     */
    private void submit() {
        if (busy || invalidRecovery || selected == null || !catalogReady && !uncertain
                || !available()) return;
        // The body is built only when none exists, which is what lets a resend keep its requestId
        // and total.
        if (attempt == null) {
            attempt = new JsonObject(); attempt.addProperty("targetId", target);
            attempt.addProperty("giftId", value(selected, "_id")); attempt.addProperty("count", count);
            attempt.addProperty("expectedTotal", selected.get("coin").getAsDouble() * count);
            attempt.addProperty("requestId", UUID.randomUUID().toString());
        }
        // The record is written before every send, resends included, so a failure from here on can
        // always be recovered.
        if (!saveAttempt()) {
            Toast.makeText(activity, localText(
                    "Could not safely save the request. Please try again.",
                    "تعذّر حفظ الطلب بأمان. حاول مجدداً."), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // busy is set before the call so refresh disables every control until a reply arrives.
        busy = true; refresh();
        request = RetrofitBuilder.create().sendProfileGift(attempt);
        request.timeout().timeout(25, TimeUnit.SECONDS);
        request.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (call != request || !available()) return; request = null; busy = false;
                // A 5xx or a 408 means the gift may or may not have gone through, so the attempt
                // is kept as unconfirmed.
                if (response.code() >= 500 || response.code() == 408) {
                    if (response.errorBody() != null) response.errorBody().close(); unknown(); return;
                }
                // A 2xx body with status false falls through to the refusal handling below;
                // malformed success data counts as unconfirmed rather than failed.
                if (response.isSuccessful()) {
                    try {
                        JsonObject result = response.body();
                        if (result == null || !result.has("status")) throw new IllegalArgumentException("receipt");
                        if (result.get("status").getAsBoolean()) {
                            double balance = result.get("balance").getAsDouble();
                            // Only a finite, non-negative balance is written to the saved session;
                            // then the record is cleared and the sheet closes.
                            if (!Double.isFinite(balance) || balance < 0) throw new IllegalArgumentException("balance");
                            SessionManager sessions = new SessionManager(activity);
                            UserRoot.User user = sessions.getUser();
                            if (user == null) throw new IllegalArgumentException("session");
                            user.setDiamond(balance); sessions.saveUser(user); clearAttempt();
                            Toast.makeText(activity, localText("Gift sent", "تم إرسال الهدية"),
                                    Toast.LENGTH_LONG).show();
                            dialog.dismiss(); return;
                        }
                    } catch (RuntimeException error) { unknown(); return; }
                }
                // Any other reply is a definite refusal; the code comes from the error body, or
                // from the body for a 2xx, and stays "" if reading fails.
                uncertain = false; String code = "";
                try { JsonObject error = response.errorBody() != null
                        ? JsonParser.parseString(response.errorBody().string()).getAsJsonObject()
                        : response.body(); code = value(error, "code"); } catch (Exception ignored) { }
                String message = "INSUFFICIENT_COINS".equals(code)
                        ? localText("Insufficient points", "رصيد النقاط غير كافٍ")
                        : "PREVIEW_READ_ONLY".equals(code)
                        ? localText("Gifts cannot be sent to demo profiles", "لا يمكن إرسال هدايا للحسابات الوهمية")
                        : "PRICE_CHANGED".equals(code)
                        ? localText("The gift price changed. Check the new price and choose the gift again.",
                        "تغيّر سعر الهدية. راجع السعر الجديد واختر الهدية مجدداً.")
                        : "GIFT_TIER_REQUIRED".equals(code)
                        ? localText("Your VIP or activity level no longer meets this gift requirement. Reopen the list.",
                        "مستوى VIP أو المستوى العام لا يحقق شرط الهدية. أعد فتح القائمة.")
                        : localText("Gift could not be sent", "تعذّر إرسال الهدية");
                // The record is cleared because the server refused, so a new attempt gets a new
                // requestId.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show(); clearAttempt();
                // Price or tier refusals drop the selection and reload the catalog, which shows
                // current prices and locks.
                if (code.equals("PRICE_CHANGED") || code.equals("GIFT_TIER_REQUIRED")) {
                    selected = null; loadCatalog();
                } else refresh();
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                // A transport failure leaves the outcome unknown, so the attempt is kept.
                if (call != request || !available() || call.isCanceled()) return;
                request = null; unknown();
            }
        });
    }

    /**
     * Bold text uses the ink color and plain text the muted color, both with 5dp vertical padding.
     */
    private TextView text(String value, int size, boolean bold) {
        TextView view = new TextView(activity); view.setText(value); view.setTextSize(size);
        view.setTextColor(ContextCompat.getColor(activity, bold ? R.color.roomly_ink : R.color.roomly_muted));
        view.setPadding(0, dp(5), 0, dp(5)); if (bold) view.setTypeface(null, android.graphics.Typeface.BOLD);
        return view;
    }

    /**
     * Each button is a centered bold label at least 48dp tall that runs the given action on click.
     */
    private TextView button(String value, Runnable action) {
        TextView view = text(value, 14, true); view.setGravity(Gravity.CENTER); view.setMinHeight(dp(48));
        view.setBackgroundResource(R.drawable.bg_room_tool_banner);
        view.setOnClickListener(clicked -> action.run()); return view;
    }

    /**
     * The result is rounded to whole pixels; for example, 48dp at density 2.75 is 132 px.
     */
    private int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
}
