/*
 * Limits a form field abandonment event's component to the account summary or create account
 * views, each a Parcelable singleton whose value is the matching ComponentName.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * A sealed class which represents the views that can be the component of a form field
 * abandonment event
 */
sealed class FormFieldAbandonmentComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object AccountSummary : FormFieldAbandonmentComponent(ComponentName.AccountSummary)

    @Parcelize
    object CreateAccount : FormFieldAbandonmentComponent(ComponentName.CreateAccount)
}
