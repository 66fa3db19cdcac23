package com.taltelin.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A guest who opens my account gets the sign-in-required screen, declared and injected by the app,
 * with its instructions; its button leads to the sign-in (welcome) screen, and once signed in the screen opens my account
 * and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnauthenticatedFragmentActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aGuestIsAskedToSignInAndThenGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        MyAccountFragmentActivity account = Robolectric.buildActivity(MyAccountFragmentActivity.class,
                new Intent(app, MyAccountFragmentActivity.class)).setup().get();
        Intent intent = shadowOf(account).getNextStartedActivityForResult().intent;
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));

        ActivityController<UnauthenticatedFragmentActivity> controller =
                Robolectric.buildActivity(UnauthenticatedFragmentActivity.class, intent).setup();
        UnauthenticatedFragmentActivity screen = controller.get();
        assertEquals(screen.getString(R.string.my_account_please_login_text),
                ((TextView) screen.findViewById(R.id.loginText)).getText().toString());

        screen.findViewById(R.id.login_button).performClick();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret"));
        controller.pause().resume();
        assertEquals(MyAccountFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
