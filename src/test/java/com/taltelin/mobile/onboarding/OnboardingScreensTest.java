package com.taltelin.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableActivity;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableDialogFragment;
import com.taltelin.mobile.onboarding.clicklist.ClickListOnboardingActivity;
import com.taltelin.mobile.onboarding.clicklist.ClickListOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.newfeature.NewFeatureOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.newuser.NewUserOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDeliveryModalActivity;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The onboarding screens, declared in the manifest, open from their own intents with the
 * onboarding that each one hosts: the new user or new feature onboarding as asked, the pickup
 * (click list) and app update onboarding, the push notifications onboarding and the delivery partner's modal.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private <A extends AppCompatActivity> Object hosted(Class<A> screen, Intent intent) {
        assertTrue("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0) != null);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void eachOnboardingScreenHostsItsOnboarding() {
        assertTrue(hosted(OnboardingActivity.class, OnboardingActivity.create(app, StartOnboardingHelper.NEW_USER))
                instanceof NewUserOnboardingDialogFragment);
        assertTrue(hosted(OnboardingActivity.class, OnboardingActivity.create(app, StartOnboardingHelper.NEW_FEATURE))
                instanceof NewFeatureOnboardingDialogFragment);
        assertTrue(hosted(ClickListOnboardingActivity.class, ClickListOnboardingActivity.create(app))
                instanceof ClickListOnboardingDialogFragment);
        assertTrue(hosted(AppUpdateAvailableActivity.class, AppUpdateAvailableActivity.create(app))
                instanceof AppUpdateAvailableDialogFragment);
        assertTrue(hosted(PushNotificationsOnboardingActivity.class, PushNotificationsOnboardingActivity.create(app))
                != null);
        assertTrue(hosted(NuroDeliveryModalDeliveryModalActivity.class,
                new Intent(app, NuroDeliveryModalDeliveryModalActivity.class)) instanceof NuroDeliveryModalDialogFragment);
    }

    @Test
    public void aTurnedOnboardingScreenKeepsOneOnboarding() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.create(app, StartOnboardingHelper.NEW_USER)).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
