package com.taltelin.mobile.pharmacy.service.ws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any request for pharmacy data uses the FacilityId. This class
 * exists to provide a standard mechanism for storing facilityId.
 */
public class FacilityIdRequest {
    /**
     * Exposed and serialized under the fixed JSON key, so renaming the field does not change the
     * wire format.
     */
    @Expose
    @SerializedName("facilityId")
    public final String facilityId;

    public FacilityIdRequest(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FacilityIdRequest that = (FacilityIdRequest) o;

        // Two requests with null facility ids compare equal, matching the zero hash below.
        return facilityId != null ? facilityId.equals(that.facilityId) : that.facilityId == null;

    }

    @Override
    public int hashCode() {
        return facilityId != null ? facilityId.hashCode() : 0;
    }
}
