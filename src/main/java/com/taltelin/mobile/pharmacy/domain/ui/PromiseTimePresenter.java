/*
 * Backs two radio buttons for choosing a pickup promise time: a default time or the soonest (ASAP)
 * time. createView must run first to bind the buttons and check the default. displayPromiseTime
 * then stores both DateTimeParts and labels the default button by how many calendar days away it
 * is. The getters combine the stored parts with the ASAP button's state to return the chosen date
 * and time strings.
 */
package com.taltelin.mobile.pharmacy.domain.ui;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PromiseTimePresenter
{
    private RadioButton promiseTimeOptionDefault;
    private RadioButton promiseTimeOptionASAP;
    private DateTimeParts defaultDateTimeParts;
    private DateTimeParts soonestDateTimeParts;

    /**
     * Starts from the default parts and switches to the soonest parts only when ASAP is checked
     * and soonest parts exist. The result is the date part, a space and the zone part, or null
     * when no default is set and ASAP does not apply.
     */
    @Nullable
    public String getSelectedPromiseDate()
    {
        String promiseDate = null;

        if (defaultDateTimeParts != null)
        {
            promiseDate = defaultDateTimeParts.getDatePart() + " " + defaultDateTimeParts.getTimeZonePart();
        }

        if (promiseTimeOptionASAP.isChecked() && soonestDateTimeParts != null)
        {
            promiseDate = soonestDateTimeParts.getDatePart() + " " + soonestDateTimeParts.getTimeZonePart();
        }

        return promiseDate;
    }

    @Nullable
    public String getSelectedPromiseTime()
    {
        String promiseTime = null;

        if (defaultDateTimeParts != null)
        {
            promiseTime = defaultDateTimeParts.getTimePart();
        }

        if (promiseTimeOptionASAP.isChecked() && soonestDateTimeParts != null)
        {
            promiseTime = soonestDateTimeParts.getTimePart();
        }

        return promiseTime;
    }

    /**
     * Sets both checked states directly, so the getters then prefer the soonest parts whenever
     * they exist.
     */
    public void checkSoonestTime()
    {
        promiseTimeOptionDefault.setChecked(false);
        promiseTimeOptionASAP.setChecked(true);
    }

    public void createView(View view) {
        promiseTimeOptionDefault = (RadioButton) view.findViewById(R.id.pharmacy_promise_time_option);
        promiseTimeOptionASAP = (RadioButton) view.findViewById(R.id.pharmacy_promise_time_option_asap);
        promiseTimeOptionDefault.setChecked(true);
    }

    /**
     * The soonest parts are only stored for the getters, and only the default button's label
     * changes; a null default leaves the label untouched.
     */
    public void displayPromiseTime(DateTimeParts defaultTimeParts, DateTimeParts soonestTimeParts) {
        defaultDateTimeParts = defaultTimeParts;
        soonestDateTimeParts = soonestTimeParts;

        if (defaultDateTimeParts != null) {
            // A gap of 0 gives "Today after <time>" and 1 gives "Tomorrow after <time>"; any other
            // gap, negative ones included, uses the full date form.
            int daysDiff = daysDiff();
            if (daysDiff == 0)
            {
                promiseTimeOptionDefault.setText("Today after " + defaultDateTimeParts.getTimePart());
            } else
            {
                if (daysDiff == 1)
                {
                    promiseTimeOptionDefault.setText("Tomorrow after " + defaultDateTimeParts.getTimePart());
                } else
                {
                    promiseTimeOptionDefault.setText("On or after " + defaultDateTimeParts.getDatePart() + " " + defaultDateTimeParts.getTimePart());
                }
            }
        }
    }


    /**
     * Counts calendar days from today to the promise date, both read in the promise's time zone,
     * across year boundaries; the result is negative when the promise date is past.
     */
    public int daysDiff()
    {
        Date promiseDate = defaultDateTimeParts.getDateValue();

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(defaultDateTimeParts.getTimeZonePart()));
        long todayDay = dayNumber(cal);

        // Both days are read in the promise's zone.
        cal.setTime(promiseDate);
        long promiseDay = dayNumber(cal);

        // Past dates give a negative gap and so are not shown as "Tomorrow".
        return (int) (promiseDay - todayDay);
    }

    /**
     * Rebuilds the calendar's year, month and day as midnight UTC and divides by milliseconds per
     * day. This gives a whole-day count from the epoch that daylight-saving shifts cannot change,
     * so consecutive days always differ by exactly 1.
     */
    private static long dayNumber(Calendar cal)
    {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }
}
