/*
 * Feeds a two-section store list to a RecyclerView. The first section holds a header and the
 * single store currently being shopped at. The second holds a header and either the searched
 * stores or, when the search returned none, one help-text row. Binding a row fills the name,
 * address, distance, pickup and delivery callouts and an accessibility description. Tapping any
 * other store marks it as the selected store, posts a selection analytics event and hands the
 * store to the host. Selection state lives on the store objects themselves, and getSelectedStore
 * reads it back.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.storelocator.StoreSelectedEvent;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.recyclerview.SectionedRecyclerViewAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.List;

class ClickListStoreRecyclerViewAdapter extends SectionedRecyclerViewAdapter {
    /**
     * The store shown in section 0; any row equal to it gets no distance, no callouts and no click
     * listener.
     */
    private TaltelinStore shoppingAtStore;
    private Context context;
    /**
     * Its size decides whether section 1 shows stores or the help-text row.
     */
    private List<TaltelinStore> storeList;
    private ClickListRecyclerViewHost host;
    private TaltelinContext taltelinContext;
    private CartHelper cartHelper;

    /**
     * Ordinals serve as the view-type ints: Header 0, StoreRow 1, SearchText 2.
     */
    public enum ViewType {
        Header,
        StoreRow,
        SearchText
    }

    public ClickListStoreRecyclerViewAdapter(TaltelinContext taltelinContext, Context context,
                                             final List<TaltelinStore> storeList, TaltelinStore shoppingAtStore,
                                             ClickListRecyclerViewHost host, CartHelper cartHelper) {
        this.taltelinContext = taltelinContext;
        this.context = context;
        this.storeList = storeList;
        this.shoppingAtStore = shoppingAtStore;
        this.host = host;
        this.cartHelper = cartHelper;
    }

    static class ClickListStoreViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name) TextView storeName;
        @BindView(R.id.store_address_line) TextView storeAddress;
        @BindView(R.id.store_address_line2) TextView storeAddressLine2;
        @BindView(R.id.store_distance) TextView storeDistance;
        @BindView(R.id.pick_up_text) TextView pickupType;
        @BindView(R.id.pickup_icon_callout) RelativeLayout pickupCallout;
        @BindView(R.id.delivery_icon_callout) RelativeLayout deliveryCallout;
        @BindView(R.id.viewDivider) View viewDivider;

        ClickListStoreViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the help-text row shown when the store list is empty; it has no bound fields
     * because nothing is filled in.
     */
    static class ClickListNoStoresViewHolderItem extends RecyclerView.ViewHolder {
        ClickListNoStoresViewHolderItem(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row, so later selection
     * changes act on the caller's store objects.
     */
    public void setTaltelinStores(final List<TaltelinStore> updatedStoreList) {
        this.storeList = updatedStoreList;
        notifyDataSetChanged();

    }

    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public int getItemCount(int section) {
        // Section 0 always has exactly one row, the current store. Section 1 has one row per
        // store, or one help-text row when the list is empty: 3 stores give 3 rows, and 0 stores
        // give 1.
        if (section == 0) {
            return 1;
        }
        if (storeList.size() == 0) {
            return 1;
        }
        return storeList.size();
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ClickListStoreViewHolderHeader clickListStoreViewHolderHeader = (ClickListStoreViewHolderHeader) holder;

        // Both sections use the same header layout; only the text and the divider differ.
        if (section == 0) {
            setPreferredStoreHeader(clickListStoreViewHolderHeader);
        } else {
            setStoreListHeader(clickListStoreViewHolderHeader, true);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        if (section == 0) {
            // The current store is drawn without a divider; list rows below it get one.
            setStoreDetails((ClickListStoreViewHolderItem) holder, shoppingAtStore, false);
        }
        if (section == 1) {
            // The empty-list row is the help-text holder, not a store holder, so it is skipped
            // before the cast below.
            if (storeList.size() == 0) {
                return;
            }
            TaltelinStore store = storeList.get(relativePosition);
            setStoreDetails((ClickListStoreViewHolderItem) holder, store, true);
        }

    }

    @Override
    public int getHeaderViewType(int section) {
        return ViewType.Header.ordinal();
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Must agree with getItemCount and onBindViewHolder: an empty section 1 yields one
        // SearchText row, and every other row is a store row.
        if (storeList.size() == 0 && section == 1) {
            return ViewType.SearchText.ordinal();

        } else {
            return ViewType.StoreRow.ordinal();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.StoreRow.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.clicklist_store_viewholder, parent, false);
            return new ClickListStoreViewHolderItem(view);
        } else if (viewType == ViewType.SearchText.ordinal()) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.clicklist_store_selector_help_text_viewholder, parent, false);
            return new ClickListNoStoresViewHolderItem(view);
        }
        // Any type other than StoreRow or SearchText, which here means Header, gets the header
        // layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.clicklist_store_selector_non_click_list_header, parent, false);
        return new ClickListStoreViewHolderHeader(view);
    }

    private void setStoreDetails(ClickListStoreViewHolderItem holder,
                                 final TaltelinStore store, boolean isViewDividerVisible) {

        holder.storeName.setText(StoreUtil.getStoreTitle(store));
        holder.storeAddress.setText(store.getAddress().getStreetAddress());
        holder.storeAddressLine2.setText(AddressUtils.formatCityStateZip(store.getAddress()));

        // Only a positive distance is formatted into the row, and never for the current store;
        // zero or less hides the field.
        if (store.getDistance() > 0 && !store.equals(shoppingAtStore)) {
            holder.storeDistance.setText(context
                    .getString(com.taltelin.mobile.checkout.R.string.store_list_item_distance, store.getDistance()));
            holder.storeDistance.setVisibility(View.VISIBLE);
        } else {
            holder.storeDistance.setVisibility(View.GONE);
        }


        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the state of the store they showed before.
        if (isViewDividerVisible) {
            holder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivider.setVisibility(View.GONE);
        }



        // The current store never shows callouts. Other stores show the pickup callout when
        // isClickListEnabled is true and the delivery callout when home delivery is enabled, and
        // the two are decided independently.
        if (store.equals(shoppingAtStore)) {
            holder.deliveryCallout.setVisibility(View.GONE);
            holder.pickupCallout.setVisibility(View.GONE);

        } else {
            if (store.isClickListEnabled()) {
                holder.pickupCallout.setVisibility(View.VISIBLE);
                setPickupTypeLabel(holder, store);
            } else {
                holder.pickupCallout.setVisibility(View.GONE);
            }
            if (store.isClickListHomeDeliveryEnabled()) {
                holder.deliveryCallout.setVisibility(View.VISIBLE);
            } else {
                holder.deliveryCallout.setVisibility(View.GONE);
            }

        }


        // The description is built in layers. It starts from a base text of name, street, distance
        // and phone, and each optional template then wraps the previous text as its first
        // argument, so a store with both open texts nests twice.
        String storeContentDescription = context.getString(
                com.taltelin.mobile.checkout.R.string.store_list_item_description, store
                .getVanityName(), store.getAddress().getStreetAddress(), store.getDistance(),
                store.getStorePhoneNumber());

        if (StringUtil.isNotEmpty(store.getStoreOpenText())) {
            storeContentDescription = context.getString(
                    com.taltelin.mobile.checkout.R.string.store_list_item_description_open_text,
                    storeContentDescription, store.getStoreOpenText());
        }

        if (StringUtil.isNotEmpty(store.getPharmacyOpenText())) {
            storeContentDescription = context.getString(
                    com.taltelin.mobile.checkout.R.string.store_list_item_description_pharmacy_open_text,
                    storeContentDescription, store.getPharmacyOpenText(), store.getPharmacyPhoneNumber());
        }

        holder.itemView.setContentDescription(storeContentDescription);

        // Clearing the listener matters for the current store, because a recycled holder may still
        // carry a listener from another store.
        if (!store.equals(shoppingAtStore)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChecked(true, store, cartHelper.getBasketId(BasketType.FULFILLABLE));
                }
            });
        } else {

            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Locker pickup takes precedence; any other pickup-enabled store gets the default pickup
     * label.
     */
    private void setPickupTypeLabel(ClickListStoreViewHolderItem holder,
                                    final TaltelinStore store) {
        if (store.isLockerPickupAvailable()) {
            holder.pickupType.setText(R.string.locker_pickup);
        } else {
            holder.pickupType.setText(R.string.elvetro_pickup);
        }
    }

    /**
     * The only caller passes true, so every tap on a non-current store runs the selection, the
     * event and the host callback. The event's position comes from indexOf, which gives -1 for a
     * store not in the list.
     */
    private void onItemChecked(boolean checked, TaltelinStore store, String basketId) {
        if (checked) {
            // Selection is updated before the host is told, so a host that calls getSelectedStore
            // from its callback sees the new choice.
            deSelectOtherAndSelectOneStore(store);

            new StoreSelectedEvent(taltelinContext,
                    store, StoreSelectedEvent.ChangeType.Preferred, storeList.indexOf(store),
                    "clicklist storelocator", basketId).post();
            host.setPreferredStore(store);

        }

    }

    /**
     * Picking the current store marks it and clears every list entry. Picking another store clears
     * the current store and selects only the list entries equal to the pick.
     */
    private void deSelectOtherAndSelectOneStore(final TaltelinStore store) {
        if (store.equals(shoppingAtStore)) {
            shoppingAtStore.setSelected(true);
            for (TaltelinStore store1 : storeList) {
                store1.setSelected(false);
            }
        } else {
            // Guarded because the current store can be null when a list store is picked.
            if (shoppingAtStore != null) {
                shoppingAtStore.setSelected(false);
            }
            for (TaltelinStore store1 : storeList) {
                store1.setSelected(store.equals(store1));
            }
        }

        // Redraws everything, since any number of rows may have changed selection.
        notifyDataSetChanged();
    }

    static class ClickListStoreViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.headerView) TextView clickListHeader;
        @BindView(R.id.detailView) TextView nonClickListHeaderText;
        @BindView(R.id.viewDivider) View viewDivider;

        ClickListStoreViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Section 0 shows only the title; the detail text is hidden.
     */
    private void setPreferredStoreHeader(ClickListStoreViewHolderHeader holder) {
        holder.clickListHeader.setText(context.getResources()
                .getString(R.string.clicklist_preferred_store_header_text));
        holder.nonClickListHeaderText.setVisibility(View.GONE);
    }

    /**
     * The only caller passes true, so the section 1 header always shows its divider.
     */
    private void setStoreListHeader(ClickListStoreViewHolderHeader holder, boolean isViewDividerVisible) {

        holder.nonClickListHeaderText.setVisibility(View.GONE);
        holder.clickListHeader.setText(context.getResources()
                .getString(R.string.clicklist_location_services_on_header));


        if (isViewDividerVisible) {
            holder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivider.setVisibility(View.GONE);
        }


    }

    /**
     * The current store wins if it is selected. Otherwise the first selected list entry is
     * returned, or null when nothing is selected.
     */
    public TaltelinStore getSelectedStore() {
        if (shoppingAtStore != null && shoppingAtStore.isSelected()) {
            return shoppingAtStore;
        }
        for (TaltelinStore store : storeList) {
            if (store.isSelected()) {
                return store;
            }
        }
        return null;
    }

    /**
     * Implemented by the owner of the list; setPreferredStore receives each store the user taps.
     */
    public interface ClickListRecyclerViewHost {
        void setPreferredStore(TaltelinStore store);
        void navigateBack();
    }


}
