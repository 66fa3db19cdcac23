package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body whose detail is a plain message.
 */
public class ErrorResponse extends BaseErrorResponse {

    @Expose
    @SerializedName(value = "detail", alternate = {"details"})
    private String detail;

    public ErrorResponse(String detail, String transactionId, String correlationId, int httpStatus,
                         String appErrorCode) {
        super(transactionId, correlationId, httpStatus, appErrorCode);
        this.detail = detail;
    }

    /**
     * @return the server's message for the error.
     */
    public String getDetailMessage() {
        return detail;
    }
}
