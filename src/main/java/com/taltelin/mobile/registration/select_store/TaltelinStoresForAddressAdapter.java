/*
 * Lays out a store-picking list in three parts: a header row with the searched address and an edit
 * button, one row per store, and a footer that asks for more stores. Before a search returns, or
 * when it returns no stores, a single placeholder row sits between header and footer; its no-items
 * text shows only for the empty result. Each store carries its own selected flag. Tapping a row
 * sets the flag on that store and clears it on the rest, and a selected row reports itself to the
 * host through selectStore whenever it is bound. setPreSelectedPrefStore decides which store
 * starts out selected each time the list is set.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.List;

/**
 * Adapter for displaying store Locations after a user enters an Address
 */
public class TaltelinStoresForAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements TaltelinAdapter {

    /**
     * Adapter position of the header row; setStores always sets it to 0.
     */
    private int headerPos;
    /**
     * Adapter position of the footer row. It is 2 for a null or empty list, otherwise size + 1,
     * the slot after the last store.
     */
    private int footerPos = 2;
    private List<TaltelinStore> stores;
    /**
     * setStores gives the selected flag to whichever listed store equals this one. With null, no
     * store equals it, so every store ends up unselected.
     */
    private TaltelinStore preSelectedPrefStore;
    private final StoresAdapterHost host;

