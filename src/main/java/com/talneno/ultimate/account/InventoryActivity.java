/*
 * Shows the user's backpack of profile frames, entrance effects and chat styles, and sends the
 * changes they pick. onResume calls load, which fetches an inventory snapshot; its callback sets
 * data or failed, then calls render and scheduleExpiry. render rebuilds the whole page each time
 * from the shared fields tab, filter, notice, busy, failed and data. Each write (chooseChat, mode,
 * select) sets busy, renders with controls disabled, and hands saved and writeFailed to api.run;
 * both of those clear busy and reload, so the page always shows state re-read from the server. A
 * timer reloads when the next item expires.
 */
package com.talneno.ultimate.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.popups.PopupSvgaPreview;
import com.talneno.ultimate.profile.activity.StoreActivity;
import com.talneno.ultimate.profile.activity.VipPlanActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.ChatAppearance;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SignatureBubbleDrawable;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InventoryActivity extends BaseActivity {
    private LinearLayout body;
    private SocialClient api;
    /**
     * Last good snapshot. It is kept when a later load fails, so the list stays visible with
     * changes paused, and cleared only on an authorization denial or a parse error.
     */
    private InventorySnapshot data;
    /**
     * The one inventory call in flight. Callbacks compare their call against it and drop any
     * response that no longer matches.
     */
    private Call<JsonObject> pending;
    /**
     * The single open preview sheet; dismissPreview closes it before another opens, on stop, and
     * when an expiry fires.
     */
    private RoomlySheet preview;
    /**
     * busy blocks new loads and writes while a request runs; failed pauses every write until a
     * load succeeds.
     */
    private boolean busy, failed;
    /**
     * tab is "frame", "svga" or "bubble"; filter applies only when the snapshot is extended;
     * notice is an extra message shown under the tabs.
     */
    private String tab = "frame", notice = "", filter = "available";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs when an item's expiry time has passed: an open preview may describe outdated state, so
     * it is closed before the reload.
     */
    private final Runnable expiry = () -> {
        dismissPreview();
        load();
    };

    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }
    private int dp(int value) { return AccountUi.dp(this, value); }
    private long tick() { return SystemClock.elapsedRealtime(); }
    /**
     * Reads only the first configured locale. It drives both the layout direction and which item
     * name title uses.
     */
    private boolean arabic() {
        return "ar".equals(getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first launch reads the intent extra; a recreated activity uses the saved tab.
        tab = savedInstanceState == null ? getIntent().getStringExtra("tab") : savedInstanceState.getString("tab", "frame");
        // Any other value, including a missing extra (null), falls back to "frame".
        if (!"svga".equals(tab) && !"bubble".equals(tab)) tab = "frame";
        body = AccountUi.page(this, t("My backpack", "حقيبتي"));
        getWindow().getDecorView().setLayoutDirection(arabic() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        api = new SocialClient(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground; load ignores the request if one
        // is already running.
        load();
    }

    @Override protected void onStop() {
        // Only the timer and the sheet are dropped here; a pending call can still complete and
        // render. scheduleExpiry also refuses to post unless resumed, so no timer survives in the
        // background.
        handler.removeCallbacks(expiry);
        dismissPreview();
        super.onStop();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putString("tab", tab);
        super.onSaveInstanceState(outState);
    }

    private void load() {
        if (busy || isFinishing() || isDestroyed()) return;
        // Any queued expiry is dropped because the new result reschedules it.
        handler.removeCallbacks(expiry);
        busy = true;
        failed = false;
        // Rendering with busy already true shows the loading text and disables every action before
        // the request starts.
        render();
        pending = RetrofitBuilder.create().socialGet("social/inventory?version=2");
        // A 20-second limit covers the whole call, not just one connection phase.
        pending.timeout().timeout(20, TimeUnit.SECONDS);
        pending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response for a call that has been replaced, or one arriving after the activity
                // ends, is ignored.
                if (call != pending || isFinishing() || isDestroyed()) return;
                pending = null;
                busy = false;
                if (response.isSuccessful()) {
                    try {
                        JsonObject json = response.body();
                        if (InventorySnapshot.bool(json, "status")) {
                            // The snapshot is built with the monotonic clock reading, so later
                            // expiry checks compare against the same clock.
                            data = new InventorySnapshot(json, tick());
                            // Only the notice set by saved is upgraded, matched by its translated
                            // text. A failure notice from writeFailed is left as it is.
                            if (notice.equals(t("Saved. Checking the current selection…", "حُفظ التغيير. جارٍ التحقق من الاختيار الحالي…")))
                                notice = t("Saved · the current selection is shown below",
                                        "تم الحفظ · يظهر اختيارك الحالي أدناه");
                        } else {
                            // A refusal clears data only for an authorization code, so nothing
                            // stale is shown to a signed-out or blocked account. Other refusals
                            // keep the old list with changes paused.
                            if (denied(InventorySnapshot.text(json, "code"))) data = null;
                            failed = true;
                        }
                    } catch (RuntimeException e) {
                        data = null;
                        failed = true;
                    }
                } else {
                    // HTTP 401 and 403 are handled like the denial codes.
                    if (response.code() == 401 || response.code() == 403) data = null;
                    // The error body is closed so the connection is released.
                    if (response.errorBody() != null) response.errorBody().close();
                    failed = true;
                }
                render();
                scheduleExpiry();
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                // Calls cancelled in onDestroy land here and are ignored.
                if (call != pending || call.isCanceled() || isFinishing() || isDestroyed()) return;
                pending = null;
                busy = false;
                failed = true;
                render();
                scheduleExpiry();
            }
        });
    }

    /**
     * Exact, case-sensitive match; code must be non-null, since equals is called on it.
     */
    private boolean denied(String code) {
        return code.equals("AUTH_REQUIRED") || code.equals("ACCOUNT_BLOCKED")
                || code.equals("UNAUTHORIZED") || code.equals("FORBIDDEN");
    }

    private void scheduleExpiry() {
        handler.removeCallbacks(expiry);
        // There is no timer without data, after a failed load, or unless the activity is resumed;
        // onResume's load reschedules it later.
        if (data == null || failed || isFinishing() || isDestroyed()
                || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        long next = data.nextExpiry(tick());
        // nextExpiry is used as a delay in milliseconds, and Long.MAX_VALUE means nothing expires.
        // The 50 ms margin lets the expiry actually pass before the reload. For example, 120000
        // posts at 120050 ms, while three days is capped at 24 hours, and the reload then
        // reschedules.
        if (next != Long.MAX_VALUE) handler.postDelayed(expiry, Math.min(next + 50, 86_400_000L));
    }

    private void render() {
        // Everything is rebuilt from the fields, so a tab or filter click only needs to re-render,
        // without a reload.
        body.removeAllViews();
        AccountUi.note(body, t("Preview and choose your frame, entrance and chat style. Ownership is checked before use.",
                "عاين واختر إطارك ودخولك وتصميم دردشتك. يُراجع الاستحقاق قبل الاستخدام."));
        LinearLayout tabs = RoomlyUi.row(this);
        for (String id : new String[]{"frame", "svga", "bubble"}) {
            String label = id.equals("frame") ? t("Frames", "الإطارات")
                    : id.equals("svga") ? t("Entrances", "الدخول")
                    : t("Chat", "الدردشة");
            // Switching tabs changes only local state; no request is made.
            TextView button = RoomlyUi.button(this, label, id.equals(tab), () -> { tab = id; render(); });
            button.setSelected(id.equals(tab));
            button.setPadding(dp(4), dp(10), dp(4), dp(10));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(10), dp(2), dp(6));
            tabs.addView(button, params);
        }
        body.addView(tabs);
        if (!notice.isEmpty()) AccountUi.note(body, notice);
        if (failed) {
            AccountUi.note(body, t("Could not verify current ownership. Changes are paused until refresh succeeds.",
                    "تعذّر التحقق من الاستحقاق الحالي. التغيير متوقف حتى ينجح التحديث."));
            AccountUi.action(body, t("Could not refresh · Retry", "تعذّر التحديث · أعد المحاولة"), false, this::load);
        }
        // Without a snapshot, only a loading or connect message is shown and the method stops
        // here.
        if (data == null) {
            AccountUi.note(body, t(busy ? "Loading your backpack…" : "Connect to view your backpack.",
                    busy ? "جارٍ تحميل مقتنياتك…" : "اتصل بالإنترنت لعرض مقتنياتك."));
            return;
        }
        if (busy) AccountUi.note(body, t("Checking your backpack…", "جارٍ تحديث الحقيبة…"));
        // The chat tab has its own layout and ignores item filters.
        if (tab.equals("bubble")) { chat(); return; }
        if (tab.equals("svga")) entranceModes();
        // Filters exist only in the extended snapshot; otherwise visible shows every item of the
        // tab.
        if (data.extended) filters();

        // Items are counted first so the header and the empty-state card use the same visibility
        // rule.
        int count = 0;
        for (InventorySnapshot.Item item : data.items) if (visible(item)) count++;
        AccountUi.section(body, t("Items in your backpack · ", "مقتنيات الحقيبة · ") + count);
        if (count == 0) {
            AccountUi.row(AccountUi.card(body), "bag", t("No items in this category", "لا توجد مقتنيات في هذه الفئة"),
                    data.extended ? t("Try another filter or browse the store. Older expired records may be unavailable.",
                    "جرّب تصفية أخرى أو تصفّح المتجر. قد لا يتوفر سجل المقتنيات المنتهية القديمة.")
                    : t("Your available items appear here.", "تظهر مقتنياتك المتاحة هنا."), null);
        } else {
            for (InventorySnapshot.Item item : data.items) if (visible(item)) item(item);
        }
        if (tab.equals("frame") && data.activeVip(tick()) > 0) {
            AccountUi.note(body, t("Your current VIP frame can also appear automatically on your public profile.",
                    "قد يظهر إطار VIP الحالي أيضاً تلقائياً في ملفك العام."));
        }
        AccountUi.action(body, t("Browse the store", "تصفّح المتجر"), false,
                () -> AccountUi.open(this, StoreActivity.class));
        AccountUi.row(body, "♛", t("VIP benefits", "مزايا VIP"), t("Check your tier and monthly renewal",
                "راجع مستواك وتجديد عضويتك الشهري"), () -> AccountUi.open(this, VipPlanActivity.class));
    }

    private void chat() {
        // A snapshot with a chat object offers selectable styles; without one, the style is shown
        // as automatic and read-only.
        if (data.chat != null) { chatChoices(); return; }
        int vip = data.activeVip(tick());
        int activityLevel = data.activityLevel;
        AccountUi.note(body, t("Chat style is automatic in rooms and private messages. Active VIP takes priority over activity level.",
                "تصميم الدردشة تلقائي في الغرف والخاص؛ VIP الفعّال له الأولوية على مستوى النشاط."));
        // Special styles stay locked unless the account has recharged or holds an active VIP tier.
        if (!data.hasRecharged && vip == 0) {
            AccountUi.row(body, "🔒", t("Special styles are locked", "التصاميم المميزة مقفلة"),
                    t("Recharge or an admin credit unlocks eligibility. Starter points and tasks do not unlock special styles.",
                            "يفتح الشحن أو إضافة الإدارة الاستحقاق. رصيد البداية والمهام لا يفتح التصاميم المميزة."), null);
            return;
        }
        LinearLayout card = AccountUi.card(body);
        // The heading shows the VIP tier if one is active, otherwise the activity level, or
        // standard when that level maps to tier 0 or below. For example, vip 0 with a level whose
        // tier is positive, say 12, reads "Activity level 12".
        AccountUi.heading(card, vip > 0 ? "VIP " + vip : SignatureBubbleDrawable.activityTier(activityLevel) <= 0
                ? t("Standard chat style", "تصميم الدردشة الأساسي")
                : t("Activity level ", "مستوى النشاط ") + activityLevel,
                t("Currently applied automatically", "مطبّق حالياً تلقائياً"));
        TextView preview = RoomlyUi.text(this, t("Hello! This is how your messages look.", "أهلاً! هكذا يظهر صندوق رسائلك."), 16, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(14);
        card.addView(preview, params);
        // The bubble previews the combination that is applied automatically, VIP taking priority
        // over activity level.
        SignatureBubbleDrawable.apply(preview, activityLevel, vip, false, true);
        AccountUi.note(card, t("Preview only · no purchase or balance change",
                "معاينة فقط · دون شراء أو تغيير الرصيد"));
    }

    private void filters() {
        LinearLayout row = RoomlyUi.row(this);
        for (String id : new String[]{"available", "locked", "expired", "all"}) {
            String label = id.equals("available") ? t("Available", "المتاح")
                    : id.equals("locked") ? t("Locked", "المقفل")
                    : id.equals("expired") ? t("Expired", "المنتهي") : t("All", "الكل");
            // Changing the filter re-renders without a reload.
            TextView button = RoomlyUi.button(this, label, filter.equals(id), () -> { filter = id; render(); });
            button.setTextSize(12);
            button.setPadding(dp(2), dp(8), dp(2), dp(8));
            button.setSelected(filter.equals(id));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(6), dp(2), dp(6));
            row.addView(button, params);
        }
        body.addView(row);
    }

    private boolean visible(InventorySnapshot.Item item) {
        if (!tab.equals(item.kind)) return false;
        // Without the extended snapshot, state is ignored and every item of the current tab is
        // listed.
        if (!data.extended || filter.equals("all")) return true;
        // An item is expired by time or by the "unavailable" state. For example, an "available"
        // item whose time has passed moves from the Available filter to Expired.
        if (filter.equals("expired")) return data.expired(item, tick()) || item.state.equals("unavailable");
        if (filter.equals("available")) return item.state.equals("available") && !data.expired(item, tick());
        return item.state.equals("locked") && !data.expired(item, tick());
    }

    /**
     * "standard" and ids starting with "vip:" get fixed names, so "vip:3" becomes "VIP 3". Any
     * other id has its first nine characters dropped before the activity label.
     */
    private String styleName(JsonObject style) {
        String id = InventorySnapshot.requiredText(style, "id");
        if (id.equals("standard")) return t("Standard chat", "الدردشة الأساسية");
        if (id.startsWith("vip:")) return "VIP " + id.substring(4);
        return t("Activity style ", "تصميم النشاط ") + id.substring(9);
    }

    private void chatChoices() {
        JsonObject chat = data.chat;
        // effective is the style actually applied now; preference is the stored choice, either
        // "auto" or a style id.
        JsonObject effective = InventorySnapshot.object(chat, "effective");
        String preference = InventorySnapshot.requiredText(chat, "preference");
        AccountUi.note(body, t("Choose one style for rooms and private messages. Your VIP badge is unchanged. If eligibility ends, an available style applies automatically.",
                "اختر تصميماً للغرف والرسائل الخاصة. تبقى شارة VIP كما هي. عند انتهاء الاستحقاق يُطبّق تصميم متاح تلقائياً."));
        LinearLayout current = AccountUi.card(body);
        AccountUi.heading(current, styleName(effective), t("Current chat style", "تصميمك الحالي"));
        // Parsed with the current tick, so level and vip are evaluated for the present time.
        ChatAppearance appearance = ChatAppearance.parse(effective, tick());
        TextView preview = RoomlyUi.text(this, t("Hello! This is how your messages look.", "أهلاً! هكذا يظهر صندوق رسائلك."), 16, false);
        current.addView(preview);
        SignatureBubbleDrawable.apply(preview, appearance.level(tick()), appearance.vip(tick()), false, true);
        // fallback means the preferred style is not applied right now, so a different one is
        // shown.
        if (InventorySnapshot.bool(effective, "fallback")) {
            AccountUi.note(current, t("Your previous choice is currently locked. It remains saved for when it becomes available again.",
                    "اختيارك السابق مقفل حالياً. يبقى محفوظاً ليعود عند توفر استحقاقه."));
        }
        // Disabled when automatic is already the preference, or while a write is pending or a load
        // has failed.
        enabled(AccountUi.action(body, preference.equals("auto") ? t("Automatic selection is active", "الاختيار التلقائي مفعّل")
                : t("Use automatic selection", "اختيار التصميم تلقائياً"), false, () -> chooseChat("auto")),
                !busy && !failed && !preference.equals("auto"));
        for (JsonElement value : InventorySnapshot.array(chat, "styles")) {
            JsonObject style = value.getAsJsonObject();
            String id = InventorySnapshot.requiredText(style, "id");
            boolean available = InventorySnapshot.bool(style, "available");
            LinearLayout card = AccountUi.card(body);
            AccountUi.row(card, available ? "💬" : "🔒", styleName(style),
                    id.equals(preference) ? t("Selected", "مختار")
                            : available ? t("Available to use", "متاح للاستخدام")
                            : t("Requires an eligible activity or VIP level", "يتطلب مستوى نشاط أو VIP مؤهلاً"), null);
            LinearLayout actions = RoomlyUi.row(this);
            TextView previewButton = RoomlyUi.button(this, t("Preview", "معاينة"), false, () -> previewChat(style));
            TextView use = RoomlyUi.button(this, id.equals(preference) ? t("Selected", "مختار")
                    : t("Use", "استخدام"), true, () -> chooseChat(id));
            // Use is enabled only for an available style that is not already the preference.
            enabled(use, available && !busy && !failed && !id.equals(preference));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(6), dp(2), 0);
            // Each button gets its own copy of the params instead of sharing one instance.
            actions.addView(previewButton, new LinearLayout.LayoutParams(params));
            actions.addView(use, new LinearLayout.LayoutParams(params));
            card.addView(actions);
        }
    }

    private void previewChat(JsonObject style) {
        dismissPreview();
        RoomlySheet sheet = new RoomlySheet(this, styleName(style));
        preview = sheet;
        TextView bubble = RoomlyUi.text(this, t("A preview of your chat style", "معاينة لتصميم رسائلك"), 16, false);
        sheet.body.addView(bubble);
        // Level and VIP are read from the style with bounds 0–100 and 0–10.
        SignatureBubbleDrawable.apply(bubble, InventorySnapshot.integer(style, "level", 0, 100),
                InventorySnapshot.integer(style, "vip", 0, 10), false, true);
        AccountUi.note(sheet.body, t("Preview only. Locked styles cannot be used.",
                "معاينة فقط. لا يمكن استخدام التصاميم المقفلة."));
        String id = InventorySnapshot.requiredText(style, "id");
        enabled(AccountUi.action(sheet.body, t("Use", "استخدام"), true, () -> {
            // The sheet is closed before the write so that render updates the page rather than a
            // stale dialog.
            sheet.dialog.dismiss();
            chooseChat(id);
        }), InventorySnapshot.bool(style, "available") && !busy && !failed);
        sheet.dialog.show();
    }

    private void chooseChat(String id) {
        if (data == null || data.chat == null || busy || failed) return;
        // The revision from the current snapshot is sent along with the chosen style.
        int revision = InventorySnapshot.integer(data.chat, "revision", 0, Integer.MAX_VALUE);
        busy = true;
        notice = "";
        render();
        api.run(RetrofitBuilder.create().socialPost("social/inventory/chat-style",
                SocialClient.body("style", id, "revision", revision)), this::saved, this::writeFailed);
    }

    private void entranceModes() {
        LinearLayout card = AccountUi.card(body);
        // "auto" and "off" have their own buttons; any other value is described as a user-selected
        // entrance.
        String mode = data.entranceMode;
        AccountUi.heading(card, t("Your entrance", "دخولك للغرفة"),
                mode.equals("auto") ? t("Follows your current VIP tier automatically", "يتبع مستوى VIP الحالي تلقائياً")
                        : mode.equals("off") ? t("Entrance effects are hidden", "تأثيرات الدخول مخفية")
                        : t("Uses your selected entrance", "يستخدم تأثير الدخول الذي اخترته"));
        // Automatic mode without an active VIP tier produces no entrance, so the user is told why.
        if (mode.equals("auto") && data.activeVip(tick()) == 0) {
            AccountUi.note(card, t("An automatic entrance needs an eligible active VIP tier.",
                    "الدخول التلقائي يحتاج مستوى VIP فعّالاً ومؤهلاً."));
        }
        LinearLayout row = RoomlyUi.row(this);
        for (String id : new String[]{"auto", "off"}) {
            TextView button = RoomlyUi.button(this,
                    id.equals("auto") ? t("Automatic VIP", "تلقائي حسب VIP") : t("Hide entrance", "إخفاء الدخول"),
                    id.equals(mode), () -> mode(id));
            enabled(button, !busy && !failed);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(8), dp(2), 0);
            row.addView(button, params);
        }
        card.addView(row);
    }

    private String title(InventorySnapshot.Item item) {
        // The Arabic name is used only in an Arabic locale and when it is non-empty; otherwise the
        // default name, or a generic label for the kind when that is empty too.
        String value = arabic() && !item.nameAr.isEmpty() ? item.nameAr : item.name;
        return value.isEmpty() ? t(item.kind.equals("frame") ? "Profile frame" : "Entrance effect",
                item.kind.equals("frame") ? "إطار الملف" : "تأثير الدخول") : value;
    }

    private void item(InventorySnapshot.Item item) {
        LinearLayout card = AccountUi.card(body);
        LinearLayout row = RoomlyUi.row(this);
        FrameLayout art = new FrameLayout(this);
        art.setBackground(RoomlyUi.shape(this, Color.rgb(247, 235, 225), 18));
        row.addView(art, new LinearLayout.LayoutParams(dp(72), dp(72)));
        art(art, item, 14);
        LinearLayout text = RoomlyUi.column(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.setMarginStart(dp(12));
        row.addView(text, textParams);
        text.addView(RoomlyUi.text(this, title(item), 17, true));
        // Checks run in priority order, so an expired item reads Expired even if it is also locked
        // or selected.
        String stateText = data.expired(item, tick()) ? t("Expired", "منتهي")
                : item.state.equals("unavailable") ? t("Unavailable", "غير متاح")
                : item.state.equals("locked") ? t("Locked", "مقفل")
                : item.selected ? t("Currently equipped", "مستخدم حالياً") : t("Ready to use", "جاهز للاستخدام");
        TextView state = RoomlyUi.text(this, stateText, 13, true);
        state.setTextColor(data.expired(item, tick()) ? Color.rgb(145, 68, 55) : RoomlyUi.ink(this));
        text.addView(state);
        String source = item.source.equals("level") ? t("Activity level ", "مستوى النشاط ") + item.minLevel
                : item.source.equals("vip") ? t("VIP benefit", "ضمن مزايا VIP") : t("Purchased item", "من مشترياتك");
        AccountUi.note(text, source);
        card.addView(row);
        AccountUi.note(card, expiryText(item));
        LinearLayout actions = RoomlyUi.row(this);
        TextView previewButton = RoomlyUi.button(this, t("Preview", "معاينة"), false, () -> preview(item));
        // A removable item offers Remove instead of Use; select then sends selectType false.
        TextView use = RoomlyUi.button(this, item.removable ? t("Remove", "إزالة") : t("Use", "استخدام"), true,
                () -> select(item));
        // Preview is disabled only for unavailable items, so locked and expired ones can still be
        // previewed.
        enabled(previewButton, !item.state.equals("unavailable"));
        enabled(use, canSelect(item));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(dp(2), dp(8), dp(2), 0);
        actions.addView(previewButton, new LinearLayout.LayoutParams(params));
        actions.addView(use, new LinearLayout.LayoutParams(params));
        card.addView(actions);
    }

    private String expiryText(InventorySnapshot.Item item) {
        if (item.state.equals("unavailable")) return t("This item is no longer available for use.",
                "هذا المقتنى غير متاح للاستخدام حالياً.");
        if (item.state.equals("locked")) {
            if (item.requiresRecharge) return t("Recharge or an audited admin credit is required.",
                    "يتطلب شحناً أو إضافة معتمدة من الإدارة.");
            return item.minVipLevel > 0 ? t("Requires VIP ", "يتطلب VIP ") + item.minVipLevel
                    : t("Requires activity level ", "يتطلب مستوى النشاط ") + item.minLevel;
        }
        // Long.MAX_VALUE marks an item with no expiry; any other value is formatted as an
        // epoch-millisecond wall-clock time.
        if (item.expiresAt == Long.MAX_VALUE) return t("No expiry · subject to current eligibility",
                "دون انتهاء · بحسب الاستحقاق الحالي");
        return t("Valid until ", "الصلاحية حتى ")
                + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(item.expiresAt));
    }

    /**
     * A frame is drawn over the user's own photo with the given inset: 14 dp in the list, 30 in
     * the preview. Other kinds try a pack thumbnail first and fall back to loading the image from
     * the resolved media URL.
     */
    private void art(FrameLayout parent, InventorySnapshot.Item item, int inset) {
        if (item.kind.equals("frame")) {
            UserProfileImageView image = new UserProfileImageView(this);
            parent.addView(image, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            image.setUserImage(sessionManager.getUser().getImage(), item.image, dp(inset));
        } else {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            parent.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            if (!PackPlayer.thumbnail(view, item.image))
                Glide.with(this).load(RoomlyMediaUrl.resolve(item.image, "https://media.example/api/")).into(view);
        }
    }

    private void preview(InventorySnapshot.Item item) {
        dismissPreview();
        RoomlySheet sheet = new RoomlySheet(this, title(item));
        preview = sheet;
        FrameLayout frame = new FrameLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(180), dp(180));
        params.gravity = Gravity.CENTER;
        sheet.body.addView(frame, params);
        art(frame, item, 30);
        AccountUi.note(sheet.body, expiryText(item));
        // Only entrance items get a playable preview, built from item.media and the user's photo.
        if (item.kind.equals("svga")) AccountUi.action(sheet.body, t("Play entrance preview", "تشغيل معاينة الدخول"), false,
                () -> new PopupSvgaPreview(this, item.media, "", sessionManager.getUser().getImage()));
        enabled(AccountUi.action(sheet.body, item.removable ? t("Remove", "إزالة") : t("Use", "استخدام"), true, () -> {
            sheet.dialog.dismiss();
            select(item);
        }), canSelect(item));
        sheet.dialog.show();
    }

    /**
     * Removable items can be submitted even when locked or expired, because the action removes
     * them. Anything else must be available and unexpired, with data present and no write or
     * failure pending.
     */
    private boolean canSelect(InventorySnapshot.Item item) {
        return data != null && !busy && !failed && (item.removable
                || item.state.equals("available") && !data.expired(item, tick()));
    }

    // Disabled controls are dimmed as well as made unclickable.
    private void enabled(TextView view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0F : 0.5F);
    }

    private void dismissPreview() {
        if (preview != null) {
            preview.dialog.dismiss();
            preview = null;
        }
    }

    private void mode(String mode) {
        if (busy || failed || data == null) return;
        busy = true;
        notice = "";
        render();
        api.run(RetrofitBuilder.create().socialPost("social/inventory/entrance-mode",
                SocialClient.body("mode", mode)), this::saved, this::writeFailed);
    }

    /**
     * The item is looked up again in the current snapshot because the card or sheet may predate a
     * reload.
     */
    private void select(InventorySnapshot.Item requested) {
        if (data == null) return;
        InventorySnapshot.Item selected = data.find(requested.kind, requested.id);
        // If the item vanished, became unselectable, or changed its selected flag, a reload runs
        // instead of a write, so the user sees fresh state.
        if (selected == null || !canSelect(selected) || selected.selected != requested.selected) {
            if (!busy) load();
            return;
        }
        busy = true;
        notice = "";
        render();
        JsonObject body = SocialClient.body("userId", sessionManager.getUser().getId(),
                "type", selected.kind, "Id", selected.id, "selectType", !selected.removable);
        api.run(RetrofitBuilder.create().socialPost("svga/select", body), this::saved, this::writeFailed);
    }

    private void saved(JsonObject response) {
        try {
            // The cached user is replaced only when the returned user has the same id. Parse
            // errors are ignored because the reload that follows shows the server's state anyway.
            if (response.has("user") && response.get("user").isJsonObject()) {
                UserRoot.User user = new Gson().fromJson(response.get("user"), UserRoot.User.class);
                if (user != null && sessionManager.getUser().getId().equals(user.getId())) sessionManager.saveUser(user);
            }
        } catch (RuntimeException ignored) { }
        // This exact text is what onResponse looks for before upgrading the notice.
        notice = t("Saved. Checking the current selection…", "حُفظ التغيير. جارٍ التحقق من الاختيار الحالي…");
        // busy must be cleared first, otherwise load would return immediately.
        busy = false;
        load();
    }

    private void writeFailed(String code) {
        notice = t("Could not confirm the change. Check the refreshed selection before trying again.",
                "تعذّر تأكيد التغيير. راجع الاختيار بعد التحديث قبل المحاولة مجدداً.");
        // An authorization denial drops the snapshot, just as in load; other errors keep it until
        // the reload finishes.
        if (denied(code)) data = null;
        busy = false;
        load();
    }

    @Override protected void onDestroy() {
        handler.removeCallbacks(expiry);
        // A cancelled call reaches onFailure, which ignores it, so nothing renders into a
        // destroyed activity.
        if (pending != null) pending.cancel();
        dismissPreview();
        if (api != null) api.close();
        super.onDestroy();
    }
}
