/*
 * Builds spoken price text and per-unit display text from five format strings read once at
 * construction, either from string resources through a Context or passed in directly.
 * getAccessibilityText picks one of four formats, or the raw price, from the promo and
 * sold-by-weight flags, and isPriceMayVary decides when the raw price is used as is.
 */
package com.taltelin.mobile.components.itemdetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.R;

import java.math.BigDecimal;

public class PriceHelper {

    /**
     * Each format receives its arguments in the order used in getAccessibilityText or
     * getPricePerUnitDisplayText, so a format string's placeholders have to follow that order.
     */
    private final String regularPriceAndPromoPriceWithWeightFormatter;
    private final String regularPriceAndPromoPriceFormatter;
    private final String priceWithWeightFormatter;
    private final String priceFormatter;
    private final String displayPricePerUnitFormatter;

    /**
     * Compared after trimming and ignoring case, so " Price May Vary. " also matches.
     */
    private static final String PRICE_MAY_VARY = "price may vary.";

    public PriceHelper(Context context) {
        regularPriceAndPromoPriceWithWeightFormatter = context.getString(R.string.multiple_lists_item_by_weight_sale_price_accessibility);
        regularPriceAndPromoPriceFormatter = context.getString(R.string.multiple_lists_item_sale_price_accessibility);
        priceWithWeightFormatter = context.getString(R.string.multiple_lists_item_sold_by_weight_price_accessibility);
        priceFormatter =  context.getString(R.string.multiple_lists_item_price_accessibility);
        displayPricePerUnitFormatter = context.getString(R.string.price_per_unit);
    }

    /**
     * Takes the five formats directly, in the same roles as the Context constructor, so an
     * instance can be built without Android resources.
     */
    protected PriceHelper(String regularPriceAndPromoPriceWithWeightFormatter,
            String regularPriceAndPromoPriceFormatter,
            String priceWithWeightFormatter,
            String priceFormatter,
            String displayPricePerUnitFormatter) {
        this.regularPriceAndPromoPriceWithWeightFormatter = regularPriceAndPromoPriceWithWeightFormatter;
        this.regularPriceAndPromoPriceFormatter = regularPriceAndPromoPriceFormatter;
        this.priceWithWeightFormatter = priceWithWeightFormatter;
        this.priceFormatter = priceFormatter;
        this.displayPricePerUnitFormatter = displayPricePerUnitFormatter;
    }

    /**
     * Builds the accessibility text for the price
     *
     * @param price - the regular display price
     * @param promoPrice - the promo price display price
     * @param regularPricePerUnit - the price per unit
     * @param promoPricePerUnit - the promo price per unit
     * @param isSoldByWeight- is the product sold by weight
     * @param isInPromo - is the promo price shown
     * @return The accessibility text for the price
     */
    public String getAccessibilityText(@NonNull String price, @Nullable String promoPrice,
            String regularPricePerUnit, String promoPricePerUnit, boolean isSoldByWeight, boolean isInPromo) {

        String accessString;
        // Promo is checked first, so a promo product never takes the price-may-vary path, even if
        // its regular price is that phrase.
        if (isInPromo) {

            if (isSoldByWeight) {
                // Arguments go in as promo price, regular price, then promo per-unit price; for
                // example "$3" promo and "$4" regular fill the first two slots in that order.
                accessString = String.format(regularPriceAndPromoPriceWithWeightFormatter, promoPrice, price, promoPricePerUnit);
            } else {
                accessString = String.format(regularPriceAndPromoPriceFormatter, promoPrice, price);
            }
        } else if (isPriceMayVary(price)) {
            // The phrase itself is spoken, with no format applied.
            accessString = price;

        } else {

            if (isSoldByWeight) {
                accessString = String.format(priceWithWeightFormatter, price, regularPricePerUnit);
            } else {
                accessString = String.format(priceFormatter, price);
            }
        }
        return accessString;
    }

    @NonNull
    public String getPricePerUnitDisplayText(BigDecimal pricePerUnitBigdecimal) {
        // BigDecimal.toString keeps the scale, so 2.50 yields "2.50"; a null argument throws
        // NullPointerException here.
        String pricePerUnit = pricePerUnitBigdecimal.toString();
        return String.format(displayPricePerUnitFormatter, pricePerUnit);
    }

    public boolean isPriceMayVary(String price) {
        // Null counts as not varying.
        if (price == null) {
            return false;
        }
        return price.trim().equalsIgnoreCase(PRICE_MAY_VARY);
    }

}
