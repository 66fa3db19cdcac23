/*
 * Gathers static helpers for moving between Date, Calendar and text: day-boundary and day-offset
 * arithmetic, day-only comparisons, parsing and reformatting of timestamp strings, and display
 * names for months and weekdays. "Now" comes from a replaceable DateTimeSource that the static
 * initializer sets to the system clock, so getCurrentTimeInMillis, getCurrentDate and getTomorrow
 * can be steered in tests, while several other methods read System.currentTimeMillis or
 * Calendar.getInstance directly. SimpleDateFormat keeps mutable state while parsing and
 * formatting, so the reusable formatters are kept per thread in ThreadLocals, and the other
 * methods build fresh formatters on every call. Most parse helpers catch failures, log them and
 * return an empty string, or in one case the current date.
 */
package com.taltelin.mobile.util.time;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import com.taltelin.mobile.util.log.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Common date/time utility functions.
 */
public class DateTimeUtil {

    /**
     * Time unit conversion factors.
     */
    private static final long MILLISECONDS_PER_SECOND = 1000;
    /**
     * Together with MILLISECONDS_PER_SECOND this gives 60,000 ms per minute in
     * minutesToMilliseconds.
     */
    private static final long SECONDS_PER_MINUTE = 60;

    public static final String NORMAL_DATE_FORMAT = "MM/dd/yyyy";
    public static final String NORMAL_COLON_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Output pattern of getLocalDateTimeString: a 12-hour clock with an AM/PM marker, then the
     * abbreviated month and a two-digit day.
     */
    public static final String LOCAL_DATE_PATTERN = "hh:mma, MMM dd";

    /**
     * UTC Date time string format.
     */
    public static final String UTC_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Date-only pattern format with year and without year.
     */
    private static final String DATE_ONLY_WITH_YEAR = "MMM d, yyyy";
    /**
     * Used by formatDateRangeWithoutYear; the single d prints the day without a leading zero.
     */
    private static final String DATE_ONLY_WITHOUT_YEAR = "MMM d";

    /**
     * Tag for logging.
     */
    private static final String LOG_TAG = "DateTimeUtil";

    /** Time source to be used when retrieving "now" as a long. Can be set independently in test
     * scenarios. */
    protected static DateTimeSource timeSource = null;

    static {
        // The field initializer above runs first in textual order, so this block must stay after
        // it; placed earlier, the null assignment would overwrite the system source.
        setTimeSource();
    }

    /**
     * DateFormat used for holding DateTime value.
     */
    private static final ThreadLocal<DateFormat> JSON_DATE_FORMAT = new ThreadLocal<DateFormat>() {

        @Override
        protected DateFormat initialValue() {
            // Parses the "MMM d, yyyy" form with English month names whatever the device locale;
            // each thread gets its own instance because parsing mutates the formatter.
            return new SimpleDateFormat("MMM d, yyyy", Locale.US);
        }

    };

    /**
     * DateFormat used for holding DateTime value.
     */
    private static final ThreadLocal<DateFormat> DISPLAY_DATE_FORMAT = new ThreadLocal<DateFormat>() {

        @Override
        protected DateFormat initialValue() {
            // Same pattern as the parser above but a separate ThreadLocal, so display formatting
            // and parsing never share an instance.
            return new SimpleDateFormat("MMM d, yyyy", Locale.US);
        }

    };

    /**
     * DateFormat used for holding DateTime value.
     */
    private static final ThreadLocal<DateFormat> DISPLAY_LONGER_DATE_FORMAT //NOSONAR
        = new ThreadLocal<DateFormat>() {

            @Override
            protected DateFormat initialValue() {
                // Four M letters give the full month name instead of the three-letter
                // abbreviation.
                return new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            }

        };

    /**
     * Private constructor to prevent instantiation of DateTimeUtil.
     */
    private DateTimeUtil() {
        // Throwing here also blocks instantiation through reflection, not only through ordinary
        // code.
        throw new AssertionError(DateTimeUtil.class + " is not instantiable.");
    }

