package com.taltelin.mobile.extradetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The nutrition screens, opened from a product's details (reached from search) by its nutrition
 * row: a product with several serving sizes lists them first, one with a single serving shows its
 * facts at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionScreensTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    /** Searches for the term, opens the first result's details and taps its nutrition row. */
    private static Intent nutritionOf(String term) throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());
        HomeSearchComponentActivity search = HomeSearchScreenTestAccess.search(term);
        RecyclerView results = search.findViewById(R.id.search_results_view);
        Intent opened = null;
        for (int i = 0; i < results.getChildCount() && opened == null; i++) {
            results.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(search).getNextStartedActivity();
        }
        assertNotNull("no search result opened a screen", opened);
        Activity details = Robolectric.buildActivity(ProductDetailFragmentActivity.class, opened).setup().get();
        View nutrition = details.findViewById(R.id.nutrition_info_container);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && nutrition.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idle();
            HomeSearchScreenTestAccess.runStartedServices();
            Thread.sleep(50);
        }
        nutrition.performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    private static String shown(Intent intent) {
        Activity screen = Robolectric.buildActivity(NutritionalInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("|", HomeSearchScreenTestAccess.texts(screen.getWindow().getDecorView()));
    }

    @Test
    public void aServingChosenFromTheOptionsShowsItsFacts() throws Exception {
        Intent intent = nutritionOf("cheerios");
        assertEquals(NutritionalServingOptionActivity.class.getName(), intent.getComponent().getClassName());
        NutritionalServingOptionActivity options =
                Robolectric.buildActivity(NutritionalServingOptionActivity.class, intent).setup().get();
        ListView list = options.findViewById(R.id.nutritional_serving_list);
        assertEquals(Arrays.asList("1 cup (37 g)", "1 cup with 1/2 cup skim milk"),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));

        shadowOf(list).performItemClick(1);
        Intent facts = shadowOf(options).getNextStartedActivity();
        assertEquals(NutritionalInfoActivity.class.getName(), facts.getComponent().getClassName());
        String text = shown(facts);
        assertTrue(text, text.contains("Calories|180") && text.contains("Total Sugars|18 g"));
    }

    @Test
    public void aSingleServingShowsItsFactsAtOnce() throws Exception {
        Intent intent = nutritionOf("fuji");
        assertEquals(NutritionalInfoActivity.class.getName(), intent.getComponent().getClassName());
        String text = shown(intent);
        assertTrue(text, text.contains("Calories|95") && text.contains("Dietary Fiber|4.4 g"));
    }
}
