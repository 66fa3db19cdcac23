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

import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import java.util.List;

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
 * The older registration, through its address typed by hand, store, loyalty and review steps,
 * creates the account on the stand-in too.
 * The new registration, through its own screens, creates the account on the stand-in, which
 * sign-in then takes.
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
        assertEquals("Step 1 of 4: Account Information", stepOf(screen));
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
        assertEquals("Step 2 of 4: Select Your Store", stepOf(screen));
    }

    private static String stepOf(RegistrationActivity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.text_registration_step)).getText().toString();
    }

    @Test
    public void theOlderRegistrationCreatesTheAccountThatSignInThenTakes() throws Exception {
        RegistrationActivity screen = accountStep("noor.old@example.com");

        // Places finds no such address: the shopper enters it by hand; a four-digit zip is refused.
        // The Places client connects on its own thread; once connected it repeats the typed search.
        ((android.support.v7.widget.SearchView) screen.findViewById(R.id.search)).setQuery("12 Larimer St", true);
        await(() -> primary(screen, "AlertDialogWithListener") != null);
        ((android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                primary(screen, "AlertDialogWithListener")).getDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.street_address)).setText("12 Larimer St");
        ((EditText) screen.findViewById(R.id.city)).setText("Denver");
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_states)).setSelection(6);
        ((EditText) screen.findViewById(R.id.zipcode)).setText("8020");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.action).isEnabled());
        ((EditText) screen.findViewById(R.id.zipcode)).setText("80202");
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.action);

        // The stores near the address (found by StoreLocatorIntentService): the first is picked.
        runServices();
        android.support.v7.widget.RecyclerView stores = screen.findViewById(R.id.storeList);
        await(() -> stores.getAdapter().getItemCount() > 2);
        stores.measure(0, 0);
        stores.layout(0, 0, 1080, 1920);
        stores.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.registration_bottom_action);

        // No card now; the review creates the account, which sign-in then takes.
        click(screen, R.id.no_thanks);
        click(screen, R.id.create_account_button);
        runServices();
        assertTrue(screen.isFinishing());
        Robolectric.buildIntentService(CustomerProfileIntentService.class, CustomerProfileIntentService
                .buildGetCustomerProfileForSignInIntent(app, new Handler(Looper.getMainLooper()),
                        "noor.old@example.com", "sparrow42")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Haddad", CustomerProfileUtil.getCustomerProfile(context).getLastName());
        assertEquals("620", CustomerProfileUtil.getCustomerProfile(context).getPreferredDivisionNumber());
    }

    @Test
    public void anIncompleteEmailAddressKeepsTheAccountStepClosed() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                LoginToApplicationActivity.IntentBuilder.builder(context).create()).setup().get();
        welcome.findViewById(R.id.welcome_create_account).performClick();
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        fillYourInformation(screen, "noor@example");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.findViewById(R.id.registration_bottom_action).isEnabled());
        assertEquals(1, screen.getRegistrationStep());
    }

    /** Runs the intent services the screens started, as Android would, until none is left. */
    @SuppressWarnings("unchecked")
    private void runServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<?> service = Class.forName(started.getComponent().getClassName());
            if (android.app.IntentService.class.isAssignableFrom(service)) {
                Robolectric.buildIntentService((Class<? extends android.app.IntentService>) service, started)
                        .create().handleIntent();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewRegistrationGoesOnWhenItsEmailCheckEndsWhileTheShopperIsAway() throws Exception {
        context.getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(List.of(new ConfigurationFeature("NewOKRAccountCreate", true)));
        org.robolectric.android.controller.ActivityController<NewRegistrationActivity> controller =
                Robolectric.buildActivity(NewRegistrationActivity.class, RegistrationActivity.buildIntent(app, context)).setup();
        NewRegistrationActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        fillYourInformation(screen, "noor.away@example.com");
        click(screen, R.id.account_next_button);

        // The shopper leaves the app while the address is checked, and comes back.
        controller.pause().stop();
        runServices();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> screen.findViewById(R.id.store_search_input) != null);
        org.junit.Assert.assertNull(screen.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void theNewRegistrationMarksAnInvalidEmailAddressWhenNextIsTapped() {
        context.getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(List.of(new ConfigurationFeature("NewOKRAccountCreate", true)));
        NewRegistrationActivity screen = Robolectric.buildActivity(NewRegistrationActivity.class,
                RegistrationActivity.buildIntent(app, context)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fillYourInformation(screen, "noor@example");
        click(screen, R.id.account_next_button);

        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.email_address_error).getVisibility());
        assertTrue(screen.findViewById(R.id.account_next_button).isShown());
    }

    @Test
    public void theNewRegistrationCreatesTheAccountThatSignInThenTakes() throws Exception {
        // As the sign-in screen's create-account button starts the registration while the new
        // flow's feature is on.
        context.getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(List.of(new ConfigurationFeature("NewOKRAccountCreate", true)));
        Intent started = RegistrationActivity.buildIntent(app, context);
        assertEquals(NewRegistrationActivity.class.getName(), started.getComponent().getClassName());
        NewRegistrationActivity screen = Robolectric.buildActivity(NewRegistrationActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Your information: a taken email address is refused, a new one goes on to the store.
        fillYourInformation(screen, "shopper@example.com");
        click(screen, R.id.account_next_button);
        runServices();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("AlertDialogWithListener"));
        assertNotNull(screen.findViewById(R.id.account_next_button));
        ((EditText) screen.findViewById(R.id.email_address)).setText("noor.new@example.com");
        click(screen, R.id.account_next_button);
        runServices();

        // Your store: search, tap the first store, next.
        await(() -> screen.findViewById(R.id.store_search_input) != null);
        ((EditText) screen.findViewById(R.id.store_search_input)).setText("Denver");
        click(screen, R.id.store_search_button);
        // Several places are called Denver: the shopper picks the first, whose stores are listed.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.widget.ListView places =
                ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        android.support.v7.widget.RecyclerView stores = screen.findViewById(R.id.store_list);
        await(() -> stores.getAdapter().getItemCount() > 0);
        stores.measure(0, 0);
        stores.layout(0, 0, 1080, 1920);
        stores.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.store_next_button).isEnabled());
        click(screen, R.id.store_next_button);

        // Rewards: no card now; preferences: finish.
        click(screen, R.id.connect_button);
        click(screen, R.id.connect_skip_button);
        click(screen, R.id.confirm_preferences_finish);
        runServices();
        assertTrue(screen.isFinishing());

        List<android.os.Message> replies = new java.util.ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                replies.add(android.os.Message.obtain(msg));
            }
        };
        Robolectric.buildIntentService(CustomerProfileIntentService.class, CustomerProfileIntentService
                .buildGetCustomerProfileForSignInIntent(app, handler, "noor.new@example.com", "sparrow42")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Noor", CustomerProfileUtil.getCustomerProfile(context).getFirstName());
        assertEquals("620", CustomerProfileUtil.getCustomerProfile(context).getPreferredDivisionNumber());
    }

    /** Types the new shopper's name, the given email address and a valid password into "Your information". */
    private static void fillYourInformation(android.app.Activity screen, String email) {
        ((EditText) screen.findViewById(R.id.first_name)).setText("Noor");
        ((EditText) screen.findViewById(R.id.last_name)).setText("Haddad");
        ((EditText) screen.findViewById(R.id.email_address)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText("sparrow42");
    }
}
