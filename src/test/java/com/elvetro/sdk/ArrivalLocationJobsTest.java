package com.elvetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.util.PushTokenStore;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.arrivesdk.ElvetroWrapper;
import com.elvetro.sdk.credentialprovider.TokenElvetroCredentialProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The arrival SDK's location jobs against the stand-in arrival server: a shopper's location, from
 * the location receiver through the location service, reaches the server for the shopper's trip;
 * the site's monitoring session, woken by its alarm receiver or a push, fetches the shoppers on
 * their way; a refreshed push token is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalLocationJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static final String SITE = "62000001";

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent nextStarted(Application application, Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    @Test
    public void shopperLocationReachesTheSiteMonitoringArrivals() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        new ElvetroWrapper(application, "key", null);
        CSUserSession.getInstance().registerTrackingIdentifier("shopper-1");
        CSUserSession.getInstance().startTripToSiteWithIdentifier(SITE, "order-1");
        await(() -> CSUserSessionImpl.getImpl().getTrackingInfo() != null);

        Location nearTheStore = new Location("gps");
        nearTheStore.setLatitude(39.7535);
        nearTheStore.setLongitude(-104.9985);
        nearTheStore.setTime(System.currentTimeMillis());
        Intent update = new Intent(application, LocationReceiver.class).putExtra(
                "com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Collections.singletonList(nearTheStore)));
        application.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        Intent locationIntent = nextStarted(application, LocationService.class);
        LocationService locationService = Robolectric.buildService(LocationService.class, locationIntent).create().get();
        locationService.onHandleIntent(locationIntent);
        await(() -> LocationDataManager.getInstance().getPendingLocations().isEmpty());

        CSMonitoringSession.init(application, new TokenElvetroCredentialProvider("key"));
        List<Event> fetched = new ArrayList<>();
        CSMonitoringSession.getImpl().getEventBus().getObservable(Type.FETCH_LOCATION_UPDATE).subscribe(fetched::add);
        CSMonitoringSession.getInstance().registerTrackingIdentifier("staff-1");
        CSMonitoringSession.getInstance().startMonitoringArrivalsToSiteWithIdentifier(SITE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent refreshIntent = nextStarted(application, UserLocationUpdateService.class);
        Robolectric.buildService(UserLocationUpdateService.class, refreshIntent).create().get().onHandleIntent(refreshIntent);
        await(() -> !fetched.isEmpty());

        List<?> shoppers = (List<?>) fetched.get(0).object;
        assertEquals(1, shoppers.size());
        CSUserStatusUpdate shopper = (CSUserStatusUpdate) shoppers.get(0);
        assertEquals("shopper-1", shopper.getTrackingIdentifier());
        assertEquals(CSUserStatus.ARRIVED, shopper.getUserStatus());

        // A push asking for the arrivals wakes the alarm receiver again.
        shadowOf(application).clearStartedServices();
        new FcmService().onMessageReceived(new RemoteMessage.Builder("arrive@push").addData("cscmd", "1").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextStarted(application, UserLocationUpdateService.class));
    }

    @Test
    public void refreshedPushTokenIsKept() {
        Application application = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(application.getPackageName());
        assertEquals(FirebaseInstanceIdSvc.class.getName(),
                application.getPackageManager().queryIntentServices(refresh, 0).get(0).serviceInfo.name);
        Robolectric.buildService(FirebaseInstanceIdSvc.class, refresh).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PushTokenStore.getToken());
    }
}
