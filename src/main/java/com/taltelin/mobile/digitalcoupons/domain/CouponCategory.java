package com.taltelin.mobile.digitalcoupons.domain;

import android.content.ContentValues;
import android.net.Uri;

import com.taltelin.mobile.digitalcoupons.sql.CouponCategorySQLSchema;

/**
 * A category a coupon is listed under: one row of the coupon category table per coupon and
 * category.
 */
public class CouponCategory {

    public static final Uri CONTENT_URI_COUPON_CATEGORIES = CouponContentUri.CONTENT_URI_CATEGORY;

    private final String couponId;

    private final String name;

    public CouponCategory(String couponId, String name) {
        this.couponId = couponId;
        this.name = name;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(CouponCategorySQLSchema.COLUMN_COUPON_ID, couponId);
        values.put(CouponCategorySQLSchema.COLUMN_CATEGORY_NAME, name);
        values.put(CouponCategorySQLSchema.COLUMN_CATEGORY_TYPE, Coupon.CATEGORY_TYPES.CATEGORIES.getValue());
        return values;
    }
}
