/*
 * Checks a VIP snapshot's scalar fields and its ten-entry tier list through the InventorySnapshot
 * helpers, then hands back a deep copy; feature searches one tier's feature strings.
 */
package com.talneno.ultimate.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Strictly validates the VIP snapshot and its tier catalogue. */
public final class VipSnapshot {
    public static JsonObject validate(JsonObject vip) {
        InventorySnapshot.integer(vip, "level", 0, 10);
        InventorySnapshot.number(vip, "points");
        InventorySnapshot.number(vip, "remaining");
        InventorySnapshot.integer(vip, "progress", 0, 100);
        InventorySnapshot.date(InventorySnapshot.requiredText(vip, "renewsAt"));
        InventorySnapshot.integer(vip, "pinnedChatLimit", 0, 10_000);
        InventorySnapshot.integer(vip, "backgroundLimit", 0, 10_000);
        JsonArray tiers = InventorySnapshot.array(vip, "tiers");
        // Exactly ten tiers are needed, matching the levels 1 to 10 checked below.
        if (tiers.size() != 10) throw new IllegalArgumentException("tiers");
        double previousThreshold = -1;
        for (int index = 0; index < 10; index++) {
            if (!tiers.get(index).isJsonObject()) throw new IllegalArgumentException("tier");
            JsonObject tier = tiers.get(index).getAsJsonObject();
            // Position fixes the level: the tier at index 0 must be level 1 and the one at index 9
            // must be level 10.
            if (InventorySnapshot.integer(tier, "level", 1, 10) != index + 1) throw new IllegalArgumentException("tier order");
            double threshold = InventorySnapshot.number(tier, "threshold");
            // Thresholds must rise strictly; previousThreshold starts at -1, so a first threshold
            // of 0 passes, while thresholds of 100 then 100 throw.
            if (threshold <= previousThreshold) throw new IllegalArgumentException("threshold");
            InventorySnapshot.requiredText(tier, "name");
            InventorySnapshot.text(tier, "nameAr");
            InventorySnapshot.integer(tier, "pinnedChatLimit", 0, 10_000);
            InventorySnapshot.integer(tier, "backgroundLimit", 0, 10_000);
            for (JsonElement feature : InventorySnapshot.array(tier, "features")) {
                if (!feature.isJsonPrimitive() || !feature.getAsJsonPrimitive().isString()) {
                    throw new IllegalArgumentException("feature");
                }
            }
            previousThreshold = threshold;
        }
        // The copy keeps later edits to the caller's object from reaching the validated result.
        return vip.deepCopy();
    }

    public static boolean feature(JsonObject tier, String expected) {
        for (JsonElement feature : InventorySnapshot.array(tier, "features")) {
            // The match is exact and case-sensitive.
            if (expected.equals(feature.getAsString())) return true;
        }
        return false;
    }

    private VipSnapshot() {}
}
