package com.taltelin.mobile.coupon.onboarding

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.R
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.components.LockingViewPager
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeature
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeatureWithArguments
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingActivity
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingFragment
import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentTwo
import com.taltelin.mobile.usageanalytics.AnalyticManager
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import com.taltelin.mobile.fragments.common.AbstractFragment
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feature onboarding screen with the cash back onboarding: its pages move only on their
 * buttons, and closing it finishes the screen and marks the feature seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeatureOnboardingActivityTest.App::class)
class FeatureOnboardingActivityTest {

    /** The app with the injections the onboarding's screens ask for. */
    class App : Application(), TaltelinContextProvider, HasAndroidInjector {
        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
            }
        }
        val featureOnboarding by lazy { FeatureOnboarding(this, BannerAnalytics(AnalyticManager(emptyList()))) }

        override fun getTaltelinContext(): TaltelinContext = context

        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { instance ->
            if (instance is FeatureOnboardingFragment) {
                instance.featureOnboarding = featureOnboarding
                // the pager fragment hands its pages their injections: the banner of step two
                val bannerInjector = AndroidInjector.Factory<Any> {
                    AndroidInjector<Any> { (it as CashBackAwarenessFragmentTwo).taltelinBanner = Banners.DRANOTIA }
                }
                val pages = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector<Any>(
                    mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                        CashBackAwarenessFragmentTwo::class.java to Provider { bannerInjector }
                    ), emptyMap()
                )
                AbstractFragment::class.java.getDeclaredField("androidInjector")
                    .apply { isAccessible = true }.set(instance, pages)
            }
        }
    }

    @Test
    fun thePagesMoveOnTheirButtonsAndClosingMarksTheFeatureSeen() {
        val app = RuntimeEnvironment.getApplication() as App
        val intent = FeatureOnboardingActivity(app, listOf(OnboardingFeatureWithArguments(OnboardingFeature.CashBackAwareness, null)))
        assertFalse(app.featureOnboarding.isCompleted(OnboardingFeature.CashBackAwareness))

        val activity = Robolectric.buildActivity(FeatureOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager)
        assertEquals(0, pager.currentItem)
        pager.findViewById<Button>(R.id.cash_back_awareness_next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        val pageTwo = activity.supportFragmentManager.fragments.single()
            .childFragmentManager.fragments.filterIsInstance<CashBackAwarenessFragmentTwo>().single()
        pageTwo.requireView().findViewById<ImageView>(R.id.close_cash_back_awareness).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(app.featureOnboarding.isCompleted(OnboardingFeature.CashBackAwareness))
    }
}
