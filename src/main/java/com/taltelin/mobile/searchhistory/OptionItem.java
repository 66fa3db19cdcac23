/*
 * Immutable holder for three int identifiers (a title, a description and an image) fixed at
 * construction. The fields are package-visible, so same-package code can read them without the
 * getters.
 */
package com.taltelin.mobile.searchhistory;

public class OptionItem {
    final int titleId;
    final int descriptionId;
    final int imageResId;

    public OptionItem(int titleId, int descriptionId, int imageResId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.imageResId = imageResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
