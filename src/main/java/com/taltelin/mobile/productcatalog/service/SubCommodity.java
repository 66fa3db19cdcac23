package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The lowest category level, beneath Commodity: its id, name and the count of matching products.
 */
public class SubCommodity implements Parcelable {

    public static final Parcelable.Creator<SubCommodity> CREATOR = new Parcelable.Creator<SubCommodity>() {
        public SubCommodity createFromParcel(Parcel source) {
            return new SubCommodity(source);
        }

        public SubCommodity[] newArray(int size) {
            return new SubCommodity[size];
        }
    };

    @Expose
    private int count;
    @Expose
    private String name;
    @Expose
    private String id;

    public SubCommodity(int count, String name, String id) {
        this.count = count;
        this.name = name;
        this.id = id;
    }

    protected SubCommodity(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        this.id = in.readString();
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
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
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }
}
