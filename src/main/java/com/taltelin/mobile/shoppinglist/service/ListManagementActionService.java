/*
 * Runs create, rename, delete and sync-all actions on shopping lists in a background
 * IntentService, one intent at a time, and reports each outcome through a Messenger carried in the
 * intent. Callers build intents with the static build methods, which set an integer action code
 * and the extras that action needs. onHandleIntent switches on that code and passes the extras to
 * one private method per action, except sync-all, which hands the Messenger to
 * ShoppingListSyncMergeService. Each private method calls the web service adapter first and
 * changes the local ShoppingListRepository only after the remote call returns. It then sends one
 * reply from its finally block, whether the call succeeded or threw a caught exception.
 */
package com.taltelin.mobile.shoppinglist.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * A service for managing shopping list actions. The action type and the shopping list attributes are passed as
 * intent extras. The shopping list is modified through the web service adapter and the results of the call are
 * passed back on the messenger extra.
 */
public class ListManagementActionService extends IntentService implements TaltelinContextProvider {
    private static final String LOG_TAG = "ListManagementActionService";

    /**
     * Key of the int extra that holds the action code; the delete and create success replies also
     * put their code under this key, so the receiver can tell which action succeeded.
     */
    public static final String ACTION_TYPE = "ListActionType";
    /**
     * No action uses 0, which onHandleIntent reads when the extra is absent and then rejects.
     */
    public static final int ACTION_CREATE_SHOPPING_LIST = 3;
    public static final int ACTION_DELETE_SHOPPING_LIST = 1;
    public static final int ACTION_UPDATE_SHOPPING_LIST = 2;
    public static final int ACTION_SYNC_ALL_SHOPPING_LIST = 4;

    public static final String EXTRA_IN_STORE_MODE = "inStoreMode";
    public static final String EXTRA_LIST_TOOL_VALUE = "listToolValue";
    public static final String EXTRA_SHOPPING_LIST_ID = "ShoppingListID";
    public static final String EXTRA_SHOPPING_LIST_LOCATION = "ShoppingListLocation";
    public static final String EXTRA_SHOPPING_LIST_NAME = "ShoppingListName";

    /**
     * Private, so the build methods below are the way to put the reply Messenger into an intent
     * under the key the handlers read.
     */
    private static final String MESSENGER = "messenger";

    /**
     * These fields are package-private so ListManagementActionService_MembersInjector can assign
     * them; the constructor's inject call fills them before any intent is handled.
     */
    @Inject
    ShoppingListRepository repository;

    @Inject
    ShoppingListSyncMergeService shoppingListSyncService;

    @Inject
    ShoppinglistWebServiceAdapter shoppinglistWebServiceAdapter;

    @Inject
    TaltelinContext taltelinContext;

    /**
     * The travel location is forwarded unchanged to the web service's deleteShoppingList call.
     */
    public static Intent buildDeleteShoppingListIntent(Context context, String listId, Handler messageHandler,
            int listToolTravelLocation) {
        Intent intent = new Intent(context, ListManagementActionService.class);
        intent.putExtra(MESSENGER, new Messenger(messageHandler));
        intent.putExtra(EXTRA_SHOPPING_LIST_ID, listId);
        intent.putExtra(EXTRA_SHOPPING_LIST_LOCATION, listToolTravelLocation);
        intent.putExtra(ACTION_TYPE, ACTION_DELETE_SHOPPING_LIST);
        return intent;
    }

    /**
     * A rename carries only the list id and the new name, with no location or tool value.
     */
    public static Intent buildUpdateShoppingListIntent(Context context, String listId, String listName,
            Handler messageHandler) {
        Intent intent = new Intent(context, ListManagementActionService.class);
        intent.putExtra(MESSENGER, new Messenger(messageHandler));
        intent.putExtra(EXTRA_SHOPPING_LIST_ID, listId);
        intent.putExtra(EXTRA_SHOPPING_LIST_NAME, listName);
        intent.putExtra(ACTION_TYPE, ACTION_UPDATE_SHOPPING_LIST);
        return intent;
    }

