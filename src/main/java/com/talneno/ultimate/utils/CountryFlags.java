package com.talneno.ultimate.utils;

import java.util.Locale;

/** Flag emoji for ISO 3166 country codes. */
public final class CountryFlags {
    private CountryFlags() {
    }

    /**
     * A two-letter code, in either case, gives its flag as two regional indicator symbols ("sy"
     * gives 🇸🇾); anything else is returned as given.
     */
    public static String of(String country) {
        String code = country == null ? "" : country.toUpperCase(Locale.ROOT);
        if (!code.matches("[A-Z]{2}")) return country;
        return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
    }
}
