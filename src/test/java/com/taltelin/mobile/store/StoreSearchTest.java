package com.taltelin.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.contract.StoreContract;
import com.taltelin.mobile.store.contract.StoreResultsContract;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.util.app.ErrorResponse;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The store search the store locator rests on, through its web service, against the stand-in. */
public class StoreSearchTest {

    private BackendStandIn server;
    private StoreLocatorService service;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(0);
        service = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build()
                .create(StoreLocatorService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storesNearAPlaceAreFilteredByRadiusAndDepartment() throws Exception {
        SimilarLocationsContract places = service.findSimilar("dranotia", "80202").execute().body();
        SimilarLocationsContract.SimilarAddressesContract place = places.getSimilarAddresses().get(0);

        List<StoreContract> near = service.searchNearLocation("dranotia", place.getLatitude(), place.getLongitude(),
                "", "AllSupermarkets", "10", null, null, "", "5").execute().body().getStoreContracts();
        List<StoreContract> withPharmacy = service.searchNearLocation("dranotia", place.getLatitude(), place.getLongitude(),
                "", "AllSupermarkets", "10", null, null, "09", "50").execute().body().getStoreContracts();
        List<StoreContract> all = service.searchNearLocation("dranotia", place.getLatitude(), place.getLongitude(),
                "", "AllSupermarkets", "10", null, null, "", "50").execute().body().getStoreContracts();

        assertEquals(2, near.size());
        assertEquals("00001", near.get(0).storeNumber);
        assertTrue(all.size() > withPharmacy.size());
        for (StoreContract store : withPharmacy) {
            TaltelinStore mapped = new StoreMapper().map(Store.from(store));
            assertTrue(mapped.hasPharmacy());
            assertFalse(mapped.getPharmacyPhoneNumber().isEmpty());
        }
        TaltelinStore boulder = new StoreMapper().map(Store.from(all.get(all.size() - 1)));
        assertFalse(boulder.getVanityName(), boulder.hasPharmacy());
        assertEquals("Closed", boulder.getPharmacyOpenStatus());
    }

    @Test
    public void oneStoreIsLookedUpByItsNumbers() throws Exception {
        Response<StoreContract, ErrorResponse> found = service.storeInfo("dranotia", "00002", "620").execute();
        Response<StoreContract, ErrorResponse> missing = service.storeInfo("dranotia", "99999", "620").execute();

        TaltelinStore store = new StoreMapper().map(Store.from(found.body()));
        assertEquals("Dranotia Capitol Hill", store.getVanityName());
        assertEquals("80218", store.getAddress().getPostalCode());
        assertFalse(missing.isSuccessful());
        assertEquals(404, missing.code());
    }
}
