/*
 * Formats earnings as a diamond count or as a cash amount in the configured currency.
 */
package com.talneno.ultimate.account;

import android.content.Context;

import com.talneno.ultimate.SessionManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class EarningsDisplay {
    private EarningsDisplay() {}
    public static String diamonds(Context c, double value) { return AccountUi.number(value) + AccountUi.t(c, " diamonds", " ألماسة"); }
    /**
     * Returns a dash when settings are missing, the coins-per-unit rate is not positive, or the
     * currency code is empty. Otherwise it divides coins by the rate and cuts the result down to
     * two decimals, so 1239 coins at 1000 per unit gives "1.23".
     */
    public static String cash(SessionManager session, double coins) {
        if (session.getSetting() == null || session.getSetting().getRCoinForCashOut() <= 0) return "—";
        String currency = session.getSetting().getCurrency() == null ? "" : AccountUi.safe(session.getSetting().getCurrency().getCurrencyCode());
        if (currency.isEmpty()) return "—";
        BigDecimal amount = BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(session.getSetting().getRCoinForCashOut()), 2, RoundingMode.DOWN);
        return amount.toPlainString() + " " + currency;
    }
}
