/*
 * Actions for the redeemed-coupons onboarding: by default an action keeps onboarding open, and
 * Exit closes it.
 */
package com.taltelin.mobile.coupon.onboarding.model

sealed class RedeemedCouponsOnboardingAction(
    override val closeOnboarding: Boolean = false
) : FeatureOnboardingAction {
    object Exit : RedeemedCouponsOnboardingAction(closeOnboarding = true)
}
