package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PromiseTimeParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The promise times a signed-in patient gets for one pharmacy, with the display forms the add
 * prescription screens show ("Friday, December 18 at 4:30 PM", split into its date and time).
 */
public class StorePromiseTime implements Parcelable {

    private static final String DISPLAY_SEPARATOR = " at ";
    private static final String DISPLAY_DATE_PATTERN = "EEEE, MMMM d";
    private static final String DISPLAY_TIME_PATTERN = "h:mm a";

    @Expose
    @SerializedName("soonestTimeWithDoctorCall")
    private String soonestTimeWithDoctorCall;

    @Expose
    @SerializedName("soonestTimeWithoutDoctorCall")
    private String soonestTimeWithoutDoctorCall;

    public StorePromiseTime(String soonestTimeWithDoctorCall, String soonestTimeWithoutDoctorCall) {
        this.soonestTimeWithDoctorCall = soonestTimeWithDoctorCall;
        this.soonestTimeWithoutDoctorCall = soonestTimeWithoutDoctorCall;
    }

    public String getSoonestTimeWithDoctorCall() {
        return soonestTimeWithDoctorCall;
    }

    public String getSoonestTimeWithoutDoctorCall() {
        return soonestTimeWithoutDoctorCall;
    }

    /**
     * The soonest time with a doctor call in display form.
     */
    public static String getFormattedPromiseDateTime(StorePromiseTime promiseTime) {
        return promiseTime == null ? "" : getFormattedPromiseDateTime(promiseTime.getSoonestTimeWithDoctorCall());
    }

    /**
     * A promise time of the services in display form, in the time zone its offset names, e.g.
     * "Friday, December 18 at 4:30 PM"; the input itself if it can't be read.
     */
    public static String getFormattedPromiseDateTime(String promiseTime) {
        try {
            return format(promiseTime, DISPLAY_DATE_PATTERN) + DISPLAY_SEPARATOR
                    + format(promiseTime, DISPLAY_TIME_PATTERN);
        } catch (ParseException e) {
            return promiseTime == null ? "" : promiseTime;
        }
    }

    /**
     * The date of a display form ("Friday, December 18").
     */
    public static String getFormattedPromiseDate(String formattedPromiseDateTime) {
        if (formattedPromiseDateTime == null) {
            return "";
        }
        int separator = formattedPromiseDateTime.indexOf(DISPLAY_SEPARATOR);
        return separator < 0 ? formattedPromiseDateTime : formattedPromiseDateTime.substring(0, separator);
    }

    /**
     * The time ("4:30 PM") of a display form or of a promise time of the services.
     */
    public static String getFormattedPromiseTime(String promiseTime) {
        if (promiseTime == null) {
            return "";
        }
        int separator = promiseTime.indexOf(DISPLAY_SEPARATOR);
        if (separator >= 0) {
            return promiseTime.substring(separator + DISPLAY_SEPARATOR.length());
        }
        try {
            return format(promiseTime, DISPLAY_TIME_PATTERN);
        } catch (ParseException e) {
            return promiseTime;
        }
    }

    private static String format(String promiseTime, String pattern) throws ParseException {
        Date date = PromiseTimeParser.parse(promiseTime);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zoneOf(promiseTime));
        return format.format(date);
    }

    /** The zone of the offset that ends a promise time ("...-0500" gives GMT-05:00). */
    private static TimeZone zoneOf(String promiseTime) {
        String offset = promiseTime.substring(promiseTime.length() - 5);
        return TimeZone.getTimeZone("GMT" + offset.substring(0, 3) + ":" + offset.substring(3));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(soonestTimeWithDoctorCall);
        dest.writeString(soonestTimeWithoutDoctorCall);
    }

    protected StorePromiseTime(Parcel in) {
        soonestTimeWithDoctorCall = in.readString();
        soonestTimeWithoutDoctorCall = in.readString();
    }

    public static final Parcelable.Creator<StorePromiseTime> CREATOR = new Parcelable.Creator<StorePromiseTime>() {
        @Override
        public StorePromiseTime createFromParcel(Parcel source) {
            return new StorePromiseTime(source);
        }

        @Override
        public StorePromiseTime[] newArray(int size) {
            return new StorePromiseTime[size];
        }
    };
}
