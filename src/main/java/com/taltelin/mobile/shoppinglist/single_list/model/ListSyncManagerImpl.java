/*
 * Bridges list sync broadcasts to one UI listener. connect stores the listener weakly and
 * registers a receiver through ShoppingListSyncJob. syncList queues work on
 * ShoppingListSyncService. Each completion broadcast then becomes a success or failure callback.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.androidjob.jobs.ShoppingListSyncJob;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.ServiceResult;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * See {@link ListSyncManager}.
 */
public class ListSyncManagerImpl implements ListSyncManager {

    private final TaltelinContext taltelinContext;
    private final BroadcastReceiver receiver;

    /**
     * Held weakly so this manager does not keep the listener alive. It is null until the first
     * connect; after disconnect it stays non-null but get() returns null.
     */
    @Nullable private WeakReference<SyncListener> listener;

    @Inject
    ListSyncManagerImpl(@NonNull TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        // Built once per manager, so the unregister call receives the same object that connect
        // registered.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                processSyncReceived(intent);
            }
        };
    }

    @Override
    public void connect(@NonNull SyncListener listener) {
        // A later connect replaces the earlier listener, so only the latest one is notified.
        this.listener = new WeakReference<>(listener);
        ShoppingListSyncJob.registerListSyncReceiver(taltelinContext.getApplicationContext(), receiver);
    }

    @Override
    public void disconnect() {
        if (listener != null) {
            // Clearing the reference makes both notify helpers return early for any broadcast
            // still delivered.
            listener.clear();
        }

        ShoppingListSyncJob.unregisterListSyncReceiver(taltelinContext.getApplicationContext(), receiver);
    }

    @Override
    public void syncList(@NonNull ShoppingList shoppingList) {
        Context context = taltelinContext.getApplicationContext();

        Intent syncIntent = ShoppingListSyncService.buildSyncActiveShoppingListIntent(context);

        // The work is queued, not run here; its outcome arrives later as a broadcast to the
        // receiver.
        ShoppingListSyncService.enqueueWork(context, syncIntent);
    }

    private void processSyncReceived(@NonNull Intent intent) {

        // All intents the receiver receives should contain this action.
        if (!"com.taltelin.mobile.shoppinglist.SYNC_COMPLETE".equals(intent.getAction())) {
            throw new IllegalArgumentException(this.getClass().getName() + " should only receive intents with the action " +
                "com.taltelin.mobile.shoppinglist.SYNC_COMPLETE");
        }

        // On FAIL, the text from the ERROR extra is passed as both arguments of the
        // ApplicationException.
        ServiceResult result = (ServiceResult) intent.getSerializableExtra("com.taltelin.mobile.service.SERVICE_RESULT");

        switch (result) {
            case SUCCESS:
                notifyListenerOfSuccess();
                break;
            case FAIL:
                String description = intent.getStringExtra("ERROR");
                sendExceptionToListener(new ApplicationException(description, description));
                break;
            case UNAUTHORIZED:
                sendExceptionToListener(new UnauthorizedException("Sync failed because it was unauthorized"));
                break;
            default:
                break;
        }
        // A pending list sync is scheduled only while a listener is still connected and reachable,
        // whatever the result was.
        if (this.listener != null && this.listener.get() != null) {
            ShoppingListSyncJob.schedulePendingListSync();
        }

    }

    /**
     * Does nothing when no listener was connected, or when it was cleared or collected.
     */
    private void sendExceptionToListener(Exception e) {
        if (listener == null || listener.get() == null) {
            return;
        }

        listener.get().onSyncFailed(e);
    }

    private void notifyListenerOfSuccess() {
        if (listener == null || listener.get() == null) {
            return;
        }

        listener.get().onSyncCompleted();
    }
}
