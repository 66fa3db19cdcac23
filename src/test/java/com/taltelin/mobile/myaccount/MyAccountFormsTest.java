package com.taltelin.mobile.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.moreinfo.AboutFragmentActivity;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.util.AlternateIdUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The my account forms as a shopper fills them in: each screen opened from my account's row, its
 * fields filled and saved through its own views, its service run against the stand-in, and what
 * the stand-in then keeps read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFormsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();
    private MyAccountFragmentActivity account;
    private org.robolectric.android.controller.ActivityController<? extends Activity> opened;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the sign-in screen does (the profile kept on the device) and opens my account. */
    private void signIn(String email, String password) {
        List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        };
        Robolectric.buildIntentService(CustomerProfileIntentService.class, CustomerProfileIntentService
                .buildGetCustomerProfileForSignInIntent(app, handler, email, password)).create().handleIntent();
        idle();
        assertNotNull("signed in as " + email, CustomerProfileUtil.getCustomerProfile(context));
        account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        idle();
    }

    private void register(String email, String password) {
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(new Handler(Looper.getMainLooper()));
        Robolectric.buildIntentService(RegistrationIntentService.class, RegistrationIntentService.buildCreateAccountIntent(
                email, password, "620", "00001", true, false, app, receiver)).create().handleIntent();
        idle();
    }

    /** The bootstrap features, as the loading screen fetches them (they show my account's rows). */
    private void features() {
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, BootstrapFeaturesIntentService
                .buildGetBootstrapNoCacheIntent(app, new Handler(Looper.getMainLooper()))).create().handleIntent();
    }

    /** Taps my account's row and opens the screen it starts. */
    private Activity open(int row) {
        shadowOf(account.<View>findViewById(row)).checkedPerformClick();
        idle();
        Intent intent = shadowOf(account).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            opened = Robolectric.buildActivity(screen, intent).setup();
            idle();
            runServices();
            return opened.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the intent services the screens started, in order, as Android would. */
    @SuppressWarnings("unchecked")
    private void runServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<?> service = Class.forName(started.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(service)) {
                    Robolectric.buildIntentService((Class<? extends IntentService>) service, started).create().handleIntent();
                    idle();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        idle();
    }

    private static void save(Activity screen) {
        View save = screen.findViewById(R.id.save);
        assertTrue("save is enabled", save.isEnabled());
        save.performClick();
        idle();
    }

    /** The subscription rows' check boxes, by their titles. */
    private static CompoundButton subscription(Activity screen, String title) {
        ViewGroup rows = screen.findViewById(R.id.subscription_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.subscription_title)).getText().toString())) {
                CompoundButton box = row.findViewById(R.id.subscription_checkbox);
                return box.getVisibility() == View.VISIBLE ? box : row.findViewById(R.id.subscription_switch);
            }
        }
        throw new AssertionError("no subscription " + title);
    }

    @Test
    public void chosenEmailSubscriptionsAreKept() {
        signIn("shopper@example.com", "secret12");
        Activity screen = open(R.id.subscriptions_field);
        assertFalse(subscription(screen, "Weekly ad").isChecked());

        subscription(screen, "Weekly ad").performClick();
        subscription(screen, "Recipes and meal ideas").performClick();
        save(screen);
        runServices();
        assertEquals(app.getString(R.string.profile_email_subscriptions_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        Activity reopened = open(R.id.subscriptions_field);
        assertTrue(subscription(reopened, "Weekly ad").isChecked());
        assertTrue(subscription(reopened, "Recipes and meal ideas").isChecked());
        assertFalse(subscription(reopened, "Digital coupons").isChecked());
    }

    @Test
    public void aSwapOfEmailSubscriptionsCanBeSaved() {
        register("noor@example.com", "maple4242");
        signIn("noor@example.com", "maple4242");
        Activity screen = open(R.id.subscriptions_field);
        subscription(screen, "Weekly ad").performClick();
        save(screen);
        runServices();

        Activity reopened = open(R.id.subscriptions_field);
        subscription(reopened, "Pharmacy and health").performClick();
        subscription(reopened, "Weekly ad").performClick();
        save(reopened);
        runServices();
        Activity third = open(R.id.subscriptions_field);
        assertTrue(subscription(third, "Pharmacy and health").isChecked());
        assertFalse(subscription(third, "Weekly ad").isChecked());
    }

    @Test
    public void aPasswordChangeNeedsTheOldPasswordAndThenSignsIn() {
        register("ines@example.com", "willow42");
        signIn("ines@example.com", "willow42");
        Activity screen = open(R.id.password_field);

        type(screen, R.id.current_password, "willow43");
        type(screen, R.id.new_password, "birch7788");
        type(screen, R.id.confirm_password, "birch7788");
        save(screen);
        runServices();
        assertEquals("Your current password is not correct.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.new_password, "birchtree");
        type(screen, R.id.confirm_password, "birchtree");
        assertFalse("a password without a number is refused", screen.findViewById(R.id.save).isEnabled());

        type(screen, R.id.current_password, "willow42");
        type(screen, R.id.new_password, "birch7788");
        type(screen, R.id.confirm_password, "birch7788");
        save(screen);
        runServices();
        assertEquals(app.getString(R.string.profile_password_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        context.getComponent(TaltelinUserManagerComponent.class).updateUser(null);
        CustomerProfileUtil.setCustomerProfile(context, null);
        signIn("ines@example.com", "birch7788");
        assertEquals("birch7788", ((BasicAuthCredentials) context.getComponent(TaltelinUserManagerComponent.class)
                .getCredentials("BASIC_AUTH_TYPE")).getPassword());
    }

    @Test
    public void changedContactInformationIsSavedAndReloaded() {
        signIn("shopper@example.com", "secret12");
        Activity screen = open(R.id.shopper_info_field);
        assertEquals("Sam", ((EditText) screen.findViewById(R.id.first_name)).getText().toString());

        type(screen, R.id.mobile_phone, "303555");
        assertFalse("a short phone number is refused", screen.findViewById(R.id.save).isEnabled());

        type(screen, R.id.first_name, "Samuel");
        type(screen, R.id.mobile_phone, "3035550188");
        save(screen);
        runServices();
        assertEquals(app.getString(R.string.profile_contact_save_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        Activity reloaded = open(R.id.shopper_info_field);
        assertEquals("Samuel", ((EditText) reloaded.findViewById(R.id.first_name)).getText().toString());
        assertEquals("3035550188",
                ((EditText) reloaded.findViewById(R.id.mobile_phone)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void theEmailAddressMovesOnlyToAFreeAddress() {
        signIn("olga@example.com", "secret12");
        Activity screen = open(R.id.email_field);

        type(screen, R.id.email_address, "shopper@example.com");
        save(screen);
        runServices();
        assertEquals("This email address is already in use.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.email_address, "olga.m@example.com");
        save(screen);
        runServices();
        assertTrue(screen.isFinishing());
        assertEquals("olga.m@example.com", CustomerProfileUtil.getCustomerProfile(context).getEmailAddress());
        assertEquals("olga.m@example.com", ((BasicAuthCredentials) context.getComponent(TaltelinUserManagerComponent.class)
                .getCredentials("BASIC_AUTH_TYPE")).getUsername());
        Activity reopened = open(R.id.email_field);
        assertEquals("olga.m@example.com", ((TextView) reopened.findViewById(R.id.current_email_address)).getText().toString());
    }

    @Test
    public void theAdvertisingChoiceIsKept() throws InterruptedException {
        features();
        signIn("shopper@example.com", "secret12");
        Activity screen = open(R.id.settings_advertising_preferences);
        CompoundButton optIn = screen.findViewById(R.id.advertising_settings_opt_in_switch);
        assertTrue(optIn.isChecked());
        assertFalse(screen.findViewById(R.id.advertising_settings_save_button).isEnabled());

        screen.findViewById(R.id.advertising_settings_opt_in_layout).performClick();
        idle();
        screen.findViewById(R.id.advertising_settings_save_button).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(screen.isFinishing());

        signIn("shopper@example.com", "secret12");
        assertFalse(CustomerProfileUtil.getCustomerProfile(context).isRelevantAdsOptIn());
        Activity reopened = open(R.id.settings_advertising_preferences);
        assertFalse(((CompoundButton) reopened.findViewById(R.id.advertising_settings_opt_in_switch)).isChecked());
    }

    /** Idles the main looper until the condition holds, as the screens' web calls answer on other threads. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the web calls the screen made on other threads answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void anSmsOptInIsKeptForTheShoppersPhone() throws InterruptedException {
        features();
        signIn("shopper@example.com", "secret12");
        Activity screen = open(R.id.sms_field);
        // the phone the messages go to: an empty or short one can't be saved
        shadowOf(screen.<View>findViewById(R.id.phoneNumber)).checkedPerformClick();
        idle();
        type(screen, R.id.phoneNumber, "");
        assertFalse(screen.findViewById(R.id.saveButton).isEnabled());
        type(screen, R.id.phoneNumber, "303555");
        assertFalse(screen.findViewById(R.id.saveButton).isEnabled());
        type(screen, R.id.phoneNumber, "7205550111");
        shadowOf(screen.<View>findViewById(R.id.saveButton)).checkedPerformClick();
        idle();
        runServices();
        CompoundButton promotional = screen.findViewById(R.id.switch_promotional);
        settle();
        assertTrue(promotional.isEnabled());
        assertFalse(promotional.isChecked());

        screen.findViewById(R.id.promotional_container).performClick();
        idle();
        assertTrue(promotional.isChecked());
        opened.pause().stop().destroy();
        settle();

        signIn("shopper@example.com", "secret12");
        Activity reopened = open(R.id.sms_field);
        CompoundButton kept = reopened.findViewById(R.id.switch_promotional);
        await(kept::isChecked);
        assertEquals("(720) 555-0111", ((TextView) reopened.findViewById(R.id.phoneNumber)).getText().toString());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.switch_order_updates)).isChecked());
    }

    @Test
    public void aPhoneCanBeAddedBeforeTheProfileIsKept() {
        features();
        // signed in, with no profile kept on the device yet
        context.getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret12"));
        account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        idle();
        Activity screen = open(R.id.sms_field);
        shadowOf(screen.<View>findViewById(R.id.add)).checkedPerformClick();
        idle();
        assertEquals(app.getString(R.string.sms_pref_add_phone_number),
                ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
        assertTrue(screen.<View>findViewById(R.id.phoneNumber) instanceof EditText);
    }

    @Test
    public void theScanAndFingerprintSettingsAreKept() {
        features();
        signIn("shopper@example.com", "secret12");
        Activity settings = Robolectric.buildActivity(SettingsFragmentActivity.class,
                new Intent(app, SettingsFragmentActivity.class)).setup().get();
        idle();
        assertFalse(((CompoundButton) settings.findViewById(R.id.profile_vibrate_switch)).isChecked());
        settings.findViewById(R.id.vibrate_field).performClick();
        idle();
        Activity reopened = Robolectric.buildActivity(SettingsFragmentActivity.class,
                new Intent(app, SettingsFragmentActivity.class)).setup().get();
        idle();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.profile_vibrate_switch)).isChecked());
        reopened.findViewById(R.id.about_field).performClick();
        idle();
        assertEquals(AboutFragmentActivity.class.getName(),
                shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

        // Robolectric's device has no fingerprint reader: my account offers no fingerprint sign-in.
        assertFalse(account.findViewById(R.id.fingerprint_field).isShown());
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class))).setIsHardwareDetected(true);
        signIn("shopper@example.com", "secret12");
        CompoundButton fingerprint = open(R.id.fingerprint_field).findViewById(R.id.fingerprint_auth_switch);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        assertTrue("on until the shopper turns it off", fingerprint.isChecked());
        fingerprint.performClick();
        assertFalse(((CompoundButton) open(R.id.fingerprint_field).findViewById(R.id.fingerprint_auth_switch)).isChecked());
    }

    @Test
    public void anAddedAlternateIdIsListedAndOneTheAccountHoldsIsRefused() {
        signIn("shopper@example.com", "secret12");
        Activity screen = open(R.id.alt_id_field);
        addAlternateId(screen, "7205550199");

        List<String> texts = HomeSearchScreenTestAccess.texts(screen.findViewById(R.id.altId_recycle_view));
        assertTrue(texts.toString(), texts.contains("3035550143") && texts.contains("7205550199"));
        addAlternateId(screen, "3035550143");
        assertTrue("the add form says the id is refused", screen.findViewById(R.id.invalid_alt_id_layout).isShown());
        type(screen, R.id.add_new_alt_id_edittext, "0123");
        TextView refused = screen.findViewById(R.id.add_alt_id_error);
        assertTrue("the add form says why it refuses", refused.isShown());
        assertEquals(screen.getString(R.string.alt_id_error), refused.getText().toString());
    }

    @Test
    public void anEditedAlternateIdKeepsItsEditWhenScrolledBack() {
        signIn("shopper@example.com", "secret12");
        List<AlternateIds> held = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            held.add(new AlternateIds("720555010" + i));
        }
        AlternateIdUtil.setAlternateIds(context, held); // as the profile of a shopper with eight ids keeps them
        Activity screen = open(R.id.alt_id_field);
        RecyclerView ids = screen.findViewById(R.id.altId_recycle_view);
        EditText first = ids.getLayoutManager().findViewByPosition(1).findViewById(R.id.loyalty_alt_id_entry);
        first.setText("7205550177");
        ids.scrollToPosition(ids.getAdapter().getItemCount() - 1);
        idle();
        ids.scrollToPosition(0);
        idle();
        first = ids.getLayoutManager().findViewByPosition(1).findViewById(R.id.loyalty_alt_id_entry);
        assertEquals("7205550177", first.getText().toString());
    }

    private void addAlternateId(Activity screen, String id) {
        shadowOf(screen.<View>findViewById(R.id.loyalty_add_alt_id_button)).checkedPerformClick();
        idle();
        type(screen, R.id.add_new_alt_id_edittext, id);
        shadowOf(screen.<View>findViewById(R.id.add_new_alt_id_button)).checkedPerformClick();
        idle();
        runServices();
    }

    @Test
    public void reopeningTheSettingsWithScanVibrationOnDoesNotVibrate() {
        features();
        signIn("shopper@example.com", "secret12");
        Robolectric.buildActivity(SettingsFragmentActivity.class, new Intent(app, SettingsFragmentActivity.class))
                .setup().get().findViewById(R.id.vibrate_field).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Robolectric.buildActivity(SettingsFragmentActivity.class, new Intent(app, SettingsFragmentActivity.class)).setup();
        idle();
        assertFalse(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void myStoreShowsThePreferredStore() {
        signIn("shopper@example.com", "secret12");
        context.getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());
        Activity screen = open(R.id.my_store_field);
        List<String> texts = HomeSearchScreenTestAccess.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1701 Wewatta St"));
    }
}
