package com.taltelin.mobile.androidjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.androidjob.jobs.CartSyncJob;
import com.taltelin.mobile.androidjob.jobs.ShoppingListSyncJob;
import com.taltelin.mobile.cart.service.CartActionIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The app's jobs, scheduled by the app's own calls, are created by the job creators that the
 * application registers and run through the job library's platform service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the one pending request of the tag as the library's job service does. */
    public static Job.Result runPending(String tag) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("AppJobsTest"), request.getJobId());
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    @Test
    public void theCartSyncJobStartsTheCartService() {
        CartSyncJob.startCartSync();

        assertEquals(Job.Result.SUCCESS, runPending(CartSyncJob.IMMEDIATE_CART_SYNC_JOB));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CartActionIntentService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aBurstOfListSyncsIsOneJob() {
        ShoppingListSyncJob.schedulePendingListSync();
        ShoppingListSyncJob.schedulePendingListSync();

        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(ShoppingListSyncJob.TAG).size());
        assertEquals(Job.Result.SUCCESS, runPending(ShoppingListSyncJob.TAG));
    }

    @Test
    public void anArrivalTripFailsWithoutTheArrivalFeature() {
        ArriveStartTripJob.scheduleJob("01400376", "order-1", new Date(), new Date());

        assertEquals(Job.Result.FAILURE, runPending(ArriveStartTripJob.TAG));
    }

    @Test
    public void anUnknownTagMakesNoJob() {
        assertNull(new TaltelinJobCreator().create("no_such_job"));
    }
}
