/*
 * Immutable promotion value holding a caption, a link and an image URL. Gson annotations map these
 * to the JSON keys Caption, Link and Image, and Parcelable support lets it travel in a Parcel.
 */
package com.taltelin.mobile.promotion.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the object representation of a promotion.
 */
@Deprecated
public class Promotion implements Parcelable {

    private static final String LOG_TAG = "Promotion";
    private static final String JSON_CAPTION = "Caption";
    private static final String JSON_LINK = "Link";
    private static final String JSON_IMAGE = "Image";

    @Expose
    @SerializedName(JSON_CAPTION)
    public final String caption;
    @Expose
    @SerializedName(JSON_LINK)
    public final String link;
    @Expose
    @SerializedName(JSON_IMAGE)
    public final String imageUrl;

    public Promotion(String caption,
                     String link,
                     String imageUrl) {
        this.caption = caption;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the strings in the order writeToParcel writes them (caption, link, imageUrl); changing
     * one order without the other would swap field values.
     */
    private Promotion(Parcel in) {
        caption = in.readString();
        link = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeString(link);
        dest.writeString(imageUrl);
    }

    /**
     * Parcelable requires this static CREATOR so a Parcel can be turned back into a Promotion or
     * an array of them.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public final Promotion createFromParcel(final Parcel source) {
            return new Promotion(source);
        }

        @Override
        public final Promotion[] newArray(final int size) {
            return new Promotion[size];
        }
    };

    public String getCaption() {
        return caption;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
