/*
 * Holds a confirmed fulfillment reservation: slot type, pickup date and time window, fulfillment
 * type, division, store, expiration date and reservation id, plus an optional display text and
 * immediate hour. It is filled either by Gson from the exposed JSON fields or by one of two
 * constructors. It travels between Android components as a Parcelable, so writeToParcel and the
 * Parcel constructor must list the parceled fields in the same order.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FulfillmentConfirmation implements Parcelable{

    @Expose
    @SerializedName("slotType")
    private final String mSlotType;

    @Expose
    @SerializedName("pickupDate")
    private final String mPickupDate;

    @Expose
    @SerializedName("fulfillment")
    private final FulfillmentType mFulfillment;

    /**
     * Nullable, as is the end time below, so callers of getPickupBeginTime and getPickupEndTime
     * must handle a missing value.
     */
    @Nullable
    @Expose
    @SerializedName("pickupBeginTime")
    private final String mPickupBeginTime;

    @Nullable
    @Expose
    @SerializedName("pickupEndTime")
    private final String mPickupEndTime;

    @Expose
    @SerializedName("division")
    private final String mDivision;

    @Expose
    @SerializedName("store")
    private final String mStore;

    @Expose
    @SerializedName("expirationDate")
    private final String mExpirationDate;

    @Expose
    @SerializedName("reservationId")
    private final String mReservationId;


    @Nullable
    @Expose
    private String displayText;
    /**
     * A boxed Integer rather than an int, so a missing hour stays null instead of becoming 0.
     */
    @Nullable
    @Expose
    private Integer immediateHour;

    public FulfillmentConfirmation(String slotType,
                                   String pickupDate,
                                   FulfillmentType fulfillment,
                                   String pickupBeginTime,
                                   String pickupEndTime,
                                   String division,
                                   String store,
                                   String expirationDate,
                                   String reservationId) {
        // Delegates with a null display text and a null immediate hour, so confirmations built
        // here return null from both getters.
        this(slotType, pickupDate,
                fulfillment, pickupBeginTime,
                pickupEndTime, division,
                store, expirationDate,
                reservationId, null,
                null);
    }

    /**
     * Stores every argument as given with no checks, so a null slot, date, location or id passes
     * straight through to its getter.
     */
    public FulfillmentConfirmation(String slotType,
                                   String pickupDate,
                                   FulfillmentType fulfillmentType,
                                   @Nullable String pickupBeginTime,
                                   @Nullable String pickupEndTime,
                                   String division,
                                   String store,
                                   String expirationDate,
                                   String reservationId,
                                   @Nullable String displayText,
                                   @Nullable Integer immediateHour) {
        mSlotType = slotType;
        mPickupDate = pickupDate;
        mFulfillment = fulfillmentType;
        mPickupBeginTime = pickupBeginTime;
        mPickupEndTime = pickupEndTime;
        mDivision = division;
        mStore = store;
        mExpirationDate = expirationDate;
        mReservationId = reservationId;

        this.displayText = displayText;
        this.immediateHour = immediateHour;
    }

    public String getReservationId() {
        return mReservationId;
    }

    public String getSlotType() {
        return mSlotType;
    }

    public String getPickupDate() {
        return mPickupDate;
    }

    public FulfillmentType getFulfillment() {
        return mFulfillment;
    }

    public String getPickupBeginTime() {
        return mPickupBeginTime;
    }

    public String getPickupEndTime() {
        return mPickupEndTime;
    }

    public String getDivision() {
        return mDivision;
    }

    public String getStore() {
        return mStore;
    }

    @Nullable
    public String getDisplayText() {
        return displayText;
    }

    @Nullable
    public Integer getImmediateHour() {
        return immediateHour;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order: slot type, pickup date, fulfillment type, then begin time, end time,
        // division, store, expiration date and reservation id. A new field must be added at the
        // same position here and in the Parcel constructor, or every later value is read into the
        // wrong field.
        parcel.writeString(mSlotType);
        parcel.writeString(mPickupDate);
        // writeSerializable only accepts a Serializable, so FulfillmentType must be one; the
        // Parcel constructor casts the value back after reading it.
        parcel.writeSerializable(mFulfillment);
        parcel.writeString(mPickupBeginTime);
        parcel.writeString(mPickupEndTime);
        parcel.writeString(mDivision);
        parcel.writeString(mStore);
        parcel.writeString(mExpirationDate);
        parcel.writeString(mReservationId);
    }


    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<FulfillmentConfirmation> CREATOR = new Creator<FulfillmentConfirmation>() {
        @Override
        public FulfillmentConfirmation createFromParcel(Parcel in) {
            return new FulfillmentConfirmation(in);
        }

        @Override
        public FulfillmentConfirmation[] newArray(int size) {
            return new FulfillmentConfirmation[size];
        }
    };

    protected FulfillmentConfirmation(Parcel in) {
        mSlotType = in.readString();
        mPickupDate = in.readString();
        // Throws ClassCastException if the value at this position is not a FulfillmentType. A null
        // that was written reads back as null, and the cast keeps it null.
        mFulfillment = (FulfillmentType) in.readSerializable();
        mPickupBeginTime = in.readString();
        mPickupEndTime = in.readString();
        mDivision = in.readString();
        mStore = in.readString();
        mExpirationDate = in.readString();
        mReservationId = in.readString();
    }

}
