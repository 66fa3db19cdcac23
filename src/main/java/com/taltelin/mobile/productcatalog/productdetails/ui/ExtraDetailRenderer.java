package com.taltelin.mobile.productcatalog.productdetails.ui;

/**
 * Shows or hides one extra detail of the product detail page (romance copy, nutrition, coupons),
 * as the presenter decides once the detail has loaded.
 */
public interface ExtraDetailRenderer {

    /**
     * Shows the detail.
     */
    void show();

    /**
     * Hides the detail.
     */
    void hide();
}
