package com.taltelin.mobile.checkout.viewmodel;

import android.support.annotation.Nullable;

/**
 * What the checkout web page's error popup shows when the order can't go on as it is (prices or
 * items changed): the message and title the service gave, either of which may be missing (the
 * popup then shows its own).
 */
public class PriceChangePopupViewModel {

    @Nullable
    private final String errorMessage;
    @Nullable
    private final String errorTitle;

    public PriceChangePopupViewModel(@Nullable String errorMessage, @Nullable String errorTitle) {
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getErrorTitle() {
        return errorTitle;
    }
}
