package com.taltelin.mobile.digitalcoupons.sql;

import android.net.Uri;

import com.taltelin.mobile.digitalcoupons.provider.CouponTableUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The couponProgram table of the coupon cache, under the coupon content root.
 */
public class CouponProgramSQLSchema extends SQLSchema {

    public static final String TABLE = "couponProgram";

    public static final String CONTENT_ROOT_COUPONPROGRAM = CouponSQLSchema.CONTENT_ROOT_COUPON_DATABASE + "/couponProgram";
    public static final String COLUMN_COUPON_ID = "cpCouponId";
    public static final String COLUMN_PROGRAM_NAME = "cpProgramName";

    public static Uri getContentUriCouponPrograms() {
        return ApplicationContentProvider.buildUri(CONTENT_ROOT_COUPONPROGRAM);
    }

    @Override
    public String getCreateSQL() {
        return "CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + COLUMN_COUPON_ID + " TEXT" + ", " + COLUMN_PROGRAM_NAME + " TEXT" + ")";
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
        addDelegate(CONTENT_ROOT_COUPONPROGRAM, new CouponTableUriDelegate(TABLE, false));
    }
}
