/*
 * Supplies fixed analytics labels: each nested object passes one lowercase, space-separated string
 * to the constructor, which exposes it as the KeyValue value property. Because the class is
 * sealed, every subtype is declared in this file, so a when over ComponentName can be exhaustive
 * without an else branch.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Named components for analytics key-value items, each a parcelable singleton.
sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    @Parcelize
    object CashOut : ComponentName("cash out")

    @Parcelize
    object CashbackBanner : ComponentName("cashback banner")

    @Parcelize
    object CashbackCarousel : ComponentName("cashback carousel")

    @Parcelize
    object CashbackDetails : ComponentName("cashback details")

    @Parcelize
    object CashbackEducation : ComponentName("cashback education")

    @Parcelize
    object CashOutPaypal : ComponentName("cash out paypal")

    @Parcelize
    object CashOutShoppersCard : ComponentName("cash out shoppers card")

    @Parcelize
    object Categories : ComponentName("categories")

    @Parcelize
    object ChangeTime : ComponentName("change time")

    @Parcelize
    object CheckoutOptions : ComponentName("checkout options")

    /**
     * The step number is part of the value, so steps 1 to 3 each yield a separate label.
     */
    @Parcelize
    object CheckoutStep1 : ComponentName("checkout step 1")

    @Parcelize
    object CheckoutStep2 : ComponentName("checkout step 2")

    @Parcelize
    object CheckoutStep3 : ComponentName("checkout step 3")

    /**
     * Its value starts with the CheckoutStep3 text but is a separate label.
     */
    @Parcelize
    object CheckoutStep3OrderAheadFresh : ComponentName("checkout step 3 order ahead fresh")

    @Parcelize
    object ClicklistStoreLocator : ComponentName("clicklist storelocator")

    @Parcelize
    object CommentsForm : ComponentName("comments form")

    @Parcelize
    object CommunityRewards : ComponentName("community rewards")

    @Parcelize
    object ContactUs : ComponentName("contact us")

}
