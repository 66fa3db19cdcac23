/*
 * Shows a RecyclerView list of cart products under one header row that sits at adapter position 0,
 * so adapter position p always maps to mItems index p - 1. The header's text depends on whether
 * search is active and on how many products are in the list. Product rows are
 * EnrichedProductViewHolders that report presses, quantity actions and coupon analytics back to
 * this adapter. The adapter turns each reported position into a list index and forwards the
 * product and that index to the ResolutionAdapterListener. Stable ids are enabled, so getItemId
 * must return the same id for the same row across updates.
 */
package com.taltelin.mobile.checkout.ui.itemresolution;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import java.util.List;

/**
 * Adapter for items in the resolution screen.
 */
public class ResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TaltelinAdapter,
    EnrichedProductViewHolder.CouponAnalyticActionListener,
    PaddedDividerItemDecoration.DecorationAdapter,
    ProductViewHolder.ItemActionListener,
    ProductViewHolder.ItemPressListener,
    TaltelinContextProvider {

    /**
     * View type used only for position 0; getItemViewType and onCreateViewHolder must agree on
     * these two values.
     */
    private static final int HEADER_VIEW_TYPE = 0;

    private static final int ITEM_VIEW_TYPE = HEADER_VIEW_TYPE + 1;

    /**
     * Fixed id returned for position 0, so the header keeps one stable id however the product list
     * changes.
     */
    private static final long HEADER_ID = -675168490817342565L;

    private Context mContext;

    private List<CartProduct> mItems;

    private ResolutionAdapterListener mListener;

    /**
     * Selects which group of header texts bindHeader picks from; false means the suggestion texts,
     * true means the search-result texts.
     */
    private boolean mSearched = false;

    /**
     * Header text shown when search is off and the list has at least one product.
     */
    private CharSequence mDefaultText;

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Keeps the holder reachable from its view through the view's tag.
            itemView.setTag(this);
            title = (TextView) itemView.findViewById(com.dranotia.mobile.R.id.resolution_title);
        }
    }

    /**
     * Simple listener interface for items selected in the resolution list.
     */
    public interface ResolutionAdapterListener {
        CouponAnalytics onCouponAnalyticsAction(CartProduct p, int position, CouponAnalyticAction action);

        void onItemAction(CartProduct p, int position, ProductManager.ItemAction action);

        void onItemSelected(CartProduct p, int position);
    }

    /**
     * @param context The context
     * @param items The items
     * @param listener The adapter callback
     * @param defaultTitle The default resolution header.
     */
    public ResolutionAdapter(Context context, List<CartProduct> items,
        ResolutionAdapterListener listener, CharSequence defaultTitle) {

        mItems = items;
        mContext = context;
        mListener = listener;
        // With stable ids on, RecyclerView matches rows across notifyDataSetChanged by the ids
        // from getItemId rather than by position.
        setHasStableIds(true);
        mDefaultText = defaultTitle;
    }

    /**
     * Updates the items that the adapter is to display.
     *
     * @param items The new items to display
     * @param searched If search is active
     */
    public void updateItems(List<CartProduct> items, boolean searched) {
        mItems = items;
        mSearched = searched;
        // A full rebind is needed because the header text depends on both the new list size and
        // the search flag.
        notifyDataSetChanged();
    }

    /**
     * Sets whether search is active.
     *
     * @param searched If search is active
     */
    public void setSearched(boolean searched) {
        // Notifies only on a real change, so repeating the same value does not rebind every row.
        if (mSearched != searched) {
            mSearched = searched;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The viewType comes from getItemViewType, which returns HEADER_VIEW_TYPE only for
        // position 0.
        if (viewType == HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.clicklist_resolution_header,
                    viewGroup,
                    false);
            return new HeaderHolder(view);
        }
        else {
            // Registers this adapter as the coupon, press and action listener on each product row,
            // so all row callbacks come back here with adapter positions.
            return new EnrichedProductViewHolder.Builder<>(
                getTaltelinContext(), viewGroup)
                    .withMostRelevantCouponActionListener(this)
                    .withItemPressListener(this)
                    .withItemActionListener(this)
                    .fromCart()
                    .create();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            bindHeader((HeaderHolder) viewHolder);
        }
        else {
            // Skips the header slot; for example, position 3 binds mItems.get(2).
            CartProduct product = mItems.get(position - 1);
            EnrichedProductViewHolder holder = (EnrichedProductViewHolder) viewHolder;
            holder.bind(product);
        }
    }

    private void bindHeader(HeaderHolder headerHolder) {
        // Without search, an empty list shows the no-suggestions string and a non-empty list shows
        // mDefaultText. With search, the size picks the empty, single or plural string. The plural
        // string gets the count, for example 5 for five products.
        if (!mSearched) {
            if (mItems.size() == 0) {
                headerHolder.title.setText(headerHolder.itemView.getContext()
                    .getString(R.string.cart_resolution_no_suggestions));
            }
            else {
                headerHolder.title.setText(mDefaultText);
            }
        }
        else {
            if (mItems.size() == 0) {
                headerHolder.title.setText(headerHolder.title.getContext()
                    .getString(R.string.cart_resolution_search_empty));
            }
            else if (mItems.size() == 1) {
                headerHolder.title.setText(headerHolder.title.getContext()
                    .getString(R.string.cart_resolution_search_one));
            }
            else {
                headerHolder.title.setText(headerHolder.title.getContext()
                    .getString(R.string.cart_resolution_search_more, mItems.size()));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields one row.
        return mItems.size() + 1;
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application context must implement TaltelinContextProvider, or this cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) mContext.getApplicationContext()).getTaltelinContext();
    }

    @Override
    public void onItemPressed(int position) {
        // The listener receives the list index (position - 1), not the adapter position.
        mListener.onItemSelected(mItems.get(getItemPositionExcludingHeaders(position)),
            getItemPositionExcludingHeaders(position));
    }

    @Override
    public void onItemAction(int position, ProductManager.ItemAction action) {
        CartProduct p = mItems.get(getItemPositionExcludingHeaders(position));
        // Changes the product's quantity in place, then rebinds that row using the adapter
        // position. Only after that is the listener told, with the list index.
        ProductManager.AdjustQuantityOnAction(p, action);
        notifyItemChanged(position);
        mListener.onItemAction(p, getItemPositionExcludingHeaders(position), action);
    }

    @Override
    public CouponAnalytics
    onCouponAnalyticsAction(int position, CouponAnalyticAction action) {
        // Resolves the product and index the same way as onItemPressed and returns whatever
        // analytics object the listener produces.
        return mListener.onCouponAnalyticsAction(mItems.get(getItemPositionExcludingHeaders(
            position)), getItemPositionExcludingHeaders(position), action);
    }

    @Override
    public long getItemId(int position) {
        // Return a static number for the header, or the product's hash code for the list items.
        if (position == 0) {
            return HEADER_ID;
        }
        else {
            // Product rows use the product's hashCode as their id, so a product keeps its row
            // identity only while its hashCode stays the same between updates.
            return mItems.get(getItemPositionExcludingHeaders(position)).hashCode();
        }
    }

    @Override
    public int getItemPositionExcludingHeaders(int position) {
        // Subtracts one for the single header row at position 0.
        return position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        }
        else {
            return ITEM_VIEW_TYPE;
        }
    }

    @Override
    public boolean shouldShowDecoration(int adapterPosition, int childPosition) {
        // Don't show a divider for the item at position zero (the header)
        return adapterPosition != 0;
    }
}