    /**
     * Instantiates a Date object which is set to the very end of the same day as "date".
     * @param date
     * @return A Date object representing the end of the same day as the given date.
     */
    public static Date adjustToEndOfDay(final Date date) {
        // Uses the device default zone, so the result is the local end of day; only the time
        // fields are overwritten and the date fields stay.
        final Calendar date_cal = Calendar.getInstance();
        date_cal.setTime(date);
        date_cal.set(Calendar.HOUR_OF_DAY, 23);
        date_cal.set(Calendar.MINUTE, 59);
        date_cal.set(Calendar.SECOND, 59);
        // Setting milliseconds to 999 makes the result the last representable instant of the day,
        // so a range check using <= includes all of that day.
        date_cal.set(Calendar.MILLISECOND, 999);
        return date_cal.getTime();
    }

    /**
     * Instantiates a Date object which is set to midnight, 00:00:00, the very start of the
     * same day as "date".
     * @param date
     * @return A Date object representing midnight of the same day as the given date.
     */
    public static Date adjustToStartOfDay(final Date date) {
        final Calendar date_cal = Calendar.getInstance();
        date_cal.setTime(date);
        // HOUR_OF_DAY rather than HOUR, so 0 means midnight regardless of the AM/PM field.
        date_cal.set(Calendar.HOUR_OF_DAY, 0);
        date_cal.set(Calendar.MINUTE, 0);
        date_cal.set(Calendar.SECOND, 0);
        date_cal.set(Calendar.MILLISECOND, 0);
        return date_cal.getTime();
    }

    /**
     * @return the current time in UTC timezone wrapped in Date object.
     */
    public static Date getCurrentUtcTime() {
        // A Date holds epoch milliseconds with no zone, so this is simply the system clock; it
        // bypasses timeSource, so test time sources do not affect it.
        return new Date(System.currentTimeMillis());
    }

