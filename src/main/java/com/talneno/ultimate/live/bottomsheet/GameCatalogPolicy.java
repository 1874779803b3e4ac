/*
 * Normalises a game name and maps its aliases onto one of three canonical keys, the same keys
 * GameUrlPolicy accepts.
 */
package com.talneno.ultimate.live.bottomsheet;

import java.util.Locale;

/** Maps game names to the supported game keys; unsupported names resolve to null. */
public final class GameCatalogPolicy {
    private GameCatalogPolicy() {}

    public static String resolve(String name) {
        if (name == null) return null;
        // Trimming, lowercasing and removing whitespace, underscores and hyphens makes "
        // Teen_Patti " and "teen-patti" both become "teenpatti".
        switch (name.trim().toLowerCase(Locale.ROOT).replaceAll("[\\s_-]", "")) {
            case "teenpatti":
                return "teenpatti";
            case "roulettecasino":
            case "roulette":
            case "casino":
                return "roulettecasino";
            case "ferrywheel":
            case "ferry":
                return "ferrywheel";
            default:
                return null;
        }
    }

    public static boolean available(String name, Boolean isActive) {
        // A null isActive counts as active; only an explicit Boolean.FALSE disables a known game.
        return resolve(name) != null && !Boolean.FALSE.equals(isActive);
    }
}
