package com.taltelin.mobile.digitalcoupons.domain;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.digitalcoupons.sql.CouponCategorySQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A digital coupon as the coupon web service sends it (Gson fills the exposed fields) and as the
 * coupon table keeps it (a row of {@link CouponSQLSchema}, with its state on this device: clipped,
 * being processed, the table loading).
 */
public class Coupon implements Parcelable {

    /**
     * The kinds of rows the coupon category list holds; the value is stored in the category
     * table's type column.
     */
    public enum CATEGORY_TYPES {
        CATEGORIES(0), PROGRAMS(1);

        private final int value;

        CATEGORY_TYPES(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The sort orders a coupon list may take, by the sort preference's index; the labels below
     * name them in the same order.
     */
    public static final List<String> COUPON_SORT_ORDER_BY = Collections.unmodifiableList(Arrays.asList(
            CouponSQLSchema.COLUMN_RELEVANCE_RANK + " DESC",
            CouponSQLSchema.COLUMN_EXPIRATION_DATE + " ASC",
            CouponSQLSchema.COLUMN_VALUE + " DESC",
            CouponSQLSchema.COLUMN_BRAND + " COLLATE NOCASE ASC"));

    public static final List<String> COUPON_SORT_OPTIONS_LABEL = Collections.unmodifiableList(Arrays.asList(
            "Relevance", "Expiration Date", "Value", "Brand"));

    private long rowId = -1;

    @Expose
    private String id;

    @Expose
    private String taltelinId;

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    private String longDescription;

    @Expose
    private String brandName;

    @Expose
    private String category;

    @Expose
    private List<String> categories;

    @Expose
    private String imageLocation;

    @Expose
    private Date couponExpirationDate;

    @Expose
    private Double savings;

    @Expose
    private Integer requirementQuantity;

    @Expose
    private String redemptionsAllowed;

    @Expose
    private String couponType;

    @Expose
    private int relevanceRank;

    @Expose
    private boolean addedToCard;

    @Expose
    private boolean canBeAdded = true;

    @Expose
    private boolean canBeRemoved = true;

    @Expose
    private boolean specialOfferType;

    @Expose
    private List<Program> programs;

    /** The ids of the filter sub-groups the coupon is listed under. */
    @Expose
    private List<String> filterTags;

    private boolean processing;

    private boolean tableLoading;

    public Coupon() {
    }

    public Coupon(String id) {
        this.id = id;
    }

    public long getRowId() { return rowId; }
    public void setRowId(long rowId) { this.rowId = rowId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTaltelinId() { return taltelinId; }
    public void setTaltelinId(String taltelinId) { this.taltelinId = taltelinId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLongDescription() { return longDescription; }
    public void setLongDescription(String longDescription) { this.longDescription = longDescription; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public List<String> getCategories() { return categories; }
    public void setCategories(List<String> categories) { this.categories = categories; }
    public String getImageLocation() { return imageLocation; }
    public void setImageLocation(String imageLocation) { this.imageLocation = imageLocation; }
    public Date getCouponExpirationDate() { return couponExpirationDate; }
    public void setCouponExpirationDate(Date couponExpirationDate) { this.couponExpirationDate = couponExpirationDate; }
    public Double getSavings() { return savings; }
    public void setSavings(Double savings) { this.savings = savings; }
    /** The value the coupon saves, as analytics report it. */
    public double getValue() { return savings != null ? savings : 0.0; }
    public Integer getRequirementQuantity() { return requirementQuantity; }
    public void setRequirementQuantity(Integer requirementQuantity) { this.requirementQuantity = requirementQuantity; }
    public String getRedemptionsAllowed() { return redemptionsAllowed; }
    public void setRedemptionsAllowed(String redemptionsAllowed) { this.redemptionsAllowed = redemptionsAllowed; }
    public String getCouponType() { return couponType; }
    public void setCouponType(String couponType) { this.couponType = couponType; }
    public int getRelevanceRank() { return relevanceRank; }
    public void setRelevanceRank(int relevanceRank) { this.relevanceRank = relevanceRank; }
    public boolean isAddedToCard() { return addedToCard; }
    public void setAddedToCard(boolean addedToCard) { this.addedToCard = addedToCard; }
    public boolean isCanBeAdded() { return canBeAdded; }
    public void setCanBeAdded(boolean canBeAdded) { this.canBeAdded = canBeAdded; }
    public boolean isCanBeRemoved() { return canBeRemoved; }
    public void setCanBeRemoved(boolean canBeRemoved) { this.canBeRemoved = canBeRemoved; }
    public boolean isSpecialOfferType() { return specialOfferType; }
    public void setSpecialOfferType(boolean specialOfferType) { this.specialOfferType = specialOfferType; }
    public List<Program> getPrograms() { return programs; }
    public void setPrograms(List<Program> programs) { this.programs = programs; }
    public List<String> getFilterTags() { return filterTags; }
    public void setFilterTags(List<String> filterTags) { this.filterTags = filterTags; }
    public boolean isProcessing() { return processing; }
    public void setProcessing(boolean processing) { this.processing = processing; }
    public boolean isTableLoading() { return tableLoading; }
    public void setTableLoading(boolean tableLoading) { this.tableLoading = tableLoading; }

    /** The coupon's categories joined for display, e.g. "Dairy, Frozen". */
    public String getCategoriesString() {
        return categories == null ? "" : TextUtils.join(", ", categories);
    }

    /** The names of the coupon's categories as the category table holds them. */
    public List<String> getCategoriesFromCache(ContentResolver contentResolver) {
        List<String> names = new ArrayList<>();
        Cursor cursor = contentResolver.query(CouponCategory.CONTENT_URI_COUPON_CATEGORIES,
                new String[]{CouponCategorySQLSchema.COLUMN_CATEGORY_NAME},
                CouponCategorySQLSchema.COLUMN_COUPON_ID + "=?", new String[]{id}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return names;
    }

    /** The coupon as a new row of the coupon table. */
    public static ContentValues toInsertContentValue(Coupon coupon) {
        ContentValues values = new ContentValues();
        values.put(CouponSQLSchema.COLUMN_COUPON_ID, coupon.id);
        values.put(CouponSQLSchema.COLUMN_TALTELIN_ID, coupon.taltelinId);
        values.put(CouponSQLSchema.COLUMN_TITLE, coupon.title);
        values.put(CouponSQLSchema.COLUMN_DESCRIPTION, coupon.description);
        values.put(CouponSQLSchema.COLUMN_LONG_DESCRIPTION, coupon.longDescription);
        values.put(CouponSQLSchema.COLUMN_BRAND, coupon.brandName);
        values.put(CouponSQLSchema.COLUMN_CATEGORY, coupon.category);
        values.put(CouponSQLSchema.COLUMN_CATEGORIES,
                coupon.categories == null ? null : TextUtils.join("|", coupon.categories));
        values.put(CouponSQLSchema.COLUMN_IMAGE, coupon.imageLocation);
        if (coupon.couponExpirationDate != null) {
            values.put(CouponSQLSchema.COLUMN_EXPIRATION_DATE, coupon.couponExpirationDate.getTime());
        }
        values.put(CouponSQLSchema.COLUMN_VALUE, coupon.savings);
        values.put(CouponSQLSchema.COLUMN_REQUIREMENT_QUANTITY, coupon.requirementQuantity);
        values.put(CouponSQLSchema.COLUMN_REDEMPTIONS_ALLOWED, coupon.redemptionsAllowed);
        values.put(CouponSQLSchema.COLUMN_TYPE, coupon.couponType);
        values.put(CouponSQLSchema.COLUMN_RELEVANCE_RANK, coupon.relevanceRank);
        values.put(CouponSQLSchema.COLUMN_ADDED_TO_CARD, coupon.addedToCard);
        values.put(CouponSQLSchema.COLUMN_CAN_BE_ADDED, coupon.canBeAdded);
        values.put(CouponSQLSchema.COLUMN_CAN_BE_REMOVED, coupon.canBeRemoved);
        values.put(CouponSQLSchema.COLUMN_SPECIAL_OFFER, coupon.specialOfferType);
        values.put(CouponSQLSchema.COLUMN_PROCESSING, coupon.processing);
        values.put(CouponSQLSchema.COLUMN_TABLE_LOADING, false);
        return values;
    }

    public static final CursorReader<Coupon> READER = new CursorReader<Coupon>() {
        @Override
        public Coupon readFromCursor(Cursor cursor) {
            Coupon coupon = new Coupon(CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_COUPON_ID));
            coupon.rowId = CursorHelper.getLong(cursor, CouponSQLSchema._ID);
            coupon.taltelinId = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_TALTELIN_ID);
            coupon.title = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_TITLE);
            coupon.description = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_DESCRIPTION);
            coupon.longDescription = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_LONG_DESCRIPTION);
            coupon.brandName = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_BRAND);
            coupon.category = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_CATEGORY);
            String categories = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_CATEGORIES);
            coupon.categories = TextUtils.isEmpty(categories)
                    ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(categories.split("\\|")));
            coupon.imageLocation = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_IMAGE);
            int expiration = cursor.getColumnIndex(CouponSQLSchema.COLUMN_EXPIRATION_DATE);
            coupon.couponExpirationDate = expiration < 0 || cursor.isNull(expiration)
                    ? null : new Date(cursor.getLong(expiration));
            int value = cursor.getColumnIndex(CouponSQLSchema.COLUMN_VALUE);
            coupon.savings = value < 0 || cursor.isNull(value) ? null : cursor.getDouble(value);
            int quantity = cursor.getColumnIndex(CouponSQLSchema.COLUMN_REQUIREMENT_QUANTITY);
            coupon.requirementQuantity = quantity < 0 || cursor.isNull(quantity) ? null : cursor.getInt(quantity);
            coupon.redemptionsAllowed = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_REDEMPTIONS_ALLOWED);
            coupon.couponType = CursorHelper.getString(cursor, CouponSQLSchema.COLUMN_TYPE);
            coupon.relevanceRank = CursorHelper.getInt(cursor, CouponSQLSchema.COLUMN_RELEVANCE_RANK);
            coupon.addedToCard = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_ADDED_TO_CARD);
            coupon.canBeAdded = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_CAN_BE_ADDED);
            coupon.canBeRemoved = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_CAN_BE_REMOVED);
            coupon.specialOfferType = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_SPECIAL_OFFER);
            coupon.processing = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_PROCESSING);
            coupon.tableLoading = CursorHelper.getBoolean(cursor, CouponSQLSchema.COLUMN_TABLE_LOADING);
            return coupon;
        }
    };

    protected Coupon(Parcel in) {
        rowId = in.readLong();
        id = in.readString();
        taltelinId = in.readString();
        title = in.readString();
        description = in.readString();
        longDescription = in.readString();
        brandName = in.readString();
        category = in.readString();
        categories = in.createStringArrayList();
        imageLocation = in.readString();
        long expiration = in.readLong();
        couponExpirationDate = expiration < 0 ? null : new Date(expiration);
        savings = (Double) in.readValue(Double.class.getClassLoader());
        requirementQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        redemptionsAllowed = in.readString();
        couponType = in.readString();
        relevanceRank = in.readInt();
        addedToCard = in.readByte() != 0;
        canBeAdded = in.readByte() != 0;
        canBeRemoved = in.readByte() != 0;
        specialOfferType = in.readByte() != 0;
        processing = in.readByte() != 0;
        tableLoading = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowId);
        dest.writeString(id);
        dest.writeString(taltelinId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(longDescription);
        dest.writeString(brandName);
        dest.writeString(category);
        dest.writeStringList(categories);
        dest.writeString(imageLocation);
        dest.writeLong(couponExpirationDate == null ? -1 : couponExpirationDate.getTime());
        dest.writeValue(savings);
        dest.writeValue(requirementQuantity);
        dest.writeString(redemptionsAllowed);
        dest.writeString(couponType);
        dest.writeInt(relevanceRank);
        dest.writeByte((byte) (addedToCard ? 1 : 0));
        dest.writeByte((byte) (canBeAdded ? 1 : 0));
        dest.writeByte((byte) (canBeRemoved ? 1 : 0));
        dest.writeByte((byte) (specialOfferType ? 1 : 0));
        dest.writeByte((byte) (processing ? 1 : 0));
        dest.writeByte((byte) (tableLoading ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
