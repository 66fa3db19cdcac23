/*
 * Where a sign-in was started from, handed on to the sign-in screen so that its analytics name
 * the component that sent the user there.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

sealed class SignInStartComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object Home : SignInStartComponent(ComponentName.Home)

    @Parcelize
    object ProductDetails : SignInStartComponent(ComponentName.ProductDetails)

    @Parcelize
    object StartMyCart : SignInStartComponent(ComponentName.StartMyCart)
}
