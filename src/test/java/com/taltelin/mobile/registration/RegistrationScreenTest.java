package com.taltelin.mobile.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Creating an account from the start: the welcome screen's create-account button opens the sign-in
 * registration (the older flow while the new one's feature is off); the new registration opens at
 * its first step; the registration's
 * account step takes the entered details and asks the stand-in whether the email address is free,
 * going on to the address step for a new address; an incomplete address keeps the step closed.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreenTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();

    /** Opens the registration the way a guest does and fills in the account step with this email. */
    private RegistrationActivity accountStep(String email) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                LoginToApplicationActivity.IntentBuilder.builder(context).create()).setup().get();
        welcome.findViewById(R.id.welcome_create_account).performClick();
        Intent registration = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(registration, 0));

        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, registration).setup().get();
        ((EditText) screen.findViewById(R.id.first_name)).setText("Noor");
        ((EditText) screen.findViewById(R.id.last_name)).setText("Haddad");
        ((EditText) screen.findViewById(R.id.email_address)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText("sparrow42");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.registration_bottom_action).isEnabled());
        screen.findViewById(R.id.registration_bottom_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent check = shadowOf(screen).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, check).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Fragment primary(RegistrationActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theNewRegistrationOpensAtItsFirstStep() {
        // As the sign-in screen opens it for a shopper who came from the coupons.
        Intent started = new NewRegistrationActivity.IntentBuilder(context).withReturnToCouponsFlag().create();
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(started, 0));

        NewRegistrationActivity screen = Robolectric.buildActivity(NewRegistrationActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        assertFalse(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aNewEmailAddressGoesOnToTheAddressStep() {
        RegistrationActivity screen = accountStep("noor@example.com");

        assertEquals(2, screen.getRegistrationStep());
        assertNotNull(primary(screen, "EnterAddressFragment"));
    }

    @Test
    public void anIncompleteEmailAddressKeepsTheAccountStepClosed() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                LoginToApplicationActivity.IntentBuilder.builder(context).create()).setup().get();
        welcome.findViewById(R.id.welcome_create_account).performClick();
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.first_name)).setText("Noor");
        ((EditText) screen.findViewById(R.id.last_name)).setText("Haddad");
        ((EditText) screen.findViewById(R.id.email_address)).setText("noor@example");
        ((EditText) screen.findViewById(R.id.password)).setText("sparrow42");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.findViewById(R.id.registration_bottom_action).isEnabled());
        assertEquals(1, screen.getRegistrationStep());
    }
}
