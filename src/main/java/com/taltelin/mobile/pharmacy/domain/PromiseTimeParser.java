package com.taltelin.mobile.pharmacy.domain;

import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the pharmacy services' promise times ("yyyy-MM-dd'T'HH:mm:ss.SSSZ").
 */
public final class PromiseTimeParser {

    public static final String PROMISE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private PromiseTimeParser() {
    }

    /**
     * Parses a promise time of the services.
     */
    public static Date parse(String promiseTime) throws ParseException {
        if (promiseTime == null) {
            throw new ParseException("No promise time", 0);
        }
        return new SimpleDateFormat(PROMISE_TIME_PATTERN, Locale.US).parse(promiseTime);
    }

    /**
     * Joins a date part ("MM/dd/yyyy", optionally followed by a space and the time zone id, as the
     * promise time options give it) and a time part ("h:mm a") read in the given time zone, and
     * writes them as a promise time of the services in that zone.
     */
    public static String parseDateTime(String datePart, String timePart, String tz)
            throws ParseException {
        if (datePart == null || timePart == null) {
            throw new ParseException("No promise date or time", 0);
        }
        String date = datePart.trim();
        int space = date.indexOf(' ');
        if (space > 0) {
            date = date.substring(0, space);
        }
        TimeZone zone = TimeZone.getTimeZone(tz);
        SimpleDateFormat input = new SimpleDateFormat(
                DateTimeParts.DATE_PART_PATTERN + " " + DateTimeParts.TIME_PART_PATTERN, Locale.US);
        input.setTimeZone(zone);
        Date parsed = input.parse(date + " " + timePart.trim());
        SimpleDateFormat output = new SimpleDateFormat(PROMISE_TIME_PATTERN, Locale.US);
        output.setTimeZone(zone);
        return output.format(parsed);
    }
}
