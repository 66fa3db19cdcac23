package com.taltelin.mobile.mobileserviceselector.client.dto;

/**
 * The application auth tokens of the web service gateway, by the key under which an environment
 * holds each one among its options.
 */
public enum AuthToken {
    REWARDS("Rewards"),
    PRODUCT_CATALOG("ProductCatalog"),
    CUSTOMER_SERVICE("CustomerService");

    private final String key;

    AuthToken(String key) {
        this.key = key;
    }

    /**
     * The key of the token among the environment's options.
     */
    public String key() {
        return key;
    }
}
