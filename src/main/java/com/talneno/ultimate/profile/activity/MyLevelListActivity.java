/*
 * Builds the activity-level page. It fetches the level list from the server, sorts it by coin
 * threshold and picks the user's current level from their spent coins. It then renders a summary
 * card with progress, one card per level with its package unlock state, and a link to the VIP
 * plans. The one pending request is kept so that reloading or destroying the activity cancels it.
 * Failed or unusable responses show a note with a Retry action that runs load again.
 */
package com.talneno.ultimate.profile.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.LevelPackageUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.modelclass.LevelRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.pack.PackLevels;
import com.talneno.ultimate.utils.RoomlyLabels;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLevelListActivity extends BaseActivity {
    private LinearLayout body;
    private Call<LevelRoot> request;

    private String t(String en, String ar) {
        return AccountUi.t(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body = AccountUi.page(this, t("Activity level", "مستوى النشاط"));
        load();
    }

    private void load() {
        // Cancelling the earlier call means only the newest request can redraw body; a cancelled
        // call reports through onFailure, which ignores it.
        if (request != null) request.cancel();
        body.removeAllViews();
        AccountUi.note(body, t("Loading your levels…", "جارٍ تحميل المستويات…"));
        request = RetrofitBuilder.create().getLevels();
        request.enqueue(new Callback<LevelRoot>() {
            @Override
            public void onResponse(Call<LevelRoot> call, Response<LevelRoot> response) {
                // The callback can arrive after the user has left, so it skips touching views of a
                // finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus() || response.body().getLevel() == null) {
                    // Closing the unread error body releases its connection.
                    if (response.errorBody() != null) response.errorBody().close();
                    error();
                    return;
                }
                render(response.body().getLevel());
            }

            @Override
            public void onFailure(Call<LevelRoot> call, Throwable t) {
                // Cancels from load or onDestroy land here and must not replace the page with the
                // error note.
                if (!call.isCanceled() && !isFinishing() && !isDestroyed()) error();
            }
        });
    }

    private void error() {
        body.removeAllViews();
        AccountUi.note(body, t("Could not load levels. Your progress is kept.", "تعذّر تحميل المستويات. تقدّمك محفوظ."));
        AccountUi.action(body, t("Retry", "إعادة المحاولة"), true, this::load);
    }

    private void render(List<LevelRoot.LevelItem> source) {
        // The list is copied so that sorting does not reorder the list held by the response
        // object.
        List<LevelRoot.LevelItem> levels = new ArrayList<>(source);
        levels.sort(Comparator.comparingDouble(LevelRoot.LevelItem::getCoin));
        if (levels.isEmpty()) { error(); return; }
        UserRoot.User user = sessionManager.getUser();
        // A missing user or a negative total counts as zero spent.
        double spent = user == null ? 0 : Math.max(0, user.getSpentCoin());
        // The current level is the first one whose threshold is at or above spent, or the last
        // level if none is. With thresholds 100, 500 and 2000, spending 300 gives index 1,
        // spending exactly 100 gives index 0, and spending 2500 gives index 2.
        int current = levels.size() - 1;
        for (int i = 0; i < levels.size(); i++) {
            if (spent <= levels.get(i).getCoin()) { current = i; break; }
        }

        body.removeAllViews();
        AccountUi.heading(body, t("Your lasting progress", "تقدّمك الدائم"),
                t("Activity level tracks points spent. VIP tracks verified recharge this month.",
                        "مستوى النشاط حسب النقاط المصروفة. VIP حسب الشحن المعتمد هذا الشهر."));

        LinearLayout summary = AccountUi.card(body);
        AccountUi.heading(summary, RoomlyLabels.level(this, levels.get(current).getName()),
                AccountUi.number(spent) + t(" points spent in total", " نقطة مصروفة إجمالاً"));
        String note;
        // Only levels below the last show a progress bar and a next-level target.
        if (current < levels.size() - 1) {
            double target = levels.get(current).getCoin();
            double previous = current == 0 ? 0 : levels.get(current - 1).getCoin();
            ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            // Progress is the percentage of the band from the previous threshold to the current
            // one, clamped to 0–100. For example, previous 100, target 500 and spent 300 gives 50.
            // Math.max(1, …) avoids dividing by zero when two thresholds are equal.
            progress.setProgress((int) Math.max(0, Math.min(100, ((spent - previous) * 100.0) / Math.max(1, target - previous))));
            progress.setProgressTintList(android.content.res.ColorStateList.valueOf(RoomlyUi.coral(this)));
            summary.addView(progress, new LinearLayout.LayoutParams(MATCH_PARENT, AccountUi.dp(this, 8)));
            note = t("Next level after your total exceeds ", "المستوى التالي عند تجاوز مجموع ")
                    + AccountUi.number(target) + t(" spent points.", " نقطة مصروفة.");
        } else {
            note = t("You have reached the highest activity level.", "وصلت إلى أعلى مستوى نشاط.");
        }
        AccountUi.note(summary, note);
        AccountUi.note(summary, t("Monthly renewal does not reset activity progress. Unlocking a gift makes it available to buy; it is not a free balance.",
                "التجديد الشهري لا يصفر هذا التقدّم. فتح هدية يجعلها متاحة للإرسال بسعرها، ولا يمنح رصيداً مجانياً."));

        for (int i = 0; i < levels.size(); i++) {
            LevelRoot.LevelItem item = levels.get(i);
            LinearLayout row = AccountUi.card(body);
            // Levels before the current one get a check mark, the current one a star, and later
            // ones a diamond. Each level from the second on is described by the threshold of the
            // level before it.
            AccountUi.row(row, i < current ? "✓" : (i == current ? "✦" : "◇"), RoomlyLabels.level(this, item.getName()) + (i == current ? t(" · Current", " · الحالي") : ""),
                    i == 0 ? t("Starts with your account", "يبدأ مع حسابك") : t("After exceeding ", "بعد تجاوز ") + AccountUi.number(levels.get(i - 1).getCoin()) + t(" spent points", " نقطة مصروفة"), null);
            // Packages count as unlocked for every level up to and including the current one.
            LevelPackageUi.add(this, row, PackLevels.number(item.getName()), i <= current);
        }

        LinearLayout vip = AccountUi.card(body);
        AccountUi.row(vip, "♛", t("Looking for VIP?", "عم تبحث عن VIP؟"), t("Monthly recharge, separate tiers and benefits", "شحن شهري، ومستويات ومزايا مستقلة"),
                () -> AccountUi.open(this, VipPlanActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response from rendering into a destroyed activity.
        if (request != null) request.cancel();
        super.onDestroy();
    }
}
