package com.taltelin.mobile.pharmacy.domain;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Class to hold onto formatting strings and methods for dates
 */
public final class ISODateFormatter {


    /**
     * Takes an ISO8601 date-time string and a timezone and puts them in a pretty format for display
     * 
     * @param dateTime
     *            ISO8601 string
     * @param timezone
     *            timezone id
     * @return A pretty format for displaying a date and time, or the input string if it cannot be parsed
     */
    public static String formatForDisplay(String dateTime, String timezone) {
        // Expects fixed positions as in "2015-03-07T14:05...": year in 0-4, month in 5-7, day in
        // 8-10, hour in 11-13, minute in 14-16. Seconds and any zone suffix in the text are
        // ignored, and the fields are read in the timezone argument.
        try {
            // TimeZone.getTimeZone returns GMT for an unknown id instead of failing, so a bad
            // timezone formats in GMT.
            TimeZone taltelin_tz = TimeZone.getTimeZone(timezone);
            GregorianCalendar cal = new GregorianCalendar(taltelin_tz);
            cal.set(Calendar.YEAR, Integer.parseInt(dateTime.substring(0, 4)));
            cal.set(Calendar.MONTH, Integer.parseInt(dateTime.substring(5, 7)) - 1); // month -
                                                                                     // 1 because
                                                                                     // as an int
                                                                                     // values for
                                                                                     // months
                                                                                     // start at 0
            cal.set(Calendar.DATE, Integer.parseInt(dateTime.substring(8, 10)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dateTime.substring(11, 13)));
            cal.set(Calendar.MINUTE, Integer.parseInt(dateTime.substring(14, 16)));
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0); // kills remaining millis, dates only care about time
                                              // and date
    
            // .:EEE:. :MMM: :dd: :'at':    :hh: :mm: :aa: :zzz:
            DateFormat df = new SimpleDateFormat("EEE, MMM dd 'at' hh:mm aa zzz");
            df.setTimeZone(taltelin_tz);
            return df.format(cal.getTime().getTime());
        } catch (Exception e) {
            // parsing exploded
            return dateTime;
        }
    }
}
