/*
 * Shows the products found by barcode scans in a list and routes taps, quantity changes and coupon
 * events from that list. Each new scan opens the product's detail page and, unless its UPC is
 * already listed, is put at the front of scannedItems, which survives recreation through the saved
 * instance state. On every resume a loader is rebuilt from scannedItems, and its result goes to
 * BarcodeResultsAdapter, which reports user actions back through the BarcodeScanHost methods. The
 * modify-order and weekly-collection flags read from the arguments choose the basket type, the
 * detail-page intent and the view-holder options.
 */
package com.taltelin.mobile.shoppinglist.scan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.productcatalog.util.EnrichedProductQuantityLoader;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for presenting results of the barcode scanner.
 */
public class BarcodeResultsFragment extends AbstractFragment
														implements
                LoaderManager.LoaderCallbacks<List<CartProduct>>,
                BarcodeResultsAdapter.BarcodeScanHost {

	/**
	 * Set by ShoppingListComponentProvider's component at the very start of onCreate, before any
	 * analytics or add-product call can use it.
	 */
	@Inject ProductManager mProductManager;
	@Inject CartHelper cartHelper;

	private static final String LOG_TAG = "BarcodeResultsFragment";
	private static final String EXTRA_PRODUCTS = "EXTRA_PRODUCTS";
	private static final String EXTRA_FROM_MODIFY_ORDER = "EXTRA_FROM_MODIFY_ORDER";
	private static final String EXTRA_FROM_WEEKLY_COLLECTION = "EXTRA_FROM_WEEKLY_COLLECTION";
	private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE";
	/**
	 * The only loader id this fragment handles; onCreateLoader throws for any other id.
	 */
	private static final int LOADER_QTY_ID = 5;
	public static final String EXTRA_FEATURE_NAME = "EXTRA_FEATURE_NAME";

	private BarcodeResultsFragmentHost host;
	private BarcodeResultsAdapter barcodeResultsAdapter;
	private RecyclerView mRecyclerView;
	/**
	 * Scanned products, newest first, with at most one entry per UPC; saved under EXTRA_PRODUCTS
	 * and restored in onCreate.
	 */
	private ArrayList<EnrichedProduct> scannedItems = new ArrayList<>();
	private boolean fromModifyOrder;
	private boolean fromWeeklyCollection;
	private FulfillmentType fulfillmentType;
	private View scannedItemHeader;
	private View emptyScanView;
	private String featureName;
	private ShoppingContext shoppingContext;

	/**
	 * Puts every setting into the arguments bundle so onCreate can read them back, including when
	 * the system recreates the fragment. shoppingContext must not be null, because
	 * persistIntoBundle is called on it.
	 */
	public static BarcodeResultsFragment buildBarcodeResultsFragment(String featureName, boolean fromModifyOrder, boolean fromWeeklyCollection, FulfillmentType fulfillmentType, ShoppingContext shoppingContext) {
		Bundle args = new Bundle();
		args.putString(EXTRA_FEATURE_NAME, featureName);
		args.putBoolean(EXTRA_FROM_MODIFY_ORDER, fromModifyOrder);
		args.putBoolean(EXTRA_FROM_WEEKLY_COLLECTION, fromWeeklyCollection);
		args.putSerializable(EXTRA_FULFILLMENT_TYPE, fulfillmentType);
		shoppingContext.persistIntoBundle(args);
		BarcodeResultsFragment barcodeResultsFragment = new BarcodeResultsFragment();
		barcodeResultsFragment.setArguments(args);
		return barcodeResultsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before the arguments are read and before super.onCreate, so
		// mProductManager and cartHelper are ready for every later callback.
		ShoppingListComponentProvider.getComponent().inject(this);
		Bundle arguments = this.getArguments();
		featureName = arguments.getString(EXTRA_FEATURE_NAME);
		fromModifyOrder = arguments.getBoolean(EXTRA_FROM_MODIFY_ORDER, false);
		fromWeeklyCollection = arguments.getBoolean(EXTRA_FROM_WEEKLY_COLLECTION, false);
		fulfillmentType = (FulfillmentType) arguments.getSerializable(EXTRA_FULFILLMENT_TYPE);
		shoppingContext = ShoppingContext.readFromBundle(arguments);
		super.onCreate(savedInstanceState);
		// The adapter is made here and not in onCreateView, so the same instance, with its data,
		// is reattached whenever the view is rebuilt.
		barcodeResultsAdapter = new BarcodeResultsAdapter(this,
				getTaltelinContext(), fromModifyOrder, fromWeeklyCollection, fulfillmentType);
		if (savedInstanceState != null) {
			// The restored products replace the empty list; the adapter only receives them once
			// the loader runs again from onResume.
			scannedItems = savedInstanceState.getParcelableArrayList(EXTRA_PRODUCTS);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(EXTRA_PRODUCTS, scannedItems);
	}

	@Override
	public Loader<List<CartProduct>> onCreateLoader(int id, Bundle args) {
		switch (id) {
			case LOADER_QTY_ID:
				// Same rule as getBasketType: MODIFIABLE in the modify-order flow, otherwise
				// FULFILLABLE.
				BasketType basketType = fromModifyOrder? BasketType.MODIFIABLE : BasketType.FULFILLABLE;
				StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
				// This local hides the field of the same name: the loader uses the store manager's
				// current shopping context, while refreshItems checks the one read from the
				// arguments.
				ShoppingContext shoppingContext = storeManagerComponent.getCurrentShoppingContext();
				// scannedItems is converted when the loader is created, so products scanned later
				// only reach the list after refreshItems restarts the loader.
				return EnrichedProductQuantityLoader.buildLoader(getActivity(), getTaltelinContext(),
						ProductConverter.INSTANCE.convertToCartItems(getTaltelinContext(), scannedItems),
						basketType, shoppingContext, isCartEnabled());
			default:
			throw new IllegalArgumentException("Unable to create loader for unknown loader id: " + id);
		}
	}

	private boolean isCartEnabled() {
		return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.CART);
	}

	@Override
	public void onLoadFinished(Loader<List<CartProduct>> loader, List<CartProduct> data) {
		// The loader's list goes straight to the adapter; a null or empty result is ignored there.
		updateItemsInAdapter(data);
	}

	@Override
	public void onLoaderReset(Loader<List<CartProduct>> loader) {

	}

	/**
	 * Restarts the loader to query for new items when the fragment resumes.
	 */
	public void refreshItems() {
		// Without a valid shopping context from the arguments no load starts, and the list keeps
		// whatever it last showed.
		if (ShoppingContextUtils.isValid(shoppingContext)) {
			// restartLoader throws away the previous loader so onCreateLoader runs again with the
			// current scannedItems, and forceLoad starts that load at once.
			getLoaderManager().restartLoader(LOADER_QTY_ID, null, this).forceLoad();
		}
	}

	/**
	 * 
	 * Causes the adapter to tell the recycler view that it needs to completely reload.
	 */
	public void refresh() {
		if (barcodeResultsAdapter != null) {
			barcodeResultsAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View barcodeResultsLayout = inflater.inflate(R.layout.barcode_scanned_list_fragment,
		      container, false);
		scannedItemHeader = barcodeResultsLayout.findViewById(R.id.scanned_item_list_header);
		mRecyclerView = barcodeResultsLayout.findViewById(R.id.scanned_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

		emptyScanView = barcodeResultsLayout.findViewById(R.id.scanned_status_layout);


		// Change animations are off so that notifyItemChanged after a quantity action redraws the
		// row in place instead of cross-fading it.
		DefaultItemAnimator animator = new DefaultItemAnimator();
		animator.setSupportsChangeAnimations(false);
		mRecyclerView.setItemAnimator(animator);

		mRecyclerView.setAdapter(barcodeResultsAdapter);

		// After recreation with restored products the list and header are shown at once; otherwise
		// the layout's own visibility stays until the first non-empty load.
		if (savedInstanceState != null && scannedItems.size() > 0) {
			mRecyclerView.setVisibility(View.VISIBLE);
			scannedItemHeader.setVisibility(View.VISIBLE);
			emptyScanView.setVisibility(View.GONE);
		}
		return barcodeResultsLayout;
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement BarcodeResultsFragmentHost fails here on attach, with
        // the context named in the message.
        try {
            host = (BarcodeResultsFragmentHost) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " the parent activity that invokes this fragment must implement BarcodeResultsFragmentHost");
        }
    }

	/**
	 * The detail page is opened first and marked as launched automatically by the scan. Example:
	 * scanning UPCs A, then B, then A leaves the list as [B, A]. The list itself is only updated
	 * when refreshItems runs on the next resume.
	 */
	public void loadScannedItem(EnrichedProduct scannedProduct) {
		launchProductDetailsPage(scannedProduct.getUpc(), scannedProduct.getMonetizationDetails(),
				true);
		if (!isScannedItemDuplicate(scannedProduct)) {
			scannedItems.add(0, scannedProduct);
		}
	}

    /**
     * Opens the product detail page for the given product.
     *
     * @param productUpc The product UPC to launch product detail page.
     */
    private void launchProductDetailsPage(String productUpc, MonetizationDetails monetizationDetails, boolean isAutoLaunchedFromScan) {
        // The modify-order check comes first, so it wins when both flags are set; only the default
        // branch uses the plain product launch with no shopping context or fulfillment type.
        if (fromModifyOrder) {
            startActivity(ProductDetailFragmentActivity.buildIntentForModifyOrderFlow(getActivity(), productUpc,
                    shoppingContext,
                    buildProductAnalytic(0, monetizationDetails, isAutoLaunchedFromScan),
                    fulfillmentType));
            getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (fromWeeklyCollection) {
            startActivity(ProductDetailFragmentActivity.buildIntentForWeeklyCollection(getActivity(), productUpc, shoppingContext, buildProductAnalytic(0, monetizationDetails, isAutoLaunchedFromScan), fulfillmentType));
            getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            ProductDetailFragmentActivity.launchForProduct(getActivity(), productUpc,
                    buildProductAnalytic(0, monetizationDetails, isAutoLaunchedFromScan));
        }
    }

	/**
	 * Linear scan comparing UPCs with equals, so the cost grows with the number of scanned
	 * products.
	 */
	private boolean isScannedItemDuplicate(EnrichedProduct scannedItem) {
		for (EnrichedProduct enrichedProduct : scannedItems) {
			if (enrichedProduct.getUpc().equals(scannedItem.getUpc())) {
				return true;
			}
		}
		return false;
	}

    @Override
    public void listItemClicked(CartProduct listItem) {
        // A tap on a row is not an automatic launch, so the analytic is built with false.
        launchProductDetailsPage(listItem.getUpc(), listItem.getMonetizationDetails(), false);
    }

    @Override
	public void addButtonClicked(CartProduct product, ProductManager.ItemAction itemAction) {
		// The item position sent with the analytic is always 0 here, whatever row was used.
		mProductManager.addProduct(product, buildProductAnalytic(0, product.getMonetizationDetails(), false), itemAction);
	}

	@Override
	public CouponAnalytics onCouponAnalyticsAction(
			CartProduct product,
			int position,
			CouponAnalyticAction action) {
		// The adapter's row position goes to the event itself, while the product analytic inside
		// it still uses position 0.
		return action.sendAnalyticEvent(position,
				"internal search",
				product,
				buildProductAnalytic(0, product.getMonetizationDetails(), false),
				"app:search:scan",
				getTaltelinContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshItems();
	}

	/**
	 * Used to inform the fragment that the list of items has been updated.
	 *
	 * @param scanList
	 *            Shopping List Items from the loader.
	 */
	private void updateItemsInAdapter(List<CartProduct> scanList) {

		// An empty or null result leaves the adapter and visibility alone, so earlier results are
		// never cleared by an empty load.
		if(scanList == null || scanList.isEmpty()) {
			//do nothing
		} else {
			// setScannedItems also swaps the weekly-items observer for the new UPCs; that observer
			// calls notifyDataSetChanged again once its data arrives.
			barcodeResultsAdapter.setScannedItems(scanList);

			mRecyclerView.setVisibility(View.VISIBLE);
			scannedItemHeader.setVisibility(View.VISIBLE);
			emptyScanView.setVisibility(View.GONE);

			if(barcodeResultsAdapter != null) {
				barcodeResultsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public String getAnalyticsFeatureName() {
		return featureName;
	}

    /**
     * Same rule as the choice in onCreateLoader; called twice per analytic, for the basket id and
     * the basket type.
     */
    private BasketType getBasketType() {
        if (fromModifyOrder) {
            return BasketType.MODIFIABLE;
        }
        return BasketType.FULFILLABLE;
    }

    /**
     * Search term, feature name, item source and search type are fixed for every scan analytic;
     * the basket id is looked up from cartHelper on each call, so cartHelper must already be
     * injected.
     */
    private ProductAnalytic buildProductAnalytic(int itemPosition, MonetizationDetails monetizationDetails, boolean isAutoLaunchedFromScan) {
            return new ProductAnalytic.Builder().withItemPosition(itemPosition)
		        .withSearchTerm("user scanned item")
		        .withFeatureName("scanned items")
		        .withBasketId(cartHelper.getBasketId(getBasketType()))
		        .withBasketType(getBasketType())
		        .withItemSource(ItemSource.ScannedItem.toString())
		        .withSearchType(SearchType.SCAN_SEARCH)
                .withMonetizationDetails(monetizationDetails)
		        .withPageName(getAnalyticsPageName())
                .withIsAutoLaunchedFromScan(isAutoLaunchedFromScan)
                .build();
	}

	@Override
	public String getAnalyticsPageName() {
		return "app:search:scan";
	}

	/**
	 * 
	 * Provide an interface for communicating between a host and the BarcodeResultsFragment.
	 */
	public interface BarcodeResultsFragmentHost
	{
		/**
		 * Allow the host knowledge when the scanner needs to be restarted.
		 */
		void restartScanner();
	}
}
