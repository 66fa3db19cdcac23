package com.taltelin.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.deeplink.DeepLinkActivity;
import com.taltelin.mobile.push.impl.PushManager;
import com.taltelin.mobile.push.impl.PushReceiver;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An opened push notification's broadcast reaches the manifest's push receiver, which hands its
 * feature link to the deep link screen; other broadcasts are left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(String action, String link) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_FEATURELINK_URI, link));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensItsLink() {
        String action = PushManager.getControllerInstance().getPushIntentAction();
        Intent link = opened(action, "circulars/circular");
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("krogerapp://circulars/circular", link.getStringExtra(DeepLinkActivity.EXTRA_DEEP_LINK_URL));

        assertEquals("dranotia://cart/cart",
                opened(action, "dranotia://cart/cart").getStringExtra(DeepLinkActivity.EXTRA_DEEP_LINK_URL));
        assertNull(opened(action + ".OTHER", "cart/cart"));
    }
}
