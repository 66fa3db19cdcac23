package com.taltelin.mobile.shoppinglist.scan;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsApplicationComponent;
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a custom implementation of an {@linkplain android.support.v7.widget.RecyclerView.Adapter}
 */
public class BarcodeResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements EnrichedProductViewHolder.CouponAnalyticActionListener,
         ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener {

	private List<CartProduct> scannedItems;
	private BarcodeScanHost barcodeScanHost;
	private TaltelinContext mTaltelinContext;
	private boolean fromModifyOrder;
	private boolean fromWeeklyCollection;
	private FulfillmentType fulfillmentType;
	private Map<String, WeeklyCollectionItem> weeklyItems;
	private WeeklyItemsRepository weeklyItemsDb;
	private LiveData<List<WeeklyCollectionItem>> weeklyItemsLiveData;
	private Observer<List<WeeklyCollectionItem>> weeklyItemsObserver;

	@Override
	public void onItemPressed(int position) {
		// Position is an index into scannedItems, so it must come from a holder bound against the
		// current list.
		barcodeScanHost.listItemClicked(scannedItems.get(position));
	}

	@Override
	public void onItemAction(int position, ProductManager.ItemAction action) {
		CartProduct product = scannedItems.get(position);
		// The quantity on the product is changed in place before the row is redrawn, so the holder
		// shows the new value at once.
		ProductManager.AdjustQuantityOnAction(product, action);
		notifyItemChanged(position);
		if (fromWeeklyCollection) {
			// For the weekly collection path the search term is always taken from the first
			// scanned item and the position is fixed at 0, whichever row was acted on.
			ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
					.withItemPosition(0)
					.withSearchTerm(scannedItems.get(0)
							.getDisplayTitle())
					.withSearchType(SearchType.SCAN_SEARCH)
					.withIsAutoLaunchedFromScan(true)
					.withFeatureName("QR Code Scan")
					.withMonetizationDetails(product.getMonetizationDetails())
					.withPageName("app:search:scan")
					.build();

			// Only COLLECTION_INCREMENT adds one; every other action, not just a decrement,
			// subtracts one from the weekly item.
			if (action.equals(ProductManager.ItemAction.COLLECTION_INCREMENT)) {
				weeklyItemsDb.incrementWeeklyItem(product, 1, productAnalytic);
			} else {
				weeklyItemsDb.incrementWeeklyItem(product, -1, productAnalytic);
			}
		} else {
			// Outside the weekly collection the host decides how the add proceeds, since it may
			// need to interrupt the flow.
			barcodeScanHost.addButtonClicked(product, action);
		}
	}

	@Override
	public CouponAnalytics onCouponAnalyticsAction(final int position, CouponAnalyticAction action) {
		return barcodeScanHost.onCouponAnalyticsAction(scannedItems.get(position), position, action);
	}

	/**
	 * 
	 * Provides an interface for the {@linkplain BarcodeResultsAdapter} to communicate events back to
	 * its host.
	 */
	public interface BarcodeScanHost {

		/**
		 * Communicates when an add button has been clicked. This allows the host to
		 * control the flow of adding products that might require interrupting processes which cannot
		 * be directly handled by the adapter.
		 *
		 * @param product
		 *            product to be added
		 */
		void addButtonClicked(CartProduct product, ProductManager.ItemAction action);

		/**
		 * Communicates when a shopping list item has been clicked.
		 *
		 * @param product
		 *            The item clicked.
		 */
		void listItemClicked(CartProduct product);

		/**
		 * Call {@link CouponAnalyticAction#sendAnalyticEvent(int, String, CartProduct, ProductAnalytic, String, TaltelinContext)}
		 * with the appropriate arguments.
		 */
		CouponAnalytics onCouponAnalyticsAction(CartProduct product,
												int position,
												CouponAnalyticAction action);
	}

	/**
	 * 
	 * Constructs a new BarcodeResultsAdapter with an empty set of data.
	 *
	 * @param barcodeScanHost
	 *            The host receiving the adapter's events
	 * @param taltelinContext
	 *            Application context to be used by component injection
	 * @param fromModifyOrder
	 *            whether the results are shown in the modify order flow
	 * @param fromWeeklyCollection
	 *            whether the results are shown for the weekly collection
	 * @param fulfillmentType
	 *            fulfillment type handed to the view holders
	 */
	public BarcodeResultsAdapter(BarcodeScanHost barcodeScanHost, TaltelinContext taltelinContext, boolean fromModifyOrder, boolean fromWeeklyCollection, FulfillmentType fulfillmentType) {
		this.barcodeScanHost = barcodeScanHost;
		this.mTaltelinContext = taltelinContext;
		// Starts empty so getItemCount returns 0 until setScannedItems is called; this list is
		// immutable, so it must be replaced, never added to.
		scannedItems = Collections.emptyList();
		this.fromModifyOrder = fromModifyOrder;
		this.fromWeeklyCollection = fromWeeklyCollection;
		this.fulfillmentType = fulfillmentType;
		// The repository is fetched once here and reused for every lookup and increment.
		weeklyItemsDb = taltelinContext.getComponent(WeeklyItemsApplicationComponent.class).getWeeklyItemsRepository();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only the product layout is supported; getItemViewType always returns it, so the default
		// branch guards against future view types.
		switch (viewType) {
		case R.layout.product_view:
			ProductViewHolder.Builder builder = new EnrichedProductViewHolder.Builder<>(mTaltelinContext, parent)
					.withMostRelevantCouponActionListener(this)
					.withItemPressListener(this)
					.withItemActionListener(this)
					.withFulfillmentType(fulfillmentType)
					.withRedesignedProductView();

			// Modify-order and weekly-collection flags are applied independently, so both can be
			// set on one builder.
			if(fromModifyOrder) {
                builder.fromModifyOrderFlow();
            }

			if (fromWeeklyCollection) {
				builder.fromWeeklyCollection();
			}

			return builder.create();
		default:
            throw new IllegalArgumentException("Unable to create a view holder for unknown item type: " + viewType);
        }
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast below relies on onCreateViewHolder always producing an
		// EnrichedProductViewHolder for this type.
		switch (getItemViewType(position)) {
			case R.layout.product_view:
				EnrichedProductViewHolder viewHolder = (EnrichedProductViewHolder) holder;
				if (fromWeeklyCollection) {
					CartProduct cartProduct = scannedItems.get(position);
					// In the weekly collection the row shows the collection quantity instead of
					// the cart quantity.
					viewHolder.bind(cartProduct, cartProduct.getCollectionQuantity());
				} else {
					viewHolder.bind(scannedItems.get(position));
				}
				break;
			default:
            throw new IllegalArgumentException("Unable to bind a view holder for unknown item type");
        }
    }

	@Override
	public int getItemCount() {
		return scannedItems.size();
	}

	/**
	 * 
	 * Sets the data to be presented in the list of results.
	 *
	 * @param scannedItems
	 *            shopping list items to be presented.
	 */
	public void setScannedItems(List<CartProduct> scannedItems) {
		// The caller's list is kept by reference, not copied, so later changes to it show in the
		// adapter.
		this.scannedItems = scannedItems;
		List<String> upcs = new ArrayList<>();
		for (CartProduct scannedItem : scannedItems) {
			upcs.add(scannedItem.getUpc());
		}
		// Looks up weekly items for every scanned UPC; duplicate UPCs are passed through as they
		// are.
		LiveData<List<WeeklyCollectionItem>> dbLiveData = weeklyItemsDb.getWeeklyItemsByUpcs(upcs);
		Observer<List<WeeklyCollectionItem>> weeklyCollectionObserver = new Observer<List<WeeklyCollectionItem>>() {
			@Override
			public void onChanged(@Nullable List<WeeklyCollectionItem> weeklyCollectionItems) {
				setWeeklyItems(weeklyCollectionItems);
			}
		};
		// observeForever has no lifecycle owner, so the previous observer is removed before the
		// new one is added.
		if (weeklyItemsLiveData != null) {
			weeklyItemsLiveData.removeObserver(weeklyItemsObserver);
		}
		weeklyItemsLiveData = dbLiveData;
		weeklyItemsObserver = weeklyCollectionObserver;
		dbLiveData.observeForever(weeklyCollectionObserver);
	}

	/**
	 * Rebuilds the map from scratch, so items missing from the latest result disappear; when two
	 * items share a UPC the later one wins.
	 */
	void setWeeklyItems(List<WeeklyCollectionItem> weeklyItems) {
		this.weeklyItems = new HashMap<>();
		for (WeeklyCollectionItem weeklyItem : weeklyItems) {
			this.weeklyItems.put(weeklyItem.getUpc(), weeklyItem);
		}
		// Redraws every row because any of them may be affected by the new weekly data.
		notifyDataSetChanged();
	}


    @Override
    public int getItemViewType(int position) {
        return R.layout.product_view;
    }
}
