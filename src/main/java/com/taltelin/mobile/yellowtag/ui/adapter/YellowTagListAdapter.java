/*
 * Shows a RecyclerView of CartProduct cards, or a single empty-state row once loading has ended
 * with no items. It starts with a loading flag set that makes the list show nothing until
 * setYellowTagsLists gives it a non-null list, and item count and view type both read that flag
 * and the list. Product rows come from SwipeProductViewHolder, which calls back into this adapter
 * on presses, quantity changes and coupon events. The adapter looks up the CartProduct by position
 * and passes it to the HostAdapter, after asking ProductManager to adjust the quantity for item
 * actions. Whether rows get action listeners, button animations or in-store options is decided
 * when each holder is created.
 */
package com.taltelin.mobile.yellowtag.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponExpandHelper;
import com.taltelin.mobile.components.recyclerview.MostRelevantCouponActionListener;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.components.recyclerview.SwipeProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction;
import com.taltelin.mobile.modality.ModalityType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction;
import com.taltelin.mobile.productmanager.ProductManager;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.Collections;
import java.util.List;

/**
 * This class is intended to render a list of products in the Yellow Tag experience. Item actions
 * are only offered when the user is authenticated, and button animations are turned off when the
 * list is shown on the home page.
 */
public class YellowTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener, ProductViewHolder.ViewOptionsListener,
        ProductViewHolder.TotalCartQuantityListener, PaddedDividerItemDecoration.DecorationAdapter,
        TaltelinAdapter, MostRelevantCouponActionListener {

    /**
     * Kept so every product holder can be built with it, and read once in the constructor for the
     * in-store flag.
     */
    private final TaltelinContext taltelinContext;
    private HostAdapter mHostAdapter;
    /**
     * Stored by reference from setYellowTagsLists, so adapter positions index straight into this
     * list.
     */
    private List<CartProduct> mYellowTagsLists;
    private boolean mIsAuthenticated;
    private boolean mHomePage;


    /**
     * Row count used once loading has finished with an empty list: exactly one row, the empty
     * view.
     */
    private static final int TOTAL_ITEM_COUNT = 1;

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can tell the empty row from
     * product rows by comparing against it.
     */
    @LayoutRes
    private static final int ITEM_VIEW_EMPTY = R.layout.yellowtag_empty_view;

    private boolean isInStoreMode;
    private ProductManager productManager;
    /**
     * True until setYellowTagsLists is called with a non-null list; while true an empty list shows
     * zero rows rather than the empty view.
     */
    private boolean isLoading;

    /**
     * Remembers which product coupons are expanded, keyed by UPC, so the state is kept when a row
     * is rebound or reused.
     */
    private ProductCardCouponExpandHelper productCardCouponExpandHelper;
    private ModalityType activeModalityType;
    private boolean hideStoreBasedFeatures = false;

    /**
     * Constructor for the YellowTagListAdapter, push in a context, and set some default values
     *
     * @param hostAdapter       The Host adapter to respond to events
     * @param taltelinContext     The context of where the adapter is being created from
     * @param isAuthenticated   If the user is authenticated or not. The isAuthenticated flag
     *                          is used to determine which actions are shown
     * @param homePage          if the adapter is on the homepage or not.
     * @param productManager    product manager for handling actions on products.
     * @param activeModalityType the modality type the products are bound with
     * @param hideStoreBasedFeatures whether store based features are hidden on the product cards
     */
    public YellowTagListAdapter(HostAdapter hostAdapter, TaltelinContext taltelinContext,
                                boolean isAuthenticated, boolean homePage,
                                ProductManager productManager,
                                ModalityType activeModalityType, Boolean hideStoreBasedFeatures) {
        super();
        // Stable ids come from getItemId, which uses the product's hashCode.
        setHasStableIds(true);
        this.taltelinContext = taltelinContext;
        // Sets the list to empty before the remaining fields are assigned; this also clears
        // isLoading, which is why it is set back to true further down.
        setYellowTagsLists(Collections.<CartProduct>emptyList());
        this.mHostAdapter = hostAdapter;
        this.mIsAuthenticated = isAuthenticated;
        this.mHomePage = homePage;
        productCardCouponExpandHelper = new ProductCardCouponExpandHelper();
        // The in-store preference is read only here, so a later change to it does not reach this
        // adapter.
        this.isInStoreMode = isFromInStore(taltelinContext);
        this.productManager = productManager;
        // Must come after setYellowTagsLists above; otherwise the adapter would show the empty
        // view before any data has arrived.
        this.isLoading = true;
        this.activeModalityType = activeModalityType;
        // The Boolean is unboxed here, so the caller must not pass null.
        this.hideStoreBasedFeatures = hideStoreBasedFeatures;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type other than the empty layout gets a product card.
        if (viewType != ITEM_VIEW_EMPTY) {
            SwipeProductViewHolder.Builder builder =
                new SwipeProductViewHolder.Builder(taltelinContext, parent, hideStoreBasedFeatures);
            builder.withMostRelevantCouponActionListener(this);
            builder.withItemPressListener(this);
            builder.withViewOptionsListener(this);
            // The action and cart-quantity listeners are attached only for signed-in users, and
            // only when the holder is created.
            if (mIsAuthenticated) {
                builder.withItemActionListener(this);
                builder.withTotalCartQuantityListener(this);
            }

            if (mHomePage) {
                builder.withoutButtonAnimations();
            }

            // In-store mode turns on shopping-list behaviour and shows the aisle on the card.
            if (isInStoreMode) {
                builder.inStoreMode();
                builder.useShoppingList();
                builder.withAisleShown();
            }
            return builder.create();

        } else {
            // The empty layout is inflated with attachToRoot false, as RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_EMPTY, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwipeProductViewHolder) {
            // The coupon expanded state is looked up by UPC on every bind, so a row toggled
            // through onCouponExpandCollapse shows its new state once notifyItemChanged rebinds
            // it.
            EnrichedProduct cartProduct = mYellowTagsLists.get(position);
            ((SwipeProductViewHolder)holder)
                .bind(cartProduct, productCardCouponExpandHelper.isExpanded(cartProduct.getUpc()),activeModalityType,hideStoreBasedFeatures);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).saleItemsEmptyContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getItemId(int position) {
        // With no products the base default id is returned; otherwise the id is the product's
        // hashCode, so equal products get equal ids.
        return CollectionUtil.isNullOrEmpty(mYellowTagsLists)
                ? super.getItemId(position) : mYellowTagsLists.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // For example, while loading with an empty list this gives 0 rows, after loading with an
        // empty list 1 row (the empty view), and with 5 products 5 rows.
        int itemNumber = isLoading ? 0 : TOTAL_ITEM_COUNT;
        return !CollectionUtil.isNullOrEmpty(mYellowTagsLists) ? mYellowTagsLists.size() : itemNumber;
    }

    @Override
    public int getItemViewType(int position) {

        /* show the empty view once loading has finished
         * and the backing list has no items
          */
        if (!isLoading && CollectionUtil.isNullOrEmpty(mYellowTagsLists)) {
            return ITEM_VIEW_EMPTY;
        }

        return ProductViewHolder.ITEM_VIEW_TYPE_PRODUCT;
    }

    public void setYellowTagsLists(List<CartProduct> yellowTagsLists) {
        // A null list is ignored, leaving both the loading flag and the current list unchanged.
        if (yellowTagsLists != null) {
            this.isLoading = false;
            this.mYellowTagsLists = yellowTagsLists;
            notifyDataSetChanged();
        }
    }

    /**
     * Only holders created after this call pick up the new value, because the flag is read in
     * onCreateViewHolder.
     */
    public void setUserAuthentication(boolean isAuthenticated) {
        this.mIsAuthenticated = isAuthenticated;
    }

    @Override
    public void onItemAction(int newQty, int position, ItemAction itemAction) {
        // Negative positions such as -1 are skipped so the list is never indexed out of range.
        if (position > -1) {
            final CartProduct product = mYellowTagsLists.get(position);
            // The quantity is adjusted through ProductManager before the host is told, so the host
            // sees the updated product.
            productManager.adjustQuantityOnAction(newQty, itemAction, product);
            // On the home page the row is not rebound after a quantity change.
            if (!mHomePage) {
                notifyItemChanged(position);
            }

            mHostAdapter.onActionPressed(product, getItemPositionExcludingHeaders(position), itemAction);
        }
    }

    @Override
    public void onMaxQuantityReached() {
        mHostAdapter.onMaxQuantityReached();
    }

    @Override
    public void onItemPressed(int position) {
        showItemDetails(position, false);
    }

    @Override
    public void onViewOptionsPressed(int position) {
        showItemDetails(position, true);
    }

    @Override
    public void onTotalCartQuantityPressed(int position) {
        showItemDetails(position, false);
    }

    /**
     * The edit-mode flag is the only thing that differs between a plain press and view-options;
     * the third argument to the host is always false.
     */
    private void showItemDetails(int position, boolean isInEditMode) {
        if (position > -1) {
            final CartProduct product = mYellowTagsLists.get(position);
            mHostAdapter.showItemDetails(product, getItemPositionExcludingHeaders(position), false, isInEditMode);
        }
    }

    @Override
    public void onCouponAnalyticsAction(int position, ProductCouponAnalyticAction action) {
        // Unlike the other callbacks there is no negative-position check here, so the position
        // must be a valid index.
        final CartProduct product = mYellowTagsLists.get(position);

        mHostAdapter.onCouponAnalyticsAction(product, position, action);
    }

    @Override
    public void onCouponExpandCollapse(int position) {
        // Toggles the stored state for this UPC, then rebinds the row so onBindViewHolder reads
        // the new state.
        productCardCouponExpandHelper.handleExpandCollapse(mYellowTagsLists.get(position).getUpc());
        notifyItemChanged(position);
    }

    private boolean isFromInStore(TaltelinContext taltelinContext) {
        // Defaults to false when the preference has never been written.
        return taltelinContext.getPreferencesManager().getBoolean("IN_STORE_ACTIVE", false);
    }

    /**
     * check to see if the decoration should be shown on the item
     *
     * @param dividerPosition the position of the divider to check
     * @param linePosition    the position of the line to show the divider under
     * @return always true
     */
    @Override
    public boolean shouldShowDecoration(int dividerPosition, int linePosition) {
        return true;
    }

    /**
     * Get the actual position in the list (0 without headers)
     *
     * @param adapterPosition position read from adapter (after headers)
     * @return position in the list with the headers removed
     */
    @Override
    public int getItemPositionExcludingHeaders(int adapterPosition) {
        // The list has no header rows, so the adapter position is already the list index passed to
        // the host.
        return adapterPosition;
    }

    /**
     * Holds only the empty-state container, which onBindViewHolder makes visible.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout saleItemsEmptyContainer;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            saleItemsEmptyContainer = itemView.findViewById(R.id.sale_items_empty_container);
        }
    }
}
