package com.taltelin.mobile.pharmacy.newcheckout.util

import com.taltelin.mobile.pharmacy.newcheckout.model.PharmacyCheckoutDataWrapper

/**
 * Outcomes of creating list of wrappers for Pharmacy checkout.
 */
sealed class CheckoutMapResult {
    /**
     * Results of successful conversion.
     * @param mapWrapper PharmacyCheckoutDataWrapper object containing list of Checkout wrappers.
     */
    data class Success(val mapWrapper: PharmacyCheckoutDataWrapper) : CheckoutMapResult()

    /**
     * Outcome when all selected pharmacies have online pharmacy payment disabled.
     */
    object AllPharmaciesOnlinePaymentDisabled : CheckoutMapResult()

    /**
     * Outcome when all prescriptions that are selected for checkout already have payment.
     */
    object AllPrescriptionAlreadyHavePayments : CheckoutMapResult()
}
