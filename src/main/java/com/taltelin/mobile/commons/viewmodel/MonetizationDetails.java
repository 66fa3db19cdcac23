/*
 * Carries a monetization payload and an impression id as two strings, filled through the
 * Gson-exposed fields or the two-argument constructor. There are no setters, so both values stay
 * fixed once built. The object can also be passed through a Parcel.
 */
package com.taltelin.mobile.commons.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MonetizationDetails implements Parcelable {
    public static final String FEATURE_YELLOW_TAG = "YELLOW_TAG";

    public static final String FEATURE_START_MY_CART = "START_MY_CART";

    @Expose
    private String monetizationPayload;

    @Expose
    private String impressionId;

    /**
     * Leaves both fields null; this is the constructor used when nothing is known yet or when a
     * deserialiser fills the fields.
     */
    public MonetizationDetails(){
    }
    public MonetizationDetails(String monetizationPayload, String impressionId) {
        this.monetizationPayload = monetizationPayload;
        this.impressionId = impressionId;
    }

    public static final Creator<MonetizationDetails> CREATOR = new Creator<MonetizationDetails>() {
        @Override
        public MonetizationDetails createFromParcel(Parcel in) {
            return new MonetizationDetails(in);
        }

        @Override
        public MonetizationDetails[] newArray(int size) {
            return new MonetizationDetails[size];
        }
    };

    protected MonetizationDetails(Parcel in) {
        // Reads must follow writeToParcel order, payload then impression id. Because both are
        // strings, swapping the order would not fail; the two values would just be exchanged.
        monetizationPayload = in.readString();
        impressionId = in.readString();
    }

    public String getMonetizationPayload() {
        return monetizationPayload;
    }

    public String getImpressionId() {
        return impressionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and read back as null, so an empty instance survives the round
        // trip.
        dest.writeString(monetizationPayload);
        dest.writeString(impressionId);
    }

}
