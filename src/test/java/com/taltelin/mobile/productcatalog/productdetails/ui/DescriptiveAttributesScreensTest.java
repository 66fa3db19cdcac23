package com.taltelin.mobile.productcatalog.productdetails.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.config.CartComponentProvider;
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.home.search.SearchComponentActivity;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.mobileserviceselector.client.MobileServiceSelectorProviderContract;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The descriptive attribute screens, with the feature turned on in the developers' service
 * selector: adding a product that has attributes from the add-item search opens the picker, which
 * asks for the attribute before it adds the product, and the chosen value comes back from the
 * values screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptiveAttributesScreensTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    /**
     * ButterKnife's click debouncer is process-wide and turns itself on again from the main
     * looper: an earlier test's click whose looper was dropped leaves it off.
     */
    /**
     * The service selector app's features: the descriptive attribute toggle turned on, and shopping
     * a recipe's ingredients (RecipesScreensTest) and the cart's allow substitutions row (CartJobsTest).
     */
    public static class SelectorProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!MobileServiceSelectorProviderContract.FEATURES_URI.equals(uri)) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {"name", "selected", "value", "type", "overridden"});
            cursor.addRow(new Object[] {"Descriptive Attribute", 1, null, "BOOLEAN", 0});
            cursor.addRow(new Object[] {"Recipes Shop Ingredients", 1, null, "BOOLEAN", 0});
            cursor.addRow(new Object[] {"Allow Substitutions For Cart", 1, null, "BOOLEAN", 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            HomeSearchScreenTestAccess.runStartedServices();
            Thread.sleep(30);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePickerAsksForTheRipenessAndAddsTheBananasWithIt() throws Exception {
        TaltelinContext taltelinContext = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        Robolectric.setupContentProvider(SelectorProvider.class, MobileServiceSelectorProviderContract.AUTHORITY);
        ((ConfigurationClient) taltelinContext.getComponent(ConfigurationComponent.class)).onCreate(taltelinContext);
        taltelinContext.getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());

        // The cart's "add items" search, as the cart opens it.
        SearchComponentActivity search = Robolectric.buildActivity(SearchComponentActivity.class,
                SearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        find(search.getWindow().getDecorView(), SearchView.class).setQuery("bananas", true);
        RecyclerView results = search.findViewById(R.id.search_results_view);
        View add = null;
        long end = System.currentTimeMillis() + 15_000;
        while (add == null && System.currentTimeMillis() < end) {
            idle();
            results = search.findViewById(R.id.search_results_view);
            for (int i = 0; results != null && i < results.getChildCount() && add == null; i++) {
                View row = results.getChildAt(i);
                if (String.join("|", HomeSearchScreenTestAccess.texts(row)).contains("Bananas")) {
                    add = row.findViewById(R.id.add_to_cart_btn);
                }
            }
        }
        assertNotNull("no Bananas result with an add button: "
                + (results == null ? "" : HomeSearchScreenTestAccess.texts(results)), add);
        add.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertNotNull("the add button opened nothing; attributes on: " + ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext, com.taltelin.mobile.FeatureSet.FeatureToggle.FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE)
                + " " + HomeSearchScreenTestAccess.texts(results), opened);
        assertEquals(DescriptiveAttributesPickerActivity.class.getName(), opened.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(DescriptiveAttributesPickerActivity.class, opened).setup().get();
        idle();
        // Adding before choosing only asks for the attribute.
        picker.findViewById(R.id.add_to_cart_btn).performClick();
        assertFalse(picker.isFinishing());

        RecyclerView attributes = picker.findViewById(R.id.descriptive_attrs_list);
        attributes.getChildAt(0).performClick();
        Intent valuesIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity values = Robolectric.buildActivity(DescriptiveAttributesValuesActivity.class, valuesIntent).setup().get();
        idle();
        assertEquals("Ripeness", values.getTitle().toString());
        RecyclerView valueList = values.findViewById(R.id.descriptiveAttrsValuesList);
        valueList.getChildAt(1).performClick();
        // The choice goes back once the check box has animated.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(values.isFinishing());
        Intent chosen = shadowOf(values).getResultIntent();
        DescriptiveAttribute attribute = chosen.getParcelableExtra(DescriptiveAttributesValuesActivity.EXTRA_DESCRIPTIVE_ATTRIBUTE);
        assertEquals("Yellow", attribute.getSelectedDescriptiveValue().getValue());

        shadowOf(picker).receiveResult(valuesIntent, Activity.RESULT_OK, chosen);
        picker.findViewById(R.id.add_to_cart_btn).performClick();
        idle();
        assertTrue(picker.isFinishing());
        Product bananas = new Product();
        bananas.setUpc("0000000004011");
        assertNotNull(CartComponentProvider.INSTANCE.getComponent().cartRepo().loadNonDeletedItemIfExists(bananas, BasketType.FULFILLABLE));
    }
}
