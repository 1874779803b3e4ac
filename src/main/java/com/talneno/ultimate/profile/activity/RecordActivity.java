/*
 * Shows point and diamond totals for a chosen date range, which starts as the last seven days
 * including today. The two date buttons open pickers, and an accepted pick updates their labels
 * and reloads the totals. load keeps a single pending request: it cancels the one before and
 * ignores replies that are stale or arrive after the screen closes. Tapping a total opens
 * HistoryActivity with a type key and both dates as JSON.
 */
package com.talneno.ultimate.profile.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.EarningsDisplay;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.modelclass.CoinRecordRoot;
import com.talneno.ultimate.profile.modelclass.CustomDate;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.gson.Gson;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordActivity extends BaseActivity {
    private TextView start, end, status, points, earnings;
    private CustomDate from, to;
    private Call<CoinRecordRoot> pending;
    private String localize(String en, String ar) { return AccountUi.t(this, en, ar); }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is added to get a 1–12 month for CustomDate, which
        // takes day, month, year.
        to = new CustomDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        // Going back 6 days makes a 7-day range that counts both ends. Calendar handles month
        // rollover, so 3 March in a non-leap year gives 25 February.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        from = new CustomDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        LinearLayout page = AccountUi.page(this, localize("Transaction history", "سجل العمليات"));
        AccountUi.heading(page, localize("Follow your balance", "تابع حركة رصيدك"), localize(
                "Choose a date range, then open points or earnings for details.",
                "اختر الفترة، ثم افتح النقاط أو الأرباح لعرض التفاصيل."));

        LinearLayout dates = AccountUi.card(page);
        // The date buttons start with no text; dates() fills them once from and to are set.
        start = AccountUi.action(dates, "", false, () -> date(true));
        end = AccountUi.action(dates, "", false, () -> date(false));
        // The status line doubles as the refresh and retry button.
        status = AccountUi.action(page, localize("Loading…", "جارٍ التحميل…"), false, this::load);

        LinearLayout totals = AccountUi.card(page);
        // The Points row opens history with the key "diamond", and the Diamonds row below uses
        // "rcoins".
        points = AccountUi.row(totals, "◆", localize("Points", "النقاط"), "", () -> details("diamond"));
        earnings = AccountUi.row(totals, "↗", localize("Diamonds", "الألماس"), "", () -> details("rcoins"));
        dates();
        load();
    }
    private void dates() {
        start.setText(localize("From: ", "من: ") + from.getDateForHuman());
        end.setText(localize("To: ", "إلى: ") + to.getDateForHuman());
    }
    /**
     * Packs a date as year*10000 + month*100 + day so plain number comparison orders dates. For
     * example, month 3 day 31 gives ...0331, which is below month 4 day 1 at ...0401.
     */
    private long value(CustomDate value) { return value.getYear() * 10000L + value.getMonth() * 100L + value.getDay(); }
    private void date(boolean first) {
        CustomDate current = first ? from : to;
        // The picker reports a zero-based month, hence +1 here and -1 when seeding it below.
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            CustomDate selected = new CustomDate(day, month + 1, year);
            // Rejects any pick that would put the start after the end, leaving the range
            // unchanged. A start equal to the end is allowed.
            if ((first && value(selected) > value(to)) || (!first && value(selected) < value(from))) {
                Toast.makeText(this, localize("The start date must be before the end date.", "تاريخ البداية يجب ألا يأتي بعد تاريخ النهاية."), Toast.LENGTH_LONG).show();
                return;
            }
            if (first) from = selected; else to = selected;
            dates(); load();
        }, current.getYear(), current.getMonth() - 1, current.getDay());
        // Caps selection at the current time so future dates cannot be picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }
    private void details(String type) {
        startActivity(new Intent(this, HistoryActivity.class).putExtra("type", type)
                .putExtra("startdate", new Gson().toJson(from)).putExtra("enddate", new Gson().toJson(to)));
    }
    private void load() {
        // With no signed-in user nothing is requested, and the labels keep their current text.
        if (sessionManager.getUser() == null) return;
        // Cancelling the earlier call stops results for a previous range from replacing newer
        // ones.
        if (pending != null) pending.cancel();
        status.setText(localize("Loading…", "جارٍ التحميل…"));
        points.setText(localize("Points · —", "النقاط · —"));
        earnings.setText(localize("Diamonds · —", "الألماس · —"));
        pending = RetrofitBuilder.create().getCoinRecord(sessionManager.getUser().getId(), from.getDateForServer(), to.getDateForServer());
        pending.enqueue(new Callback<CoinRecordRoot>() {
            @Override public void onResponse(Call<CoinRecordRoot> call, Response<CoinRecordRoot> response) {
                // Identity with pending drops replies from calls that have since been replaced,
                // and the lifecycle checks avoid touching views of a closing screen.
                if (call != pending || isFinishing() || isDestroyed()) return;
                // Success needs an HTTP success code, a body and a true status flag. A null
                // section keeps its dash placeholder. Otherwise the error body is closed and the
                // failure text is shown.
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                    CoinRecordRoot body = response.body();
                    if (body.getDiamond() != null) points.setText(localize("Points", "النقاط") + "\n" + localize("In ", "إضافة ") + AccountUi.number(body.getDiamond().getIncome()) + localize(" · Out ", " · استخدام ") + AccountUi.number(body.getDiamond().getOutgoing()));
                    if (body.getRCoin() != null) earnings.setText(localize("Diamonds", "الألماس") + "\n" + localize("In ", "إضافة ") + EarningsDisplay.diamonds(RecordActivity.this, body.getRCoin().getIncome()) + localize(" · Out ", " · استخدام ") + EarningsDisplay.diamonds(RecordActivity.this, body.getRCoin().getOutgoing()));
                    status.setText(localize("Updated · Refresh", "محدّث · تحديث"));
                } else { if (response.errorBody() != null) response.errorBody().close(); failed(); }
            }
            // Cancelled calls, whether replaced or cancelled in onDestroy, do not show the failure
            // message.
            @Override public void onFailure(Call<CoinRecordRoot> call, Throwable throwable) { if (!call.isCanceled() && !isFinishing() && !isDestroyed()) failed(); }
        });
    }
    private void failed() { status.setText(localize("History unavailable · Retry", "تعذّر تحميل السجل · أعد المحاولة")); }
    @Override protected void onDestroy() { if (pending != null) pending.cancel(); super.onDestroy(); }
}
