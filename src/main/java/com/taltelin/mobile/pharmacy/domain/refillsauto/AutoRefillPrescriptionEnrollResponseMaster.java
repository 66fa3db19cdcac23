/*
 * Gathers up to two auto refill enrollment responses, one in the "on" slot and one in the "off"
 * slot, so their outcomes can be judged together. Either slot may be null. isSuccessful combines
 * whichever responses are present, hasTwoResponses tells whether both slots are set, and the pair
 * travels between components as a Parcelable.
 */
package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Auto refill enrollment response gatherer model class.
 */
public class AutoRefillPrescriptionEnrollResponseMaster implements Parcelable {

    private AutoRefillsEnrollResponse onResponse = null;

    private AutoRefillsEnrollResponse offResponse = null;

    /**
     * Creates a master with no responses.
     */
    public AutoRefillPrescriptionEnrollResponseMaster() {

    }

    public AutoRefillsEnrollResponse getOnResponse() {
        return onResponse;
    }

    public void setOnResponse(AutoRefillsEnrollResponse onResponse) {
        this.onResponse = onResponse;
    }

    public AutoRefillsEnrollResponse getOffResponse() {
        return offResponse;
    }

    public void setOffResponse(AutoRefillsEnrollResponse offResponse) {
        this.offResponse = offResponse;
    }

    /**
     * @return true if every held response is successful; false when none is held
     */
    public boolean isSuccessful() {
        // Starts false, so a master with neither response reports failure. For example, "on"
        // succeeded with "off" null gives true, but "on" succeeded with "off" failed gives false.
        boolean isSuccess = false;

        if (null != onResponse && null != offResponse) {
            isSuccess = onResponse.isSuccessful() && offResponse.isSuccessful();
        } else if (null == onResponse && null != offResponse) {
            isSuccess = offResponse.isSuccessful();
        } else if (null != onResponse && null == offResponse) {
            isSuccess = onResponse.isSuccessful();
        }
        return isSuccess;
    }

    /**
     * @return true or false if the master holding both auto
     * refill requests/responses
     */
    public boolean hasTwoResponses() {

        boolean hasTwo = false;

        if (null != onResponse && null != offResponse) {
            hasTwo = true;
        }

        return hasTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order ("on" before "off") must match the read order in the Parcel constructor.
        // writeParcelable also records a null, so an empty slot comes back as null.
        dest.writeParcelable(this.onResponse, flags);
        dest.writeParcelable(this.offResponse, flags);
    }

    /**
     * Creates the master from a parcel.
     * @param in in
     */
    protected AutoRefillPrescriptionEnrollResponseMaster(Parcel in) {
        // Reads in the same order as writeToParcel. The AutoRefillsEnrollResponse class loader
        // lets the parcel find that type's CREATOR.
        this.onResponse = in.readParcelable(AutoRefillsEnrollResponse.class.getClassLoader());
        this.offResponse = in.readParcelable(AutoRefillsEnrollResponse.class.getClassLoader());
    }

    public static final Creator<AutoRefillPrescriptionEnrollResponseMaster> CREATOR =
            new Creator<AutoRefillPrescriptionEnrollResponseMaster>() {

        @Override
        public AutoRefillPrescriptionEnrollResponseMaster createFromParcel(Parcel source) {
            return new AutoRefillPrescriptionEnrollResponseMaster(source);
        }

        @Override
        public AutoRefillPrescriptionEnrollResponseMaster[] newArray(int size) {
            return new AutoRefillPrescriptionEnrollResponseMaster[size];
        }
    };
}
