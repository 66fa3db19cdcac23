/*
 * Feeds a RecyclerView of product search results that loads more pages while scrolling. Each row
 * is one of three kinds: a product row, a loading row or an empty row, chosen from isLoading, the
 * size of the products list and totalItemsFound. When fewer products are held than were found, one
 * extra footer row is added. Binding that footer asks the host for the next page, which arrives
 * through setData. Presses and quantity, coupon and attribute actions come back from the view
 * holders and are passed to the host with the product at that position.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaltelinAdapter, EnrichedProductViewHolder.CouponAnalyticActionListener,
        EnrichedProductViewHolder.DescriptiveAttributesPickerListener, PaddedDividerItemDecoration.DecorationAdapter,
        ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener, AdapterProductUpdater {

    public static final String EXTRA_DEPARTMENTS = "EXTRA_DEPARTMENTS";
    public static final String EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY";
    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder maps 1 to the footer layout, 2 to
     * the empty row, and any other value to a product row.
     */
    private static final int VIEW_TYPE_PRODUCT = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private boolean fromModifyOrderFlow;

    @IntDef({VIEW_TYPE_PRODUCT, VIEW_TYPE_LOADING, VIEW_TYPE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEWTYPE {
    }

    private ProductAdapterHost host;
    private final TaltelinContext taltelinContext;
    private boolean fromWeeklyCollection;
    /**
     * Results held so far, in display order. A row's adapter position is its index here, since
     * there are no header rows.
     */
    private List<CartProduct> products;
    /**
     * Total matches reported with the last setData. When it exceeds products.size(), the list gets
     * one footer row for the next page.
     */
    private int totalItemsFound;
    /**
     * While true, every row reports the loading type, whatever its position.
     */
    private boolean isLoading;

    private int searchType;
    private FulfillmentType fulfillmentType;

    /**
     * Only sets the flag and notifies nothing, so the rows change on the next refresh, such as
     * setData.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void updateAtPos(int changedPos, Product newProduct) {
        // Removing and then inserting at the same index replaces the item while the others keep
        // their indices. newProduct must be a CartProduct or the cast throws ClassCastException.
        products.remove(changedPos);
        products.add(changedPos, (CartProduct) newProduct);
        notifyItemChanged(changedPos);
    }

    @Override
    public void clear() {
        // A total of 1 with no products makes getItemCount return 1, and getItemViewType gives
        // that single row the empty type, so the no-results row appears unless isLoading is set.
        setData(Collections.<CartProduct>emptyList(), 1);
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public CouponAnalytics onCouponAnalyticsAction(int position,
                                                   CouponAnalyticAction couponAnalyticAction) {
        CartProduct addToListProductModel = products.get(position);
        return host.onCouponAnalyticsAction(addToListProductModel, position, couponAnalyticAction);
    }

    public ProductAdapter(ProductAdapterHost host, TaltelinContext taltelinContext,
        boolean isModifyOrderFlow, boolean fromWeeklyCollection, FulfillmentType fulfillmentType) {
        this.fromModifyOrderFlow = isModifyOrderFlow;
        this.fromWeeklyCollection = fromWeeklyCollection;
        products = Collections.emptyList();
        this.host = host;
        this.taltelinContext = taltelinContext;
        this.totalItemsFound = 0;
        this.fulfillmentType = fulfillmentType;
        // Deep search is the default until setSearchType is called.
        this.searchType = SearchType.DEEP_SEARCH.toCficEventSearchType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @VIEWTYPE int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View loadingView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multiple_shopping_list_items_footer, parent, false);
            return new LoadingViewHolder(loadingView);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.deep_search_empty_row, parent, false);
            return new EmptyViewHolder(emptyView);
        }

        EnrichedProductViewHolder.Builder builder =
                new EnrichedProductViewHolder.Builder<>(taltelinContext, parent)
                        .withMostRelevantCouponActionListener(this)
                        .withDescriptiveAttributesPickerListener(this)
                        .withItemPressListener(this)
                        .withItemActionListener(this)
                        .withFulfillmentType(fulfillmentType);

        // The modify-order flow takes precedence, so weekly collection styling is applied only
        // when not modifying an order.
        if (fromModifyOrderFlow) {
            builder.fromModifyOrderFlow();
        } else if (fromWeeklyCollection) {
            builder.fromWeeklyCollection();
        }
        // The redesigned product view is used everywhere except in the modify-order flow.
        if (!fromModifyOrderFlow) {
            builder.withRedesignedProductView();
        }

        return builder.create();
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked before the product count, so while loading every row uses the loading
        // view.
        if (isLoading) {
            return VIEW_TYPE_LOADING;
        }

        int productsSize = products.size();

        if (productsSize == 0) {
            return VIEW_TYPE_EMPTY;
        }

        // Example: with 20 products out of 50 found, getItemCount is 21 and position 20 is the
        // loading footer.
        if (productsSize < totalItemsFound && position >= productsSize) {
            return VIEW_TYPE_LOADING;
        }

        return VIEW_TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // updateData can store null, and this guard turns that into zero rows.
        if (products == null) return 0;

        int productsSize = products.size();

        // One extra row past the loaded products serves as the paging footer.
        if (productsSize < totalItemsFound) {
            return productsSize + 1;
        } else {
            return productsSize;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is matched by holder type rather than position, because the empty row, when shown,
        // is the only row.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setSearchString(host.getSearchString());
            return;
        }

        int productsSize = products.size();

        // This mirrors getItemViewType: while loading, the holder is a LoadingViewHolder, so the
        // cast holds.
        if (isLoading) {
            ((LoadingViewHolder) holder).setSearchString(searchType, host.getSearchString());
            return;
        }

        if (productsSize == 0) {
            return;
        }

        // Binding the footer is what starts the next page load. The fixed value 1 passed here, not
        // the adapter's searchType, chooses the loader text.
        if (productsSize < totalItemsFound && position >= productsSize) {
            host.getNextSetOfProducts();
            ((LoadingViewHolder) holder).setSearchString(1, host.getSearchString());
            return;
        }

        EnrichedProduct product = products.get(position);
        ((EnrichedProductViewHolder) holder).bind(product);
    }

    /**
     * Replaces the list and the total together and redraws all rows. The list is held by
     * reference, not copied.
     */
    public void setData(@NonNull List<CartProduct> products, int totalItemsFound) {
        this.products = products;
        this.totalItemsFound = totalItemsFound;
        notifyDataSetChanged();
    }

    @Override
    public void onItemPressed(int position) {
        // Presses are ignored in the weekly collection view; otherwise the host gets the product
        // and its position.
        if (products != null && position <= products.size() && !fromWeeklyCollection) {
            host.listItemClicked(products.get(position), getItemPositionExcludingHeaders(position));
        }
    }

    @Override
    public void onItemAction(int position, ProductManager.ItemAction itemAction) {
        if (products == null || position > products.size()) return;

        CartProduct currentItem = products.get(position);
        // The quantity is adjusted on the held product before the host is told, so the row redraws
        // with the new quantity and the host receives the updated item.
        ProductManager.AdjustQuantityOnAction(currentItem, itemAction);
        notifyItemChanged(position);

        host.actionButtonClicked(currentItem, getItemPositionExcludingHeaders(position), itemAction);
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public List<CartProduct> getProductResults() {
        return products;
    }

    /**
     * Unlike setData, this keeps totalItemsFound, so the paging footer still depends on the
     * earlier total.
     */
    @Override
    public void updateData(List<CartProduct> productList) {
        products = productList;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasItems() {
        return !(products == null || products.isEmpty());
    }

    @Override
    public void onDescriptiveAttributesPickerAction(int position, EnrichedProduct enrichedProduct) {
        host.onDescriptiveAttributesPickerAction(position, enrichedProduct);
    }

    @Override
    public int getItemPositionExcludingHeaders(int adapterPosition) {
        // The list has no header rows, so adapter positions pass through unchanged.
        return adapterPosition;
    }

    @Override
    public boolean shouldShowDecoration(int itemViewPos, int nextItemViewPosition) {
        // A divider is drawn between every pair of rows.
        return true;
    }

    /**
     * Deep search empty view holder
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty)
        TextView emptyView;

        @BindString(R.string.home_no_deep_results)
        String emptyString;

        private EmptyViewHolder(final View itemView) {
            super(itemView);
            // ButterKnife.bind fills emptyView and emptyString through the matching ViewBinding
            // class, and both must be set before setSearchString runs.
            ButterKnife.bind(this, itemView);
        }

        public void setSearchString(String searchString) {
            // String.format inserts the search string into the no-results resource text.
            String updatedString = String.format(emptyString, searchString);
            emptyView.setText(updatedString);
        }
    }

    /**
     * Simple view holder that represents the loading indicator on the scrolling list
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_string_text)
        TextView searchText;

        @BindString(R.string.home_deep_loading_text)
        String defaultLoadingText;

        @BindString(R.string.category_search_loading_text)
        String categorySearchLoadingText;

        @BindString(R.string.shopping_list_applying_filters)
        String filterLoadingText;

        LoadingViewHolder(final View itemView) {
            super(itemView);
            // Fills searchText and the three loading strings, which getLoaderText needs before it
            // runs.
            ButterKnife.bind(this, itemView);
        }

        public void setSearchString(int searchType, String searchString) {
            String loadingText = getLoaderText(searchType, searchString);
            searchText.setText(loadingText);
        }

        private String getLoaderText(int searchType, String searchString) {
            String loadingText;

            // Filter and category searches show fixed text; any other search type formats the
            // default text with the search string.
            if (searchType == SearchType.FILTER_SEARCH.toCficEventSearchType()) {
                loadingText = filterLoadingText;
            } else if (searchType == SearchType.CATEGORY_SEARCH.toCficEventSearchType()) {
                loadingText = categorySearchLoadingText;
            } else {
                loadingText = String.format(defaultLoadingText, searchString);
            }

            return loadingText;
        }
    }
}
