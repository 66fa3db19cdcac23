package com.taltelin.mobile.itemcache.service;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.itemcache.domain.ItemCacheSource;
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.android.DaggerIntentService;

/**
 * Keeps the item cache: fetches the signed-in customer's usual products for a store (their
 * details go to the product catalog cache, the items to the item cache, ranked in the service's
 * order) and changes the rank of cached items. A fetch is skipped while the usuals of the same
 * store are fresh. Replies, when the intent carries a messenger, with an empty bundle on success
 * and an ERROR message on failure.
 */
public class ItemCacheIntentService extends DaggerIntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "ItemCacheIntentService";

    /**
     * How long the fetched usuals stay fresh.
     */
    static final long USUALS_TIME_TO_LIVE = TimeUnit.HOURS.toMillis(1);

    static final String ACTION_TYPE = "actionType";
    static final String ACTION_GET_ITEMS = "getItems";
    static final String ACTION_UPDATE_PRODUCT_RANK = "updateProductRank";
    static final String EXTRA_DIVISION = "division";
    static final String EXTRA_STORE = "store";
    static final String EXTRA_BANNER = "banner";
    static final String EXTRA_ITEM = "item";
    static final String EXTRA_SELECTION = "selection";
    static final String EXTRA_SELECTION_ARGS = "selectionArgs";
    static final String EXTRA_MESSENGER = "messenger";

    @Inject
    ConfigurationComponent configuration;

    @Inject
    TaltelinContext taltelinContext;

    @Inject
    @Named("RecommendedProductsFetcher")
    EnrichedProductFetcher enrichedProductFetcher;

    public ItemCacheIntentService() {
        super(LOG_TAG);
    }

    /**
     * The intent that fetches the customer's usual products for the store; the handler, if any,
     * gets the reply.
     */
    public static Intent buildGetItemsIntent(Context context, String division, String store,
            String banner, Handler handler) {
        Intent intent = new Intent(context, ItemCacheIntentService.class)
                .putExtra(ACTION_TYPE, ACTION_GET_ITEMS)
                .putExtra(EXTRA_DIVISION, division)
                .putExtra(EXTRA_STORE, store)
                .putExtra(EXTRA_BANNER, banner);
        if (handler != null) {
            intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
        }
        return intent;
    }

    /**
     * The intent that gives the cached rows of the selection the rank of the item.
     */
    public static Intent buildUpdateProductRankIntent(Context context, Item item, String selection,
            String[] selectionArgs) {
        return new Intent(context, ItemCacheIntentService.class)
                .putExtra(ACTION_TYPE, ACTION_UPDATE_PRODUCT_RANK)
                .putExtra(EXTRA_ITEM, item)
                .putExtra(EXTRA_SELECTION, selection)
                .putExtra(EXTRA_SELECTION_ARGS, selectionArgs);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String actionType = intent.getStringExtra(ACTION_TYPE);
        try {
            if (ACTION_GET_ITEMS.equals(actionType)) {
                getItems(intent.getStringExtra(EXTRA_DIVISION), intent.getStringExtra(EXTRA_STORE),
                        intent.getStringExtra(EXTRA_BANNER));
            } else if (ACTION_UPDATE_PRODUCT_RANK.equals(actionType)) {
                Item item = intent.getParcelableExtra(EXTRA_ITEM);
                ContentValues values = new ContentValues();
                values.put(ItemCacheSQLSchema.COLUMN_RANK, item.getItemRank());
                getContentResolver().update(Item.buildUriForItems(), values,
                        intent.getStringExtra(EXTRA_SELECTION),
                        intent.getStringArrayExtra(EXTRA_SELECTION_ARGS));
            }
            reply(intent, new Bundle());
        } catch (Exception e) {
            Log.e(LOG_TAG, "The item cache could not be updated", e);
            Bundle error = new Bundle();
            error.putString("ERROR", e.getMessage());
            reply(intent, error);
        }
    }

    /**
     * Replaces the cached usuals with the customer's usual products for the store. A customer who
     * is not signed in has none.
     */
    private void getItems(String division, String store, String banner) throws Exception {
        TaltelinContext context = getTaltelinContext();
        if (!context.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            return;
        }
        String storeKey = division + "/" + store;
        long now = System.currentTimeMillis();
        if (ItemCacheSource.Usuals.isCacheFresh(context, storeKey, now)) {
            return;
        }
        List<EnrichedProduct> products = enrichedProductFetcher.getProducts(context, division, store, banner);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(Item.buildUriForItems())
                .withSelection("upper(" + ItemCacheSQLSchema.COLUMN_SOURCE + ") = ?",
                        new String[]{ItemCacheSource.Usuals.name().toUpperCase()})
                .build());
        int rank = 1;
        for (EnrichedProduct product : products) {
            operations.add(ContentProviderOperation.newInsert(Item.buildUriForItems())
                    .withValue(ItemCacheSQLSchema.COLUMN_UPC, product.getUpc())
                    .withValue(ItemCacheSQLSchema.COLUMN_SOURCE, ItemCacheSource.Usuals.name())
                    .withValue(ItemCacheSQLSchema.COLUMN_RANK, rank++)
                    .withValue(ItemCacheSQLSchema.COLUMN_DIVISION, division)
                    .build());
        }
        getContentResolver().applyBatch(ApplicationContentProvider.getAuthority(), operations);
        ItemCacheSource.Usuals.setCacheTimestampAndTTL(context, storeKey, now, USUALS_TIME_TO_LIVE);
    }

    private void reply(Intent intent, Bundle data) {
        Messenger messenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        if (messenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "The reply could not be sent", e);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
