package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;
import com.taltelin.mobile.store.model.pharmacy.PharmacyHours;
import com.taltelin.mobile.util.app.ApplicationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * A pharmacy's week as the pharmacy services give it: the open hours of each day.
 */
public class PharmacyScheduleDTO implements Parcelable {

    @Expose
    private List<PharmacyHours> pharmacyOperationHours;

    public PharmacyScheduleDTO(List<PharmacyHours> pharmacyOperationHours) {
        this.pharmacyOperationHours = pharmacyOperationHours;
    }

    public List<PharmacyHours> getPharmacyOperationHours() {
        return pharmacyOperationHours;
    }

    /**
     * The hours of the week day of a date ("MM/dd/yyyy", as the promise time's date part gives
     * it); closed hours when the schedule has no such day.
     */
    public PharmacyHours getPharmacyHoursForSelectedDate(String selectedDate) throws ApplicationException {
        String day;
        try {
            day = new SimpleDateFormat("EEEE", Locale.US).format(
                    new SimpleDateFormat(DateTimeParts.DATE_PART_PATTERN, Locale.US).parse(selectedDate));
        } catch (ParseException | NullPointerException e) {
            throw new ApplicationException("No date " + selectedDate);
        }
        if (pharmacyOperationHours != null) {
            for (PharmacyHours hours : pharmacyOperationHours) {
                if (day.equalsIgnoreCase(hours.getDayOfWeek())) {
                    return hours;
                }
            }
        }
        return new PharmacyHours(day, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pharmacyOperationHours);
    }

    protected PharmacyScheduleDTO(Parcel in) {
        pharmacyOperationHours = in.createTypedArrayList(PharmacyHours.CREATOR);
    }

    public static final Creator<PharmacyScheduleDTO> CREATOR = new Creator<PharmacyScheduleDTO>() {
        @Override
        public PharmacyScheduleDTO createFromParcel(Parcel source) {
            return new PharmacyScheduleDTO(source);
        }

        @Override
        public PharmacyScheduleDTO[] newArray(int size) {
            return new PharmacyScheduleDTO[size];
        }
    };
}
