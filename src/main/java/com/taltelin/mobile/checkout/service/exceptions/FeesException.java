package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the fee response error details.
 */
public class FeesException extends CheckoutException {
    /**
     * All fee error details come from the DetailItem held by CheckoutException.
     */
    public FeesException(DetailItem detailItem) {
        super(detailItem);
    }
}
