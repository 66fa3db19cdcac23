package com.taltelin.mobile.util.app;

/**
 * The error body of the customer profile services (shopper card and alternate ids).
 */
public class CustomerProfileErrorResponse extends DetailErrorResponse {

    public CustomerProfileErrorResponse(DetailItem details, String transactionId,
                                        String correlationId, int httpStatus,
                                        String appErrorCode) {
        super(details, transactionId, correlationId, httpStatus, appErrorCode);
    }
}
