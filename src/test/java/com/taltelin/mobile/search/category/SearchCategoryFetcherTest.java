package com.taltelin.mobile.search.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.model.SearchCategories;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Search categories are fetched for a store once a day and kept per store. */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryFetcherTest {

    private BackendStandIn standIn;
    private SearchCategoryCacheManager cacheManager;
    private SearchCategoryFetcher fetcher;

    @Before
    public void start() throws Exception {
        standIn = BackendStandIn.start(0);
        TaltelinContext taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        cacheManager = new SearchCategoryCacheManager(taltelinContext);
        SearchCategoriesApi api = new Retrofit.Builder().baseUrl(standIn.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(SearchCategoriesApi.class);
        fetcher = new SearchCategoryFetcher(Runnable::run, api, cacheManager);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void categoriesOfAStoreAreCachedUntilCleared() {
        assertFalse(cacheManager.isCacheValid("01400401"));

        fetcher.fetchSearchCategories("00401", "014", "dranotia");

        assertTrue(cacheManager.isCacheValid("01400401"));
        SearchCategories categories = cacheManager.getCategoriesForStore("01400401");
        assertFalse(categories.getAllCategories().isEmpty());
        assertEquals(0, cacheManager.getCategoriesForStore("01400402").getAllCategories().size());

        cacheManager.clearCache();
        assertFalse(cacheManager.isCacheValid("01400401"));
    }

    @Test
    public void noStoreMeansNoFetch() {
        fetcher.fetchSearchCategories(null, "014", "dranotia");
        fetcher.fetchSearchCategories("00401", "014", " ");
        assertFalse(cacheManager.isCacheValid("01400401"));
    }
}
