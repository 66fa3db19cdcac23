package com.taltelin.mobile.customerfeedback.service.ws;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.HttpInvoker;
import com.taltelin.mobile.util.ws.HttpResponse;

/**
 * Sends an already encoded CustomerService body to the Customer Comment endpoint.
 */
public class CustomerServiceWebServiceAdapter {

    /**
     * Log tag for this class.
     */
    private static final String LOG_TAG = "CustomerServiceWebServiceAdapter";

    /**
     * Sends the passed in JSON encoded CustomerService string to CustomerService.
     * 
     * @param pCustomerServiceContext
     * @throws ApplicationException
     */
    public static void sendCustomerService(TaltelinContext pCustomerServiceContext,
            String pCustomerServiceInJsonString) throws ApplicationException {

        // The context's banner key fills the {banner} placeholder in the endpoint path.
        HttpInvoker customerCommentInvoker = buildHttpInvoker(pCustomerServiceContext,
                pCustomerServiceInJsonString);

        // call the web service
        HttpResponse response = customerCommentInvoker.invokeIfConnectionExists();

        // get exceptional handling out of the way
        if (response.exceptional) {
            // Any exceptional response becomes an ApplicationException with a user-facing message;
            // a normal response returns with nothing read from it.
            throw new ApplicationException(
                    response.getExceptionalMessage(pCustomerServiceContext.getApplicationContext()));
        }

    }

    /**
     * Builds invoker for invoking the Customer Comment service.
     * 
     * @param pContext
     * @param pCustomerServiceInJsonString
     * @return the invoker
     */
    private static HttpInvoker buildHttpInvoker(TaltelinContext pContext, String pCustomerServiceInJsonString)
            throws ApplicationException {

        // The cache time of 0 makes every submission reach the service instead of a stored
        // response.
        return HttpInvoker.buildHttpInvoker(pContext, new CustomerServiceEndpoint(),
                new String[] {
                    pContext.getBanner().getBannerKey()
                },
                pCustomerServiceInJsonString,

                // no cache
                0
        );
    }
}
