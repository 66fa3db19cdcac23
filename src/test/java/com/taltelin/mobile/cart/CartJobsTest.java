package com.taltelin.mobile.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.cart.domain.CartSort;
import com.taltelin.mobile.cart.sort.CartSortActivity;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The cart of a signed-in shopper: items added through the cart action service are synced to the
 * stand-in's cart, the cart service fetches the cart as the server keeps it, and the cart screen
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void itemsAddedToTheCartComeBackFromTheServerAndShowOnTheCartScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "lena@example.com", "apples7")).create().handleIntent();
        TaltelinStore downtown = new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver", "CO",
                "80202", "US", null, null), null, null, null, null, null, false, null, null, null, null, null, false);
        StoreManagerComponent stores = context.getComponent(StoreManagerComponent.class);
        stores.setPreferredStore(downtown);
        stores.setShoppingAtStore(downtown);

        Robolectric.buildIntentService(GetCartIntentService.class, GetCartIntentService.buildGetCartIntent(app, false))
                .create().handleIntent();
        for (CartItem item : new CartItem[] {new CartItem("0001111041700", 2), new CartItem("0001111041600", 1)}) {
            Robolectric.buildIntentService(CartActionIntentService.class, CartActionIntentService.buildAddItemIntent(
                    app, item, stores.getCurrentShoppingContext(), BasketType.FULFILLABLE)).create().handleIntent();
        }
        Robolectric.buildIntentService(CartActionIntentService.class,
                CartActionIntentService.buildSyncIntent(app, true, BasketType.FULFILLABLE)).create().handleIntent();
        Robolectric.buildIntentService(GetCartIntentService.class, GetCartIntentService.buildGetCartIntent(app, false))
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent(app, CartActivity.class))
                .setup().get();
        TextView totals = cart.findViewById(R.id.cart_estimates);
        // The cart's items are read from the database in the background.
        for (int wait = 0; wait < 50 && totals.getText().toString().startsWith("0 "); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String estimates = totals.getText().toString();
        assertTrue(estimates, estimates.startsWith(
                cart.getResources().getQuantityString(R.plurals.cart_estimated_total, 3, 3)));
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ArrayList<View> storeBlocks = new ArrayList<>();
        cart.getWindow().getDecorView().findViewsWithText(storeBlocks,
                cart.getString(R.string.cart_store_shopping_line), View.FIND_VIEWS_WITH_TEXT);
        assertEquals("one store block", 1, storeBlocks.size());

        // The cart's sort screen, as the cart's menu opens it, offers the orders the cart can group by.
        CartSortActivity sort = Robolectric.buildActivity(CartSortActivity.class,
                CartSortActivity.buildIntent(cart, "ACTIVE")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = sort.findViewById(R.id.shopping_list_sort_recycler);
        assertEquals(CartSort.getEnabledOptions(context).size(), options.getAdapter().getItemCount());
    }
}
