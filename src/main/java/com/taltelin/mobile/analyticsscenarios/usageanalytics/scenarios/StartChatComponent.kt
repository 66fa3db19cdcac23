/*
 * Names the two places a chat can be started from, each a Parcelable singleton that holds its
 * ComponentName in `value`.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

sealed class StartChatComponent(val value:ComponentName) : Parcelable {

    @Parcelize
    object ContactUs:StartChatComponent(ComponentName.ContactUs)
    @Parcelize
    object SellerMessaging:StartChatComponent(ComponentName.SellerMessaging)
}
