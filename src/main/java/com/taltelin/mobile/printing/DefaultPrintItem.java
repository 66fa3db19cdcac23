/*
 * Holds one item's title, aisle, quantity and checked state, set once by the constructor and
 * returned unchanged by the PrintItem getters.
 */
package com.taltelin.mobile.printing;

public class DefaultPrintItem implements PrintItem {
    private String mPrintTitle;
    private String mPrintAisle;
    private int mPrintQuantity;
    private boolean mChecked;

    public DefaultPrintItem(String printTitle, String printAisle, int printQuantity, boolean checked) {
        mPrintTitle = printTitle;
        mPrintAisle = printAisle;
        mPrintQuantity = printQuantity;
        mChecked = checked;
    }

    @Override
    public String getPrintTitle() {
        return mPrintTitle;
    }

    @Override
    public String getPrintAisle() {
        return mPrintAisle;
    }

    @Override
    public boolean hasPrintAisle() {
        // Reports an aisle only when it is non-null, non-empty and lacks the phrase "Aisle may
        // vary"; otherwise no aisle text is printed for the item.
        return mPrintAisle != null && !mPrintAisle.isEmpty() && !mPrintAisle.contains("Aisle may vary");
    }

    @Override
    public int getPrintQuantity() {
        return mPrintQuantity;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }
}
