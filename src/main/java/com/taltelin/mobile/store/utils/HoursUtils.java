package com.taltelin.mobile.store.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taltelin.mobile.store.R;
import com.taltelin.mobile.store.model.Hours;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Utilities related to {@link com.taltelin.mobile.store.model.Hours}.
 *
 */
public class HoursUtils {
    private static final String WEEK_DAY_RANGE = "Mon-Fri"; // NOPMD
    private static final String SAT = "Sat"; // NOPMD
    private static final String SUN = "Sun"; // NOPMD

    /**
     * Construct a String that a screen reader may read, which depends on the given
     * {@link com.taltelin.mobile.store.model.Hours} entries represent hours for a {@link
     * com.taltelin.mobile.store.model.TaltelinStore}.
     *
     * @return The String value that a screen reader may read for the given {@link
     *     com.taltelin.mobile.store.model.Hours} entries.
     */
    public static String createAccessibilityTextForHours(Context context, List<Hours> hours, boolean shouldAddPrefaceForTrailer) {
        // The result is built by concatenation and always ends with ". " when at least one entry
        // is present; an empty list with no preface gives "".
        String accessibilityText = "";

        if (shouldAddPrefaceForTrailer) {
            accessibilityText = context.getString(R.string.pharmacy_confirmation_trailer_text1)
                    + ". "
                    + context.getString(R.string.pharmacy_confirmation_trailer_text2)
                    + ". ";
        }

        for (Hours hr : hours) {
            accessibilityText += hr.getDayRange();
            // Entries whose hours contain "24" are read as given, with no "from" before them.
            if (!hr.getOpenHours().contains("24")) {
                accessibilityText += " from " + hr.getOpenHours() + ". ";
            } else {
                accessibilityText += " " + hr.getOpenHours() + ". ";
            }
        }

        // The order of these replacements matters: " - " separates open and close times and must
        // become " to " before every remaining "-" (a day range such as "Mon-Fri") becomes "
        // through ". Abbreviations are expanded last so the inserted words contain no hyphen.
        accessibilityText = accessibilityText.replaceAll(" - ", " to ");
        accessibilityText = accessibilityText.replaceAll("-", " through ");
        accessibilityText = accessibilityText.replaceAll("Sun", "Sunday");
        accessibilityText = accessibilityText.replaceAll("Mon", "Monday");
        accessibilityText = accessibilityText.replaceAll("Tue", "Tuesday");
        accessibilityText = accessibilityText.replaceAll("Wed", "Wednesday");
        accessibilityText = accessibilityText.replaceAll("Thu", "Thursday");
        accessibilityText = accessibilityText.replaceAll("Fri", "Friday");
        accessibilityText = accessibilityText.replaceAll("Sat", "Saturday");

        return accessibilityText;
    }

    /**
     * Removes {@link Hours} entries from the given list of {@link Hours} if those entries either
     * have an empty dayRange or an empty openHours attribute.
     * @param listOfHours
     *              The list of {@link Hours} from which to remove entries with any empty attributes.
     * @return
     *              The list of {@link Hours} stripped of empty values.
     */
    public static List<Hours> removeEmptyEntries(List<Hours> listOfHours) {
        // A new list is returned; the input list is never modified.
        List<Hours> cleanList = new ArrayList<Hours>();

        for (Hours hours : listOfHours) {
            if (! (TextUtils.isEmpty(hours.getDayRange()) || TextUtils.isEmpty(hours.getOpenHours()))) {
                cleanList.add(hours);
            }
        }

        return cleanList;
    }
    /**
     * Walks the entries in order and merges neighbours that share the same open hours, emitting
     * each run as a single Hours. Processing stops at the first "Sat" entry after the first one,
     * so any later entries, such as "Sun", are dropped.
     */
    public static List<Hours> consolidateHourDays(List<Hours> listOfHours) {

        List<Hours> updatedList = new ArrayList<Hours>();
        boolean isFirst = true;

        String wdBegin = "";
        String wdTime = "";
        String wdEnd = "";

        for (Hours hours : listOfHours) {

            if (isFirst) {
                wdBegin = hours.getDayRange();
                wdTime = hours.getOpenHours();
                wdEnd = hours.getDayRange();
                isFirst = false;
            } else {

                if (hours.getOpenHours().equals(wdTime)) {
                    // The merged range is built from wdEnd, which is only set when a run starts,
                    // so "Mon", "Tue", "Wed" with equal hours give "Mon-Wed".
                    wdBegin = wdEnd + "-" + hours.getDayRange();
                } else {
                    updatedList.add(new Hours(wdBegin, wdTime));
                    wdBegin = hours.getDayRange();
                    wdTime = hours.getOpenHours();
                    wdEnd = hours.getDayRange();
                }

                // The pending run is flushed here when a "Sat" entry follows the first one;
                // otherwise it is added after the loop.
                if (hours.getDayRange().equals(SAT)) {
                    updatedList.add(new Hours(wdBegin, wdTime));
                    return updatedList;
                }
            }
        }
        if (!isFirst) {
            updatedList.add(new Hours(wdBegin, wdTime));
        }
        return updatedList;
    }

    public static String getTodaysHours(List<Hours> listOfHours) {
        String hours = "";
        if (listOfHours == null || listOfHours.isEmpty()) {
           return "";
        }
        // A single entry is returned whatever its day range says.
        if (listOfHours.size() == 1) {
            return listOfHours.get(0).getOpenHours();
        }

        // The day abbreviation is formatted in English so that it matches the "Sat", "Sun" and
        // single-day keys.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.ENGLISH);
        String dayOfTheWeek = sdf.format(today.getTime());

        for (Hours currentHours : listOfHours) {

            // The "Mon-Fri" entry applies only on weekdays; on a weekend the loop continues and
            // looks for a "Sat" or "Sun" entry. If nothing matches, "" is returned.
            if (currentHours.getDayRange().equals(WEEK_DAY_RANGE)) {

                if (!(dayOfTheWeek.equals(SUN) || dayOfTheWeek.equals(SAT))) {
                    hours = currentHours.getOpenHours();
                    break;
                }

            } else if (currentHours.getDayRange().equals(dayOfTheWeek)) {
                hours = currentHours.getOpenHours();
                break;
            }
        }

        return hours;
    }
}
