package com.elvetro.sdk;

import android.content.Context;

import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.config.SdkConfig;
import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.EventBus;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.model.CSUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * <p>
 *     Base class for the sessions provided by the SDK.
 * </p>
 */
public abstract class CSSession
{
    /**
     * Log prefix placed before every message this class writes, so its lines can be picked out of
     * the shared log.
     */
    private static final String TAG = "CSSession";
    /**
     * Stories are held in memory until this many are queued; the tenth call to sendEvent sends the
     * whole batch of ten in one request.
     */
    private static final int BUFFER_STORIES_NUM = 10;

    /** Values for constants used in SDK */
    protected static final String DEFAULT_GCM_REGISTRATION_ID = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
    /**
     * Key under which the SMS phone number is stored or sent; subclasses must use this exact
     * string so both sides agree.
     */
    protected static final String KEY_SMS_PHONE_NO = "sms_phone_no";
    /**
     * Upper bound on tracking identifier length, referenced by the user session documentation.
     */
    protected static final int TRACKING_ID_MAX_LENGTH = 36;

    /** The CSSession constructor.
     *
     * @param context used to get convenience accessors
     * @param credentialProvider  provider for the Elvetro API key
     */
    CSSession(Context context, ElvetroBasicCredentialProvider credentialProvider)
    {
        // Call the initializer for SDK config
        SdkConfig.init(context, credentialProvider);

        // Initialize the LocationAPI singleton
        LocationApi.init();

        // Create the event bus
        mEventBus = new EventBus();

        // Initialize the AD stories array. This will store all the stories before sending them to
        // the server in batch mode
        mADStories = new ArrayList<ADStory>();
    }

    /** The event bus on which events types, paths and return values will be passed. */
    protected EventBus mEventBus = null;

    /** This will store the stories before sending them to the server. */
    private List<ADStory> mADStories = null;

    /** The tracking identifier that the stories currently in the buffer belong to. */
    private String mADStoriesTrackingIdentifier = null;

    /** Returns the SDK version */
    public static String getSDKVersion()
    {
        return "3.2.2";
    }

    /** Returns the event bus on which event types, paths and return values are passed. */
    public EventBus getEventBus()
    {
        return mEventBus;
    }

    /**
     * Checks if the event must have the tracking token and site identifier set.
     * @param event the event to check
     * @return true or false whether tracking token and site info are required
     */
    private boolean requiresTokenAndSiteInfo(CSEvent event)
    {
        // Only the five events below need both a site identifier and a trip token; every other
        // event passes this check with just the tracking identifier.
        switch (event)
        {
            // These 5 events REQUIRE the tracking token and site id.
            case USER_READY:
            case USER_ISSUE_RAISED:
            case USER_ISSUE_RESOLVED:
            case LOCATED_USER_AT_SITE:
            case FAILED_TO_LOCATE_USER_AT_SITE:
                return true;

            // Remaining events do NOT require the tracking token and site id.
            default:
                break;
        }
        return false;
    }

