package com.taltelin.mobile.espot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.espot.model.ESpotLocations;
import com.taltelin.mobile.espot.model.ESpotRequest;
import com.taltelin.mobile.espot.model.ESpotSource;
import com.taltelin.mobile.espot.model.ESpotTarget;
import com.taltelin.mobile.espot.model.ESpotType;
import com.taltelin.mobile.espot.model.Espot;
import com.taltelin.mobile.espot.network.ESpotApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** E-spots come from the stand-in by target, type and the products asked about, in their places. */
public class EspotServiceTest {

    private BackendStandIn standIn;
    private EspotService espotService;

    @Before
    public void start() throws Exception {
        standIn = BackendStandIn.start(0);
        espotService = new EspotService(new Retrofit.Builder().baseUrl(standIn.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ESpotApi.class));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listTargetGetsItsEspotsAndProductEspotsOnlyForAskedProducts() {
        List<Espot> withoutMilk = espotService.getEspots(request(Collections.emptyList(), ESpotTarget.List, null));
        assertEquals(Arrays.asList("es-weekly-deals", "es-fresh-produce"), ids(withoutMilk));
        assertEquals(1, withoutMilk.get(0).getPosition());
        assertEquals(ESpotType.BANNER, withoutMilk.get(0).getType());
        assertEquals("bananas", withoutMilk.get(1).getQueryItems().get("query"));

        List<Espot> withMilk = espotService.getEspots(
                request(Collections.singletonList("0001111041700"), ESpotTarget.List, null));
        assertEquals(Arrays.asList("es-weekly-deals", "es-fresh-produce", "es-milk-coupon"), ids(withMilk));
        assertNotEquals(withoutMilk.get(0).getImpressionId(), withMilk.get(0).getImpressionId());
    }

    @Test
    public void storeModeTargetAndTypesNarrowTheEspots() {
        List<Espot> cards = espotService.getEspots(request(Collections.emptyList(), ESpotTarget.InStoreList, "CARD"));
        assertEquals(Collections.singletonList("es-store-coffee"), ids(cards));
        assertTrue(cards.get(0).getHasMobileUrl());
    }

    private static ESpotRequest request(List<String> upcs, ESpotTarget target, String types) {
        return new ESpotRequest("014", "00401", upcs, ESpotSource.StartMyCart, target, ESpotLocations.Top, types);
    }

    private static List<String> ids(List<Espot> espots) {
        String[] ids = new String[espots.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = espots.get(i).getEspotId();
        }
        return Arrays.asList(ids);
    }
}
