/*
 * Lists the password-reset steps as parcelable singleton objects, each carrying a fixed text label
 * in value; because they hold no state, every use shares one instance.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class PasswordResetMethod(val value: String) : Parcelable {
    @Parcelize
    object EnterEmail : PasswordResetMethod("enter email to find account")

    @Parcelize
    object SendCodeToEmail : PasswordResetMethod("send reset code to email")

    @Parcelize
    object SendCodeToText : PasswordResetMethod("send reset code to text message")

    @Parcelize
    object SubmitCode : PasswordResetMethod("submit reset code")
}
