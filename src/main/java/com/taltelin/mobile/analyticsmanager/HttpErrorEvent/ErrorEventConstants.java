/*
 * Maps a URL path segment to the app area used in service-error analytics. Each constant pairs an
 * area name, which toString returns, with a path. byPath scans the constants and returns the one
 * whose path matches case-insensitively, falling back to ERROR_DEFAULT. Several areas repeat
 * across constants, so different paths can report the same area.
 */
package com.taltelin.mobile.analyticsmanager.HttpErrorEvent;

import android.support.annotation.NonNull;

public enum ErrorEventConstants {
    BOOTSTRAP("bootstrap", "mobile"),
    CART("cart", "mobilecart"),
    CHECKOUT("checkout", "mobilecheckout"),
    COMMUNICATIONS("comm center", "mobilecommunications"),
    COMMUNITY_REWARDS("community rewards", "mobilecommunityrewards"),
    COUPONS("coupon", "mobilecoupons"),
    FULFILLMENT("fulfillment", "mobilefulfillment"),
    GIFT_CARDS("gift cards", "giftcards"),
    ORDER_HISTORY("order history", "mobileorderhistory"),
    PRODUCT_CATALOG("product", "mobileproduct"),
    PROFILE("account", "mobileprofile"),
    REWARDS("rewards", "mobilerewards"),
    PHARMACY("pharmacy and wellness", "mobilepharmacy"),
    SHOPPING_LIST("list", "mobileshoppinglist"),
    /**
     * Both "mobileshoppinglist" and "shoppinglist" report the area "list".
     */
    SHOPPING_LIST_OLD("list", "shoppinglist"),
    STORE_LOCATOR("store locator", "mobilestorelocator"),
    USAGE_ANALYTICS("echo usage analytics", "mobileusageanalytics"),
    WEEKLY_ADS("weekly ad", "mobileweeklyad"),
    WELLNESS("wellness", "mobilewellness"),
    CLICKSTREAM("echo usage analytics", "clickstream"),
    ERROR_DEFAULT("service error", "service error"),
    RECIPES("recipes", "mobilerecipes"),
    INSTACART("instacart service error", "mobileinstacart"),
    SUBSTITUTIONS("substitutions", "mobilesubstitutions"),
    OAUTH("oauth", "connect"),
    NO_SERVICE("no relevant value", "noservice");

    private final String errorArea;

    private final String path;


    ErrorEventConstants(String thisErrorArea, String path) {
        errorArea = thisErrorArea;
        this.path = path;
    }

    /**
     * This returns the area, not the constant name, so COMMUNICATIONS prints as "comm center";
     * name() still gives "COMMUNICATIONS".
     */
    @Override
    public final String toString() {
        return errorArea;
    }

    public final String getPath() {
        return path;
    }

    /**
     * Finds a ErrorEventConstant for the given possible path, ignoring case.
     *
     * @param thisPath The path you are trying to look up.
     * @return Corresponding enum OR ERROR_DEFAULT if not found.
     */
    public static ErrorEventConstants byPath(@NonNull String thisPath) {

        // Every path is distinct, so at most one constant matches; for example, "MobileCart"
        // returns CART.
        for (ErrorEventConstants errorAreasenumItem : values()) {
            // A null argument never matches, because equalsIgnoreCase(null) is false, and so it
            // falls through to ERROR_DEFAULT.
            if (errorAreasenumItem.path.equalsIgnoreCase(thisPath)) {
                return errorAreasenumItem;
            }
        }

        // An unknown segment such as "foo" reports the area "service error".
        return ErrorEventConstants.ERROR_DEFAULT;
    }
}
