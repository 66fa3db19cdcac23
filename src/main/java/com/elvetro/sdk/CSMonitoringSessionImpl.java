/*
 * Keeps a user's tracking identifier, site identifier and SMS number in private SharedPreferences
 * and checks each caller request, reporting every outcome as an Event on the session event bus.
 * Trip actions (cancel, complete, update, stop) are built as ADData payloads and sent through
 * LocationApi's notify call at HIGH priority, and the async Retrofit callback posts SUCCESS or
 * FAILURE. Location updates are started by broadcasting to UserLocationUpdateReceiver; starting
 * monitoring or a "1" push command first cancels the alarm PendingIntent, then rebroadcasts. The
 * push Subscription is built lazily, cached, and dropped whenever the push token or SMS number
 * changes. A tracking identifier must be registered before monitoring can start.
 */
package com.elvetro.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.DateFormatUtils;
import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.util.PushTokenStore;
import com.elvetro.sdk.util.StringCompare;
import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.EventBus;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.model.CSUserInfo;
import com.elvetro.sdk.model.PickupWindow;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CSMonitoringSessionImpl extends CSMonitoringSession {

  public static final boolean BUILD_ESTIMATES_OBJECTS = false;

  private static final String TAG = "CSMonitoringSession";
  private static final String PREFERENCE_NAME = "prefs";
  private static final String KEY_SITE_ID = "site_id";

  /**
   * Default alarm interval in seconds; the constructor copies it into mAlarmInterval.
   */
  public static final int USER_LOCATION_UPDATE_TIME_SECS = 15;
  /**
   * Used both as the PendingIntent request code and as the value of the "fetch_customer_AD" extra,
   * so cancelScheduledJob and scheduleJob must keep using the same number.
   */
  public static final int USER_LOCATION_UPDATE_REQUEST_CODE = 150;
  public static final int USER_LOCATION_DECREASE_UPDATE_TIME_SECS = 5;
  private static final boolean logCatLoggingEnabled = true;

  private Context mContext;
  private String mAppPackageName;
  private SharedPreferences mPreferences;
  private String mTrackingIdentifier;
  private String mSiteIdentifier;
  private String mSmsPhoneNo;
  private String mDeviceId;

  private CSUserInfo mUserInfo;
  /**
   * Cache filled by getSubscription; null means the next call rebuilds it from the current token
   * and stored SMS number.
   */
  private Subscription subscription;
  /**
   * Seconds between location updates; starts at USER_LOCATION_UPDATE_TIME_SECS and changes only
   * through setAlarmInterval.
   */
  private int mAlarmInterval;
  /**
   * True after scheduleJob, false after cancelScheduledJob, and true on construction; read through
   * canSetRepeatingAlarm.
   */
  private boolean setRepeatingAlarm;

  CSMonitoringSessionImpl(Context context, ElvetroBasicCredentialProvider credentialProvider) {
    super(context, credentialProvider);
    this.mAppPackageName = null;
    this.mContext = null;
    this.mPreferences = null;
    this.subscription = null;
    this.mDeviceId = null;
    this.mTrackingIdentifier = null;
    this.mSiteIdentifier = null;
    this.setRepeatingAlarm = true;

    this.mContext = context;
    // ANDROID_ID becomes the device id in every Subscription, both the cached one and the
    // unsubscribe one.
    this.mDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    this.mPreferences = this.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    // The tracking-id key comes from a string resource while the site and SMS keys are literals;
    // persistPreferences and getTrackingIdentifier must use these same keys or stored values will
    // not be found.
    this.mTrackingIdentifier = this.mPreferences.getString(this.mContext.getString(R.string.KEY_TRACKING_ID), null);
    this.mSiteIdentifier = this.mPreferences.getString(KEY_SITE_ID, null);
    this.mSmsPhoneNo = this.mPreferences.getString("sms_phone_no", null);
    this.mAppPackageName = this.mContext.getPackageName();
    // PushTokenStore is handed the same preferences file, so the push token is stored alongside
    // the ids.
    PushTokenStore.setPreferences(this.mPreferences);
    this.mAlarmInterval = USER_LOCATION_UPDATE_TIME_SECS;

    Logger.init();
    PushTokenStore.setContext(this.mContext);

  }

  /**
   * Rebuilds a PendingIntent with the same receiver class and request code as the one used for the
   * alarm so AlarmManager.cancel can match it; flags 0 returns the existing PendingIntent or makes
   * a new one.
   */
  private void cancelScheduledJob() {
    AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

    Calendar calendar = Calendar.getInstance();
    Intent alarmIntent = new Intent(mContext, UserLocationUpdateReceiver.class);
    alarmIntent.putExtra("fetch_customer_AD", USER_LOCATION_UPDATE_REQUEST_CODE);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, USER_LOCATION_UPDATE_REQUEST_CODE, alarmIntent, 0);

    calendar.add(Calendar.SECOND, USER_LOCATION_UPDATE_TIME_SECS);
    alarmManager.cancel(pendingIntent);

    setRepeatingAlarm = false;
  }

  /**
   * Static accessor: returns null while no session instance exists, otherwise that instance's
   * context.
   */
  public static Context getContext() {
    if (siteOpsSessionInstance == null) {
      return null;
    }
    return ((CSMonitoringSessionImpl) siteOpsSessionInstance).mContext;
  }


  /**
   * Same fields as getSubscription but with the last argument "false", never cached, and rebuilt
   * on every call; stopMonitoringArrivals sends it.
   */
  private Subscription getUnsubscribeSubscription() {
    String fcmToken = PushTokenStore.getToken();
    if (TextUtils.isEmpty(fcmToken)) {
      // Without a saved push token, the fixed fallback string is sent so the Subscription always
      // has a token value.
      fcmToken = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
    }

    String smsNo = mPreferences.getString("sms_phone_no", null);

    return new Subscription(mAppPackageName, mDeviceId, fcmToken, smsNo, "false");
  }

  /**
   * Writes all three fields in one edit; a null field makes putString remove that key, which is
   * how unregisterTrackingIdentifier clears storage. apply writes to disk asynchronously.
   */
  private void persistPreferences() {
    mPreferences
            .edit()
                .putString(mContext.getString(R.string.KEY_TRACKING_ID), this.mTrackingIdentifier)
                .putString(KEY_SITE_ID, this.mSiteIdentifier)
                .putString("sms_phone_no", this.mSmsPhoneNo)
                .apply();
  }

  /**
   * Rejects null, empty or over-36-character ids by returning silently, so a caller such as
   * startMonitoringArrivalsToSiteWithIdentifier goes on with whatever site id was stored before.
   */
  private void registerSite(String siteIdentifier) {

    if (siteIdentifier == null || siteIdentifier.isEmpty()) {
      Log.i(TAG, "Cannot Register site Id as it is null");
      return;
    }

    if (siteIdentifier.length() > 36) {
      Log.d(TAG, String.format("%s: Cannot Register Site Id as length of site id: %d which is greater " +
          "than allowed max length: %d", TAG, siteIdentifier.length(), 36));
      return;
    }

    this.mSiteIdentifier = siteIdentifier;
    persistPreferences();
  }

  /**
   * Sends the broadcast at once rather than setting an alarm, through the static instance's
   * context from getContext instead of mContext.
   */
  private void scheduleJob() {
    setRepeatingAlarm = true;

    Intent alarmIntent = new Intent(mContext, UserLocationUpdateReceiver.class);
    alarmIntent.putExtra("fetch_customer_AD", USER_LOCATION_UPDATE_REQUEST_CODE);
    getContext().sendBroadcast(alarmIntent);
  }

  boolean canSetRepeatingAlarm() {
    return this.setRepeatingAlarm;
  }

  @Override
  public void cancelTripForTrackingIdentifier(String trackingIdentifier, List<String> userRegionsToCancel) {
    // Checks run before any network call; for example a 37-character id fails at once with
    // TRACKING_IDENTIFIER_INVALID and no request is sent.
    if (trackingIdentifier == null || trackingIdentifier.isEmpty() || trackingIdentifier.length() > 36) {
      mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
              CSErrorCode.TRACKING_IDENTIFIER_INVALID));
      return;
    }
    if (getSiteId() == null || getSiteId().isEmpty()) {
      mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
              CSErrorCode.INVALID_SITE));
      return;
    }
    // One Destination per region, all on the current site: ["A","B"] gives two destinations, while
    // a null or empty list gives one site-wide destination with a null region.
    List<Destination> destinations = new ArrayList<>();
    if (userRegionsToCancel != null && !userRegionsToCancel.isEmpty()) {
      for (String userRegion : userRegionsToCancel) {
        Destination destination = new Destination(getSiteId(), userRegion);
        destinations.add(destination);
      }
    } else {
      Destination destination = new Destination(getSiteId(), null);
      destinations.add(destination);
    }

    Subscription subscription = getSubscription();
    // The TrackOrder sits in the ninth constructor argument here and in the seventh in
    // completeTripForTrackingIdentifier; in the shown code these positions are the only difference
    // between the two payloads, so keep them when editing.
    ADData adData = new ADData(mAppPackageName, trackingIdentifier, null, subscription, null, null, null, null, new TrackOrder(destinations),
            null, null, null, null, null);


    LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {
      @Override
      public void success(TrackingInfo trackingInfo, Response response) {
        mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_TRIP_FOR_TRACKING_IDENTIFIER, Status.SUCCESS));
      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "error in stop tracking arrivals for given tracking identifier ", error);
        Event event = new Event<>(Path.USER, Type.CANCEL_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE);
        // Exactly one event is posted: the one with a mapped error code, or the plain FAILURE
        // event if toErrorCode throws.
        try {
          CSErrorCode errorCode = ActivityNames.toErrorCode(error);
          event = new Event<>(Path.USER, Type.CANCEL_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
                  errorCode);
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        } catch (Exception exception) {
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        }
      }
    });
  }

  @Override
  public void completeTripForTrackingIdentifier(String trackingIdentifier, List<String> userTripRegions) {
    // Same validation and destination building as cancelTripForTrackingIdentifier; only the event
    // type and TrackOrder position differ.
    if (trackingIdentifier == null || trackingIdentifier.isEmpty() || trackingIdentifier.length() > 36) {
      mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
              CSErrorCode.TRACKING_IDENTIFIER_INVALID));
      return;
    }
    if (getSiteId() == null || getSiteId().isEmpty()) {
      mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
              CSErrorCode.INVALID_SITE));
      return;
    }
    List<Destination> destinations = new ArrayList<>();
    if (userTripRegions != null && !userTripRegions.isEmpty()) {
      for (String userRegion : userTripRegions) {
        Destination destination = new Destination(getSiteId(), userRegion);
        destinations.add(destination);
      }
    } else {
      Destination destination = new Destination(getSiteId(), null);
      destinations.add(destination);
    }

    ADData adData = new ADData(getAppPackageName(), trackingIdentifier, null, getSubscription(), null, null,
            new TrackOrder(destinations), null, null, null, null, null, null, null);


    LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {
      @Override
      public void success(TrackingInfo trackingInfo, Response response) {
        mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_TRIP_FOR_TRACKING_IDENTIFIER, Status.SUCCESS));
      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "error in stop tracking arrivals for given tracking identifier ", error);
        // Fallback event if mapping the Retrofit error to a CSErrorCode throws.
        Event event = new Event<>(Path.USER, Type.COMPLETE_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE);
        try {
          CSErrorCode errorCode = ActivityNames.toErrorCode(error);
          event = new Event<>(Path.USER, Type.COMPLETE_TRIP_FOR_TRACKING_IDENTIFIER, Status.FAILURE,
                  errorCode);
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        } catch (Exception exception) {
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        }
      }
    });
  }

  int getAlarmInterval() {
    return this.mAlarmInterval;
  }

  String getAppPackageName() {
    return this.mAppPackageName;
  }

  /**
   * Falls back to preferences when the in-memory id is null or empty, without assigning the field;
   * returns null when neither holds a value.
   */
  public String getSiteId() {
    if ((mSiteIdentifier == null) || mSiteIdentifier.isEmpty()) {
      String siteId = mPreferences.getString(KEY_SITE_ID, null);
      if ((siteId != null) && !siteId.isEmpty()) {
        return siteId;
      }
    }
    return mSiteIdentifier;
  }

  /**
   * Built once and cached; setUserInfo clears the cache when the SMS number changes, and
   * registerFCMPushToken when the push token does, so the next call picks up the new value.
   */
  public Subscription getSubscription() {
    if (subscription != null) {
      return this.subscription;
    }

    // subscribe to notifications for this device
    String fcmToken = PushTokenStore.getToken();
    if (TextUtils.isEmpty(fcmToken)) {
      // Same fallback string as getUnsubscribeSubscription when no token is saved.
      fcmToken = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
    }

    String smsNo = mPreferences.getString("sms_phone_no", null);

    // Cached with "true", unlike the uncached "false" subscription sent when stopping.
    this.subscription = new Subscription(mAppPackageName, mDeviceId, fcmToken, smsNo, "true");
    return this.subscription;
  }

  @Override
  public String getTrackingIdentifier() {
    // Same fallback-to-preferences pattern as getSiteId, using the resource-based key.
    if ((mTrackingIdentifier == null) || mTrackingIdentifier.isEmpty()) {
      String trackingIdentifier = mPreferences.getString(mContext.getString(R.string.KEY_TRACKING_ID), null);
      if ((trackingIdentifier != null) && !trackingIdentifier.isEmpty()) {
        return trackingIdentifier;
      }
    }
    return mTrackingIdentifier;
  }

  @Override
  public boolean handlePushNotification(RemoteMessage fcmMessage) {
    Logger.log(String.format("%s: handling Push Notification", TAG));

    // Reads the "cscmd" data value: "99" only logs a test and returns true, "1" restarts location
    // updates, and anything else, or a null message or data map, returns false.
    if ((fcmMessage != null) && fcmMessage.getData() != null) {
      String cscmd = fcmMessage.getData().get("cscmd");

      if ("99".equals(cscmd)) {
        Log.i(TAG, "FCM Test Successful");
        return true;
      }

      if ("1".equals(cscmd)) {
        Log.d(TAG, "Fetching User Location updates");

        if ((getTrackingIdentifier() == null) || getTrackingIdentifier().isEmpty()) {
          Log.i(TAG, "Tracking Identifier is not set..returning");
          return false;
        }

        if ((getSiteId() == null) || getSiteId().isEmpty()) {
          Log.i(TAG, "Site Id is not set..returning");
          return false;
        }

        // Cancel first, then schedule, so setRepeatingAlarm ends true and the receiver is
        // triggered at once.
        cancelScheduledJob();
        scheduleJob();
        return true;
      }

      Logger.log(String.format("%s: unknown command", TAG));
    } else {
      Logger.log(String.format("%s: either fcm is null or data in fcm is null", TAG));
    }

    return false;
  }

  @Override
  public void registerFCMPushToken(String token) {
    PushTokenStore.saveToken(token);
    // Drops the cached Subscription so the next getSubscription call picks up the new token.
    this.subscription = null;
  }

  @Override
  public void registerTrackingIdentifier(String trackingIdentifier) {
    EventBus eventBus = this.mEventBus;
    Event event;
    // Exactly one event is posted; only a non-empty id of at most 36 characters is stored and
    // persisted.
    if ((trackingIdentifier == null) || trackingIdentifier.isEmpty()) {
      Log.i(TAG, "Cannot Register Tracking Id as tracking id is either null or empty");
      event = new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID);
    } else if (trackingIdentifier.length() > 36) {
      Logger.log(String.format("%s: Cannot Register Tracking Id as length of tracking id: %d which is greater " +
          "than allowed max length: %d",TAG, trackingIdentifier.length(), 36));
      event = new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID);
    } else {
      this.mTrackingIdentifier = trackingIdentifier;
      persistPreferences();
      event = new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.SUCCESS);
    }
    eventBus.sendNext(event);
  }

  void setAlarmInterval(int seconds) {
    // Stored without a range check.
    this.mAlarmInterval = seconds;
  }

  @Override
  public void setUserInfo(CSUserInfo credentials) {
    if (credentials == null) {
      Log.i(TAG, "User information is null");
      return;
    }

    Log.i(TAG, "Setting User Information");

    // The user info is always replaced and later sent in updateTripToSiteWithETA; the SMS number
    // is persisted and the subscription cache dropped only when the number actually changes.
    this.mUserInfo = credentials;
    if (!StringCompare.areEqual(mSmsPhoneNo, mUserInfo.getSmsNumber())) {
      mSmsPhoneNo = mUserInfo.getSmsNumber();
      persistPreferences();

      this.subscription = null;
    }
  }

  @Override
  public void startMonitoringArrivalsToSiteWithIdentifier(String siteIdentifier) {
    EventBus eventBus = this.mEventBus;
    Event event;
    // Needs a tracking id registered beforehand; the site id is checked only for null or empty
    // here, while the 36-character limit is enforced silently inside registerSite.
    if ((getTrackingIdentifier() == null) || getTrackingIdentifier().isEmpty()) {
      Log.i(TAG, "Tracking Identifier is not set");
      event = new Event<>(Path.USER, Type.START_MONITORING_ARRIVALS, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID);
    } else if ((siteIdentifier == null) || siteIdentifier.isEmpty()) {
      Log.i(TAG, "Site Identifier is not set");
      event = new Event<>(Path.USER, Type.START_MONITORING_ARRIVALS, Status.FAILURE,
          CSErrorCode.INVALID_SITE);
    } else {
      registerSite(siteIdentifier);

      // restart the periodic location updates
      cancelScheduledJob();
      scheduleJob();

      event = new Event<>(Path.USER, Type.START_MONITORING_ARRIVALS, Status.SUCCESS);
    }

    eventBus.sendNext(event);

  }

  @Override
  public void stopMonitoringArrivals() {
    if ((getTrackingIdentifier() == null) || getTrackingIdentifier().isEmpty()) {
      Log.i(TAG, "Tracking Identifier is not set");
      mEventBus.sendNext(new Event<>(Path.USER, Type.STOP_MONITORING_ARRIVALS, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID));
      return;
    }

    if ((getSiteId() == null) || getSiteId().isEmpty()) {
      Log.i(TAG, "Site Identifier is not set");
      mEventBus.sendNext(new Event<>(Path.USER, Type.STOP_MONITORING_ARRIVALS, Status.FAILURE,
          CSErrorCode.INVALID_SITE));
      return;
    }

    // The alarm is cancelled before the request, so local updates stop even when the server call
    // later fails.
    cancelScheduledJob();

    List<Destination> destinations = new ArrayList<>();
    destinations.add(new Destination(getSiteId(), null));

    // Only the site-wide destination is sent, with the "false" Subscription from
    // getUnsubscribeSubscription.
    ADData adData = new ADData(mAppPackageName, getTrackingIdentifier(), null, getUnsubscribeSubscription(),
        null, null, new TrackOrder(destinations), null, null, null, null, null, null,
        null);

    LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {
      @Override
      public void success(TrackingInfo trackingInfo, Response response) {
        mEventBus.sendNext(new Event<>(Path.USER, Type.STOP_MONITORING_ARRIVALS, Status.SUCCESS));
      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "error in fetching stop tracking arrivals ", error);
        Event event = new Event<>(Path.USER, Type.STOP_MONITORING_ARRIVALS, Status.FAILURE);
        try {
          CSErrorCode errorCode = ActivityNames.toErrorCode(error);
          event = new Event<>(Path.USER, Type.STOP_MONITORING_ARRIVALS, Status.FAILURE,
                  errorCode);
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        } catch (Exception exception) {
          CSMonitoringSessionImpl.getImpl().getEventBus().sendNext(event);
        }
      }
    });
  }

  @Override
  public void unregisterTrackingIdentifier()  {
    // Must run before the ids are cleared, because stopMonitoringArrivals reads them synchronously
    // to build its request; its result arrives later through its own STOP_MONITORING_ARRIVALS
    // event.
    stopMonitoringArrivals();

    this.mTrackingIdentifier = null;
    this.mSiteIdentifier = null;
    persistPreferences();

    // Posted right away, whether or not the stop request succeeds or passes its checks.
    mEventBus.sendNext(new Event<>(Path.USER, Type.UNREGISTER_TRACKING_ID,
        Status.SUCCESS));
  }

  /**
   * Checks only the in-memory site id, which the constructor loads from storage. The trip region
   * is required.
   */
  @Override
  public void updateTripToSiteWithETA(String trackingIdentifier, String userTripRegion,
       DateTime earliestArrival, DateTime latestArrival) {

    if ((trackingIdentifier == null) || trackingIdentifier.isEmpty()) {
      Log.i(TAG, "User tid is either null or empty");
      mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID));
      return;
    }

    if ((mSiteIdentifier == null) || mSiteIdentifier.isEmpty()) {
      Log.i(TAG, "SiteId is either null or empty");
      mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.FAILURE,
          CSErrorCode.INVALID_SITE_INSTANCE));
      return;
    }

    if ((userTripRegion == null) || userTripRegion.isEmpty()) {
      Log.i(TAG, "No trackingTokens present in site region");
      mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.FAILURE,
          CSErrorCode.NO_TRACK_TOKENS_FOR_SITE));
      return;
    }

    // Separate from the argument check: a registered id must exist, yet the argument's id is the
    // one sent.
    if ((getTrackingIdentifier() == null) || getTrackingIdentifier().isEmpty()) {
      Log.i(TAG, "No tracking identifier set");
      mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.FAILURE,
          CSErrorCode.TRACKING_IDENTIFIER_INVALID));
      return;
    }

    String earliestString = DateFormatUtils.format(earliestArrival);
    String latestString = DateFormatUtils.format(latestArrival);
    // The window is omitted only when both formatted strings are null; if just one is null, the
    // window keeps the other bound.
    PickupWindow window = ((earliestString == null) && (latestString == null)) ? null :
        new PickupWindow(earliestString, latestString);

    List<Destination> destinations = new ArrayList<>();
    destinations.add(new Destination(getSiteId(), userTripRegion, window));

    Subscription subscription = getSubscription();
    // mUserInfo is null here if setUserInfo was never called with non-null info.
    ADData adData = new ADData(mAppPackageName, trackingIdentifier, mUserInfo, subscription,
        new ArrayList<>(), new TrackOrder(destinations), null, null, null, null,
        null, null, null, null);

    LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {
      @Override
      public void failure(RetrofitError error) {
        // Posts FAILURE without an error code, then logs the site, region and error.
        mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.FAILURE));
        Logger.log(String.format("%s: Error in updating Trip for siteId: %s, trackToken: %s due to %s",
                TAG, getSiteId(), userTripRegion, error));
      }

      @Override
      public void success(TrackingInfo tracking, Response response) {
        mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATE_TRIP, Status.SUCCESS));
        Logger.log(String.format("%s: Trip updated successfully for siteId:%s trackTokens: %s, Tracking Info: %s",
                TAG, getSiteId(), userTripRegion, new Gson().toJson(tracking)));
      }
    });
  }
}
