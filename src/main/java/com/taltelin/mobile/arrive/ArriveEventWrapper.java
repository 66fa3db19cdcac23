/*
 * Puts the Elvetro arrival SDK behind one shared object. The constructor builds an ElvetroWrapper
 * from the API key, read from an environment option, and a foreground notification. The public
 * methods pass user registration, trip start, cancel and completion, and their result handlers on
 * to that wrapper. User ids are hashed before registration, and site ids are formatted only when a
 * trip starts. Incoming push messages go straight to the SDK session, and tracking state is read
 * back from that session's tracked sites.
 */
package com.taltelin.mobile.arrive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.elvetro.sdk.CSSite;
import com.elvetro.sdk.CSTripInfo;
import com.elvetro.sdk.CSUserSession;
import com.elvetro.sdk.model.CSUserInfo;
import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.arrivesdk.ElvetroWrapper;
import com.taltelin.mobile.arrivesdk.TrackingEventHandler;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.SHA1Util;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Process-wide singleton around the Elvetro SDK; the first caller's context is kept for every
 * later call.
 */
public class ArriveEventWrapper {

    private static final String LOG_TAG = "ArriveEventWrapper";
    private static ArriveEventWrapper instance;
    private TaltelinContext taltelinContext;
    private ElvetroWrapper elvetroWrapper;
    /**
     * Id of the notification channel created in getDefaultNotification; the foreground
     * notification is built against the same id.
     */
    private static String CHANNEL_ID = "TALTELIN_ELVETRO_ARRIVE_CHANNEL_ID";

    /**
     * Option key looked up in ApplicationEnvironmentComponent to get the API key passed to
     * ElvetroWrapper.
     */
    private static String ELVETRO_TOKEN = "elvetroSdk";


    public static ArriveEventWrapper getInstance(TaltelinContext taltelinContext) {
        if ( null == instance ) {
            instance = new ArriveEventWrapper(taltelinContext);
        }
        return instance;
    }

    private ArriveEventWrapper(TaltelinContext taltelinContext) {
        // Must be set before the wrapper is built, because getDefaultNotification reads the banner
        // and application context from this field.
        this.taltelinContext = taltelinContext;
        if( elvetroWrapper == null ) {
            // Building the wrapper initialises the SDK session, so every other method here,
            // including the direct CSUserSession calls, depends on this constructor having run.
            elvetroWrapper = new ElvetroWrapper(taltelinContext.getApplicationContext(),
                    taltelinContext.getComponent(ApplicationEnvironmentComponent.class).getOption(ELVETRO_TOKEN),
                    getDefaultNotification());
        }

    }

    public void registerUser(String phoneNumber) {
        // The SDK receives the truncated hash from formatUserId, not the raw number.
        elvetroWrapper.registerUser(formatUserId(phoneNumber));
    }

    public void registerUserSubscribeEvent( final TrackingEventHandler eventHandler) {
        elvetroWrapper.registerUserTrackingEvent(eventHandler);
    }

    public void unregiserUser() {
        elvetroWrapper.unregisterUser();
    }

    public void unregisterUserSubscribeEvent( final TrackingEventHandler eventHandler) {
        elvetroWrapper.unregisterUserTrackingEvent(eventHandler);
    }

    public void startTrip(String siteId, String identifier, Date startDate, Date endDate) {
        DateTimeUtil.shiftDate(startDate, Calendar.HOUR, 0);
        DateTimeUtil.shiftDate(endDate, Calendar.HOUR, 0);
        // Only the start call runs siteId through formatStoreId; cancelTrip and completeTrip hand
        // siteId to the SDK as given.
        elvetroWrapper.startTrip(formatStoreId(taltelinContext, siteId), identifier, startDate, endDate);
    }

    public void startTripEvent(final TrackingEventHandler eventHandler) {
        elvetroWrapper.startTripEvent(eventHandler);
    }


    public void cancelTrip(String siteId, String identifier) {
        elvetroWrapper.cancelTrip(siteId, identifier);
    }

    public void cancelTripEvent(final TrackingEventHandler eventHandler) {
        elvetroWrapper.cancelTripEvent(eventHandler);
    }

    public void cancelAllTrips() {
        elvetroWrapper.cancelAllTrips();
    }

    public void completeTrip(String siteId, String identifier) {
        elvetroWrapper.completeTrip(siteId, identifier);
    }

    public void completeTripEvent(final TrackingEventHandler eventHandler) {
        elvetroWrapper.completeTripEvent(eventHandler);
    }

    public void completeAllTrips() {
        elvetroWrapper.completeAllTrips();
    }

    public void setUserInfo(String phoneNumber) {
        // The number goes in as given, since only registerUser hashes it; the other two CSUserInfo
        // arguments are left null.
        elvetroWrapper.setUserInfo(new CSUserInfo(phoneNumber, null, null));
    }

    public void handleRemoteNotification(RemoteMessage remoteMessage) {
        // The SDK decides whether the message is its own; either way the result is only logged,
        // and the message is passed nowhere else from here.
        if (CSUserSession.getInstance().handlePushNotification(remoteMessage)){
            Log.d(LOG_TAG, "Elvetro SDK can handle FCM");
        }else{
            Log.d(LOG_TAG, "Elvetro SDK cannot handle FCM");
        }
    }

    /**
     * Returns null below Android O; ElvetroWrapper then skips setting a foreground notification.
     */
    public Notification getDefaultNotification() {
        // The constructor calls this when the singleton is first made; the channel is named after
        // the banner key, and low importance means it makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, taltelinContext.getBanner().getBannerKey(), NotificationManager.IMPORTANCE_LOW);
            NotificationManager mNotificationManager = (NotificationManager) taltelinContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            // The ongoing flag keeps the notification from being swiped away, which fits its use
            // as the SDK's foreground-service notification; the content text puts the banner
            // display text into the notification_content string.
            Notification notification = new Notification.Builder(taltelinContext.getApplicationContext(), CHANNEL_ID)
                    .setContentTitle(taltelinContext.getBanner().getDisplayText())
                    .setContentText(String.format(taltelinContext.getApplicationContext().getResources().getString(R.string.notification_content), taltelinContext.getBanner().getDisplayText()))
                    .setColor(ContextCompat.getColor(taltelinContext.getApplicationContext(), R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_vector_push_coupon)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setOngoing(true)
                    .build();

            return notification;
        }
        return null;
    }

    /**
     * Scans every tracked site's trips for a matching track token. A null trip token would throw.
     * The session has no tracked sites (null) until the arrival server first answers it.
     */
    public boolean isOrderBeingTracked(String identifer) {
        Set<CSSite> trackedSites = CSUserSession.getInstance().getTrackedSites();
        if (trackedSites == null) {
            return false;
        }
        for (CSSite site : trackedSites) {
            for (CSTripInfo tripInfo : site.getTripInfos()){
                if (tripInfo.getTrackToken().equals(identifer)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String formatUserId(String phoneNumber) {
        String hashedId = SHA1Util.encryptSHA1(phoneNumber);
        // For example, a 40-character hash keeps its first 36 characters; a shorter or null result
        // is returned unchanged.
        return hashedId != null && hashedId.length() >= 36 ? hashedId.substring(0, 36) : hashedId;

    }

    private static String formatStoreId(TaltelinContext taltelinContext, String storeId) {
        // The resource string is the format pattern and storeId is its argument; Locale.US makes
        // the result the same whatever the device locale.
        return String.format(Locale.US, taltelinContext.getApplicationContext().getResources().getString(R.string.site_id_format), storeId);
    }
}
