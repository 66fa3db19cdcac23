package com.taltelin.mobile.bestCustomerConnect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;
import com.taltelin.mobile.oauth.service.OAuthIntentService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Best customer connect, opened from its own intent: a signed-out shopper is sent to the sign-in
 * prompt; a signed-in one sees their code and its scans (their in-store visits), and the how it
 * works tab opens customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class BestCustomerConnectActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signedOutTheScreenAsksForSignInAndSignedInItShowsTheScans() throws InterruptedException {
        BestCustomerConnectActivity signedOut = Robolectric.buildActivity(BestCustomerConnectActivity.class,
                BestCustomerConnectActivity.Companion.invoke(app)).setup().get();
        Intent prompt = shadowOf(signedOut).getNextStartedActivityForResult().intent;
        assertEquals(UnauthenticatedFragmentActivity.class.getName(), prompt.getComponent().getClassName());

        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "shopper@example.com", "apples7")).create().handleIntent();
        BestCustomerConnectActivity screen = Robolectric.buildActivity(BestCustomerConnectActivity.class,
                BestCustomerConnectActivity.Companion.invoke(app)).setup().get();
        TextView history = screen.findViewById(R.id.best_customer_scan_history);
        for (int i = 0; i < 100 && history.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] scans = history.getText().toString().split("\n");
        assertEquals(2, scans.length);
        assertEquals(java.time.LocalDate.now().minusDays(3) + " at Dranotia Downtown", scans[0]);
        assertFalse(((TextView) screen.findViewById(R.id.best_customer_scan_code)).getText().toString().isEmpty());

        ((ViewPager) screen.findViewById(R.id.best_customer_connect_tabs_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tc_customer_service).performClick();
        assertEquals(CustomerServiceFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
