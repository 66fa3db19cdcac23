/*
 * Models the checkout-continuation actions reported to usage analytics as a closed set of
 * parcelable variants. Each subclass passes a fixed component name, a fulfillment method and a
 * basket identifier up to the base constructor, so callers can read value, fulfillment and basket
 * without matching on the subtype. The step-one variants fix the fulfillment per subtype, and the
 * delivery variant builds it from its two nullable checkbox flags. Step two takes the fulfillment
 * as given, while the three in-store variants always report in-store with their bag id as the
 * basket.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * The base properties are plain constructor values, not part of any data class's primary
 * constructor, so equality, copy and the parcel written by Parcelize cover only subclass fields.
 * The base values are recomputed whenever a subclass is constructed or unparcelled. For example,
 * Step1Pickup with basketId "b1" gives basket "b1", value CheckoutStep1 and fulfillment Pickup.
 */
sealed class ContinueCheckoutComponent(
    val value: ComponentName,
    val fulfillment: ContinueCheckoutFulfillmentMethod,
    val basket: String
) : Parcelable {
    /**
     * BOPIS
     * @property textPreference the text preference selected
     */
    @Parcelize
    data class Step1Pickup(
        val textPreference: Boolean,
        val basketId: String,
        val numberAvailableItems: Int,
        val numberNotAvailableItems: Int,
        val totalNumberOfItems: Int
    ) : ContinueCheckoutComponent(
        value = ComponentName.CheckoutStep1,
        fulfillment = ContinueCheckoutFulfillmentMethod.Pickup,
        basket = basketId
    )

    /**
     * DELIVERY
     * @property deliveryInstructions the User Marked the delivery instructions box
     * @property touchlessDelivery the User Marked the touchless delivery box
     */
    @Parcelize
    data class Step1Delivery(
        val textPreference: Boolean,
        val basketId: String,
        val touchlessDelivery: Boolean?,
        val deliveryInstructions: Boolean?,
    ) : ContinueCheckoutComponent(
        value = ComponentName.CheckoutStep1,
        fulfillment = ContinueCheckoutFulfillmentMethod.Delivery(
            touchlessDelivery,
            deliveryInstructions
        ),
        basket = basketId
    )

    /**
     * SHIP
     */
    @Parcelize
    data class Step1Ship(
        val basketId: String
    ) : ContinueCheckoutComponent(
        value = ComponentName.CheckoutStep1,
        fulfillment = ContinueCheckoutFulfillmentMethod.Ship,
        basket = basketId
    )

    /**
     * CheckoutStep2
     */
    @Parcelize
    data class Step2(
        val fulfillmentMethod: ContinueCheckoutFulfillmentMethod,
        val basketId: String
    ) : ContinueCheckoutComponent(
        value = ComponentName.CheckoutStep2,
        fulfillment = fulfillmentMethod,
        basket = basketId
    )

    /**
     * Pay with Phone
     */
    @Parcelize
    data class PayWithPhone(val bagId: String) : ContinueCheckoutComponent(
        value = ComponentName.PayWithPhone,
        fulfillment = ContinueCheckoutFulfillmentMethod.InStore,
        basket = bagId
    )

    /**
     * Pay at Checkout
     */
    @Parcelize
    data class PayAtCheckout(val bagId: String) : ContinueCheckoutComponent(
        value = ComponentName.PayAtCheckout,
        fulfillment = ContinueCheckoutFulfillmentMethod.InStore,
        basket = bagId
    )

    /**
     * Transfer & Checkout
     */
    @Parcelize
    data class TransferCheckout(val bagId: String) : ContinueCheckoutComponent(
        value = ComponentName.TransferCheckout,
        fulfillment = ContinueCheckoutFulfillmentMethod.InStore,
        basket = bagId
    )
}
