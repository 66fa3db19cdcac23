/*
 * Builds one product of type T from the current cursor row: readFromCursor asks getProduct for an
 * instance, sets core columns without checking that they exist, then calls helpers for images,
 * location, store-dependent prices, fulfillment and offers. Most helpers check getColumnIndex
 * before reading, so one reader serves queries with different column sets, and absent optional
 * columns leave a default or the product's existing value. Category, image, location and offer
 * each get exactly one element, while fulfillment may hold zero or more.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.database.Cursor;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.domain.ProductOffer;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementations map the content from a {@link Cursor cursor} to a {@link Product product}. Optional
 * columns are only read when the cursor exposes them.
 *
 * @param <T> The product type being parsed.
 */
public abstract class AbstractProductCursorReader<T extends Product> implements CursorReader<T> {

    /**
     * Called once per readFromCursor; the instance is filled in place and returned, so reusing one
     * instance would carry optional fields over from an earlier row whose columns are absent now.
     */
    public abstract T getProduct();

    @Override
    public T readFromCursor(Cursor cursor) {

        T product = getProduct();
        // UPC is set first because setImages and setLocation copy product.getUpc() into the
        // objects they build.
        product.setUpc(CursorHelper.getString(cursor, "productUpc"));
        product.setTitle(CursorHelper.getString(cursor, "title"));
        product.setSellOnClickList(CursorHelper.getBoolean(cursor, "sellOnClickList"));
        product.setCountryOfOrigin(CursorHelper.getString(cursor, "countryOfOrigin"));
        product.setDisplaySize(CursorHelper.getString(cursor, "sizeDisplay"));
        product.setUnitSize(CursorHelper.getString(cursor, "sizeUnit"));
        // Exactly one category is built from categoryId and categoryName; wrapping the
        // singletonList in an ArrayList gives the product a mutable list.
        product.setCategoryList(new ArrayList<>(Collections.singletonList(new Product.Category(CursorHelper.getInt(cursor,
                "categoryId"), CursorHelper.getString(cursor, "categoryName")))));
        product.setSoldBy(Product.PricingMethod.fromString(CursorHelper.getString(cursor, "soldBy")));
        product.setOrderBy(Product.PricingMethod.fromString(CursorHelper.getString(cursor, "orderBy")));
        product.setBelowMinimumAdvertisedPrice(CursorHelper.getBoolean(cursor,
                "belowMinAdvPrice"));
        product.setAgeRestricted(CursorHelper.getBoolean(cursor, "ageRestricted"));
        product.setAlcoholFlag(CursorHelper.getBoolean(cursor, "alcoholFlag"));

        // Helpers run after the core fields so the UPC is available; their relative order does not
        // matter, since each sets distinct properties.
        setImages(cursor, product);
        setLocation(cursor, product);
        setStoreDependentValues(cursor, product);
        setFulfillment(cursor, product);
        setOffers(cursor, product);

        return product;
    }

    /**
     * Builds a list of fulfillment options available for the product
     * @param cursor The database cursor
     * @param product The Product
     */
    private void setFulfillment(Cursor cursor, Product product) {

        // Defaults to an empty list, so a missing column, a null value or an empty string gives no
        // fulfillment options rather than null.
        List<String> fulfillmentList = new ArrayList<>();

        // getColumnIndex returns -1 when the query did not project the column.
        if (cursor.getColumnIndex("fulfillmentJoin") != -1) {
           String fulfillmentJoinString =
                   CursorHelper.getString(cursor, "fulfillmentJoin");
            if (!StringUtils.isEmpty(fulfillmentJoinString)) {
                // Comma-separated values are split without trimming, so "a,b" gives ["a","b"]
                // while "a, b" gives ["a"," b"]; Arrays.asList returns a fixed-size list, unlike
                // the empty default.
                fulfillmentList = Arrays.asList(fulfillmentJoinString.split(","));
            }

        }

        product.setFulfillmentOptions(fulfillmentList);

    }

    private void setImages(Cursor cursor, Product product) {
        // These columns are read without a column check; null paths become empty strings, and the
        // single image carries the product's UPC.
        String imagePath = CursorHelper.getString(cursor, "imageUrl");
        String thumbnailPath = CursorHelper.getString(cursor, "thumbnailUrl");
        product.setImageList(new ArrayList<>(Collections.singletonList(
                new ProductImage(imagePath != null ? imagePath : StringUtils.EMPTY,
                        thumbnailPath != null ? thumbnailPath : StringUtils.EMPTY, product.getUpc(), 0))));
    }

    private void setLocation(Cursor cursor, Product product) {

        // Empty strings stand in for aisle columns the query does not include; a present column
        // replaces the default with whatever CursorHelper returns.
        String aisleNumber = StringUtils.EMPTY;
        String aisleDesc = StringUtils.EMPTY;
        String side = StringUtils.EMPTY;

        if (cursor.getColumnIndex("aisleNumber") != -1) {
            aisleNumber = CursorHelper.getString(cursor, "aisleNumber");
        }
        if (cursor.getColumnIndex("aisleDesc") != -1) {
            aisleDesc = CursorHelper.getString(cursor, "aisleDesc");
        }
        if (cursor.getColumnIndex("aisleSide") != -1) {
            side = CursorHelper.getString(cursor, "aisleSide");
        }

        // A location is always attached, even when all three aisle values stay empty.
        ProductLocation productLocation =
                new ProductLocation(aisleNumber,
                        aisleDesc,
                        side,
                        product.getUpc());
        product.setLocationList(new ArrayList<>(Collections.singletonList(productLocation)));
    }

