package com.taltelin.mobile.search.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.search.category.ui.CategoriesActivity;
import com.taltelin.mobile.search.category.ui.CategoriesFragment;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Search's "view all" categories opens the store's categories; a tapped one is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesScreenTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    @Test
    public void viewAllListsTheStoresCategoriesAndHandsBackTheTappedOne() throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());
        // Home fetches the store's search categories on its start (HomeActivityViewModel).
        TaltelinContext taltelinContext = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        new SearchCategoryFetcher(Runnable::run, new Retrofit.Builder().baseUrl(STAND_IN.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(SearchCategoriesApi.class),
                new SearchCategoryCacheManager(taltelinContext)).fetchSearchCategories("00001", "620", "dranotia");
        HomeSearchComponentActivity search = Robolectric.buildActivity(HomeSearchComponentActivity.class,
                HomeSearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView primary = search.findViewById(R.id.categories);
        primary.getChildAt(primary.getChildCount() - 1).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), opened.getComponent().getClassName());

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, opened).setup().get();
        RecyclerView all = categories.findViewById(R.id.categories);
        all.measure(0, 0);
        all.layout(0, 0, 1000, 2000);
        String shown = String.join("|", HomeSearchScreenTestAccess.texts(all));
        assertTrue(shown, all.getChildCount() > 1);
        String first = HomeSearchScreenTestAccess.texts(all.getChildAt(0)).get(0);
        all.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals(first, shadowOf(categories).getResultIntent().getStringExtra(CategoriesFragment.EXTRA_CATEGORY_NAME));
    }
}
