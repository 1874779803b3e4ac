/*
 * Builds a wallet screen that shows the user's points, any held points, exchange rates and an
 * earnings entry that appears only for some accounts, and keeps those values current. onCreate
 * builds the views and fills them from the cached session user through renderIdentity. Each
 * onResume calls load, which refreshes the account through AccountRefresh and then fetches
 * "wallet" and shows it with renderSnapshot. The generation counter, shared by load, alive, failed
 * and onDestroy, lets only the newest request touch the screen. The status action shows progress
 * and also works as the refresh and retry button.
 */
package com.talneno.ultimate.profile.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountRefresh;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.EarningsDisplay;
import com.talneno.ultimate.account.MissionsActivity;
import com.talneno.ultimate.account.WalletSnapshot;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.RecordActivity;
import com.talneno.ultimate.profile.activity.StorefrontLauncher;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;

public class MyWalletActivity extends BaseActivity {

    private AccountRefresh refresh;
    private SocialClient moneyClient;
    private TextView points, held, rates, earnings, status;
    private LinearLayout earningsRow;
    /**
     * Once a snapshot has arrived, renderIdentity stops writing the session's diamond count into
     * points, so the server's available value is not replaced by the cached one.
     */
    private WalletSnapshot snapshot;
    /**
     * Incremented by each load and by onDestroy; callbacks capture the value they started with and
     * compare it through alive.
     */
    private int generation;

