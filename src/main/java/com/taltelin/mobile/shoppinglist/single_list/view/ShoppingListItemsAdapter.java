/*
 * Shows a shopping list in a RecyclerView: a store row at the top, an optional manage list row
 * below it, then item rows grouped under one-line headers. setItems copies the items and walks
 * them in their given order. It records in a position-to-text map where each group header goes and
 * caches the total row count, and every later lookup of view type, id or item index reads that
 * map. Taps, checks, item actions and coupon events from the row view holders come back through
 * this adapter, which resolves the item and forwards it to the Listener. Header positions depend
 * on whether the manage list row is on, so setSurfaceListTurnedOn takes effect only at the next
 * setItems.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.CartListHeaderViewHolder;
import com.taltelin.mobile.components.recyclerview.CheckBoxViewHolder;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.ui.ManageListViewHolder;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShoppingListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaltelinAdapter, CheckBoxViewHolder.ItemCheckListener,
        EnrichedProductViewHolder.CouponAnalyticActionListener,
        PaddedDividerItemDecoration.DecorationAdapter, ProductViewHolder.ItemActionListener,
        ProductViewHolder.ItemPressListener, ManageListViewHolder.ManageListClickListener {
    /**
     * A private copy of the list passed to setItems, kept in the order given; row positions and
     * headers are derived from it.
     */
    @NonNull private List<ShoppingListItem> items;
    @NonNull private final Listener listener;
    private ShoppingContext shoppingContext;
    @NonNull private final TaltelinContext taltelinContext;
    /**
     * Total row count cached by sortAndResetHeaderPositions: items plus headers plus the fixed
     * rows at the top.
     */
    private int count;
    /**
     * Maps an adapter position to the header text shown there; replaced with a new map on every
     * setItems.
     */
    private Map<Integer, String> mHeaderMap;
    /**
     * When true, unchecked items are grouped by category name, otherwise by aisle description;
     * also passed to each item row when it is bound.
     */
    private boolean categoryFirst;
    /**
     * Whether position 1 holds the manage list row. It is read when headers and count are
     * computed, so changing it alone does not move any rows.
     */
    private boolean surfaceListTurnedOn;
    private String currentShoppingList;

    private int getManageListPosition() {
        return 1;
    }

    private int getStoreRowPosition() {
        return 0;
    }

    @Override
    public boolean shouldShowDecoration(int viewType, int position) {
        return drawBottomDivider(viewType, position);
    }

    /**
     * Maps an adapter position to an index in items. For headers at 1 and 4, position 5 gives 5 -
     * 1 - 2 = 2; with the manage list row on, one more is taken off for it.
     */
    @Override
    public int getItemPositionExcludingHeaders(int position) {
        // The store row occupies adapter position 0 and the manage list row, when on, position 1,
        // followed by one slot per header before this position
        int itemPosition = position - (surfaceListTurnedOn ? 2 : 1);
        // With no items the header map is empty, so only the store and manage list rows apply.
        if (items.size() > 0) {
            // Every header key below this position is one row to skip; the hash map's iteration
            // order does not matter because all entries are checked.
            for (Map.Entry<Integer, String> entry : mHeaderMap.entrySet()) {
                if (position > entry.getKey()) {
                    itemPosition--;
                }
            }
        }
        return itemPosition;
    }

    @Override
    public CouponAnalytics onCouponAnalyticsAction(int position, CouponAnalyticAction action) {
        ShoppingListItem item = items.get(getItemPositionExcludingHeaders(position));
        return listener.onCouponAnalyticsAction(item, position, action);

    }

    @Override
    public void manageListClicked() {
        listener.onManageListClicked();
    }

    interface Listener {
        void onItemActionClicked(@NonNull ShoppingListItem item, int position,
                                 @NonNull ProductManager.ItemAction itemAction);
        void onItemPressed(@NonNull ShoppingListItem item, int position);
        void onItemChecked(int position);
        void taltelinStoreTapped();
        void onManageListClicked();

        CouponAnalytics onCouponAnalyticsAction(@NonNull ShoppingListItem item,
                                                int position,
                                                CouponAnalyticAction action);
    }

    /**
     * setItems runs before the listener is assigned and starts with zero items, so the count is 1
     * (only the store row, as the manage list row is off by default). The header map is then
     * replaced with a fresh empty one.
     */
    ShoppingListItemsAdapter(@NonNull Listener listener, @NonNull TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        setItems(Collections.<ShoppingListItem>emptyList(), false);
        this.listener = listener;
        setHasStableIds(true);
        mHeaderMap = new HashMap<>();
    }

    /**
     * An invalid context is ignored and the previous one kept; a valid one is stored and only the
     * store row at position 0 is rebound.
     */
    public void updateShoppingContext(ShoppingContext shoppingContext) {
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            this.shoppingContext = shoppingContext;
            notifyItemChanged(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types are layout resource ids, as returned by getItemViewType; any other value
        // throws.
        switch (viewType) {
            case R.layout.cart_list_header:
                return new CartListHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(CartListHeaderViewHolder.getLayoutRes(), parent, false));
            case R.layout.one_line_list_header:
                return new HeaderViewHolder(inflater.inflate(R.layout.one_line_list_header,
                        parent,
                        false));
            case R.layout.manage_list_sub_header:
                return new ManageListViewHolder(inflater.inflate(R.layout.manage_list_sub_header, parent, false));
            case R.layout.checkbox_product_viewholder_row:
                // The adapter itself receives this row's check, coupon, press and action
                // callbacks.
                return new CheckBoxViewHolder.Builder(taltelinContext, parent, this)
                        .withMostRelevantCouponActionListener(this)
                        .withItemPressListener(this)
                        .withItemActionListener(this)
                        .useShoppingList()
                        .withRedesignedProductView()
                        .create();
            default:
                throw new IllegalArgumentException("Unable to create a view holder for " +
                        "unknown item type: " +
                        viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Without a valid shopping context the store row is bound with a null destination and
            // a null shipment type.
            case R.layout.cart_list_header:
                ((CartListHeaderViewHolder) holder).bindData(ShoppingContextUtils.isValid(shoppingContext) ? shoppingContext.getLocation().getDestination() : null, false, null, ShoppingContextUtils.isValid(shoppingContext) ? shoppingContext.getShipmentType() : null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.taltelinStoreTapped();
                        }
                    }
                });
                break;
            case R.layout.manage_list_sub_header:
                ((ManageListViewHolder) holder).bindData(currentShoppingList, this, surfaceListTurnedOn);
                break;
            case R.layout.checkbox_product_viewholder_row:
                CheckBoxViewHolder viewHolder = (CheckBoxViewHolder) holder;
                viewHolder.setCategoryShownBeforeAisle(categoryFirst);
                bindShoppingListItem(position, viewHolder);
                break;
            case R.layout.one_line_list_header:
                bindHeader((HeaderViewHolder) holder, position);
                break;
            default:
                throw new IllegalArgumentException("Unable to bind a view holder for unknown item type");
        }
    }

    private void bindShoppingListItem(int position, CheckBoxViewHolder viewHolder) {
        ShoppingListItem item = getItem(position);
        viewHolder.bind(item);
    }

    /**
     * Positions not in the header map are left unbound; the content description puts the header
     * text into a localized format string.
     */
    private void bindHeader(HeaderViewHolder holder, int position) {
        if (mHeaderMap.containsKey(position)) {
            String header = mHeaderMap.get(position);
            holder.headerText1.setText(header);
            holder.itemView.setContentDescription(
                    String.format(holder.itemView.getContext().getString(R.string.cart_category_header_content_description), header)
            );
        }
    }

    @Override
    public void onItemPressed(int position) {
        if (position != RecyclerView.NO_POSITION) {
            ShoppingListItem item = getItem(position);
            // The listener gets the index into items, not the adapter position.
            listener.onItemPressed(item, getItemPositionExcludingHeaders(position));
        }
    }

    @Override
    public void onItemChecked(int position, boolean ignoredIsChecked) {
        // Forwards the adapter position as received, without mapping it to an item index; the
        // checked state is not passed on.
        listener.onItemChecked(position);
    }

    @Override
    public void onItemAction(int position, @NonNull ProductManager.ItemAction itemAction) {
        if (position != RecyclerView.NO_POSITION) {
            ShoppingListItem item = getItem(position);
            // Unlike onItemPressed, the adapter position is passed here; the row is then rebound.
            listener.onItemActionClicked(item, position, itemAction);
            notifyItemChanged(position);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText1;
        public final TextView headerText2;
        public final View viewDivider;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText1 = (TextView) itemView.findViewById(R.id.headerView);
            headerText2 = (TextView) itemView.findViewById(R.id.instructionView);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            // Only the header text is used; the instruction text and divider are hidden once here
            // and are never shown again by this adapter.
            headerText2.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so position 0 is always the store row and position 1 is
        // the manage list row only while it is on.
        if (position == getStoreRowPosition()) {
            return CartListHeaderViewHolder.getLayoutRes();
        } else if (surfaceListTurnedOn && position == getManageListPosition()) {
            return R.layout.manage_list_sub_header;
        } else if (isAHeaderPosition(position)) {
            return R.layout.one_line_list_header;
        } else {
            return R.layout.checkbox_product_viewholder_row;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids must stay stable for a row because setHasStableIds is on.
        if (position == getStoreRowPosition()) {
            return 2131558503L;
        } else if (surfaceListTurnedOn && position == getManageListPosition()) {
            return 2131428643L;
        } else if (isAHeaderPosition(position)) {
            // Header rows are identified by their text.
            return getHeader(position).hashCode();
        } else {
            ShoppingListItem item = items.get(getItemPositionExcludingHeaders(position));
            // Shifting the item's hash left and adding its checked flag gives the checked and
            // unchecked states of one item different ids; for example, hash 5 gives 10 unchecked
            // and 11 checked.
            return (item.hashCode() << 1) + (item.isChecked() ? 1 : 0);
        }
    }

    public void setItems(@NonNull List<ShoppingListItem> items, boolean categoryFirst) {
        this.items = new ArrayList<>(items);
        this.categoryFirst = categoryFirst;
        mHeaderMap = new HashMap<>();
        sortAndResetHeaderPositions();
    }

    public void setCurrentListName(String currentShoppingList) {
        this.currentShoppingList = currentShoppingList;
    }

    public void setSurfaceListTurnedOn(boolean surfaceListTurnedOn) {
        this.surfaceListTurnedOn = surfaceListTurnedOn;
    }

    /**
     * Does the same as setItems.
     */
    public void setItems2(@NonNull List<ShoppingListItem> items, boolean categoryFirst) {
        this.items = new ArrayList<>(items);
        this.categoryFirst = categoryFirst;
        mHeaderMap = new HashMap<>();
        sortAndResetHeaderPositions();
    }

    private boolean isAHeaderPosition(int position) {
        return mHeaderMap.containsKey(position);
    }

    private String getHeader(int position) {
        return mHeaderMap.get(position);
    }

    @NonNull
    ShoppingListItem getItem(final int position) throws IllegalArgumentException {
        // Only header positions and the store row are rejected; every other position is mapped
        // through getItemPositionExcludingHeaders.
        if (mHeaderMap.containsKey(position) || position == getStoreRowPosition()) {
            throw new IllegalArgumentException("Position " + position + " does not contain an item.");
        } else {
            return items.get(getItemPositionExcludingHeaders(position));
        }
    }

    private void sortAndResetHeaderPositions() {
        // Position 0 is the store row, and 1 the manage list row when it is on, so the first
        // header or item goes after them.
        int sectionStartPosition = surfaceListTurnedOn ? 2 : 1;
        // With the manage list row on, aisle X items A and B unchecked and C checked give a header
        // at 2, A at 3, B at 4, the Checked header at 5 and C at 6, for a count of 3 + 2 + 2 = 7.
        for (ShoppingListItem shoppingListItem : items) {
            if (shoppingListItem.isChecked()) {
                // A header is added only when its text is not yet in the map, so all checked items
                // share one header. An aisle or category seen earlier gets no second header, even
                // if other groups come between.
                if (!mHeaderMap.containsValue("Checked")) {
                    mHeaderMap.put(sectionStartPosition, "Checked");
                    sectionStartPosition++;
                }
                // Each item takes one position whether or not a header was placed just before it.
                sectionStartPosition++;
            } else {
                if (categoryFirst) {
                    String category = shoppingListItem.getCategoryName();
                    if (!mHeaderMap.containsValue(category)) {
                        mHeaderMap.put(sectionStartPosition, category);
                        sectionStartPosition++;
                    }
                    sectionStartPosition++;
                } else {
                    String aisle = shoppingListItem.getAisleDescription();
                    if (!mHeaderMap.containsValue(aisle)) {
                        mHeaderMap.put(sectionStartPosition, aisle);
                        sectionStartPosition++;
                    }
                    sectionStartPosition++;
                }
            }
        }

        // Two unchecked items in one aisle plus one checked item give headers at 1 and 4, items at
        // 2, 3 and 5, and a count of 3 + 2 + 1 = 6; the manage list row, when on, adds one more.
        count = items.size() + mHeaderMap.size() + (surfaceListTurnedOn ? 2 : 1);

        // Every row is rebound, since the positions of headers and items may all have moved.
        notifyDataSetChanged();
    }

    // Item rows get a bottom divider unless the next row is a header
    private boolean drawBottomDivider(int viewType, int position) {
        boolean nextIsHeader = false;
        // With headers at 1 and 4, the item at 3 gets no divider while the items at 2 and 5 do.
        for (Integer headerPosition : mHeaderMap.keySet()) {
            if (position == headerPosition - 1) {
                nextIsHeader = true;
                break;
            }
        }
        return R.layout.checkbox_product_viewholder_row == viewType && !nextIsHeader;
    }

}
