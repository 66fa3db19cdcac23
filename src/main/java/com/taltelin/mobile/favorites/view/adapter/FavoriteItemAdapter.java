/*
 * Adapts the favorites list for a RecyclerView that also carries espot rows managed by
 * AbstractEspotAdapter. The owner calls setFavoritesList with a loading flag and the list.
 * getItemCount, getItemViewType and onCreateViewHolder then choose between nothing (still
 * loading), the empty-state layout (loaded but empty) and swipeable product cards. Each card
 * reports taps, quantity changes and coupon events back to this class by adapter position. The
 * class converts that position to a list index and passes the CartProduct to the
 * FavoritesAdapterHost, or to ProductManager for quantity changes. Coupon expansion state is kept
 * per UPC in a shared ProductCardCouponExpandHelper.
 */
package com.taltelin.mobile.favorites.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.domains.CartProduct;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponExpandHelper;
import com.taltelin.mobile.components.recyclerview.MostRelevantCouponActionListener;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.components.recyclerview.SwipeProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction;
import com.taltelin.mobile.espot.AbstractEspotAdapter;
import com.taltelin.mobile.home.favorites.FavoritesAdapterHost;
import com.taltelin.mobile.modality.ModalityType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction;
import com.taltelin.mobile.productmanager.ProductManager;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.Collections;
import java.util.List;

/**
 * This class is the recycler View adapter for the Favorites fragment
 */
