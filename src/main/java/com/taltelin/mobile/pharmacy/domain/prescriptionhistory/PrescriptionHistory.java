package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriberName;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;

/**
 * This class is the prescription history wrapper for a previously-filled prescription
 *
 */
public class PrescriptionHistory implements Parcelable {

    /**
     * Represents a prescription history ID wrapper
     */
    @Expose
    @SerializedName("prescriptionId")
    private PrescriptionId prescriptionId;

    /**
     * Represents the dispensed product DTO
     */
    @Expose
    @SerializedName("dispensedProduct")
    private DispensedProduct dispensedProduct;

    /**
     * Represents the prescriber name wrapper
     */
    @Expose
    @SerializedName("prescriberDetails")
    private PrescriberName prescriberName;

    /**
     * Represents the patientPay
     */
    @Expose
    @SerializedName("patientPay")
    private double patientPay;

    /**
     * Represents the lastFilledDate
     */
    @Expose
    @SerializedName("lastFilledDate")
    private int[] lastFilledDate;

    /**
     * Represents the lastFillLocation
     */
    @Expose
    @SerializedName("lastFillLocation")
    private PharmacyDTO lastFillLocation;

    /**
     * Represents whether or not the fill was recently executed
     */
    @Expose
    @SerializedName("isRecent")
    private boolean isRecent;

    /**
     * Represents a human readable status string
     */
    @Expose
    @SerializedName("humanReadableFillStatus")
    private String humanReadableFillStatus;

    /**
     * Represents whether or not this was a retail purchase
     */
    @Expose
    @SerializedName("isRetail")
    private boolean isRetail;

    /**
     * Represents the shipping information DTO object
     */
    @Expose
    @SerializedName("shippingInfo")
    private ShippingInfo shippingInfo;

    /**
     * Represents a source of fill
     */
    @Expose
    @SerializedName("sourceOfFill")
    private String sourceOfFill;

    /**
     * Represents a human readable formatted patient pay
     */
    @Expose
    @SerializedName("formattedPatientPay")
    private String formattedPatientPay;

    /**
     * Represents a pharmacy insurer array
     */
    @Expose
    @SerializedName("insurers")
    private HistoryInsurer[] insurers;

    /**
     * No-arg constructor leaves every reference field null and the booleans false.
     */
    public PrescriptionHistory(){}

    public PrescriptionHistory(String humanReadableFillStatus) {
        this.humanReadableFillStatus = humanReadableFillStatus;
    }

    /**
     * @param prescriptionId          prescription ID
     * @param dispensedProduct        dispensed product DTO
     * @param prescriberName          prescriber name
     * @param patientPay              patient pay
     * @param lastFilledDate          date last filled
     * @param lastFillLocation        pharmacy where most recently filled
     * @param isRecent                whether or not the fill is recent
     * @param humanReadableFillStatus human readable fill status
     * @param isRetail                whether or not the fill was done at retail
     * @param shippingInfo            shipping status and information
     * @param sourceOfFill            source of the fill
     * @param formattedPatientPay     human readable patient pay
     * @param insurers                the insurers of the prescription
     */
    public PrescriptionHistory(PrescriptionId prescriptionId, DispensedProduct dispensedProduct,
                                PrescriberName prescriberName, double patientPay, int[] lastFilledDate,
                                PharmacyDTO lastFillLocation, boolean isRecent, String humanReadableFillStatus,
                                boolean isRetail, ShippingInfo shippingInfo, String sourceOfFill,
                                String formattedPatientPay, HistoryInsurer[] insurers) {
        this.prescriptionId = prescriptionId;
        this.dispensedProduct = dispensedProduct;
        this.prescriberName = prescriberName;
        this.patientPay = patientPay;
        // Keeps a copy so later changes to the caller's array do not alter this object; insurers,
        // by contrast, is stored as passed.
        if (lastFilledDate != null) {
            this.lastFilledDate = lastFilledDate.clone();
        }
        else {
            this.lastFilledDate = null;
        }
        this.lastFillLocation = lastFillLocation;
        this.isRecent = isRecent;
        this.humanReadableFillStatus = humanReadableFillStatus;
        this.isRetail = isRetail;
        this.shippingInfo = shippingInfo;
        this.sourceOfFill = sourceOfFill;
        this.formattedPatientPay = formattedPatientPay;
        this.insurers = insurers;
    }

