/*
 * Shows a paged list of coin or point transactions for the signed-in user between two dates passed
 * in the intent, fetched twenty at a time from the server. onCreate parses the dates, builds the
 * page and starts the first load. load keeps one request in flight by cancelling any earlier one,
 * and its callback either replaces or appends card rows, then updates the offset, the totals line
 * and the "Load more" button. The shared pending call, offset and failedMore flag decide which
 * page the next load or retry asks for, and onDestroy cancels whatever call is still outstanding.
 */
package com.talneno.ultimate.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.EarningsDisplay;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.modelclass.CustomDate;
import com.talneno.ultimate.profile.modelclass.HistoryListRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends BaseActivity {

    private String type;
    private CustomDate from, to;
    /**
     * Count of items loaded so far, used as the start of the next appended page; after a page of
     * 20 and then one of 7 it is 27.
     */
    private int offset;
    /**
     * The only request whose response is accepted; the callback compares its call against this
     * field to drop answers from superseded requests.
     */
    private Call<HistoryListRoot> pending;
    private LinearLayout list;
    private TextView status, more, total;
    /**
     * Holds the append flag of the last load until it succeeds, so tapping the status line after a
     * failed "Load more" retries that same page instead of reloading from the start.
     */
    private boolean failedMore;

    private String localize(String en, String ar) {
        return AccountUi.t(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        type = getIntent().getStringExtra("type");
        // Parse errors are swallowed; a missing or unparsable extra leaves from or to null, and
        // the check below closes the screen before any view uses them.
        try {
            from = new Gson().fromJson(
                    getIntent().getStringExtra("startdate"), CustomDate.class);
            to = new Gson().fromJson(getIntent().getStringExtra("enddate"), CustomDate.class);
        } catch (Exception ignored) {
        }
        if (from == null || to == null) {
            finish();
            return;
        }
        // Any type other than "rcoins", including a null one, is shown as points history.
        String coinsTitle = "rcoins".equals(type) ? "Diamonds history" : "Points history";
        String coinsTitleAr = "rcoins".equals(type) ? "سجل الألماس" : "سجل النقاط";
        LinearLayout content = AccountUi.page(this, localize(coinsTitle, coinsTitleAr));
        AccountUi.heading(content, localize("Your transactions", "تفاصيل العمليات"), from.getDateForHuman() + "  —  " + to.getDateForHuman());
        total = RoomlyUi.text(this, "—", 15, true);
        content.addView(total);
        // The status line also serves as the refresh and retry button.
        status = AccountUi.action(content, localize("Loading…", "جارٍ التحميل…"), false, () -> load(failedMore));
        list = RoomlyUi.column(this);
        content.addView(list);
        more = AccountUi.action(content, localize("Load more", "عرض المزيد"), false, () -> load(true));
        // Stays hidden until a response returns a full page.
        more.setVisibility(View.GONE);
        load(false);
    }

    private void load(boolean append) {
        // Cancelling the earlier call makes its onFailure see isCanceled and return, so only the
        // newest request updates the screen.
        if (pending != null) pending.cancel();
        // A non-append load starts again at zero, which is what a refresh from the status line
        // does.
        int requested = append ? offset : 0;
        failedMore = append;
        status.setText(localize("Loading…", "جارٍ التحميل…"));
        // Kept disabled until this request answers or fails, so the button cannot start a second
        // page while one is loading.
        more.setEnabled(false);
        pending = RetrofitBuilder.create().getCoinHistory(sessionManager.getUser().getId(),
                from.getDateForServer(), to.getDateForServer(), type, requested, 20);
        pending.enqueue(new Callback<HistoryListRoot>() {
            @Override
            public void onResponse(Call<HistoryListRoot> call, Response<HistoryListRoot> response) {
                // Responses from a call that has since been replaced, or that arrive while the
                // screen is closing, are ignored.
                if (call != pending || isFinishing() || isDestroyed()) return;
                more.setEnabled(true);
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus()
                        || response.body().getHistory() == null) {
                    // The error body is closed so its connection is released even though it is
                    // never read.
                    if (response.errorBody() != null) response.errorBody().close();
                    fail();
                    return;
                }
                HistoryListRoot body = response.body();
                // A fresh load replaces the list; appended pages are added below the rows already
                // shown.
                if (!append) list.removeAllViews();
                for (HistoryListRoot.HistoryItem h : body.getHistory()) {
                    LinearLayout row = AccountUi.card(list);
                    double rawValue = "rcoins".equals(type) ? h.getRCoin() : h.getDiamond();
                    String value;
                    if (rawValue == 0) {
                        value = localize("No charge", "بدون خصم");
                    } else {
                        value = (h.isAdd() ? "+" : "−")
                                + ("rcoins".equals(type)
                                ? EarningsDisplay.diamonds(HistoryActivity.this, rawValue)
                                : AccountUi.number(rawValue) + " ◆");
                    }
                    // Gift receipts in the "rcoins" list show the received diamond count with a
                    // payout or refund note instead of the signed amount.
                    if ("rcoins".equals(type) && h.isAdd() && h.getReceivedDiamonds() != null) {
                        AccountUi.row(row, "🎁", title(h) + "  ·  "
                                        + AccountUi.number(h.getReceivedDiamonds())
                                        + localize(" diamonds", " ألماسة"),
                                dateLabel(h.getDate()), null);
                        if (h.isSupportReversed()) {
                            AccountUi.note(row, localize("Refunded gift · Removed from current support and earnings.", "هدية مستردة · أُزيلت من إجمالي الدعم والأرباح الحالية."));
                        } else {
                            AccountUi.note(row, localize("Payout value: ", "القيمة عند السحب: ") + String.format(Locale.US, "USD %.4f", h.getGiftEarningsUSD()));
                            if (h.getPromotionalSupportPoints() != null && h.getPromotionalSupportPoints() > 0) {
                                AccountUi.note(row, AccountUi.number(h.getPromotionalSupportPoints()) + localize(" promotional support points · no cash earnings", " نقطة دعم ترويجية · بلا أرباح نقدية"));
                            }
                        }
                    } else {
                        AccountUi.row(row, h.isAdd() ? "↙" : "↗", title(h) + "  ·  " + value,
                                dateLabel(h.getDate()), null);
                    }
                    // Records whose stored points-per-dollar rate is not 40 and that carry an
                    // original amount get a note with that amount beside the converted value.
                    if (h.getOriginalPointsPerDollar() != 40 && h.getOriginalDiamond() != null) {
                        AccountUi.note(row, localize("Original record: ", "القيمة الأصلية: ") + AccountUi.number(h.getOriginalDiamond()) + localize(" legacy points. Equivalent current points are displayed above.", " نقطة قديمة. القيمة أعلاه بالنقاط الحالية مع حفظ قيمتها المالية."));
                    }
                    if (!AccountUi.safe(h.getUserName()).isEmpty()) {
                        AccountUi.note(row, "@" + h.getUserName());
                    }
                }
                // The next page starts after everything now shown: a second page requested at 20
                // that returns 20 items sets the offset to 40.
                offset = requested + body.getHistory().size();
                // A full page of 20 is taken as a sign more may exist; if the next page comes back
                // empty the button hides and the offset stays put.
                more.setVisibility(body.getHistory().size() == 20 ? View.VISIBLE : View.GONE);
                total.setText(localize("Recorded additions ", "إضافات مسجّلة ") + amount(body.getIncomeTotal())
                        + localize("  ·  Out ", "  ·  استخدام ") + amount(body.getOutgoingTotal()));
                // Offset can only be zero here after a fresh load that returned nothing, since
                // "Load more" appears only after a full page.
                status.setText(offset == 0
                        ? localize("No transactions in this period · Refresh", "لا توجد عمليات ضمن هذه الفترة · تحديث")
                        : localize("Updated · Refresh", "محدّث · تحديث"));
                failedMore = false;
            }

            @Override
            public void onFailure(Call<HistoryListRoot> call, Throwable t) {
                // Calls cancelled by a newer load or by onDestroy end here without touching the
                // views.
                if (call.isCanceled() || isFinishing() || isDestroyed()) return;
                more.setEnabled(true);
                fail();
            }
        });
    }

    private String dateLabel(String raw) {
        if (raw == null) return "";
        // Only ISO-style UTC timestamps are parsed; one without milliseconds matches this pattern
        // but fails the strict format and is shown as the raw string.
        if (raw.matches("\\d{4}-\\d{2}-\\d{2}T.*Z")) {
            try {
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                in.setLenient(false);
                Date parsed = in.parse(raw);
                // The parsed instant is shown in the device's default time zone and locale.
                if (parsed != null) return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(parsed);
            } catch (ParseException ignored) {
            }
        }
        return raw;
    }

    private String amount(double value) {
        // Uses the same unit choice as each row's value so the totals read alike.
        return "rcoins".equals(type) ? EarningsDisplay.diamonds(this, value) : AccountUi.number(value) + " ◆";
    }

    private String title(HistoryListRoot.HistoryItem item) {
        // String.valueOf turns a null gateway into the text "null", which matches no case, so the
        // switch below never receives a null string.
        String gateway = String.valueOf(item.getPaymentGateway());
        // Only type 8 additions get gateway-specific titles; every other record falls through to
        // the numeric title.
        if (item.getType() == 8 && item.isAdd()) {
            switch (gateway) {
                case "Welcome reward":
                    return localize("Welcome gift · Points", "هدية البداية · نقاط");
                case "Mission reward: daily":
                    return localize("Daily mission reward", "مكافأة المهمة اليومية");
                case "Mission reward: weekly":
                    return localize("Weekly mission reward", "مكافأة المهمة الأسبوعية");
                case "Mission reward: monthly":
                    return localize("Monthly mission reward", "مكافأة المهمة الشهرية");
                case "Promotional grant":
                    return localize("Reward points added", "إضافة نقاط مكافأة");
            }
        }
        return title(item.getType());
    }

    /**
     * Codes not listed, such as 4 to 6, 10 and 14 to 16, get the generic label.
     */
    private String title(int value) {
        switch (value) {
            case 0: return localize("Gift", "هدية");
            case 1: return localize("Balance conversion", "تحويل الرصيد");
            case 2:
            case 12: return localize("Points added", "إضافة نقاط");
            case 3: return localize("Video call", "مكالمة فيديو");
            case 7: return localize("Payout", "سحب");
            case 8: return localize("Balance adjustment", "تعديل الرصيد");
            case 9: return localize("Entrance effect", "تأثير دخول");
            case 11: return localize("Profile frame", "إطار صورة");
            case 20: return localize("Voice call", "مكالمة صوتية");
            case 19: return localize("Call gift", "هدية بالمكالمة");
            case 18: return localize("Chat gift", "هدية بالدردشة");
            case 17: return localize("Agency commission", "عمولة الوكالة");
            case 13: return localize("Service earnings", "أرباح الخدمات");
            default: return localize("Balance transaction", "حركة رصيد");
        }
    }

    /**
     * Rows already shown and the offset are left as they are, so a retry carries on from the same
     * point.
     */
    private void fail() {
        status.setText(localize("Could not load transactions · Retry", "تعذّر تحميل العمليات · أعد المحاولة"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here makes a late response fail as cancelled rather than write to views of a
        // destroyed screen.
        if (pending != null) pending.cancel();
        super.onDestroy();
    }
}
