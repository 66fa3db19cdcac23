package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.taltelin.mobile.productcatalog.domain.ProductOffer;
import com.taltelin.mobile.productcatalog.provider.ProductOfferUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The product offer schema.
 */
public class ProductOfferSQLSchema extends SQLSchema {

    /**
     * Column name for product upc.
     *
     * Type TEXT
     */
    public static final String COLUMN_PRODUCT_UPC = "pocProductUpc";

    /**
     * Column name for the division of this cached offer.
     *
     * Type TEXT
     */
    public static final String COLUMN_DIVISION = "pocDivision";

    /**
     * Column name for the store (fulfillment site) for this cached offer.
     *
     * Type TEXT
     */
    public static final String COLUMN_STORE = "pocStore";

    /**
     * Column name for the offer's coupon number.
     *
     * Type TEXT
     */
    public static final String COLUMN_COUPON_NUMBER = "pocCouponNumber";

    /**
     * Column name for the offer's effective date.
     *
     * Type UNIX_TIME
     */
    public static final String COLUMN_EFFECTIVE_DATE = "pocOfferEffectiveDate";

    /**
     * Column name for the offer's expiration date.
     *
     * Type UNIX_TIME
     */
    public static final String COLUMN_EXPIRATION_DATE = "pocOfferExpirationDate";

    /**
     * Column name for the offer's type.
     *
     * Type TEXT
     */
    public static final String COLUMN_OFFER_TYPE = "pocOfferType";

    /**
     * Column name for the offer's coupon amount.
     *
     * Type INT
     */
    public static final String COLUMN_COUPON_AMOUNT = "pocCouponAmount";

    /**
     * Column name for the offer's promo description.
     *
     * Type TEXT
     */
    public static final String COLUMN_PROMO_DESCRIPTION = "pocPromoDescription";

    /**
     * Column name for the offer's reward type description.
     *
     * Type TEXT
     */
    public static final String COLUMN_REWARD_TYPE_DESCRIPTION = "pocRewardTypeDescription";

    /**
     * Column name for the offer's max savings amount.
     *
     * Type INT
     */
    public static final String COLUMN_MAX_SAVINGS_AMOUNT = "pocMaxSavingsAmount";

    /**
     * Column name for the offer's description.
     *
     * Type TEXT
     */
    public static final String COLUMN_OFFER_DESCRIPTION = "pocOfferDescription";

    /**
     * Column name for the offer's total purchase quantity.
     *
     * Type INT
     */
    public static final String COLUMN_TOTAL_PURCHASE_QTY = "pocTotalPurchaseQty";

    /**
     * Column name for the offer's coupon count quantity.
     *
     * Type INT
     */
    public static final String COLUMN_COUPON_COUNT_QTY = "pocCouponCountQty";

    /**
     * Column name for the offer's web description.
     *
     * Type TEXT
     */
    public static final String COLUMN_WEB_DESCRIPTION = "pocWebDescription";

    /**
     * Column name for the offer's minimum purchase amount.
     *
     * Type INT
     */
    public static final String COLUMN_MIN_PURCHASE_AMOUNT = "pocMinPurchaseAmount";

    /**
     * Column name for the date that the corresponding {@link ProductOffer} was cached
     *
     * Type UNIX_TIME
     */
    public static final String COLUMN_CACHE_TIMESTAMP = "pocCacheTimestamp";

    /**
     * Table that caches offers per UPC, division and store; each row keeps the time it was cached
     * in COLUMN_CACHE_TIMESTAMP.
     */
    public static final String TABLE = "pocProductOfferCache";

    public static final String CONTENT_ROOT_PRODUCT_OFFER = "productOffer";

    /**
     * Content path built from the offer root and an empty suffix; the URI delegate is registered
     * under the same root, so the two must stay in step.
     */
    public static final String CONTENT_PATH_PRODUCT_OFFER = ApplicationContentProvider.buildPath(
            ProductOfferSQLSchema.CONTENT_ROOT_PRODUCT_OFFER, "");

