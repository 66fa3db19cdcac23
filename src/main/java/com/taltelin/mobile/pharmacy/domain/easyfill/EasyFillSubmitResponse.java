/*
 * Submit-side response type that adds nothing to the query response; its constructor passes all
 * five arguments unchanged to the superclass.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

public class EasyFillSubmitResponse extends EasyFillQueryResponse {

    private static final long serialVersionUID = -5028935469476469430L;

    /**
     * EasyFillSubmitResponse
     */
    public EasyFillSubmitResponse(
            boolean successful,
            EasyFillDetails easyfillDetails,
            EasyFillResponseAdditionalInformation additionalInfo,
            String responseCode,
            String responseMessage) {
        super(successful, easyfillDetails, additionalInfo, responseCode, responseMessage);
    }
}
