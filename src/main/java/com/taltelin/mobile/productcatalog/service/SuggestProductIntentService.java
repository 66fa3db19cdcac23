/*
 * Handles product suggestion requests one intent at a time on an IntentService worker thread.
 * buildSuggestProductsIntent packs division, store, banner, query and search type, plus a
 * Messenger when a handler is given. onHandleIntent unpacks these and passes them to
 * ProductCatalogWebServiceAdapterWrapper.suggestProducts with a new
 * ProductCatalogWebServiceAdapter. Whether a Messenger is present decides which suggestProducts
 * overload is called.
 */
package com.taltelin.mobile.productcatalog.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.service.ws.ProductCatalogWebServiceAdapter;
import com.taltelin.mobile.productcatalog.service.ws.ProductCatalogWebServiceAdapterWrapper;
import com.taltelin.mobile.service.ServiceHandler;

/**
 * Service for communicating with the product catalog web services for product suggestions
 */
public class SuggestProductIntentService extends IntentService implements TaltelinContextProvider {

    /**
     * These keys are separate from ProductCatalogBaseService's; the query travels under its own
     * EXTRA_SUGGEST_QUERY.
     */
    private static final String EXTRA_DIVISION = "EXTRA_DIVISION";
    private static final String EXTRA_MESSENGER = "EXTRA_MESSENGER";
    private static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";
    private static final String EXTRA_SUGGEST_QUERY = "EXTRA_SUGGEST_QUERY";
    private static final String EXTRA_STORE = "EXTRA_STORE";
    private static final String EXTRA_BANNER = "EXTRA_BANNER";

    public SuggestProductIntentService() {
        // The string names the IntentService worker thread.
        super("SuggestProductIntentService");
    }

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		// With a Messenger, the wrapper receives the reply channel; otherwise the other overload
		// gets the same values without one.
		if (intent.hasExtra(EXTRA_MESSENGER)) {
			new ProductCatalogWebServiceAdapterWrapper().suggestProducts(getTaltelinContext(), new ProductCatalogWebServiceAdapter(),
			        intent.getStringExtra(EXTRA_DIVISION), intent.getStringExtra(EXTRA_STORE),
			        intent.getStringExtra(EXTRA_BANNER), intent.getStringExtra(EXTRA_SUGGEST_QUERY),
			        intent.getIntExtra(EXTRA_SEARCH_TYPE, 5),
			        (Messenger) intent.getParcelableExtra(EXTRA_MESSENGER));
		} else {
			new ProductCatalogWebServiceAdapterWrapper()
			                .suggestProducts(getTaltelinContext(), new ProductCatalogWebServiceAdapter(),
			                        intent.getStringExtra(EXTRA_DIVISION), intent.getStringExtra(EXTRA_STORE),
			                        intent.getStringExtra(EXTRA_BANNER), intent.getStringExtra(EXTRA_SUGGEST_QUERY),
			                        intent.getIntExtra(EXTRA_SEARCH_TYPE, 5));
		}
	}

	/**
	 * Builds the intent to pass to startService. A null handler leaves EXTRA_MESSENGER unset,
	 * which sends the request down the no-Messenger branch.
	 */
	public static Intent buildSuggestProductsIntent(Context context, ServiceHandler handler, String division,
	        String storeNumber, String banner, String suggestQuery, int searchType) {

		Intent intent = getIntent(context);
		intent.putExtra(EXTRA_DIVISION, division);
		intent.putExtra(EXTRA_STORE, storeNumber);
		intent.putExtra(EXTRA_BANNER, banner);
		intent.putExtra(EXTRA_SUGGEST_QUERY, suggestQuery);
		intent.putExtra(EXTRA_SEARCH_TYPE, searchType);

		if (handler != null) {
			intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
		}

		return intent;
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Requires the Application object to implement TaltelinContextProvider.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}

	/**
	 * Explicit intent aimed at this service class.
	 */
	static Intent getIntent(Context context) {
		return new Intent(context, SuggestProductIntentService.class);
	}
}
