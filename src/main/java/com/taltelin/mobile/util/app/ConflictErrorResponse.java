package com.taltelin.mobile.util.app;

/**
 * The error body of a 409 (conflict) answer.
 */
public class ConflictErrorResponse extends BaseDetailErrorResponse {

    public ConflictErrorResponse(DetailItem detail, String transactionId, String correlationId,
                                 int httpStatus, String appErrorCode) {
        super(detail, transactionId, correlationId, httpStatus, appErrorCode);
    }
}
