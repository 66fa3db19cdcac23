/*
 * Checks whether a picked hour and minute fall inside a pharmacy's opening and closing times for a
 * chosen date. Each bound is an hour and minute pair, and -1 in either part switches that bound
 * off. Both bounds are inclusive.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyScheduleDTO;
import com.taltelin.mobile.store.model.pharmacy.PharmacyHours;
import com.taltelin.mobile.util.app.ApplicationException;

public class TimePickerValidator {

    public int minHour = -1;

    public int minMinute = -1;

    public int maxHour = -1;

    public int maxMinute = -1;

    /**
     * Returns null when the pharmacy is closed on the selected date, so callers must check before
     * calling isValidateSelection.
     */
    public static TimePickerValidator buildTimePickerValidator(PharmacyScheduleDTO pharmacyDTO, String selectedDate)
            throws ApplicationException {

        return createTimePickerValidatorFromPharmacyHours(pharmacyDTO, selectedDate);
    }

    /**
     * Passes only when both the opening and closing checks pass.
     */
    public boolean isValidateSelection(int hours, int minutes) {

        return (validateMinTime(hours, minutes) && validateMaxTime(hours, minutes));
    }

    /**
     * Values are stored as given, with no range checks.
     */
    public TimePickerValidator(int minHour, int minMinute, int maxHour, int maxMinute)
            throws ApplicationException {
        setMinTime(minHour, minMinute);
        setMaxTime(maxHour, maxMinute);
    }

    private static TimePickerValidator createTimePickerValidatorFromPharmacyHours(
            PharmacyScheduleDTO pharmacyDTO, String selectedDate) throws ApplicationException {

        PharmacyHours pharmacyHours = pharmacyDTO.getPharmacyHoursForSelectedDate(selectedDate);

        TimePickerValidator pickerValidator = null;
        if (!pharmacyHours.isClosed()) {
            pickerValidator =
                    new TimePickerValidator(
                            pharmacyHours.getOpeningHour(), pharmacyHours.getOpeningMinute(),
                            pharmacyHours.getClosingHour(), pharmacyHours.getClosingMinute());
        }

        return pickerValidator;
    }

    private void setMinTime(int hours, int mins) throws ApplicationException {

        minHour = hours;
        minMinute = mins;
    }

    private void setMaxTime(int hours, int mins) throws ApplicationException {

        maxHour = hours;
        maxMinute = mins;
    }

    private boolean validateMinTime(int hours, int minutes) {

        // With an opening of 9:30, 9:15 fails because the hours match and 15 is below 30, while
        // 9:30 and 10:00 pass.
        return (minHour < 0 || minMinute < 0 || minHour < hours || (hours == minHour && minutes >= minMinute));
    }

    private boolean validateMaxTime(int hours, int minutes) {

        // With a closing of 21:00, 20:59 and 21:00 pass and 21:01 fails.
        return (maxHour < 0 || maxMinute < 0 || maxHour > hours || (hours == maxHour && minutes <= maxMinute));
    }
}
