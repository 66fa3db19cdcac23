/*
 * Mutable hero promotion entry holding a caption, an image and a link, Gson-mapped to lowercase
 * JSON keys and Parcelable. equals and hashCode compare all three raw fields, so list operations
 * such as containsAll treat entries with matching strings as equal. getImage, however, turns a
 * blank image into null, while equals still compares the stored value.
 */
package com.taltelin.mobile.promotion.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * Object representation of a hero promotion image.
 */
public class PromotionImage implements Parcelable {

    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;

    public PromotionImage(String caption, String image, String link) {
        this.caption = caption;
        this.image = image;
        this.link = link;
    }

    /**
     * @return The caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption The caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @return The image, or null if it is blank
     */
    public String getImage() {
        // The null check comes before trim to avoid a NullPointerException. A whitespace-only
        // value such as "  " trims to empty, so getImage returns null and callers only need to
        // handle null.
        if (image != null && !StringUtils.isEmpty(image.trim())){
            return image;
        }
        return null;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The link
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromotionImage that = (PromotionImage) o;

        // Null-safe comparison: two null captions are equal, and one null against a non-null value
        // is not.
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        return link != null ? link.equals(that.link) : that.link == null;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0 and are combined with the multiplier 31, which keeps equal
        // objects hashing equally as equals requires.
        int result = caption != null ? caption.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeString(image);
        dest.writeString(link);
    }

    /**
     * Reads caption, image and link in the order writeToParcel writes them; the two must stay in
     * step.
     */
    protected PromotionImage(Parcel in) {
        caption = in.readString();
        image = in.readString();
        link = in.readString();
    }

    public static final Parcelable.Creator<PromotionImage> CREATOR = new Parcelable.Creator<PromotionImage>() {
        @Override
        public final PromotionImage createFromParcel(final Parcel source) {
            return new PromotionImage(source);
        }

        @Override
        public final PromotionImage[] newArray(final int size) {
            return new PromotionImage[size];
        }
    };
}
