package com.taltelin.mobile.thirdpartyintegration.walgreens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Walgreens onboarding screen, opened with its deep link's parameters: a guest is offered
 * sign-in and exploring, and exploring goes on to home and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalgreensOnboardingActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aGuestIsOfferedSignInAndExploringGoesHome() {
        Application application = RuntimeEnvironment.getApplication();
        Map<String, String> parameters = new HashMap<>();
        parameters.put(WalgreensOnboardingActivity.CAMPAIGN_PARAM, "spring");
        parameters.put(WalgreensOnboardingActivity.CUSTOMER_PARAM, "c-42");
        Intent intent = WalgreensOnboardingActivity.Companion.newInstance(application, "walgreens", parameters, new Intent());
        assertTrue("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0) != null);

        WalgreensOnboardingActivity activity = Robolectric.buildActivity(WalgreensOnboardingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Button action = activity.findViewById(R.id.action_button);
        assertEquals(activity.getString(R.string.unauthenticated_button), action.getText().toString());

        ((Button) activity.findViewById(R.id.explore_button)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
