package com.taltelin.mobile.printing;

/**
 * Information about a particular item to be printed.
 */
public interface PrintItem {
    String getPrintTitle();

    String getPrintAisle();

    /**
     * Callers check this before using getPrintAisle(), which may return null or placeholder text.
     */
    boolean hasPrintAisle();

    int getPrintQuantity();

    boolean isChecked();
}
