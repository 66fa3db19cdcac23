package com.taltelin.mobile.digitalcoupons.provider;

import android.content.ContentResolver;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.util.app.Optional;

/**
 * Reads one coupon of the coupon cache by its id.
 */
public class CouponRetriever {

    /**
     * The cached coupon with the id {@code couponId}, or empty when the cache does not hold it.
     */
    public Optional<Coupon> fetchCoupon(TaltelinContext taltelinContext, ContentResolver contentResolver,
            String couponId) {
        if (couponId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(CursorHelper.readFromCursorAndCloseCursor(
                contentResolver.query(CouponContentUri.CONTENT_URI_COUPONS, null,
                        CouponSQLSchema.COLUMN_COUPON_ID + " = ?", new String[]{couponId}, null),
                Coupon.READER));
    }
}
