package com.taltelin.mobile.productcatalog.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Allows you to whitelist the information you need out of the product
 * api
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProductDiscoveryInclusion {

    /**
     * Each value is the literal token sent to the product service to request that section.
     * Changing a string changes what the server returns.
     */
    String INFO = "info";
    String LOCATIONS = "locations";
    String PRICE = "price";
    String NUTRITIONAL_DETAIL = "nutritionDetails";
    String ADDITIONAL_DETAIL = "additionalDetails";
    String COUPONS = "coupons";
    String OFFERS = "offers";
    String MOST_RELEVANT_COUPON = "mostRelevantCoupon";
}
