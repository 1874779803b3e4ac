/*
 * Shows a host's goal progress and earnings fetched from the hostTargets endpoint, reloading on
 * every resume. load starts at most one request at a time and keeps it in pending. Its callbacks
 * set the busy, failed and restricted flags and the snapshot, then call render, which rebuilds the
 * whole page from those fields alone. A transport failure or a plain HTTP error keeps the previous
 * snapshot on screen with a warning. An access denial, a status-false reply or an unparsable body
 * drops the snapshot. onDestroy cancels any request still in flight.
 */
package com.talneno.ultimate.profile.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.text.BidiFormatter;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.HostWorkSnapshot;
import com.talneno.ultimate.account.InventorySnapshot;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.fragment.MyIncomeActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HostTargetsActivity extends BaseActivity {
    /**
     * Container returned by AccountUi.page. render clears it and refills it on every call, so no
     * view outlives a render.
     */
    private LinearLayout body;
    /**
     * The only request whose callbacks may change state. Callbacks for any other call return
     * early, so a late reply to an older request cannot overwrite newer results.
     */
    private Call<JsonObject> pending;
    /**
     * The last successfully parsed reply. It stays non-null across a failed refresh so the old
     * progress can still be shown.
     */
    private HostWorkSnapshot snapshot;
    /**
     * busy blocks overlapping loads and chooses the "Loading"/"Updating" notes. failed adds the
     * error note and Retry. restricted switches that note to the eligibility message.
     */
    private boolean busy, failed, restricted;

    private String translate(String en, String ar) {
        return RoomlyUi.tr(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        body = AccountUi.page(this, translate("My goals & performance", "أهدافي وأدائي"));
        // Direction follows the first configured locale only: any "ar" locale gives right-to-left,
        // everything else left-to-right.
        getWindow().getDecorView().setLayoutDirection("ar".equals(getResources().getConfiguration().getLocales().get(0).getLanguage())
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen returns to the foreground. If a request is already
        // running, load returns at once.
        load();
    }

    private void load() {
        if (busy || isFinishing() || isDestroyed()) return;
        // render runs before the request starts so the loading or updating note appears
        // immediately.
        busy = true; failed = false; restricted = false; render();
        // The Call timeout covers the whole request rather than a single connect or read, so a
        // slow server ends in onFailure after 20 seconds.
        pending = RetrofitBuilder.create().hostTargets(); pending.timeout().timeout(20, TimeUnit.SECONDS);
        pending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // pending is cleared only for the current call, which lets a later load start.
                if (call != pending || isFinishing() || isDestroyed()) return; pending = null; busy = false;
                try {
                    // 401 or 403 marks the page as restricted. The error body is closed because it
                    // will not be read. The throw sends every non-2xx reply into the shared catch
                    // below.
                    if (!response.isSuccessful()) { restricted = response.code() == 401 || response.code() == 403;
                        if (response.errorBody() != null) response.errorBody().close(); throw new IllegalArgumentException("http"); }
                    JsonObject data = response.body();
                    if (data != null && !SocialClient.bool(data, "status")) { String code = SocialClient.str(data, "code");
                        // Only these three server codes count as restricted. Any other
                        // status-false reply shows the generic failure message.
                        restricted = code.equals("HOST_REQUIRED") || code.equals("ACCOUNT_BLOCKED") || code.equals("AUTH_REQUIRED");
                        throw new IllegalArgumentException("status"); }
                    snapshot = new HostWorkSnapshot(data);
                } catch (RuntimeException ignored) { failed = true; if (restricted || response.isSuccessful()) snapshot = null; }
                render();
            }
            @Override public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable error) {
                // A cancelled call comes from onDestroy, so it is ignored without touching state.
                // Other failures keep the snapshot.
                if (call != pending || call.isCanceled() || isFinishing() || isDestroyed()) return;
                pending = null; busy = false; failed = true; render();
            }
        });
    }

    private void render() {
        body.removeAllViews();
        if (failed) {
            AccountUi.note(body, translate(restricted
                            ? "This page is available to eligible hosts only."
                            : (snapshot == null ? "Could not load your progress. Try again."
                            : "Could not refresh. The last verified progress is shown."),
                    restricted ? "هذه الصفحة متاحة لحسابات المضيفات المؤهلة فقط."
                            : (snapshot == null ? "تعذّر تحميل أدائك. أعد المحاولة."
                            : "تعذّر التحديث. تظهر آخر بيانات أداء متحققة.")));
            AccountUi.action(body, translate("Retry", "إعادة المحاولة"), false, this::load);
        }
        // Without a snapshot nothing below can be drawn, so the page stops after the error note or
        // the loading note.
        if (snapshot == null) { if (busy) AccountUi.note(body, translate("Loading your progress…", "جارٍ تحميل أدائك…")); return; }
        if (busy) AccountUi.note(body, translate("Updating progress…", "جارٍ تحديث الأداء…"));
        // Any kind other than "agency" is labelled as an independent host.
        AccountUi.heading(body, translate(snapshot.kind.equals("agency") ? "Agency host" : "Independent host",
                snapshot.kind.equals("agency") ? "مضيفة ضمن وكالة" : "مضيفة مستقلة"), snapshot.agency);
        // The wallet card appears only when the reply included a wallet object. Tapping the
        // earnings row opens MyIncomeActivity.
        if (snapshot.wallet != null) { LinearLayout money = AccountUi.card(body);
            AccountUi.row(money, "↗", translate("Available earnings", "الأرباح المتاحة"),
                    cash(InventorySnapshot.number(snapshot.wallet, "availableUSD")) + " · "
                            + AccountUi.number(InventorySnapshot.number(snapshot.wallet, "availableDiamonds"))
                            + translate(" diamonds", " ألماسة"),
                    () -> AccountUi.open(this, MyIncomeActivity.class));
            AccountUi.row(money, "☷", translate("Reserved for payout review", "محجوز لطلبات السحب"),
                    cash(InventorySnapshot.number(snapshot.wallet, "pendingWithdrawalUSD")), null);
            AccountUi.note(money, translate("Reserved amounts are separate from available earnings.",
                    "المحجوز منفصل عن الأرباح المتاحة؛ لا تجمعيه معها مرتين.")); }
        AccountUi.note(body, translate("Goals track progress; they do not withhold earned money. Target bonuses are not active.",
                "الأهداف لمتابعة التقدم؛ لا تحجز أرباحك المكتسبة. مكافآت الأهداف غير مفعّلة."));
        for (JsonObject item : snapshot.goals) {
            String period=item.get("period").getAsString();
            LinearLayout card=AccountUi.card(body);
            // Any period other than "daily" or "weekly" is titled as the monthly goal.
            String title=translate(period.equals("daily")?"Today's goal":period.equals("weekly")?"This week's goal":"This month's goal",
                    period.equals("daily")?"هدف اليوم":period.equals("weekly")?"هدف الأسبوع":"هدف الشهر");
            AccountUi.row(card, "🎯", title, translate(snapshot.kind.equals("agency")?"Performance with your current agency":"Independent hosting performance",
                    snapshot.kind.equals("agency")?"الأداء ضمن وكالتك الحالية":"أداء الاستضافة المستقلة"), null);
            AccountUi.note(card, translate("Hosting: ", "الاستضافة: ")+item.get("minutes").getAsInt()+translate(" of ", " من ")+item.get("targetMinutes").getAsInt()+translate(" minutes", " دقيقة"));
            bar(card, item.get("minutesPercent").getAsInt(), RoomlyUi.coral(this));
            // Earnings arrive as units and are divided by the snapshot's divisor before
            // formatting. For example, 1500 units with a divisor of 100 shows $15.00.
            AccountUi.note(card, translate("Net earnings: ", "الأرباح الصافية: ")+cash(item.get("earnedUnits").getAsDouble()/snapshot.divisor)+
                    translate(" of ", " من هدف ")+cash(item.get("targetEarnedUnits").getAsDouble()/snapshot.divisor));
            // The earnings bar uses a fixed teal, while the hosting-time bar uses the app's coral
            // colour.
            bar(card, item.get("earningsPercent").getAsInt(), Color.rgb(57,125,114));
            if (item.get("reached").getAsBoolean()) AccountUi.note(card, translate("Both goals reached", "تحقّق هدف الوقت والأرباح"));
            long reset=InventorySnapshot.date(item.get("resetAt").getAsString());
            // resetAt is parsed to epoch milliseconds, then formatted with the device's default
            // locale and time zone, as the label says.
            AccountUi.note(card, translate("Next reset, your local time: ", "التجديد القادم بتوقيت جهازك: ")+DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT).format(new Date(reset)));
        }
        LinearLayout rules=AccountUi.group(body,"host.targets.rules","ⓘ",translate("How progress is calculated","كيف يُحسب الأداء؟"),translate("Eligible earnings and hosting time","الأرباح المؤهلة ووقت الاستضافة"),false);
        AccountUi.note(rules, translate("Settled eligible gifts and paid services count. Recharge, admin credits, conversion and payouts do not. Hosting requires another continuously connected attendee, up to 360 minutes daily.",
                "تُحسب حصتك من الهدايا والخدمات المدفوعة المكتملة. الشحن وإضافات الإدارة والتحويل والسحب لا ترفع الهدف. يتطلب وقت الاستضافة حضور شخص آخر باستمرار، حتى 360 دقيقة يومياً."));
        AccountUi.note(rules, translate("Periods use UTC; weeks start Monday. Agency changes keep past progress under its original agency. Displayed renewal dates use your device time zone.",
                "الفترات حسب UTC والأسبوع يبدأ الاثنين. تغيير الوكالة لا ينقل أداء الوكالة السابقة. تُعرض مواعيد التجديد بتوقيت جهازك."));
        // Manual refresh uses the same load, so tapping it during a request does nothing.
        AccountUi.action(body, translate("Refresh progress", "تحديث الأداء"), false, this::load);
    }
    /**
     * Locale.US always gives a dot decimal and two places: 3.456 becomes "$3.46". Bidi wrapping
     * keeps the dollar sign attached to the digits inside Arabic text.
     */
    private String cash(double amount){ return BidiFormatter.getInstance().unicodeWrap(String.format(Locale.US, "$%.2f", amount)); }
    /**
     * The max is 100, so values are percentages. ProgressBar clamps anything outside 0–100.
     */
    private void bar(LinearLayout parent,int value,int color){ ProgressBar bar=new ProgressBar(this,null,android.R.attr.progressBarStyleHorizontal); bar.setMax(100); bar.setProgress(value); bar.setProgressTintList(ColorStateList.valueOf(color)); bar.setContentDescription(value+"%"); LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(MATCH_PARENT,RoomlyUi.dp(this,6)); params.topMargin=RoomlyUi.dp(this,6); params.bottomMargin=RoomlyUi.dp(this,10); parent.addView(bar,params); }
    /**
     * Cancelling makes onFailure return on its isCanceled check, so no render runs against a
     * destroyed activity.
     */
    @Override protected void onDestroy(){ if(pending!=null)pending.cancel(); super.onDestroy(); }
}
