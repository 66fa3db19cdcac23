package com.taltelin.mobile.coupon.onboarding.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.taltelin.mobile.R;
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeature;
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeatureWithArguments;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The feature onboarding screen shows the pages of the features its intent names, injected by the
 * app; with no feature it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureOnboardingActivityTest {

    @Test
    public void showsTheFeaturesPagesAndClosesWithoutOne() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = FeatureOnboardingActivity.Companion.invoke(application, Collections.singletonList(
                new OnboardingFeatureWithArguments<>(OnboardingFeature.RedeemedCouponsFilterOnboarding.INSTANCE, null)));
        FeatureOnboardingActivity activity = Robolectric.buildActivity(FeatureOnboardingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        FeatureOnboardingFragment pager = (FeatureOnboardingFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(pager.featureOnboarding != null);
        Fragment page = pager.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof com.taltelin.mobile.coupon.onboarding.view.redeemedcoupon.RedeemedCouponsFilterOnboardingFragment);
        assertFalse(activity.isFinishing());

        FeatureOnboardingActivity empty = Robolectric.buildActivity(FeatureOnboardingActivity.class,
                FeatureOnboardingActivity.Companion.invoke(application, Collections.emptyList())).setup().get();
        assertTrue(empty.isFinishing());
    }
}
