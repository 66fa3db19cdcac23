package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PromiseTimeParser;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.ParseException;
import java.util.List;

/**
 * The promise times a pharmacy gives: the default and the soonest pickup time, each with and
 * without a call to the doctor, as promise times of the services.
 */
public class StorePromiseTimes implements Parcelable {

    @Expose
    @SerializedName("pharmacy")
    private PharmacyDTO pharmacy;

    @Expose
    @SerializedName("defaultTimeWithDoctorCall")
    private String defaultTimeWithDoctorCall;

    @Expose
    @SerializedName("defaultTimeWithoutDoctorCall")
    private String defaultTimeWithoutDoctorCall;

    @Expose
    @SerializedName("soonestTimeWithDoctorCall")
    private String soonestTimeWithDoctorCall;

    @Expose
    @SerializedName("soonestTimeWithoutDoctorCall")
    private String soonestTimeWithoutDoctorCall;

    public StorePromiseTimes(PharmacyDTO pharmacy, String defaultTimeWithDoctorCall,
            String defaultTimeWithoutDoctorCall, String soonestTimeWithDoctorCall,
            String soonestTimeWithoutDoctorCall) {
        this.pharmacy = pharmacy;
        this.defaultTimeWithDoctorCall = defaultTimeWithDoctorCall;
        this.defaultTimeWithoutDoctorCall = defaultTimeWithoutDoctorCall;
        this.soonestTimeWithDoctorCall = soonestTimeWithDoctorCall;
        this.soonestTimeWithoutDoctorCall = soonestTimeWithoutDoctorCall;
    }

    public PharmacyDTO getPharmacy() {
        return pharmacy;
    }

    public String getDefaultTimeWithDoctorCall() {
        return defaultTimeWithDoctorCall;
    }

    public String getDefaultTimeWithoutDoctorCall() {
        return defaultTimeWithoutDoctorCall;
    }

    public String getSoonestTimeWithDoctorCall() {
        return soonestTimeWithDoctorCall;
    }

    public String getSoonestTimeWithoutDoctorCall() {
        return soonestTimeWithoutDoctorCall;
    }

    /**
     * The default promise time for the prescriptions (the one with a doctor call when one of
     * them needs it), in the pharmacy's time zone; null without promise times.
     */
    public static DateTimeParts getDefaultPromiseTime(StorePromiseTimes promiseTimes, String timeZone,
            List<Prescription> prescriptions) {
        if (promiseTimes == null) {
            return null;
        }
        return toParts(Prescription.isAnyCallDoctor(prescriptions)
                ? promiseTimes.getDefaultTimeWithDoctorCall()
                : promiseTimes.getDefaultTimeWithoutDoctorCall(), timeZone);
    }

    /**
     * The soonest promise time for the prescriptions, as getDefaultPromiseTime chooses it.
     */
    public static DateTimeParts getSoonestPromiseTime(StorePromiseTimes promiseTimes, String timeZone,
            List<Prescription> prescriptions) {
        if (promiseTimes == null) {
            return null;
        }
        return toParts(Prescription.isAnyCallDoctor(prescriptions)
                ? promiseTimes.getSoonestTimeWithDoctorCall()
                : promiseTimes.getSoonestTimeWithoutDoctorCall(), timeZone);
    }

    /**
     * The default promise time for the prescriptions as the analytics events write it
     * ("MM/dd/yyyy HH:mm:ss" in the pharmacy's time zone); empty without promise times.
     */
    public static String getPromiseTimeForAnalytics(StorePromiseTimes promiseTimes,
            List<Prescription> prescriptions, String timeZone) {
        if (promiseTimes == null) {
            return "";
        }
        String promiseTime = Prescription.isAnyCallDoctor(prescriptions)
                ? promiseTimes.getDefaultTimeWithDoctorCall()
                : promiseTimes.getDefaultTimeWithoutDoctorCall();
        return DateTimeUtil.getStandardFormatFromUTCFormat(promiseTime, timeZone);
    }

    private static DateTimeParts toParts(String promiseTime, String timeZone) {
        try {
            return new DateTimeParts(PromiseTimeParser.parse(promiseTime), timeZone);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pharmacy, flags);
        dest.writeString(defaultTimeWithDoctorCall);
        dest.writeString(defaultTimeWithoutDoctorCall);
        dest.writeString(soonestTimeWithDoctorCall);
        dest.writeString(soonestTimeWithoutDoctorCall);
    }

    protected StorePromiseTimes(Parcel in) {
        pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        defaultTimeWithDoctorCall = in.readString();
        defaultTimeWithoutDoctorCall = in.readString();
        soonestTimeWithDoctorCall = in.readString();
        soonestTimeWithoutDoctorCall = in.readString();
    }

    public static final Parcelable.Creator<StorePromiseTimes> CREATOR = new Parcelable.Creator<StorePromiseTimes>() {
        @Override
        public StorePromiseTimes createFromParcel(Parcel source) {
            return new StorePromiseTimes(source);
        }

        @Override
        public StorePromiseTimes[] newArray(int size) {
            return new StorePromiseTimes[size];
        }
    };
}
