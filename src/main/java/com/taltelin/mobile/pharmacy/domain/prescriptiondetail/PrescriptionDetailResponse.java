/*
 * Holds the details of one prescription as Gson maps them from a server response, and passes them
 * between Android components as a Parcelable. The details include the prescriber name, prescriber
 * phone, fill pharmacy and the list of refill events. Nested objects are parceled through their
 * own writeToParcel methods, the refill list through RefillEvent.CREATOR, and each of the four
 * flags as a single byte. Most state is set once by Gson or the constructor and read through
 * getters; only the refill list and the retail flag can be replaced afterwards.
 */
package com.taltelin.mobile.pharmacy.domain.prescriptiondetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;

import java.util.List;

/**
 * Response from the server containing presription details
 */
public class PrescriptionDetailResponse implements Parcelable {

    @Expose
    @SerializedName(value = "prescriptionNumber")
    private String prescriptionNumber;
    @Expose
    @SerializedName(value = "patientName")
    private String patientName;
    @Expose
    @SerializedName(value = "prescriber")
    private PrescriberName prescriberName;
    @Expose
    @SerializedName(value = "prescriberPhoneNumber")
    private PhoneNumber prescriberPhone;
    @Expose
    @SerializedName(value = "prescriptionName")
    private String prescriptionName;
    @Expose
    @SerializedName(value = "drugDirections")
    private String drugDirection;
    @Expose
    @SerializedName(value = "expirationDate")
    private String expirationDate;
    @Expose
    @SerializedName(value = "nextRefillDueDate")
    private String nextRefillDueDate;
    @Expose
    @SerializedName(value = "nextAutoRefillDate")
    private String nextAutoRefillDate;
    @Expose
    @SerializedName(value = "fillLocation")
    private PharmacyDTO fillLocation;
    @Expose
    @SerializedName(value = "prescribedDate")
    private String prescribedDate;
    /**
     * The JSON key is "refillStatus", so whatever the server sends as refill status is what
     * getRefillsRemaining returns; it is kept as a string, not as a count.
     */
    @Expose
    @SerializedName(value = "refillStatus")
    private String refillsRemaining;
    /**
     * Kept in the server's order; RefillEvent.sortTheRefills can reorder it newest first, and
     * getRefillEvents hands out this same list.
     */
    @Expose
    @SerializedName(value = "refillEvents")
    private List<RefillEvent> refillEvents;
    /**
     * These four flags are plain booleans, so a key missing from the JSON leaves its flag false.
     */
    @Expose
    @SerializedName(value = "patientEnrolledForAutoRefill")
    private boolean isPatientEnrolledForAutoRefill;
    @Expose
    @SerializedName(value = "rxEnrolledForAutoRefill")
    private boolean isRxEnrolledForAutoRefill;
    @Expose
    @SerializedName(value = "prescriptionAutoRefillable")
    private boolean prescriptionAutoRefillable;
    @Expose
    @SerializedName(value = "isRetail")
    private boolean isRetail;

