/*
 * Success body of a release order, which Gson maps from the keys named in @SerializedName: an
 * adjustment, a delivery address, a payment order, a store and a user-facing message. Unlike
 * ReleaseModificationResponse it has no title, and it can be built through its constructor as well
 * as by deserialization. Its getters return the stored references unchanged.
 */
package com.taltelin.mobile.checkout.release_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.checkout.domain.Adjustment;
import com.taltelin.mobile.checkout.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.PaymentOrder;
import com.taltelin.mobile.checkout.domain.Store;

@Deprecated
public class ReleaseOrderResponseV3 {
    @SerializedName(value = "adjustment")
    @Expose
    private Adjustment mAdjustment;

    @SerializedName(value = "deliveryAddress")
    @Expose
    private DeliveryAddress mDeliveryAddress;

    @SerializedName(value = "paymentOrder")
    @Expose
    private PaymentOrder mPaymentOrder;

    @SerializedName(value = "store")
    @Expose
    private Store mStore;

    @SerializedName(value = "userFacingMessage")
    @Expose
    private String mUserFacingMessage;

    /**
     * References are stored as given with no null checks, so any value may be null when it is read
     * back.
     */
    public ReleaseOrderResponseV3(final Adjustment adjustment,
                                  final DeliveryAddress deliveryAddress,
                                  final PaymentOrder paymentOrder,
                                  final Store store,
                                  final String userFacingMessage) {

        mAdjustment = adjustment;
        mDeliveryAddress = deliveryAddress;
        mPaymentOrder = paymentOrder;
        mStore = store;
        mUserFacingMessage = userFacingMessage;
    }

    public Adjustment getAdjustment() { return mAdjustment; }

    public DeliveryAddress getDeliveryAddress() { return mDeliveryAddress; }

    public PaymentOrder getPaymentOrder() { return mPaymentOrder; }

    public Store getStore() { return mStore; }

    public String getUserFacingMessage() { return mUserFacingMessage; }
}
