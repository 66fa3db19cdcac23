package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A promise time split into the parts the easy fill screens show: the date ("MM/dd/yyyy"), the
 * time ("h:mm a") and the pharmacy's time zone id, each read in that time zone.
 */
public class DateTimeParts implements Parcelable {

    public static final String DATE_PART_PATTERN = "MM/dd/yyyy";
    public static final String TIME_PART_PATTERN = "h:mm a";

    private final Date dateValue;
    private final String timeZonePart;

    public DateTimeParts(Date dateValue, String timeZonePart) {
        this.dateValue = dateValue;
        this.timeZonePart = timeZonePart;
    }

    public Date getDateValue() {
        return dateValue;
    }

    public String getTimeZonePart() {
        return timeZonePart;
    }

    public String getDatePart() {
        return format(DATE_PART_PATTERN);
    }

    public String getTimePart() {
        return format(TIME_PART_PATTERN);
    }

    private String format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timeZonePart));
        return format.format(dateValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateValue.getTime());
        dest.writeString(timeZonePart);
    }

    protected DateTimeParts(Parcel in) {
        dateValue = new Date(in.readLong());
        timeZonePart = in.readString();
    }

    public static final Parcelable.Creator<DateTimeParts> CREATOR = new Parcelable.Creator<DateTimeParts>() {
        @Override
        public DateTimeParts createFromParcel(Parcel source) {
            return new DateTimeParts(source);
        }

        @Override
        public DateTimeParts[] newArray(int size) {
            return new DateTimeParts[size];
        }
    };
}
