package com.taltelin.mobile.user.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Input model for an alternate ID update.
 */
public class AlternateIdUpdateInput implements Parcelable {

    /**
     * Sent inside the "updates" list of UpdateAlternateIdsBody.
     */
    @Expose
    public String currentAlternateId;

    @Expose
    public String newAlternateId;

    /**
     * Constructor
     * 
     * @param currentAlternateId
     *            The current alternate id for the user as per discount eligibility.
     * @param newAlternateId
     *            The new alternate id that the user wants to update his discount eligibility with.
     */
    public AlternateIdUpdateInput(final String currentAlternateId, final String newAlternateId) {
        // Unlike AlternateIdUpdate this carries no status, so it serializes to just the two ids.
        this.currentAlternateId = currentAlternateId;
        this.newAlternateId = newAlternateId;
    }

    /**
     * parcel constructor
     *
     * @param parcel
     *            The parcel to read from
     */
    protected AlternateIdUpdateInput(final Parcel parcel) {
        // Must read in the order writeToParcel writes: current id first, then new id.
        currentAlternateId = parcel.readString();
        newAlternateId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(currentAlternateId);
        out.writeString(newAlternateId);
    }

    public static final Creator<AlternateIdUpdateInput> CREATOR =
            new Creator<AlternateIdUpdateInput>() {
                @Override
                public AlternateIdUpdateInput createFromParcel(final Parcel in) {
                    return new AlternateIdUpdateInput(in);
                }

                @Override
                public AlternateIdUpdateInput[] newArray(final int size) {
                    return new AlternateIdUpdateInput[size];
                }
            };
}
