/*
 * Shows the signed-in user's available diamonds, the amount reserved for payout, the cash value
 * and the diamond-to-point rate, and lets the user convert diamonds to points. onCreate builds the
 * page once. render recomputes every label and button state from the session user, the settings
 * and the flags fresh and busy. load refreshes the account and then renders again. A conversion
 * body is written to SharedPreferences under a per-user key before send posts it, so an unresolved
 * request is resent with the same requestId rather than replaced.
 */
package com.talneno.ultimate.profile.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.account.AccountRefresh;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.account.EarningsDisplay;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.HostTargetsActivity;
import com.talneno.ultimate.profile.activity.RecordActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyIncomeActivity extends BaseActivity {

    private TextView balance;
    private TextView pending;
    private TextView rate;
    private TextView convert;
    private TextView payout;
    private TextView status;
    /**
     * Holds the stored conversion body for each user key; it persists across restarts until a
     * reply clears it.
     */
    private SharedPreferences operations;
    private AccountRefresh refresh;
    /**
     * The in-flight conversion call, kept so onDestroy can cancel it.
     */
    private Call<UserRoot> conversion;
    /**
     * True only after the latest load succeeded; a new conversion is offered only then, so the
     * amount is checked against a refreshed balance.
     */
    private boolean fresh;
    /**
     * Set while a conversion call is in flight; it blocks a second send and disables the convert
     * button.
     */
    private boolean busy;

    /**
     * Scoped by user id so a stored request is only resent for the account that made it; it
     * dereferences getUser() directly, so callers check for a null user first.
     */
    private String key() {
        return sessionManager.getUser().getId() + ":conversion";
    }

    /**
     * Returns the English or Arabic text as AccountUi.t chooses.
     */
    private String localize(String english, String arabic) {
        return AccountUi.t(this, english, arabic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh = new AccountRefresh(this);
        // Private file, so a conversion stored before the app was killed is still found later by
        // render and reviewConversion.
        operations = getSharedPreferences("roomly-account-pending", MODE_PRIVATE);
        LinearLayout root = AccountUi.page(this, localize("My earnings", "أرباحي"));
        AccountUi.heading(root, localize("Track what you earn", "تابع أرباحك"),
                localize("Available balance and amounts reserved for payout review.",
                        "الرصيد المتاح والمبالغ المحجوزة لطلبات السحب."));
        balance = AccountUi.balance(root, localize("Available diamonds", "الألماس المتاح"),
                localize("Diamonds earned from paid gifts and services", "ألماس مكتسب من الهدايا والخدمات المدفوعة"));
        // The status line is itself an action that reruns load when tapped.
        status = AccountUi.action(root, localize("Updating…", "جارٍ التحديث…"), false, this::load);
        status.setTextSize(12);
        LinearLayout pendingCard = AccountUi.card(root);
        pending = AccountUi.row(pendingCard, "◷",
                localize("Reserved for payout review", "محجوز لطلبات السحب"),
                localize("This amount is already separate from available earnings.",
                        "هذا المبلغ منفصل بالفعل عن الرصيد المتاح."), null);
        rate = RoomlyUi.text(this, "", 14, true);
        pendingCard.addView(rate);

        convert = AccountUi.action(root, localize("Convert diamonds to points", "تحويل الألماس إلى نقاط"), true, this::reviewConversion);
        payout = AccountUi.action(root, localize("Payout account & requests", "حساب السحب والطلبات"), false,
                () -> SocialFeatureActivity.open(this, "payout", null));
        LinearLayout helpCard = AccountUi.card(root);
        // Agency and goals rows are added only for host users; the history row and note are shown
        // to everyone.
        if (sessionManager.getUser() != null && sessionManager.getUser().isHost()) {
            AccountUi.row(helpCard, "♜",
                    localize("My agency & payout benefits", "وكالتي ومزايا السحب"),
                    localize("Your share and current minimum", "حصتك والحد الأدنى الحالي"),
                    () -> AgencyCenterActivity.open(this, null));
        }
        if (sessionManager.getUser() != null && sessionManager.getUser().isHost()) {
            AccountUi.row(helpCard, "🎯",
                    localize("My goals & performance", "أهدافي وأدائي"),
                    localize("Progress only · earnings remain available",
                            "متابعة فقط · أرباحك تبقى مستحقة"),
                    () -> AccountUi.open(this, HostTargetsActivity.class));
        }
        AccountUi.row(helpCard, "☷", localize("Transaction history", "سجل العمليات"), "", () -> AccountUi.open(this, RecordActivity.class));
        AccountUi.note(helpCard, localize("Payouts are available to approved hosts and reviewed by the administrator. Saving a receiving account does not transfer money.",
                "السحب متاح للمضيفين المعتمدين ويخضع لمراجعة الإدارة. حفظ حساب الاستلام لا يحوّل الأموال."));
        // First render runs with fresh false, so only a stored request can enable convert until
        // onResume's load succeeds.
        render();
    }

    private void render() {
        UserRoot.User user = sessionManager.getUser();
        // A missing user shows a dash, while the other amounts fall back to zero.
        balance.setText(user == null ? "—" : EarningsDisplay.diamonds(this, user.getRCoin()));
        pending.setText(localize("Reserved for payout review", "محجوز لطلبات السحب") + "  ·  " + EarningsDisplay.diamonds(this, user == null ? 0D : user.getWithdrawalRcoin())
                + " · " + EarningsDisplay.cash(sessionManager, user == null ? 0D : user.getWithdrawalRcoin()));
        // A missing setting yields rate 0, which shows "unavailable" and blocks new conversions.
        double conversionRate = sessionManager.getSetting() == null ? 0D : sessionManager.getSetting().getRCoinForDiamond();
        rate.setText(localize("Cash value: ", "القيمة عند السحب: ") + EarningsDisplay.cash(sessionManager, user == null ? 0D : user.getRCoin()) + "\n"
                + localize("100 diamonds = USD 1. ", "100 ألماسة = دولار واحد. ") + (conversionRate > 0D ? AccountUi.number(conversionRate) + localize(" diamonds give 1 point", " ألماسة تعطي نقطة شراء واحدة")
                : localize("Conversion rate unavailable", "معدل التحويل غير متاح")));
        boolean previous = user != null && operations.contains(key());
        convert.setText(previous ? localize("Check previous conversion", "تحقق من التحويل السابق")
                : localize("Convert diamonds to points", "تحويل الألماس إلى نقاط"));
        // A stored request can be rechecked whenever no call is running; a new one also needs a
        // fresh balance, a positive rate, a user and at least one diamond.
        convert.setEnabled(!busy && (previous || fresh && conversionRate > 0D && user != null && user.getRCoin() >= 1));
        convert.setAlpha(convert.isEnabled() ? 1 : .45F);
        payout.setEnabled(user != null && user.isHost());
        payout.setAlpha(payout.isEnabled() ? 1 : .45F);
    }

    private void load() {
        // Clearing fresh first disables new conversions while the balance may be stale.
        fresh = false;
        status.setText(localize("Updating balance…", "جارٍ تحديث الرصيد…"));
        render();
        // AccountRefresh takes a success callback and a failure callback; both re-render, and only
        // success re-enables new conversions.
        refresh.load(() -> {
            fresh = true;
            render();
            status.setText(localize("Balance updated · Refresh", "الرصيد محدّث · تحديث"));
        }, () -> {
            fresh = false;
            render();
            status.setText(localize("Could not refresh balance · Retry", "تعذّر تحديث الرصيد · أعد المحاولة"));
        });
    }

    private void reviewConversion() {
        if (busy || sessionManager.getUser() == null) return;
        // A stored request is resent unchanged rather than opening a new form; if it cannot be
        // parsed, a toast is shown and the entry is kept.
        if (operations.contains(key())) {
            try {
                send(JsonParser.parseString(operations.getString(key(), "")).getAsJsonObject());
            } catch (Exception ignored) {
                Toast.makeText(this, localize("Previous request needs support review.", "الطلب السابق يحتاج مراجعة الدعم."), Toast.LENGTH_LONG).show();
            }
            return;
        }
        // No form is shown until a load has succeeded.
        if (!fresh) return;
        double rCoinForDiamond = sessionManager.getSetting().getRCoinForDiamond();
        if (rCoinForDiamond <= 0) return;
        LinearLayout dialogLayout = RoomlyUi.column(this);
        dialogLayout.setPadding(48, 16, 48, 16);
        EditText amountInput = AccountUi.field(dialogLayout, localize("Diamonds to convert", "الألماس الذي تريد تحويله"),
                localize("Enter the number of diamonds", "أدخل عدد الألماس"), InputType.TYPE_CLASS_NUMBER, 9);
        AccountUi.note(dialogLayout, localize("Available: ", "المتاح: ") + EarningsDisplay.diamonds(this, sessionManager.getUser().getRCoin()));
        AlertDialog enter = new AlertDialog.Builder(this)
                .setTitle(localize("Convert to points", "تحويل إلى نقاط"))
                .setView(dialogLayout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(localize("Review", "مراجعة"), null)
                .create();
        // The click handler is set after show so it replaces the default dismiss, keeping the
        // dialog open when the amount is rejected.
        enter.setOnShowListener(d -> enter.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Empty or non-numeric input leaves amount at 0, which the range check below rejects.
            long amount = 0;
            try {
                amount = Long.parseLong(amountInput.getText().toString().trim());
            } catch (Exception ignored) {
            }
            // Accepts 1 up to the current balance, capped at Integer.MAX_VALUE; for example 500
            // with a balance of 300 shows the field error.
            if (amount < 1 || amount > sessionManager.getUser().getRCoin() || amount > Integer.MAX_VALUE) {
                amountInput.setError(localize("Enter diamonds within your available balance", "أدخل عدد ألماس ضمن رصيدك المتاح"));
                return;
            }
            enter.dismiss();
            long diamonds = amount;
            // Preview divides diamonds by the rate, e.g. 250 diamonds at 50 per point shows 5
            // points.
            new AlertDialog.Builder(this)
                    .setTitle(localize("Confirm conversion", "تأكيد التحويل"))
                    .setMessage(EarningsDisplay.diamonds(this, amount) + " → " + AccountUi.number(diamonds / rCoinForDiamond) + " "
                            + localize("points. The conversion cannot be reversed.", "نقطة. لا يمكن التراجع عن التحويل."))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(localize("Confirm", "تأكيد"), (dialog, which) -> {
                        // The rate the user saw is sent as expectedRate with a fresh random
                        // requestId; a PRICE_CHANGED reply is handled in send.
                        JsonObject body = SocialClient.body("rCoin", diamonds, "expectedRate",
                                rCoinForDiamond, "requestId", UUID.randomUUID().toString());
                        // The request is stored before sending so it can be resent with the same id.
                        if (!operations.edit().putString(key(), body.toString()).commit()) return;
                        send(body);
                    }).show();
        }));
        enter.show();
    }

    private void send(JsonObject body) {
        // Guards against a second call while one is running, e.g. from a repeated confirm.
        if (busy) return;
        busy = true;
        render();
        // The requestId is passed both inside the body and as its own argument to convertEarnings.
        conversion = RetrofitBuilder.create().convertEarnings(body, body.get("requestId").getAsString());
        // Bounds the whole call at 25 seconds; on timeout onFailure runs and the stored request is
        // kept.
        conversion.timeout().timeout(25, TimeUnit.SECONDS);
        conversion.enqueue(new Callback<UserRoot>() {
            @Override
            public void onResponse(Call<UserRoot> call, Response<UserRoot> response) {
                // Replies arriving after the activity is finishing are ignored.
                if (isFinishing() || isDestroyed()) return;
                busy = false;
                // Success needs HTTP success, a body with true status and a returned user; only
                // then is the stored request removed and the session user replaced.
                if (response.isSuccessful() && response.body() != null && response.body().isStatus() && response.body().getUser() != null) {
                    operations.edit().remove(key()).commit();
                    sessionManager.saveUser(response.body().getUser());
                    Toast.makeText(MyIncomeActivity.this, localize("Conversion confirmed", "تم تأكيد التحويل"), Toast.LENGTH_LONG).show();
                    load();
                    return;
                }
                // Stays empty when the error body is missing or not JSON with a code, so none of
                // the checks below match and the stored request is kept.
                String code = "";
                try {
                    code = JsonParser.parseString(response.errorBody().string()).getAsJsonObject().get("code").getAsString();
                } catch (Exception ignored) {
                }
                // The rate moved: the stored request is dropped and the balance reloaded, so the
                // user must review the new rate and confirm a new amount.
                if ("PRICE_CHANGED".equals(code)) {
                    operations.edit().remove(key()).commit();
                    load();
                    Toast.makeText(MyIncomeActivity.this, localize("The conversion rate changed. Review the updated rate before confirming again.",
                            "تغيّر معدل التحويل. راجع المعدل الجديد قبل التأكيد مجدداً."), Toast.LENGTH_LONG).show();
                    return;
                }
                // These codes mark the request as not retryable and drop it; any other code keeps
                // it so the same requestId can be resent.
                if (code.startsWith("INVALID_") || "CONVERSION_REMAINDER".equals(code) || "INSUFFICIENT_COINS".equals(code))
                    operations.edit().remove(key()).commit();
                status.setText(localize("Conversion not confirmed. Refresh or check the previous request.",
                        "لم يتأكد التحويل. حدّث الرصيد أو تحقق من الطلب السابق."));
                render();
            }

            @Override
            public void onFailure(Call<UserRoot> call, Throwable t) {
                // Cancelled calls come from onDestroy and need no UI update.
                if (isFinishing() || isDestroyed() || call.isCanceled()) return;
                busy = false;
                // The outcome is unknown, so the stored request stays and convert offers to check
                // it.
                status.setText(localize("Connection interrupted. Check the previous conversion before trying a new one.",
                        "انقطع الاتصال. تحقق من التحويل السابق قبل بدء عملية جديدة."));
                render();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the account refresh and the conversion call so no callback touches the closed
        // screen.
        if (refresh != null) refresh.close();
        if (conversion != null) conversion.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen; refresh is null only if onCreate has not set it.
        if (refresh != null) load();
    }
}
