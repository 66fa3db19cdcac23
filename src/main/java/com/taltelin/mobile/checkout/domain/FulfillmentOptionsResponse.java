/*
 * Holds the three sections of a fulfillment options reply: delivery details, pickup options and a
 * reservation confirmation, read from the JSON keys "delivery", "pickup" and "reservation". For
 * parcelling, the delivery and confirmation sections go through writeParcelable. The pickup
 * section is encoded by hand as a presence byte followed by its FulfillmentOption list, and on
 * reading it is rebuilt from that list.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FulfillmentOptionsResponse implements Parcelable {

    @Expose @SerializedName("delivery")
    private DeliveryDetailsResponse deliveryDetailsResponse;

    @Expose @SerializedName("pickup")
    private PickupResponse pickupResponse;

    @Expose @SerializedName("reservation")
    private FulfillmentConfirmation confirmation;

    public FulfillmentOptionsResponse(DeliveryDetailsResponse deliveryDetailsResponse,
            PickupResponse pickupResponse, FulfillmentConfirmation confirmation) {
        this.deliveryDetailsResponse = deliveryDetailsResponse;
        this.pickupResponse = pickupResponse;
        this.confirmation = confirmation;
    }

    /**
     * Must mirror writeToParcel. pickupResponse, which is no Parcelable, is read between the
     * delivery and confirmation sections as a presence byte and its list of options.
     */
    protected FulfillmentOptionsResponse(Parcel in) {
        // Order matters: the delivery section comes first, then the pickup presence byte, then the
        // confirmation.
        deliveryDetailsResponse = in.readParcelable(DeliveryDetailsResponse.class.getClassLoader());
        if (in.readByte() != 0) {
            pickupResponse = new PickupResponse(in.createTypedArrayList(FulfillmentOption.CREATOR));
        }
        // Reads the confirmation with ReservationsResponse's class loader, which readParcelable
        // uses to resolve the Parcelable class recorded in the parcel.
        confirmation = in.readParcelable(ReservationsResponse.class.getClassLoader());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.deliveryDetailsResponse, flags);
        // The byte is 1 when pickupResponse is non-null and 0 when it is null. With 0, no list
        // follows, and the reader leaves pickupResponse null.
        dest.writeByte((byte) (this.pickupResponse != null ? 1 : 0));
        if (this.pickupResponse != null) {
            // Only getFulfillmentOptions() is written, because the reader rebuilds PickupResponse
            // from that list alone.
            dest.writeTypedList(this.pickupResponse.getFulfillmentOptions());
        }
        dest.writeParcelable(this.confirmation, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<FulfillmentOptionsResponse> CREATOR = new Creator<FulfillmentOptionsResponse>() {
        @Override public FulfillmentOptionsResponse createFromParcel(Parcel source) {
            return new FulfillmentOptionsResponse(source);
        }

        @Override public FulfillmentOptionsResponse[] newArray(int size) {
            return new FulfillmentOptionsResponse[size];
        }
    };

    public DeliveryDetailsResponse getDeliveryDetailsResponse() {
        return deliveryDetailsResponse;
    }

    public void setDeliveryDetailsResponse(DeliveryDetailsResponse deliveryDetailsResponse) {
        this.deliveryDetailsResponse = deliveryDetailsResponse;
    }

    public PickupResponse getPickupResponse() {
        return pickupResponse;
    }

    public void setPickupResponse(PickupResponse pickupResponse) {
        this.pickupResponse = pickupResponse;
    }

    /**
     * Returns the field filled from the "reservation" JSON key, which is typed
     * FulfillmentConfirmation despite the accessor's name.
     */
    public FulfillmentConfirmation getReservationsResponse() {
        return confirmation;
    }

    public void setReservationsResponse(FulfillmentConfirmation fulfillmentConfirmation) {
        this.confirmation = fulfillmentConfirmation;
    }

}
