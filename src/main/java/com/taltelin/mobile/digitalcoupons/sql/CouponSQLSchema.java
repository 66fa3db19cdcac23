package com.taltelin.mobile.digitalcoupons.sql;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.provider.CouponTableUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The coupon table: the coupons last fetched from the coupon web service, with their state on
 * this device. Every coupon content path lies under {@link #CONTENT_ROOT_COUPON_DATABASE}, so its
 * observers hear of every change.
 */
public class CouponSQLSchema extends SQLSchema {

    public static final String TABLE = "coupon";

    public static final String CONTENT_ROOT_COUPON_DATABASE = "coupon";
    public static final String CONTENT_ROOT_COUPONS = CONTENT_ROOT_COUPON_DATABASE + "/coupons";
    public static final String CONTENT_ROOT_SPECIFIC_COUPON = CONTENT_ROOT_COUPON_DATABASE + "/specific";
    public static final String CONTENT_ROOT_MULTIPLE_CATEGORY = CONTENT_ROOT_COUPON_DATABASE + "/multipleCategory";
    public static final String CONTENT_ROOT_TOTAL_VALUE = CONTENT_ROOT_COUPON_DATABASE + "/totalValue";

    public static final String COLUMN_COUPON_ID = "couponId";
    public static final String COLUMN_TALTELIN_ID = "couponTaltelinId";
    public static final String COLUMN_TITLE = "couponTitle";
    public static final String COLUMN_DESCRIPTION = "couponDesc";
    public static final String COLUMN_LONG_DESCRIPTION = "couponLongDesc";
    public static final String COLUMN_BRAND = "couponBrand";
    public static final String COLUMN_CATEGORY = "couponCategory";
    public static final String COLUMN_CATEGORIES = "couponCategories";
    public static final String COLUMN_IMAGE = "couponImage";
    public static final String COLUMN_EXPIRATION_DATE = "couponExpirationDate";
    public static final String COLUMN_VALUE = "couponValue";
    public static final String COLUMN_REQUIREMENT_QUANTITY = "couponRequirementQuantity";
    public static final String COLUMN_REDEMPTIONS_ALLOWED = "couponRedemptionsAllowed";
    public static final String COLUMN_TYPE = "couponType";
    public static final String COLUMN_RELEVANCE_RANK = "couponRelevanceRank";
    public static final String COLUMN_ADDED_TO_CARD = "addedToCard";
    public static final String COLUMN_CAN_BE_ADDED = "couponCanBeAdded";
    public static final String COLUMN_CAN_BE_REMOVED = "couponCanBeRemoved";
    public static final String COLUMN_SPECIAL_OFFER = "couponSpecialOffer";
    public static final String COLUMN_PROCESSING = "couponProcessing";
    public static final String COLUMN_TABLE_LOADING = "couponTableLoading";

    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_COUPON_ID + " TEXT NOT NULL UNIQUE, "
            + COLUMN_TALTELIN_ID + " TEXT, "
            + COLUMN_TITLE + " TEXT, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_LONG_DESCRIPTION + " TEXT, "
            + COLUMN_BRAND + " TEXT, "
            + COLUMN_CATEGORY + " TEXT, "
            + COLUMN_CATEGORIES + " TEXT, "
            + COLUMN_IMAGE + " TEXT, "
            + COLUMN_EXPIRATION_DATE + " INTEGER, "
            + COLUMN_VALUE + " REAL, "
            + COLUMN_REQUIREMENT_QUANTITY + " INTEGER, "
            + COLUMN_REDEMPTIONS_ALLOWED + " TEXT, "
            + COLUMN_TYPE + " TEXT, "
            + COLUMN_RELEVANCE_RANK + " INTEGER DEFAULT 0, "
            + COLUMN_ADDED_TO_CARD + " INTEGER DEFAULT 0, "
            + COLUMN_CAN_BE_ADDED + " INTEGER DEFAULT 1, "
            + COLUMN_CAN_BE_REMOVED + " INTEGER DEFAULT 1, "
            + COLUMN_SPECIAL_OFFER + " INTEGER DEFAULT 0, "
            + COLUMN_PROCESSING + " INTEGER DEFAULT 0, "
            + COLUMN_TABLE_LOADING + " INTEGER DEFAULT 0)";

    @Override
    public String getCreateSQL() {
        return CREATE_TABLE;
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
        addDelegate(CONTENT_ROOT_COUPONS, new CouponTableUriDelegate(TABLE, false));
        addDelegate(CONTENT_ROOT_SPECIFIC_COUPON + "/*", new CouponTableUriDelegate(TABLE, true));
        addDelegate(CONTENT_ROOT_MULTIPLE_CATEGORY, new CouponTableUriDelegate(TABLE, false) {
            @Override
            public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                                String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                String inCategory = COLUMN_COUPON_ID + " IN (SELECT " + CouponCategorySQLSchema.COLUMN_COUPON_ID
                        + " FROM " + CouponCategorySQLSchema.TABLE + ")";
                String where = selection == null ? inCategory : "(" + selection + ") AND " + inCategory;
                return super.query(context, provider, db, uri, projection, where, selectionArgs, sortOrder);
            }
        });
        addDelegate(CONTENT_ROOT_TOTAL_VALUE, new CouponTableUriDelegate(TABLE, false) {
            @Override
            public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                                String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return db.rawQuery("SELECT TOTAL(" + COLUMN_VALUE + ") FROM " + TABLE
                        + " WHERE " + COLUMN_ADDED_TO_CARD + " = 1", null);
            }
        });
    }
}
