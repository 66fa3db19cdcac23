package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.DetailItem;

/**
 * Encapsulates the reservation response error details.
 */
public class ReservationException extends CheckoutException {

    /**
     * Constructor.
     * @param detailItem Detail item to use for error details.
     */
    public ReservationException(DetailItem detailItem) {
        // Reservation failures keep the server's detail item so the title and message can be
        // shown.
        super(detailItem);
    }
}