    /**
     * Takes prescribedDate before fillLocation, while the parcel writes fillLocation first. The
     * arguments are stored as given, and the refill list is kept by reference, not copied.
     */
    public PrescriptionDetailResponse(final String prescriptionNumber, final String patientName,
                                      final PrescriberName prescriberName, final PhoneNumber prescriberPhone,
                                      final String prescriptionName, final String drugDirection,
                                      final String expirationDate, final String nextRefillDueDate,
                                      final String nextAutoRefillDate, final String prescribedDate,
                                      final PharmacyDTO fillLocation,
                                      final String refillsRemaining,
                                      final List<RefillEvent> refillEvents,
                                      final boolean isPatientEnrolledForAutoRefill,
                                      final boolean isRxEnrolledForAutoRefill,
                                      final boolean prescriptionAutoRefillable, final boolean isRetail) {
        this.prescriptionNumber = prescriptionNumber;
        this.patientName = patientName;
        this.prescriberName = prescriberName;
        this.prescriberPhone = prescriberPhone;
        this.prescriptionName = prescriptionName;
        this.drugDirection = drugDirection;
        this.expirationDate = expirationDate;
        this.nextRefillDueDate = nextRefillDueDate;
        this.nextAutoRefillDate = nextAutoRefillDate;
        this.prescribedDate = prescribedDate;
        this.fillLocation = fillLocation;
        this.refillsRemaining = refillsRemaining;
        this.refillEvents = refillEvents;
        this.isPatientEnrolledForAutoRefill = isPatientEnrolledForAutoRefill;
        this.isRxEnrolledForAutoRefill = isRxEnrolledForAutoRefill;
        this.prescriptionAutoRefillable = prescriptionAutoRefillable;
        this.isRetail = isRetail;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public PrescriberName getPrescriberName() {
        return prescriberName;
    }

    public PhoneNumber getPrescriberPhone() {
        return prescriberPhone;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public String getDrugDirection() {
        return drugDirection;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getNextRefillDueDate() {
        return nextRefillDueDate;
    }

    public String getNextAutoRefillDate() {
        return nextAutoRefillDate;
    }

    public String getPrescribedDate() {
        return prescribedDate;
    }

    public PharmacyDTO getFillLocation() {
        return fillLocation;
    }

    public String getRefillsRemaining() {
        return refillsRemaining;
    }

    public List<RefillEvent> getRefillEvents() {
        return refillEvents;
    }

    public boolean isPatientEnrolledForAutoRefill() {
        return isPatientEnrolledForAutoRefill;
    }

    public boolean isRxEnrolledForAutoRefill() {
        return isRxEnrolledForAutoRefill;
    }

    public boolean isPrescriptionAutoRefillable() {
        return prescriptionAutoRefillable;
    }

    /**
     * Replaces the whole list; the new list is stored as given and is what writeToParcel sends
     * next.
     */
    public void setRefillEvents(final List<RefillEvent> refillEvents) {
        this.refillEvents = refillEvents;
    }

    public boolean isRetail() {
        return isRetail;
    }

    /**
     * Overrides the isRetail value that Gson or the constructor set.
     */
    public void setRetail(final boolean isRetail) {
        this.isRetail = isRetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads. Adding, removing or moving a
        // field needs the same change there, or every later value is read into the wrong field.
        dest.writeString(this.prescriptionNumber);
        dest.writeString(this.patientName);
        // writeParcelable records the class name before the object, so a null prescriber name,
        // phone or fill location is written as null and read back as null.
        dest.writeParcelable(this.prescriberName, flags);
        dest.writeParcelable(this.prescriberPhone, flags);
        dest.writeString(this.prescriptionName);
        dest.writeString(this.drugDirection);
        dest.writeString(this.expirationDate);
        dest.writeString(this.nextRefillDueDate);
        dest.writeString(this.nextAutoRefillDate);
        dest.writeParcelable(this.fillLocation, flags);
        dest.writeString(this.prescribedDate);
        dest.writeString(this.refillsRemaining);
        // writeTypedList writes the size and then each event through its own writeToParcel; a null
        // list is written as -1 and comes back null from createTypedArrayList.
        dest.writeTypedList(this.refillEvents);
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPatientEnrolledForAutoRefill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRxEnrolledForAutoRefill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.prescriptionAutoRefillable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRetail ? (byte) 1 : (byte) 0);
    }

    protected PrescriptionDetailResponse(Parcel in) {
        this.prescriptionNumber = in.readString();
        this.patientName = in.readString();
        // Passes each nested class's own loader so readParcelable can find that class and its
        // CREATOR.
        this.prescriberName = in.readParcelable(PrescriberName.class.getClassLoader());
        this.prescriberPhone = in.readParcelable(PhoneNumber.class.getClassLoader());
        this.prescriptionName = in.readString();
        this.drugDirection = in.readString();
        this.expirationDate = in.readString();
        this.nextRefillDueDate = in.readString();
        this.nextAutoRefillDate = in.readString();
        this.fillLocation = in.readParcelable(PharmacyDTO.class.getClassLoader());
        this.prescribedDate = in.readString();
        this.refillsRemaining = in.readString();
        // Rebuilds the list through RefillEvent.CREATOR, giving a new list of new RefillEvent
        // objects.
        this.refillEvents = in.createTypedArrayList(RefillEvent.CREATOR);
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isPatientEnrolledForAutoRefill = in.readByte() != 0;
        this.isRxEnrolledForAutoRefill = in.readByte() != 0;
        this.prescriptionAutoRefillable = in.readByte() != 0;
        this.isRetail = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a response from a Parcel by calling the Parcel constructor.
     */
    public static final Parcelable.Creator<PrescriptionDetailResponse> CREATOR
            = new Parcelable.Creator<PrescriptionDetailResponse>() {
        public PrescriptionDetailResponse createFromParcel(Parcel in) {
            return new PrescriptionDetailResponse(in);
        }

        public PrescriptionDetailResponse[] newArray(int size) {
            return new PrescriptionDetailResponse[size];
        }
    };
}
