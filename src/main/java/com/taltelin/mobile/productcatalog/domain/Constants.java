package com.taltelin.mobile.productcatalog.domain;

/**
 * Constants used in the productCatalog components. 
 *
 */
public class Constants {

    /** String that appears when the aisle is missing. */
    public static final String DEFAULT_AISLE = "Aisle may vary";

    /** String that appears when the price is missing. */
    public static final String DEFAULT_PRICE = "Price may vary.";

    /** Category if the item's category cannot be found. */
    public static final String DEFAULT_CATEGORY_NAME = "Other";

    /** Category ID to be used if the item's category cannot be found. */
    public static final String DEFAULT_CATEGORY_ID = "0";
}
