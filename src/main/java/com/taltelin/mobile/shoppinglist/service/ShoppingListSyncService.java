/*
 * Runs shopping list work on a JobIntentService background thread and picks the job by a string
 * extra that the static builders put on the intent. A caller builds an intent with one of the
 * builders and passes it to enqueueWork. onHandleWork then reads the action extra and does one of
 * three things: it syncs the repository's active list, hands a sync of all lists to the merge
 * service along with an optional Messenger, or removes every list from the repository. The
 * active-list sync reports back through a local SYNC_COMPLETE broadcast carrying a SUCCESS or FAIL
 * result and any error text. The three injected fields are filled by the constructor, before any
 * work runs.
 */
package com.taltelin.mobile.shoppinglist.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceResult;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSync;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSyncResult;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Intent service for synchronizing shopping lists with the server.
 */
public class ShoppingListSyncService extends JobIntentService implements TaltelinContextProvider {
    /**
     * MESSENGER is the extra key for a Messenger, present only when a builder got a non-null
     * Handler. ACTION_TYPE is the extra key whose value is one of the four action strings below.
     */
    private static final String MESSENGER = "messenger";
    private static final String LOG_TAG = "ShoppingListSyncIntentService";
    private static final String ACTION_TYPE = "shoppingListActionType";
    private static final String ACTION_SYNC_ACTIVE_SHOPPING_LIST_ITEMS = "syncShoppingListItems";
    private static final String ACTION_SYNC_MULTI_SHOPPING_LISTS = "syncMultiShoppingLists";
    private static final String ACTION_SYNC_MULTI_AND_ACTIVE = "syncMultiAndActive";
    private static final String ACTION_CLEAR_ALL_SHOPPING_LISTS = "clearAllShoppingLists";
    /**
     * Job id under which JobIntentService queues this work; every enqueueWork call for this class
     * must keep passing this same id.
     */
    private static final int JOB_ID = 1001;

    @Inject
    ShoppingListRepository shoppingListRepository;
    @Inject
    ShoppingListItemSyncService shoppingListItemSyncService;
    @Inject
    ShoppingListSyncMergeService shoppingListSyncService;

    public ShoppingListSyncService() {
        ShoppingListComponentProvider.getComponent().inject(this);
    }

    /**
     * Factory method for building an intent to sync the active shopping list
     *
     * @param applicationContext the application context
     * @return the intent
     */
    @NonNull
    public static Intent buildSyncActiveShoppingListIntent(@NonNull Context applicationContext) {
        // A null context fails here with a NullPointerException; the other builders do no such
        // check.
        Objects.requireNonNull(applicationContext);

        // No Messenger is attached, because this action reports through the SYNC_COMPLETE local
        // broadcast instead.
        return new Intent(applicationContext, ShoppingListSyncService.class)
                .putExtra(ACTION_TYPE, ACTION_SYNC_ACTIVE_SHOPPING_LIST_ITEMS);
    }

    public static Intent buildSyncMultiAndActive(final Context applicationContext,
                                                 final Handler handler) {
        Intent intent = new Intent(applicationContext, ShoppingListSyncService.class);
        // A null handler leaves the MESSENGER extra absent, so onHandleWork reads null and passes
        // that on to the merge service.
        if (handler != null) {
            Messenger messenger = new Messenger(handler);
            intent.putExtra(MESSENGER, messenger);
        }
        intent.putExtra(ACTION_TYPE, ACTION_SYNC_MULTI_AND_ACTIVE);
        return intent;
    }

    /**
     * Build intent to sync multiple lists in a background service
     *
     * @param applicationContext the application context
     * @param handler            the handler to get post back to the caller
     * @return Intent instance with appropriate flags set
     */
    public static Intent buildSyncMultipleShoppingListsIntent(final Context applicationContext,
                                                              final Handler handler) {
        Intent intent = new Intent(applicationContext, ShoppingListSyncService.class);
        if (handler != null) {
            Messenger messenger = new Messenger(handler);
            intent.putExtra(MESSENGER, messenger);
        }
        intent.putExtra(ACTION_TYPE, ACTION_SYNC_MULTI_SHOPPING_LISTS);
        return intent;
    }

    /**
     * Build intent to clear all lists in a background service
     *
     * @param applicationContext the application context
     * @param handler            the handler to get post back to the caller
     * @return Intent instance with appropriate flags set
     */
    public static Intent buildClearAllShoppingListsIntent(final Context applicationContext,
                                                          final Handler handler) {
        Intent intent = new Intent(applicationContext, ShoppingListSyncService.class);
        if (handler != null) {
            Messenger messenger = new Messenger(handler);
            intent.putExtra(MESSENGER, messenger);
        }

        intent.putExtra(ACTION_TYPE, ACTION_CLEAR_ALL_SHOPPING_LISTS);
        return intent;
    }

