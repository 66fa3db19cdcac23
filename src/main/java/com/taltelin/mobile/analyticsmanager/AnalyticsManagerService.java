/*
 * Runs analytics work on a JobIntentService background thread for three kinds of request, each
 * built by a static helper that tags the Intent with a boolean mode extra. onHandleWork checks the
 * modes in a fixed order and dispatches to one handler. A Floodlight is filled with the device's
 * advertising id and limit-tracking flag, then sent through the injected DoubleclickApi. A banner
 * event's JSON is inserted through the content resolver. An AnalyticEvent gets Adobe identifiers
 * added to its metadata before being handed to the AnalyticsManager component. The Dagger
 * injection in onCreate has to finish before any work is handled.
 */
package com.taltelin.mobile.analyticsmanager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Visitor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.taltelin.mobile.analytics.AdobeSDKAdapter;
import com.taltelin.mobile.analyticsmanager.doubleclick.DoubleclickApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.dagger.DaggerWrapper;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsContract;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsSchema;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.usageanalytics.AnalyticEvent;

import java.io.IOException;

import javax.inject.Inject;

/**
 * JobIntentService responsible for sending double click events to {@link DoubleclickApi}. Whoever wants to send a
 * double click event should invoke {@link #buildDoubleClickIntent(Context, Floodlight)} and pass it to
 * {@link AnalyticsManagerService#enqueueWork(Context, Intent)}.
 * 
 * e.g.
 * 
 * Floodlight params = new Floodlight(FloodlightCampaignParams.TEST_TAG); <br/>
 * Intent intent = AnalyticsManagerService.buildDoubleClickIntent(context, params); <br/>
 * AnalyticsManagerService.enqueueWork(context, intent); <br/>
 */
public class AnalyticsManagerService extends JobIntentService {
    /**
     * JobIntentService needs one fixed job id per service class, so every enqueueWork call for
     * this service must use this same value.
     */
    private static final int JOB_ID = 145;
    
    /**
     * Shared by the usage and server modes: it holds a JSON String in one and an AnalyticEvent in
     * the other, so the mode flag decides which getter reads it.
     */
    private static final String EXTRA_EVENT_KEY = "events";
    
    private static final String EXTRA_DOUBLE_CLICK = "double_click_params";
    private static final String EXTRA_IS_DOUBLE_CLICK = "is_double_click";
    private static final String EXTRA_IS_USAGE_ANALYTICS = "is_usage_analytics";
    private static final String EXTRA_IS_SERVER_ANALYTICS = "is_server_analytics";
    
    /**
     * Filled by the injection in onCreate and used only in processIntentForDoubleClick.
     */
    @Inject DoubleclickApi doubleclickApi;
    
    /**
     * The Floodlight travels as a Parcelable. Its device id and limit-tracking flag are
     * overwritten in onHandleWork, so values the caller set on them are not kept.
     */
    public static Intent buildDoubleClickIntent(Context context, Floodlight floodlightParams) {
        Intent intent = new Intent(context, AnalyticsManagerService.class);
        intent.putExtra(EXTRA_IS_DOUBLE_CLICK, true);
        intent.putExtra(EXTRA_DOUBLE_CLICK, floodlightParams);
        return intent;
    }
    
    /**
     * Builds an intent whose banner event is stored through {@link UsageAnalyticsContract#USAGE_ANALYTICS_ROOT_URI}
     */
    public static Intent buildUsageAnalyticsIntent(Context context, UsageAnalyticsBannerEvent bannerEvent) {
        Intent intent = new Intent(context, AnalyticsManagerService.class);
        intent.putExtra(EXTRA_IS_USAGE_ANALYTICS, true);
        // Only the JSON form of the banner event is carried; UsageAnalyticsSchema later turns it
        // into ContentValues.
        intent.putExtra(EXTRA_EVENT_KEY, bannerEvent.getJSON());
        
        return intent;
    }
    
