package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the payment response error details.
 */
public class PaymentException extends CheckoutException {

    /**
     * Constructor.
     * @param detailItem Detail item to use for error details.
     */
    public PaymentException(DetailItem detailItem) {
        // The payment error details stay on the DetailItem held by CheckoutException.
        super(detailItem);
    }
}
