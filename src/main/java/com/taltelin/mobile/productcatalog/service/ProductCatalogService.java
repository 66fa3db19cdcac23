/*
 * Concrete catalog service for plain Product. It reads request products from EXTRA_PRODUCTS, uses
 * a new ProductFetcher for each request, and builds UPC-fetch intents aimed at itself. Its public
 * key constants hold the same strings as the base class's reply keys, so callers can read reply
 * bundles with them.
 */
package com.taltelin.mobile.productcatalog.service;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.BaseProductFetcher;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;

/**
 * Service for communicating with the product catalog web services
 */
public class ProductCatalogService extends ProductCatalogBaseService<Product> implements
    TaltelinContextProvider {

    public static final String EXTRA_PRODUCTS = "EXTRA_PRODUCTS";
    public static final String EXTRA_SEARCH_RESULTS = "EXTRA_SEARCH_RESULTS";

    public static final String LOG_TAG = "ProductCatalogService";
    
    @Override
    protected ArrayList<Product> getProducts(Intent intent) {
        // Returns null when the extra is absent; onStartCommand calls this only once
        // EXTRA_PRODUCTS is known to be present.
        return intent.getParcelableArrayListExtra(EXTRA_PRODUCTS);
    }

    @NonNull
    protected BaseProductFetcher<Product> getProductFetcher() {
        return new ProductFetcher();
    }
    
    public static Intent buildGetProductsByUpcsIntent(Context context, Messenger messages, 
			String division, String storeNumber, String banner, ArrayList<String> upcs) {
        // Addresses the intent to this class first, then the base builder fills in the extras.
        return ProductCatalogBaseService.buildGetProductsByUpcsIntent(getIntent(context), messages, division, storeNumber, banner, upcs);
	}

	@NonNull
    static Intent getIntent(Context context) {
    	return new Intent(context, ProductCatalogService.class);
	}
}
