/*
 * Reports a change to the user's email subscriptions. The preference list is flattened into one
 * string. That string and the subscription count are stored as context data and are also sent
 * immediately in a nested usage-analytics banner event with fixed page and section values. The
 * action and channel are fixed strings.
 */
package com.taltelin.mobile.analytics.events.notifications;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.domain.UserEmailPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * An event that gets fired when the user changes something in their subscriptions
 * on the contact settings page.
 */
public class ProfileSubscriptionChangedEvent extends AnalyticsEvent {

    /**
     * Construct new instance.
     * 
     * @param emailPreferences the email preferences, as they now exist
     * @param subscriptionCount the number of subscriptions now active on the contact settings page
     */
    public ProfileSubscriptionChangedEvent(TaltelinContext taltelinContext, int subscriptionCount,
            List<UserEmailPreference> emailPreferences) {

        // The list is formatted once here, and the same string is used for the context data and
        // for the usage event.
        String formattedDataSubscriptions = getEmailPreferences(emailPreferences);
        putContextData("subscriptionCount", Integer.toString(subscriptionCount));
        putContextData("app.event.eventInfo.eventName", "update-preferences");
        putContextData("emailPreferences", formattedDataSubscriptions);
        new ProfileSubscriptionChangedUsageAnalytic(formattedDataSubscriptions,subscriptionCount).send(taltelinContext);
    }

    /**
     * Builds one "name_status" token per preference and joins them with "|". For example, a
     * selected "Deals & Offers" and an unselected "News" give "deals and offers_opt in|news_opt
     * out". An empty list yields an empty string.
     */
    private String getEmailPreferences(final List<UserEmailPreference> preferences){
        List<String> formattedSubscriptions = new ArrayList<>();
        for(UserEmailPreference preference : preferences){
            // Lowercasing with Locale.US keeps the result the same whatever the device locale is.
            final String lowercaseName = preference.shortDescription.toString().toLowerCase(Locale.US);
            // The "&" is treated as a regex pattern here, but it has no special meaning, so every
            // ampersand is replaced literally.
            final String name = lowercaseName.replaceAll("&","and");
            final String optStatus = "_" + (preference.selected ? "opt in" : "opt out");
            formattedSubscriptions.add(name + optStatus);
        }
        return StringUtils.join(formattedSubscriptions, "|");

    }

    @Override
    public String getAction() {
        return "e4";
    }

    @Override
    public String getChannel() {
        return "Profile";
    }

    /**
     * The usage-side copy of the event, carrying fixed category, page and section values together
     * with the caller's formatted preferences and count.
     */
    public static class ProfileSubscriptionChangedUsageAnalytic extends UsageAnalyticsBannerEvent {


        public ProfileSubscriptionChangedUsageAnalytic(final String emailPreferences, final int subscriptionCount) {
            super("update-preferences",
                    "account communications",
                    "update preferences");
            addContextData("eventCategory", "communications");
            addContextData("pageName","app:account:email-preferences");

            addContextData("accountSection", "email preferences");
            addContextData("emailPreferences", emailPreferences);
            // The count is added here as an int, while the outer event stores it as a decimal
            // string.
            addContextData("subscriptionCount", subscriptionCount);
        }
    }
}
