/*
 * Stand-in for the Salesforce Marketing Cloud SDK's configuration (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {

    private final Builder builder;

    private MarketingCloudConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() {
        return builder.applicationId;
    }

    public String accessToken() {
        return builder.accessToken;
    }

    public String marketingCloudServerUrl() {
        return builder.serverUrl;
    }

    public String mid() {
        return builder.mid;
    }

    public boolean analyticsEnabled() {
        return builder.analyticsEnabled;
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return builder.notificationOptions;
    }

    public static class Builder {
        private String applicationId = "";
        private String accessToken = "";
        private String serverUrl = "";
        private String mid = "";
        private boolean analyticsEnabled;
        private NotificationCustomizationOptions notificationOptions;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId == null ? "" : applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken == null ? "" : accessToken;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String url) {
            this.serverUrl = url;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationOptions = options;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
