package com.taltelin.mobile.user.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One email subscription of the user: its group (preference type), the text shown for it
 * and whether the user is subscribed.
 */
public class UserEmailPreference implements Parcelable {

    @Expose
    @SerializedName("preferenceType")
    public String preferenceType;

    @Expose
    @SerializedName("shortDescription")
    public String shortDescription;

    @Expose
    @SerializedName("selected")
    public boolean selected;

    protected UserEmailPreference(Parcel in) {
        preferenceType = in.readString();
        shortDescription = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preferenceType);
        dest.writeString(shortDescription);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserEmailPreference> CREATOR = new Creator<UserEmailPreference>() {
        @Override
        public UserEmailPreference createFromParcel(Parcel in) {
            return new UserEmailPreference(in);
        }

        @Override
        public UserEmailPreference[] newArray(int size) {
            return new UserEmailPreference[size];
        }
    };

    /**
     * The subscriptions service's answer: the list of preferences.
     */
    public static class UserEmailPreferenceWrapper {

        @Expose
        @SerializedName("preferences")
        private List<UserEmailPreference> preferences;

        public List<UserEmailPreference> getPreferences() {
            return preferences;
        }
    }
}
