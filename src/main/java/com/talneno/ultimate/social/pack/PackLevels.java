/*
 * Parses a typed level label into a number from 1 to 100, and returns 0 for anything else.
 */
package com.talneno.ultimate.social.pack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PackLevels {
    public static int number(String value) {
        if (value == null) return 0;
        String text = value.trim();
        // Normalise Arabic-Indic and Extended Arabic-Indic digits to ASCII.
        for (int digit = 0; digit < 10; digit++) {
            text = text.replace((char) ('\u0660' + digit), (char) ('0' + digit))
                    .replace((char) ('\u06f0' + digit), (char) ('0' + digit));
        }
        // Takes an optional prefix (LV, LV., LEVEL or one of two Arabic words, case ignored) and
        // then up to three digits. So Lv. 12 gives 12, while 250 or 1000 gives 0.
        Matcher matcher = Pattern.compile(
                "(?i)^(?:LV\\.?|LEVEL|المستوى|لفل)?\\s*(\\d{1,3})$")
                .matcher(text);
        if (!matcher.matches()) return 0;
        int level = Integer.parseInt(matcher.group(1));
        return level >= 1 && level <= 100 ? level : 0;
    }

    private PackLevels() {}
}
