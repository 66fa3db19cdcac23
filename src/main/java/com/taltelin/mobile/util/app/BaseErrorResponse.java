package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields that every error body of the web services carries.
 */
public class BaseErrorResponse {

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("correlationId")
    private String correlationId;

    @Expose
    @SerializedName(value = "httpStatus", alternate = {"status"})
    private int httpStatus;

    @Expose
    @SerializedName("appErrorCode")
    private String appErrorCode;

    public BaseErrorResponse(String transactionId, String correlationId, int httpStatus,
                             String appErrorCode) {
        this.transactionId = transactionId;
        this.correlationId = correlationId;
        this.httpStatus = httpStatus;
        this.appErrorCode = appErrorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getAppErrorCode() {
        return appErrorCode;
    }
}
