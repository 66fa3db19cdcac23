package com.taltelin.mobile.thirdpartyintegration.walgreens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.moderndeeplink.view.DeeplinkingActivity;
import com.taltelin.mobile.home.HomeActivity;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Walgreens onboarding screen, opened by its welcome link with the link's parameters: a guest is offered
 * sign-in and exploring, and exploring goes on to home and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalgreensOnboardingActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aGuestIsOfferedSignInAndExploringGoesHome() {
        Application application = RuntimeEnvironment.getApplication();
        // The welcome link of the banner's site is routed (ShopAtWalgreens on) to the onboarding.
        String site = ((TaltelinContextProvider) application).getTaltelinContext().getBanner().getBannerUrl();
        DeeplinkingActivity router = Robolectric.buildActivity(DeeplinkingActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + site + "/welcome-walgreens-customer?cid=spring&customerId=c-42"))).setup().get();
        Intent bootstrap = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, bootstrap).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(WalgreensOnboardingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c-42", intent.getStringExtra(WalgreensOnboardingActivity.EXTRA_CUSTOMER_ID));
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
