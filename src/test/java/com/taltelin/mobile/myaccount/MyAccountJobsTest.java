package com.taltelin.mobile.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.myaccount.login_info.ProfilePasswordFragmentActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The my account screens its other rows lead to, opened from a signed-in shopper's my account
 * screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private MyAccountFragmentActivity account;

    @Before
    public void signIn() {
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setPreferredStore(HomeSearchScreenTestAccess.downtown());
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("lena@example.com", "secret12"));
        // The bootstrap features that show the advertising and text message rows.
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(ConfigurationClient.class).updateBootstrapFeatures(
                java.util.List.of(new ConfigurationFeature("PBAP", true), new ConfigurationFeature("GlobalSMSOptIn", true)));
        account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity open(int row, String screen) {
        shadowOf(account.<View>findViewById(row)).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertNotNull("row " + screen + " starts a screen", intent);
        assertEquals(screen, intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        Activity opened = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
        return opened;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        open(R.id.email_field, "ProfileEmailAddressFragmentActivity");
        open(R.id.password_field, "ProfilePasswordFragmentActivity");
        open(R.id.shopper_info_field, "ProfileContactInfoFragmentActivity");
        open(R.id.my_store_field, "MyStoreActivity");
        open(R.id.settings_advertising_preferences, "AdvertisingSettingsActivity");
        open(R.id.sms_field, "SmsPreferencesActivity");
        open(R.id.subscriptions_field, "EmailSubscriptionsActivity");
    }
}