    /**
     * No list id is set because the server assigns one; it comes back in the success reply under
     * EXTRA_SHOPPING_LIST_ID.
     */
    public static Intent buildAddShoppingListIntent(Context context, String listName, Handler messageHandler,
            int listToolValue, boolean isInStoreMode) {
        Intent intent = new Intent(context, ListManagementActionService.class);
        intent.putExtra(MESSENGER, new Messenger(messageHandler));
        intent.putExtra(EXTRA_SHOPPING_LIST_NAME, listName);
        intent.putExtra(ACTION_TYPE, ACTION_CREATE_SHOPPING_LIST);
        intent.putExtra(EXTRA_LIST_TOOL_VALUE, listToolValue);
        intent.putExtra(EXTRA_IN_STORE_MODE, isInStoreMode);
        return intent;
    }

    /**
     * Only the Messenger and the action code are set; ShoppingListSyncMergeService does the rest.
     */
    public static Intent buildSyncAllShoppingLists(final Context context, ServiceHandler serviceHandler) {
        Intent intent = new Intent(context, ListManagementActionService.class);
        Messenger messenger = new Messenger(serviceHandler);
        intent.putExtra(MESSENGER, messenger);
        intent.putExtra(ACTION_TYPE, ACTION_SYNC_ALL_SHOPPING_LIST);
        return intent;
    }

    public ListManagementActionService() {
        super(LOG_TAG);
        // Injecting here sets the fields as soon as the service is instantiated, before onCreate
        // or any onHandleIntent call, so the component from ShoppingListComponentProvider must
        // already be available.
        ShoppingListComponentProvider.getComponent().inject(this);
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing ACTION_TYPE reads as 0, matches no case and falls through to default.
        int actionType = intent.getIntExtra(ACTION_TYPE, 0);
        switch (actionType) {
            case ACTION_CREATE_SHOPPING_LIST:
                String newName = intent.getStringExtra(EXTRA_SHOPPING_LIST_NAME);
                // Each case reads only the extras its builder set; a missing int defaults to 0 and
                // a missing in-store flag to false.
                Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
                int listToolValue = intent.getIntExtra(EXTRA_LIST_TOOL_VALUE, 0);
                boolean isInStoreMode = intent.getBooleanExtra(EXTRA_IN_STORE_MODE, false);
                createShoppingList(newName, messenger, listToolValue, isInStoreMode);
                break;
            case ACTION_DELETE_SHOPPING_LIST:
                String id = intent.getStringExtra(EXTRA_SHOPPING_LIST_ID);
                Messenger delMessenger = (Messenger) intent.getParcelableExtra(MESSENGER);
                int listToolTravelLocation = intent.getIntExtra(EXTRA_SHOPPING_LIST_LOCATION, 0);
                deleteShoppingList(id, delMessenger, listToolTravelLocation);
                break;
            case ACTION_UPDATE_SHOPPING_LIST:
                String updID = intent.getStringExtra(EXTRA_SHOPPING_LIST_ID);
                String updatedName = intent.getStringExtra(EXTRA_SHOPPING_LIST_NAME);
                Messenger updMessenger = (Messenger) intent.getParcelableExtra(MESSENGER);
                updateShoppingList(updID, updatedName, updMessenger);
                break;
            case ACTION_SYNC_ALL_SHOPPING_LIST:
                Messenger syncAllMessenger = (Messenger) intent.getParcelableExtra(MESSENGER);
                // The sync service receives the Messenger and does its own replying; this class
                // sends nothing for sync-all.
                shoppingListSyncService.syncAllShoppingList(syncAllMessenger);
                break;
            default:
                // Thrown out of onHandleIntent on the worker thread, so an unknown code sends no
                // reply to any Messenger.
                throw new UnsupportedOperationException("Unexpected service action provided");
        }
    }

