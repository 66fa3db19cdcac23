package com.taltelin.mobile.weeklyads.service.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The weekly ads of a store and the items of one ad, fetched through the app's adapters. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdWebServiceTest {

    private BackendStandIn standIn;
    private TaltelinContext taltelinContext;
    private WeeklyAdApi api;

    @Before
    public void start() throws Exception {
        standIn = BackendStandIn.start(0);
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(ConfigurationClient.class);
        api = new Retrofit.Builder().baseUrl(standIn.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(WeeklyAdApi.class);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aStoreGetsOnlyItsOwnWeeklyAds() throws Exception {
        WeeklyAdWebServiceAdapter adapter = new WeeklyAdWebServiceAdapter(api);

        List<WeeklyAd> ads = adapter.getWeeklyAdsForStore(taltelinContext, "DRANOTIA", "620", "00001");
        assertEquals(2, ads.size());
        WeeklyAd first = ads.get(0);
        assertEquals(1001, first.getCircularId());
        assertEquals(5001, first.getFlyerId());
        assertEquals("00001", first.getStoreNumber());
        assertTrue(first.isPrimaryCircular());
        assertTrue(first.getEndDate().after(first.getStartDate()));

        List<WeeklyAd> otherStore = adapter.getWeeklyAdsForStore(taltelinContext, "dranotia", "620", "00003");
        assertEquals(1, otherStore.size());
        assertEquals(1002, otherStore.get(0).getCircularId());
        assertTrue(adapter.getWeeklyAdsForStore(taltelinContext, "dranotia", "620", "99999").isEmpty());
    }

    @Test
    public void theItemsOfAnAdCarryTheirCategoriesAndUpcs() throws Exception {
        WeeklyAdItemsWebServiceAdapter adapter = new WeeklyAdItemsWebServiceAdapter(api);

        List<WeeklyAdItem> items = adapter.getItemsForWeeklyAd(taltelinContext, "DRANOTIA", "620", "00002", 1001);
        List<String> titles = new ArrayList<>();
        for (WeeklyAdItem item : items) {
            titles.add(item.getTitle());
            assertEquals(1001, item.getCircularId());
            assertEquals("00002", item.getStoreNumber());
            assertFalse(item.getUpcs().isEmpty());
        }
        assertEquals(Arrays.asList("Fresh Strawberries", "Whole Milk", "Ground Coffee"), titles);
        WeeklyAdItem milk = items.get(1);
        assertEquals(2, milk.getCategoryId());
        assertEquals("Dairy", milk.getCategoryName());
        assertEquals("0001111041700", milk.getPrimaryUpc());
        assertEquals(2, milk.getUpcs().size());
        assertEquals("each", milk.getPriceDescription());
    }

    @Test
    public void anAdTheStoreDoesNotHaveIsAnApplicationError() throws Exception {
        WeeklyAdItemsWebServiceAdapter adapter = new WeeklyAdItemsWebServiceAdapter(api);
        try {
            adapter.getItemsForWeeklyAd(taltelinContext, "dranotia", "620", "00002", 1002);
            fail("store 00002 has no weekly ad 1002");
        } catch (ApplicationException e) {
            assertEquals(taltelinContext.getApplicationContext().getString(
                    com.taltelin.mobile.weeklyad.provider.R.string.http_response_error), e.getUserFacingMessage());
        }
    }
}
