/*
 * Shows the signed-in user's missions and rewards from the server and lets them claim rewards that
 * are ready. onCreate builds the page and a status line that also works as the refresh button,
 * then load fetches the missions and render rebuilds the content column, with card adding one card
 * per mission. The busy flag and the claimButtons list are shared by load and claim: neither
 * starts while busy, both disable the claim buttons, and a successful claim calls load so the page
 * is redrawn from the server's current state.
 */
package com.talneno.ultimate.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class MissionsActivity extends BaseActivity {
    private SocialClient client;
    private TextView status;
    private LinearLayout content;
    /**
     * Holds the claim buttons of the latest render only, because render clears it, so
     * setButtonsEnabled touches just the buttons on screen.
     */
    private final List<TextView> claimButtons = new ArrayList<>();
    /**
     * True while a missions or claim request is pending; every callback clears it first, so a
     * following load call is not turned away.
     */
    private boolean busy;

    private String t(String en, String ar) { return AccountUi.t(this, en, ar); }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new SocialClient(this);
        LinearLayout root = AccountUi.page(this, t("My missions & rewards", "مهامي ومكافآتي"));
        // Tapping the status text calls load, so the same line serves as refresh and retry.
        status = AccountUi.compactAction(root, t("Loading missions…", "جارٍ تحميل المهام…"), this::load);
        status.setAccessibilityLiveRegion(ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        content = RoomlyUi.column(this);
        root.addView(content);
        load();
    }

    private void load() {
        if (busy) return;
        busy = true; setButtonsEnabled(false);
        status.setText(t("Updating missions…", "جارٍ تحديث المهام…"));
        // The success path does not re-enable buttons because render replaces them with new ones.
        client.run(RetrofitBuilder.create().missions(), data -> {
            busy = false; render(data); status.setText(t("Updated · Tap to refresh", "محدّثة · اضغط للتحديث"));
        }, error -> { busy = false; setButtonsEnabled(true); status.setText(t("Could not refresh missions · Tap to retry", "تعذّر تحديث المهام · اضغط للمحاولة مجدداً")); });
    }

    private void render(JsonObject data) {
        content.removeAllViews(); claimButtons.clear();
        // A positive welcomePoints value selects the points layout and the points-only rule note;
        // zero or less shows the community-frame layout instead.
        boolean joinFree = SocialClient.number(data, "welcomePoints") > 0;
        if (joinFree) {
            TextView points = AccountUi.balance(content, t("My points", "نقاطي"), t("For messages, calls, gifts and games", "للرسائل والمكالمات والهدايا والألعاب"));
            // A missing or JSON-null availablePoints value shows as 0.
            double balance = data.has("availablePoints") && !data.get("availablePoints").isJsonNull() ? data.get("availablePoints").getAsDouble() : 0;
            points.setText(AccountUi.number(balance));
            AccountUi.row(AccountUi.card(content), "🎁", t("Join in for free", "شارك مجاناً"), t("Listening and public room chat are free. Rewards join your points balance and can pay for private communication too.", "الاستماع والدردشة العامة بالغرف مجاناً. تنضم المكافآت إلى رصيد نقاطك، ويمكنك استخدامها للتواصل الخاص أيضاً."), null);
        } else {
            AccountUi.row(AccountUi.card(content), "🎯", t("Activity rewards", "مكافآت النشاط"), t("Earn a community frame by hosting. Your work targets remain separate.", "احصل على إطار المجتمع مقابل الاستضافة. أهداف العمل وأرباحك تبقى مستقلة."), null);
        }
        // The welcome card comes first, then the missions in server order; array entries that are
        // not objects are skipped.
        if (data.has("welcome") && data.get("welcome").isJsonObject()) card(data.getAsJsonObject("welcome"));
        if (data.has("missions") && data.get("missions").isJsonArray()) {
            for (JsonElement value : data.getAsJsonArray("missions")) {
                if (value.isJsonObject()) card(value.getAsJsonObject());
            }
        }
        LinearLayout rules = AccountUi.card(content);
        AccountUi.row(rules, "ⓘ", t("How progress is counted", "كيف يُحتسب التقدم؟"), t("Stay in a room with its host and at least one other person. Only connected presence counts, up to 180 minutes a day.", "يُحتسب الحضور المتصل في غرفة فيها صاحب الغرفة وشخص آخر على الأقل، حتى 180 دقيقة يومياً."), null);
        AccountUi.note(rules, t("Claim each reward before its period ends. Daily reset is at 00:00 UTC; weeks start on Monday and months on day 1.", "استلم المكافأة قبل انتهاء فترتها. يبدأ اليوم عند 00:00 بتوقيت UTC، والأسبوع يوم الاثنين، والشهر يوم 1."));
        if (joinFree) AccountUi.note(rules, t("Up to 30 mission points on a day when all three rewards are due, plus the one-time 40-point welcome reward. Rewards have the same spending value as recharge points, including private messages and calls. They do not qualify for VIP.", "حد مكافآت المهام 30 نقطة في يوم تكتمل فيه المهام الثلاث، إضافة إلى 40 نقطة ترحيبية لمرة واحدة. المكافآت لها نفس قيمة نقاط الشحن، وتدفع الرسائل الخاصة والمكالمات أيضاً. هدية البداية والمهام لا ترفع VIP."));
        AccountUi.row(rules, "bag", t("My backpack", "حقيبتي"), t("Use your owned frames and effects", "استخدم إطاراتك وتأثيراتك المملوكة"), () -> AccountUi.open(this, InventoryActivity.class));
    }

    private void card(JsonObject mission) {
        // The id "welcome" selects the auto-credited layout, which has no progress bar and never
        // gets a claim button.
        String id = SocialClient.str(mission, "id"); boolean welcome = id.equals("welcome");
        boolean claimed = SocialClient.bool(mission, "claimed");
        JsonObject reward = mission.has("reward") && mission.get("reward").isJsonObject() ? mission.getAsJsonObject("reward") : new JsonObject();
        // Any reward kind other than "points", including a missing kind, is shown as a community
        // frame with its day count.
        String rewardText = SocialClient.str(reward, "kind").equals("points") ? AccountUi.number(SocialClient.number(reward, "points")) + t(" points", " نقطة") : t("Community frame · ", "إطار المجتمع · ") + AccountUi.number(SocialClient.number(reward, "days")) + t(" days", " أيام");
        LinearLayout card = AccountUi.card(content);
        AccountUi.row(card, welcome ? "🎁" : "🎯", name(id), rewardText, null);
        if (welcome) {
            AccountUi.note(card, t("Added automatically after completing your profile, once per account. No claim is needed.", "تُضاف تلقائياً بعد استكمال الملف الشخصي، مرة واحدة للحساب. لا تحتاج إلى الضغط لاستلامها."));
        } else {
            int minutes = SocialClient.number(mission, "minutes"), needed = SocialClient.number(mission, "needed");
            int days = SocialClient.number(mission, "days"), required = SocialClient.number(mission, "requiredDays");
            // Minutes are capped at the target in the text, so 75 of 60 needed shows "60 / 60".
            AccountUi.note(card, t("Room presence: ", "الحضور بالغرف: ") + AccountUi.number(Math.min(minutes, needed)) + " / " + AccountUi.number(needed) + t(" minutes", " دقيقة"));
            ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            // The maximum is at least 1, so a target of 0 still gives a valid bar, and progress is
            // kept within 0 to needed.
            progress.setMax(Math.max(1, needed)); progress.setProgress(Math.max(0, Math.min(minutes, needed)));
            progress.setProgressTintList(ColorStateList.valueOf(getColor(R.color.roomly_action)));
            progress.setProgressBackgroundTintList(ColorStateList.valueOf(0xFFF1E6E1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, AccountUi.dp(this, 8));
            params.topMargin = AccountUi.dp(this, 8); params.bottomMargin = AccountUi.dp(this, 8); card.addView(progress, params);
            AccountUi.note(card, t("Active days (5+ minutes): ", "أيام النشاط (5 دقائق على الأقل): ") + AccountUi.number(Math.min(days, required)) + " / " + AccountUi.number(required));
            String reset = resetLabel(SocialClient.str(mission, "resetAt"));
            // An empty or unparsable resetAt gives an empty label, and the claim-before line is
            // left out.
            if (!reset.isEmpty()) AccountUi.note(card, t("Claim before: ", "استلم قبل: ") + reset);
        }
        // Claimed wins over eligible, so a claimed mission never shows a claim button.
        if (claimed) {
            TextView done = RoomlyUi.text(this, t("Reward received ✓", "تم استلام المكافأة ✓"), 14, true);
            done.setPadding(0, AccountUi.dp(this, 12), 0, AccountUi.dp(this, 8)); card.addView(done);
        } else if (welcome) {
            AccountUi.note(card, t("Your welcome gift is pending automatic credit. It retries when your account refreshes.", "هدية البداية بانتظار الإضافة التلقائية. تُعاد المحاولة عند تحديث بيانات حسابك."));
        } else if (SocialClient.bool(mission, "eligible")) {
            TextView claim = AccountUi.action(card, t("Claim reward", "استلام المكافأة"), true, () -> claim(mission));
            claimButtons.add(claim);
        } else {
            AccountUi.note(card, t("Continue your activity to unlock the reward", "أكمل النشاط لتصبح المكافأة متاحة"));
        }
    }

    private String name(String id) {
        switch (id) {
            case "welcome": return t("Welcome gift", "هدية البداية");
            case "daily": return t("Daily presence", "الحضور اليومي");
            case "weekly": return t("Weekly regular", "نشاط الأسبوع");
            case "monthly": return t("Monthly community", "نشاط الشهر");
            default: return t("Activity mission", "مهمة نشاط");
        }
    }

    private String resetLabel(String value) {
        try {
            // The pattern follows the fraction, so "…T00:00:00.500Z" uses the millisecond pattern
            // and "…T00:00:00Z" the plain one; strict parsing sends any other shape to the
            // empty-string catch.
            SimpleDateFormat input = new SimpleDateFormat(value.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            input.setTimeZone(TimeZone.getTimeZone("UTC")); input.setLenient(false);
            Date date = input.parse(value);
            if (date == null) return "";
            Locale locale = getResources().getConfiguration().getLocales().get(0);
            // This formatter uses the device's default time zone, so a 00:00 UTC reset is shown in
            // local time with the first configured locale's month name.
            return new SimpleDateFormat("d MMM · HH:mm", locale).format(date);
        } catch (Exception ignored) { return ""; }
    }

    private void setButtonsEnabled(boolean enabled) {
        for (TextView button : claimButtons) button.setEnabled(enabled);
    }

    private void claim(JsonObject mission) {
        // A signed-in user is required because the request id is built from their id.
        if (busy || sessionManager.getUser() == null) return;
        busy = true; setButtonsEnabled(false);
        String id = SocialClient.str(mission, "id");
        String period = SocialClient.str(mission, "period");
        // Stable per user, mission and period so a retried claim is recognised by the server
        String requestId = UUID.nameUUIDFromBytes((sessionManager.getUser().getId() + ":mission:" + id + ":" + period).getBytes(StandardCharsets.UTF_8)).toString();
        status.setText(t("Confirming reward…", "جارٍ تأكيد المكافأة…"));
        // busy is cleared before load, since load returns at once while busy.
        client.run(RetrofitBuilder.create().claimMission(SocialClient.body("requestId", requestId, "mission", id, "period", period)), data -> { busy = false; load(); }, error -> {
            busy = false;
            // These three codes mean the server has settled the mission, so a reload shows its
            // real state; any other error only changes the status, and tapping it runs load.
            if (error.equals("MISSION_ALREADY_CLAIMED") || error.equals("MISSION_EXPIRED") || error.equals("MISSION_INCOMPLETE")) {
                load();
            } else {
                status.setText(t("Could not confirm reward · Tap to check and retry safely", "تعذّر تأكيد المكافأة · اضغط للتحقق وإعادة المحاولة بأمان"));
            }
        });
    }

    @Override protected void onDestroy() {
        // client is checked because onDestroy can run without onCreate having assigned it.
        if (client != null) client.close();
        super.onDestroy();
    }
}
