/*
 * Extends the easy fill query request into a submit request: it marks itself as not a query and
 * adds a promise time, sent as JSON "promiseTime", plus the raw date and time parts it was parsed
 * from. buildSubmitRequest takes the phone numbers from an earlier query request and keeps only
 * prescriptions that carry no error alert. Parcel writing and reading put the superclass fields
 * first, then promiseTime, date part and time part in that order.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PromiseTimeParser;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.util.app.ApplicationException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Easy fill submit request
 * 
 */

public class EasyFillSubmitRequest extends EasyFillQueryRequest {

    private static final long serialVersionUID = -6266154754977836554L;

    /**
     * Not exposed to JSON; set only by the three-argument setPromiseTime or read from a parcel,
     * and null otherwise.
     */
    private String datePartString;

    private String timePartString;

    public static final Parcelable.Creator<EasyFillSubmitRequest> CREATOR =
            new Creator<EasyFillSubmitRequest>() {
                @Override
                public EasyFillSubmitRequest createFromParcel(Parcel source) {
                    return new EasyFillSubmitRequest(source);
                }

                @Override
                public EasyFillSubmitRequest[] newArray(int size) {
                    return new EasyFillSubmitRequest[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first; the parcel constructor must call super(in)
        // before reading these three strings in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.promiseTime);
        dest.writeString(this.datePartString);
        dest.writeString(this.timePartString);
    }

    protected EasyFillSubmitRequest(Parcel in) {
        super(in);
        this.promiseTime = in.readString();
        this.datePartString = in.readString();
        this.timePartString = in.readString();
    }

    /**
     * @return the promiseTime
     */
    public String getPromiseTime() {
        return promiseTime;
    }

    /**
     * @param promiseTime the promiseTime to set
     */
    public void setPromiseTime(String promiseTime) {
        this.promiseTime = promiseTime;
    }

    public String getPromiseDatePart() {
        return this.datePartString;
    }

    public String getPromiseTimePart() {
        return this.timePartString;
    }

    /**
     * The promise time is left unset here. For example, three prescriptions where one has an
     * "Error" alert give a request with two rx numbers.
     */
    public static EasyFillSubmitRequest buildSubmitRequest(EasyFillQueryRequest queryRequest,
            List<Prescription> prescriptions) {
        ArrayList<EasyFillRxNumber> rxNumberList =
                convertPrescriptionListToEasyFillNumberList(prescriptions);
        String phonePatient = queryRequest.getPatientPhoneNumber();
        String phonePharmacy = queryRequest.getPharmacyPhoneNumber();
        return new EasyFillSubmitRequest(rxNumberList, phonePatient, phonePharmacy);
    }

    /**
     * The only field this class adds to the JSON body.
     */
    @Expose
    @SerializedName("promiseTime")
    private String promiseTime;

    /**
     * Constructor for easy fill submit request
     * 
     * @param rxNumbers - list of rx numbers
     * @param patientPhoneNumber
     * @param pharmacyPhoneNumber
     */
    public EasyFillSubmitRequest(List<EasyFillRxNumber> rxNumbers, String patientPhoneNumber,
            String pharmacyPhoneNumber, String promiseTime) {
        super(rxNumbers, patientPhoneNumber, pharmacyPhoneNumber);
        // Marks the request as a submit rather than a query.
        setQuery(false);
        // Sets only the combined string; the date and time parts stay null with this constructor.
        setPromiseTime(promiseTime);
    }

    public EasyFillSubmitRequest(List<EasyFillRxNumber> rxNumbers, String patientPhoneNumber,
            String pharmacyPhoneNumber) {
        super(rxNumbers, patientPhoneNumber, pharmacyPhoneNumber);
        setQuery(false);
    }

    /**
     * The parts are stored before parsing, so if parsing fails they hold the new values while
     * promiseTime keeps its previous one; the ParseException is wrapped in an
     * ApplicationException.
     */
    public void setPromiseTime(String datePartString, String timePartString, String tz)
            throws ApplicationException {
        try {
            this.datePartString = datePartString;
            this.timePartString = timePartString;
            this.promiseTime = PromiseTimeParser.parseDateTime(datePartString, timePartString, tz);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new ApplicationException("The date or time failed to parse");
        }

    }

    /**
     * Keeps the input order and carries each prescription's call-doctor flag over as "Y" or "N".
     */
    private static ArrayList<EasyFillRxNumber>
            convertPrescriptionListToEasyFillNumberList(List<Prescription> prescriptions) {

        ArrayList<EasyFillRxNumber> rxNumbers = new ArrayList<EasyFillRxNumber>();

        for (Prescription thisPrescription : prescriptions) {
            if (!hasErrorMessage(thisPrescription)) {
                rxNumbers.add(new EasyFillRxNumber(thisPrescription.getPrescriptionNumber(),
                        thisPrescription.isCallDoctor()));
            }
        }
        return rxNumbers;
    }

    private static boolean hasErrorMessage(Prescription rx) {
        boolean retVal = false;
        // Matches the alert type case-insensitively by lowercasing it, stops at the first match,
        // and returns false for a prescription with no messages.
        for (HumanReadableMessage thisMessage : rx.getHumanReadableMessages()) {
            if (thisMessage.getAlertType().toLowerCase().equals("error".toString())) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

}
