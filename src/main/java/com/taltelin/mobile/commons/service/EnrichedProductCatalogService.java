package com.taltelin.mobile.commons.service;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.annotation.NonNull;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.BaseProductFetcher;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.ProductCatalogBaseService;
import com.taltelin.mobile.service.ServiceHandler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Service for communicating with the product catalog web services in enriched products: the
 * lookup by UPCs, the search and the substitutes, each on its own thread, replying through the
 * messenger of the intent.
 */
public class EnrichedProductCatalogService extends ProductCatalogBaseService<EnrichedProduct>
        implements TaltelinContextProvider {

    /**
     * Must match the base class keys, so callers can read replies by these names.
     */
    public static final String EXTRA_PRODUCTS = "EXTRA_PRODUCTS";
    public static final String EXTRA_SEARCH_RESULTS = "EXTRA_SEARCH_RESULTS";

    @Inject
    EnrichedProductFetcher enrichedProductFetcher;

    @Override
    protected ArrayList<EnrichedProduct> getProducts(Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_PRODUCTS);
    }

    @NonNull
    @Override
    protected BaseProductFetcher<EnrichedProduct> getProductFetcher() {
        return enrichedProductFetcher;
    }

    /**
     * Builds the intent that looks up the products of the UPCs. The base service's lookup takes no
     * aisles: every caller passes an empty list of aisle numbers.
     */
    public static Intent buildGetEnrichedProductsByUpcsIntent(Context context, Messenger messenger,
            String division, String storeNumber, String banner, ArrayList<String> upcs,
            ArrayList<String> aisleNumbers) {
        return ProductCatalogBaseService.buildGetProductsByUpcsIntent(getIntent(context), messenger,
                division, storeNumber, banner, upcs);
    }

    public static Intent buildGetProductSubstitutesIntent(Context context, ServiceHandler handler,
            String upc, String division, String storeNumber, String banner, String fulfillmentType) {
        return ProductCatalogBaseService.buildGetProductSubstitutes(handler, upc, division,
                storeNumber, banner, fulfillmentType, getIntent(context));
    }

    public static Intent buildSearchProductsIntent(Context context, ServiceHandler handler,
            String division, String storeNumber, String banner, String searchTerm, int startCount,
            int count, int searchType, String taxNumber, String sortType,
            SearchFilter searchFilter) {
        Intent intent = getIntent(context);
        buildSearchProductIntentExtras(intent, handler, division, storeNumber, banner, searchTerm,
                startCount, count, searchType, taxNumber, sortType, searchFilter);
        return intent;
    }

    @NonNull
    static Intent getIntent(Context context) {
        return new Intent(context, EnrichedProductCatalogService.class);
    }
}
