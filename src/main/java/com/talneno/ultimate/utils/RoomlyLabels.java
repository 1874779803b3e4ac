/*
 * Turns raw server strings into localized labels. Text of the form "level N" becomes a formatted
 * string resource. Country codes or English country names become the country name in the user's
 * locale. Anything unrecognized is returned unchanged.
 */
package com.talneno.ultimate.utils;

import android.content.Context;
import android.os.LocaleList;

import com.talneno.ultimate.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RoomlyLabels {
    /**
     * Matches case-insensitively against the whole string with at most six digits, so the number
     * always fits in an int for parseInt. For example, " Level 12 " formats the resource with 12.
     */
    private static final Pattern LEVEL = Pattern.compile("(?i)^level\\s+(\\d{1,6})$");

    private RoomlyLabels() {
    }

    public static String level(Context context, String raw) {
        if (raw == null) return "";
        Matcher matcher = LEVEL.matcher(raw.trim());
        if (matcher.matches()) {
            return context.getString(
                    R.string.roomly_progress_level,
                    Integer.parseInt(matcher.group(1)));
        }
        return raw;
    }

    public static String country(Context context, String raw) {
        if (raw == null || raw.trim().isEmpty()) return "";
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        Locale locale = locales.get(0);
        // Scans all ISO country codes in order. Both "de" and "Germany" match, and the result is
        // shown in the first configured locale.
        for (String code : Locale.getISOCountries()) {
            Locale country = new Locale("", code);
            if (code.equalsIgnoreCase(raw)
                    || country.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(raw)) {
                return country.getDisplayCountry(locale);
            }
        }
        return raw;
    }
}
