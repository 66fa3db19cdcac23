package com.taltelin.mobile.pharmacy.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.store.model.Hours;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Helper Class for the Pharmacy hours layout
 * 
 * 
 */
public class PharmacyHoursLayout {

    /**
     * The inflater is static and is set at the start of each build and cleared at its end, so it
     * holds no Context between builds.
     */
    private static LayoutInflater pharmacyHoursRowInflater;

    /**
     * 
     * build the layout with the hours details
     * 
     * @param context
     *            to use for the layout building
     * @param layout
     *            where the hours are going to be displayed
     * @param hoursArray
     *            the list of hours to display organized as weekday-opening hours
     *
     */
    public static void buildPharmacyHoursLayout(Context context, LinearLayout layout,
            List<Hours> hoursArray) {

        if (hoursArray != null) {

            pharmacyHoursRowInflater = LayoutInflater.from(context);

            // viewId counts every entry, including skipped empty ones, so each row keeps an id
            // tied to its position in the list. Row 1 reuses the layout's own text view and is
            // never inflated.
            int viewId = 1;
            for (Hours hours : hoursArray) {
                // An entry missing either the day range or the open hours is not drawn. An
                // existing row with that id is left as it was, not cleared.
                if (!isHoursEmpty(hours)) {
                    createHourRowLayout(layout, viewId, hours);
                }
                viewId++;
            }
            pharmacyHoursRowInflater = null;

        }
    }

    private static boolean isHoursEmpty(Hours hours) {
        return StringUtils.isEmpty(hours.getDayRange())
                || StringUtils.isEmpty(hours.getOpenHours());
    }

    private static void createHourRowLayout(LinearLayout layout, int viewId, Hours hours) {

        if (isFirstRow(viewId)) {
            setHoursText(layout, hours);
        } else {
            createNexHourstRow(layout, viewId, hours);
        }
    }

    /**
     * Use this just for second and greater rows.
     */
    private static void createNexHourstRow(LinearLayout layout, int viewId, Hours hours) {
        // A row with the same id is reused if present, so building the layout again for the same
        // view updates the rows instead of adding duplicates.
        LinearLayout newView = (LinearLayout) layout.findViewById(viewId);
        if (newView == null) {
            newView =
                    (LinearLayout) pharmacyHoursRowInflater.inflate(R.layout.pharmacy_store_hours,
                            null);
            newView.setId(viewId);
            layout.addView(newView);
        }
        setHoursText(newView, hours);
    }

    private static void setHoursText(LinearLayout layout, Hours hours) {
        TextView pharmacyHours = (TextView) layout.findViewById(R.id.pharmacyHoursId);
        pharmacyHours.setText(hours.getDayRange() + ": " + hours.getOpenHours());
    }

    private static boolean isFirstRow(int viewId) {
        return viewId == 1;
    }
}
