package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

/**
 * Mocking the Easy Fill Web Service.
 * 
 */
public class MockEasyFillWebService {

    /**
     * Returns a mocked Easy Fill query response
     * @param context the context
     * @param stubName the name of the stub mock data
     * @return the response.
     * @throws ApplicationException when parsing fails
     */
    public static EasyFillResponse queryEasyFill(
            Context context,
            String stubName) throws ApplicationException {

        EasyFillResponse response;
        // The caller chooses the stub, so different query scenarios need no new methods.
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        String responseData =
                adapter.getStubDataByName(stubName);

        // Parsed as EasyFillQueryResponse and returned as its supertype EasyFillResponse; the stub
        // must match the query shape.
        response = JsonHelper.parse(responseData, EasyFillQueryResponse.class);

        return response;
    }

    /**
     * Returns a mocked Easy Fill submit response
     * @param context the context
     * @param stubName the name of the stub mock data
     * @return the response.
     * @throws ApplicationException when parsing fails
     */
    public static EasyFillResponse submitEasyFill(
            Context context,
            String stubName) throws ApplicationException {

        EasyFillResponse response;
        MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
        String responseData =
                adapter.getStubDataByName(stubName);

        // Parsed as EasyFillSubmitResponse, so the stub named by the caller must be a submit
        // payload.
        response = JsonHelper.parse(responseData, EasyFillSubmitResponse.class);

        return response;
    }

}
