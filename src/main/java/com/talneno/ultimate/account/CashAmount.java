/*
 * Converts typed cash text to whole ledger units: "12,5" at 100 units per currency becomes 12.5 ×
 * 100 = 1250. Bad text, a non-positive or non-finite rate, or a result below 1 throws
 * IllegalArgumentException. A fractional or out-of-int product throws ArithmeticException from
 * intValueExact.
 */
package com.talneno.ultimate.account;

import java.math.BigDecimal;

public final class CashAmount {

    public static int toLedger(String value, double unitsPerCurrency) {
        String normalized = value.trim()
                .replace(',', '.')
                .replace('\u066b', '.');
        if (!Double.isFinite(unitsPerCurrency)
                || unitsPerCurrency <= 0
                || !normalized.matches("[0-9\u0660-\u0669]+(?:\\.[0-9\u0660-\u0669]{1,2})?")) {
            throw new IllegalArgumentException("Invalid amount");
        }
        int result = new BigDecimal(normalized)
                .multiply(BigDecimal.valueOf(unitsPerCurrency))
                .intValueExact();
        if (result < 1) {
            throw new IllegalArgumentException("Invalid amount");
        }
        return result;
    }
}
