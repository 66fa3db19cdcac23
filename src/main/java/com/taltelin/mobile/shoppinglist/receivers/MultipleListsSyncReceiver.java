package com.taltelin.mobile.shoppinglist.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema;
import com.taltelin.mobile.util.log.Log;

/**
 * Class responsible for listening for sync calls when the user refreshes their list of shopping
 * lists.
 */
public class MultipleListsSyncReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "MultipleListsSyncReceiver";

	/**
	 * Generate the intent used to perform an on demand sync of the user's list of shopping lists.
	 * @return intent used to request an on demand sync to this receiver
	 */
	public static Intent buildSyncIntent() {
		// The action string and the shopping-lists URI set below together identify the request; a
		// receiver registered for this action must match both.
		Intent shoppingListSyncIntent = new Intent("com.taltelin.mobile.receiver.SYNC_SHOPPING_LIST_LIST");
		shoppingListSyncIntent.setData(ShoppingListSQLSchema.Companion.buildUriForShoppingLists());
		return shoppingListSyncIntent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast enqueues a new sync job; repeated requests are not merged here.
		Log.v(LOG_TAG, "Received a request to perform sync of list of shopping lists");
		// The Handler is created on the thread that runs onReceive, which for a broadcast receiver
		// is the main thread.
		ShoppingListSyncService.enqueueWork(context, ShoppingListSyncService
		.buildSyncMultipleShoppingListsIntent(context, new Handler()));
	}
}
