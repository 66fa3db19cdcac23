package com.taltelin.mobile.digitalcoupons.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A digital coupon. Minimal form, with the members the product catalog uses; the coupons part
 * owns this class.
 */
public class Coupon implements Parcelable {

    @Expose
    private String id;

    public Coupon(String id) {
        this.id = id;
    }

    protected Coupon(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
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
