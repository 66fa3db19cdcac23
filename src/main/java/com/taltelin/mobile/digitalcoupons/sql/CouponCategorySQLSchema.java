package com.taltelin.mobile.digitalcoupons.sql;


import com.taltelin.mobile.digitalcoupons.provider.CouponTableUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The couponCategory table of the coupon cache, under the coupon content root.
 */
public class CouponCategorySQLSchema extends SQLSchema {

    public static final String TABLE = "couponCategory";

    public static final String CONTENT_ROOT_CATEGORY = CouponSQLSchema.CONTENT_ROOT_COUPON_DATABASE + "/category";
    public static final String COLUMN_COUPON_ID = "categoryCouponId";
    public static final String COLUMN_CATEGORY_NAME = "categoryName";
    public static final String COLUMN_CATEGORY_TYPE = "categoryType";

    @Override
    public String getCreateSQL() {
        return "CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + COLUMN_COUPON_ID + " TEXT" + ", " + COLUMN_CATEGORY_NAME + " TEXT" + ", " + COLUMN_CATEGORY_TYPE + " INTEGER" + ")";
    }

    @Override
    public String getDropSQL() {
        return "DROP TABLE IF EXISTS " + TABLE;
    }

    @Override
    protected int getLastUpdate() {
        return 1;
    }

    @Override
    protected void registerDelegates() {
        addDelegate(CONTENT_ROOT_CATEGORY, new CouponTableUriDelegate(TABLE, false));
    }
}
