/*
 * Backs a RecyclerView of predictive search results held in filteredValues, a raw list whose
 * elements may be Item or CartProduct. Row count and view type come from a
 * PredictiveTextAdapterPresenterImpl built with this adapter as its host. N products give N
 * product rows plus a trailing row, which is a see-more row, or an empty row when the list is
 * empty or when list mode is on with exactly one product. Presses and action-button taps go from
 * the product view holders to the presenter, which checks the position and calls back into this
 * adapter, which forwards the product to the ItemsAdapterHost.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.EmptyViewHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsHandler;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsViewHolder;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter to handle both CartProduct and Item cases
 */

public class PredictiveItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaltelinAdapter, PaddedDividerItemDecoration.DecorationAdapter,
        ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener, AdapterProductUpdater,
        PredictiveTextAdapterHost {

    /**
     * When true, product rows are built for the modify-order flow with the fulfillment type;
     * otherwise the redesigned product view is used.
     */
    private final boolean fromModifyOrderFlow;
    private final TaltelinContext mTaltelinContext;
    /**
     * Passed to the presenter as the list-mode flag: with exactly one product the trailing row
     * becomes the empty row instead of see-more.
     */
    private final boolean mUseList;
    private final boolean mUseListForActionTestDisplay;
    private PredictiveTextAdapterPresenter predictiveTextAdapterPresenter;
    private ItemsAdapterHost mHost;
    private SeeMoreItemsHandler seeMoreItemsHandler;
    private FulfillmentType fulfillmentType;
    /**
     * When true, product rows get the weekly-collection builder option and row presses are
     * ignored.
     */
    private final boolean fromWeeklyCollection;

    /**
     * Set only by updateData(List, String); its length decides which empty-row text is shown.
     */
    @NonNull private String searchTerm = "";


    /**
     * Untyped so it can hold Item and CartProduct elements alike; row positions index straight
     * into it.
     */
    @NonNull private List filteredValues;

    public PredictiveItemsAdapter(ItemsAdapterHost host, TaltelinContext taltelinContext,
                                  boolean useList, boolean fromModifyOrderFlow, boolean
                                          fromWeeklyCollection,
                                  SeeMoreItemsHandler seeMoreItemsListener,
                                  FulfillmentType fulfillmentType) {
        mHost = host;
        mTaltelinContext = taltelinContext;
        mUseList = useList;
        this.mUseListForActionTestDisplay = useList;
        this.fromModifyOrderFlow = fromModifyOrderFlow;
        this.fromWeeklyCollection = fromWeeklyCollection;
        this.fulfillmentType = fulfillmentType;
        seeMoreItemsHandler = seeMoreItemsListener;
        // The presenter keeps this adapter as its PredictiveTextAdapterHost, so callbacks it
        // passes on land in invokeActionButtonCallbackForItem and invokeItemClickCallback.
        predictiveTextAdapterPresenter = new PredictiveTextAdapterPresenterImpl(this);
        filteredValues = new ArrayList<>();
    }

    /**
     * Same as the other {@link #PredictiveItemsAdapter} constructor, but sets
     * mUseListForActionTestDisplay separately from useList.
     */
    public PredictiveItemsAdapter(ItemsAdapterHost host, TaltelinContext taltelinContext,
            boolean useList, boolean mUseListForActionTestDisplay, boolean fromModifyOrderFlow,
            boolean fromWeeklyCollection, SeeMoreItemsHandler seeMoreItemsListener,
            FulfillmentType fulfillmentType) {
        mHost = host;
        mTaltelinContext = taltelinContext;
        mUseList = useList;
        this.mUseListForActionTestDisplay = mUseListForActionTestDisplay;
        this.fromModifyOrderFlow = fromModifyOrderFlow;
        this.fromWeeklyCollection = fromWeeklyCollection;
        seeMoreItemsHandler = seeMoreItemsListener;
        this.fulfillmentType = fulfillmentType;
        predictiveTextAdapterPresenter = new PredictiveTextAdapterPresenterImpl(this);
        filteredValues = new ArrayList<>();
    }

    /**
     * Removing and inserting at the same index replaces the element and keeps the size; this
     * mutates filteredValues in place, so it must be a modifiable list.
     */
    @Override public void updateAtPos(int product, Product newProduct) {
        filteredValues.remove(product);
        filteredValues.add(product, newProduct);
        notifyDataSetChanged();
    }

    @Override public void clear() {
        // Goes through the copying overload, so filteredValues becomes an empty ArrayList and
        // searchTerm empty, leaving one empty row whose text gets hasSufficientCharacters false.
        updateData(Collections.emptyList(), "");
    }

    /**
     * Casts every element to CartProduct, so it only works while filteredValues holds no Item
     * entries; the result is a new list.
     */
    @Override public List<CartProduct> getProductResults() {
        List<CartProduct> cartProducts = new ArrayList<>();
        for (Object product : filteredValues) {
            cartProducts.add((CartProduct) product);
        }
        return cartProducts;
    }

    /**
     * Unlike updateData(List, String), keeps the caller's list itself rather than a copy and
     * leaves searchTerm unchanged.
     */
    @Override public void updateData(List<CartProduct> cartProductList) {
        filteredValues = cartProductList;
        notifyDataSetChanged();
    }

    @Override public boolean hasItems() {
        return filteredValues != null && !filteredValues.isEmpty();
    }

    @Override public int getItemCount() {
        // Four products give 5 rows, an empty list gives 1, and with mUseList true and one
        // product, 2.
        return predictiveTextAdapterPresenter.getCount(filteredValues, mUseList);
    }

    @Override public int getItemViewType(int position) {
        return predictiveTextAdapterPresenter.getViewType(filteredValues, position, mUseList);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty row's text depends on whether searchTerm has at least 3 characters.
            emptyViewHolder.setEmptyText(hasSufficientCharacters());
        } else if (!predictiveTextAdapterPresenter.isLastItem(filteredValues, position)) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bind((Product) filteredValues.get(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Product rows are the default for any view type other than see-more and empty.
        if (viewType == BasePredictiveAdapterPresenter.VIEW_TYPE_SEE_MORE_RESULTS) {
            return getSeeMoreItemsViewHolder(parent);
        } else if (viewType == BasePredictiveAdapterPresenter.VIEW_TYPE_EMPTY) {
            return getEmptyViewHolder(parent);
        }
        return getProductViewHolder(parent);
    }

    private RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_predictive_search_items_empty_row, parent, false);
        return new EmptyViewHolder(view);
    }

    private boolean hasSufficientCharacters() {
       return predictiveTextAdapterPresenter.hasSufficientCharacters(searchTerm);
    }

    @NonNull @Override public RecyclerView.ViewHolder getSeeMoreItemsViewHolder(ViewGroup parent) {
        //Add see more items view holder
        View seeMoreItemsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_more_results, parent, false);
        SeeMoreItemsViewHolder vh = new SeeMoreItemsViewHolder(seeMoreItemsView,
                seeMoreItemsHandler);
        // Click handling is wired once here at creation, as onBindViewHolder never binds this row.
        vh.attachClickEvent();
        return vh;
    }

    @NonNull @Override public RecyclerView.ViewHolder getProductViewHolder(ViewGroup parent) {
        ProductViewHolder.Builder builder =
                new ProductViewHolder.Builder(mTaltelinContext, parent).withItemPressListener(
                        this).withItemActionListener(this);
        // The modify-order and weekly-collection options are independent, so a row can get both.
        if (fromModifyOrderFlow) {
            builder.fromModifyOrderFlow().withFulfillmentType(fulfillmentType);
        } else {
            builder.withRedesignedProductView();
        }
        if (fromWeeklyCollection) {
            builder.fromWeeklyCollection();
        }
        return builder.create();
    }

    @Override public void onItemAction(int pos, ProductManager.ItemAction action) {
        // The presenter drops positions at or past the end of filteredValues, such as the trailing
        // row, before calling invokeActionButtonCallbackForItem.
        predictiveTextAdapterPresenter.invokeItemAction(filteredValues, pos, action);
    }

    /**
     * The method is called internally when action button is pressed from the view holder
     * @param pos position that is clicked
     * @param action type of action
     */
    @Override
    public void invokeActionButtonCallbackForItem(int pos, ProductManager.ItemAction action) {
        // The quantity is changed on the element itself before the host is told, and
        // notifyItemChanged then redraws only that row with the new quantity.
        if (filteredValues.get(pos) instanceof Item) {
            Item item = (Item) filteredValues.get(pos);
            ProductManager.AdjustQuantityOnAction(item, action);
            mHost.actionButtonClicked(item, getItemPositionExcludingHeaders(pos), action);
        } else {
            CartProduct product = (CartProduct) filteredValues.get(pos);
            ProductManager.AdjustQuantityOnAction(product, action);
            mHost.actionButtonClicked(product, getItemPositionExcludingHeaders(pos), action);
        }

        notifyItemChanged(pos);
    }

    @Override public void onItemPressed(int pos) {
        // In the weekly-collection flow row presses reach neither the presenter nor the host.
        if(!fromWeeklyCollection) {
            predictiveTextAdapterPresenter.invokeItemPressed(filteredValues, getItemPositionExcludingHeaders(pos));
        }
    }

    /**
     * The method is called internally when product is clicked from the view holder
     * @param pos position that is clicked
     */
    @Override
    public void invokeItemClickCallback(int pos) {
        mHost.listItemClicked((Product) filteredValues.get(pos), getItemPositionExcludingHeaders(pos));
    }

    public <T extends Product> void updateData(List<T> newItems, String searchTerm) {
        // Copying newItems into a new ArrayList lets later updateAtPos calls mutate it, and
        // searchTerm is kept for the empty row.
        filteredValues = new ArrayList<>(newItems);
        this.searchTerm = searchTerm;
        notifyDataSetChanged();
    }

    /**
     * Calculate index of item if there were no headers
     * Used to callback actual position of item omitting the header rows
     *
     * @param pos current position of item
     * @return position of item if headers didnt exist
     */
    @Override public int getItemPositionExcludingHeaders(int pos) {
        // This adapter has no header rows, so the position is returned unchanged and host
        // positions equal list indices.
        return pos;
    }

    @Override public int getSearchType() {
        return 5;
    }

    @Override public boolean shouldShowDecoration(int itemPosition, int previousItemPosition) {
        // Every pair of rows gets a divider.
        return true;
    }
}
