package com.taltelin.mobile.customer.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An alternate id (usually a phone number) that the shopper's loyalty card can be looked up by.
 */
public class AlternateIds implements Parcelable {

    @Expose
    @SerializedName("alternateId")
    private String alternateId;

    public AlternateIds(String alternateId) {
        this.alternateId = alternateId;
    }

    protected AlternateIds(Parcel in) {
        alternateId = in.readString();
    }

    public String getAlternateId() {
        return alternateId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alternateId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlternateIds> CREATOR = new Creator<AlternateIds>() {
        @Override
        public AlternateIds createFromParcel(Parcel in) {
            return new AlternateIds(in);
        }

        @Override
        public AlternateIds[] newArray(int size) {
            return new AlternateIds[size];
        }
    };
}