    /**
     * @param date the date required to be converted to UTC date format.
     * @return the date string corresponding to the date in UTC timezone.
     */
    public static String getDateFormattedForUtc(final Date date) {
        // The default locale and default date/time styles decide the text layout; only the zone is
        // forced to UTC, and a fresh instance per call keeps that zone change local.
        final DateFormat dateFormat = DateFormat.getDateTimeInstance();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * Formats the given date and puts it in the String arg in place of the placeholder.
     * @param toReplace the text to actually parse
     * @param cal the date to put in the replacement spot
     * @param placeholder place in the text to replace with the date
     * @param sdf the date format to use
     * @return the updated String with the date info in it
     */
    public static String putCurrentDateIntoText(final String toReplace,
                                                final Date cal,
                                                final String placeholder,
                                                final SimpleDateFormat sdf) {

        // Replaces every occurrence of placeholder, not only the first; sdf is the caller's
        // formatter and its zone and locale apply as-is.
        return toReplace.replace(placeholder, sdf.format(cal));
    }

    /**
     * Get date value of max long from system.  Exists to generate future date.
     * @return date that will always be in the future.
     */
    public static Date buildFutureDate() {
        // Long.MAX_VALUE milliseconds after the epoch is roughly 292 million years ahead, so it
        // compares after any real date.
        return new Date(Long.MAX_VALUE);
    }

    /**
     * Convert provided utc date to the given time zone.
     * Ex: "1998-12-07T12:30:20.177+0000" --> "12/07/1998 12:30:20" for "UTC"
     * @param utcDate text date in UTC.
     * @param timeZone the time zone id used for parsing and formatting.
     * @return date formatted as "MM/dd/yyyy HH:mm:ss", or an empty string if parsing fails.
     */
    public static String getStandardFormatFromUTCFormat(final String utcDate,
                                                        final String timeZone) {

        // Stays empty if parsing or formatting throws, so callers get "" rather than an exception.
        String date = "";

        try {
            // Z reads a numeric offset such as +0000, and that offset in the text decides the
            // parsed instant.
            final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            final Date parsed = dateFormat.parse(utcDate);

            final SimpleDateFormat localFormat = new SimpleDateFormat(
                "MM/dd/yyyy' 'HH:mm:ss", Locale.US);
            // Output is rendered in the requested zone: "…T12:30:20.177+0000" gives 12:30:20 for
            // "UTC" and 07:30:20 for a zone five hours behind, with the milliseconds dropped.
            localFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            date = localFormat.format(parsed);

        } catch (Exception ee) {
            // The broad catch also covers null input; an unknown zone ID does not land here,
            // because TimeZone.getTimeZone falls back to GMT rather than throwing.
            Log.v(LOG_TAG, "Error parsing date", ee);
        }

        return date;

    }
    /**
     * Reformat the provided date. Ex: "1998-12-07T12:30:20" --> "12/07/1998 12:30"
     * 
     * @param utcDate text date in "yyyy-MM-dd'T'HH:mm:ss" format.
     * @return date formatted as "MM/dd/yyyy HH:mm", or an empty string if parsing fails.
     */
    public static String getStandardFormatFromUTCFormat(final String utcDate) {
        // Neither format sets a zone, so both use the device default and the wall-clock time
        // passes through unchanged: "…T12:30:20" prints as "… 12:30" with seconds dropped. Any
        // exception, including one from null input, leaves this empty.
        String date = "";
        try {
            // Define an input format that matches the input string format
            final SimpleDateFormat inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Parse the UTC date string into a Date object using the input format
            final Date parsed = inputFormat.parse(utcDate);
            // Define an output format that specifies the desired format for the output date
            final SimpleDateFormat outputFormat = new SimpleDateFormat(
                "MM/dd/yyyy' 'HH:mm", Locale.US);
            // Format the parsed Date object into a string using the output format
            date = outputFormat.format(parsed);
        } catch (final Exception ee) {
            Log.v(LOG_TAG, "Error parsing date", ee);
        }
        return date;
    }

    /**
     * Format a date range into a pretty string.
     * @param start date in the range
     * @param end date in the range
     * @return A pretty string of the date range.
     */
    public static String formatDateRange(final Date start, final Date end) {
        // Delegates with the year-bearing pattern; null handling lives in
        // formatDateRangeWithFormat.
        return formatDateRangeWithFormat(start, end, DATE_ONLY_WITH_YEAR);
    }

    /**
     * Format a date range into a pretty string.
     * @param start date in the range
     * @param end date in the range
     * @return A pretty string of the date range without the year.
     */
    public static String formatDateRangeWithoutYear(final Date start, final Date end) {
        return formatDateRangeWithFormat(start, end, DATE_ONLY_WITHOUT_YEAR);
    }

    /**
     * Format date range with passed in format.
     * @param start valid start date
     * @param end valid end date
     * @param formatString string representing the date format
     * @return formatted date.
     */
    private static String formatDateRangeWithFormat(final Date start, final Date end, //NOSONAR
        final String formatString) {
        // Returned unchanged when both bounds are null.
        String prettyDateRange = "";

        // If at least one date is defined, return date range
        if (!(start == null && end == null)) {

            // Get our formatter
            final SimpleDateFormat formatter = new SimpleDateFormat(formatString, Locale.US);

            // Build the "begin" date
            String beginDate = "...";
            // A null bound keeps "..." on its side, so a range with only an end reads "... -
            // <end>" and one with only a start reads "<start> - ...".
            if (start != null) {
                beginDate = formatter.format(start);
            }

            // Build the "to" date
            String endDate = "...";
            if (end != null) {
                endDate = formatter.format(end);
            }

            // The parts are already text, so this only joins them with the " - " separator.
            prettyDateRange = String.format("%s - %s", beginDate, endDate);
        }

        return prettyDateRange;
    }
    /**
     * Gets a new date with the offset in days.
     * @param date date to offset from
     * @param n number of days to offset
     * @return Date with the offset added.
     */
    public static Date getDateWithDaysOffset(final Date date, final int n) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add treats DAY_OF_WEEK as whole days, rolling over month and year. n may be
        // negative, and the wall-clock time of day is kept even across a daylight-saving change.
        calendar.add(Calendar.DAY_OF_WEEK, n);
        return calendar.getTime();
    }

