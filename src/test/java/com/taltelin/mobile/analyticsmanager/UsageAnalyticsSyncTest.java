package com.taltelin.mobile.analyticsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsSyncJob;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Usage analytics events that the analytics manager service stores are sent by the sync job that
 * the table's observer schedules: to the clickstream of the stand-in for a signed-in user, and kept
 * for a later run while nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsSyncTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext taltelinContext = ((TaltelinContextProvider) app).getTaltelinContext();

    private void store(String eventName) {
        AnalyticsManagerService service = Robolectric.setupService(AnalyticsManagerService.class);
        service.onHandleWork(AnalyticsManagerService.buildUsageAnalyticsIntent(app,
                new UsageAnalyticsBannerEvent(eventName, "cart", "add item")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the pending sync request as the job library's service does. */
    private Job.Result runSync() {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(AnalyticsSyncJob.TAG).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("sync"), request.getJobId());
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    private int storedEvents() {
        return new EventService().getEventsWithLimit(app.getContentResolver(), 50).getEvents().size();
    }

    private String clickstream() throws Exception {
        try (InputStream in = new URL(standIn.baseUrl() + "/clickstream/v1/actions").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void storedEventsReachTheClickstream() throws Exception {
        taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret"));
        store("add-to-cart");
        store("remove-from-cart");

        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(AnalyticsSyncJob.TAG).size());
        assertEquals(Job.Result.SUCCESS, runSync());
        String received = clickstream();
        assertTrue(received, received.contains("add-to-cart") && received.contains("remove-from-cart"));
        assertEquals(0, storedEvents());
    }

    @Test
    public void eventsWaitWhileNobodyIsSignedIn() {
        store("view-coupons");

        assertEquals(Job.Result.FAILURE, runSync());
        assertEquals(1, storedEvents());
    }
}
