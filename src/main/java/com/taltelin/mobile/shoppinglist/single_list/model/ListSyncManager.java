package com.taltelin.mobile.shoppinglist.single_list.model;

import android.support.annotation.NonNull;

import com.taltelin.mobile.shoppinglist.domain.ShoppingList;

/**
 * Handles syncing lists.
 */
public interface ListSyncManager {

    /**
     * Connects a listener that can receive list sync events.
     */
    void connect(@NonNull SyncListener listener);

    /**
     * Stop receiving list sync messages.
     */
    void disconnect();

    /**
     * Sync a list (probably your active list) to the server.
     */
    void syncList(@NonNull ShoppingList shoppingList);

    /**
     * Subscribable listener for sync events.
     */
    interface SyncListener{
        /**
         * Called from the broadcast receiver after a sync result arrives, and only while the
         * listener is still reachable.
         */
        void onSyncCompleted();
        /**
         * Receives an ApplicationException carrying the service's error text, or an
         * UnauthorizedException when the result was unauthorized.
         */
        void onSyncFailed(Exception exception);
    }
}
