package com.taltelin.mobile.checkout.domain;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Item class containing price, quantity, and miscellaneous other fields for a checkout item
 */
public class Item {
    /**
     * Combined array of prices both special(Promotion) and original price
     */
    @SerializedName("priceInfo")
    @Expose
    private PriceInfo priceInfo;

    /**
     * Quantity count of the item in checkout
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * Boolean determining if checkout allows substitutes for this item
     */
    @Expose
    @SerializedName("allowSubstitutes")
    private Boolean allowSubstitutes;

    /**
     * Unit of measure for the item
     */
    @Expose
    @SerializedName("unitOfMeasure")
    @Nullable
    private String unitOfMeasure;

    /**
     * Special instructions regarding the item
     */
    @Expose
    @SerializedName("specialInstructions")
    @Nullable
    private String specialInstructions;

    /**
     * String description of the item
     */
    @Expose
    @SerializedName("description")
    private String description;

    /**
     * UPC of the item
     */
    @Expose
    @SerializedName("upc")
    private String upc;

    /**
     * Only specialInstructions is normalised; the other arguments are stored as given, including
     * null for the boxed quantity and allowSubstitutes.
     */
    public Item(final PriceInfo priceInfo, final Integer quantity, final Boolean allowSubstitutes, @Nullable final String unitOfMeasure, @Nullable final String specialInstructions, final String description, final String upc) {
        this.priceInfo = priceInfo;
        this.quantity = quantity;
        this.allowSubstitutes = allowSubstitutes;
        this.unitOfMeasure = unitOfMeasure;
        // An empty string is stored as null, so getSpecialInstructions returns either null or
        // non-empty text, never "".
        this.specialInstructions = (specialInstructions == null || specialInstructions.length() == 0) ? null : specialInstructions;
        this.description = description;
        this.upc = upc;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * Boxed and unchecked, so this may return null; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * May return null when no value was supplied; treat it as unknown rather than false.
     */
    public Boolean getAllowSubstitutes() {
        return allowSubstitutes;
    }

    @Nullable
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    @Nullable
    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public String getDescription() {
        return description;
    }

    public String getUpc() {
        return upc;
    }
}
