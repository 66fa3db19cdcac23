package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used to hold the containing nutritional information.
 *
 */
public class NutritionalInfo extends ExtraDetail implements Parcelable {

    /**
     * List of nutrition details.
     */
    @Expose @SerializedName("nutritionDetails") private List<NutritionDetails> nutritionDetails;

    /**
     * @param status
     *            Status of the API, by default -1.
     */
    public NutritionalInfo(@ExtraDetailStatus final int status) {
        super(status);
    }

    /**
     * Uses the given list as is, and it may be null; isValid and getFirstNutritionalDetail handle
     * a null list.
     */
    public NutritionalInfo(@ExtraDetailStatus final int status, final List<NutritionDetails> nutritionDetails) {
        super(status);
        this.nutritionDetails = nutritionDetails;
    }

    /**
     * Creates a NutritionalInfo with the given values.
     *
     *
     * @param nutritionDetailsList The list of nutrition items.
     */
    public NutritionalInfo(final List<NutritionDetails> nutritionDetailsList) {
        // A list given without a status is marked DEFAULT, meaning no call was made.
        super(ExtraDetailStatus.DEFAULT);
        nutritionDetails = nutritionDetailsList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Status is written before the list because the parcel constructor must pass it to super
        // before reading anything else.
        dest.writeInt(status);
        // A null list is written as a null marker; createTypedArrayList then returns null, so null
        // survives the round trip.
        dest.writeTypedList(nutritionDetails);
    }

    public static final Parcelable.Creator<NutritionalInfo> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<NutritionalInfo>() {
            /** ${@inheritDoc} */
            @Override
            public NutritionalInfo createFromParcel(final Parcel in) {
                return new NutritionalInfo(in);
            }

            /** ${@inheritDoc} */
            @Override
            public NutritionalInfo[] newArray(final int size) {
                return new NutritionalInfo[size];
            }
        };
    }

    protected NutritionalInfo(final Parcel in) {
        // The status comes first in the parcel because it has to reach super before any field can
        // be set.
        super(in.readInt());
        nutritionDetails = in.createTypedArrayList(NutritionDetails.CREATOR);
    }

    /**
     * @return The list of NutritionDetails.
     */
    public List<NutritionDetails> getNutritionDetails() {
        return nutritionDetails;
    }

    /**
     * @return Whether the nutrition details list is present and not empty.
     */
    @Override
    public boolean isValid() {
        // An empty list counts as invalid, the same as a missing one.
        return (nutritionDetails != null && !nutritionDetails.isEmpty());
    }

    /**
     * @return Boolean - Simple return to ensure that Nutrition details list has more than one data set.
     */
    public boolean isMultiple() {
        // True only for two or more sets; a single set gives false.
        return (nutritionDetails != null && nutritionDetails.size() > 1);

    }

    /**
     * @return first set of NutritionalInformation.
     */
    public NutritionDetails getFirstNutritionalDetail() {
        // This check keeps get(0) from failing on a null or empty list; callers must then handle a
        // null result.
        if (isValid()) {
            return nutritionDetails.get(0);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
