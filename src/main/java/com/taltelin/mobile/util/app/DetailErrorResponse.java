package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body whose "details" is a structured {@link DetailItem}.
 */
public class DetailErrorResponse extends BaseErrorResponse {

    @Expose
    @SerializedName(value = "details", alternate = {"detail"})
    private DetailItem details;

    public DetailErrorResponse(DetailItem details, String transactionId, String correlationId,
                               int httpStatus, String appErrorCode) {
        super(transactionId, correlationId, httpStatus, appErrorCode);
        this.details = details;
    }

    public DetailItem getDetails() {
        return details;
    }

    /**
     * @param defaultMessage the message to use when the body carries none for the user
     * @return the user-facing message of the details, else {@code defaultMessage}.
     */
    public String getDetailMessage(String defaultMessage) {
        if (details != null && details.getUserFacingMessage() != null
                && !details.getUserFacingMessage().trim().isEmpty()) {
            return details.getUserFacingMessage();
        }
        return defaultMessage;
    }
}