    /**
     * Gets a boolean whether or not the two date days are the same.
     * @param date1 date 1 to check
     * @param date2 date 2 to check
     */
    public static boolean areJustTheDatesOfTheDateEqual(final Date date1, final Date date2) {
        // Two nulls count as equal and exactly one null as unequal; only non-null pairs reach the
        // calendar comparison.
        if (date1 == null && date2 == null) {
            return true;
        } else if (date1 != null && date2 == null || date1 == null && date2 != null) {
            return false;
        }

        final Calendar date1Calendar = Calendar.getInstance();
        date1Calendar.setTime(date1);

        final Calendar date2Calendar = Calendar.getInstance();
        date2Calendar.setTime(date2);

        // Year plus day-of-year identifies a calendar day in the device zone, so 00:00 and 23:59
        // of the same day compare equal while instants straddling midnight do not.
        final boolean areTheyEqual = date1Calendar.get(Calendar.YEAR)
            == date2Calendar.get(Calendar.YEAR)
            && date1Calendar.get(Calendar.DAY_OF_YEAR) == date2Calendar
            .get(Calendar.DAY_OF_YEAR);

        return areTheyEqual;
    }

    /**
     * Gets a boolean whether date1 occurs before date2, ignoring times. Returns true if they're the
     * same.
     * @param date1 date 1 to check
     * @param date2 date 2 to check
     */
    public static boolean isDaySameDayOrBeforeOtherDay(final Date date1, final Date date2) {
        // A null date1 counts as earliest and is before or equal to anything, including another
        // null; a non-null date1 against a null date2 returns false.
        if (date1 == null && date2 == null) {
            return true;
        } else if (date1 == null && date2 != null) {
            return true;
        } else if (date1 != null && date2 == null) {
            return false;
        }

        final Calendar date1Calendar = Calendar.getInstance();
        date1Calendar.setTime(date1);

        final Calendar date2Calendar = Calendar.getInstance();
        date2Calendar.setTime(date2);

        // An earlier year wins even when its day-of-year is larger: day 360 against day 5 of the
        // next year gives true from this flag alone.
        final boolean isDate1YearBefore = date1Calendar.get(Calendar.YEAR) < date2Calendar.get(
            Calendar.YEAR);
        final boolean isDate1DayBeforeWithTheSameYear =
            date1Calendar.get(Calendar.YEAR) == date2Calendar.get(Calendar.YEAR)
                && date1Calendar.get(Calendar.DAY_OF_YEAR) <= date2Calendar
                .get(Calendar.DAY_OF_YEAR);

        // Within the same year the days are compared, and equal days give true; the
        // non-short-circuit | evaluates both flags, which have no side effects.
        return isDate1YearBefore | isDate1DayBeforeWithTheSameYear;
    }

    /**
     * Gets the current time in milliseconds.
     * @return {@link Long}
     */
    public static long getCurrentTimeInMillis() {
        // Reads the shared source rather than System.currentTimeMillis, so a test source fixes the
        // result of this method, getCurrentDate and getTomorrow.
        return timeSource.currentTimeMillis();
    }

    /**
     * Gets the current time on the device as a Date.
     * @return {@link Date}
     */
    public static Date getCurrentDate() {
        return new Date(DateTimeUtil.getCurrentTimeInMillis());
    }

    /**
     * Sets the time source to use the system time. Normally this is the only technique that makes
     * sense to have (i.e. static method on utility class). However alternate variants can be used
     * in test scenarios.
     */
    public static void setTimeSource() {
        // Creates a new SystemDateTimeSource on each call; the static initializer uses it, and
        // calling it again restores the real clock after a test replacement.
        timeSource = new SystemDateTimeSource();
    }

