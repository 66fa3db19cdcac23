/*
 * Builds the body of a patient profile update: the full edited PatientProfile, a map of changed
 * fields and a list of changed areas. The map and the list come from a PatientProfileChangeTracker
 * through buildRequest. Gson writes them under the keys "updatedProfile", "fieldChanges" and
 * "changes". The object can also cross a Parcel in that same field order.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class UpdatedPatientProfileRequest implements Parcelable {

    @SerializedName("updatedProfile")
    @Expose
    private PatientProfile updatedProfile;

    @SerializedName("fieldChanges")
    @Expose
    private HashMap<String, Object[]> fieldChanges;

    /**
     * The JSON key is "changes", while the field and its setter say areaChanges and the getter is
     * getChanges; all of them refer to this one list.
     */
    @SerializedName("changes")
    @Expose
    private List<String> areaChanges;

    public UpdatedPatientProfileRequest() {
    }

    /**
     * Assembles a request from the profile and from the tracker's area-change and field-change
     * objects. changes and both objects it returns must be non-null, or this throws
     * NullPointerException. The request keeps whatever references those getters return.
     */
    public static UpdatedPatientProfileRequest buildRequest(PatientProfile updatedProfile, PatientProfileChangeTracker changes) {
        UpdatedPatientProfileRequest request = new UpdatedPatientProfileRequest();
        request.setUpdatedProfile(updatedProfile);
        request.setAreaChanges(changes.getPatientAreaChanges().getAreaChangeList());
        request.setFieldChanges(changes.getPatientFieldChanges().getFieldChanges());
        return request;
    }

    public PatientProfile getUpdatedProfile() {
        return updatedProfile;
    }

    public void setUpdatedProfile(PatientProfile updatedProfile) {
        this.updatedProfile = updatedProfile;
    }

    public List<String> getChanges() {
        return areaChanges;
    }

    public void setAreaChanges(List<String> changes) {
        this.areaChanges = changes;
    }

    public HashMap<String, Object[]> getfieldChanges() {
        return fieldChanges;
    }

    public void setFieldChanges(HashMap<String, Object[]> fieldChanges) {
        this.fieldChanges = fieldChanges;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.updatedProfile, flags);
        // The map goes through Java serialization, so every Object[] and every element inside it
        // must be Serializable, or writing fails at this call.
        dest.writeSerializable(this.fieldChanges);
        dest.writeStringList(this.areaChanges);
    }

    protected UpdatedPatientProfileRequest(Parcel in) {
        this.updatedProfile = in.readParcelable(PatientProfile.class.getClassLoader());
        // readSerializable returns a plain Serializable, so this cast restores the map type
        // without checking the key or element types.
        this.fieldChanges = (HashMap<String, Object[]>) in.readSerializable();
        // Pairs with writeStringList above and yields a new ArrayList of the stored strings.
        this.areaChanges = in.createStringArrayList();
    }

    public static final Parcelable.Creator<UpdatedPatientProfileRequest> CREATOR = new Parcelable.Creator<UpdatedPatientProfileRequest>() {
        @Override
        public UpdatedPatientProfileRequest createFromParcel(Parcel source) {
            return new UpdatedPatientProfileRequest(source);
        }

        @Override
        public UpdatedPatientProfileRequest[] newArray(int size) {
            return new UpdatedPatientProfileRequest[size];
        }
    };
}
