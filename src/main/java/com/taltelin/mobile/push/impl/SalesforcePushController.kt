/*
 * Sets up the Salesforce Marketing Cloud SDK with a Firebase Messaging token and decides what a
 * tapped notification opens. init picks a legacy or default Firebase app, then
 * initializeMarketingCloud configures logging, icon, channel and launch-intent provider, starts
 * the SDK and, once it reports usable, fetches the Firebase token and hands it to the SDK.
 * PushManager.hasSdkBeenRequested is the shared state: it blocks repeat init calls, is cleared on
 * failed initialization, and makes register return early until set. The launch-intent provider
 * routes a tap to a web view, a parsed deep link, or HomeActivity.
 */
package com.taltelin.mobile.push.impl

import android.app.Application
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.adobe.mobile.Config
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.taltelin.mobile.R
import com.taltelin.mobile.deeplink.RedirectWebViewActivity
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.log.CrashlyticsLogger
import com.taltelin.mobile.util.log.NonFatalLogger
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MCLogListener.AndroidLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.MarketingCloudSdk.InitializationListener
import com.salesforce.marketingcloud.MarketingCloudSdk.WhenReadyListener
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationManager.NotificationChannelIdProvider
import com.salesforce.marketingcloud.notifications.NotificationManager.NotificationLaunchIntentProvider
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.registration.RegistrationManager.RegistrationEventListener
import java.util.Random

/**
 * Workflow of operation:
 *  - when a push notification is tapped, the [NotificationLaunchIntentProvider.getNotificationPendingIntent]
      is called
 *    - inside the Provider's override, the message content is checked for 'httpLink' or 'deepLink'.
 *    - if either are present, it builds an intent accordingly, otherwise it opens [HomeActivity]
 */
class SalesforcePushController: SalesforcePushControllerInterface {

    private val TAG = "PushManager"

    private val ACTION_NOTIFICATION_OPENED = "com.taltelin.mobile.push.DefaultPushController.ACTION_NOTIFICATION_OPENED"
    /**
     * Custom-key names read from a notification's payload; HTTP_LINK_KEY is checked first, so a
     * message carrying both opens the web link.
     */
    private val DEEP_LINK_KEY = "deepLink"
    private val HTTP_LINK_KEY = "httpLink"

    private val EXTRA_NOTIFICATION_ID = "notificationId"

    private fun getDeepLinkInAppUrl(deepLinkCustomKey: String): String {
        val appLink = deepLinkCustomKey.split(Regex("a.deeplink.id"))

        if (appLink.isNotEmpty()) {
            val url = appLink[0].trim { it <= ' ' }
            // drops the last character before the app link id
            return if (url.isNotEmpty() && appLink.size > 1) {
                url.substring(0, url.length-1)
            } else { url }
        }
        return ""
    }

    /**
     * Initializes Marketing Cloud and sets the Firebase push token. Does nothing once the
     * SDK has already been requested.
     *
     * @param context A context object, e.g. the Application.
     * @param legacy whether to use the legacy push config and Firebase app
     */
    override fun init(context: Context, legacy: Boolean) {
        // The flag is set at the start of initializeMarketingCloud and cleared when
        // initialization completes unusable or throws, so calls made during or after a successful
        // start return here.
        if (PushManager.hasSdkBeenRequested){
            return
        } else {

            // Exceptions from building the config or resolving Firebase are logged and swallowed;
            // the flag is cleared so a later init call retries.
            try {
                val pushConfig = if (legacy) PushConfig.buildLegacy(context) else PushConfig.buildNew(context)
                initializeMarketingCloud(context, pushConfig, getFirebaseMessingInstance(
                    if (legacy) {
                        // Legacy mode uses a separately named Firebase app built from the legacy
                        // options; otherwise the default app is used.
                        getLegacyFirebaseAppOrInitialize(context, pushConfig)
                    } else {
                        getDefaultFirebaseApp()
                    }
                ))
            } catch (ex: Exception) {
                Log.e(TAG, "Push|Error Initializing Marketing Cloud", ex)
                PushManager.hasSdkBeenRequested = false
            }
        }
    }

    override fun getPushIntentAction(): String {
        return ACTION_NOTIFICATION_OPENED
    }

