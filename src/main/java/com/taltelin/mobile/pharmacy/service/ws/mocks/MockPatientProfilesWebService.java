package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatePatientProfileResponse;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatedPatientProfileRequest;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Mocking the Patient Profiles Web Service.
 * 
 */
public class MockPatientProfilesWebService {

    /**
     * Returns a mocked list of patient profiles
     * @param context the context
     * @return the patient profiles.
     * @throws ApplicationException when parsing fails
     */
    public static List<PatientProfile> getPatientProfiles(Context context) throws ApplicationException {
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // The stub named as an update request is read as the profile list, so that stub must hold
        // a JSON array of PatientProfile.
        String responseData =
                adapter.getStubDataByName("pharmacymailorderupdatepatientprofilerequest");

        // A parameterized Type is needed because List.class alone loses the element type to
        // erasure, and Gson would otherwise yield generic maps.
        Type LIST_TYPE = TypeToken.getParameterized(List.class, PatientProfile.class).getType();

        return JsonHelper.parse(responseData, LIST_TYPE);
    }

    /**
     * Returns a mocked response for saving a patient profile
     * @param context the context
     * @param request the update request
     * @return the update response.
     * @throws ApplicationException when parsing fails
     */
    public static UpdatePatientProfileResponse savePatientProfile(Context context, UpdatedPatientProfileRequest request) throws ApplicationException {
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // The request argument is ignored; every save returns the same stubbed response.
        String responseData =
                adapter.getStubDataByName("pharmacyupdatepatientprofileresponse");

        return JsonHelper.parse(responseData, UpdatePatientProfileResponse.class);
    }
}
