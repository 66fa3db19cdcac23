package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

/**
 * Mocking the Prescription details Web Service.
 *
 */
public class MockPrescriptionDetailsWebService {

    /**
     *  Returns the mocked prescription details
     * @param context the context
     * @return the prescription details response.
     * @throws ApplicationException when parsing fails
     */
    public static PrescriptionDetailResponse getResponseData(Context context) throws ApplicationException {
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        // Always the same stub, regardless of which prescription is asked for; a parse failure
        // throws ApplicationException.
        String responseData =
                adapter.getStubDataByName("pharmacyprescriptiondetailsresponse");

        return JsonHelper.parse(responseData, PrescriptionDetailResponse.class);
    }

}
