/*
 * Holds an item's regular price and an optional promotion price, mapped by Gson, and prints both
 * in toString.
 */
package com.taltelin.mobile.checkout.domain;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Price information for individual items during checkout
 */
public class PriceInfo {
    /**
     * Promotion price (Special price)
     */
    @SerializedName("promotionPrice")
    @Expose
    @Nullable
    private BigDecimal promotionPrice;

    /**
     * Regular price
     */
    @SerializedName("regularPrice")
    @Expose
    private BigDecimal regularPrice;

    public PriceInfo(@Nullable final BigDecimal promotionPrice, final BigDecimal regularPrice) {
        // A zero promotion price counts as no promotion and is stored as null, so 0.00 is dropped
        // while 1.99 is kept; because the check goes through doubleValue, a zero of any scale
        // matches.
        if (promotionPrice != null && promotionPrice.doubleValue() == 0) {
            this.promotionPrice = null;
        } else {
            this.promotionPrice = promotionPrice;
        }
        this.regularPrice = regularPrice;
    }

    @Override
    public String toString() {
        return "PriceInfo{" +
                "promotional: " + promotionPrice + "," +
                " regular: " + regularPrice +
                '}';
    }
}
