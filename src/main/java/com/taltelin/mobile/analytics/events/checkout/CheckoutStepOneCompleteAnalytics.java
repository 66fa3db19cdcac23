/*
 * Carries the inputs for a CheckoutStepOneComplete event through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR is the entry
 * point the platform uses to rebuild instances. Booleans travel as single bytes, the reservation
 * as a nested Parcelable and the fulfillment type through writeValue, while the action is not
 * written. The getters return the fields as stored.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentType;

public class CheckoutStepOneCompleteAnalytics implements Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the two flags, the basket id, the reservation,
     * confirmDetails, deliveryService, then fulfillmentType.
     */
    protected CheckoutStepOneCompleteAnalytics(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each flag.
        fromDialogBox = in.readByte() != 0;
        smsOptIn = in.readByte() != 0;
        basketId = in.readString();
        // Passes FulfillmentOption's class loader so the nested Parcelable's class can be resolved
        // when it is recreated.
        reservation = in.readParcelable(FulfillmentOption.class.getClassLoader());
        confirmDetails = in.readByte() != 0;
        deliveryService = in.readString();
        // readValue returns Object, hence the cast; this must stay the last read because
        // writeValue of this field is the last write.
        fulfillmentType = (FulfillmentType) in.readValue(FulfillmentType.class.getClassLoader());
    }

    /**
     * Android requires a public static field named CREATOR on Parcelable classes to recreate
     * instances from a Parcel.
     */
    public static final Creator<CheckoutStepOneCompleteAnalytics> CREATOR = new Creator<CheckoutStepOneCompleteAnalytics>() {
        @Override
        public CheckoutStepOneCompleteAnalytics createFromParcel(Parcel in) {
            return new CheckoutStepOneCompleteAnalytics(in);
        }

        @Override
        public CheckoutStepOneCompleteAnalytics[] newArray(int size) {
            // The platform supplies the size, and every element starts out null.
            return new CheckoutStepOneCompleteAnalytics[size];
        }
    };

    private boolean fromDialogBox;
    private boolean smsOptIn;
    private String basketId;
    /**
     * Action is not parcelled, so after unparcelling it is null; setAction
     * can restore the action.
     */
    private CheckoutStepOneComplete.Action action;
    private FulfillmentType fulfillmentType;
    private FulfillmentOption reservation;
    private boolean confirmDetails;
    private String deliveryService;

    public void setAction(CheckoutStepOneComplete.Action action) {
        this.action = action;
    }

    /**
     * Stores the given references without null checks; fulfillmentOption becomes the reservation
     * field that is parcelled.
     */
    public CheckoutStepOneCompleteAnalytics(boolean fromDialogBox,
                                            boolean smsOptIn,
                                            String basketId,
                                            CheckoutStepOneComplete.Action action,
                                            FulfillmentType fulfillmentType,
                                            FulfillmentOption fulfillmentOption,
                                            boolean confirmDetails,
                                            String deliveryService){
        this.fromDialogBox = fromDialogBox;
        this.smsOptIn = smsOptIn;
        this.basketId = basketId;
        this.action = action;
        this.fulfillmentType = fulfillmentType;
        this.reservation = fulfillmentOption;
        this.confirmDetails = confirmDetails;
        this.deliveryService = deliveryService;
    }

    public boolean isFromDialogBox() {
        return fromDialogBox;
    }

    public boolean isSmsOptIn() {
        return smsOptIn;
    }

    public String getBasketId() {
        return basketId;
    }

    public CheckoutStepOneComplete.Action getAction() {
        return action;
    }

    public FulfillmentType getFulfillmentType() {
        return fulfillmentType;
    }

    public FulfillmentOption getReservation() {
        return reservation;
    }

    public boolean isConfirmDetails() {
        return confirmDetails;
    }

    public String getDeliveryService() {
        return deliveryService;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must stay in the same position as its matching read in the Parcel
        // constructor, so a new field has to be added to both at the same point.
        dest.writeByte((byte) (fromDialogBox ? 1 : 0));
        dest.writeByte((byte) (smsOptIn ? 1 : 0));
        dest.writeString(basketId);
        dest.writeParcelable(reservation, flags);
        dest.writeByte((byte) (confirmDetails ? 1 : 0));
        dest.writeString(deliveryService);
        // writeValue records the kind of value along with it so readValue can rebuild it, and a
        // null fulfillment type is written and read back as null.
        dest.writeValue(fulfillmentType);

    }
}
