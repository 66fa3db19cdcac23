package com.taltelin.mobile.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.cart.domain.CartSort;
import com.taltelin.mobile.cart.sort.CartSortActivity;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.mobileserviceselector.client.MobileServiceSelectorProviderContract;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesScreensTest;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorScreensTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * The cart of a signed-in shopper: items added through the cart action service are synced to the
 * stand-in's cart, the cart service fetches the cart as the server keeps it, and the cart screen
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    /** The cart screen that {@link #openCartWith} opened last. */
    private static ActivityController<CartActivity> opened;

    /**
     * Signs the shopper in at Downtown, adds the items, syncs, caches their details and opens the
     * cart. The stand-in keeps a cart for each shopper's credentials.
     */
    private static CartActivity openCartWith(String email, CartItem... items) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TaltelinContext context = ((TaltelinContextProvider) app).getTaltelinContext();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, email, "apples7")).create().handleIntent();
        TaltelinStore downtown = new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver", "CO",
                "80202", "US", null, null), null, null, null, null, null, false, null, null, null, null, null, false);
        StoreManagerComponent stores = context.getComponent(StoreManagerComponent.class);
        stores.setPreferredStore(downtown);
        stores.setShoppingAtStore(downtown);

        Robolectric.buildIntentService(GetCartIntentService.class, GetCartIntentService.buildGetCartIntent(app, false))
                .create().handleIntent();
        for (CartItem item : items) {
            Robolectric.buildIntentService(CartActionIntentService.class, CartActionIntentService.buildAddItemIntent(
                    app, item, stores.getCurrentShoppingContext(), BasketType.FULFILLABLE)).create().handleIntent();
        }
        Robolectric.buildIntentService(CartActionIntentService.class,
                CartActionIntentService.buildSyncIntent(app, true, BasketType.FULFILLABLE)).create().handleIntent();
        Robolectric.buildIntentService(GetCartIntentService.class, GetCartIntentService.buildGetCartIntent(app, false))
                .create().handleIntent();
        // The products' details at the store, as the product screens that added them cached them.
        Robolectric.buildIntentService(CartActionIntentService.class, CartActionIntentService.buildRefreshCartProductDetailsIntent(
                app, BasketType.FULFILLABLE, null)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        opened = Robolectric.buildActivity(CartActivity.class, new Intent(app, CartActivity.class)).setup();
        CartActivity cart = opened.get();
        TextView totals = cart.findViewById(R.id.cart_estimates);
        // The cart's items are read from the database in the background.
        for (int wait = 0; wait < 50 && totals.getText().toString().startsWith("0 "); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cart;
    }

    @Test
    public void itemsAddedToTheCartComeBackFromTheServerAndShowOnTheCartScreen() throws InterruptedException {
        CartActivity cart = openCartWith("lena@example.com", new CartItem("0001111041700", 2),
                new CartItem("0001111041600", 1));
        TaltelinContext context = ((TaltelinContextProvider) cart.getApplication()).getTaltelinContext();
        TextView totals = cart.findViewById(R.id.cart_estimates);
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

    @Test
    public void eachCategoryHeaderStandsAboveItsItems() throws InterruptedException {
        allowSubstitutions();
        CartActivity cart = openCartWith("kai@example.com", new CartItem("0001111085034", 1),
                new CartItem("0004850001090", 1), new CartItem("0001111041700", 1));
        // The shopper scrolls down the cart, a few rows at a time, and back up; each row is read as
        // the list shows it at its place.
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        Map<Integer, String> shown = new TreeMap<>();
        for (int step : new int[] {300, -300}) {
            do {
                for (int i = 0; i < list.getChildCount(); i++) {
                    shown.put(list.getChildAdapterPosition(list.getChildAt(i)), label(list.getChildAt(i)));
                }
                list.scrollBy(0, step);
            } while (list.canScrollVertically(step));
        }
        assertEquals("[store, , substitutions, , Baking:, All Purpose Flour - 5 lb, Coffee:, Original Ground Coffee"
                + " - 11.3 oz, Dairy:, Whole Milk - 1 gal]", shown.values().toString());
    }

    @Test
    public void aPullSyncsTheCartAndAnEmptiedCategoryLosesItsHeader() throws Exception {
        CartActivity cart = openCartWith("noor@example.com", new CartItem("0001111085034", 1),
                new CartItem("0004850001090", 1));
        SwipeRefreshLayout pull = cart.findViewById(R.id.swipeRefreshLayout);
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        pull(pull);
        assertFalse("the spinner stops once the sync has answered", pull.isRefreshing());
        assertEquals("[store, , Baking:, All Purpose Flour - 5 lb, Coffee:, Original Ground Coffee - 11.3 oz]",
                rows(list).toString());

        swipeAway(list, "All Purpose Flour - 5 lb");
        assertEquals("[store, , Coffee:, Original Ground Coffee - 11.3 oz]", rows(list).toString());

        // Offline, a pull stops its spinner and tells of the failure.
        standIn.stop();
        try {
            pull(pull);
            assertFalse(pull.isRefreshing());
            assertEquals(cart.getString(R.string.http_response_error), ShadowToast.getTextOfLatestToast());
        } finally {
            standIn.restart();
        }
    }

    @Test
    public void withSubstitutionsOnOnlyTheShoppersChangesSyncTheCart() throws Exception {
        allowSubstitutions();
        CartActivity cart = openCartWith("ravi@example.com", new CartItem("0001111085034", 1),
                new CartItem("0004850001090", 1));
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        String shown = rows(list).toString();
        assertEquals("showing the rows changes nothing", 0, runCartServices());
        SwipeRefreshLayout pull = cart.findViewById(R.id.swipeRefreshLayout);
        assertEquals("a pull sends one sync", 1, pull(pull));
        assertFalse(pull.isRefreshing());
        assertEquals(shown, rows(list).toString());
        assertEquals("the list settles after a pull", 0, runCartServices());

        TextView instructions = list.getChildAt(rows(list).indexOf("Original Ground Coffee - 11.3 oz"))
                .findViewById(R.id.cart_review_special_instructions_input);
        instructions.append("Dark roast please");
        assertEquals("the typed instructions are synced", 1, runCartServices());
        swipeAway(list, "All Purpose Flour - 5 lb");
        String left = "[store, , substitutions, , Coffee:, Original Ground Coffee - 11.3 oz]";
        assertEquals(left, rows(list).toString());
        // A pull shows the cart as the stand-in keeps it.
        assertEquals(1, pull(pull));
        assertEquals(left, rows(list).toString());
        instructions = list.getChildAt(5).findViewById(R.id.cart_review_special_instructions_input);
        assertEquals("Dark roast please", instructions.getText().toString());
    }

    @Test
    public void theCartStaysEmptyWhenItComesBackWhileItsOnlyItemAwaitsUndo() throws Exception {
        CartActivity cart = openCartWith("mira@example.com", new CartItem("0001111085034", 1));
        swipe(cart.findViewById(R.id.recyclerview), "All Purpose Flour - 5 lb");
        // The shopper leaves the cart and comes back while the undo bar is still shown.
        opened.pause().resume();
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_view).getVisibility());
        assertFalse("no checkout for an empty cart", cart.findViewById(R.id.cart_bottom_toolbar_button).isEnabled());
    }

    /** The developers' service selector turns on the cart's allow substitutions row. */
    private static void allowSubstitutions() {
        Robolectric.setupContentProvider(DescriptiveAttributesScreensTest.SelectorProvider.class,
                MobileServiceSelectorProviderContract.AUTHORITY);
        TaltelinContext context = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        ((ConfigurationClient) context.getComponent(ConfigurationComponent.class)).onCreate(context);
    }

    /** Swipes the item's row away, as a shopper does, and lets the undo bar time out: the removal is synced. */
    private static void swipeAway(RecyclerView list, String item) throws InterruptedException {
        swipe(list, item);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        runCartServices();
    }

    /** Swipes the item's row away, as a shopper does; the undo bar shows. */
    private static void swipe(RecyclerView list, String item) {
        View row = list.getChildAt(rows(list).indexOf(item));
        long now = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        for (int step = 0; step <= 8; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20L, step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 1000 - step * 100, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the cart down, as a shopper does, and runs the sync that the pull starts; answers how many ran. */
    private static int pull(SwipeRefreshLayout pull) throws InterruptedException {
        assertTrue(pull.isShown() && pull.isEnabled());
        long now = SystemClock.uptimeMillis();
        for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
                { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
        StoreLocatorScreensTest.spinnerSettles(pull);
        assertTrue(pull.isRefreshing());
        return runCartServices();
    }

    /**
     * Runs the cart services that the screen started, as Android would, and lets the cart redraw;
     * answers how many cart actions ran.
     */
    private static int runCartServices() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        int actions = 0;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (CartActionIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(CartActionIntentService.class, started).create().handleIntent();
                actions++;
            }
        }
        // The cart's items are read from the database in the background.
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return actions;
    }

    /** The rows that the cart's list shows, each as {@link #label} reads it. */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(label(list.getChildAt(i)));
        }
        return rows;
    }

    /** A row of the cart as a shopper reads it: the store, a category's header or an item's name. */
    private static String label(View row) {
        TextView header = row.findViewById(R.id.headerView);
        TextView item = row.findViewById(R.id.item_name);
        return row.findViewById(R.id.store_vanity_name) != null ? "store"
                : row.findViewById(R.id.checkbox_allow_all_substitutes) != null ? "substitutions"
                : header != null ? header.getText() + ":" : item != null ? item.getText().toString() : "";
    }
}
