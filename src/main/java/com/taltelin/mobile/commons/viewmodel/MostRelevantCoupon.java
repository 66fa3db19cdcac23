/*
 * Describes the coupon picked as most relevant for a product: id, description, filter tag
 * description, a special flag and an added-to-card flag. Only addedToCard can change after
 * construction, through setAddedToCard, which CouponDetails forwards to. All five fields travel
 * through a Parcel in a fixed order.
 */
package com.taltelin.mobile.commons.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MostRelevantCoupon implements Parcelable {

    @Expose
    String id;

    @Expose
    String description;

    /**
     * The only field with a setter; every other field is fixed by the constructor.
     */
    @Expose
    boolean addedToCard;
    @Expose
    boolean isSpecialCoupon;
    @Expose
    String filterTagDescription;

    public MostRelevantCoupon(String id, String description, boolean addedToCard, boolean isSpecialCoupon, String filterTagDescription) {
        this.id = id;
        this.description = description;
        this.addedToCard = addedToCard;
        this.isSpecialCoupon = isSpecialCoupon;
        this.filterTagDescription = filterTagDescription;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAddedToCard() {
        return addedToCard;
    }

    public boolean isSpecialCoupon() {
        return isSpecialCoupon;
    }

    public String getFilterTagDescription() {
        return filterTagDescription;
    }

    public void setAddedToCard(boolean addedToCard) {
        this.addedToCard = addedToCard;
    }

    public static final Creator<MostRelevantCoupon> CREATOR = new Creator<MostRelevantCoupon>() {
        @Override
        public MostRelevantCoupon createFromParcel(Parcel in) {
            return new MostRelevantCoupon(in);
        }

        @Override
        public MostRelevantCoupon[] newArray(int size) {
            return new MostRelevantCoupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (addedToCard ? 1 : 0));
        dest.writeByte((byte) (isSpecialCoupon ? 1 : 0));
        dest.writeString(filterTagDescription);
    }

    /**
     * Reads must follow writeToParcel exactly: id, description, addedToCard, isSpecialCoupon,
     * filterTagDescription.
     */
    protected MostRelevantCoupon(Parcel in) {
        id = in.readString();
        description = in.readString();
        // Any non-zero byte reads back as true, so a written 1 restores true and a written 0
        // restores false.
        addedToCard = in.readByte() != 0;
        isSpecialCoupon = in.readByte() != 0;
        filterTagDescription = in.readString();
    }

}
