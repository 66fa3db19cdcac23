package com.taltelin.mobile.coupon.onboarding

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.components.LockingViewPager
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeature
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeatureWithArguments
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingActivity
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingFragment
import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The feature onboarding screen with the cash back onboarding, injected by the app: its pages move
 * only on their buttons, and closing it finishes the screen and marks the feature seen.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureOnboardingActivityTest {

    @Test
    fun thePagesMoveOnTheirButtonsAndClosingMarksTheFeatureSeen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FeatureOnboardingActivity(app, listOf(OnboardingFeatureWithArguments(OnboardingFeature.CashBackAwareness, null)))

        val activity = Robolectric.buildActivity(FeatureOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val featureOnboarding = (activity.supportFragmentManager.fragments.single() as FeatureOnboardingFragment).featureOnboarding
        assertFalse(featureOnboarding.isCompleted(OnboardingFeature.CashBackAwareness))
        val pager = activity.findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager)
        assertEquals(0, pager.currentItem)
        pager.findViewById<Button>(R.id.cash_back_awareness_next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        val pageTwo = activity.supportFragmentManager.fragments.single()
            .childFragmentManager.fragments.filterIsInstance<CashBackAwarenessFragmentTwo>().single()
        pageTwo.requireView().findViewById<ImageView>(R.id.close_cash_back_awareness).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(featureOnboarding.isCompleted(OnboardingFeature.CashBackAwareness))
    }
}