    /**
     * Sends the provided event to Elvetro.
     * The following events require both the tracking token and the site identifier to be set:
     *   1. {@link CSEvent#USER_READY}
     *   2. {@link CSEvent#USER_ISSUE_RAISED}
     *   3. {@link CSEvent#USER_ISSUE_RESOLVED}
     *   4. {@link CSEvent#LOCATED_USER_AT_SITE}
     *   5. {@link CSEvent#FAILED_TO_LOCATE_USER_AT_SITE}
     *
     * All events require the tracking identifier to be set.
     * Events are buffered and sent to the server in batches of {@link #BUFFER_STORIES_NUM}.
     * A change of tracking identifier sends the already queued stories under their own identifier first.
     *
     * @param event CSEvent.
     * @param trackingIdentifier Tracking identifier for the user i.e. location token.
     * @param trackToken Tracking identifier for the user i.e. location token when the user enabled a trip - auto trip or manual trip.
     * @param siteIdentifier The site identifier for the event.
     * @param attributes Additional parameters to be sent with the event.
     *                   Each [key, value] would become another field in the ad-stories
     */
    public void sendEvent(final CSEvent event, final String trackingIdentifier, final String trackToken,
                   String siteIdentifier, Map<String, Object> attributes)
    {
        // A missing tracking identifier is the only rejection reported on the event bus; the later
        // site and token rejections are only logged.
        if (trackingIdentifier == null || trackingIdentifier.isEmpty())
        {
            mEventBus.sendNext(new Event<>(Path.EXTRA_INFORMATION,
                    Type.SEND, Status.FAILURE, CSErrorCode.TRACKING_IDENTIFIER_INVALID));
            Logger.log(String.format("%s: Tracking identifier is not set, hence, cannot send event %s to the server. Returning.", TAG, event.toString()));
            return;
        }
        /** First check if event needs to include both tracking token and site id.  */
        if (requiresTokenAndSiteInfo(event))
        {
            //Return if siteIdentifier is null or empty
            if (siteIdentifier == null || siteIdentifier.isEmpty())
            {
                Logger.log(String.format("%s: siteIdentifier is either null or empty for event %s , hence, cannot send event to the server. Returning", TAG, event.toString()));
                return;
            }

            //Return if tracking token is not sent. Sending the token that the trip is enabled for.
            if (trackToken == null || trackToken.isEmpty())
            {
                Logger.log(String.format("%s: Tracking Token is either null or empty for event %s , hence, cannot send event to the server. Returning", TAG, event.toString()));
                return;
            }
        }

        // Get stories
        if (mADStories == null)
        {
            mADStories = new ArrayList<>();
        }

        // Queued stories belonging to another tracking identifier are sent under that identifier
        if (!mADStories.isEmpty() && !trackingIdentifier.equals(mADStoriesTrackingIdentifier))
        {
            sendStories(event, mADStoriesTrackingIdentifier, new ArrayList<>(mADStories));
            mADStories.clear();
        }
        mADStoriesTrackingIdentifier = trackingIdentifier;

        // Create ADStory
        ADStory story = new ADStory(event.toString(), attributes, siteIdentifier, trackToken);

        // Append the current story to the existing list of stories
        mADStories.add(story);

        // If number of stories are less than BUFFER_STORIES_NUM then return
        if (mADStories.size() < BUFFER_STORIES_NUM)
        {
            // Below the threshold nothing is sent; queued stories stay in memory only and are lost
            // if the process ends first.
            Logger.log(String.format("%s: Number of stories is %d, hence, returning",
                    TAG, mADStories.size()));
            return;
        }

        Logger.log(String.format("%s: Number of stories is %d, sending to server",
                TAG, mADStories.size()));

        // The batch is copied before clearing so the request keeps all ten stories while new
        // events start a fresh buffer.
        List<ADStory> stories = new ArrayList<>(mADStories);

        // Clear the stories
        mADStories.clear();

        // Send the stories to the server
        sendStories(event, trackingIdentifier, stories);
    }

    /**
     * Sends the given stories to the server under the given tracking identifier.
     */
    private void sendStories(final CSEvent event, String trackingIdentifier, List<ADStory> stories)
    {
        // Create ADData
        ADData data = new ADData(SdkConfig.getInstance().getApiKey(), trackingIdentifier, stories);

        LocationApi.getClient().tell(data, new Callback<Response>()
        {
            // On failure the batch has already been cleared and is not re-queued, so those stories
            // are dropped; only a log line records it.
            @Override
            public void failure(RetrofitError error)
            {
                // The event named here is only the one that triggered the send, not every story in
                // the batch.
                Logger.log(String.format("%s:Unsuccessful in sending the event %s to the server " +
                        "due to %s", TAG, event.toString(), error.toString()));
            }

            @Override
            public void success(Response s, Response response)
            {
                // Success is published on the same path as the invalid-identifier failure, so bus
                // listeners see both outcomes there.
                mEventBus.sendNext(new Event<>(Path.EXTRA_INFORMATION, Type.SEND, Status.SUCCESS));
                Logger.log(String.format("%s:Successfully sent the event %s to the server",
                        TAG, event.toString()));
            }
        });
    }

    /**
     * Registers the push token with Elvetro.
     * @param fcmToken a token provided by FCM after registering with it.
     */
    public abstract void registerFCMPushToken(String fcmToken);

    /**
     * Sets the user info.
     */
    public abstract void setUserInfo(CSUserInfo csUserInfo);
}
