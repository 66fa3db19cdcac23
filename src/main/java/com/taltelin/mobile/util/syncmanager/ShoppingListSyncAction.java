package com.taltelin.mobile.util.syncmanager;

/**
 * The shopping lists' synchronization with the server, handed to {@link SyncTimerManager}.
 */
public interface ShoppingListSyncAction extends SyncTimerManager.SyncAction {
}
