/*
 * Sends stored usage analytics events to the server in batches of up to BATCH_COUNT and removes
 * them locally once the server accepts them. scheduleJob adds a request only when none is pending
 * for TAG, and the job either starts now or runs within a 20 to 30 second window once a network is
 * connected. On each run for an authenticated user, the job reads the oldest batch, posts it,
 * deletes it on success and schedules another run while events remain, so a backlog drains one
 * batch per run.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.job;

import android.content.ContentResolver;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * All analytics for Usage Analytics are sent in a batch job.
 */

public class AnalyticsSyncJob extends Job {


    public static final String TAG = "job_analytics_tag";
    private static Long SCHEDULE_WINDOW_MIN = 20 * 1000L;    // wait at least 20 seconds
    private static Long SCHEDULE_WINDOW_MAX = 30 * 1000L;   // wait at most 30 seconds

    /**
     * Number of events read and sent per batch
     */
    public static final int BATCH_COUNT = 10;
    private TaltelinContext taltelinContext;
    private EventService eventService;
    private UsageAnalyticsApi analyticsApi;

    AnalyticsSyncJob(TaltelinContext taltelinContext, EventService eventService, UsageAnalyticsApi analyticsApi) {
        this.taltelinContext = taltelinContext;
        this.eventService = eventService;
        this.analyticsApi = analyticsApi;
    }

    public static void scheduleJob(TaltelinContext taltelinContext) {
        // Checking for existing requests under TAG keeps repeated calls, such as one per database
        // change, from queuing duplicate jobs.
        if (JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
            JobRequest.Builder jobRequest = new JobRequest.Builder(TAG);
            if (ConfigurationClient.isFeatureToggleEnabled(taltelinContext, FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PUSH_ECHO_IMMEDIATELY)) {
                jobRequest.startNow();
            } else {
                // Because the requirements are enforced, the job waits for connectivity rather
                // than running offline inside the window.
                jobRequest.setExecutionWindow(SCHEDULE_WINDOW_MIN, SCHEDULE_WINDOW_MAX)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .setRequirementsEnforced(true);
            }
            jobRequest.build()
                    .schedule();
        }
    }

    @NonNull
    @Override
    protected Result onRunJob(Params jobParams) {
        TaltelinUserManagerComponent userManagerComponent = taltelinContext.getComponent(TaltelinUserManagerComponent.class);
        if (userManagerComponent.isAuthenticated()) {
            // Reads at most BATCH_COUNT rows, oldest first; the events stay stored until the
            // delete below succeeds.
            UsageAnalyticsEventsWrapper wrapper = eventService.getEventsWithLimit(getContentResolver(),
                    BATCH_COUNT);
            List<String> events = wrapper.getEvents();
            Result result = sendPayload(wrapper);
            // An empty batch gets SUCCESS from sendPayload but does not count as success here, so
            // nothing is deleted or rescheduled.
            if (isJobSuccess(events, result)) {
                eventService.deleteEvents(getContentResolver(), wrapper);
                // isAnyEventPresent returns a count from 0 to BATCH_COUNT, not a boolean; any
                // value above zero means another batch is waiting.
                if (isAnyEventPresent() > 0) {
                    scheduleEvents();
                }
            }
            return result;
        } else {
            // Without an authenticated user, no events are read or sent, and all of them stay
            // stored.
            return Result.FAILURE;
        }
    }

    protected void scheduleEvents() {
        scheduleJob(taltelinContext);
    }

    protected Result sendPayload(UsageAnalyticsEventsWrapper wrapper) {
        if (wrapper.getEvents().size() > 0) {
            try {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wrapper
                    .preparePayload());
                // A non-successful HTTP status and an IOException during the call both give
                // FAILURE, which leaves the batch in place for a later run.
                return (analyticsApi.sendClickStreamAnalytics(body).execute().isSuccessful()) ? Result.SUCCESS :
                    Result.FAILURE;
            } catch (IOException e) {
                return Result.FAILURE;
            }
        } else {
            // No events to send, so report success.
            return Result.SUCCESS;
        }
    }

    protected ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }


    private int isAnyEventPresent() {
        UsageAnalyticsEventsWrapper wrapperFinal = eventService.getEventsWithLimit(getContentResolver(),
                BATCH_COUNT);
        return wrapperFinal.getEvents().size();
    }

    private boolean isJobSuccess(List<String> events, Result result) {
        return result.equals(Result.SUCCESS) && events.size() > 0;
    }

}
