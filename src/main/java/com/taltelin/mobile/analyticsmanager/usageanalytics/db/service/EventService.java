/*
 * Reads and removes stored analytics events through the content resolver for the batch sync. One
 * call fetches the oldest events as parallel lists of ids and payloads. The other deletes exactly
 * those ids once they have been sent.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.db.service;

import android.content.ContentResolver;
import android.database.Cursor;

import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsContract;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsSchema;
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.UsageAnalyticsEventsWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Service for interactions with
 * {@link UsageAnalyticsContract}
 */

public class EventService {
    public EventService() {
    }

    /**
     * @return the oldest stored events, up to {@code limit}, together with their ids
     */
    public UsageAnalyticsEventsWrapper getEventsWithLimit(ContentResolver resolver, int limit) {
        List<Long> ids = new ArrayList<>();
        List<String> events = new ArrayList<>();
        // The LIMIT is appended to the ORDER BY text, so with limit 10 SQLite receives "ORDER BY
        // _id asc limit 10". Because AUTOINCREMENT ids only grow, this returns the oldest rows
        // first.
        String sortOrder =
                UsageAnalyticsSchema.UsageMetricEntry._ID + " asc"
                        + " limit " + limit;
        Cursor cursor = resolver.query(UsageAnalyticsContract.USAGE_ANALYTICS_ROOT_URI,
                new String[]{UsageAnalyticsSchema.UsageMetricEntry._ID,
                        UsageAnalyticsSchema.UsageMetricEntry.COLUMN_NAME_EVENT}, null, null, sortOrder);
        int idIndex = cursor.getColumnIndex(UsageAnalyticsSchema.UsageMetricEntry._ID);
        int jsonIndex = cursor.getColumnIndex(UsageAnalyticsSchema.UsageMetricEntry.COLUMN_NAME_EVENT);


        // Index i of ids and index i of events always refer to the same row, and the wrapper
        // relies on that pairing.
        while (cursor.moveToNext()) {
            Long id = cursor.getLong(idIndex);
            String payload = cursor.getString(jsonIndex);
            ids.add(id);
            events.add(payload);
        }

        cursor.close();
        return new UsageAnalyticsEventsWrapper(ids, events);
    }

    /**
     * Delete events found in {@link UsageAnalyticsEventsWrapper}
     * @param resolver as {@link ContentResolver}
     * @param eventsWrapper as {@link UsageAnalyticsEventsWrapper}
     */
    public void deleteEvents(ContentResolver resolver, UsageAnalyticsEventsWrapper eventsWrapper) {
        // The ids are written into the clause as quoted literals, so ids 3 and 7 give "_id in
        // ('3','7')" and no selection arguments are passed.
        String where = UsageAnalyticsSchema.UsageMetricEntry._ID + " in " + eventsWrapper.getIdsFormattedForQuery();
        resolver.delete(UsageAnalyticsContract.USAGE_ANALYTICS_ROOT_URI,
                where, null);
    }
}
