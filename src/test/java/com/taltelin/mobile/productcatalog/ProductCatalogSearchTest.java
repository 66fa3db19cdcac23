package com.taltelin.mobile.productcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;
import com.taltelin.mobile.util.app.ErrorResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import commons.service.ProductCatalogRetrofitEndpoint;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The category search through the app's Retrofit endpoint against the stand-in: paging and the category filter. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogSearchTest {

    private BackendStandIn server;
    private ProductCatalogRetrofitEndpoint endpoint;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(0);
        endpoint = new Retrofit.Builder()
                .baseUrl(server.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build()
                .create(ProductCatalogRetrofitEndpoint.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private EnrichedProductResults page(String tax, int start, int count) throws Exception {
        Response<ProductJsonWrapper<EnrichedProduct>, ErrorResponse> response = endpoint.searchProductsByCategory(
                "00352", "014", "dranotia", "", start, count, tax, false, Collections.<String>emptyList(), false)
                .execute();
        assertTrue(response.isSuccessful());
        ProductJsonWrapper<EnrichedProduct> body = response.body();
        return new EnrichedProductResults(body.metaData.totalCount, body.getProductList().size(), start, count, "",
                new ArrayList<>(body.getProductList()), body.metaData, 0);
    }

    @Test
    public void pagesOfACategoryCombineIntoAllItsProducts() throws Exception {
        EnrichedProductResults first = page("01", 0, 3);
        assertEquals(4, first.getFoundCount());
        assertEquals(3, first.getReturnedCount());
        assertEquals(3, first.getStartingPointForNextBatch());

        EnrichedProductResults second = page("01", first.getStartingPointForNextBatch(), 3);
        assertEquals(1, second.getReturnedCount());
        assertEquals(AbstractProductResult.ALL_PRODUCT_ITEMS_HAVE_BEEN_RETURNED, second.getStartingPointForNextBatch());

        EnrichedProductResults all = second.combine(first);
        assertEquals(4, all.getItems().size());
        Set<String> upcs = new HashSet<>();
        for (EnrichedProduct product : all.getItems()) {
            upcs.add(product.getUpc());
            assertEquals(1, product.getCategoryList().get(0).getCategoryId());
        }
        assertEquals(4, upcs.size());
        assertTrue(first.getMetadata().hasFacets());
    }

    @Test
    public void aPageReadBackFromAParcelKeepsItsFacetsAndSearchType() throws Exception {
        EnrichedProductResults first = page("01", 0, 3);
        Parcel parcel = Parcel.obtain();
        new EnrichedProductResults(4, 3, 0, 3, "", first.getArrayListOfItems(), first.getMetadata(), 2)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EnrichedProductResults back = EnrichedProductResults.CREATOR.createFromParcel(parcel);

        assertEquals(3, back.getItems().size());
        assertEquals(2, back.getSeachType());
        assertTrue("the facets come back", back.getMetadata() != null && back.getMetadata().hasFacets());
    }
}
