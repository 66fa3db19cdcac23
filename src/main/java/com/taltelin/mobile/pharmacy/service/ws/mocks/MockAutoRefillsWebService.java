package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsEnrollResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mocking the Auto Refill Web Service.
 * 
 */
public class MockAutoRefillsWebService {

    /**
     * Returns the mocked refills of a patient, with the first one marked as auto refill suspended.
     * @param patientId Patient unique id.
     * @return the items.
     */
    public static List<PrescriptionRefill> getRefillsForAPatient(String patientId) {
        List<PrescriptionRefill> list = new ArrayList<PrescriptionRefill>();

        // Replaces the empty list created above, so mutations apply to whatever list
        // MockRefillsWebServices returns.
        list = MockRefillsWebServices.getRefillsForAPatient(patientId);

        // The size check avoids an IndexOutOfBoundsException when the patient has no mocked
        // refills; in that case the empty list is returned unchanged.
        if (list.size() > 0) {
            // This mutates the first returned refill object in place, so any holder of that same
            // object also sees it as suspended.
            list.get(0).setAutoRefillSuspended(true);
        }
        
        return list;
    }

    /**
     * Returns a Refill Auto Enrollment response
     * @param context the context
     * @param patientId Patient unique id.
     * @return the response.
     * @throws ApplicationException when parsing fails
     */
    public static AutoRefillsEnrollResponse saveRefillsEnrollmentStatus(
            Context context,
            String patientId) throws ApplicationException {

        AutoRefillsEnrollResponse response;
        // Stub JSON comes from the service selector by name, so the mock's content changes with
        // the stub data rather than this code; patientId is ignored.
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        String responseData =
                adapter.getStubDataByName("pharmacyrefillsautoenrollmentresponse");

        // A malformed or missing stub surfaces as ApplicationException from the parse.
        response = JsonHelper.parse(responseData, AutoRefillsEnrollResponse.class);

        return response;
    }

    /**
     * Returns a failed Refill Auto Enrollment response
     * @param context the context
     * @param patientId Patient unique id.
     * @return the response.
     * @throws ApplicationException when parsing fails
     */
    public static AutoRefillsEnrollResponse saveRefillsEnrollmentStatus_FAIL(
            Context context,
            String patientId) throws ApplicationException {

        AutoRefillsEnrollResponse response;
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // Same path as the success case, but with the failed-enrollment stub.
        String responseData =
                adapter.getStubDataByName("pharmacyrefillsautoenrollmentresponsefailed");

        response = JsonHelper.parse(responseData, AutoRefillsEnrollResponse.class);

        return response;
    }

    /**
     * Returns a successful Program Enrollment response
     * @param context the context
     * @return the result.
     * @throws ApplicationException when parsing fails
     */
    public static AutoRefillsProgramEnrollmentResponse enrollWorked(
            Context context) throws ApplicationException {

        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // Stub lookup by name; enroll and unenroll share one success stub.
        String responseData =
                adapter.getStubDataByName("pharmacyrefillsautoenrollmentrenrollunenrollresponseworked");

        return JsonHelper.parse(responseData, AutoRefillsProgramEnrollmentResponse.class);
    }

    /**
     * Returns a failed Program Enrollment response
     * @param context the context
     * @param patientId Patient unique id.
     * @return the result.
     * @throws ApplicationException when parsing fails
     */
    public static AutoRefillsProgramEnrollmentResponse enrollFailed(
            Context context,
            String patientId) throws ApplicationException {

        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // Failed enroll or unenroll stub; patientId is not used in the lookup.
        String responseData =
                adapter.getStubDataByName("pharmacyrefillsautoenrollmentrenrollunenrollresponsefailed");

        return JsonHelper.parse(responseData, AutoRefillsProgramEnrollmentResponse.class);
    }

    /**
     * Returns the Auto Refill Information
     * @param context the context
     * @param patientId Patient unique id.
     * @return the information.
     */
    public static AutoRefillsInfoResponse getAutoRefillsGetInfo(Context context, String patientId) {
        // Built entirely in code without a Context lookup, so this never throws; only patientId
        // varies between calls.
        AutoRefillsInfoResponse refillInfo = new AutoRefillsInfoResponse();
        refillInfo.setPatientNumber(patientId);

        PharmacyDTO pharmacy = new PharmacyDTO();
        pharmacy.setFacilityId("234324");
        pharmacy.setFacilityNum(547634534L);
        pharmacy.setPharmacyLegalName("Anderson Pharmacy");
        pharmacy.setPharmacyTimeZone("EDT");
        PhoneNumber phoneNUmber = new PhoneNumber("555", "555-0100");
        pharmacy.setPhoneNumber(phoneNUmber);
        // Only street, city, state and zip are filled; the remaining fields are empty strings or
        // null, so consumers must tolerate them.
        Address address = new Address(
                "124 sfasd",
                "",
                "",
                "Cincinnati",
                "Ohio",
                "45212",
                "",
                null,
                null);
        pharmacy.setAddress(address);
        refillInfo.setAutoRefillPharmacy(pharmacy);

        return refillInfo;
    }
}
