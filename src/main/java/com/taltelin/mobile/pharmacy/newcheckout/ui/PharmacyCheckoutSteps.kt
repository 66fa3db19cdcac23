/*
 * Names the stages of the pharmacy checkout flow, plus a Close state.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui

enum class PharmacyCheckoutSteps {
    PharmacySelector, PrescriptionSelector, ReviewOrder, Close
}
