package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the store response error details.
 */
public class StoreException extends CheckoutException {

    /**
     * Constructor.
     * @param detailItem Detail item to use for error details.
     */
    public StoreException(DetailItem detailItem) {
        // Store error details are read from the DetailItem held by CheckoutException.
        super(detailItem);
    }
}