    public TaltelinStoresForAddressAdapter(final StoresAdapterHost host) {
        super();
        this.host = host;
        stores = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns layout ids, so the view type received here is inflated directly
        // and then matched to a holder class.
        view = inflater.inflate(layoutId, parent, false);

        if (layoutId == R.layout.store_viewholderheader) {
            TaltelinStoreViewHolderHeader taltelinStoreViewHolderHeader = new TaltelinStoreViewHolderHeader(view);
            viewHolder = taltelinStoreViewHolderHeader;
        } else if (layoutId == R.layout.store_viewholderfooter) {
            TaltelinStoreViewHolderFooter taltelinStoreViewHolderFooter = new TaltelinStoreViewHolderFooter(view);
            viewHolder = taltelinStoreViewHolderFooter;
        } else if (layoutId == R.layout.storeviewholderplaceholder) {
            viewHolder = new TaltelinStoreViewPlaceHolderViewHolder(view);
        } else {
            TaltelinStoreViewHolder taltelinStoreViewHolder = new TaltelinStoreViewHolder(view);
            viewHolder = taltelinStoreViewHolder;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Rows are told apart by position first and by the state of stores second, in the same
        // order as getItemViewType. This keeps each cast below matched to the holder created for
        // that position.
        if (position == headerPos) {
            TaltelinStoreViewHolderHeader holder = (TaltelinStoreViewHolderHeader) viewHolder;
            holder.currentAddressText.setText(host.getCurrentAddressText());

            holder.editAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.editAddressClicked();
                }
            });

        } else if (position == footerPos) {
            TaltelinStoreViewHolderFooter holder = (TaltelinStoreViewHolderFooter) viewHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.findMoreStores();
                }
            });

            holder.findMoreStores.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.findMoreStores();
                }
            });

        } else if (stores == null) {    // show half baked view until we have items
            TaltelinStoreViewPlaceHolderViewHolder holder = (TaltelinStoreViewPlaceHolderViewHolder) viewHolder;
            holder.noItemsText.setVisibility(View.GONE);
        } else if (stores.size() == 0) {     // show no stores for this search view
            TaltelinStoreViewPlaceHolderViewHolder holder = (TaltelinStoreViewPlaceHolderViewHolder) viewHolder;
            holder.noItemsText.setVisibility(View.VISIBLE);
        } else {    // show the list of stores
            final TaltelinStoreViewHolder taltelinStoreViewHolder = (TaltelinStoreViewHolder) viewHolder;
            // Subtracting 1 skips the header, so adapter position 1 reads stores.get(0).
            final TaltelinStore store = stores.get(taltelinStoreViewHolder.getAdapterPosition() - 1);
            taltelinStoreViewHolder.title.setText(StoreUtil.getStoreTitle(store));
            taltelinStoreViewHolder.bigTitle.setVisibility(View.GONE);

            taltelinStoreViewHolder.addressLineOne.setText(store.getStoreAddress());
            if (store.getDistance() > 0) {
                taltelinStoreViewHolder.distance.setVisibility(View.VISIBLE);
                taltelinStoreViewHolder.distance.setText(
                        String.format("%.02f", store.getDistance()) + " miles");
            } else {
                taltelinStoreViewHolder.distance.setVisibility(View.GONE);
            }
            taltelinStoreViewHolder.addressLineTwo.setText(
                AddressUtils.formatCityStateZip(store.getAddress()));
            taltelinStoreViewHolder.phone.setText(store.getStorePhoneNumber());

            // A row tap only acts when the box is unchecked. It then checks the box and selects
            // this store, which clears the flag on every other store and redraws the list.
            taltelinStoreViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View layout) {
                        if (!taltelinStoreViewHolder.checkStore.isChecked()) {
                            taltelinStoreViewHolder.checkStore.setCheckedState(true);
                            onItemChecked(taltelinStoreViewHolder.checkStore.isChecked(),
                                position, store);
                        }
                    }
                });

            // The user cannot uncheck the box: a change to unchecked is set back to checked. A
            // change to checked selects this store, the same as a row tap.
            taltelinStoreViewHolder.checkStore.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton,
                        boolean isChecked) {
                        if (isChecked) {
                            onItemChecked(taltelinStoreViewHolder.checkStore.isChecked(),
                                    position, store);
                        } else  {
                            taltelinStoreViewHolder.checkStore.setCheckedState(true);
                        }
                    }
                });

            // Taken from the store's own flag so that a recycled holder shows this store's state,
            // not the state of the store it showed before.
            taltelinStoreViewHolder.checkStore.setCheckedState(store.isSelected());

            if (store.isClickListEnabled()) {
                taltelinStoreViewHolder.pickup.setVisibility(View.VISIBLE);
            } else {
                taltelinStoreViewHolder.pickup.setVisibility(View.GONE);
            }

            if (store.isClickListHomeDeliveryEnabled()) {
                taltelinStoreViewHolder.delivery.setVisibility(View.VISIBLE);
            } else {
                taltelinStoreViewHolder.delivery.setVisibility(View.GONE);
            }

            // A selected store reports itself to the host on every bind. This way a store marked
            // by setStores or by restored state reaches the host without a tap. The index passed
            // is the position minus the header.
            if (store.isSelected()) {
                host.selectStore(getItemPositionExcludingHeaders(position), store);
            }
        }
    }

    /**
     * The unchecked case is ignored, so a tap can only move the selection to a store.
     */
    private void onItemChecked(boolean isChecked, int position, TaltelinStore store) {
        if (isChecked) {
            deSelectOtherAndSelectOneStore(store);
        }
    }

    private void deSelectOtherAndSelectOneStore(TaltelinStore store) {
        // Relies on TaltelinStore.equals: the matching store gets true and all others get false.
        // notifyDataSetChanged then rebinds every row with the new flags.
        for (TaltelinStore p : stores) {
            p.setSelected(store.equals(p));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns layout ids as view types, matching the ids onCreateViewHolder compares against.
        // Checking header, then footer, then placeholder makes position 1 the placeholder when the
        // list is null or empty.
        if (position == headerPos) {
            return R.layout.store_viewholderheader;
        } else if (position == footerPos) {
            return R.layout.store_viewholderfooter;
        } else if (stores == null || stores.size() == 0) {
            return R.layout.storeviewholderplaceholder;
        }

        return R.layout.store_viewholder;    // regular item
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields three rows: header, placeholder and footer. Otherwise
        // 3 stores give 5 rows, with the header at 0, stores at 1 to 3 and the footer at 4.
        if (stores == null) {
            return 3;
        }
        if (stores.size() == 0) { // mark this as no stores view
            return 3;
        }
        return stores.size() + 2;
    }

    /**
     * Sets the list of stores and notifies datasetChanged.
     *
     * @param newStores the stores to show, or null
     */
    public void setStores(@Nullable final List<TaltelinStore> newStores) {
        // header -> 0
        // footer -> last item
        headerPos = 0;
        // With 3 stores footerPos becomes 4. A null or empty list keeps 2, the slot after the
        // placeholder.
        footerPos = 2;   // default case no stores view
        if (newStores != null) {
            if (newStores.size() > 0) {
                footerPos = newStores.size() + 1;
            }

            // Re-derives every store's selected flag from preSelectedPrefStore, replacing any
            // earlier tap selection.
            for (TaltelinStore p : newStores) {
                    p.setSelected(p.equals(preSelectedPrefStore));
            }
        }
        stores = newStores;
        // Any list, null included, triggers a redraw here.
        notifyDataSetChanged();
    }

    /**
     * Sets the preSelectedPrefStore, updates its 'selected' bit, which is used to notify when
     * any store has been selected.
     *
     * @param preSelectedPrefStore to set
     */
    public void setPreSelectedPrefStore(TaltelinStore preSelectedPrefStore) {

        this.preSelectedPrefStore = preSelectedPrefStore;
        // Re-runs setStores on the current list so the selected flags follow the new preferred
        // store at once. While the list is null, this only records the store for the next
        // setStores.
        setStores(getStores());
    }

    /**
     * Return the selected pref store.
     *
     * @return pre-selected Pref store
     */
    public TaltelinStore getPreSelectedPrefStore() {
        return preSelectedPrefStore;
    }

    /**
     * Clear the selected store
     */
    public void clearSelectedStore() {
        // Passing null through setPreSelectedPrefStore clears every listed store's selected flag.
        setPreSelectedPrefStore(null);
    }

    public List<TaltelinStore> getStores() {
        return stores;
    }

    @Override
    public int getItemPositionExcludingHeaders(int position) {
        // Subtracts the header row, turning an adapter position into an index into stores.
        return position - 1;
    }

    /**
     * Interface that controls pass through callbacks by the view holder inline classes.
     */
    public interface StoresAdapterHost {
        /**
         * Called when a store is selected in the list.
         * @param pos The position in the list.
         * @param store The store that was selected.
         */
        void selectStore(int pos, TaltelinStore store);

        /**
         * Called when the user taps the "Edit Address" button.
         */
        void editAddressClicked();

        /**
         * Called when the user taps the "Find More Stores" button.
         */
        void findMoreStores();

        /**
         * Gets the current address text to display in the header view.
         * @return the current address text
         */
        String getCurrentAddressText();
    }
}
