package com.taltelin.mobile.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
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
        account.findViewById(row).performClick();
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
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("lena@example.com", "secret12"));
        MyAccountFragmentActivity account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        opensFrom(account, R.id.shopper_card_field, LoyaltyLinkOptionsFragmentActivity.class);
        opensFrom(account, R.id.alt_id_field, EditAltIdFragmentActivity.class);
        opensFrom(account, R.id.fingerprint_field, FingerprintSettingsActivity.class);
    }
}
