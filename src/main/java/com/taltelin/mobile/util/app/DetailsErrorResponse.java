package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An error body that lists one message per invalid field.
 */
public class DetailsErrorResponse extends BaseErrorResponse {

    @Expose
    @SerializedName(value = "details", alternate = {"detail"})
    private List<DetailItem> details;

    public DetailsErrorResponse(List<DetailItem> details, String transactionId,
                                String correlationId, int httpStatus, String appErrorCode) {
        super(transactionId, correlationId, httpStatus, appErrorCode);
        this.details = details;
    }

    public List<DetailItem> getDetails() {
        return details;
    }

    /**
     * The message for one field.
     */
    public static class DetailItem {
        @Expose
        private String fieldName;

        @Expose
        private String message;

        public DetailItem(String fieldName, String message) {
            this.fieldName = fieldName;
            this.message = message;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getMessage() {
            return message;
        }
    }
}
