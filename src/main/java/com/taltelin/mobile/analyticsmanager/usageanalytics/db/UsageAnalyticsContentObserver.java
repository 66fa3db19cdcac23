package com.taltelin.mobile.analyticsmanager.usageanalytics.db;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsSyncJob;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This class listens to db changes in Usage Analytics | Custom Analytics table
 * and then trigger sync service task
 */

public class UsageAnalyticsContentObserver extends ContentObserver {

    TaltelinContext taltelinContext;

    public UsageAnalyticsContentObserver(Handler handler,
                                         TaltelinContext taltelinContext) {
        super(handler);
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Every change, including self changes, asks for a sync; scheduleJob skips the request if
        // one with the same tag is already pending, so bursts of inserts collapse into one job.
        AnalyticsSyncJob.scheduleJob(taltelinContext);
    }
}
