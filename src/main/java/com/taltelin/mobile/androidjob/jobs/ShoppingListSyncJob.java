package com.taltelin.mobile.androidjob.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceResult;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;

/**
 *    Endpoint for managing interaction with Android JobQueue and processing BroadcastReceivers
 */
public class ShoppingListSyncJob extends Job implements TaltelinContextProvider
{
    /**
     * TaltelinJobCreator matches on this same tag. Renaming it stops pending jobs with the old tag
     * from being created.
     */
    public static final String TAG =
            "shopping_list_sync_job";

    /**
     * To be used to register the caller as a recipient of any syncing
     * broadcast results of the shopping lists.
     *
     * @param context          context of the caller, most likely the
     *                         application context
     * @param serviceResultReceiver the receiver that will receive
     *                              anything sent from the sync job
     */
    public static void registerListSyncReceiver(
            Context context,
            BroadcastReceiver serviceResultReceiver)
    {
        ServiceResult.registerServiceResultReceiver(context, serviceResultReceiver);
    }

    /**
     * To be used to unregister the caller as a recipient of any syncing
     * broadcast results of the shopping lists.
     *
     * @param context Application Context
     * @param serviceResultReceiver the receiver that will no
     *                              longer receive results from the sync job
     */
    public static void unregisterListSyncReceiver(
            Context context, BroadcastReceiver serviceResultReceiver)
    {
        ServiceResult.unregisterServiceResultReceiver(context, serviceResultReceiver);
    }

    /**
     * To be used to start the syncing the lists now.  Be sure that
     * you have called {@link #registerListSyncReceiver(Context,
     * BroadcastReceiver)} before trying to run this method, otherwise there will be no one
     * who will be able to consume the results of the synchronization.
     *
     * @param taltelinContext The context object used to start up the force sync logic.
     */
    public static void startListSync(TaltelinContext taltelinContext)
    {
        Log.i(TAG, "Starting a force sync for all Shopping Lists");
        Context applicationContext = taltelinContext.getApplicationContext();
        Intent syncIntent = ShoppingListSyncService.
                buildSyncActiveShoppingListIntent(applicationContext);
        // Goes through enqueueWork directly rather than the job scheduler, so it runs without any
        // network requirement or delay.
        ShoppingListSyncService.enqueueWork(applicationContext, syncIntent);
    }

    /**
     * Will schedule the shopping list synchronization to take place sometime in the near
     * future, between 85 and 95 seconds from the last call, once a network is connected.
     * Calling this method multiple times in quick succession only results in one call being made,
     * as each call replaces the pending sync.
     */
    public static void schedulePendingListSync()
    {
        Log.i(TAG, "Scheduling a 90 second shopping list sync");
        // Uses the same 85 to 95 second window as the cart sync. Because setUpdateCurrent replaces
        // the pending request, a burst of calls yields a single sync.
        new JobRequest.Builder(TAG)
                .setExecutionWindow(85000L, 95000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    /**
     * Cancels all scheduled sync tasks.  This will only have an impact
     * if any sync tasks have been scheduled for execution.
     */
    public static void CancelScheduledSyncTasks()
    {
        JobManager.instance().cancelAllForTag(TAG);
    }


    /**
     * The main work will be accomplished here. ShoppingListSyncService is called via
     * enqueueWork.  Intent will sync the active shopping list, intent passed is
     * created via {@link ShoppingListSyncService#buildSyncActiveShoppingListIntent}
     *
     */
    @NonNull
    @Override
    protected Result onRunJob(Params params)
    {
        Log.i(TAG, "Periodic shopping list sync is starting.");
        Context applicationContext = getTaltelinContext().getApplicationContext();
        Intent syncIntent = ShoppingListSyncService.
                buildSyncActiveShoppingListIntent(applicationContext);
        // The result is reported as success once the work is enqueued, whatever the sync itself
        // ends up doing.
        ShoppingListSyncService.enqueueWork(applicationContext, syncIntent);
        return Result.SUCCESS;
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        return ((TaltelinContextProvider) getContext().getApplicationContext())
                .getTaltelinContext();
    }
}
