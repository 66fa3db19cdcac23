/*
 * Stand-in for the Salesforce Marketing Cloud SDK's notification options (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {

    public final int smallIconResId;
    public final NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;
    public final NotificationManager.NotificationChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    public static NotificationCustomizationOptions create(int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider);
    }
}
