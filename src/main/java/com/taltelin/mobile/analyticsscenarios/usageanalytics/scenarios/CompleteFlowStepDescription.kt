/*
 * Gives a closed, Parcelable set of completed flow steps, each carrying a fixed lowercase
 * description in value; a new step needs another object with its own string.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class CompleteFlowStepDescription(val value: String) : Parcelable {
    @Parcelize
    object SelectPaymentOptionAndReviewSummary : CompleteFlowStepDescription("select payment option and review summary")

    @Parcelize
    object PaypalEmailConfirmation : CompleteFlowStepDescription("paypal email confirmation")

    @Parcelize
    object ShoppersCardAmountConfirmation : CompleteFlowStepDescription("shoppers card amount confirmation")
}
