/*
 * Callback contract that receives either a tagged event with a parameter map or a screen name.
 */
package com.elvetro.sdk;

import java.util.Map;

public interface CSWebViewAnalyticsDelegate {
    void csWebViewTaggedEvent(String event, Map parameters);
    void csWebViewTaggedScreen(final String screenName);
}
