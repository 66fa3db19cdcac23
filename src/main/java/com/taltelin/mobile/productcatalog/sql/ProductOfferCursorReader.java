/*
 * Rebuilds a ProductOffer from the current cursor row, reading each column by its poc-prefixed
 * name, so the query behind the cursor must select columns under exactly these names. Dates arrive
 * as epoch milliseconds and money amounts as integer cents, and both are converted here.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.database.Cursor;

import com.taltelin.mobile.productcatalog.domain.ProductOffer;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

import java.util.Date;

/**
 * #CursorReader responsible for translating a row from the product offer table into an object.
 *
 */
public class ProductOfferCursorReader implements CursorReader<ProductOffer> {

    @Override
    public ProductOffer readFromCursor(Cursor cursor) {
        ProductOffer productOffer = new ProductOffer();

        // A stored value of -1 becomes a null date rather than a Date at the epoch; any other
        // value is read as milliseconds since the epoch.
        long effectiveDate = CursorHelper.getLong(cursor, "pocOfferEffectiveDate");
        long expirationDate = CursorHelper.getLong(cursor, "pocOfferExpirationDate");
        productOffer.setProductUpc(CursorHelper.getString(cursor, "pocProductUpc"));
        productOffer.setCouponNumber(CursorHelper.getString(cursor, "pocCouponNumber"));
        productOffer.setEffectiveDate(effectiveDate == -1 ? null : new Date(effectiveDate));
        productOffer.setExpirationDate(expirationDate == -1 ? null : new Date(expirationDate));
        productOffer.setOfferType(CursorHelper.getString(cursor, "pocOfferType"));
        productOffer.setCouponAmount(CursorHelper.getDouble(cursor, "pocCouponAmount"));
        productOffer.setPromoDescription(CursorHelper.getString(cursor, "pocPromoDescription"));
        productOffer.setRewardTypeDescription(CursorHelper.getString(cursor, "pocRewardTypeDescription"));
        // amounts are stored in cents
        productOffer.setMaxSavingsAmount(CursorHelper.getInt(cursor, "pocMaxSavingsAmount") / 100.0);
        productOffer.setOfferDescription(CursorHelper.getString(cursor, "pocOfferDescription"));
        productOffer.setTotalPurchaseQty(CursorHelper.getInt(cursor, "pocTotalPurchaseQty"));
        productOffer.setCouponCountQty(CursorHelper.getInt(cursor, "pocCouponCountQty"));
        productOffer.setWebDescription(CursorHelper.getString(cursor, "pocWebDescription"));
        // Same cents conversion as the maximum savings: a stored 250 becomes 2.5, and dividing by
        // 100.0 keeps the fraction that integer division would drop.
        productOffer.setMinPurchaseAmount(CursorHelper.getInt(cursor, "pocMinPurchaseAmount") / 100.0);

        return productOffer;

    }

}
