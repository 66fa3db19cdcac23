package com.taltelin.mobile.store.model.pharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The open hours of a pharmacy on one day of the week, as the pharmacy services give them: the
 * day's name and the opening and closing times in 24 hour "HH:mm" form (both empty when closed).
 */
public class PharmacyHours implements Parcelable {

    @Expose
    @SerializedName("dayOfWeek")
    private String dayOfWeek;

    @Expose
    @SerializedName("openTime")
    private String openTime;

    @Expose
    @SerializedName("closeTime")
    private String closeTime;

    public PharmacyHours(String dayOfWeek, String openTime, String closeTime) {
        this.dayOfWeek = dayOfWeek;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * @return whether the pharmacy is closed all day (no opening or closing time).
     */
    public boolean isClosed() {
        return openTime == null || openTime.isEmpty() || closeTime == null || closeTime.isEmpty();
    }

    public int getOpeningHour() {
        return part(openTime, 0);
    }

    public int getOpeningMinute() {
        return part(openTime, 1);
    }

    public int getClosingHour() {
        return part(closeTime, 0);
    }

    public int getClosingMinute() {
        return part(closeTime, 1);
    }

    /**
     * @return the hours as a reader sees them, e.g. "9:00 AM - 9:00 PM", or "Closed".
     */
    public String getDisplayHours() {
        if (isClosed()) {
            return "Closed";
        }
        return display(getOpeningHour(), getOpeningMinute()) + " - " + display(getClosingHour(), getClosingMinute());
    }

    private static String display(int hour, int minute) {
        int twelve = hour % 12 == 0 ? 12 : hour % 12;
        return twelve + ":" + (minute < 10 ? "0" : "") + minute + (hour < 12 || hour == 24 ? " AM" : " PM");
    }

    /**
     * One field of an "HH:mm" time; -1 (no bound) when there is none.
     */
    private static int part(String time, int index) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dayOfWeek);
        dest.writeString(openTime);
        dest.writeString(closeTime);
    }

    protected PharmacyHours(Parcel in) {
        dayOfWeek = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
    }

    public static final Creator<PharmacyHours> CREATOR = new Creator<PharmacyHours>() {
        @Override
        public PharmacyHours createFromParcel(Parcel source) {
            return new PharmacyHours(source);
        }

        @Override
        public PharmacyHours[] newArray(int size) {
            return new PharmacyHours[size];
        }
    };
}