    /**
     * Price text and numeric price values come from separate columns and are set independently;
     * each property is written only when its column is present, otherwise the product keeps the
     * value it had from getProduct.
     */
    private void setStoreDependentValues(Cursor cursor, Product product) {

        if (cursor.getColumnIndex("regularPrice") != -1) {
            product.setRegularPriceString(CursorHelper.getString(cursor, "regularPrice"));
        }
        if (cursor.getColumnIndex("promoPrice") != -1) {
            product.setPromoPriceString(CursorHelper.getString(cursor, "promoPrice"));
        }

        if (cursor.getColumnIndex("expirationDate") != -1) {
            product.setPromoExpirationDate(CursorHelper.getNullableDate(cursor, "expirationDate"));
        }

        // Unit prices and the numeric price values below are read as ints, alongside the string
        // forms read above.
        if (cursor.getColumnIndex("regularUnitPrice") != -1) {
            product.setRegularUnitPrice(CursorHelper.getInt(cursor, "regularUnitPrice"));
        }

        if (cursor.getColumnIndex("promoUnitPrice") != -1) {
            product.setPromoUnitPrice(CursorHelper.getInt(cursor, "promoUnitPrice"));
        }

        if (cursor.getColumnIndex("promoPriceValue") != -1) {
            product.setPromoPrice(CursorHelper.getInt(cursor, "promoPriceValue"));
        }
        if (cursor.getColumnIndex("regularPriceValue") != -1) {
            product.setRegularPrice(CursorHelper.getInt(cursor, "regularPriceValue"));
        }
        if (cursor.getColumnIndex("isAvailableOnClickList") != -1) {
            product.setAvailableOnClickList(CursorHelper.getBoolean(cursor, "isAvailableOnClickList"));
        }

        if (cursor.getColumnIndex("authorized") != -1) {
            product.setAuthorized(CursorHelper.getBoolean(cursor, "authorized"));
        }
    }

    private void setOffers(Cursor cursor, Product product) {

        // One ProductOffer is always created and attached, even if no poc column exists, in which
        // case it keeps ProductOffer's defaults.
        ProductOffer productOffer = new ProductOffer();

        if (cursor.getColumnIndex("pocCouponNumber") != -1) {
            productOffer.setCouponNumber(CursorHelper.getString(cursor, "pocCouponNumber"));
        }

        if (cursor.getColumnIndex("pocOfferEffectiveDate") != -1) {
            productOffer
                    .setEffectiveDate(CursorHelper.getNullableDate(cursor, "pocOfferEffectiveDate"));
        }

        if (cursor.getColumnIndex("pocOfferExpirationDate") != -1) {
            productOffer
                    .setExpirationDate(CursorHelper.getNullableDate(cursor, "pocOfferExpirationDate"));
        }

        if (cursor.getColumnIndex("pocOfferType") != -1) {
            productOffer.setOfferType(CursorHelper.getString(cursor, "pocOfferType"));
        }

        // Monetary amounts are read as doubles here and below, while the purchase and coupon
        // quantities are read as ints.
        if (cursor.getColumnIndex("pocCouponAmount") != -1) {
            productOffer.setCouponAmount(CursorHelper.getDouble(cursor, "pocCouponAmount"));
        }

        if (cursor.getColumnIndex("pocPromoDescription") != -1) {
            productOffer.setPromoDescription(CursorHelper.getString(cursor, "pocPromoDescription"));
        }

        if (cursor.getColumnIndex("pocRewardTypeDescription") != -1) {
            productOffer.setRewardTypeDescription(CursorHelper.getString(cursor,
                    "pocRewardTypeDescription"));
        }

        if (cursor.getColumnIndex("pocMaxSavingsAmount") != -1) {
            productOffer.setMaxSavingsAmount(CursorHelper.getDouble(cursor,
                    "pocMaxSavingsAmount"));
        }

        if (cursor.getColumnIndex("pocOfferDescription") != -1) {
            productOffer.setOfferDescription(CursorHelper.getString(cursor,
                    "pocOfferDescription"));
        }

        if (cursor.getColumnIndex("pocTotalPurchaseQty") != -1) {
            productOffer.setTotalPurchaseQty(CursorHelper.getInt(cursor,
                    "pocTotalPurchaseQty"));
        }

        if (cursor.getColumnIndex("pocCouponCountQty") != -1) {
            productOffer.setCouponCountQty(CursorHelper.getInt(cursor,
                    "pocCouponCountQty"));
        }

        if (cursor.getColumnIndex("pocWebDescription") != -1) {
            productOffer.setWebDescription(CursorHelper.getString(cursor,
                    "pocWebDescription"));
        }

        if (cursor.getColumnIndex("pocMinPurchaseAmount") != -1) {
            productOffer.setMinPurchaseAmount(CursorHelper.getDouble(cursor,
                    "pocMinPurchaseAmount"));
        }

        // The offer list always holds exactly this one offer; the ArrayList wrapper keeps it
        // mutable.
        product.setOffers(new ArrayList<>(Collections.singletonList(productOffer)));

    }

}
