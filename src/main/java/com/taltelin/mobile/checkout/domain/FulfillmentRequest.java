/*
 * Describes one fulfillment selection: slot type, date, time window, fulfillment string, optional
 * delivery provider and immediate hour, plus banner, division, store and reservation id. All
 * fields are final, so an instance is fixed once it is built, and this class has no setters. Every
 * field except mReservationId carries @Expose. The parcel layout puts division, store and banner
 * in a different order from the fields, sends the reservation id next, and writes immediateHour
 * last as an int with -1 meaning null. The static builder fills a request from a
 * FulfillmentConfirmation for the ELVETRO fulfillment type.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * This data class represents a fulfillment request.
 *
 */
public class FulfillmentRequest implements Parcelable {

    @Expose private final String slotType;

    @Expose private final String pickupDate;

    @Expose private final String fulfillment;

    @Expose private final DeliveryProvider deliveryProvider;

    /**
     * Nullable; parcelled as -1 when null, so a real value of -1 also reads back as null.
     */
    @Expose @Nullable private final Integer immediateHour;

    @Expose private final String pickupBeginTime;

    @Expose private final String pickupEndTime;

    @Expose private final String banner;

    @Expose private final String division;

    @Expose private final String store;

    private final String mReservationId;

    /**
     * Parameter order differs from parcel order; the arguments are stored unchanged, with no null
     * checks.
     */
    public FulfillmentRequest(String slotType, String pickupDate, String fulfillment,
            DeliveryProvider deliveryProvider, @Nullable Integer immediateHour,
            String pickupBeginTime, String pickupEndTime, String banner, String division,
            String store, String reservationId) {
        this.slotType = slotType;
        this.pickupDate = pickupDate;
        this.fulfillment = fulfillment;
        this.deliveryProvider = deliveryProvider;
        this.immediateHour = immediateHour;
        this.pickupBeginTime = pickupBeginTime;
        this.pickupEndTime = pickupEndTime;
        this.banner = banner;
        this.division = division;
        this.store = store;
        this.mReservationId = reservationId;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getFulfillment() {
        return fulfillment;
    }

    public String getPickupBeginTime() {
        return pickupBeginTime;
    }

    public String getPickupEndTime() {
        return pickupEndTime;
    }

    public String getBanner() {
        return banner;
    }

    public String getDivision() {
        return division;
    }

    public String getStore() {
        return store;
    }

    public String getReservationId() {
        return mReservationId;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes division, store, banner, then the reservation id, and finally the immediateHour int.
     * The Parcel constructor below must read in this exact sequence.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.slotType);
        dest.writeString(this.pickupDate);
        dest.writeString(this.fulfillment);
        // The enum goes through Java serialization, and null is allowed, as the ELVETRO builder
        // passes it.
        dest.writeSerializable(this.deliveryProvider);
        dest.writeString(this.pickupBeginTime);
        dest.writeString(this.pickupEndTime);
        dest.writeString(this.division);
        dest.writeString(this.store);
        dest.writeString(this.banner);
        dest.writeString(this.mReservationId);
        dest.writeInt(null != immediateHour ? immediateHour : -1);
    }

    /**
     * Mirrors writeToParcel: each readString lines up with the writeString at the same position,
     * and the final int turns -1 back into a null immediateHour.
     */
    protected FulfillmentRequest(Parcel in) {
        this.slotType = in.readString();
        this.pickupDate = in.readString();
        this.fulfillment = in.readString();
        this.deliveryProvider = (DeliveryProvider) in.readSerializable();
        this.pickupBeginTime = in.readString();
        this.pickupEndTime = in.readString();
        this.division = in.readString();
        this.store = in.readString();
        this.banner = in.readString();
        this.mReservationId = in.readString();
        int immediateHourInt = in.readInt();
        this.immediateHour = immediateHourInt == -1 ? null : immediateHourInt;
    }

    public static final Creator<FulfillmentRequest> CREATOR = new Creator<FulfillmentRequest>() {
        @Override public FulfillmentRequest createFromParcel(Parcel source) {
            return new FulfillmentRequest(source);
        }

        @Override public FulfillmentRequest[] newArray(int size) {
            return new FulfillmentRequest[size];
        }
    };

    /**
     * Creates a elvetro FulfillmentRequest containing information pulled from the reservationConfirmation.
     *
     * @param reservationConfirmation confirmation data to build a
     * {@link FulfillmentRequest} from.
     * @param banner the banner for the request
     * @return the built {@link FulfillmentRequest}
     */
    public static FulfillmentRequest buildElvetroRequestFromFulfillmentConfirmation(
            @NonNull FulfillmentConfirmation reservationConfirmation, @NonNull String banner) {
        // Delivery provider and immediate hour are always null here, and the fulfillment string is
        // ELVETRO's toString(); slot type, dates, division, store and reservation id are copied
        // from the confirmation.
        return new FulfillmentRequest(reservationConfirmation.getSlotType(),
                reservationConfirmation.getPickupDate(), FulfillmentType.ELVETRO.toString(), null,
                null, reservationConfirmation.getPickupBeginTime(),
                reservationConfirmation.getPickupEndTime(), banner,
                reservationConfirmation.getDivision(), reservationConfirmation.getStore(),
                reservationConfirmation.getReservationId());
    }
}
