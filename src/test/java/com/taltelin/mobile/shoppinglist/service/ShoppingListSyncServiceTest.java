package com.taltelin.mobile.shoppinglist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.shoppinglist.InFlightChanges;
import com.taltelin.mobile.shoppinglist.InFlightUserAction;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Items added to the active list through the list action service wait to be synced; the sync
 * service sends them to the stand-in's list service, and they come back with the server's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListSyncServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void addedItemsAreSyncedToTheListService() {
        Application app = RuntimeEnvironment.getApplication();
        ShoppingListRepositoryImpl repository = signedInWithAWeeklyList(app);
        ShoppingList weekly = repository.getActiveList();
        assertEquals("Weekly", weekly.getName());

        for (String name : new String[] {"Milk", "Bread"}) {
            Robolectric.buildIntentService(ShoppingListActionService.class,
                    ShoppingListActionService.buildAddShoppingListItemIntent(app, null, weekly,
                            new FreeformShoppingListItem(null, 0, weekly.getRowId(), name, false, 2,
                                    ShoppingListItemSyncAction.ADD, null))).create().handleIntent();
        }
        assertEquals(2, repository.fetchItemsToSync(weekly).size());

        ShoppingListSyncService sync = Robolectric.buildService(ShoppingListSyncService.class).create().get();
        sync.onHandleWork(ShoppingListSyncService.buildSyncActiveShoppingListIntent(app));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, repository.fetchItemsToSync(repository.getActiveList()).size());
        List<ShoppingListItem> items = repository.fetchAllItemsInActiveList();
        assertEquals(2, items.size());
        for (ShoppingListItem item : items) {
            assertNotNull(item.getName(), item.getListItemId());
        }
    }

    @Test
    public void anItemAddedWhileTheListSyncsIsReplayedAsTheShopperAddedIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShoppingListRepositoryImpl repository = signedInWithAWeeklyList(app);
        ShoppingList weekly = repository.getActiveList();

        // The list is syncing when the shopper adds eggs, so the addition waits for the sync.
        weekly.setSyncInProgress(true);
        repository.update(weekly);
        Robolectric.buildIntentService(ShoppingListActionService.class,
                ShoppingListActionService.buildAddShoppingListItemIntent(app, null, weekly,
                        new FreeformShoppingListItem(null, 0, weekly.getRowId(), "Eggs", false, 1,
                                ShoppingListItemSyncAction.ADD, null))).create().handleIntent();

        // The finished sync takes the addition off the queue to apply it: the eggs are still unchecked.
        InFlightUserAction added = InFlightChanges.INSTANCE.popOffInprogressQueue(weekly.getRowId());
        assertEquals("Eggs", added.getShoppingListItem().getName());
        assertEquals(ShoppingListItemSyncAction.ADD.getValue(), added.getAction());
        assertFalse(added.getShoppingListItem().isChecked());
    }

    /** Signs the shopper in at her preferred store and adds her active "Weekly" list. */
    private static ShoppingListRepositoryImpl signedInWithAWeeklyList(Application app) {
        TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "lena@example.com", "apples7")).create().handleIntent();
        // The shopper's preferred store, as registration sets it.
        TaltelinStore downtown = new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver", "CO",
                "80202", "US", null, null), null, null, null, null, null, false, null, null, null, null, null, false);
        context.getComponent(StoreManagerComponent.class).setPreferredStore(downtown);
        context.getComponent(StoreManagerComponent.class).setShoppingAtStore(downtown);
        Robolectric.buildIntentService(ListManagementActionService.class,
                ListManagementActionService.buildAddShoppingListIntent(app, "Weekly",
                        new Handler(Looper.getMainLooper()), 0, false)).create().handleIntent();
        return new ShoppingListRepositoryImpl(context, new ShoppingListDAO(context),
                new ShoppingListItemDAO(context), new CartItemDAO(context));
    }
}
