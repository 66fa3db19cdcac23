/*
 * Feeds a RecyclerView with one plain row per store, with no header, footer or placeholder rows.
 * The host supplies the list through setStores. When a row is tapped, the host gets a selectStore
 * callback with the row index and the store. Because there are no extra rows, the list index and
 * the adapter position are the same. Each row shows the store's title, address, distance and
 * phone, plus pickup or delivery badges.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.List;

/**
 * Adapter for displaying Taltelin stores
 */
public class TaltelinStoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements TaltelinAdapter {

    /**
     * Null until setStores is called; getItemCount treats null as an empty list.
     */
    private List<TaltelinStore> stores;
    private final StoresAdapterHost host;
    public TaltelinStoresAdapter(final StoresAdapterHost host) {
        super();
        this.host = host;
        stores = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        View view;
        TaltelinStoreViewHolder taltelinStoreViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        view = inflater.inflate(R.layout.store_viewholder, parent, false);
        taltelinStoreViewHolder = new TaltelinStoreViewHolder(view);
        taltelinStoreViewHolder.checkStore.setVisibility(View.GONE);

        return taltelinStoreViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final TaltelinStoreViewHolder taltelinStoreViewHolder = (TaltelinStoreViewHolder) viewHolder;
        // With no header rows, the adapter position is also the index into stores.
        final TaltelinStore store = stores.get(taltelinStoreViewHolder.getAdapterPosition());
        taltelinStoreViewHolder.title.setText(StoreUtil.getStoreTitle(store));
        taltelinStoreViewHolder.addressLineOne.setText(store.getStoreAddress());
        // Distance is shown only when positive and is printed with two decimals, so 1.456 becomes
        // "1.46 miles".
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
        taltelinStoreViewHolder.itemView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItemPositionExcludingHeaders returns position unchanged here, so the host
                    // receives the index into stores.
                    host.selectStore(getItemPositionExcludingHeaders(position), store);
                }
            });

        // Both badges are set either way because a recycled holder keeps the visibility from its
        // previous store.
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
    }

    @Override
    public int getItemCount() {
        if (stores != null) {
            return stores.size();
        }
        return 0;
    }

    /**
     * Sets the list of stores.
     *
     * @param newStores the stores to show, or null
     */
    public void setStores(@Nullable final List<TaltelinStore> newStores) {
        // Only replaces the reference and does not notify the RecyclerView, so the caller has to
        // call notifyDataSetChanged for the rows to change.
        this.stores = newStores;
    }

    public List<TaltelinStore> getStores() {
        return stores;
    }

    @Override
    public int getItemPositionExcludingHeaders(int position) {
        return position;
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
    }
}
