package com.elvetro.sdk;

import android.content.Context;

import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.model.CSUserInfo;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.joda.time.DateTime;

/**
 * <p>
 *  The session of a site's staff that monitors shoppers arriving at the site: it registers the
 *  monitoring user, starts and stops the monitoring of one site (the user location updates that
 *  its alarm fetches) and updates, completes or cancels the shoppers' trips.
 * </p>
 */
public abstract class CSMonitoringSession extends CSSession {

    /**
     * Shared by all callers of getInstance; set only by init.
     */
    protected static CSMonitoringSession siteOpsSessionInstance = null;

    /**
     * @return the singleton monitoring session, or null until init has been called
     */
    public static CSMonitoringSession getInstance() {
        return siteOpsSessionInstance;
    }

    /**
     * Initialize an instance of the monitoring session.
     *
     * @param context     the context of the current application
     * @param credentialProvider provider for the Elvetro API key
     */
    public static void init(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        siteOpsSessionInstance = new CSMonitoringSessionImpl(context, credentialProvider);
    }

    /**
     * Package-private typed access to the singleton, so SDK classes reach the implementation
     * without casting.
     */
    static CSMonitoringSessionImpl getImpl() {
        return (CSMonitoringSessionImpl) siteOpsSessionInstance;
    }

    protected CSMonitoringSession(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        super(context, credentialProvider);
    }

    public abstract String getTrackingIdentifier();

    public abstract void registerTrackingIdentifier(String trackingIdentifier);

    public abstract void unregisterTrackingIdentifier();

    public abstract boolean handlePushNotification(RemoteMessage fcmMessage);

    @Override
    public abstract void setUserInfo(CSUserInfo csUserInfo);

    public abstract void startMonitoringArrivalsToSiteWithIdentifier(String siteIdentifier);

    public abstract void stopMonitoringArrivals();

    public abstract void updateTripToSiteWithETA(String trackingIdentifier, String userTripRegion,
                                                 DateTime earliestArrival, DateTime latestArrival);

    public abstract void completeTripForTrackingIdentifier(String trackingIdentifier, List<String> userTripRegions);

    public abstract void cancelTripForTrackingIdentifier(String trackingIdentifier, List<String> userRegionsToCancel);
}
