package com.talneno.ultimate.social;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads the ISO-8601 instants the server sends, such as "2024-05-06T09:30:00.000Z" or "2024-05-06T12:30:00+03:00". */
public final class SocialDates {
    private SocialDates() { }

    /** The instant of an ISO-8601 date-time with a zone ("Z" or an offset), with or without milliseconds. */
    public static Date parse(String value) throws ParseException {
        if (value == null) throw new ParseException("No date", 0);
        // A new formatter per call: SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(value.indexOf('.') > 0
                ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setLenient(false);
        return format.parse(value);
    }
}
