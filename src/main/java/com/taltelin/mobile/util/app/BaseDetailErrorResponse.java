package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body whose detail is a structured {@link DetailItem}.
 */
public class BaseDetailErrorResponse extends BaseErrorResponse {

    @Expose
    @SerializedName(value = "detail", alternate = {"details"})
    private DetailItem detail;

    public BaseDetailErrorResponse(DetailItem detail, String transactionId, String correlationId,
                                   int httpStatus, String appErrorCode) {
        super(transactionId, correlationId, httpStatus, appErrorCode);
        this.detail = detail;
    }

    public DetailItem getDetail() {
        return detail;
    }
}