    public static Intent buildServerAnalyticsIntent(Context context, AnalyticEvent event) {
        Intent intent = new Intent(context, AnalyticsManagerService.class);
        intent.putExtra(EXTRA_IS_SERVER_ANALYTICS, true);
        intent.putExtra(EXTRA_EVENT_KEY, event);
        
        return intent;
    }
    
    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AnalyticsManagerService.class, JOB_ID, work);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        DaggerWrapper.getComponent().inject(this);
    }
    
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Modes are tested in this order and only the first match runs, so an Intent carrying
        // several flags is handled as double click; an Intent carrying none is ignored.
        if (isModeSet(intent, EXTRA_IS_DOUBLE_CLICK)) {
            Floodlight floodlight = intent.getParcelableExtra(EXTRA_DOUBLE_CLICK);
            
            // Each of the two lookups calls AdvertisingIdClient separately; that call blocks, so
            // it belongs on this background thread and not the main thread.
            floodlight.setLimitAdvertisementTrackingEnabled(isLimitAdvertisementTrackingEnabled());
            floodlight.setDeviceId(getAdvertisingDeviceId());
            
            processIntentForDoubleClick(floodlight);
        } else if (isModeSet(intent, EXTRA_IS_USAGE_ANALYTICS)) {
            processIntentForUsageAnalytics(intent.getStringExtra(EXTRA_EVENT_KEY));
        } else if (isModeSet(intent, EXTRA_IS_SERVER_ANALYTICS)) {
            processIntentForServerAnalytics((AnalyticEvent) intent.getSerializableExtra(EXTRA_EVENT_KEY));
        }
    }
    
    private boolean isModeSet(Intent intent, String mode) {
        // A missing extra and an explicit false both count as unset.
        return intent.hasExtra(mode) && intent.getBooleanExtra(mode, false);
    }
    
    private void processIntentForDoubleClick(Floodlight floodlight) {
        String params = floodlight.getFloodlightUrlString();
        try {
            doubleclickApi.sendDoubleClick(params).execute();
        } catch (IOException ex) {
            // Sending failed; the event is dropped
        }
    }
    
    private String getAdvertisingDeviceId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this.getApplicationContext())
                .getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NullPointerException e) {
            e.printStackTrace();
            // Any listed failure, including Play Services being absent, yields an empty id instead
            // of stopping the send.
            return "";
        }
    }
    
    private boolean isLimitAdvertisementTrackingEnabled() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this.getApplicationContext())
                .isLimitAdTrackingEnabled();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    private void processIntentForUsageAnalytics(String events) {
        getContentResolver().insert(UsageAnalyticsContract.USAGE_ANALYTICS_ROOT_URI,
            UsageAnalyticsSchema.toContentValues(events));
    }
    
    private void processIntentForServerAnalytics(AnalyticEvent event) {
        event.getEventMetadata()
            .put("marketingCloudVisitorID", Visitor.getMarketingCloudId());

        event.getEventMetadata()
            .put("adobeTrackingIdentifier", Analytics.getTrackingIdentifier());

        event.getEventMetadata()
            .put("adobeAudienceManagerLocationHint",
                    AdobeSDKAdapter.getAdobeAudienceManagerLocationHint(this));

        event.getEventMetadata()
            .put("adobeAudienceManagerBlob",
                    AdobeSDKAdapter.getAdobeAudienceManagerBlob(this));

        long timeSinceLaunch = AdobeSDKAdapter.getTimeSinceLaunch(this);
        // Only a positive launch time is attached; zero or a negative value leaves the key absent.
        if (timeSinceLaunch > 0) {
            event.getEventMetadata().put("timeSinceLaunch", timeSinceLaunch);
        }
        // Requires the application context to implement TaltelinContextProvider; otherwise the cast
        // throws.
        TaltelinContext taltelinContext = ((TaltelinContextProvider) getApplicationContext()).getTaltelinContext();
        taltelinContext.getComponent(AnalyticsManager.class)
            .sendAnalyticEvent(event);
    }
}