    /**
     * Every read must match writeToParcel in type and order; one mismatch corrupts all fields
     * after it.
     */
    protected PrescriptionHistory(Parcel in) {
        prescriptionId = in.readParcelable(PrescriptionId.class.getClassLoader());
        dispensedProduct = in.readParcelable(DispensedProduct.class.getClassLoader());
        prescriberName = in.readParcelable(PrescriberName.class.getClassLoader());
        patientPay = in.readDouble();
        // Read back as a new array; a null array written by writeIntArray reads back as null.
        lastFilledDate = in.createIntArray();
        lastFillLocation = in.readParcelable(PharmacyDTO.class.getClassLoader());
        // Booleans travel as a single byte; any nonzero value reads as true.
        isRecent = in.readByte() != 0;
        humanReadableFillStatus = in.readString();
        isRetail = in.readByte() != 0;
        shippingInfo = in.readParcelable(ShippingInfo.class.getClassLoader());
        sourceOfFill = in.readString();
        formattedPatientPay = in.readString();
        // Pairs with writeTypedArray, which stores no class names, so the element CREATOR is
        // supplied here.
        insurers = in.createTypedArray(HistoryInsurer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(prescriptionId, flags);
        dest.writeParcelable(dispensedProduct, flags);
        dest.writeParcelable(prescriberName, flags);
        dest.writeDouble(patientPay);
        dest.writeIntArray(lastFilledDate);
        dest.writeParcelable(lastFillLocation, flags);
        // Written as 1 or 0 because the reader turns nonzero into true.
        dest.writeByte((byte) (isRecent ? 1 : 0));
        dest.writeString(humanReadableFillStatus);
        dest.writeByte((byte) (isRetail ? 1 : 0));
        dest.writeParcelable(shippingInfo, flags);
        dest.writeString(sourceOfFill);
        dest.writeString(formattedPatientPay);
        dest.writeTypedArray(insurers, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrescriptionHistory> CREATOR = new Creator<PrescriptionHistory>() {
        @Override
        public PrescriptionHistory createFromParcel(Parcel in) {
            return new PrescriptionHistory(in);
        }

        @Override
        public PrescriptionHistory[] newArray(int size) {
            return new PrescriptionHistory[size];
        }
    };

    /**
     * @return the prescriptionId
     */
    public PrescriptionId getPrescriptionId() {
        return prescriptionId;
    }

    /**
     * @param prescriptionId the prescriptionId to set
     */
    public void setPrescriptionId(PrescriptionId prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    /**
     * @return the dispensedProduct
     */
    public DispensedProduct getDispensedProduct() {
        return dispensedProduct;
    }

    /**
     * @param dispensedProduct the dispensedProduct to set
     */
    public void setDispensedProduct(DispensedProduct dispensedProduct) {
        this.dispensedProduct = dispensedProduct;
    }

    /**
     * @return the prescriberName
     */
    public PrescriberName getPrescriberName() {
        return prescriberName;
    }

    /**
     * @param prescriberName the prescriberName to set
     */
    public void setPrescriberName(PrescriberName prescriberName) {
        this.prescriberName = prescriberName;
    }

    /**
     * @return the patientPay
     */
    public double getPatientPay() {
        return patientPay;
    }

    /**
     * @param patientPay the patientPay to set
     */
    public void setPatientPay(double patientPay) {
        this.patientPay = patientPay;
    }

    /**
     * @return the lastFilledDate
     */
    public int[] getLastFilledDate() {
        // Returns the internal array itself, so callers can change this object's date through it.
        return lastFilledDate;
    }

    /**
     * @param lastFilledDate the lastFilledDate to set
     */
    public void setLastFilledDate(int[] lastFilledDate) {
        // Copies the array for the same reason as the constructor.
        if (lastFilledDate != null) {
            this.lastFilledDate = lastFilledDate.clone();
        }
        else {
            this.lastFilledDate = null;
        }
    }

    /**
     * @return the lastFillLocation
     */
    public PharmacyDTO getLastFillLocation() {
        return lastFillLocation;
    }

    /**
     * @param lastFillLocation the lastFillLocation to set
     */
    public void setLastFillLocation(PharmacyDTO lastFillLocation) {
        this.lastFillLocation = lastFillLocation;
    }

    /**
     * @return the isRecent
     */
    public boolean isRecent() {
        return isRecent;
    }

    /**
     * @param isRecent is the fill recent
     */
    public void setRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    /**
     * @return the human readable fill status
     */
    public String getHumanReadableFillStatus() {
        return humanReadableFillStatus;
    }

    /**
     * @param humanReadableFillStatus the human readable fill status
     */
    public void setHumanReadableFillStatus(String humanReadableFillStatus) {
        this.humanReadableFillStatus = humanReadableFillStatus;
    }

    /**
     * @return the isRetail
     */
    public boolean isRetail() {
        return isRetail;
    }

    /**
     * @param isRetail the isRetail to set
     */
    public void setRetail(boolean isRetail) {
        this.isRetail = isRetail;
    }

    /**
     * @return the shippingInfo
     */
    public ShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    /**
     * @param shippingInfo the shippingInfo to set
     */
    public void setShippingInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    /**
     * @return the sourceOfFill
     */
    public String getSourceOfFill() {
        return sourceOfFill;
    }

    /**
     * @param sourceOfFill the sourceOfFill to set
     */
    public void setSourceOfFill(String sourceOfFill) {
        this.sourceOfFill = sourceOfFill;
    }

    /**
     * @return the formattedPatientPay
     */
    public String getFormattedPatientPay() {
        return formattedPatientPay;
    }

    /**
     * @param formattedPatientPay the formattedPatientPay to set
     */
    public void setFormattedPatientPay(String formattedPatientPay) {
        this.formattedPatientPay = formattedPatientPay;
    }

    /**
     * @return the insurer array
     */
    public HistoryInsurer[] getInsurers() {
        return insurers;
    }

    /**
     * @param insurers the insurers to set
     */
    public void setInsurers(HistoryInsurer[] insurers) {
        this.insurers = insurers;
    }
}