    /**
     * Uses the fixed JOB_ID, so all work for this service shares one job id.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, ShoppingListSyncService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing or unknown action matches no branch, because the constant is the receiver of
        // equals; the method then returns having done nothing.
        String actionType = intent.getStringExtra(ACTION_TYPE);

        if (ACTION_SYNC_ACTIVE_SHOPPING_LIST_ITEMS.equals(actionType)) {
            // The active list is dereferenced for the log line, so getActiveList must not return
            // null here.
            ShoppingList shoppingList = shoppingListRepository.getActiveList();
            Log.v(LOG_TAG, "onhandleIntent is processing a sync request for shoppingListId <"
                    + shoppingList.getShoppingListId() + ">");
            // wasJustAdded is false on this path, which is the only caller of syncShoppingList.
            syncShoppingList(shoppingList, false);
        } else if (ACTION_SYNC_MULTI_SHOPPING_LISTS.equals(actionType)) {
            Log.v(LOG_TAG, "onhandleIntent is processing a sync request for list of shopping lists");
            Messenger messenger = intent.getParcelableExtra(MESSENGER);
            // this will post back the results to handler messenger
            shoppingListSyncService.syncAllShoppingList(messenger);
        } else if (ACTION_SYNC_MULTI_AND_ACTIVE.equals(actionType)) {
            Log.v(LOG_TAG, "onhandleIntent is processing a sync request for list of shopping lists"
                    + " and the active list");
            Messenger messenger = intent.getParcelableExtra(MESSENGER);
            // this will post back the results to handler messenger
            shoppingListSyncService.syncAllShoppingList(messenger);
        } else if (ACTION_CLEAR_ALL_SHOPPING_LISTS.equals(actionType)) {
            Log.v(LOG_TAG, "onhandleIntent is processing a delete request for list of shopping "
                    + "lists ");
            shoppingListRepository.removeAllLists();
        }
    }

    private void syncShoppingList(final ShoppingList shoppingList, final boolean wasJustAdded) {
        // The broadcast intent is created before the sync so the finally block always has an
        // intent to send, whatever the outcome.
        Intent intent = new Intent("com.taltelin.mobile.shoppinglist.SYNC_COMPLETE");

        try {
            ShoppingListSync shoppingListSync = shoppingListItemSyncService.syncShoppingList
                    (shoppingList, wasJustAdded);
            // The result extras are filled in only when the sync returns normally.
            processSyncResultMessages(shoppingListSync, intent);
        } catch (ApplicationException e) {
            // An ApplicationException marks the result FAIL with its display message. Other
            // exceptions skip this catch, so they reach the finally block with no result extra set
            // and then propagate.
            Log.e(LOG_TAG, "Error while performing sync", e);
            intent.putExtra("com.taltelin.mobile.service.SERVICE_RESULT", ServiceResult.FAIL);
            intent.putExtra("ERROR", e.getMessageToDisplay());
        } finally {
            // Sent in finally, so listeners receive SYNC_COMPLETE on success, on an
            // ApplicationException and on any other exception thrown by the sync.
            LocalBroadcastManager.getInstance(ShoppingListSyncService.this).sendBroadcast
                    (intent);
        }
    }

    /**
     * Process the sync result messages to see if any errors occurred. FAIL if any resulting shopping list
     * syncs were not successful.
     */
    private void processSyncResultMessages(ShoppingListSync results, Intent intent) {
        // A null sync object or a null result list counts as no errors and yields SUCCESS.
        boolean hasErrors = false;
        // A set, so repeated error texts appear once. For example, errors "timeout", "timeout" and
        // "bad item" join to either "timeout bad item" or "bad item timeout", since HashSet keeps
        // no order.
        Set<String> errors = new HashSet<>();
        if (results != null && results.results != null) {
            for (ShoppingListSyncResult result : results.results) {
                // Once any result is an error, the OR keeps hasErrors true for the rest of the
                // loop.
                hasErrors |= result.isError();
                if (result.isError()) {
                    errors.add(result.error);
                }
            }
        }

        if (hasErrors) {
            intent.putExtra("com.taltelin.mobile.service.SERVICE_RESULT", ServiceResult.FAIL);
            // StringUtils.join writes a null error text as an empty string, so an error result
            // with no message still produces FAIL.
            intent.putExtra("ERROR", StringUtils.join(errors, " "));
        } else {
            intent.putExtra("com.taltelin.mobile.service.SERVICE_RESULT", ServiceResult.SUCCESS);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Casts the application, so it must implement TaltelinContextProvider or a
        // ClassCastException is thrown.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
