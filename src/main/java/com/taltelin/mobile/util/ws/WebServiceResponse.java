/*
 * Wraps a web service result for callers, judging success only by whether the actual status equals
 * the status the caller expected. On a mismatch it builds a WebServiceResponseError: a fixed
 * upgrade message for 406, an error parsed from the JSON body for other 4xx responses that have a
 * body, and a status-only error otherwise. Headers are kept flattened to one string per name. The
 * message-only constructors mark the response exceptional from the start.
 */
package com.taltelin.mobile.util.ws;

import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class WebServiceResponse {
    private boolean                 exceptional;
    private int                     status;
    private InputStream             responseBody;
    private Map<String, String>     headerValues;
    private WebServiceResponseError webServiceResponseError;

    /**
     * The HttpResponse's own exceptional flag is ignored; only its status against
     * expectedResponseCode decides. For example, a system failure with status 0 and expected 200
     * ends up exceptional with a status-only error.
     */
    public WebServiceResponse(HttpResponse httpResponse, int expectedResponseCode) {
        this(expectedResponseCode, httpResponse.statusCode, httpResponse.response,
                            httpResponse.getFlattenedHeaders());
    }
    
    public static WebServiceResponse createSuccessResponse(InputStream responseBody) {
        // Expected and actual status are both 200, so the result is never exceptional and carries
        // no headers.
        return new WebServiceResponse(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_OK, responseBody, null);
    }

    public WebServiceResponse(int status, String message, Map<String, String> headerValues) {
        this.exceptional = true;
        this.status = status;
        this.headerValues = headerValues;
        webServiceResponseError = new WebServiceResponseErrorImpl(status, message);
    }

    /**
     * Status 0 with no headers or body; the message goes straight into the error object.
     */
    public WebServiceResponse(String message) {
        this.exceptional = true;
        this.status = 0;
        webServiceResponseError = new WebServiceResponseErrorImpl(0, message);
    }

    public WebServiceResponse(int expectedResponseCode, int status, InputStream responseBody, Map<String, String> headerValues) {
        // Any mismatch counts, so expecting 200 and getting 204 is exceptional even though both
        // are 2xx.
        if (expectedResponseCode != status) {
            this.exceptional = true;
        } else {
            this.exceptional = false;
        }
        this.status = status;
        this.responseBody = responseBody;
        this.headerValues = headerValues;

        if(exceptional){
            if(status == 406){
                webServiceResponseError = new WebServiceResponseErrorImpl(status, "This version of the application is no longer supported and should be updated.");
            }
            else if (responseBody != null && this.status >= 400 && this.status <= 499) {
                try {
                    // A parse failure and a null parse result both fall back to an error that
                    // knows only the status code.
                    webServiceResponseError = JsonHelper.parse(responseBody, WebServiceResponseErrorImpl.class);
                } catch (ApplicationException e) {
                    webServiceResponseError = new WebServiceResponseErrorImpl(status);
                }
                if (webServiceResponseError == null) {
                    webServiceResponseError = new WebServiceResponseErrorImpl(status);
                }
            } else {
                webServiceResponseError = new WebServiceResponseErrorImpl(status);
            }
        }
    }

    public String getExceptionalMessage() {
        if (!exceptional) {
            return null;
        } else {
            return webServiceResponseError.getMessage();
        }
    }
    
    public boolean isExceptional() {
        return exceptional;
    }
    
    public int getStatus() {
        return status;
    }
    
    public InputStream getResponseBody() {
        return responseBody;
    }
    
    public Map<String, String> getHeaderValues() {
        return headerValues;
    }
    
    public void setResponseBody(InputStream responseBody) {
        this.responseBody = responseBody;
    }
    
    public WebServiceResponseError getWebServiceResponseError() {
        return webServiceResponseError;
    }

    public void setWebServiceResponseError(WebServiceResponseError webServiceResponseError) {
        this.webServiceResponseError = webServiceResponseError;
    }
}
