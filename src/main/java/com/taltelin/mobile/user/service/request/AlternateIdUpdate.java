package com.taltelin.mobile.user.service.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Represents an alternate ID update request and a response.
 */
@SuppressWarnings("PMD.NullAssignment")
public class AlternateIdUpdate implements Parcelable {
    /**
     * Constant value that the response status will be set to when an update fails
     */
    public static final String UPDATE_FAILURE_STATUS = "FAILURE";

    @Expose
    public String currentAlternateId;

    @Expose
    public String newAlternateId;

    @Expose
    @Nullable
    public String status;

    public AlternateIdUpdate() {
        // Required default constructor for gson
    }

    /**
     * Initialize with elements that are set in the request
     *
     * @param currentAlternateId
     *            The current alternate id for the user as per discount eligibility
     * @param newAlternateId
     *            The new alternate id that the user wants to update his discount eligibility with
     */
    public AlternateIdUpdate(final String currentAlternateId, final String newAlternateId) {
        this.currentAlternateId = currentAlternateId;
        this.newAlternateId = newAlternateId;
    }

    /**
     * parcel constructor
     *
     * @param parcel
     *            The parcel containing the AlternateIdUpdate
     */
    private AlternateIdUpdate(final Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Write order must match readFromParcel exactly: current id, new id, then status.
        // Reordering or adding a field here without the same change there shifts every later
        // value.
        out.writeString(currentAlternateId);
        out.writeString(newAlternateId);
        out.writeString(status);
    }

    private void readFromParcel(final Parcel in) {
        this.currentAlternateId = in.readString();
        this.newAlternateId = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<AlternateIdUpdate> CREATOR =
            new Parcelable.Creator<AlternateIdUpdate>() {
                public AlternateIdUpdate createFromParcel(final Parcel in) {
                    return new AlternateIdUpdate(in);
                }

                public AlternateIdUpdate[] newArray(final int size) {
                    return new AlternateIdUpdate[size];
                }
            };
}
