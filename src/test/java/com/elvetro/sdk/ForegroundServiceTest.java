package com.elvetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.taltelin.mobile.arrivesdk.ElvetroWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * While the arrival SDK tracks an open trip its foreground service shows the app's notification;
 * a reply without a valid site to track stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    private static TrackingInfo trackingOne(boolean valid) {
        TrackingLocation location = new TrackingLocation();
        location.valid = valid;
        location.csin = "620-00001";
        TrackingInfo info = new TrackingInfo();
        info.trackingLocs = Collections.singletonList(location);
        return info;
    }

    private static Intent nextForegroundIntent(Application application) {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (ForegroundService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the session did not start its foreground service");
    }

    @Test
    public void openTripRunsInTheForegroundUntilNoSiteIsLeft() {
        Application application = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(application, "arrive").build();
        new ElvetroWrapper(application, "key", notification);

        CSUserSessionImpl.getImpl().setTrackingInfo(trackingOne(true));
        Intent start = nextForegroundIntent(application);
        assertNotNull(application.getPackageManager().resolveService(start, 0));
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        assertSame(notification, shadowOf(service).getLastForegroundNotification());

        CSUserSessionImpl.getImpl().setTrackingInfo(trackingOne(false));
        Intent stop = nextForegroundIntent(application);
        assertEquals(ForegroundServiceConstants.ACTION.STOP_FOREGROUND_ACTION, stop.getAction());
        service.onStartCommand(stop, 0, 2);
        assertEquals(true, shadowOf(service).isStoppedBySelf());
    }
}
