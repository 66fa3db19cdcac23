/*
 * Runs product catalog work for a started service. Static builders put request parameters into a
 * caller-supplied Intent as extras, and onStartCommand reads which key is present to start one of
 * four worker threads: fetch by UPC list, update the cache, search, or substitutes for one UPC.
 * Each thread calls the subclass's BaseProductFetcher off the main thread. If the request carried
 * a Messenger, the thread then posts a Message whose Bundle uses the same key strings. Subclasses
 * supply how products are read from an Intent and which fetcher to use.
 */
package com.taltelin.mobile.productcatalog.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.BaseProductFetcher;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Product catalog services
 * 
 * 
 * @param <T>
 *            type of the catalog product
 */
public abstract class ProductCatalogBaseService<T extends Product> extends DaggerService {

    /**
     * Used both to carry products in an update request and as the reply-bundle key for product
     * lists from the UPC and substitute threads; protected so subclasses read request products
     * under the same name.
     */
    protected static final String EXTRA_PRODUCTS = "EXTRA_PRODUCTS";
    private static final String EXTRA_SEARCH_RESULTS = "EXTRA_SEARCH_RESULTS";
    private static final String EXTRA_DIVISION = "EXTRA_DIVISION";
    private static final String EXTRA_STORE = "EXTRA_STORE";
    private static final String EXTRA_BANNER = "EXTRA_BANNER";
    private static final String EXTRA_UPCS = "EXTRA_UPCS";
    private static final String EXTRA_MESSENGER = "EXTRA_MESSENGER";
    private static final String EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY";
    private static final String EXTRA_START_COUNT = "EXTRA_START_COUNT";
    private static final String EXTRA_SEARCH_COUNT = "EXTRA_SEARCH_COUNT";
    private static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";
    private static final String EXTRA_TAXNUMBER = "EXTRA_TAXNUMBER";
    private static final String EXTRA_SORT_TYPE = "EXTRA_SORT_TYPE";
    private static final String EXTRA_FILTER_ONLY_MEGA_EVENTS = "EXTRA_FILTER_ONLY_MEGA_EVENTS";
    private static final String EXTRA_FILTER = "EXTRA_FILTER";
    private static final String EXTRA_UPC = "EXTRA_UPC";
    private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE";

    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent starts nothing, and the method still returns START_NOT_STICKY.
		if (intent != null) {
			// Keys are tested in this order and only the first match runs, so an intent holding
			// both EXTRA_UPCS and EXTRA_SEARCH_QUERY is handled as a UPC fetch; an intent with
			// none of the four keys starts no thread.
			if (intent.hasExtra(EXTRA_UPCS)) {
				
				ProductCatalogBaseService.ProductCatalogCacheThread<T> t = new ProductCatalogBaseService.ProductCatalogCacheThread<T>(
						getTaltelinContext(),
						getProductFetcher(),
						intent.getStringExtra(EXTRA_DIVISION),
						intent.getStringExtra(EXTRA_STORE),
						intent.getStringExtra(EXTRA_BANNER),
						intent.getStringArrayListExtra(EXTRA_UPCS),
						(Messenger) intent.getParcelableExtra(EXTRA_MESSENGER));
				
				// The fetch runs on this new thread, so onStartCommand returns at once without
				// blocking the main thread.
				t.start();
			} else if (intent.hasExtra(EXTRA_PRODUCTS)) {
				
				// The products to store come from the subclass's getProducts, read from the same
				// intent.
				ProductCatalogBaseService.ProductCatalogUpdateCacheThread<T> t = new ProductCatalogBaseService.ProductCatalogUpdateCacheThread<T>(
						getTaltelinContext(),
						getProductFetcher(),
						getProducts(intent),
						(Messenger) intent.getParcelableExtra(EXTRA_MESSENGER),
						intent.getStringExtra(EXTRA_DIVISION),
						intent.getStringExtra(EXTRA_STORE));
				t.start();
			} else if (intent.hasExtra(EXTRA_SEARCH_QUERY)) {
				
				// Missing numeric extras fall back to start 0, count 75 and search type 1, which
				// equals DEEP_SEARCH in ProductSearchEvent.
				ProductCatalogSearchThread<T> t = new ProductCatalogSearchThread<T>(
						getTaltelinContext(),
						getProductFetcher(),
						(Messenger) intent.getParcelableExtra(EXTRA_MESSENGER),
						intent.getStringExtra(EXTRA_DIVISION),
						intent.getStringExtra(EXTRA_STORE),
						intent.getStringExtra(EXTRA_BANNER),
						intent.getStringExtra(EXTRA_SEARCH_QUERY),
						intent.getIntExtra(EXTRA_START_COUNT, 0),
						intent.getIntExtra(EXTRA_SEARCH_COUNT, 75),
						intent.getIntExtra(EXTRA_SEARCH_TYPE, 1),
						intent.getStringExtra(EXTRA_TAXNUMBER),
						intent.getStringExtra(EXTRA_SORT_TYPE),
						(SearchFilter) intent
								.getParcelableExtra(EXTRA_FILTER));
				t.start();
			} else if (intent.hasExtra(EXTRA_UPC)) {
				
				// EXTRA_UPC holds one UPC, unlike the list under EXTRA_UPCS, and is reached only
				// when none of the three earlier keys is present.
				ProductCatalogBaseService.ProductCatalogCacheSubstitutesThread<T> t = new ProductCatalogBaseService.ProductCatalogCacheSubstitutesThread<T>(getTaltelinContext(), getProductFetcher(),
				        intent.getStringExtra(EXTRA_DIVISION),
				        intent.getStringExtra(EXTRA_STORE),
				        intent.getStringExtra(EXTRA_BANNER),
				        intent.getStringExtra(EXTRA_UPC),
				        (Messenger) intent.getParcelableExtra(EXTRA_MESSENGER),
				        intent.getStringExtra(EXTRA_FULFILLMENT_TYPE));
				t.start();
			}
		}
		// With START_NOT_STICKY, the system does not recreate the service to redeliver this intent
		// if the process is killed, so unfinished work is dropped.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; requests arrive only as started-service
		// intents.
		return null;
	}
	
	/**
	 * Fills a caller-supplied intent for the search branch; the caller sets the target component.
	 * The Messenger wraps the handler so the search thread can post its result to the handler's
	 * thread; a null handler leaves EXTRA_MESSENGER unset, and the search still runs but nothing
	 * is delivered.
	 */
	protected static void buildSearchProductIntentExtras(Intent intent,
			ServiceHandler handler, String division,
			String storeNumber, String banner, String searchTerm,
			int startCount, int cnt, int searchType, String taxNumber,
			String sortType, SearchFilter searchFilter) {
		
		intent.putExtra(EXTRA_DIVISION, division);
		intent.putExtra(EXTRA_STORE, storeNumber);
		intent.putExtra(EXTRA_BANNER, banner);
		intent.putExtra(EXTRA_SEARCH_QUERY, searchTerm);
		intent.putExtra(EXTRA_START_COUNT, startCount);
		intent.putExtra(EXTRA_SEARCH_COUNT, cnt);
		intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
		intent.putExtra(EXTRA_TAXNUMBER, taxNumber);
		intent.putExtra(EXTRA_SORT_TYPE, sortType);
		intent.putExtra(EXTRA_FILTER, searchFilter);
		
		if (handler != null) {
			intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
		}
	}
	
	/**
	 * Builds intent for getting products by UPCs
	 */
	public static Intent buildGetProductsByUpcsIntent(Intent intent, Messenger messages, String division,
			String storeNumber, String banner, ArrayList<String> upcs) {
		
		// Unlike the other builders, this one takes a ready Messenger rather than a
		// ServiceHandler. It returns the intent it was given so calls can chain.
		intent.putExtra(EXTRA_DIVISION, division);
		intent.putExtra(EXTRA_STORE, storeNumber);
		intent.putExtra(EXTRA_BANNER, banner);
		intent.putStringArrayListExtra(EXTRA_UPCS, upcs);	
		
		if (messages != null) {
			intent.putExtra(EXTRA_MESSENGER, messages);
		}
		
		return intent;
	}
	
	@NonNull
    public static Intent buildGetProductSubstitutes(ServiceHandler handler, String upc, String division,
            String storeNumber, String banner, String fulfillmentType, Intent intent) {
		
		// EXTRA_UPC routes the request to the substitutes branch, provided no EXTRA_UPCS,
		// EXTRA_PRODUCTS or EXTRA_SEARCH_QUERY is also set.
		intent.putExtra(EXTRA_DIVISION, division);
		intent.putExtra(EXTRA_STORE, storeNumber);
		intent.putExtra(EXTRA_BANNER, banner);
		intent.putExtra(EXTRA_UPC, upc);
		intent.putExtra(EXTRA_FULFILLMENT_TYPE, fulfillmentType);
		
		if (handler != null) {
			intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
		}
			
		return intent;
	}
		
	public TaltelinContext getTaltelinContext() {
		// Requires the Application object to implement TaltelinContextProvider, else this cast
		// throws.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}
	

	/**
	 * Returns a list of Products
	 * 
	 * @param intent
	 *            Intent for services
	 * @return List of Products
	 */
	protected abstract ArrayList<T> getProducts(Intent intent);
	
	/**
	 * Called once per request in onStartCommand, so each worker thread holds whatever instance the
	 * subclass returns at that moment.
	 */
	@NonNull
    protected abstract BaseProductFetcher<T> getProductFetcher();
	
	/**
	 * Fetches products for a list of UPCs and replies with them under EXTRA_PRODUCTS.
	 */
	public static class ProductCatalogCacheThread<T extends Product> extends Thread {
		private Messenger mMessenger;
		private BaseProductFetcher<T> mProductFetcher;
		private TaltelinContext mTaltelinContext;
		private String mDivisionNumber;
		private String mStoreNumber;
		private String mBanner;
		private ArrayList<String> mUpcs;

		public ProductCatalogCacheThread(TaltelinContext context, BaseProductFetcher<T> productFetcher, String divisionName, 
				String storeNumber, String banner, ArrayList<String> upcs, Messenger messenger) {
			mTaltelinContext = context;
			mProductFetcher = productFetcher;
			mDivisionNumber = divisionName;
			mBanner = banner;
			mStoreNumber = storeNumber;
			mUpcs = upcs;
			mMessenger = messenger;
		}

		@Override
		public void run() {
			// The fetch sits outside the try, so an unchecked exception here ends the thread
			// without sending any reply.
			List<T> products = mProductFetcher.getProducts(mTaltelinContext, mDivisionNumber,
			        mStoreNumber, mBanner, mUpcs);
			if (mMessenger != null) {
				try {
					
					// Message.obtain takes a pooled message, and send queues it on the target
					// handler.
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					ArrayList<T> results = new ArrayList<T>();
					// A null fetch result is sent as an empty list, so the receiver always finds
					// an ArrayList under EXTRA_PRODUCTS.
					if (products != null) {
						results.addAll(products);
					}
					bundle.putParcelableArrayList(EXTRA_PRODUCTS, results);
					msg.setData(bundle);
					mMessenger.send(msg);
				} catch (RemoteException e) {
					// A RemoteException means the receiving side is gone, and the result is
					// dropped.
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Fetches substitutes for one UPC and replies with either a product list or an error string.
	 */
	public static class ProductCatalogCacheSubstitutesThread<T extends Product> extends Thread {
		private Messenger mMessenger;
		private BaseProductFetcher<T> mProductFetcher;
		private TaltelinContext mTaltelinContext;
		private String mDivisionNumber;
		private String mStoreNumber;
		private String mBanner;
		private String mUpc;
		private String mFulfillmentType;

		public ProductCatalogCacheSubstitutesThread(TaltelinContext context, BaseProductFetcher<T> productFetcher, String divisionName, 
		        String storeNumber, String banner, String upc, Messenger messenger, String fulfillmentType) {
			mTaltelinContext = context;
			mProductFetcher = productFetcher;
			mDivisionNumber = divisionName;
			mBanner = banner;
			mStoreNumber = storeNumber;
			mUpc = upc;
			mMessenger = messenger;
			mFulfillmentType = fulfillmentType;
		}

		@Override
		public void run() {
			// The bundle is created before the try so that the success and error paths share the
			// single send below.
			Bundle bundle = new Bundle();
			try {
				// Note the argument order: the fetcher takes the UPC before the banner, unlike
				// this class's constructor.
				List<T> products = mProductFetcher.getProductSubstitutes(mTaltelinContext, mDivisionNumber,
						mStoreNumber, mUpc, mBanner, mFulfillmentType);
				ArrayList<T> results = new ArrayList<T>();
				if (products != null) {
					results.addAll(products);
				}
				bundle.putParcelableArrayList(EXTRA_PRODUCTS, results);
			}
			catch (ApplicationException e) {
				// On ApplicationException the bundle holds only an "ERROR" string with a
				// user-facing message and no EXTRA_PRODUCTS, so a receiver tells failure from
				// success by which key is present.
				bundle.putString("ERROR",
				        "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
			}
			if (mMessenger != null) {
				Message msg = Message.obtain();
				try {					
					msg.setData(bundle);
					mMessenger.send(msg);
				} catch (RemoteException e) {
					Log.v("", "Error sending message:" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Runs one paged search and replies with the whole result object.
	 */
	public static class ProductCatalogSearchThread<T extends Product> extends Thread {
		private Messenger mMessenger;
		private TaltelinContext mTaltelinContext;
		private BaseProductFetcher<T> mProductFetcher;
		private String mDivisionNumber;
		private String mStoreNumber;
		private String mBanner;
		private String mSearchTerm;
		private int mStartCnt;
		private int mCnt;
		private int mSearchType;
		private String taxNumber;
		private String sortType;
		private SearchFilter searchFilter;

		public ProductCatalogSearchThread(TaltelinContext taltelinContext, BaseProductFetcher<T> productFetcher, Messenger messenger,
		        String divisionNumber, String storeNumber, String banner, String searchTerm, int startCnt, int cnt,
		        int searchType, String taxNumber, String sortType, SearchFilter searchFilter) {
			super();
			mTaltelinContext = taltelinContext;
			mProductFetcher = productFetcher;
			mMessenger = messenger;
			mDivisionNumber = divisionNumber;
			mStoreNumber = storeNumber;
			mBanner = banner;
			mSearchTerm = searchTerm;
			mStartCnt = startCnt;
			mCnt = cnt;
			mSearchType = searchType;
			this.taxNumber = taxNumber;
			this.sortType = sortType;
			this.searchFilter = searchFilter;
		}

		@Override
		public void run() {
			AbstractProductResult<T> results = mProductFetcher.searchProducts(
					mTaltelinContext,
					mDivisionNumber, mStoreNumber,
					mBanner, mSearchTerm,
					mStartCnt, mCnt, mSearchType,
					taxNumber, sortType, searchFilter);
			
			if (mMessenger != null) {
				try {
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					// The AbstractProductResult goes as a single Parcelable under
					// EXTRA_SEARCH_RESULTS, not as a list.
					bundle.putParcelable(EXTRA_SEARCH_RESULTS, results);
					msg.setData(bundle);
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stores products sent in the request into the fetcher's cache and signals when done.
	 */
	public static class ProductCatalogUpdateCacheThread<T extends Product> extends Thread {
		private TaltelinContext mTaltelinContext;
		private ArrayList<T> mProducts;
		private BaseProductFetcher<T> mProductFetcher;
		private Messenger mMessenger;
		private String mDivisionNumber;
		private String mStoreNumber;

		public ProductCatalogUpdateCacheThread(TaltelinContext taltelinContext, BaseProductFetcher<T> productFetcher, ArrayList<T> products,
				Messenger messenger, String divisionNumber, String storeNumber) {
			super();
			mTaltelinContext = taltelinContext;
			mProducts = products;
			mProductFetcher = productFetcher;
			mMessenger = messenger;
			mDivisionNumber = divisionNumber;
			mStoreNumber = storeNumber;
		}

		@Override
		public void run() {
			// Writes the given products into the cache for this division and store.
			mProductFetcher.updateProductsCache(mTaltelinContext, mProducts, mDivisionNumber, mStoreNumber);
			
			if (mMessenger != null) {
				try {
					// The message carries no data; it serves only as a completion signal.
					Message msg = Message.obtain();
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
