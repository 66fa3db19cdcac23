/*
 * Builds a 401 WebServiceResponseException like the one TransactionHistoryWebServiceAdapter throws
 * for a real 401, but the error comes from an inline JSON body.
 */
package com.taltelin.mobile.pharmacy.service.ws.mocks;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

/**
 * The mocking of the 401 Unauthorized Exception
 * 
 * 
 */
public class MockUnauthorizedWebException {

	/**
	 * Returns a mocked 401 error.
	 * 
	 * 
	 */
	public static WebServiceResponseException get401Error(){
		WebServiceResponseErrorImpl error = new WebServiceResponseErrorImpl(401, "error");
		WebServiceResponseException exception = new WebServiceResponseException(error);
		
		// The JSON gives status 401 and errorCode authentication.failure. The parsed error
		// replaces the generic 401 error set above.
		String jsonString = "{ \"requestId\" : \"e19500e0-6d0e-443e-95b0-11ae9eae54aa\"," +
				"\"status\" : 401," +
				"\"errorCode\" : \"authentication.failure\"" +
				"}";
		
		exception.setWebServiceResponseError(
				JsonHelper.parse(jsonString, PharmacyUnauthorizedErrorResponse.class));
		
		return exception;
	}
}
