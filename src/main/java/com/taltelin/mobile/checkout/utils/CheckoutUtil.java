package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CheckoutUtil {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<DateFormat> PICKUP_DATE_TIME_FORMAT =
            new ThreadLocal<DateFormat>() {
                @Override
                protected DateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                }
            };

    /**
     * This will calculate the lead time in hours for the order
     *
     * @param date
     *            is the date as a string
     * @param time
     *            is the time as a string
     * @return the difference between the time specified and today
     */
    public static String calculateOrderLeadTime(String date, String time) {

        Calendar todayDate = Calendar.getInstance();

        Calendar orderPlacedDate = Calendar.getInstance();
        String dateTimeString = date + ' ' + time;
        try {
            // If parsing fails, orderPlacedDate keeps the current time and the lead time comes out
            // near zero.
            orderPlacedDate.setTime(PICKUP_DATE_TIME_FORMAT.get().parse(dateTimeString));
        } catch(ParseException ignored) {

        }

        // Read as hours from now until the pickup time, e.g. "2024-01-02" "10:00" a day ahead
        // gives "24".
        long hours = DateTimeUtil.getDifferenceInHours(todayDate, orderPlacedDate);
        return String.valueOf(hours);
    }

}
