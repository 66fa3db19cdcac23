/*
 * Carries the banner, division, store, coupon id and inclusion list for a coupon UPC request, all
 * fixed at construction.
 */
package com.taltelin.mobile.digitalcoupons.domain;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CouponUPCRequest {
    @Expose
    private final String banner;
    @Expose
    private final String division;
    @Expose
    private final String store;
    @Expose
    private final String couponId;
    @Expose
    private final List<String> inclusions;

    public CouponUPCRequest(String banner, String division, String store, String couponId, List<String> inclusions) {
        this.banner = banner;
        this.division = division;
        this.store = store;
        this.couponId = couponId;
        // The list reference is stored as passed, not copied.
        this.inclusions = inclusions;
    }

    public String getBanner() {
        return banner;
    }

    public String getDivision() {
        return division;
    }

    public String getStore() {
        return store;
    }

    public String getCouponId() {
        return couponId;
    }
}
