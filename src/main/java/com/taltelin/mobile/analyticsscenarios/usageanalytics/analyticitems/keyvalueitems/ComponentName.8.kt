/*
 * Defines a closed set of singleton analytics labels, each a parcelable object that hands a fixed
 * lowercase, space-separated label string to the sealed base constructor. Because the base class
 * is sealed, every case lives in this file, so a `when` over ComponentName can cover all cases
 * without an else branch. Callers use the object itself as the value and can pass it between
 * Android components as a Parcelable. There is no mutable state and no required call order.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Parcelable objects, each one naming a screen or component for usage analytics.
sealed class ComponentName(name: String) :
    KeyValue,
    Parcelable {

        @Parcelize
        object NutritionOptions :
                ComponentName(
                    name = "nutrition options"
                ), Parcelable

        @Parcelize
        object Notifications :
                ComponentName(
                    name = "notifications"
                ), Parcelable

        @Parcelize
        object MyStore :
                ComponentName(
                    name = "my store"
                ), Parcelable

        @Parcelize
        object OptupInsights :
                ComponentName(
                    name = "optup insights"
                ), Parcelable

        /**
         * MyPrescriptions and MyRX (below) are separate cases with different labels, so they are
         * never equal to each other.
         */
        @Parcelize
        object MyPrescriptions :
                ComponentName(
                    name = "my prescriptions"
                ), Parcelable

        @Parcelize
        object MyCashback :
                ComponentName(
                    name = "my cashback"
                ), Parcelable

        @Parcelize
        object MyPurchases :
                ComponentName(
                    name = "my purchases"
                ), Parcelable

        @Parcelize
        object MySaleItems :
                ComponentName(
                    name = "my sale items"
                ), Parcelable

        @Parcelize
        object MyRecipes :
                ComponentName(
                    name = "my recipes"
                ), Parcelable

        @Parcelize
        object MyRX :
                ComponentName(
                    name = "my rx"
                ), Parcelable

        @Parcelize
        object MyCard :
                ComponentName(
                    name = "my card"
                ), Parcelable

        @Parcelize
        object MyAccount :
                ComponentName(
                    name = "my account"
                ), Parcelable

        @Parcelize
        object MyCoupons :
                ComponentName(
                    name = "my coupons"
                ), Parcelable

        @Parcelize
        object MoreOrderAheadFresh :
                ComponentName(
                    name = "more order ahead fresh"
                ), Parcelable

        @Parcelize
        object ModalityWindow :
                ComponentName(
                    name = "modality window"
                ), Parcelable

        @Parcelize
        object ModifyOrder :
                ComponentName(
                    name = "modify order"
                ), Parcelable

        /**
         * The delivery and pickup variants are distinct from ModifyOrder, so the three can be told
         * apart by reference or by label.
         */
        @Parcelize
        object ModifyOrderDelivery :
                ComponentName(
                    name = "modify order delivery"
                ), Parcelable

        @Parcelize
        object ModifyOrderPickup :
                ComponentName(
                    name = "modify order pickup"
                ), Parcelable

        /**
         * A new case added to this class becomes part of the sealed set, and every exhaustive
         * `when` over ComponentName must then handle it.
         */
        @Parcelize
        object ModifyConfirmation :
                ComponentName(
                    name = "modify confirmation"
                ), Parcelable

    }