    private fun getNotificationLaunchIntentProvider():
            NotificationLaunchIntentProvider {

        // Supplies the intent a tap launches, chosen from the message's custom keys.
        return object: NotificationLaunchIntentProvider {
            override fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent? {

                // A random request code keeps each notification's PendingIntent distinct, so
                // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification
                // targeting the same component.
                val random = Random()
                val requestCode = random.nextInt()
                val customKeys = notificationMessage.customKeys()

                if(com.taltelin.mobile.util.log.Log.isLoggingEnabled()){
                    for (key in customKeys.keys) {
                        com.taltelin.mobile.util.log.Log.i(TAG, "customKeys !==! key : " + key + "  value : " + customKeys[key])
                    }
                }

                val contentIntent: PendingIntent

                    // Web link: opens RedirectWebViewActivity with HomeActivity beneath it, built
                    // from the application context.
                    if(customKeys.containsKey(HTTP_LINK_KEY)) {
                        val applicationContext = context.applicationContext
                        val httpLink = customKeys.getValue(HTTP_LINK_KEY)
                        contentIntent = buildPendingIntent(applicationContext, httpLink, requestCode)
                    }
                else if(customKeys.containsKey(DEEP_LINK_KEY)) {
                    // The raw deep-link value is reported to Adobe tracking before it is cut down
                    // to the in-app URL.
                    Config.trackAdobeDeepLink(Uri.parse(customKeys.getValue(DEEP_LINK_KEY)))

                    val deepLinkValue = customKeys.getValue(DEEP_LINK_KEY)
                    val deepLinkUrl = getDeepLinkInAppUrl(deepLinkValue)

                    // The cut URL becomes an ACTION_VIEW intent, so any activity that handles that
                    // URI can open it.
                    contentIntent = PendingIntent.getActivity(
                        context, requestCode,
                        buildAppLinkIntent(deepLinkUrl),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                else {

                    contentIntent = PendingIntent.getActivity(
                        context,
                        requestCode,
                        Intent(context, HomeActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // The chosen intent is passed through the SDK's redirectIntentForAnalytics so the
                // SDK can record the open before launching it.
                return NotificationManager.redirectIntentForAnalytics(
                    context, contentIntent, notificationMessage, true
                )
            }
        }
    }

    /**
     * Turns on verbose SDK logging to Android Log before init, and queues a listener that, once
     * the SDK is ready, subscribes to registration events only to log them.
     */
    private fun setMarketingCloudLogging() {
        MarketingCloudSdk.setLogLevel(Log.VERBOSE)
        MarketingCloudSdk.setLogListener(AndroidLogListener())
        MarketingCloudSdk.requestSdk(object : WhenReadyListener {
            override fun ready(sdk: MarketingCloudSdk) {
                sdk.getRegistrationManager()
                    .registerForRegistrationEvents(object: RegistrationEventListener {
                        override fun onRegistrationReceived(registration: Registration) {
                            Log.i(TAG, "Push:sdkReg:RegistrationManager:RegisterForRegistrationEvents:...")
                        }
                    })
            }
        })
    }

    private fun initializeMarketingCloud(
        context: Context, pushConfig: PushConfig, firebaseMessaging: FirebaseMessaging
    ) {

        // Set before the asynchronous init starts, so a second init call made while it is in
        // flight returns early.
        PushManager.hasSdkBeenRequested = true

        setMarketingCloudLogging()

        // Application ID and access token come from pushConfig; analytics are on so notification
        // opens can be tracked.
        val builder = MarketingCloudConfig.builder()
            .setApplicationId(pushConfig.scmApplicationId)
            .setAccessToken(pushConfig.scmAccessToken)
            .setAnalyticsEnabled(true)
            .setMarketingCloudServerUrl(
                "" +
                    "https://mc-tenant.device.marketingcloud.example/")
            .setMid("YOUR_MID"
            )

        // Small icon, tap routing and channel choice applied to every notification the SDK
        // displays.
        val providers = NotificationCustomizationOptions.create(
            R.drawable.ic_vector_push_coupon,
            getNotificationLaunchIntentProvider(),
            object : NotificationChannelIdProvider {
                override fun getNotificationChannelId(context: Context,
                                                      message: NotificationMessage
                ): String {
                    // Every message goes to the SDK's default channel, regardless of content.
                    return NotificationManager.createDefaultNotificationChannel(context)
                }
            }
        )

        MarketingCloudSdk.init(context, builder
            .setNotificationCustomizationOptions(providers)
            .build(context),
            object : InitializationListener {
                // Runs once initialization finishes; only a usable status proceeds to fetching the
                // push token.
                override fun complete(status: InitializationStatus) {
                    if (status.isUsable()) {
                        val sfSDK = MarketingCloudSdk.getInstance()
                        val registrationManager = sfSDK?.getRegistrationManager()

                        // Device ID and token are logged before and after setPushToken; since the
                        // token is set asynchronously, the second pair may still show the earlier
                        // token.
                        if (registrationManager != null) {
                            Log.d(TAG, "MarketingCloudSdk B4 SetPushToken DeviceID " +
                                    registrationManager.getDeviceId())
                            Log.d(TAG, "MarketingCloudSdk B4 SetPushToken DeviceToken " +
                                    registrationManager.getSystemToken())
                        }
                        setPushToken(firebaseMessaging)
                        if (registrationManager != null) {
                            Log.d(TAG, "MarketingCloudSdk After SetPushToken DeviceID " +
                                    registrationManager.getDeviceId())
                            Log.d(TAG, "MarketingCloudSdk After SetPushToken DeviceToken " +
                                    registrationManager.getSystemToken())
                        }
                    } else {
                        Log.i(TAG, "Push:Marketing Cloud Init Failed : " + status.status())
                        // Clearing the flag lets a later init call try again.
                        PushManager.hasSdkBeenRequested = false
                    }
                }
            })
    }

    /**
     * Fetches the Firebase token asynchronously; nothing reaches the SDK unless the task succeeds
     * with a non-null token.
     */
    private fun setPushToken(firebaseMessaging: FirebaseMessaging) {
        val getTokenTask = firebaseMessaging.getToken()

        getTokenTask.addOnSuccessListener(object: OnSuccessListener<String> {
            override fun onSuccess(token: String?) {
                if (token != null) {
                    // requestSdk defers the call until the SDK is ready; hasSdkTokenBeenSet turns
                    // true only inside that callback.
                    MarketingCloudSdk.requestSdk(object: WhenReadyListener {
                        override fun ready(marketingCloudSdk: MarketingCloudSdk) {
                            marketingCloudSdk.getPushMessageManager().setPushToken(token)
                            PushManager.hasSdkTokenBeenSet = true
                        }
                    })
                    PushManager.hasSdkBeenRequested = true
                } else {
                    Log.w(TAG, "Firebase push token was null")
                }
            }
        }).addOnFailureListener(object: OnFailureListener {
            override fun onFailure(exception: Exception) {
                // Failures are reported as non-fatal to Crashlytics and logged; no retry is
                // scheduled.
                NonFatalLogger.logNonFatalException(exception, CrashlyticsLogger())
                Log.e(TAG, "Firebase push token task failed", exception)
            }
        })
    }

    /**
     * Registration events received after register subscribes this controller are ignored.
     */
    override fun onRegistrationReceived(registration: Registration) {
    }

    private fun getDefaultFirebaseApp(): FirebaseApp {
        return FirebaseApp.getInstance()
    }

    private fun getFirebaseMessingInstance(firebaseApp: FirebaseApp): FirebaseMessaging {
        Log.d(TAG, "GetFirebaseMessaging " + firebaseApp)
        return firebaseApp.get(FirebaseMessaging::class.java)
    }

    /**
     * FirebaseApp.getInstance throws when no app has that name, so the first call builds it from
     * the legacy options and later calls reuse it.
     */
    private fun getLegacyFirebaseAppOrInitialize(context: Context, pushConfig: PushConfig): FirebaseApp {
        return try {
            FirebaseApp.getInstance("LegacyFirebaseTag")
        } catch (ex: Exception) {
            FirebaseApp.initializeApp(context, pushConfig.legacyFirebaseOptions, "LegacyFirebaseTag")
        }
    }

    /**
     * Does nothing until init has requested the SDK; the call is dropped, not queued. Once ready,
     * it subscribes this controller to registration events and commits mappedGUID as contact key
     * and emailAddress as the email attribute.
     */
    override fun register(application: Application, mappedGUID: String, emailAddress: String) {
        if (PushManager.hasSdkBeenRequested == false) {
            return
        }
        MarketingCloudSdk.requestSdk(object: WhenReadyListener {
            override fun ready(marketingCloudSdk: MarketingCloudSdk) {
                val registrationManager = marketingCloudSdk.getRegistrationManager()
                registrationManager.registerForRegistrationEvents(this@SalesforcePushController)
                marketingCloudSdk.getRegistrationManager().edit()
                    .setContactKey(mappedGUID)
                    .setAttribute("email", emailAddress)
                    .commit()
            }
        })
    }

    /**
     * The notification-id extra carries the URL string itself, not a numeric id.
     */
    private fun buildAppLinkIntent(deepLinkUrlString: String) : Intent {

        val deepLinkUrl: Uri = Uri.parse(deepLinkUrlString)
        val actionIntent = Intent(Intent.ACTION_VIEW, deepLinkUrl)
        actionIntent.putExtra(EXTRA_NOTIFICATION_ID, deepLinkUrlString)

        return actionIntent
    }

    /**
     * Stacks HomeActivity under the web view so Back from the page returns to home.
     */
    private fun buildPendingIntent(context: Context,
                                   httpLink: String,
                                   requestCode: Int): PendingIntent {
        val intent = HomeActivity.buildHomeActivityIntent(context)
        val intent2 = RedirectWebViewActivity.buildIntent(context, httpLink, false)
        val taskStackBuilder = TaskStackBuilder
            .create(context)
            .addNextIntent(intent)
            .addNextIntentWithParentStack(intent2)
        return taskStackBuilder
            .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The tag, enable/disable and ID members do no work in this controller: tags are an empty set,
     * the ID is empty, and push reports enabled but not supported.
     */
    override fun getPushTags(): Set<String> {
        return setOf()
    }

    override fun disablePush() {

    }

    override fun enablePush() {

    }

    override fun getPushID(): String {
        return ""
    }

    override fun isPushEnabled(): Boolean {
        return true
    }

    override fun setPushTags(tags: Set<String>) {

    }

    override fun isPushSupported(): Boolean {
        return false
    }
}
