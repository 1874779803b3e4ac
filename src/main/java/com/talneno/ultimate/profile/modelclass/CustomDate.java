package com.talneno.ultimate.profile.modelclass;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A calendar day (month 1 to 12) that screens pass around as JSON and send to the server as yyyy-MM-dd. */
public class CustomDate {
    private final int day;
    private final int month;
    private final int year;

    public CustomDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() { return day; }

    public int getMonth() { return month; }

    public int getYear() { return year; }

    public String getDateForServer() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** The day in the device locale's medium date format. */
    public String getDateForHuman() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
    }
}
