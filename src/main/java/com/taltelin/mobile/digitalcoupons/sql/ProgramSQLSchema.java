package com.taltelin.mobile.digitalcoupons.sql;

import android.net.Uri;

import com.taltelin.mobile.digitalcoupons.provider.CouponTableUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The program table of the coupon cache, under the coupon content root.
 */
public class ProgramSQLSchema extends SQLSchema {

    public static final String TABLE = "program";

    public static final String CONTENT_ROOT_PROGRAM = CouponSQLSchema.CONTENT_ROOT_COUPON_DATABASE + "/program";
    public static final String COLUMN_NAME = "programName";
    public static final String COLUMN_DISPLAY_NAME = "programDisplayName";
    public static final String COLUMN_DESCRIPTION = "programDescription";
    public static final String COLUMN_COLOR = "programColor";
    public static final String COLUMN_EXPIRATION_DATE = "programExpirationDate";

    public static Uri getContentUriPrograms() {
        return ApplicationContentProvider.buildUri(CONTENT_ROOT_PROGRAM);
    }

    @Override
    public String getCreateSQL() {
        return "CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + COLUMN_NAME + " TEXT" + ", " + COLUMN_DISPLAY_NAME + " TEXT" + ", " + COLUMN_DESCRIPTION + " TEXT" + ", " + COLUMN_COLOR + " TEXT" + ", " + COLUMN_EXPIRATION_DATE + " INTEGER" + ")";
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
        addDelegate(CONTENT_ROOT_PROGRAM, new CouponTableUriDelegate(TABLE, false));
    }
}
