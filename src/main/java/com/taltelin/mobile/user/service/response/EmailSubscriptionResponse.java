package com.taltelin.mobile.user.service.response;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.user.domain.UserEmailPreference;

import java.util.List;

/**
 * Represents the response that is returned by the
 * {@link com.taltelin.mobile.user.service.UserZeroAuthService} api that requests a user e mail
 * subscription.
 */
@SuppressWarnings({"PMD.UnnecessaryConstructor", "PMD.ArrayIsStoredDirectly", "PMD.MethodReturnsInternalArray" ,"PMD.UnusedLocalVariable", "PMD.UnusedPrivateField"})
public class  EmailSubscriptionResponse {

    // Filled by Gson; stays null when the response has no "subscriptions". No accessor is declared
    // here.
    @Expose
    List<UserEmailPreference> subscriptions = null;

    public EmailSubscriptionResponse() {
    }
}
