package com.taltelin.mobile.androidjob;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.androidjob.jobs.CartSyncJob;
import com.taltelin.mobile.androidjob.jobs.CouponLoadJob;
import com.taltelin.mobile.androidjob.jobs.ShoppingListSyncJob;

/**
 * The app's {@link JobCreator}, responsible for instantiating our
 * {@link Job}s from their tags
 */
public class TaltelinJobCreator implements JobCreator
{

    /**
     * Called by the job library for each tag it needs to run. Returning null for an unknown tag
     * tells the library this creator does not handle it.
     */
    @Override
    public Job create(@NonNull String tag)
    {
        Job job;
        switch (tag)
        {
            // Any new Jobs added to the application should
            // have their creation logic contained here.
            case CartSyncJob.PENDING_CART_SYNC_JOB:
                // Both cart tags build the same job type; the tag only selects which scheduling
                // path created the request.
                job = new CartSyncJob();
                break;
            case CartSyncJob.IMMEDIATE_CART_SYNC_JOB:
                job = new CartSyncJob();
                break;
            case ShoppingListSyncJob.TAG:
                job = new ShoppingListSyncJob();
                break;
            case ArriveStartTripJob.TAG:
                job = new ArriveStartTripJob();
                break;
            // Matched by a literal string rather than a constant, so this must stay equal to the
            // tag CouponLoadJob is scheduled with.
            case "CouponLoadJob":
                job = new CouponLoadJob();
                break;
            default:
                job = null;
        }

        return job;
    }
}