    private void updateShoppingList(String id, String localShoppingListName, Messenger messenger) {
        // Obtained before the try so the finally block can send it however the calls end; on
        // success its data stays empty, which is the rename success signal.
        Message msg = Message.obtain();
        try {
            Log.v(LOG_TAG, String.format("updating shopping list, name: %s, id: %s", localShoppingListName, id));
            // The server is called first, so if it throws, repository.updateName is skipped and
            // the local name stays unchanged.
            shoppinglistWebServiceAdapter.updateShoppingList(id, localShoppingListName);
            repository.updateName(id, localShoppingListName);
        } catch (ValidIdButNotConfirmedException e) {
            Log.v(LOG_TAG, "updateShoppingList has caught ValidIdButNoShopperCardException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("unconfirmed", "");
            msg.setData(extraBundle);
        } catch (UnauthorizedException e) {
            Log.v(LOG_TAG, "updateShoppingList has caught UnauthorizedException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("UNAUTHORIZED", e.getMessage());
            msg.setData(extraBundle);
        } catch (ApplicationException e) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("ERROR", e.getMessageToDisplay());
            msg.setData(extraBundle);
        } finally {
            try {
                // Sent from finally, so the caller hears back on success and on each caught
                // exception.
                messenger.send(msg);
            } catch (RemoteException e) {
                // Ignore failures sending the result message
            }
        }
    }

    private void deleteShoppingList(String id, Messenger messenger, int listToolTravelLocation) {
        Message msg = Message.obtain();
        try {
            Log.v(LOG_TAG, String.format("deleting shopping list id: %s", id));
            // The remote delete runs before the local lookup, so a server failure leaves the local
            // list in place.
            shoppinglistWebServiceAdapter.deleteShoppingList(id, listToolTravelLocation);
            Optional<ShoppingList> list = repository.findByShoppingListId(id);
            // A list missing from the repository is not an error, and the reply still reports
            // success.
            if (list.isPresent()) {
                repository.removeList(list.get());
            }
            Bundle extraBundle = new Bundle();
            // Success is marked by ACTION_TYPE set to ACTION_DELETE_SHOPPING_LIST (1) in the data,
            // unlike the empty bundle that update sends.
            extraBundle.putInt(ACTION_TYPE, ACTION_DELETE_SHOPPING_LIST);
            msg.setData(extraBundle);
        } catch (ValidIdButNotConfirmedException e) {
            Log.v(LOG_TAG, "deleteShoppingList has caught ValidIdButNoShopperCardException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("unconfirmed", "");
            msg.setData(extraBundle);
        } catch (UnauthorizedException e) {
            Log.v(LOG_TAG, "deleteShoppingList has caught UnauthorizedException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("UNAUTHORIZED", e.getMessage());
            msg.setData(extraBundle);
        } catch (ApplicationException e) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("ERROR", e.getMessageToDisplay());
            msg.setData(extraBundle);
        } finally {
            try {
                messenger.send(msg);
            } catch (RemoteException ignored) {
            }
        }
    }

    private void createShoppingList(String newName, Messenger messenger, int listToolValue, boolean isInStoreMode) {
        Message msg = Message.obtain();
        try {
            Log.v(LOG_TAG, "createShoppingList has been invoked with new name: " + newName);
            ShoppingList shoppingList = shoppinglistWebServiceAdapter.createShoppingList(newName, listToolValue,
                    isInStoreMode);

            // A returned list with a null or empty name counts as failure. The thrown
            // ApplicationException is caught by the ApplicationException branch below, so the list
            // is never added to the repository and the reply carries ERROR.
            if (StringUtils.isEmpty(shoppingList.getName())) {
                throw new ApplicationException(getString(R.string.technical_difficulty_error));
            }

            // The list is stored locally as active only after the server has returned a named
            // list.
            repository.addActiveShoppingList(shoppingList);

            Log.v(LOG_TAG, String.format("createShoppingList created list: %s", shoppingList.getName()));

            Bundle extraBundle = new Bundle();
            extraBundle.putInt(ACTION_TYPE, ACTION_CREATE_SHOPPING_LIST);
            // For example, a reply whose ACTION_TYPE is 3 and which has this id means the create
            // succeeded, and the id is the one the server assigned.
            extraBundle.putString(EXTRA_SHOPPING_LIST_ID, shoppingList.getShoppingListId());
            msg.setData(extraBundle);
        } catch (ValidIdButNotConfirmedException e) {
            Log.v(LOG_TAG, "createShoppingList has caught ValidIdButNoShopperCardException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("unconfirmed", "");
            msg.setData(extraBundle);
        } catch (UnauthorizedException e) {
            Log.v(LOG_TAG, "createShoppingList has caught UnauthorizedException");
            Bundle extraBundle = new Bundle();
            extraBundle.putString("UNAUTHORIZED", e.getMessage());
            msg.setData(extraBundle);
        } catch (ApplicationException e) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("ERROR", e.getMessageToDisplay());
            msg.setData(extraBundle);
        } finally {
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                // Unlike update and delete, a failed send here prints a stack trace; the caller
                // still gets no reply.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The cast works only when the application class implements TaltelinContextProvider.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

}
