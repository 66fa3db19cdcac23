/*
 * Holds one product image's full-size and thumbnail URLs plus the UPC it belongs to and a rank, as
 * a mutable value that can go into a Parcel and be mapped by Gson.
 */
package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ProductImage implements Parcelable {

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        public ProductImage createFromParcel(Parcel source) {
            return new ProductImage(source);
        }

        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    @Expose
    private String imageUrl;
    @Expose
    private String thumbnailUrl;
    private String mUpc;
    private int mRank = 0;

    public ProductImage(String imageUrl, String thumbnailUrl, String upc, int rank) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        mUpc = upc;
        mRank = rank;
    }

    /**
     * Reads the four fields in the same order writeToParcel writes them, so a change to either
     * method needs the same change in the other.
     */
    public ProductImage(Parcel in) {
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        mUpc = in.readString();
        mRank = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getUpc() {
        return mUpc;
    }

    public void setUpc(String upc) {
        this.mUpc = upc;
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int rank) {
        this.mRank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(mUpc);
        dest.writeInt(mRank);
    }
}
