package com.taltelin.mobile.analytics;

import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles listening analytics events and publishing them.
 */
public class AnalyticsHandler {
    private static final String ADOBE_A_PAGE_NAME = "a.pageName";
    private AnalyticsDataReceiver analyticsInstance;
    private final AnalyticsProvider mProvider;

    /**
     * @param provider supplies the default receiver and common data
     */
    public AnalyticsHandler(AnalyticsProvider provider) {
        this.mProvider = provider;
        // Registers on the shared bus at construction, so each handler created receives every
        // posted event. A second handler would report each event twice.
        AnalyticsBus.getInstance().register(this);
    }

    public void setAnalyticsInstance(AnalyticsDataReceiver instance) {
        this.analyticsInstance = instance;
    }

    /**
     * Handles listening events from Otto.
     * @param event AnalyticsEvent
     */
    @Subscribe
    public void handleEvent(final AnalyticsEvent event) {
        publish(event);
    }

    public void publish(final AnalyticsEvent event) {
        if (analyticsInstance == null) {
            // The default receiver is resolved lazily, on the first publish with no receiver set,
            // and is then kept for later events.
            analyticsInstance = mProvider.getDefaultDataReceiver();
        }
        // data doesn't need to be in order
        HashMap<String, Object> data = new HashMap<String, Object>();
        String name = null;
        if (event.getState() != null) {
            name = event.getState().toLowerCase(Locale.US);
        }

        // Common data goes in before context data, so context keys with the same name overwrite
        // common values.
        mProvider.addCommon(event, data); // Each APP can add common as
        // needed (i.e. isModal?)

        addContext(event, data);

        String action = event.getAction();

        // A debug analytics IP redirects tracking to that server without SSL.
        if (!StringUtils.isEmpty(mProvider.getDebugAnalyticsIp())) {
            // The receiver is reconfigured on every publish while a debug IP is set. The setting
            // is never reverted here when the IP is later cleared.
            analyticsInstance.setServerIp(mProvider.getDebugAnalyticsIp());
            analyticsInstance.setServerSSL(false);
        }

        //Analytics Channel.
        if (event.getChannel() != null) {
            data.put("ch", event.getChannel().toLowerCase(Locale.US));
        }

        //lowercase the hashmap
        data = fixStringsToLowerCase(data);
        if (StringUtils.isEmpty(name) == false) {
            data.put(ADOBE_A_PAGE_NAME, name);
        }

        if (event.getProducts() != null) {
            // Like the other calls, this one passes Locale.US to toLowerCase.
            data.put("&&products", event.getProducts().toLowerCase(Locale.US));
        }

        // An empty action falls back to location tracking when a location exists, and otherwise to
        // state tracking; name may then be null.
        if (action == null || action.isEmpty()) {
            if (event.getLocation() != null) {
                analyticsInstance.trackLocation(event.getLocation(), data);
            } else {
                analyticsInstance.trackState(name, data);
            }
        } else {
            // A comma-separated action sends one trackAction per part, all sharing the same data
            // map. For example, "a,b" gives two calls. Parts are not trimmed, so "a, b" sends "
            // b".
            String[] actions = action.split(",");
            for (String act : actions) {
                analyticsInstance.trackAction(act, data);
            }
        }

    }

    // Returns a copy of the map with every String value lowercased.
    private HashMap<String, Object> fixStringsToLowerCase(final HashMap<String, Object> oldHash) {
        // Makes a new map instead of changing the input; the caller replaces its reference with
        // the result.
        HashMap<String, Object> lowercaseHash = new HashMap<>(oldHash.size());
        for (Map.Entry<String, Object> entry : oldHash.entrySet()) {
            if (entry.getValue() instanceof String) {
                lowercaseHash.put(
                        entry.getKey(),
                        ((String) entry.getValue()).toLowerCase(Locale.US));
            } else {
                lowercaseHash.put(entry.getKey(), entry.getValue());
            }
        }
        return lowercaseHash;
    }

    private void addContext(final AnalyticsEvent event, final Map<String, Object> data) {
        Map<String, Object> context = event.getContextData();

        if (context != null) {
            // Context entries overwrite earlier keys with the same name. A null context adds
            // nothing.
            data.putAll(context);
        }
    }


    /**
     * Return the provider for this handler
     * @return AnalyticsProvider
     */
    public AnalyticsProvider getProvider() {
        return mProvider;
    }

}
