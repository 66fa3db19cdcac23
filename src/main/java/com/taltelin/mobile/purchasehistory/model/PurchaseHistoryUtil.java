/*
 * Static helpers that turn raw values into display strings.
 */
package com.taltelin.mobile.purchasehistory.model;

import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PurchaseHistoryUtil {

    /**
     * Always uses US grouping with at least two decimals, so 1234.5 becomes "1,234.50".
     */
    public static String formatCurrencyValue(Double value) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        return nf.format(value);
    }

    /**
     * Expects a yyyy-MM-dd string. Only a ParseException is caught, and in that case the result
     * stays the empty string.
     */
    public static String getFormattedDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formattedString = "";
        try {
            Date date = formatter.parse(dateString);
            formattedString = DateTimeUtil.formatWithFullMonthDisplay(date);
        } catch (ParseException e) {
            // Unparseable dates yield an empty string.
        }
        return formattedString;
    }
}
