package com.taltelin.mobile.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dranotia.mobile.AppStandIn;
import com.google.gson.Gson;
import com.taltelin.mobile.R;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.settings.fingerprint.FingerprintSettingsActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.registration.EditAltIdFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * A signed-in shopper's my account screen opens the account screens its rows lead to: adding a
 * shopper card (the loyalty link options), the alternate id and the fingerprint settings; each is
 * declared in the manifest, injected by the app and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static <T extends Activity> void opensFrom(MyAccountFragmentActivity account, int row, Class<T> screen) {
        shadowOf(account.<View>findViewById(row)).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull("declared in the manifest", account.getPackageManager().resolveActivity(intent, 0));
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(opened.isFinishing());
    }

    @Test
    public void myAccountsRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();
        context.getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("lena@example.com", "secret12"));
        opensFrom(myAccount(app), R.id.shopper_card_field, LoyaltyLinkOptionsFragmentActivity.class);

        // With a card my account offers the alternate id; fingerprint sign-in, where it is on and
        // the device has a reader.
        CustomerProfileUtil.setCustomerProfile(context,
                new Gson().fromJson("{\"loyaltyCardNumber\":\"49000000001\"}", CustomerProfile.class));
        context.getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(java.util.List.of(new ConfigurationFeature("FingerprintSignIn", true)));
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(android.hardware.fingerprint.FingerprintManager.class)))
                .setIsHardwareDetected(true);
        MyAccountFragmentActivity account = myAccount(app);
        opensFrom(account, R.id.alt_id_field, EditAltIdFragmentActivity.class);
        opensFrom(account, R.id.fingerprint_field, FingerprintSettingsActivity.class);
    }

    private static MyAccountFragmentActivity myAccount(Application app) {
        MyAccountFragmentActivity account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }
}
