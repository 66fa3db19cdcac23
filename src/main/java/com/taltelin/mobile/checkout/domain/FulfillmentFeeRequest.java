/*
 * Builds the body of a fulfillment fee request naming a division, store, banner, order id and the
 * fulfillment types to price. Instances come only from buildFeeRequest, because the no-argument
 * constructor is private. They are parcelable, with the same field order on write and read. The
 * constants give callers the type strings to pass in.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class FulfillmentFeeRequest implements Parcelable {
    /**
     * Taken from the enums' toString at class initialization. INSTACART is "InstacartDelivery",
     * the name that DeliveryProvider.toString returns, not its purchase type "Instacart".
     */
    public static final String PICKUP_ELVETRO = FulfillmentType.ELVETRO.toString();
    public static final String HOME_DELIVERY = FulfillmentType.HOME_DELIVERY.toString();
    public static final String SHIP_TO_HOME = FulfillmentType.SHIP_TO_HOME.toString();
    public static final String INSTACART = DeliveryProvider.InstacartDelivery.toString();


    @Expose
    public String division;
    @Expose
    public String store;
    @Expose
    public String banner;
    @Expose
    public String orderId;
    @Expose
    public String[] fulfillment;

    /**
     * The varargs become the fulfillment array as passed. Calling with no types yields an empty
     * array, and an explicit array argument is stored itself rather than copied.
     */
    public static FulfillmentFeeRequest buildFeeRequest(@NonNull String division,
                                                        @NonNull String store,
                                                        @NonNull String banner,
                                                        @NonNull String orderId,
                                                        @NonNull String... fulfillmentTypes) {

        FulfillmentFeeRequest fulfillmentFeeRequest = new FulfillmentFeeRequest();
        fulfillmentFeeRequest.banner = banner;
        fulfillmentFeeRequest.division = division;
        fulfillmentFeeRequest.store = store;
        fulfillmentFeeRequest.orderId = orderId;
        fulfillmentFeeRequest.fulfillment = fulfillmentTypes;

        return fulfillmentFeeRequest;
    }

    private FulfillmentFeeRequest() {
        // private constructor
    }

    protected FulfillmentFeeRequest(Parcel in) {
        division = in.readString();
        store = in.readString();
        banner = in.readString();
        orderId = in.readString();
        // createStringArray pairs with writeStringArray, which records the array length, so the
        // rebuilt request has as many types as the written one.
        fulfillment = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(division);
        parcel.writeString(store);
        parcel.writeString(banner);
        parcel.writeString(orderId);
        parcel.writeStringArray(fulfillment);
    }

    public static final Creator<FulfillmentFeeRequest> CREATOR = new Creator<FulfillmentFeeRequest>() {
        @Override
        public FulfillmentFeeRequest createFromParcel(Parcel in) {
            return new FulfillmentFeeRequest(in);
        }

        @Override
        public FulfillmentFeeRequest[] newArray(int size) {
            return new FulfillmentFeeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
