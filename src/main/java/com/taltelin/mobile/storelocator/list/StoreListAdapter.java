/*
 * Feeds a RecyclerView with one row per store and reports row taps to a StorePressListener.
 * setStores copies the caller's list and refreshes every row. setTab records the selected tab's
 * tag, which bind uses to pick the row icon and to decide whether the pickup callout shows. Rows
 * are inflated in onCreateViewHolder and filled again by StoreViewHolder.bind each time they are
 * reused. setTab does not refresh anything itself, so the tag must be set before the next bind
 * pass.
 */
package com.taltelin.mobile.storelocator.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class handles all of the store list data and provides it to the recycler view.
 */
class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {

	/**
	 * Starts empty, so until setTab runs no tab comparison matches and rows take the non-fuel
	 * branches.
	 */
	private String tabTag = "";
	@NonNull
	private List<TaltelinStore> stores = Collections.emptyList();
	@NonNull
	private final StorePressListener listener;

	StoreListAdapter(@NonNull StorePressListener listener) {
		this.listener = listener;
	}

	@Override
	public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final StoreViewHolder holder =
			new StoreViewHolder(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.store_with_hours, parent, false)
			);
		// The click handler reads the holder's adapter position when the tap happens, not when the
		// holder is created, because a holder is reused for many positions.
		holder.itemView.setOnClickListener(view -> {
			// NO_POSITION is reported while the row is being removed or the data has changed and
			// layout has not caught up, so such a tap is dropped instead of indexing stores with
			// -1.
			if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
				listener.onStorePressed(stores.get(holder.getAdapterPosition()), holder.getAdapterPosition());
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(StoreViewHolder holder, int position) {
		holder.bind(stores.get(position), tabTag);
	}

	@Override
	public int getItemCount() {
		return stores.size();
	}

	List<TaltelinStore> getStores() {
		return stores;
	}

	void setStores(List<TaltelinStore> stores) {
		// The copy keeps later changes to the caller's list out of the adapter; getStores returns
		// this copy, and StoresListFragment saves it in its instance state.
		this.stores = new ArrayList<>(stores);
		notifyDataSetChanged();
	}

	void setTab(String tab) {
		tabTag = tab;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		recyclerView.addItemDecoration(new PaddedDividerItemDecoration(recyclerView.getContext()));
	}

	static class StoreViewHolder extends ButterKnifeHolder {

		@BindView(R.id.store_name) TextView storeName;
		@BindView(R.id.store_phone) TextView storePhone;
		@BindView(R.id.store_open_closed) TextView storeStatus;
		@BindView(R.id.store_address_line) TextView storeAddress;
		@BindView(R.id.store_address_line2) TextView storeAddressLine2;
		@BindView(R.id.store_distance) TextView storeDistance;
		@BindView(R.id.pickup_icon_callout) RelativeLayout pickupCallout;
		@BindView(R.id.pick_up_text) TextView pickupType;
		@BindView(R.id.storeTypeIcon) ImageView storeTypeIcon;
		@BindView(R.id.delivery_icon_callout) RelativeLayout deliveryCallout;

		private StoreViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Both branches of every check set a view state, because a reused holder still shows the
		 * values of the store it displayed before.
		 */
		private void bind(TaltelinStore store, String tabTag) {
			Context context = itemView.getContext();

			storeName.setText(StoreUtil.getStoreTitle(store));
			storeAddress.setText(store.getAddress().getStreetAddress());
			storeAddressLine2.setText(AddressUtils.formatCityStateZip(store.getAddress()));
			storePhone.setText(store.getStorePhoneNumber());
			storeDistance.setText(context.getString(
				R.string.store_list_item_distance, store.getDistance()));

			// On the fuel tab the icon comes from the helper with true as the third argument.
			// Otherwise, a store that passes the flag check on the next branch gets a fixed logo,
			// and any other store gets the helper icon with false.
			if (tabTag.equals("FUEL_TAB")) {
				storeTypeIcon.setImageDrawable(StoreLocatorHelper.getDrawableListIcon(store.storeType, context, true));
			} else if (store.isWalgreensStore()) {
				storeTypeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_walgreens_logo_vector));
			} else {
				storeTypeIcon.setImageDrawable(
					StoreLocatorHelper.getDrawableListIcon(store.storeType, context, false));
			}

			// Both the status and the text must be present. Only the exact statuses "Open" and
			// "Closed" show the text, in the open colour or the secondary text colour, and any
			// other status hides the line.
			if( (store.getStoreOpenStatus() != null) && (store.getStoreOpenText() != null)) {
				switch (store.getStoreOpenStatus()) {
					case "Open":
						storeStatus.setText(store.getStoreOpenText());
						storeStatus.setVisibility(View.VISIBLE);
						storeStatus.setTextColor(ContextCompat.getColor(context, R.color.storesOpen));
						break;
					case "Closed":
						storeStatus.setText(store.getStoreOpenText());
						storeStatus.setVisibility(View.VISIBLE);
						storeStatus.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
						break;
					default:
						storeStatus.setVisibility(View.GONE);
						break;
				}
			} else {
				storeStatus.setVisibility(View.GONE);
			}

			// The pickup callout stays hidden on the fuel tab even for stores that support it; the
			// delivery callout ignores the tab.
			if (store.isClickListEnabled() && !tabTag.equals("FUEL_TAB")) {
				pickupCallout.setVisibility(View.VISIBLE);
			} else {
				pickupCallout.setVisibility(View.GONE);
			}
			if (store.isClickListHomeDeliveryEnabled()){
				deliveryCallout.setVisibility(View.VISIBLE);
			} else {
				deliveryCallout.setVisibility(View.GONE);
			}

			if (store.isLockerPickupAvailable()) {
				pickupType.setText(R.string.locker_pickup);
			} else {
				pickupType.setText(R.string.elvetro_pickup);
			}
			bindContentDescription(context, store);
		}

		/**
		 * Builds the row's accessibility text in up to three layers: name, street, distance and
		 * phone; then the store open text, if it is non-empty; then the pharmacy open text and
		 * pharmacy phone, if the pharmacy text is non-empty. For example, a store with open text
		 * but empty pharmacy text ends after the second layer.
		 */
		private void bindContentDescription(Context context, TaltelinStore store) {
			String storeItemDescription = context.getString(R.string.store_list_item_description,
				store.getVanityName(), store.getAddress().getStreetAddress(), store.getDistance(),
				store.getStorePhoneNumber());

			String openHourDescription = storeItemDescription;

			if (StringUtil.isNotEmpty(store.getStoreOpenText())) {
				openHourDescription = context.getString(
					R.string.store_list_item_description_open_text, storeItemDescription, store.getStoreOpenText());
			}

			String pharmacyOpenHourDescription = openHourDescription;

			if (StringUtil.isNotEmpty(store.getPharmacyOpenText())) {
				pharmacyOpenHourDescription = context.getString(
					R.string.store_list_item_description_pharmacy_open_text, openHourDescription,
					store.getPharmacyOpenText(), store.getPharmacyPhoneNumber());
			}

			itemView.setContentDescription(pharmacyOpenHourDescription);
		}
	}

	interface StorePressListener {

		void onStorePressed(TaltelinStore store, int position);
	}
}
