package com.taltelin.mobile.checkout.service.exceptions;

import android.support.annotation.Nullable;

import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;

/**
 * Base class for the checkout exceptions.
 */
public class CheckoutException extends ApplicationException {
    private final String userFacingTitle;
    private final DetailItem detail;

    /**
     * Constructor for checkout exceptions that sets the error message and the user-facing message.
     * @param detailItem Detail item from the response
     */
    CheckoutException(DetailItem detailItem) {
        // detailItem must be non-null; both messages and the title are read from it before any
        // field is set.
        super(detailItem.getErrorMessage(), detailItem.getUserFacingMessage());
        this.userFacingTitle = detailItem.getUserFacingTitle();
        this.detail = detailItem;
    }

    /**
     * May be null when the detail item carries no user-facing title.
     */
    @Nullable
    public String getUserFacingTitle() {
        return userFacingTitle;
    }

    /**
     * The same DetailItem passed in, so callers can read codes the named getters don't expose.
     */
    public DetailItem getDetail() { return detail; }
}
