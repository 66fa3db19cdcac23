package com.taltelin.mobile.shoppinglist.service.json;

import com.taltelin.mobile.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Utility for formatting and Parsing Date/Times for the ShoppingList integration.
 */
public class SyncDateTimeUtil {

    private static final String LOG_TAG = "SyncDateTimeUtil";
    /**
     * HH is the 24-hour clock, so "Jan 5, 2020 14:30:00" round-trips. The formatter built from it
     * has its zone set to UTC.
     */
    private static final String DATE_TIME_FORMAT = "MMM d, yyyy HH:mm:ss";

    /**
     * Formats a date as a string
     *
     * @param date - the date
     * @return - the formatted date
     */
    public static String formatDateTime(Date date) {
        return buildUtcDateTimeFormat().format(date);
    }

    /**
     * Parses a date-time string
     *
     * @param dateTimeString - the date time to parse
     * @return - the parsed date-time
     */
    public static Date parseDateTime(String dateTimeString) {

        try {
            return buildUtcDateTimeFormat().parse(dateTimeString);
        } catch (ParseException e) {
            Log.v(LOG_TAG, "parseDateTime threw a ParseException:" + e.getMessage());
            // Unparseable input returns the current time, not null, so callers cannot tell a bad
            // value from "now".
            return new Date();
        }
    }

    private static SimpleDateFormat buildUtcDateTimeFormat() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

}
