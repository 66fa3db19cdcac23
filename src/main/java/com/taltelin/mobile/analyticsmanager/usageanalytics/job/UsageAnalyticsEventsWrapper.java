/*
 * Holds one batch of events with their row ids in matching order, and renders them both for the
 * delete query and for the request body.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.job;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper for usage analytics events
 */

public class UsageAnalyticsEventsWrapper {
    private static final String ACTIONS = "actions";
    private List<Long> ids;
    private List<String> events;

    public UsageAnalyticsEventsWrapper(List<Long> ids, List<String> events) {
        this.ids = ids;
        this.events = events;
    }

    public String getIdsFormattedForQuery() {
        return "('" + StringUtils.join(ids, "','") + "')";
    }

    String preparePayload() {
        // Each event is inserted as it is stored, so two stored JSON objects A and B give
        // {"actions":[A,B]}, and no events give {"actions":[]}.
        return "{\"" + ACTIONS + "\":[" + StringUtils.join(events, DELIMITER) + "]}";
    }

    public List<Long> getIds() {
        return ids;
    }

    public List<String> getEvents() {
        return events;
    }

    private static String DELIMITER = ",";


}