    /**
     * UPC and offer type are declared not null, so an insert fails if either is absent. Division,
     * store and coupon number may be null here, unlike the price table.
     */
    private static final String CREATE_PRODUCT_OFFER_TABLE = "CREATE TABLE " + TABLE + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_PRODUCT_UPC
            + " text not null, " + COLUMN_DIVISION + " text, " + COLUMN_STORE + " text, "
            + COLUMN_COUPON_NUMBER + " text, " + COLUMN_EFFECTIVE_DATE + " integer, "
            + COLUMN_EXPIRATION_DATE + " integer, " + COLUMN_OFFER_TYPE + " text not null, "
            + COLUMN_COUPON_AMOUNT + " integer, " + COLUMN_PROMO_DESCRIPTION + " text, "
            + COLUMN_REWARD_TYPE_DESCRIPTION + " text, " + COLUMN_MAX_SAVINGS_AMOUNT + " integer, "
            + COLUMN_OFFER_DESCRIPTION + " text, " + COLUMN_TOTAL_PURCHASE_QTY + " integer, "
            + COLUMN_COUPON_COUNT_QTY + " integer, " + COLUMN_WEB_DESCRIPTION + " text, "
            + COLUMN_MIN_PURCHASE_AMOUNT + " integer, " + COLUMN_CACHE_TIMESTAMP + " long" + ");";

    /**
     * IF EXISTS lets the drop run on a database where the table was never created.
     */
    private static final String DROP_PRODUCT_OFFER_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    /**
     * Base URI for offer rows, derived from CONTENT_PATH_PRODUCT_OFFER.
     */
    public static Uri buildUriForProductOffer() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_OFFER);
    }

    @Override
    protected void registerDelegates() {
        // Ties the "productOffer" root to its delegate, so URIs built by buildUriForProductOffer
        // reach it.
        this.addDelegate(CONTENT_ROOT_PRODUCT_OFFER, new ProductOfferUriDelegate());
    }

    /**
     * Converts a division, a store, a upc, and a {@link ProductOffer} to a ContentValues.
     */
    public static ContentValues convertToContentValues(String division, String store, String upc,
                                                       ProductOffer productOffer) {
        // A missing date is stored as -1 instead of SQL NULL, so readers must treat -1 as "no
        // date" and not as a moment just before the epoch.
        long effectiveDate = productOffer.getEffectiveDate() != null ? productOffer
                .getEffectiveDate().getTime() : -1L;
        long expirationDate = productOffer.getExpirationDate() != null ? productOffer
                .getExpirationDate().getTime() : -1L;

        // productOffer must not be null, because its getters are called with no check. A null upc
        // or offer type passes this step and only fails at insert, against the not null columns.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PRODUCT_UPC, upc);
        values.put(COLUMN_DIVISION, division);
        values.put(COLUMN_STORE, store);
        values.put(COLUMN_COUPON_NUMBER, productOffer.getCouponNumber());
        values.put(COLUMN_EFFECTIVE_DATE, effectiveDate);
        values.put(COLUMN_EXPIRATION_DATE, expirationDate);
        values.put(COLUMN_OFFER_TYPE, productOffer.getOfferType());
        values.put(COLUMN_COUPON_AMOUNT, productOffer.getCouponAmount());
        values.put(COLUMN_PROMO_DESCRIPTION, productOffer.getPromoDescription());
        values.put(COLUMN_REWARD_TYPE_DESCRIPTION, productOffer.getRewardTypeDescription());
        values.put(COLUMN_MAX_SAVINGS_AMOUNT, productOffer.getMaxSavingsAmount());
        values.put(COLUMN_OFFER_DESCRIPTION, productOffer.getOfferDescription());
        values.put(COLUMN_TOTAL_PURCHASE_QTY, productOffer.getTotalPurchaseQty());
        values.put(COLUMN_COUPON_COUNT_QTY, productOffer.getCouponCountQty());
        values.put(COLUMN_WEB_DESCRIPTION, productOffer.getWebDescription());
        values.put(COLUMN_MIN_PURCHASE_AMOUNT, productOffer.getMinPurchaseAmount());
        // The timestamp is taken when the values are built, not when the row is written, so a
        // delayed insert records an earlier time.
        values.put(COLUMN_CACHE_TIMESTAMP, System.currentTimeMillis());

        return values;
    }

    @Override
    public String getDropSQL() {
        return DROP_PRODUCT_OFFER_TABLE;
    }

    @Override
    public String getCreateSQL() {
        return CREATE_PRODUCT_OFFER_TABLE;
    }

    /**
     * Revision stamp in yyyyMMddNN form (2018032901 is the first revision on that date). It must
     * be raised when the table layout changes.
     */
    @Override
    protected int getLastUpdate() {
        return 2018032901;
    }
}
