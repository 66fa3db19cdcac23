package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Exception that has a detail item instead of most exceptions that just have a message string.
 */
public class ItemException extends CheckoutException {

    /**
     * Constructor.
     * @param detailItem Detail item to use for error details.
     */
    public ItemException(DetailItem detailItem) {
        // Used where the failure is about items and the full detail item must reach the caller.
        super(detailItem);
    }
}
