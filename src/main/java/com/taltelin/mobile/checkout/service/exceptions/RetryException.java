package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the retry response error details.
 */
public class RetryException extends CheckoutException {

    /**
     * Constructor.
     * @param detailItem Detail item to use for error details.
     */
    public RetryException(DetailItem detailItem) {
        // A distinct type so callers can choose to repeat the request on this failure.
        super(detailItem);
    }
}
