/*
 * Represents one coupon or promotional offer on a product: identifiers, validity dates, amounts,
 * quantities and descriptions. It can be filled through the no-argument constructor and setters or
 * through Gson, and it passes between components as a Parcelable. Numeric values are stored as
 * primitives but exposed through boxed Double and Integer getters and setters. Dates cross the
 * Parcel as epoch milliseconds, with -1 standing for null, and the Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class ProductOffer implements Parcelable {

    public static String MEGA_EVENT = "ME";

    public static final Creator<ProductOffer> CREATOR = new Creator<ProductOffer>() {
        public ProductOffer createFromParcel(Parcel in) {
            return new ProductOffer(in);
        }

        public ProductOffer[] newArray(int size) {
            return new ProductOffer[size];
        }
    };

    @Expose
    private String productUpc;
    @Expose
    private String couponNumber;
    @Expose
    private Date effectiveDate;
    @Expose
    private Date expirationDate;
    @Expose
    private String offerType;
    @Expose
    private double couponAmount;
    @Expose
    private String promoDescription;
    @Expose
    private String rewardTypeDescription;
    @Expose
    private double maxSavingsAmount;
    @Expose
    private String offerDescription;
    @Expose
    private int totalPurchaseQty;
    @Expose
    private int couponCountQty;
    @Expose
    private String webDescription;
    @Expose
    private double minPurchaseAmount;

    /**
     * Leaves every field null or zero for callers that fill the offer afterwards through setters.
     */
    public ProductOffer() {
    }

    /**
     * Order must match writeToParcel starting with productUpc.
     */
    protected ProductOffer(Parcel in) {
        productUpc = in.readString();
        couponNumber = in.readString();
        // A long of -1 marks a null date. Any other value, for example 1700000000000, becomes new
        // Date(1700000000000); the same rule applies to the expiration date just below.
        long effectiveTimeMillis = in.readLong();
        effectiveDate = effectiveTimeMillis == -1 ? null : new Date(effectiveTimeMillis);
        long expirationTimeMillis = in.readLong();
        expirationDate = expirationTimeMillis == -1 ? null : new Date(expirationTimeMillis);
        offerType = in.readString();
        couponAmount = in.readDouble();
        promoDescription = in.readString();
        rewardTypeDescription = in.readString();
        maxSavingsAmount = in.readDouble();
        offerDescription = in.readString();
        totalPurchaseQty = in.readInt();
        couponCountQty = in.readInt();
        webDescription = in.readString();
        minPurchaseAmount = in.readDouble();
    }

    public String getProductUpc() {
        return productUpc;
    }

    public void setProductUpc(String productUpc) {
        this.productUpc = productUpc;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * Boxes the primitive field, so the result is never null, and an offer with no amount returns
     * 0.0. The other boxed getters behave the same way.
     */
    public Double getCouponAmount() {
        return couponAmount;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. The same holds for every
     * Double and Integer setter in this class.
     */
    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public String getRewardTypeDescription() {
        return rewardTypeDescription;
    }

    public void setRewardTypeDescription(String rewardTypeDescription) {
        this.rewardTypeDescription = rewardTypeDescription;
    }

    public Double getMaxSavingsAmount() {
        return maxSavingsAmount;
    }

    public void setMaxSavingsAmount(Double maxSavingsAmount) {
        this.maxSavingsAmount = maxSavingsAmount;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public Integer getTotalPurchaseQty() {
        return totalPurchaseQty;
    }

    public void setTotalPurchaseQty(Integer totalPurchaseQty) {
        this.totalPurchaseQty = totalPurchaseQty;
    }

    public Integer getCouponCountQty() {
        return couponCountQty;
    }

    public void setCouponCountQty(Integer couponCountQty) {
        this.couponCountQty = couponCountQty;
    }

    /**
     * Turns an empty string into null: null and "" both return null, while "Buy 2 save 1" comes
     * back unchanged. The raw field itself is left as stored.
     */
    public String getWebDescription() {
        if (webDescription == null || webDescription.isEmpty()) {
            return null;
        }
        return webDescription;
    }

    public void setWebDescription(String webDescription) {
        this.webDescription = webDescription;
    }

    public Double getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public void setMinPurchaseAmount(Double minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. Dates become getTime() milliseconds, or -1
     * when null, and webDescription is written raw, so an empty string survives a round trip and
     * still reads back as null through getWebDescription.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productUpc);
        dest.writeString(couponNumber);
        dest.writeLong(effectiveDate == null ? -1 : effectiveDate.getTime());
        dest.writeLong(expirationDate == null ? -1 : expirationDate.getTime());
        dest.writeString(offerType);
        dest.writeDouble(couponAmount);
        dest.writeString(promoDescription);
        dest.writeString(rewardTypeDescription);
        dest.writeDouble(maxSavingsAmount);
        dest.writeString(offerDescription);
        dest.writeInt(totalPurchaseQty);
        dest.writeInt(couponCountQty);
        dest.writeString(webDescription);
        dest.writeDouble(minPurchaseAmount);
    }
}