    /**
     * Sets the time source.
     *
     * @param newTimeSource {@link DateTimeSource}
     */
    public static void setTimeSource(final DateTimeSource newTimeSource) {
        // Replaces the single static source for every caller until the next setTimeSource call; a
        // null argument makes later getCurrentTimeInMillis calls throw NullPointerException.
        timeSource = newTimeSource;
    }

    /**
     * Get the current month as an abbreviated String.
     *
     * @return the current month as string
     */
    @NonNull
    public static String getCurrentMonthWithAbbreviation() {
        final Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based (JANUARY is 0), matching what getMonthWithAbbreviation
        // expects; the month comes from the real clock in the device zone, not from timeSource.
        final int month = calendar.get(Calendar.MONTH);
        return getMonthWithAbbreviation(month);
    }

    /**
     * From date, get the month as an abbreviated String.
     *
     * @param date the date to extract from
     * @return the month as string
     */
    public static String getMonthWithAbbreviationFromDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Taken in the device zone, so an instant near midnight at a month boundary can map to
        // different months in different zones.
        final int month = calendar.get(Calendar.MONTH);
        return getMonthWithAbbreviation(month);
    }

    /**
     * Convert a date-time string in JSON format to a java Date. The given string must be valid
     * JSON.
     *
     * @param jsonDateTime the JSON to parse.
     * @return the java date from the parsed json.
     * @throws ParseException if jsonDateTime was not valid json.
     */
    @NonNull
    public static Date convertJsonToDate(@NonNull final String jsonDateTime) throws ParseException {
        // The text must match "MMM d, yyyy" with English month names. requireNonNull turns null
        // into NullPointerException, and ParseException reaches the caller. Parsing is lenient by
        // default and ignores trailing text after the date.
        return JSON_DATE_FORMAT.get().parse(Objects.requireNonNull(jsonDateTime));
    }

    /**
     * Format the passed-in date object to look like this: MMM d, yyyy, where MMM is a three-letter
     * month abbreviation. For example July 4, 1776 would appear as Jul 4, 1776.
     *
     * @param dateToFormat The date to format for display.
     * @return a user-friendly string containing the custom formatted date object.
     */
    @NonNull
    public static String formatForDisplay(@NonNull final Date dateToFormat) {
        // Formats in the device default zone with the English month abbreviation, reusing this
        // thread's instance instead of allocating one.
        return DISPLAY_DATE_FORMAT.get().format(Objects.requireNonNull(dateToFormat));
    }

    /**
     * Format the passed-in date object to look like this: MMMM d, yyyy, where MMMM is a full month
     * name. For example July 4, 1776 would appear as July 4, 1776.
     *
     * @param dateToFormat The date to format for display.
     * @return a user-friendly string containing the custom formatted date object.
     */
    @NonNull
    public static String formatWithFullMonthDisplay(@NonNull final Date dateToFormat) {
        // Same per-thread reuse as formatForDisplay, with the full English month name.
        return DISPLAY_LONGER_DATE_FORMAT.get().format(Objects.requireNonNull(dateToFormat));
    }

    /**
     * Gets the abbreviated name of a month.
     *
     * @param month the month int as part of the calendar
     * @return the abbreviated month name, or an empty string for an unknown month
     */
    public static String getMonthWithAbbreviation(final int month) {
        // Cases follow Calendar's zero-based months, so 0 gives "Jan." and 11 gives "Dec.";
        // anything outside 0 to 11, including Calendar.UNDECIMBER (12), returns "". Short month
        // names are spelled out without a period.
        switch (month) {
            case Calendar.JANUARY:
                return "Jan.";
            case Calendar.FEBRUARY:
                return "Feb.";
            case Calendar.MARCH:
                return "March";
            case Calendar.APRIL:
                return "April";
            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "June";
            case Calendar.JULY:
                return "July";
            case Calendar.AUGUST:
                return "Aug.";
            case Calendar.SEPTEMBER:
                return "Sep.";
            case Calendar.OCTOBER:
                return "Oct.";
            case Calendar.NOVEMBER:
                return "Nov.";
            case Calendar.DECEMBER:
                return "Dec.";
            default:
                return "";
        }
    }
    /**
     * Helper method to convert day number to display name If the date is today or tomorrow,,
     * display "Today" or "Tomorrow" instead of day of week
     *
     * @param date the date to be converted.
     * @return the day of week for the given day number.
     *
     */
    public static String getTodayTomorrowDayOfWeek(final Date date) {
        // Compares at day granularity against the system clock, not timeSource; the text follows
        // the device language, so the "Today"/"Tomorrow" check matches only English output.
        final CharSequence dateDisplay = DateUtils.getRelativeTimeSpanString(
            date.getTime(),
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_WEEKDAY
        );
        if (dateDisplay.equals("Today") || dateDisplay.equals("Tomorrow")) {
            return (String) dateDisplay;
        } else {
            // Full weekday name in the device default locale, used for every other date, past ones
            // included.
            final SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            return sdf.format(date);
        }

    }
    /**
     * Converts the time in string format fron 24 hours format to 12 hours format.
     * For example, 13:30 is converted to 1pm.
     * @param time in string format.
     * @return time converted in 12 hours format in lower case.
     */
    public static String getTimeIn12HoursFormat(final String time) {
        try {
            // Parses and formats in the same device zone, so only the text changes: "13:30" prints
            // as "1PM" with "ha", then is lowered to "1pm". Minutes are dropped, so "13:59" also
            // gives "1pm", and the AM/PM text follows the default locale.
            final SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm");
            final SimpleDateFormat editedDefaultPattern = new SimpleDateFormat("ha");
            return editedDefaultPattern.format(twentyFourHourFormat.parse(time)).toLowerCase();
        } catch (ParseException e) {
            // Unparseable text yields ""; a null argument throws NullPointerException, which this
            // catch does not cover.
            return "";
        }
    }
    /**
     * Converts the time in string format from 24 hours format to 12 hours format with minutes.
     * For example, 13:30 is converted to 01:30PM.
     *
     * @param time in 24 hour format as a string.
     * @return 12-hour formatted time in uppercase.
     */
    public static String getTimeIn12HourFormatWithMinutes(final String time) {
        try {
            final SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm");
            // Two-digit hour and minutes: "13:30" prints with a PM marker and is uppercased to
            // "01:30PM", and "00:05" becomes "12:05AM".
            final SimpleDateFormat editedDefaultPattern = new SimpleDateFormat("hh:mma");
            return editedDefaultPattern.format(twentyFourHourFormat.parse(time)).toUpperCase();
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Converts the string in the format passed to a date.
     *
     * @param date    the date.
     * @param pattern the format to use.
     * @return the date.
     *
     */
    public static Date convertStringToDate(final String date, final String pattern) {

        // Starts as the current instant, so a failed parse returns now instead of null; callers
        // can tell failure from success only through the log.
        Date result = new Date();

        try {
            final SimpleDateFormat dateFormatLocal = new SimpleDateFormat(pattern, Locale.US);
            // Pins parsing to the device default zone, which is also SimpleDateFormat's own
            // default.
            final Calendar instance = Calendar.getInstance();
            final TimeZone timeZone = instance.getTimeZone();
            dateFormatLocal.setTimeZone(timeZone);

            result = dateFormatLocal.parse(date);
        } catch (final Exception ee) {
            Log.v(LOG_TAG, "Error parsing date", ee);
        }
        return result;
    }

    /**
     * Gets the current date plus 1 day.
     *
     * @return date plus 1 day.
     */
    public static Date getTomorrow() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(getCurrentDate());
        // Adds one calendar day in the device zone to the timeSource-based now, keeping the time
        // of day and rolling over month and year as needed.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Helper method to shift the given date in place.
     *
     * @param calendarField the field to add (day, month, etc)
     * @param amountToShift the amount to add (int)
     */
    public static void shiftDate(final Date date, final int calendarField, final int amountToShift) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amountToShift);
        // Writes the shifted instant back into the caller's Date, so the argument is mutated and
        // every holder of that instance sees the change. Calendar.add clamps overflowing days, so
        // moving day 31 forward one MONTH lands on a shorter month's last day.
        date.setTime(calendar.getTimeInMillis());
    }

    /**
     * Returns a string representing the day of the date param.
     *
     * @param date for which you want to get today string.
     * @return the day of week for the date param.
     */
    public static String getDayDisplayNameFromDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7) in the device zone; the names are fixed
        // English text whatever the locale.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            default:
                return "";
        }
    }

    /**
     * Extracts the day number value from date.
     *
     * @param date the date to extract from.
     * @return the day of month for the date param.
     */
    public static int getDayNumberFromDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DATE is the same field as DAY_OF_MONTH, 1 to 31, in the device zone.
        return calendar.get(Calendar.DATE);
    }
    /**
     * @param startTime : when the difference should start.
     * @param endTime   : when the difference should end.
     * @return : the difference rounded to whole hours.
     */
    public static long getDifferenceInHours(final Calendar startTime, final Calendar endTime) {
        // Negative when endTime is before startTime.
        final long differenceInMillis = endTime.getTimeInMillis() - startTime.getTimeInMillis();
        final float millisecondsToHours = 1000 * 60 * 60.0f;
        // Rounds half up as a float: 90 minutes is 5,400,000 / 3,600,000 = 1.5, giving 2, while
        // -90 minutes gives -1.5 and rounds to -1. A float holds 24 bits of precision, so very
        // long spans lose millisecond detail before rounding.
        return Math.round(new Float(differenceInMillis) / millisecondsToHours);
    }

    /**
     * Gets the date formatter with given pattern and time zone
     *
     * @param simpleDateFormat the pattern to use for date formatting
     * @param timeZone         the time zone used for formatting
     * @return new DateFormat object
     */
    public static DateFormat getDateFormat(final String simpleDateFormat, final TimeZone timeZone) {
        // Uses the device default locale for month and AM/PM text and returns a fresh instance per
        // call, so the caller may keep or change it.
        final DateFormat dateFormat = new SimpleDateFormat(simpleDateFormat);
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Returns a string representing the time in localized, user friendly format.
     *
     * @param utcDate       the string representing utc datetime
     * @return string representing localized datetime
     */
    public static String getLocalDateTimeString(final String utcDate) {
        String date = "";
        try {
            // The input pattern has no offset, so the text is read as UTC wall-clock time and
            // printed in the device zone: "…T18:05:00" on a device five hours behind UTC prints
            // 01:05PM followed by the month and day.
            final DateFormat dateFormat = getDateFormat(UTC_DATE_PATTERN, TimeZone.getTimeZone(
                "UTC"));
            final Date utcDateTime = dateFormat.parse(utcDate);
            date = getDateFormat(LOCAL_DATE_PATTERN,
                TimeZone.getDefault()).format(utcDateTime);
        } catch (ParseException e) {
            // Only ParseException is caught, so a null argument still throws.
            Log.v(LOG_TAG, "Error parsing date", e);
        }
        return date;
    }

    /**
     * Takes minutes and returns milliseconds.
     *
     * @param minutes
     * @return the corresponding milliseconds.
     */
    public static long minutesToMilliseconds(final long minutes) {
        // Multiplies by 60,000, so 5 minutes gives 300,000 ms; long overflow wraps silently for
        // inputs above about 1.5e14 minutes.
        return minutes * SECONDS_PER_MINUTE * MILLISECONDS_PER_SECOND;
    }
}
