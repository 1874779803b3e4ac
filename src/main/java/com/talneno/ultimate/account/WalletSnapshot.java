/*
 * Reads a version-3 wallet object out of a response body into final doubles, rejecting missing,
 * non-numeric, negative or non-finite numbers and wallets whose balances disagree.
 */
package com.talneno.ultimate.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Validated wallet balances and rates parsed from a server response. */
public final class WalletSnapshot {
    public final double available;
    public final double paid;
    public final double promotional;
    public final double held;
    public final double pointsPerDollar;
    public final double diamondsPerDollar;

    private WalletSnapshot(JsonObject wallet) {
        // Version is compared exactly, so 3 and 3.0 pass but 3.1 or a missing version throw.
        if (number(wallet, "version") != 3.0) throw new IllegalArgumentException("Unsupported wallet");
        available = number(wallet, "availablePoints");
        paid = number(wallet, "paidPoints");
        promotional = number(wallet, "promotionalPoints");
        held = number(wallet, "callHeldPoints");
        pointsPerDollar = number(wallet, "pointsPerDollar");
        diamondsPerDollar = number(wallet, "diamondsPerDollar");
        // available must equal paid plus promotional within 0.005: with 7.50 and 2.50, 10.004 is
        // accepted but 10.01 rejected; held points are not part of that sum, and both rates must
        // be positive.
        if (pointsPerDollar <= 0 || diamondsPerDollar <= 0
                || Math.abs(available - paid - promotional) > 0.005) {
            throw new IllegalArgumentException("Inconsistent wallet");
        }
    }

    public static WalletSnapshot from(JsonObject body) {
        if (body == null || !body.has("wallet") || !body.get("wallet").isJsonObject()) {
            throw new IllegalArgumentException("Missing wallet");
        }
        return new WalletSnapshot(body.getAsJsonObject("wallet"));
    }

    private static double number(JsonObject payload, String key) {
        JsonElement value = payload.get(key);
        if (value == null || !value.isJsonPrimitive()
                || !value.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("Missing wallet number");
        }
        double parsed = value.getAsDouble();
        // getAsDouble can yield infinity for very large JSON numbers, which the finiteness check
        // rejects.
        if (!Double.isFinite(parsed) || parsed < 0) {
            throw new IllegalArgumentException("Invalid wallet number");
        }
        return parsed;
    }
}
