package com.taltelin.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;
import com.taltelin.mobile.domain.UserPreferences;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The application action service, injected by the root component, refreshes the user's data on
 * sign-in, clears the user on sign-out, and answers a general refresh itself while nobody is signed
 * in and through the profile service otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationActionServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext taltelinContext = ((TaltelinContextProvider) app).getTaltelinContext();
    private final TaltelinUserManagerComponent users =
            taltelinContext.getComponent(TaltelinUserManagerComponent.class);

    private void handle(Intent intent) {
        Robolectric.buildIntentService(ApplicationActionService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void signInFetchesTheCartAndSignOutClearsTheUser() {
        users.putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret"));
        handle(ApplicationActionService.buildSigninIntent(app));
        assertTrue(startedServices().contains(GetCartIntentService.class.getName()));

        UserPreferences.signout(taltelinContext);
        assertFalse("the coupon filter is not left on", CouponPreferences.isClickListFilterToggleEnabled(taltelinContext));
        Intent signOut = shadowOf(app).getNextStartedService();
        handle(signOut);
        assertFalse(users.isAuthenticated());
    }

    @Test
    public void aGeneralRefreshAnswersForAGuestAndAsksTheProfileForAUser() {
        List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        };
        handle(ApplicationActionService.buildGeneralRefreshIntent(app, handler));
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).getData().getBoolean(ApplicationActionService.SUCCESS_KEY));
        startedServices();

        users.putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret"));
        handle(ApplicationActionService.buildGeneralRefreshIntent(app, handler));
        assertEquals(1, replies.size());
        assertEquals(CustomerProfileIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
