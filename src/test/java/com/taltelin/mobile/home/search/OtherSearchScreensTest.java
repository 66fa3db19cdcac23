package com.taltelin.mobile.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartManager;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.filter.DepartmentsFilterActivity;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity;
import com.taltelin.mobile.home.search.filter.FilterSelectionActivity;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.productcatalog.service.Commodity;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.SubCommodity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The search screens that other screens open (the cart's search, the modify order search) list the
 * stand-in's matching products, and the results' filter button opens the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSearchScreensTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    @Before
    public void store() {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTest.downtown());
    }

    private static String shown(BaseSearchComponentActivity screen) {
        return String.join("|", HomeSearchScreenTest.texts(screen.findViewById(R.id.search_results_view)));
    }

    @Test
    public void theCartsSearchListsTheMatchingProducts() throws Exception {
        SearchComponentActivity screen = HomeSearchScreenTest.search(SearchComponentActivity.class,
                SearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication()), "milk");

        assertTrue(shown(screen), shown(screen).contains("Whole Milk"));
    }

    /** With the bootstrap feature Cart on, the menu base's cart badge reads the injected cart helper. */
    @Test
    public void withTheCartOnTheCartsSearchAddsToTheCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(Collections.singletonList(new ConfigurationFeature("Cart", true)));
        CheckoutActivityTest.signInAtPickupStore(app);
        SearchComponentActivity screen = HomeSearchScreenTest.search(SearchComponentActivity.class,
                SearchComponentActivity.buildIntent(app), "coffee");
        RecyclerView results = screen.findViewById(R.id.search_results_view);
        View row = results.getChildAt(0);
        assertTrue(shown(screen), HomeSearchScreenTest.texts(row).contains("Original Ground Coffee - 11.3 oz"));

        row.findViewById(R.id.add_to_cart_btn).performClick();
        CartManager carts = CartManager.of(((TaltelinContextProvider) app).getTaltelinContext());
        List<CartItem> cart = Collections.emptyList();
        for (int i = 0; i < 50 && cart.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            HomeSearchScreenTest.runStartedServices();
            cart = carts.getCartItems("620", "00001", BasketType.FULFILLABLE, null);
        }
        assertEquals("0004850001090 x1", cart.get(0).getUpc() + " x" + cart.get(0).getQuantity());
    }

    @Test
    public void theModifyOrderSearchSearchesTheOrdersStore() throws Exception {
        Intent intent = ModifyOrderSearchActivity.buildIntent(RuntimeEnvironment.getApplication(),
                ShoppingContextUtils.buildTempShoppingContext(HomeSearchScreenTest.downtown()), "1001",
                FulfillmentType.ELVETRO);

        ModifyOrderSearchActivity screen = HomeSearchScreenTest.search(ModifyOrderSearchActivity.class, intent, "milk");

        assertTrue(shown(screen), shown(screen).contains("2% Reduced Fat Milk"));
    }

    @Test
    public void theFilterButtonOpensTheFilterScreenWhichHandsBackTheQuery() throws Exception {
        HomeSearchComponentActivity search = HomeSearchScreenTest.search("milk");
        search.findViewById(R.id.filterItems).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(FilterSearchItemsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<FilterSearchItemsActivity> filter =
                Robolectric.buildActivity(FilterSearchItemsActivity.class, opened).setup();
        assertEquals("milk",
                ((TextView) filter.get().findViewById(R.id.filter_search_string)).getText().toString());
        // ButterKnife's debounced clicks come back once the main looper has run its re-enabling task.
        shadowOf(Looper.getMainLooper()).idle();
        filter.get().findViewById(R.id.filter_apply_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter.get()).getResultCode());
        assertEquals("milk", shadowOf(filter.get()).getResultIntent()
                .getStringExtra(FilterSearchItemsActivity.EXTRA_QUERY));
    }

    /** A brand chosen on the filter screen is still chosen after the screen turns with the device. */
    @Test
    public void theBrandChosenOnTheFilterScreenOutlivesARotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(Collections.singletonList(new ConfigurationFeature("FilterPageRedesign", true)));
        HomeSearchComponentActivity search = HomeSearchScreenTest.search("milk");
        search.findViewById(R.id.filterItems).performClick();
        ActivityController<FilterSearchItemsActivity> filter = Robolectric.buildActivity(
                FilterSearchItemsActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        filter.get().findViewById(R.id.brand_filter_container).performClick();
        Intent brands = shadowOf(filter.get()).getNextStartedActivity();
        FilterSelectionActivity selection =
                Robolectric.buildActivity(FilterSelectionActivity.class, brands).setup().get();
        RecyclerView options = selection.findViewById(R.id.filter_option_list);
        options.getChildAt(0).findViewById(R.id.filter_checkbox).performClick();
        selection.findViewById(R.id.filter_selection_apply).performClick();
        shadowOf(filter.get()).receiveResult(brands, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        String chosen = ((TextView) filter.get().findViewById(R.id.applied_brand_filter)).getText().toString();
        assertTrue(chosen, !chosen.equals(filter.get().getString(R.string.filter_value_all)));

        filter.recreate();

        assertEquals(chosen, ((TextView) filter.get().findViewById(R.id.applied_brand_filter)).getText().toString());
    }

    /** On the departments filter, a department's arrow shows its categories. */
    @Test
    public void aDepartmentsArrowShowsItsCategories() {
        ArrayList<Department> departments = new ArrayList<>(Collections.singletonList(new Department("Dairy", "01", 2,
                Collections.singletonList(new Commodity(2, "Milk", "0101", Collections.<SubCommodity>emptyList())))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentsFilterActivity.class)
                .putParcelableArrayListExtra("EXTRA_DEPARTMENTS", departments);
        DepartmentsFilterActivity screen = Robolectric.buildActivity(DepartmentsFilterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.department_filter_list);
        View dairy = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join("|", HomeSearchScreenTest.texts(list.getChildAt(i))).contains("Dairy")) {
                dairy = list.getChildAt(i);
            }
        }
        String before = String.join("|", HomeSearchScreenTest.texts(list));
        assertTrue(before, dairy != null && !before.contains("Milk"));

        dairy.findViewById(R.id.expand_collapse_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = String.join("|", HomeSearchScreenTest.texts(list));
        assertTrue(shown, shown.contains("Milk"));
    }
}
