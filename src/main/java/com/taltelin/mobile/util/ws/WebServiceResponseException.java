package com.taltelin.mobile.util.ws;

/**
 * Thrown when a web service answers with an error; carries that error.
 */
public class WebServiceResponseException extends Exception {

    private static final long serialVersionUID = -4930468812715931347L;

    private WebServiceResponseError webServiceResponseError;

    public WebServiceResponseException(WebServiceResponseError webServiceResponseError) {
        super(webServiceResponseError != null ? webServiceResponseError.getMessage() : null);
        this.webServiceResponseError = webServiceResponseError;
    }

    public WebServiceResponseError getWebServiceResponseError() {
        return webServiceResponseError;
    }

    public void setWebServiceResponseError(WebServiceResponseError webServiceResponseError) {
        this.webServiceResponseError = webServiceResponseError;
    }
}
