package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Refillable prescriptions request model class.
 */
public class RefillablePrescriptionsRequest implements Parcelable {

    @SerializedName("patientNumber")
    @Expose
    private String patientNumber;

    /**
     * Sent to the API as a preformatted string; getFormattedDateWithOffset produces the expected
     * MM/dd/yyyy form.
     */
    @SerializedName("fromDate")
    @Expose
    private String fromDate;

    @SerializedName("toDate")
    @Expose
    private String toDate;

    @SerializedName("refillStatus")
    @Expose
    private String refillStatus;

    /**
     * Creates a new refillable prescription request with all fields set.
     *
     * @param patientNumber
     *        The patient number.
     * @param fromDate
     *        The from date (mm/dd/yyyy).
     * @param toDate
     *        The to date (mm/dd/yyyy).
     * @param refillStatus
     *        The refill status.
     */
    public RefillablePrescriptionsRequest(String patientNumber, String fromDate,
                                          String toDate, String refillStatus) {

        this.patientNumber = patientNumber;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.refillStatus = refillStatus;
    }

    /**
     * @return the patient number.
     */
    public String getPatientNumber() {
        return patientNumber;
    }

    /**
     * @return the from date (mm/dd/yyyy).
     */
    public String getFromDate() {
        return fromDate;
    }

    /**
     * @return the to date (mm/dd/yyyy).
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * @return the refill status.
     */
    public String getRefillStatus() {
        return refillStatus;
    }

    /**
     * @param offsetDays
     *        The number of days to add to today's date.
     *        Ex: if today's date is 3/31/2017 and an offset of -7 is provided, this method will
     *        return a formatted string with 3/24/2017.
     * @return a formatted date (MM/dd/yyyy) with an offset applied.
     */
    public static String getFormattedDateWithOffset(int offsetDays) {

        // Uses the device's current time and default time zone, so the result depends on the local
        // date.
        Calendar calendar = Calendar.getInstance();
        //Adding to DAY_OF_WEEK shifts the date by whole days.
        calendar.add(Calendar.DAY_OF_WEEK, offsetDays);
        Date date = calendar.getTime();

        //Format the date to match the API.
        String apiDatePattern = "MM/dd/yyyy";
        // SimpleDateFormat is not thread safe, so a fresh instance is created on each call instead
        // of being shared. The pattern is two digit month and day, so March 4 is formatted as
        // 03/04/yyyy.
        DateFormat dateFormat = new SimpleDateFormat(apiDatePattern, Locale.US);
        return dateFormat.format(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads the fields.
        dest.writeString(this.patientNumber);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        dest.writeString(this.refillStatus);
    }

    protected RefillablePrescriptionsRequest(Parcel in) {
        this.patientNumber = in.readString();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.refillStatus = in.readString();
    }

    public static final Creator<RefillablePrescriptionsRequest> CREATOR =
            new Creator<RefillablePrescriptionsRequest>() {

        @Override
        public RefillablePrescriptionsRequest createFromParcel(Parcel source) {
            return new RefillablePrescriptionsRequest(source);
        }

        @Override
        public RefillablePrescriptionsRequest[] newArray(int size) {
            return new RefillablePrescriptionsRequest[size];
        }
    };
}
