/*
 * Each onboarding feature is a parcelable singleton holding a name, an ordered list of fragment
 * factories, the class of the actions its screens raise, an optional toggle and whether it clears
 * on sign-out. Because each builder is a function, a fragment is only created when its factory is
 * called.
 */
package com.taltelin.mobile.coupon.onboarding.model

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentOne
import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentThree
import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentTwo
import com.taltelin.mobile.coupon.onboarding.view.redeemedcoupon.RedeemedCouponsFilterOnboardingFragment
import com.taltelin.mobile.toggle.Toggle

import kotlin.reflect.KClass

import kotlinx.android.parcel.Parcelize

/**
 * This sealed class contains possible onboarding features.
 */
sealed class OnboardingFeature<T : FeatureOnboardingAction> constructor(
    val name: String,
    // List of functions that create fragments.
    val fragmentBuilders: List<() -> Fragment>,
    val actionClass: KClass<out T>,
    val toggle: Toggle? = null,
    val clearOnSignOut: Boolean = false
) : Parcelable {

    /**
     * Three screens in the listed order, gated by the cash back toggle; clearOnSignOut keeps its
     * default of false, like the other features.
     */
    @Parcelize
    object CashBackAwareness : OnboardingFeature<CashBackAwarenessOnboardingAction>(
        name = "CASH_BACK_AWARENESS",
        fragmentBuilders = listOf(
            ::CashBackAwarenessFragmentOne,
            ::CashBackAwarenessFragmentTwo,
            ::CashBackAwarenessFragmentThree
        ),
        actionClass = CashBackAwarenessOnboardingAction::class,
        toggle = Toggle.CouponsCashBack
    ) {

        internal const val ARG_IS_MANUALLY_STARTED = "ARG_IS_MANUALLY_STARTED"

        /**
         * Puts the manual-start flag in a new Bundle under ARG_IS_MANUALLY_STARTED; leaving the
         * argument out stores false.
         */
        fun buildArguments(isManuallyStarted: Boolean = false) = Bundle().apply {
            putBoolean(ARG_IS_MANUALLY_STARTED, isManuallyStarted)
        }
    }

    /**
     * Shares the action class, toggle and single screen with the filter onboarding and differs
     * only in name.
     */
    @Parcelize
    object RedeemedCouponsOnboarding : OnboardingFeature<RedeemedCouponsOnboardingAction>(
        name = "REDEEMED_COUPONS_ONBOARDING",
        fragmentBuilders = listOf(::RedeemedCouponsFilterOnboardingFragment),
        actionClass = RedeemedCouponsOnboardingAction::class,
        toggle = Toggle.CouponsRedeemed
    )

    /**
     * Here the builder is a constructor reference, so the fragment is made with no arguments
     * rather than through newInstance.
     */
    @Parcelize
    object RedeemedCouponsFilterOnboarding : OnboardingFeature<RedeemedCouponsOnboardingAction>(
        name = "REDEEMED_COUPONS_FILTER_ONBOARDING",
        fragmentBuilders = listOf(::RedeemedCouponsFilterOnboardingFragment),
        actionClass = RedeemedCouponsOnboardingAction::class,
        toggle = Toggle.CouponsRedeemed
    )
}
