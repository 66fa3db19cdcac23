package com.taltelin.mobile.customerfeedback.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customerfeedback.domain.CustomerService;
import com.taltelin.mobile.customerfeedback.service.ws.CustomerServiceWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;

/**
 * Business service for sending CustomerService to the backend service.
 */
public class CustomerServiceService {

    /**
     * Log tag for this class.
     */
    private static final String LOG_TAG = "CustomerServiceService";

    /**
     * Invokes the web adapter to send the CustomerService information to the backend service.
     *
     * @throws ApplicationException
     */
    public static void sendCustomerService(TaltelinContext pTaltelinContext, CustomerService pCustomerService)
            throws ApplicationException {

        // JSON encode the customer service
        String encodedService = JsonHelper.encode(pCustomerService);

        // Only the length of the JSON is written to the verbose log, not its content.
        Log.v(LOG_TAG, "sendCustomerService invoking CustomerServiceWebServiceAdapter to send Json string of length " + (encodedService == null ? 0 : encodedService.length()));
        // Invoke CustomerServiceWebServiceAdapter to send the JSON encoded CustomerService.
        CustomerServiceWebServiceAdapter.sendCustomerService(pTaltelinContext, encodedService);
    }

}
