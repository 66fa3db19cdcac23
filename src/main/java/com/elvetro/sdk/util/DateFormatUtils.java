package com.elvetro.sdk.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The SDK's time stamps: ISO 8601 with milliseconds and the device's offset, as the server reads
 * them, and back.
 */
public final class DateFormatUtils {

    private static final DateTimeFormatter ISO = ISODateTimeFormat.dateTime();

    private DateFormatUtils() {
    }

    public static String format(long millis) {
        return ISO.print(millis);
    }

    /** The date's time stamp, or null for no date. */
    public static String format(DateTime dateTime) {
        return dateTime == null ? null : ISO.print(dateTime);
    }

    public static String formatTimestamp(long millis) {
        return format(millis);
    }

    public static String getCurrentTimestamp() {
        return format(System.currentTimeMillis());
    }

    public static String getTimestamp() {
        return getCurrentTimestamp();
    }

    /** The device's clock time when a request is built. */
    public static String getClockTime() {
        return getCurrentTimestamp();
    }

    /** The date of a time stamp, or null for none. */
    public static DateTime toDateTime(String timestamp) {
        return timestamp == null ? null : ISO.withOffsetParsed().parseDateTime(timestamp);
    }

    /** Seconds from the first time stamp to the second, as a magnitude. */
    public static int timeDifference(String first, String second) {
        long millis = toDateTime(second).getMillis() - toDateTime(first).getMillis();
        return (int) Math.abs(millis / 1000);
    }
}
