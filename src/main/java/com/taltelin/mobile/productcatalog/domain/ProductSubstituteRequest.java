/*
 * Immutable request body for a product substitute lookup, holding banner, store, division,
 * fulfillment and a list of UPCs. Every field is @Expose, so Gson serializes all five when it
 * requires the annotation.
 */
package com.taltelin.mobile.productcatalog.domain;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * This class is being used as a request object for Product Substitute API
 */
public class ProductSubstituteRequest {

    @Expose
    private final String banner;

    @Expose
    private final String store;

    @Expose
    private final String division;

    @Expose
    private final List<String> upcs;

    @Expose
    private final String fulfillment;

    /**
     * Stores the given upcs list reference as it is, so later changes the caller makes to that
     * list show up in this request.
     */
    public ProductSubstituteRequest(String banner, String store,
            String division, List<String> upcs, String fulfillment) {
        this.banner = banner;
        this.store = store;
        this.division = division;
        this.upcs = upcs;
        this.fulfillment = fulfillment;
    }

    public String getBanner() {
        return banner;
    }

    public String getStore() {
        return store;
    }

    public String getDivision() {
        return division;
    }

    public List<String> getUpcs() {
        return upcs;
    }

    public String getFulfillment() {
        return fulfillment;
    }

}
