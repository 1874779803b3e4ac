/*
 * Shows the user's VIP membership: on every resume it fetches the membership progress, validates
 * it, and rebuilds the whole page around one chosen tier. The page has current status, monthly
 * progress, a 1–10 tier switcher, a benefits comparison with the tier below, a spotlight card and
 * extra features. The tier being previewed is kept in `selected`, which survives recreation
 * through the saved state, and every tier change redraws the page through `choose` and `render`.
 * `render` and `tier` read from `vip`, so they run only after a successful load; a failed load
 * clears `vip` and shows a retry button.
 */
package com.talneno.ultimate.profile.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.account.InventorySnapshot;
import com.talneno.ultimate.account.VipSnapshot;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.social.VipCrestView;
import com.talneno.ultimate.social.VipFrameDrawable;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPlanActivity extends BaseActivity {
    private LinearLayout body;
    /**
     * The one request in flight; callbacks compare themselves against it, so a response from an
     * older, replaced request is dropped.
     */
    private Call<JsonObject> pending;
    /**
     * Validated membership snapshot that `render` and `tier` read; set to null when loading fails.
     */
    private JsonObject vip;
    /**
     * Tier rank (1–10) being previewed; 0 means none chosen yet, and the first successful load
     * replaces it.
     */
    private int selected;

    private String localize(String en, String ar) { return AccountUi.t(this, en, ar); }
    private String value(JsonObject item, String key) { return SocialClient.str(item, key); }
    private int readInt(JsonObject item, String key) { return SocialClient.number(item, key); }
    private String number(double value) { return AccountUi.number(value); }
    private int dp(int value) { return RoomlyUi.dp(this, value); }

    /**
     * True when the first configured locale's language is Arabic; drives the layout direction and
     * whether the Arabic tier name is shown.
     */
    private boolean arabic() {
        return getResources().getConfiguration().getLocales().get(0).getLanguage().equals("ar");
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // A fresh start gives 0, so `load` later picks the user's own level; a restored value
        // keeps the tier the user was viewing.
        selected = state != null ? state.getInt("tier", 0) : 0;
        body = AccountUi.page(this, localize("VIP membership", "عضوية VIP"));
        getWindow().getDecorView().setLayoutDirection(arabic() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    protected void onResume() { super.onResume(); load(); }

    private void load() {
        // Cancels the older request so its work stops; its callback would be ignored anyway,
        // because it no longer equals `pending`.
        if (pending != null) pending.cancel();
        body.removeAllViews();
        AccountUi.note(body, localize("Loading membership…", "جارٍ تحميل العضوية…"));
        pending = RetrofitBuilder.create().vipProgress();
        // Caps the whole call, not just a single read, at 20 seconds.
        pending.timeout().timeout(20L, TimeUnit.SECONDS);
        pending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Drops responses from replaced calls and responses that arrive while the activity
                // is closing.
                if (call != pending || isFinishing() || isDestroyed()) return;
                // Closes the error body so the connection is released before the failure is
                // handled below.
                if (response.errorBody() != null) response.errorBody().close();
                try {
                    JsonObject body = response.body();
                    // An HTTP failure or a false `status` is turned into an exception, so a single
                    // catch leads to the error screen.
                    if (!response.isSuccessful() || !InventorySnapshot.bool(body, "status")) throw new IllegalArgumentException("response");
                    vip = VipSnapshot.validate(InventorySnapshot.object(body, "vip"));
                    // A restored tier in 1..10 is kept; otherwise the user's level is used, but at
                    // least 1, so level 0 (standard) opens on VIP 1 and level 4 opens on VIP 4.
                    if (selected < 1 || selected > 10) selected = Math.max(1, readInt(vip, "level"));
                    render();
                } catch (RuntimeException ignored) { error(); }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable failure) {
                // Cancelling also ends in `onFailure`; those calls are skipped so a reload or
                // destroy does not flash the error screen.
                if (call == pending && !call.isCanceled() && !isFinishing() && !isDestroyed()) error();
            }
        });
    }

    private void error() {
        vip = null;
        body.removeAllViews();
        AccountUi.heading(body, localize("Membership unavailable", "تعذّر تحميل العضوية"),
                localize("Could not verify your current tier and benefits. Refresh when connected.", "تعذّر التحقق من مستواك ومزاياك الحالية. أعد التحديث عند توفر الاتصال."));
        AccountUi.action(body, localize("Retry", "إعادة المحاولة"), true, this::load);
    }

    /**
     * Ranks are 1-based and the array is 0-based, so rank 3 reads index 2.
     */
    private JsonObject tier(int rank) { return vip.getAsJsonArray("tiers").get(rank - 1).getAsJsonObject(); }

    private void choose(int rank) {
        // Clamps to 1..10 before redrawing; for example, 0 becomes 1 and 11 becomes 10.
        selected = Math.max(1, Math.min(10, rank));
        render();
    }

    private void render() {
        // The page is rebuilt from nothing on each call, so no view from an earlier tier is
        // reused.
        body.removeAllViews();
        JsonObject plan = tier(selected);
        int current = readInt(vip, "level");
        int accent = VipFrameDrawable.accent(selected);
        int paleAccent = VipFrameDrawable.light(selected);

        AccountUi.note(body, localize("Compare your monthly membership benefits and preview each tier.", "تابع عضويتك الشهرية وقارن مزايا المستويات."));
        TextView status = RoomlyUi.text(this, current == 0 ? localize("Your membership: standard", "عضويتك الحالية: عادية")
                : localize("Your current membership: VIP ", "عضويتك الحالية: VIP ") + current, 14, true);
        body.addView(status);

        AccountUi.section(body, localize("Your monthly progress", "تقدّمك هذا الشهر"));
        LinearLayout progressCard = AccountUi.card(body);
        AccountUi.note(progressCard, number(InventorySnapshot.number(vip, "points")) + localize(" qualifying recharge and admin-credit points this month", " نقطة مؤهلة من الشحن وإضافة الإدارة هذا الشهر"));
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(readInt(vip, "progress"));
        bar.setProgressTintList(android.content.res.ColorStateList.valueOf(RoomlyUi.coral(this)));
        progressCard.addView(bar, new LinearLayout.LayoutParams(MATCH_PARENT, dp(8)));
        // At level 10 there is no next tier; otherwise the remaining points count toward `current
        // + 1`.
        AccountUi.note(progressCard, current == 10 ? localize("Highest tier reached", "وصلت إلى أعلى مستوى")
                : number(InventorySnapshot.number(vip, "remaining")) + localize(" points to VIP ", " نقطة للوصول إلى VIP ") + (current + 1));
        // The renewal value is turned by `InventorySnapshot.date` into the long that `Date` needs,
        // then formatted in the device locale with a medium date and a short time.
        String renewal = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(InventorySnapshot.date(value(vip, "renewsAt"))));
        AccountUi.note(progressCard, localize("Next monthly cycle: ", "الدورة الشهرية التالية: ") + renewal);
        // Offered only below the top tier; it jumps the preview to the tier right above the user's
        // own.
        if (current < 10) AccountUi.action(progressCard, localize("See next tier: VIP ", "شاهد المستوى التالي: VIP ") + (current + 1), false, () -> choose(current + 1));

        HorizontalScrollView switcher = new HorizontalScrollView(this);
        switcher.setHorizontalScrollBarEnabled(false);
        // Forced left-to-right so the tabs stay in order 1..10 even when the page is
        // right-to-left.
        switcher.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LinearLayout tabs = RoomlyUi.row(this);
        switcher.addView(tabs);
        for (int level = 1; level <= 10; level++) {
            // Copied into a variable that is not reassigned so the lambda can capture this loop's
            // level.
            int finalLevel = level;
            TextView tab = RoomlyUi.button(this, "♛  " + level, false, () -> choose(finalLevel));
            tab.setContentDescription("VIP " + level);
            tab.setSelected(level == selected);
            tab.setTextColor(level == selected ? Color.WHITE : RoomlyUi.ink(this));
            tab.setBackground(RoomlyUi.shape(this, level == selected ? VipFrameDrawable.dark(level) : Color.WHITE, 14));
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(dp(72), WRAP_CONTENT);
            tabParams.setMargins(dp(3), dp(6), dp(3), dp(6));
            tabs.addView(tab, tabParams);
        }
        body.addView(switcher);
        // Posted so it runs after layout. Each tab takes 78dp (72 wide plus 3 + 3 margin), so the
        // selected tab lands second from the left: VIP 5 scrolls to 3 × 78 = 234dp, and VIP 1
        // clamps to 0.
        switcher.post(() -> switcher.scrollTo(Math.max(0, (selected - 2) * dp(78)), 0));

        AccountUi.section(body, localize("Benefits of VIP ", "مزايا VIP ") + selected);
        LinearLayout benefits = AccountUi.card(body);
        // The tier below serves as the comparison; VIP 1 is compared with the top-level snapshot
        // only for a standard member (level 0), and otherwise has no comparison line.
        JsonObject previous = selected > 1 ? tier(selected - 1) : (current == 0 ? vip : null);
        quota(benefits, "📌", localize("Pinned conversations", "المحادثات المثبّتة"), readInt(plan, "pinnedChatLimit"),
                previous == null ? null : readInt(previous, "pinnedChatLimit"), localize("conversations at the top of your inbox", "محادثة بأعلى قائمة الرسائل"));
        quota(benefits, "▧", localize("Saved room backgrounds", "خلفيات الغرف المحفوظة"), readInt(plan, "backgroundLimit"),
                previous == null ? null : readInt(previous, "backgroundLimit"), localize("uploaded backgrounds in your library", "خلفية مرفوعة في مكتبتك"));
        if (VipSnapshot.feature(plan, "native_profile_frame"))
            AccountUi.row(benefits, "♛", localize("Tier badge & profile frame", "شارة المستوى وإطار الملف"), localize("Tier identity on your public profile", "هوية مستواك في ملفك العام"), null);
        // Any tier at or below the user's level counts as included this month; higher tiers are
        // only a preview.
        AccountUi.note(benefits, localize(selected <= current ? "Available at your current tier this month" : "Preview only · this tier is not active",
                selected <= current ? "متاح ضمن مستواك الحالي هذا الشهر" : "معاينة فقط · هذا المستوى غير مفعّل"));

        LinearLayout spotlight = AccountUi.card(body);
        spotlight.setPadding(dp(20), dp(16), dp(20), dp(20));
        android.graphics.drawable.GradientDrawable sheet = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                new int[]{VipFrameDrawable.dark(selected), Color.parseColor(selected >= 9 ? "#101721" : "#241D29")});
        sheet.setCornerRadius(dp(24));
        // Keeps the accent's RGB and sets its alpha to 0x99 (about 60%) for the border.
        sheet.setStroke(dp(1), (accent & 0xffffff) | 0x99000000);
        spotlight.setBackground(sheet);
        TextView stage = RoomlyUi.text(this, localize(selected <= current ? "UNLOCKED THIS MONTH" : "TIER PREVIEW", selected <= current ? "مفتوح هذا الشهر" : "معاينة المستوى"), 12, true);
        stage.setTextColor(paleAccent);
        stage.setGravity(Gravity.CENTER);
        stage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        spotlight.addView(stage);
        VipCrestView crest = new VipCrestView(this, selected);
        LinearLayout.LayoutParams crestLayout = new LinearLayout.LayoutParams(dp(88), dp(88));
        crestLayout.gravity = Gravity.CENTER;
        spotlight.addView(crest, crestLayout);
        // The tier name is chosen from the Arabic or default field to match the locale.
        TextView title = RoomlyUi.text(this, "VIP " + selected + " · " + value(plan, arabic() ? "nameAr" : "name"), 22, true);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        spotlight.addView(title);
        TextView threshold = RoomlyUi.text(this, number(InventorySnapshot.number(plan, "threshold"))
                + localize(" qualifying points / month", " نقطة مؤهلة / شهر"), 14, true);
        threshold.setTextColor(Color.WHITE);
        threshold.setGravity(Gravity.CENTER);
        threshold.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        spotlight.addView(threshold);

        LinearLayout paging = RoomlyUi.row(this);
        TextView lower = RoomlyUi.button(this, localize("Previous tier", "المستوى السابق"), false, () -> choose(selected - 1));
        TextView higher = RoomlyUi.button(this, localize("Next tier", "المستوى التالي"), false, () -> choose(selected + 1));
        // Disabled and faded at the ends; `choose` would clamp a step past 1 or 10 anyway.
        lower.setEnabled(selected > 1);
        higher.setEnabled(selected < 10);
        lower.setAlpha(selected > 1 ? 1f : .35f);
        higher.setAlpha(selected < 10 ? 1f : .35f);
        // A zero width with weight 1 splits the row into two halves; each button gets its own copy
        // of these params.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        half.setMargins(dp(3), dp(10), dp(3), 0);
        paging.addView(lower, new LinearLayout.LayoutParams(half));
        paging.addView(higher, new LinearLayout.LayoutParams(half));
        body.addView(paging);

        LinearLayout extras = AccountUi.card(body);
        if (VipSnapshot.feature(plan, "profile_name_color"))
            AccountUi.row(extras, "✦", localize("Matching profile name color", "لون اسم متناسق في الملف"), localize("Your tier color appears on your public profile name.", "يظهر اسمك بلون مستواك في ملفك العام."), null);
        if (VipSnapshot.feature(plan, "eligible_vip_gifts"))
            AccountUi.row(extras, "🎁", localize("VIP gifts", "هدايا VIP"), localize("Access to eligible gifts up to this tier. Sending gifts still costs points.", "إتاحة الهدايا المؤهلة حتى هذا المستوى. إرسالها يحتاج نقاطاً."), null);
        // Opens the inventory screen, where the items can be previewed.
        AccountUi.row(extras, "bag", localize("Manage my items", "إدارة مقتنياتي"), localize("Preview frames, entrances and chat style in your backpack", "عاين الإطارات والدخول وتصميم الدردشة من حقيبتك"),
                () -> AccountUi.open(this, InventoryActivity.class));
        // Opens the social feature screen on its top-up section.
        AccountUi.action(body, localize("Explore points packages", "تصفّح باقات النقاط"), true, () -> SocialFeatureActivity.open(this, "topup", null));

        LinearLayout notes = AccountUi.card(body);
        AccountUi.note(notes, localize("VIP is based on verified recharge during each calendar month. Activity levels are separate. A preview does not activate a tier.", "VIP حسب الشحن المعتمد خلال كل شهر. مستوى النشاط مستقل. المعاينة لا تفعّل المستوى."));
        AccountUi.note(notes, localize("If your tier drops, saved photos, backgrounds and pins stay. New additions follow the current limit. Verification, moderation and mutual-follow discounts remain independent of VIP.", "إذا انخفض مستواك تبقى الصور والخلفيات والتثبيتات الموجودة؛ الإضافات الجديدة تتبع حدّك الحالي. التوثيق وقواعد الإشراف وخصم المتابعة المتبادلة مستقلة عن VIP."));
    }

    /**
     * Builds "limit noun", plus a second line showing the change from the tier below. For example,
     * a limit of 5 against 3 gives "+2 compared with VIP n−1", a lower limit uses "−" with the
     * absolute value, and equal limits give "Same limit".
     */
    private void quota(LinearLayout parent, String mark, String title, int limit, Integer previous, String noun) {
        String meaning = limit + " " + noun;
        if (previous != null) {
            int delta = limit - previous;
            meaning += "\n" + (delta == 0 ? localize("Same limit", "السعة نفسها") : (delta > 0 ? "+" : "−") + Math.abs(delta))
                    + localize(" compared with ", " مقارنة بـ") + (selected == 1 ? localize("standard membership", "العضوية العادية") : "VIP " + (selected - 1));
        }
        AccountUi.row(parent, mark, title, meaning, null);
    }

    /**
     * Saves the previewed tier so a rotation or recreation reopens the same tier.
     */
    @Override protected void onSaveInstanceState(Bundle state) { super.onSaveInstanceState(state); state.putInt("tier", selected); }
    /**
     * Cancels the request before teardown; callbacks also check `isDestroyed`, so a late reply
     * cannot touch the views.
     */
    @Override protected void onDestroy() { if (pending != null) pending.cancel(); super.onDestroy(); }
}
