package com.taltelin.mobile.digitalcoupons.domain;

import android.net.Uri;

import com.taltelin.mobile.digitalcoupons.sql.CouponCategorySQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema;
import com.taltelin.mobile.provider.ApplicationContentProvider;

/**
 * The content URIs of the coupon tables. Observers of {@link #CONTENT_URI_COUPON_DATABASE} hear of
 * every change to them.
 */
public final class CouponContentUri {

    public static final Uri CONTENT_URI_COUPON_DATABASE =
            ApplicationContentProvider.buildUri(CouponSQLSchema.CONTENT_ROOT_COUPON_DATABASE);

    /** Every coupon row. */
    public static final Uri CONTENT_URI_COUPONS =
            ApplicationContentProvider.buildUri(CouponSQLSchema.CONTENT_ROOT_COUPONS);

    /** One coupon row: append its row id. */
    public static final Uri CONTENT_URI_SPECIFIC_COUPON =
            ApplicationContentProvider.buildUri(CouponSQLSchema.CONTENT_ROOT_SPECIFIC_COUPON);

    /** The coupons that are in any category, once each. */
    public static final Uri CONTENT_URI_MULTIPLE_CATEGORY =
            ApplicationContentProvider.buildUri(CouponSQLSchema.CONTENT_ROOT_MULTIPLE_CATEGORY);

    /** One row, one column: the summed value of the coupons on the card. */
    public static final Uri CONTENT_URI_COUPONS_TOTAL_VALUE =
            ApplicationContentProvider.buildUri(CouponSQLSchema.CONTENT_ROOT_TOTAL_VALUE);

    /** The coupons' category rows. */
    public static final Uri CONTENT_URI_CATEGORY =
            ApplicationContentProvider.buildUri(CouponCategorySQLSchema.CONTENT_ROOT_CATEGORY);

    private CouponContentUri() {
    }
}
