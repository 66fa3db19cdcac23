package com.taltelin.mobile.user.service.request;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.user.domain.UserEmailPreference;

import java.util.List;

/**
 * Request body of an update of the user's email subscriptions: the banner, the email address the
 * subscriptions are for, the signed-in user name and the subscriptions with their new state.
 */
public class EmailSubscriptionUpdate {

    @Expose
    private final String banner;

    @Expose
    private final String emailAddress;

    @Expose
    private final String userName;

    @Expose
    private final List<UserEmailPreference> preferences;

    public EmailSubscriptionUpdate(final String banner, final String emailAddress,
                                   final String userName, final List<UserEmailPreference> preferences) {
        this.banner = banner;
        this.emailAddress = emailAddress;
        this.userName = userName;
        this.preferences = preferences;
    }
}
