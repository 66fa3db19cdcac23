package com.taltelin.mobile.purchasehistory;

import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistoryLineItemView;

/**
 * This generator creates accessibility text from digit string by adding space after each digit. This
 * forces talk back to read the digit string in parts.
 *
 * Example: digit string 1234 will be converted to 1 2 3 4
 */
public class AccessibilityWithGap implements PurchaseHistoryLineItemView.AccessibilityGenerator{

    @Override
    public String generateAccessibility(String text) {
        // Replacing the empty string puts a space before every character and after the last one;
        // trim then drops the two outer spaces.
        return text.replace("", " ").trim();
    }
}
