/*
 * Gives each tracked screen or feature a fixed lowercase label for usage analytics. Every label is
 * an object of one sealed class, so the set is closed and a when over it can be exhaustive. Each
 * object passes its string to the KeyValue value property through the constructor, and @Parcelize
 * lets it travel inside an Intent or Bundle.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Screen and feature names, each a parcelable singleton carrying its analytics value.
public sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    /**
     * An object has no state to write, so parcelling it stores nothing, and reading it back
     * returns this same singleton.
     */
    @Parcelize
    public object CouponDetails : ComponentName("coupon details")

    @Parcelize
    public object CouponPromoModal : ComponentName("coupon promo modal")

    @Parcelize
    public object Coupons : ComponentName("coupons")

    @Parcelize
    public object CouponsFAQ : ComponentName("coupons faq")

    @Parcelize
    public object CouponsOnboarding : ComponentName("coupons onboarding")

    @Parcelize
    public object CouponCarousel : ComponentName("coupon carousel")

    @Parcelize
    public object CouponToast : ComponentName("coupon toast")

    @Parcelize
    public object CovidAlert : ComponentName("covid alert")

    @Parcelize
    public object CreateAccount : ComponentName("create account")

    @Parcelize
    public object CreateCard : ComponentName("create card")

    @Parcelize
    public object ElvetroArrive : ComponentName("elvetro arrive")

    @Parcelize
    public object CustomerService : ComponentName("customer service")

    @Parcelize
    public object Dashboard : ComponentName("dashboard")

    /**
     * Reports receive the plural string "delivery addresses", not the object name.
     */
    @Parcelize
    public object DeliveryAddress : ComponentName("delivery addresses")

    @Parcelize
    public object DeliveryCart : ComponentName("delivery cart")

    @Parcelize
    public object DeliveryFeedback : ComponentName("delivery feedback")

    @Parcelize
    public object DeliveryOrderComplete : ComponentName("delivery order complete")

    @Parcelize
    public object DigitalCoupons : ComponentName("digital coupons")

    /**
     * The value sent is "discover our products", which the object name shortens.
     */
    @Parcelize
    public object DiscoverProducts : ComponentName("discover our products")

}
