/*
 * Checked exception for mobile fulfillment service failures; it sits outside ApplicationException,
 * and the adapter throws it for 409 and 400 reservation responses.
 */
package com.taltelin.mobile.checkout.service.exceptions;

/**
 * Exception for mobile fulfillment web service errors.
 */
public class MobileFulfillmentException extends Exception {

    public MobileFulfillmentException() {}

    public MobileFulfillmentException(String detailMessage) {
        super(detailMessage);
    }

    public MobileFulfillmentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MobileFulfillmentException(Throwable throwable) {
        super(throwable);
    }
}
