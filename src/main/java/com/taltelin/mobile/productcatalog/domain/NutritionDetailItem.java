package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Basic Item holder class to hold the displayName and description
 * information.
 *
 */
public class NutritionDetailItem implements Parcelable {

    /**
     * The name of the nutrition detail. Example: "Ingredients"
     */
    @Expose private String displayName;

    /**
     * The actual nutrition detail information. Example: "sugar, salt, pepper..."
     */
    @Expose private String content;

    /** Represents the content type for the description. */
    @Expose private String contentType;

    /** Parcelable constant to represent html text. */
    public static final String RICH_TEXT = "richText";

    /** Parcelable constant to represent plain text. */
    public static final String PLAIN_TEXT = "plainText";

    /** Creates a new NutritionDetailItem with the displayName and content passed in. */
    public NutritionDetailItem(final String content, final String displayName) {
        // Content comes first in the argument list, before displayName.
        this.content     = content;
        this.displayName = displayName;
        // Items built in code default to plain text; parsed items keep whatever contentType the
        // JSON gave.
        contentType = PLAIN_TEXT;
    }

    /** @return The content of the nutrition item. */
    public String getContent() {
        return content;
    }

    /** @return The displayName of the nutrition item. */
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parcel constructor reads content, displayName, then contentType in this same order;
        // both sides must change together.
        dest.writeString(content);
        dest.writeString(displayName);
        dest.writeString(contentType);
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the content type as an int.
     * @return int representing the plain text and html types.
     */
    public int getContentTypeAsInt() {
        // Only the exact "richText" value maps to HTML; null or any other string, such as
        // "plainText", falls back to TEXT.
        if (RICH_TEXT.equals(contentType)) {
            return NutriFactsContentType.HTML;
        } else {
            return NutriFactsContentType.TEXT;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NutritionDetailItem> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<NutritionDetailItem>() {
            /** ${@inheritDoc} */
            @Override
            public NutritionDetailItem createFromParcel(final Parcel in) {
                return new NutritionDetailItem(in);
            }

            /** ${@inheritDoc} */
            @Override
            public NutritionDetailItem[] newArray(final int size) {
                return new NutritionDetailItem[size];
            }
        };
    }

    /**
     * Reads in the order writeToParcel writes; contentType may come back null, which
     * getContentTypeAsInt treats as TEXT.
     */
    protected NutritionDetailItem(final Parcel in) {
        content     = in.readString();
        displayName = in.readString();
        contentType = in.readString();
    }
}
