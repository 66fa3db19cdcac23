package com.taltelin.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.user.registration.PreferredStorePickerActivity;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.LoginIntentService;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing in as a guest does from the start: the welcome screen that the sign-in-required screens
 * open leads to the sign-in screen, whose entered email and password go to the customer profile
 * service against the stand-in; an account registered there is refused a wrong password, and one
 * with no profile with the banner picks its store first. The login service (the checkout's
 * sign-in) signs in the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();

    private TaltelinUserManagerComponent users() {
        return context.getComponent(TaltelinUserManagerComponent.class);
    }

    /** Opens the sign-in screen from the welcome screen, types the credentials and taps sign in. */
    public static LoginToApplicationActivity signInOnScreen(String email, String password) {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LoginToApplicationActivity.IntentBuilder
                .builder(((TaltelinContextProvider) app).getTaltelinContext()).create()).setup().get();
        welcome.findViewById(R.id.welcome_sign_in).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        LoginToApplicationActivity screen =
                Robolectric.buildActivity(LoginToApplicationActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.login_email_field)).setText(email);
        ((EditText) screen.findViewById(R.id.login_password_field)).setText(password);
        screen.findViewById(R.id.login_sign_in_button).performClick();

        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(CustomerProfileIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(CustomerProfileIntentService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aGuestSignsInFromTheWelcomeScreen() {
        LoginToApplicationActivity screen = signInOnScreen("ravi@example.com", "lantern31");

        assertTrue(users().isAuthenticated());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSignedInShopperAskedToSignInAgainIsNotToldOfASignOut() {
        signInOnScreen("ravi@example.com", "lantern31");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LoginToApplicationActivity.IntentBuilder
                .builder(context).withReLoginFlag().create()).setup().get();

        assertEquals(app.getString(R.string.welcome_message),
                ((TextView) welcome.findViewById(R.id.welcome_message)).getText().toString());
    }

    @Test
    public void anAccountWithNoProfileHerePicksItsStoreWhichHomeThenHas() throws Exception {
        LoginToApplicationActivity screen = signInOnScreen("taylor@example.com", "birch204");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreferredStorePickerActivity.class.getName(), pick.getComponent().getClassName());
        PreferredStorePickerActivity picker = Robolectric.buildActivity(PreferredStorePickerActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.store_search_text)).setText("80305");
        shadowOf(picker.<View>findViewById(R.id.store_search_button)).checkedPerformClick();
        ListView stores = picker.findViewById(android.R.id.list);
        for (int wait = 0; wait < 50 && stores.getChildCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        // The store is kept, the profile read again and the weekly ad refreshed, each by a service.
        Intent started = null;
        for (int wait = 0; wait < 100 && (started == null || started.getComponent() == null); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            started = shadowOf(picker).getNextStartedActivity();
        }

        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(users().isAuthenticated());
        assertEquals("00003", context.getComponent(StoreManagerComponent.class).getPreferredStore().getStoreNumber());
        assertEquals("00003", CustomerProfileUtil.getCustomerProfile(context).getPreferredStoreNumber());
    }

    /** Runs the services the screens started, as Android would. */
    @SuppressWarnings("unchecked")
    private void runServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<?> service = Class.forName(started.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(service)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) service, started).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) service, started).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anAccountRegisteredHereIsRefusedAWrongPassword() {
        List<Integer> codes = new ArrayList<>();
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver((code, data) -> codes.add(code));
        Robolectric.buildIntentService(RegistrationIntentService.class, RegistrationIntentService.buildCreateAccountIntent(
                "mei@example.com", "harbor88", "620", "00001", true, false, app, receiver)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(RegistrationIntentService.RESULT_CODE_SUCCESS_CREATE_ACCOUNT), codes);

        LoginToApplicationActivity screen = signInOnScreen("mei@example.com", "harbor99");

        assertFalse(users().isAuthenticated());
        assertFalse(screen.isFinishing());
        assertEquals("", ((EditText) screen.findViewById(R.id.login_password_field)).getText().toString());
    }

    @Test
    public void theLoginServiceSignsInTheCheckoutShopper() {
        List<String> heard = new ArrayList<>();
        LoginIntentService.ResultsReceiver receiver = new LoginIntentService.ResultsReceiver() {
            @Override protected void onSuccess() { heard.add("success"); }
            @Override protected void onError(String message) { heard.add("error"); }
            @Override protected void onAccountLockout(String message) { heard.add("locked"); }
        };
        receiver.register(app);
        Robolectric.buildIntentService(LoginIntentService.class,
                LoginIntentService.buildLoginIntentNoStoreReset(app, "kai@example.com", "meadow5s")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unregister(app);

        assertEquals(List.of("success"), heard);
        assertTrue(users().isAuthenticated());
    }
}
