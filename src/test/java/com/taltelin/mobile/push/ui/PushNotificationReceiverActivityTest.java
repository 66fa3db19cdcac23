package com.taltelin.mobile.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranotia.standin.BackendStandIn;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.taltelin.mobile.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * A tapped push notification opens its deep link without the link's query, or home when it has
 * none, and the routing screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverActivityTest {

    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    private static Intent open(Map<String, String> customKeys) {
        Intent intent = new NotificationMessage("Your order is ready", null, customKeys)
                .putInto(new Intent(RuntimeEnvironment.getApplication(), PushNotificationReceiverActivity.class));
        ActivityController<PushNotificationReceiverActivity> controller =
                Robolectric.buildActivity(PushNotificationReceiverActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void theNotificationOpensItsDeepLinkOrHome() {
        Intent deepLink = open(Collections.singletonMap("deepLink", "taltelinapp://cart?source=70&destination=1001"));
        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        assertEquals("taltelinapp://cart", deepLink.getDataString());
        assertEquals("taltelinapp://cart", deepLink.getStringExtra(PushNotificationReceiverActivity.EXTRA_NOTIFICATION_ID));

        Intent home = open(Collections.<String, String>emptyMap());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
