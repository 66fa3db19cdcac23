package com.elvetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.elvetro.sdk.credentialprovider.TokenElvetroCredentialProvider;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Type;
import com.evernote.android.job.Job;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.taltelin.mobile.androidjob.AppJobsTest;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.arrive.ArriveEventWrapper;
import com.taltelin.mobile.arrive.ArriveFirebaseMessagingService;
import com.taltelin.mobile.arrivesdk.ElvetroWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The arrival SDK's location jobs against the stand-in arrival server: a shopper's location, from
 * the location receiver through the location service, reaches the server for the shopper's trip,
 * which a placed pickup order's arrival job starts; the site's monitoring session, woken by its
 * alarm receiver or a push, fetches the shoppers on their way; a refreshed push token reaches the
 * session's reports.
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

    /** The fused location provider's update near the store, through the location receiver and service. */
    private static void reportLocationNearTheStore(Application application) throws InterruptedException {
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
    }

    @Test
    public void shopperLocationReachesTheSiteMonitoringArrivals() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        new ElvetroWrapper(application, "key", null);
        CSUserSession.getInstance().registerTrackingIdentifier("shopper-1");
        CSUserSession.getInstance().startTripToSiteWithIdentifier(SITE, "order-1");
        await(() -> CSUserSessionImpl.getImpl().getTrackingInfo() != null);

        reportLocationNearTheStore(application);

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

    /** The site's refresh that the monitoring session's alarm receiver wakes the device for lets it sleep again. */
    @Test
    public void theSiteRefreshReleasesTheAlarmsWakeLock() {
        Application application = RuntimeEnvironment.getApplication();
        CSMonitoringSession.init(application, new TokenElvetroCredentialProvider("key"));
        CSMonitoringSession.getInstance().registerTrackingIdentifier("staff-2");
        CSMonitoringSession.getInstance().startMonitoringArrivalsToSiteWithIdentifier(SITE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent refreshIntent = nextStarted(application, UserLocationUpdateService.class);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        Robolectric.buildService(UserLocationUpdateService.class, refreshIntent).create().get().onHandleIntent(refreshIntent);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * From checkout's last step: the placed pickup order hands its trip to the arrival job, which
     * the app's job creator runs; the trip opens on the arrival server for the signed-in shopper,
     * whose locations are then reported for it. A push that Firebase hands to the app's messaging
     * service reaches the same session: it stops the location reports.
     */
    @Test
    public void aPlacedPickupOrdersTripOpensOnTheServerAndItsLocationsAreReported() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, BootstrapFeaturesIntentService
                .buildGetBootstrapNoCacheIntent(application, new Handler(Looper.getMainLooper()))).create().handleIntent();
        CheckoutActivityTest.signInAtPickupStore(application);
        Robolectric.buildIntentService(CustomerProfileIntentService.class, CustomerProfileIntentService
                .buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper()))).create().handleIntent();

        new OrderCompleteFragment().handleElvetroArriveTrip(null, SITE, "71000042", "2026-12-21", "10:00", "11:00");
        assertEquals(Job.Result.SUCCESS, AppJobsTest.runPending(ArriveStartTripJob.TAG));
        String shopper = CSUserSession.getInstance().getTrackingIdentifier();
        await(() -> siteRefresh().contains("{\"tid\":\"" + shopper + "\""));
        assertTrue(siteRefresh(), siteRefresh().contains("\"track_token\":\"71000042\""));

        reportLocationNearTheStore(application);
        assertTrue(siteRefresh(), siteRefresh().contains("\"tid\":\"" + shopper + "\",\"site_csin\":\"" + SITE + "\",\"status\":\"arrived\""));

        // Firebase's receiver hands a push to the messaging service the manifest resolves.
        assertTrue(LocationDataManager.getInstance().isTracking());
        shadowOf(application).clearStartedServices();
        Task<Integer> delivered = new FcmBroadcastProcessor(application).process(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1").putExtra("cscmd", "3").addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
        await(delivered::isComplete);
        Intent push = nextStarted(application, ArriveFirebaseMessagingService.class);
        Robolectric.buildService(ArriveFirebaseMessagingService.class, push).create().startCommand(0, 1);
        await(() -> !LocationDataManager.getInstance().isTracking());
    }

    /** Cancelling one order's trip to the store leaves the shopper's other trip to it open. */
    @Test
    public void cancellingOneTripLeavesTheOtherTripToTheStoreOpen() throws InterruptedException {
        ElvetroWrapper arrive = new ElvetroWrapper(RuntimeEnvironment.getApplication(), "key", null);
        arrive.registerUser("shopper-2");
        CSUserSession.getInstance().startTripToSiteWithIdentifier(SITE, "order-21");
        await(() -> siteRefresh().contains("\"track_token\":\"order-21\""));
        CSUserSession.getInstance().startTripToSiteWithIdentifier(SITE, "order-22");
        await(() -> siteRefresh().contains("\"track_token\":\"order-22\""));

        arrive.cancelTrip(SITE, "order-21");
        await(() -> !siteRefresh().contains("\"track_token\":\"order-21\""));
        assertTrue(siteRefresh(), siteRefresh().contains("\"track_token\":\"order-22\""));
    }

    /** The arrival server's answer to the site's refresh: its open trips and the shoppers' estimates. */
    private static String siteRefresh() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    standIn.baseUrl() + "/elvetro/platform/ad/2017-05-31/refresh?site_csin=" + SITE).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A push token refreshed before the app made its arrival session is the one the session's reports carry. */
    @Test
    public void aRefreshedPushTokenReachesTheSessionsReports() {
        Application application = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(application.getPackageName());
        assertEquals(FirebaseInstanceIdSvc.class.getName(),
                application.getPackageManager().queryIntentServices(refresh, 0).get(0).serviceInfo.name);
        Robolectric.buildService(FirebaseInstanceIdSvc.class, refresh).create().startCommand(0, 1);

        ArriveEventWrapper.getInstance(((TaltelinContextProvider) application).getTaltelinContext());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), new Gson().toJsonTree(
                CSUserSession.getImpl().getSubscription()).getAsJsonObject().get("push_token").getAsString());
    }
}
