package com.taltelin.mobile.push.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.adobe.mobile.Config;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.util.log.Log;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Map;
import java.util.Set;

/**
 * This class is to be used as the receiving activity for push notifications.
 */
public class PushNotificationReceiverActivity extends Activity {
    private static final String LOG_TAG = PushNotificationReceiverActivity.class.getSimpleName();

    public static final String EXTRA_NOTIFICATION_ID = "notificationId";

    private static final String DEEP_LINK_KEY = "deepLink";

    /**
     * On create activity.
     * @param savedInstanceState the parcelable data the activity was previously shut down with.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lifecycle data is collected before the message is inspected, so it is recorded even when
        // no message is present.
        Config.collectLifecycleData(this);
        // Recover the NotificationMessage sent to android.app.Activity.getIntent().
        final NotificationMessage message = NotificationManager.extractMessage(getIntent());

        // With no message the activity starts nothing and simply finishes.
        if (message != null) {
            // If the push message contains custom key-values pair
            // they can be extracted through this method.

            // NotificationMessageCustomKeys
            Map<String, String> customKeys = message.customKeys();
            Set<String> keys = customKeys.keySet();

            // Every custom key and value is written to the log only when logging is enabled.
            if (Log.isLoggingEnabled()) {
                for (String key : keys) {
                    Log.i(LOG_TAG, "customKeys !==! key : " + key + "  value : " + customKeys.get(key));
                }
            }

            if (customKeys.containsKey(DEEP_LINK_KEY)) {

                // Analytics receives the full link, query included, while navigation below uses
                // the link with its query removed.
                Uri adobeUri = Uri.parse(customKeys.get(DEEP_LINK_KEY));
                Config.trackAdobeDeepLink(adobeUri);

                Intent deepLinkIntent = buildAppLinkIntent(getDeepLinkInAppUrl(customKeys.get(DEEP_LINK_KEY)));

                startActivity(deepLinkIntent);
            } else {
                Intent homeIntent = HomeActivity.buildHomeActivityIntent(this);
                startActivity(homeIntent);
            }
        }

        // Finishing on every path keeps this activity out of the back stack, since it only routes
        // the notification.
        finish();
    }

    /**
     * Converts "krogerapp://cart?source=70&destination=1001" to "krogerapp://cart"
     * @param deepLink The deep link as received.
     * @return string with URL without data.
     */
    @NonNull
    private String getDeepLinkInAppUrl(@NonNull final String deepLink) {
        // Only the text before the first "?" is kept; a link with no "?" comes back unchanged.
        return deepLink.split("\\?")[0];
    }

    /**
     * Construct the in app deep link
     * @param deepLink The deep link to build an app link from.
     * @return Intent that can be used to navigate to the deep link within app.
     */
    @NonNull
    private Intent buildAppLinkIntent(@NonNull final String deepLink) {
        Uri uri = Uri.parse(deepLink);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The notification id extra carries the stripped deep link string, not a numeric id.
        intent.putExtra(PushNotificationReceiverActivity.EXTRA_NOTIFICATION_ID, deepLink);

        return intent;
    }
}
