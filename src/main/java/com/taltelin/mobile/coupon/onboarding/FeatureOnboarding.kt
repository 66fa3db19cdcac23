/*
 * Keeps which feature onboardings the user has finished (in shared preferences) and reports the
 * onboarding's analytics. A feature counts as finished once one of its closing actions is raised;
 * signing out forgets the finished features that clear on sign-out.
 */
package com.taltelin.mobile.coupon.onboarding

import android.content.Context
import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.coupon.onboarding.model.FeatureOnboardingAction
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeature
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingHost
import javax.inject.Inject

class FeatureOnboarding @Inject constructor(
    context: Context,
    private val bannerAnalytics: BannerAnalytics
) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val features: List<OnboardingFeature<*>>
        get() = listOf(
            OnboardingFeature.CashBackAwareness,
            OnboardingFeature.RedeemedCouponsOnboarding,
            OnboardingFeature.RedeemedCouponsFilterOnboarding
        )

    fun isCompleted(feature: OnboardingFeature<*>): Boolean =
        preferences.getBoolean(feature.name, false)

    /**
     * Reports the page [host] shows as it comes on screen.
     */
    fun sendInit(host: FeatureOnboardingHost.WithAnalytics) {
        bannerAnalytics.sendScenario(InitAppScenario(host.pageName))
    }

    /**
     * Handles an action raised on [host]: reports its scenario when both have analytics, and,
     * when the action closes its feature, records every feature of that action's class as
     * finished. [lastOnboardingClosed] is true when the action closes the last feature shown.
     */
    fun sendAction(
        host: FeatureOnboardingHost,
        action: FeatureOnboardingAction,
        lastOnboardingClosed: Boolean
    ) {
        if (host is FeatureOnboardingHost.WithAnalytics && action is FeatureOnboardingAction.WithAnalytics) {
            bannerAnalytics.sendScenario { action.createScenario(host.pageName) }
        }
        if (action.closeOnboarding || lastOnboardingClosed) {
            val editor = preferences.edit()
            features.filter { it.actionClass.java.isInstance(action) }
                .forEach { editor.putBoolean(it.name, true) }
            editor.apply()
        }
    }

    /**
     * The features that clear on sign-out are shown again to the next user.
     */
    fun userSignedOut() {
        val editor = preferences.edit()
        features.filter { it.clearOnSignOut }.forEach { editor.remove(it.name) }
        editor.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "feature_onboarding"
    }
}
