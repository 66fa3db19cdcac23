/*
 * Defines a closed set of analytics page identifiers, each a singleton carrying a fixed
 * colon-separated name string. The sealed class is Parcelable, so a page value can travel in
 * Android bundles, and kotlinx.serialization handles it through the companion object named in the
 * annotation.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * The with argument makes the companion the serializer, so the serialized form comes from there
 * rather than from default sealed-class handling.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(
    val name: String
) : Parcelable {

    /**
     * Each case is an object, so comparisons are by identity and adding a page means adding
     * another object here.
     */
    @Parcelize
    object CouponListToaCoupons : AppPageName(name = "app:coupon:list:toa:coupons"), Parcelable

    @Parcelize
    object CashbackListCashback : AppPageName(name = "app:cashback:list:cashback"), Parcelable

    @Parcelize
    object CashbackListMycashback : AppPageName(name = "app:cashback:list:mycashback"), Parcelable

    @Parcelize
    object CashbackDetail : AppPageName(name = "app:cashback:detail"), Parcelable

    /**
     * The three onboarding steps share one prefix and differ only in the final segment.
     */
    @Parcelize
    object CashbackOnboardingStep1 : AppPageName(name = "app:cashback:onboarding:step1"), Parcelable
    @Parcelize
    object CashbackOnboardingStep2 : AppPageName(name = "app:cashback:onboarding:step2"), Parcelable
    @Parcelize
    object CashbackOnboardingStep3 : AppPageName(name = "app:cashback:onboarding:step3"), Parcelable

    @Parcelize
    object CashoutAmount : AppPageName(name = "app:cashout:amount"), Parcelable
    @Parcelize
    object CashoutChoose : AppPageName(name = "app:cashout:choose"), Parcelable
    @Parcelize
    object CashoutConfirm : AppPageName(name = "app:cashout:confirm"), Parcelable
    @Parcelize
    object CashoutSuccess : AppPageName(name = "app:cashout:success"), Parcelable

    /**
     * Checkout names run from general to specific: app, checkout, fulfillment mode, then page.
     */
    @Parcelize
    object CheckoutShipFulfillment :
        AppPageName(name = "app:checkout:ship:fulfillment"), Parcelable

    @Parcelize
    object CheckoutPickupFulfillment :
        AppPageName(name = "app:checkout:pickup:fulfillment"), Parcelable

    @Parcelize
    object CheckoutDeliveryFulfillment :
        AppPageName(name = "app:checkout:delivery:fulfillment"), Parcelable

    /**
     * The hyphen keeps locker-pickup as a single colon segment.
     */
    @Parcelize
    object CheckoutPickupLockerPickup :
        AppPageName(name = "app:checkout:pickup:locker-pickup"), Parcelable

    @Parcelize
    object CheckoutDeliveryInstacart :
        AppPageName(name = "app:checkout:delivery:instacart"), Parcelable

    /**
     * This name has one fewer segment than the other checkout pages, with no fulfillment mode.
     */
    @Parcelize
    object CheckoutAddress : AppPageName(name = "app:checkout:address"), Parcelable
}
