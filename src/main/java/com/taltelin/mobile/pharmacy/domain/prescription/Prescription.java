package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A prescription of an easy fill answer: its number, whether the pharmacy must call the doctor
 * before filling it, and the messages the pharmacy has for it.
 */
public class Prescription implements Parcelable {

    private static final String ALERT_TYPE_ERROR = "error";

    @Expose
    @SerializedName("prescriptionNumber")
    private String prescriptionNumber;

    @Expose
    @SerializedName("callDoctor")
    private boolean callDoctor;

    @Expose
    @SerializedName("humanReadableMessages")
    private List<HumanReadableMessage> humanReadableMessages = new ArrayList<HumanReadableMessage>();

    public Prescription(String prescriptionNumber, boolean callDoctor,
            List<HumanReadableMessage> humanReadableMessages) {
        this.prescriptionNumber = prescriptionNumber;
        this.callDoctor = callDoctor;
        if (humanReadableMessages != null) {
            this.humanReadableMessages = humanReadableMessages;
        }
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public boolean isCallDoctor() {
        return callDoctor;
    }

    /**
     * @return the messages; never null (an answer without messages gives an empty list).
     */
    public List<HumanReadableMessage> getHumanReadableMessages() {
        if (humanReadableMessages == null) {
            humanReadableMessages = new ArrayList<HumanReadableMessage>();
        }
        return humanReadableMessages;
    }

    /**
     * @return true if one of the messages is an error, so the prescription can't be filled.
     */
    public boolean hasError() {
        for (HumanReadableMessage message : getHumanReadableMessages()) {
            if (ALERT_TYPE_ERROR.equalsIgnoreCase(message.getAlertType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A list can be submitted when at least one of its prescriptions has no error (those with an
     * error are left out of the submit request).
     */
    public static boolean isAbleToSubmitPrescriptionList(List<Prescription> prescriptions) {
        if (prescriptions == null) {
            return false;
        }
        for (Prescription prescription : prescriptions) {
            if (!prescription.hasError()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if one of the prescriptions needs a call to the doctor.
     */
    public static boolean isAnyCallDoctor(List<Prescription> prescriptions) {
        if (prescriptions != null) {
            for (Prescription prescription : prescriptions) {
                if (prescription.isCallDoctor()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prescriptionNumber);
        dest.writeByte((byte) (callDoctor ? 1 : 0));
        dest.writeTypedList(getHumanReadableMessages());
    }

    protected Prescription(Parcel in) {
        prescriptionNumber = in.readString();
        callDoctor = in.readByte() != 0;
        in.readTypedList(humanReadableMessages, HumanReadableMessage.CREATOR);
    }

    public static final Parcelable.Creator<Prescription> CREATOR = new Parcelable.Creator<Prescription>() {
        @Override
        public Prescription createFromParcel(Parcel source) {
            return new Prescription(source);
        }

        @Override
        public Prescription[] newArray(int size) {
            return new Prescription[size];
        }
    };
}
