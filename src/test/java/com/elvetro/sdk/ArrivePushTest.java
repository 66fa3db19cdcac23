package com.elvetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.arrive.ArriveFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The arrival service's push commands reach the app's messaging service, which hands them to the
 * SDK: resume and stop the location reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivePushTest {

    private static RemoteMessage command(String cscmd) {
        return new RemoteMessage.Builder("arrive@push").addData("cscmd", cscmd).build();
    }

    @Test
    public void pushCommandsResumeAndStopLocationReports() {
        Application application = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = application.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.getPackageName()), 0);
        assertEquals(ArriveFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        ArriveFirebaseMessagingService service =
                Robolectric.buildService(ArriveFirebaseMessagingService.class).create().get();
        service.onMessageReceived(command("2"));
        assertTrue(LocationDataManager.getInstance().isTracking());
        service.onMessageReceived(command("3"));
        assertFalse(LocationDataManager.getInstance().isTracking());
    }
}
