/*
 * Holds the plain request payloads sent to the Checkout service and has no behavior of its own.
 * CreateRequest starts a checkout for a cart. The later requests (UpdateCheckoutRequest,
 * PromoCheckoutRequest, SubmitModifyRequest) each carry a versionKey string along with the parts
 * they change. ModifyRequest identifies the checkout by id instead. PromoCheckoutRequest wraps an
 * UpdatePriceAdjustmentRequest, whose list pairs each promo code with an add or remove action, so
 * one call can change several codes. SubmitModifyRequest reuses CheckoutResponse.LineItem for its
 * lines and declares its own smaller Buyer, CheckoutFulfillment and CheckoutContact types.
 */
package com.taltelin.mobile.checkout_service.domain

import com.taltelin.mobile.modality.ModalityType

/**
 * Data classes representing the request parameters used to call the Checkout API endpoints.
 */
class CheckoutRequest {

    /**
     * Top-level data class representing the top-level parameters to initiate a checkout with
     * the Checkout service.
     *
     * @property cartId ID of the cart being checked out.
     * @property buyer Parameters that contain details for the transaction buyer.
     * @property fulfillment Parameters that represent type of fulfillment and delivery information.
     * @property lineItems Parameter used to indicate the items within a checkout.
     * @property modalityType Modality of the checkout.
     * @property priceAdjustment Optional parameter used to specify applied promotions to a transaction.
     * @property origin Optional parameter to provide metadata about the checkout origin.
     * @property properties Optional parameter to provide additional custom properties
     */
    data class CreateRequest(
        val cartId: String,
        val buyer: Buyer,
        val fulfillment: CheckoutFulfillment,
        val lineItems: List<LineItem>,
        val modalityType: ModalityType,
        val origin: String? = null,
        val priceAdjustment: PriceAdjustment? = null,
        val properties: Map<String, String>? = null
    )

    /**
     * Top-level data class representing the submit-modify lines parameters.
     *
     * @property id ID of checkout being modified.
     * @property lineItems list of line items being considered in this modification
     */
    data class ModifyRequest(
        val id: String,
        val lineItems: List<LineItem>
    )

    /**
     * Top-level data class representing the request parameters used to submit a modified checkout.
     *
     * @property versionKey version key string
     * @property lineItems list of line items in the checkout.
     * @property buyer optional buyer details
     * @property priceAdjustment optional price adjustments for the checkout
     * @property fulfillment optional fulfillment information
     * @property summary summary of the checkout
     * @property checksum checksum of the checkout
     */
    data class SubmitModifyRequest(
        val versionKey: String,
        val lineItems: List<CheckoutResponse.LineItem>,
        val buyer: Buyer? = null,
        val priceAdjustment: PriceAdjustment?,
        val fulfillment: CheckoutFulfillment?,
        val summary: Summary,
        val checksum: String
    ) {
        /**
         * Inside SubmitModifyRequest, the unqualified name Buyer resolves to this nested class
         * rather than the outer Buyer. The buyer field therefore carries only a date of birth. It
         * stays null unless a caller sets it, because the constructor parameter defaults to null.
         * Code outside this class must write SubmitModifyRequest.Buyer to build one.
         */
        data class Buyer(
            val dateOfBirth: String
        )

        /**
         * Shadows the outer CheckoutFulfillment for the fulfillment field of SubmitModifyRequest.
         * Here modifiableUntil is required, while contact is optional and defaults to null. A
         * caller must always supply the modifiable-until time, even when no contact details
         * change.
         */
        data class CheckoutFulfillment(
            val contact: CheckoutContact? = null,
            val modifiableUntil: CheckoutDateTime
        )

        /**
         * Date-of-birth-only contact used as the contact field of the nested CheckoutFulfillment.
         * It is separate from the Buyer date of birth, so a submit request can carry a date of
         * birth in either place, in both, or in neither.
         */
        data class CheckoutContact(
            val dateOfBirth: String
        )
    }

    /**
     * Top-level data class representing the top-level parameters to update customer
     * addresses and payment options for a transaction with the Checkout service.
     *
     * @property versionKey Unique string for version control.
     * @property fulfillment Parameters representing fulfillment information for a transaction.
     * @property paymentDetails Parameters containing information for making a payment for a transaction.
     */
    data class UpdateCheckoutRequest(
        val versionKey: String,
        val fulfillment: CheckoutFulfillment? = null,
        val paymentDetails: PaymentDetails,
    )

    /**
     * Top-level data class representing the top-level parameters to adjust promo codes applied to
     * a checkout with the Checkout service.
     *
     * @property versionKey Unique string for version control.
     * @property priceAdjustment Parameters used to add or remove promo codes applied to a checkout.
     */
    data class PromoCheckoutRequest(
        val versionKey: String,
        val priceAdjustment: UpdatePriceAdjustmentRequest
    )

    /**
     * Request data class for parameters used to add or remove promo codes applied to a checkout.
     *
     * @property promos List of promotion codes and the action we would like to perform on them.
     */
    data class UpdatePriceAdjustmentRequest(
        val promos: List<UpdatePromotionRequest>,
    )

    /**
     * Request data class for parameters used for applying or removing promotional codes to
     * a checkout.
     *
     * @property code Unique promotion code.
     * @property action Action to perform on the promotion code, either add or remove.
     */
    data class UpdatePromotionRequest(
        val code: String,
        val action: UpdatePromotionAction
    )

    /**
     * Enum representing the allowed action types we can perform on a promo code.
     */
    enum class UpdatePromotionAction {
        /**
         * Each UpdatePromotionRequest pairs one code with exactly one of these two values. To swap
         * codes, a caller puts a REMOVE entry and an ADD entry in the same promos list.
         */
        ADD,
        REMOVE
    }
}
