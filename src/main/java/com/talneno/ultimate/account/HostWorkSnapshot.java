/*
 * Validates a host work-status JSON response inside the constructor, throwing
 * IllegalArgumentException with a short tag at the first rejected field. Only a successful
 * response with kind "agency" or "independent" and a positive earnings rate is accepted. It keeps
 * deep copies of exactly one daily, one weekly and one monthly target, sorted in that order, plus
 * an optional wallet object. The stored copies cannot be changed through the source JSON.
 */
package com.talneno.ultimate.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HostWorkSnapshot {
    public final List<JsonObject> goals; public final JsonObject wallet; public final String kind; public final String agency; public final double divisor;
    public HostWorkSnapshot(JsonObject root) {
        if (!InventorySnapshot.bool(root, "status")) throw new IllegalArgumentException("status");
        kind = InventorySnapshot.requiredText(root, "kind");
        if (!kind.equals("agency") && !kind.equals("independent")) throw new IllegalArgumentException("role");
        // The agency name is an empty string when "agency" is absent or is not an object.
        agency = root.has("agency") && root.get("agency").isJsonObject() ? InventorySnapshot.text(root.getAsJsonObject("agency"), "name") : "";
        divisor = InventorySnapshot.number(root, "earningsUnitsPerDollar"); if (divisor <= 0) throw new IllegalArgumentException("rate");
        Set<String> seen = new HashSet<>(); List<JsonObject> copy = new ArrayList<>();
        for (JsonElement e : InventorySnapshot.array(root, "targets")) {
            if (!e.isJsonObject()) throw new IllegalArgumentException("goal");
            JsonObject g = e.getAsJsonObject(); String period = InventorySnapshot.requiredText(g, "period");
            // Any period outside the three allowed ones is rejected, and so is a repeated period,
            // because seen.add returns false for it.
            if (!Arrays.asList("daily", "weekly", "monthly").contains(period) || !seen.add(period)) throw new IllegalArgumentException("period");
            // Return values are discarded here and on the next lines, so these calls matter only
            // for the checks InventorySnapshot performs on each field.
            for (String k : new String[]{"minutes","targetMinutes"}) InventorySnapshot.integer(g,k,0,Integer.MAX_VALUE);
            for (String k : new String[]{"earnedUnits","targetEarnedUnits"}) InventorySnapshot.number(g,k);
            for (String k : new String[]{"minutesPercent","earningsPercent"}) InventorySnapshot.integer(g,k,0,100);
            InventorySnapshot.bool(g,"reached"); InventorySnapshot.date(InventorySnapshot.requiredText(g,"resetAt")); copy.add(g.deepCopy());
        }
        // Periods are already known to be distinct and allowed, so a size other than 3 means one
        // is missing, including when targets is empty.
        if (seen.size() != 3) throw new IllegalArgumentException("missing period");
        // Sorting by position in the fixed list gives daily, weekly, monthly regardless of the
        // order in the response.
        copy.sort(Comparator.comparingInt(e -> Arrays.asList("daily", "weekly", "monthly").indexOf(e.get("period").getAsString()))); goals = Collections.unmodifiableList(copy);
        // The wallet is null when the key is absent or holds JSON null; any other value goes
        // through InventorySnapshot.object before it is copied.
        wallet = root.has("wallet") && !root.get("wallet").isJsonNull() ? InventorySnapshot.object(root, "wallet").deepCopy() : null;
        if (wallet != null) for (String k : new String[]{"availableUSD","pendingWithdrawalUSD","availableDiamonds"}) InventorySnapshot.number(wallet,k);
    }
}
