/*
 * Records a view of one nutritional option on product details, reusing the parent event but
 * reporting nutrition options as component name and page state and tagging the option's position.
 */
package com.taltelin.mobile.analytics.events.product;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * Event sent when a single option for nutritional label arrived in Product Details page
 */

public class NutritionalOptionsAnalyticsEvent extends ExtraDetailsAnalyticEvent {

    private final String NUTRITION_OPTIONS = "nutrition options";
    public static final String INFO_VIEWED = "nutrition";
    private int itemIndex;
    public NutritionalOptionsAnalyticsEvent(@NonNull TaltelinContext taltelinContext,
                                            @NonNull Product product, String basketID, int itemIndex) {
        super(taltelinContext, product, INFO_VIEWED, basketID);
        this.itemIndex = itemIndex;
        // Adds the index one-based, so index 0 is sent as 1; the parent's usage event gets the
        // same value.
        addPropAndEvar59(getComponentName(), super.getUsageContext(), Integer.toString(itemIndex + 1));
    }

    @Override
    public String getFormattedString() {
        // For index 2 this yields nutrition options_view info_3.
        return String.format("%s_%s", super.getFormattedString(), itemIndex+ 1);
    }

    @Override
    public String getComponentName() {
        return NUTRITION_OPTIONS;
    }

    @Override
    public String getState() {
        return NUTRITION_OPTIONS;
    }
}
