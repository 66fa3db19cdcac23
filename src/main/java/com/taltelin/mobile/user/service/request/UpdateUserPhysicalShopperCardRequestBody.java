package com.taltelin.mobile.user.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the request body used to claim an upc card to a user profile.
 */
public class UpdateUserPhysicalShopperCardRequestBody implements Parcelable {

    /**
     * The JSON key is "shopperCardNumber"; the Java name can change without affecting the request.
     */
    @Expose
    @SerializedName("shopperCardNumber")
    private final String cardId;

    @Expose
    @SerializedName("customerLastName")
    private final String lastName;

    /**
     * Sent as "preferredStoreDivisionNumber".
     */
    @Expose
    @SerializedName("preferredStoreDivisionNumber")
    private final String division;

    /**
     * Constructor for a physcial shopper card update.
     * 
     * @param cardId
     *            The customers UPC's
     * @param lastName
     *            The customers last name.
     * @param division
     *            The customers preferred store division number.
     */
    public UpdateUserPhysicalShopperCardRequestBody(final String cardId, final String lastName,
            final String division) {
        this.cardId = cardId;
        this.lastName = lastName;
        this.division = division;
    }

    /**
     * parcel constructor
     *
     * @param parcel
     *            The parcel to read from
     */
    protected UpdateUserPhysicalShopperCardRequestBody(final Parcel parcel) {
        // Fields are final, so they can only be set here; read order must match writeToParcel:
        // card, last name, division.
        cardId = parcel.readString();
        lastName = parcel.readString();
        division = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Order must stay card, last name, division to match the parcel constructor.
        dest.writeString(cardId);
        dest.writeString(lastName);
        dest.writeString(division);
    }

    public static final Creator<UpdateUserPhysicalShopperCardRequestBody> CREATOR =
            new Creator<UpdateUserPhysicalShopperCardRequestBody>() {
                @Override
                public UpdateUserPhysicalShopperCardRequestBody createFromParcel(
                        final Parcel in) {
                    return new UpdateUserPhysicalShopperCardRequestBody(in);
                }

                @Override
                public UpdateUserPhysicalShopperCardRequestBody[] newArray(
                        final int size) {
                    return new UpdateUserPhysicalShopperCardRequestBody[size];
                }
            };
}