    private String localize(String en, String ar) { return AccountUi.t(this, en, ar); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh = new AccountRefresh(this);

        LinearLayout page = AccountUi.page(this, localize("My wallet", "محفظتي"));
        points = AccountUi.balance(page,
                localize("Available points", "نقاطي المتاحة"),
                localize("Your total for spending · earnings are separate", "مجموع نقاطك للإنفاق · الأرباح منفصلة"));
        status = AccountUi.compactAction(page,
                localize("Updating balance…", "جارٍ تحديث الرصيد…"), this::load);

        LinearLayout pointsCard = AccountUi.card(page);
        AccountUi.row(pointsCard, "◆",
                localize("One points balance", "رصيد نقاط واحد"),
                localize("Recharge and reward points pay for messages, calls, gifts and games. Item eligibility still applies.",
                        "نقاط الشحن والمكافآت تدفع الرسائل والمكالمات والهدايا والألعاب. تبقى شروط أهلية المقتنيات مطبّقة."),
                null);
        // Starts empty and hidden; renderSnapshot shows it only when the snapshot reports held
        // points above zero.
        held = RoomlyUi.text(this, "", 13, false);
        held.setTag("wallet-held-points");
        held.setVisibility(View.GONE);
        pointsCard.addView(held);

        LinearLayout actions = AccountUi.card(page);
        AccountUi.row(actions, "◆", localize("Points packages", "باقات النقاط"),
                localize("Open the Roomly website store with your account", "افتح متجر Roomly على الموقع بحسابك"),
                () -> StorefrontLauncher.open(this));
        AccountUi.row(actions, "🎯", localize("My missions & rewards", "مهامي ومكافآتي"),
                localize("Welcome gift for eligible accounts · daily, weekly and monthly tasks",
                        "هدية البداية للمستحقين · مهام يومية وأسبوعية وشهرية"),
                () -> AccountUi.open(this, MissionsActivity.class));
        // Wrapping the earnings row in its own column lets renderIdentity hide or show the whole
        // row at once.
        earningsRow = RoomlyUi.column(this);
        actions.addView(earningsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        earnings = AccountUi.row(earningsRow, "↗", localize("My earnings", "أرباحي"),
                localize("Earned diamonds, their cash value and payouts", "الألماس المكتسب وقيمته والسحب"),
                () -> AccountUi.open(this, MyIncomeActivity.class));
        AccountUi.row(actions, "☷", localize("Transaction history", "سجل العمليات"),
                localize("Track incoming and outgoing balance changes",
                        "تابع عمليات الإضافة والاستخدام"),
                () -> AccountUi.open(this, RecordActivity.class));

        LinearLayout howItWorks = AccountUi.group(page, "wallet.explanation", "ⓘ",
                localize("How points and diamonds work", "كيف تعمل النقاط والألماس؟"),
                localize("Spending, rewards and earned income", "الإنفاق والمكافآت والأرباح المكتسبة"), false);
        AccountUi.note(howItWorks, localize(
                "Public room chat is free. All points have the same spending value, including welcome and mission rewards. Eligible recipients earn diamonds from gifts and paid services. Diamonds are earnings, not the points used for games. Welcome and mission rewards do not qualify for VIP.",
                "الجلوس والدردشة العامة بالغرف مجاناً. جميع النقاط لها نفس قيمة الاستخدام، بما فيها هدية البداية والمهام. يكسب المستلم المؤهل ألماساً من الهدايا والخدمات المدفوعة. الألماس للأرباح، والألعاب تستخدم النقاط. هدية البداية والمهام لا ترفع VIP."));
        rates = RoomlyUi.text(this, "", 13, false);
        howItWorks.addView(rates);
        // Runs last because it writes to points, earningsRow and earnings, which must already
        // exist; rates stays empty until a snapshot arrives.
        renderIdentity();
    }

    private void renderIdentity() {
        UserRoot.User user = sessionManager.getUser();
        // Shows "—" when no user is stored.
        if (snapshot == null) points.setText(user == null ? "—" : AccountUi.number(user.getDiamond()));
        // For example, an account that is not a host and has 0 RCoin gets no earnings row, while a
        // host with 0 RCoin still sees it.
        earningsRow.setVisibility(user != null && (user.isHostAccount() || user.getRCoin() > 0) ? View.VISIBLE : View.GONE);
        earnings.setText(user == null ? localize("My earnings", "أرباحي") : getString(R.string.ux_wallet_earnings,
                EarningsDisplay.diamonds(this, user.getRCoin())));
    }

    private void renderSnapshot(WalletSnapshot value) {
        snapshot = value;
        points.setText(AccountUi.number(value.available));
        held.setText(getString(R.string.ux_wallet_held, AccountUi.number(value.held)));
        held.setVisibility(value.held > 0 ? View.VISIBLE : View.GONE);
        rates.setText(getString(R.string.ux_wallet_exchange, AccountUi.number(value.pointsPerDollar),
                AccountUi.number(value.diamondsPerDollar)));
    }

    private void load() {
        // Pre-increment, so every callback from an earlier load now holds a smaller number and is
        // ignored.
        final int current = ++generation;
        // The previous client is closed before it is replaced, so only one wallet client stays
        // open.
        if (moneyClient != null) moneyClient.close();
        moneyClient = new SocialClient(this);
        status.setText(localize("Updating balance…", "جارٍ تحديث الرصيد…"));
        // Disabled until success or failed re-enables it, which stops taps from starting
        // overlapping loads.
        status.setEnabled(false);
        // The account refresh runs first, so renderIdentity and the wallet request both use the
        // updated session.
        refresh.load(() -> {
            if (!alive(current)) return;
            renderIdentity();
            moneyClient.get("wallet", body -> {
                if (!alive(current)) return;
                // A body that WalletSnapshot.from cannot parse is handled like a network error,
                // and the previously rendered values stay on screen.
                try { renderSnapshot(WalletSnapshot.from(body)); } catch (RuntimeException ignored) { failed(current); return; }
                status.setEnabled(true);
                status.setText(localize("Balance updated · Tap to refresh", "الرصيد محدّث · اضغط للتحديث"));
            }, error -> failed(current));
        }, () -> failed(current));
    }

    // A callback is stale once a newer load started or the activity is going away.
    private boolean alive(int current) { return current == generation && !isFinishing() && !isDestroyed(); }
    /**
     * Leaves the last rendered points, held and rates untouched and only turns the status back
     * into a retry action.
     */
    private void failed(int current) {
        if (!alive(current)) return;
        status.setEnabled(true);
        status.setText(localize("Could not refresh. Showing saved balance · Retry",
                "تعذّر التحديث. يظهر آخر رصيد محفوظ · أعد المحاولة"));
    }

    /**
     * The first fetch also starts here, because onResume follows onCreate, so each return to the
     * screen refreshes the balance.
     */
    @Override
    protected void onResume() { super.onResume(); if (refresh != null) load(); }

    @Override
    protected void onDestroy() {
        // Bumping generation before the clients close makes any callback that still arrives fail
        // alive and leave the views alone.
        generation++;
        if (refresh != null) refresh.close();
        if (moneyClient != null) moneyClient.close();
        super.onDestroy();
    }
}
