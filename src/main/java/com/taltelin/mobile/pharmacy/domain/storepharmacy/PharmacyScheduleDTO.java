package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.pharmacy.PharmacyHours;

import java.util.List;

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
