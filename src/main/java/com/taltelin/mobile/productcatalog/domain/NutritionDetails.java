package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Nutrition details represents one item on the nutrition page.
 * There can be more than one NutritionDetails item on the page, with each item being represented by a NutritionDetails object.
 *
 */
public class NutritionDetails implements Parcelable {

    /**
     * A list of NutritionDetailItems.
     * This list contains the name/value pairs of the nutritional information.
     * For example: "Calories" ... "422 cal" would be an item in this list
     */
    @Expose @SerializedName("sections") private List<NutritionDetailItem> nutritionDetailItems = new ArrayList<>();

    /**
     * Represents the description of the nutrition details if the name is not enough to fully describe the data in the
     * nutrition details.
     */
    @Expose private String description;

    /**
     * Starts with an empty item list and a null description, which getDescription reports as "".
     */
    public NutritionDetails() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null list would be written as a null marker, and readTypedList cannot read that back,
        // so the list is kept non-null by its initializer.
        dest.writeTypedList(nutritionDetailItems);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<NutritionDetails> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<NutritionDetails>() {
            /** ${@inheritDoc} */
            @Override
            public NutritionDetails createFromParcel(final Parcel in) {
                return new NutritionDetails(in);
            }

            /** ${@inheritDoc} */
            @Override
            public NutritionDetails[] newArray(final int size) {
                return new NutritionDetails[size];
            }
        };
    }

    /** Parcel Constructor */
    protected NutritionDetails(final Parcel in) {
        // Appends to the list the field initializer already created, so it must run after field
        // initialization, which Java guarantees in a constructor.
        in.readTypedList(nutritionDetailItems, NutritionDetailItem.CREATOR);
        description = in.readString();
    }

    /** @return The list of NutritionDetailItems. */
    public List<NutritionDetailItem> getNutritionDetailItems() {
        // Returns the live list, so callers can change the items held here.
        return nutritionDetailItems;
    }

    /**
     * Gets the description.
     *
     * @return The description. If the description is null... will return "".
     */
    public String getDescription() {
        // Callers never get null back, even when the JSON had no description.
        return description == null ? "" : description;
    }

    /**
     * Sets the description.
     *
     * @param description The description.
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
