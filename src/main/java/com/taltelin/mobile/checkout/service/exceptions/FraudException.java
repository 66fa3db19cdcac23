/*
 * Wraps a fraud detail item as a checkout exception and reports whether its validation code is
 * FRAUD_POSTAUTH.
 */
package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the fraud details.
 */
public class FraudException extends CheckoutException {
    private DetailItem detail;

    public FraudException(DetailItem detail) {
        super(detail);
        this.detail = detail;
    }

    /**
     * True only when the stored detail's validation code equals FRAUD_POSTAUTH.
     */
    public boolean isForPostAuth() {
        return detail.getValidationCode() == DetailItem.ValidationCode.FRAUD_POSTAUTH;
    }
}