public class FavoriteItemAdapter extends AbstractEspotAdapter implements
        ProductViewHolder.ItemPressListener,
        ProductViewHolder.ItemActionListener,
        ProductViewHolder.ViewOptionsListener,
        ProductViewHolder.TotalCartQuantityListener,
        PaddedDividerItemDecoration.DecorationAdapter,
        TaltelinAdapter,
        MostRelevantCouponActionListener
{
    private List<CartProduct> mFavoritesList ;
    /**
     * When true, product cards are built without button animations, and item actions skip the
     * per-row refresh.
     */
    private boolean mHomePage;

    /**
     * Used to adjust the getItemCount result based on
     * the load state of the data.
     *
     * While loading, the item count is zero; once loaded with no
     * favorites, the empty view is shown instead.
     */
    private boolean isLoading;
    private boolean hideStoreBasedFeatures;
    private @LayoutRes static final int ITEM_VIEW_EMPTY = R.layout.favorites_empty_view;
    /**
     * Row count reported once loading has finished with no favorites; each of these rows the base
     * class hands to getItemViewType's lambda becomes the empty view.
     */
    public @VisibleForTesting static final int TOTAL_ITEM_COUNT = 2;
    /**
     * Remembers expanded coupons by UPC rather than by row, so the state follows the product when
     * rows shift.
     */
    private ProductCardCouponExpandHelper productCardCouponExpandHelper;
    private ProductManager productManager;
    private boolean isInStoreMode;
    private ModalityType activeModalityType;
    private FavoritesAdapterHost mListener;
    private final TaltelinContext taltelinContext;


    public FavoriteItemAdapter(@NonNull FavoritesAdapterHost adapterHost, final TaltelinContext taltelinContext, boolean isHomePage, ProductManager productManager, boolean isInStoreMode,
            ModalityType activeModalityType,
            boolean hideStoreBasedFeatures) {
        super(adapterHost);
        setHasStableIds(true);
        mListener = adapterHost;
        this.taltelinContext = taltelinContext;
        // Starts in the loading state with a non-null empty list, so getItemCount returns 0 and
        // getDisplayEspots can call isEmpty before the first real load.
        setFavoritesList(true, Collections.emptyList());
        this.mHomePage = isHomePage;
        this.productCardCouponExpandHelper = new ProductCardCouponExpandHelper();
        this.productManager = productManager;
        this.isInStoreMode = isInStoreMode;
        this.activeModalityType = activeModalityType;
        this.hideStoreBasedFeatures = hideStoreBasedFeatures;
    }

    @Override
    public boolean getDisplayEspots() {
        // Espots appear only alongside at least one favorite, never with the empty view or while
        // loading.
        return !mFavoritesList.isEmpty();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty view type is the layout resource id itself, so it can be inflated directly.
        if (viewType == ITEM_VIEW_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_EMPTY, parent, false);
            return new EmptyViewHolder(emptyView);
        } else if (viewType == R.layout.product_card_view) {
            SwipeProductViewHolder.Builder builder = new SwipeProductViewHolder.Builder(taltelinContext, parent, hideStoreBasedFeatures)
                    .withMostRelevantCouponActionListener(this)
                    .withItemPressListener(this)
                    .withViewOptionsListener(this)
                    .withItemActionListener(this)
                    .withTotalCartQuantityListener(this);
            // Card options are fixed at creation; changing mHomePage or isInStoreMode later does
            // not alter holders that already exist.
            if (mHomePage) {
                builder.withoutButtonAnimations();
            }
            if (isInStoreMode) {
                builder.inStoreMode();
                builder.useShoppingList();
                builder.withAisleShown();
            }
            return builder.create();
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // The base class handles espot positions; the lambda only runs for favorite rows.
        super.onBindViewHolderOr(viewHolder, position, p -> {
            RecyclerView.ViewHolder result;
            if(viewHolder instanceof SwipeProductViewHolder) {
                SwipeProductViewHolder swipeProductViewHolder = (SwipeProductViewHolder)viewHolder;
                CartProduct cartProduct = mFavoritesList.get(getItemPositionExcludingHeaders(p));
                // Expansion is looked up by UPC, so a card rebound for the same product keeps its
                // expanded coupon.
                swipeProductViewHolder.bind(cartProduct, productCardCouponExpandHelper.isExpanded(cartProduct.getUpc()), activeModalityType, hideStoreBasedFeatures);
                result = swipeProductViewHolder;
            } else if (viewHolder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) viewHolder).favoritesListEmptyContainer.setVisibility(View.VISIBLE);
                result = (EmptyViewHolder) viewHolder;
            } else {
                // Any holder type other than the two this adapter creates is a programming error
                // and fails fast.
                throw new IllegalStateException("Attempt to bind unknown viewHolder: " + viewHolder.getClass().getSimpleName());
            }
            return result;
        });
    }

    @Override
    public int getItemCount() {
        // Worked cases: loading with an empty list gives 0; loaded and empty gives 2; 3 favorites
        // with getEspotsBefore(3) returning 1 gives 4. A non-empty list always wins, even while
        // isLoading is true.
        int result = isLoading ? 0 : TOTAL_ITEM_COUNT;
        if (!CollectionUtil.isNullOrEmpty(mFavoritesList)) {
            result = mFavoritesList.size() + getEspotsBefore(mFavoritesList.size());
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemIdOr(position, p -> {
            long result ;
            if (CollectionUtil.isNullOrEmpty(mFavoritesList)) {
                result = super.getItemId(p);
            } else {
                // Ids come from CartProduct.hashCode, so two entries with equal hash codes share a
                // stable id.
                result = mFavoritesList.get(p).hashCode();
            }
            return result;
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewTypeOr(position, p -> {
            int result;
            // While loading, any position still resolves to a product card type, although
            // getItemCount is then 0 unless a list is present.
            if(isLoading || !CollectionUtil.isNullOrEmpty(mFavoritesList)) {
                result = ProductViewHolder.ITEM_VIEW_TYPE_PRODUCT;
            } else {
                result = ITEM_VIEW_EMPTY;
            }
            return result;
        });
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

    private void showItemDetails(int position, boolean newReview) {
        // Converts the adapter position, which counts espot rows, into the index within
        // mFavoritesList.
        position = getNonEspotItemPositionExcludingHeaders(position);
        mListener.showItemDetails(mFavoritesList.get(position), position, newReview);
    }

    @Override
    public void onItemAction(int currentQuantity, int position, ItemAction itemAction) {
        // Guards against a holder reporting -1, which RecyclerView uses when a view has no adapter
        // position.
        if(position > -1) {
            CartProduct item = mFavoritesList.get(getNonEspotItemPositionExcludingHeaders(position));
            productManager.adjustQuantityOnAction(currentQuantity, itemAction, item);
            // Refresh the item only when not shown on the home page
            if (!mHomePage) {
                notifyItemChanged(position);
            }
            // The host gets the list index, not the adapter position.
            mListener.actionButtonClicked(item, getNonEspotItemPositionExcludingHeaders(position), itemAction);
        }
    }

    @Override
    public void onMaxQuantityReached() {
        mListener.onMaxQuantityReached();
    }

    public void setFavoritesList(boolean isLoading, List<CartProduct> favoritesList) {
        this.isLoading = isLoading;
        this.mFavoritesList = favoritesList;
        // Every update redraws the whole list, which also changes the count and the espot
        // decision.
        notifyDataSetChanged();
    }

    public int getNonEspotItemPositionExcludingHeaders(int position) {
        return getNonEspotItemPosition(getItemPositionExcludingHeaders(position));
    }

    @Override
    public int getItemPositionExcludingHeaders(int position){
        // This adapter has no header rows, so the position passes through unchanged.
        return position;
    }

    @Override
    public void onCouponAnalyticsAction(int position, ProductCouponAnalyticAction productCouponAnalyticAction) {
        CartProduct item = mFavoritesList.get(getNonEspotItemPositionExcludingHeaders(position));
        mListener.onCouponAnalyticsAction(item, getNonEspotItemPositionExcludingHeaders(position), productCouponAnalyticAction);
    }

    @Override
    public void onCouponExpandCollapse(int position) {
        productCardCouponExpandHelper.handleExpandCollapse(mFavoritesList.get(getNonEspotItemPositionExcludingHeaders(position)).getUpc());
        // Toggles the state stored by UPC, then redraws the row at its adapter position so the
        // card rebinds with the new expansion flag.
        notifyItemChanged(position);
    }

    @Override
    public boolean shouldShowDecoration(int position, int viewType) {
        // Every row, including espots and the empty view, gets the padded divider.
        return true;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout favoritesListEmptyContainer;
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind makes this container visible each time the empty row is shown.
            favoritesListEmptyContainer = (LinearLayout) itemView.findViewById(R.id.favorites_list_empty_container);
        }
    }
}
