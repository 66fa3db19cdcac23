/*
 * Carries a patient's auto-refill enrollment choice: the patient and relationship type, the chosen
 * facility, the previous facility and enrollment state, and a privacy-override flag. Gson maps
 * each field to the JSON key named in its annotation. The class has no setters, so values are
 * fixed once constructed. It also implements Parcelable so it can pass between Android components;
 * writeToParcel and the Parcel constructor must keep the same field order, or values land in the
 * wrong fields when read back.
 */
package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoRefillsProgramEnrollmentRequest implements Parcelable {

    @Expose
    @SerializedName("patientNumber")
    private String patientNumber;
    @Expose
    @SerializedName("facilityId")
    private String facilityId;
    @Expose
    @SerializedName("previousFacilityId")
    private String previousFacilityId;
    @Expose
    @SerializedName("overridePrivacySetting")
    private boolean overridePrivacySetting;
    @Expose
    @SerializedName("enrollForAutoRefill")
    private boolean enrollForAutoRefill;
    @Expose
    @SerializedName("previousEnrollForAutoRefill")
    private boolean previousEnrollForAutoRefill;
    @Expose
    @SerializedName("relationshipType")
    private String relationshipType;

    /**
     * Sets every field as given. In the shorter constructor relationshipType is the second
     * argument, but here it is the last, so callers switching between the two must reorder their
     * arguments.
     */
    public AutoRefillsProgramEnrollmentRequest(String patientNumber,
            String facilityId,
            String previousFacilityId,
            boolean overridePrivacySetting,
            boolean enrollForAutoRefill,
            boolean previousEnrollForAutoRefill,
            String relationshipType) {

        this.patientNumber = patientNumber;
        this.facilityId = facilityId;
        this.previousFacilityId = previousFacilityId;
        this.overridePrivacySetting = overridePrivacySetting;
        this.enrollForAutoRefill = enrollForAutoRefill;
        this.previousEnrollForAutoRefill = previousEnrollForAutoRefill;
        this.relationshipType = relationshipType;
    }

    /**
     * Ctor for previousFacilityId == null; enrolls for auto refill.
     */
    public AutoRefillsProgramEnrollmentRequest(String patientNumber,
            String relationshipType,
            String facilityId,
            boolean overridePrivacySetting) {

        // The argument order differs from the full constructor: relationshipType is second and
        // facilityId third. previousEnrollForAutoRefill is fixed to false, so the request carries
        // no prior enrollment.
        this.patientNumber = patientNumber;
        this.facilityId = facilityId;
        this.previousFacilityId = null;
        this.overridePrivacySetting = overridePrivacySetting;
        this.enrollForAutoRefill = true;
        this.previousEnrollForAutoRefill = false;
        this.relationshipType = relationshipType;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getPreviousFacilityId() {
        return previousFacilityId;
    }

    public boolean isOverridePrivacySetting() {
        return overridePrivacySetting;
    }

    public boolean isEnrollForAutoRefill() {
        return enrollForAutoRefill;
    }

    public boolean isPreviousEnrollForAutoRefill() {
        return previousEnrollForAutoRefill;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three strings, then three booleans as single bytes (1 for true, 0 for
        // false), then relationshipType. The Parcel constructor reads in exactly this order. Null
        // strings are written as null and read back as null.
        dest.writeString(this.patientNumber);
        dest.writeString(this.facilityId);
        dest.writeString(this.previousFacilityId);
        dest.writeByte(this.overridePrivacySetting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enrollForAutoRefill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.previousEnrollForAutoRefill ? (byte) 1 : (byte) 0);
        dest.writeString(this.relationshipType);
    }

    /**
     * Rebuilds the object in the order writeToParcel used. Any nonzero byte reads as true.
     */
    protected AutoRefillsProgramEnrollmentRequest(Parcel in) {
        this.patientNumber = in.readString();
        this.facilityId = in.readString();
        this.previousFacilityId = in.readString();
        this.overridePrivacySetting = in.readByte() != 0;
        this.enrollForAutoRefill = in.readByte() != 0;
        this.previousEnrollForAutoRefill = in.readByte() != 0;
        this.relationshipType = in.readString();
    }

    /**
     * Android's Parcelable contract needs this field: the framework calls createFromParcel to
     * rebuild instances and newArray to make arrays of them.
     */
    public static final Parcelable.Creator<AutoRefillsProgramEnrollmentRequest> CREATOR = new Parcelable.Creator<AutoRefillsProgramEnrollmentRequest>() {
        @Override
        public AutoRefillsProgramEnrollmentRequest createFromParcel(Parcel source) {
            return new AutoRefillsProgramEnrollmentRequest(source);
        }

        @Override
        public AutoRefillsProgramEnrollmentRequest[] newArray(int size) {
            return new AutoRefillsProgramEnrollmentRequest[size];
        }
    };
}
