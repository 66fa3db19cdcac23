/*
 * Builds the usage analytics sync job when the job library asks for a job by tag. The constructor
 * fills the injected EventService and UsageAnalyticsApi fields before it returns, so every job
 * created receives both. Any tag other than AnalyticsSyncJob.TAG yields null, which tells the
 * library this creator does not handle that tag.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.dagger.DaggerWrapper;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;
import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * Custom job creator for the {@link JobCreator}
 */

public class AnalyticsJobCreator implements JobCreator {

    @Inject EventService eventService;
    @Inject UsageAnalyticsApi usageAnalyticsApi;
    private TaltelinContext taltelinContext;

    public AnalyticsJobCreator(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        DaggerWrapper.getComponent().inject(this);
    }

    @Override
    public Job create(String tag) {
        switch (tag) {
            case AnalyticsSyncJob.TAG:
                return new AnalyticsSyncJob(taltelinContext, eventService, usageAnalyticsApi);
            default:
                return null;
        }
    }
}
