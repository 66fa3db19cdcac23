/*
 * Fixes the flow step descriptions to five Parcelable singletons whose value is the lowercase,
 * space-separated text that gets reported; adding a step means adding an object here, and any
 * exhaustive when over this class must then handle it.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A sealed class that represents possible values of the current flow step description
 */
sealed class FlowStepDescription(val value: String) : Parcelable {

    @Parcelize
    object VerifyYourMobileNumber : FlowStepDescription("verify your mobile number")

    @Parcelize
    object EnterVerificationCode : FlowStepDescription("enter verification code")

    @Parcelize
    object ShoppersCardEnterAmount : FlowStepDescription("shoppers card enter amount")

    @Parcelize
    object PaypalEnterAmount : FlowStepDescription("paypal enter amount")

    @Parcelize
    object SelectPrescriptionToPayOnlineFor :
        FlowStepDescription("select prescription to pay online for")
}
