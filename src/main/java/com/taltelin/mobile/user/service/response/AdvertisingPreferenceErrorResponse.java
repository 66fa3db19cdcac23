package com.taltelin.mobile.user.service.response;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.util.app.BaseErrorResponse;

import java.util.List;

/**
 * Class that holds the error response when setting advertising preferences
 */
public class AdvertisingPreferenceErrorResponse extends BaseErrorResponse {

    @Expose
    public List<DetailItem> details;

    /**
     * Model that represents an error response from the {@link com.taltelin.mobile.user.service.UserZeroAuthService}
     * @param details array of details that represent what could be wrong with the service call
     * @param errorCode String code that represents specific error
     * @param errorMessage A more detailed error message
     * @param errorStatus Status number indicating an error
     * @param statusMessage finite error type if exists
     */
    public AdvertisingPreferenceErrorResponse(final List<DetailItem> details, final String errorCode, final String errorMessage, final int errorStatus,
                                              final String statusMessage) {
        super(errorCode, errorMessage, errorStatus, statusMessage);
        this.details = details;
    }

    /**
     * Get the message from this error repsonse object
     *
     * @return the message of the first detail item, or an empty string if there is none
     */
    public String getMessage() {
        // Returns an empty string when details is null, empty, or the first item has no message;
        // later items are never consulted.
        if ((details != null && !details.isEmpty())
            && details.get(0).getMessage() != null) {
            return details.get(0).getMessage();
        }
        return "";
    }

    /**
     * Model that represents a single error object
     */
    public class DetailItem {
        @Expose
        public String fieldName;

        @Expose
        public String message;

        public String getFieldName() {
            return fieldName;
        }

        public String getMessage() {
            return message;
        }
    }
}
