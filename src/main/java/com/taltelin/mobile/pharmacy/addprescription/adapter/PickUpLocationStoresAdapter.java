package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchFragment;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for Step 3 of "Add Pickup Pharmacy" functionality.
 */
public class PickUpLocationStoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types for store cards and for the single trailing "view more" footer row.
	 */
	private static final int VIEW_TYPE_STORE = 1;
	private static final int VIEW_TYPE_FOOTER = 2;
	/**
	 * Number of stores currently revealed, grown 5 at a time; never above the list size once
	 * clamped.
	 */
	private int itemCount = 5;

	private List<TaltelinStore> stores;

	private final PickUpLocationStoresAdapter.OnItemClickListener listener;

	public PickUpLocationStoresAdapter(List<TaltelinStore> stores, OnItemClickListener listener) {
		super();

		this.stores = stores;
		this.listener = listener;

		this.stores = stores;

		// Clamp the initial page of 5 to the list size, so 2 stores give itemCount 2.
		if (itemCount > stores.size()) {
			itemCount = getStores().size();
		}

		// The count shared on PickUpLocationSearchFragment keeps how far the user has paged when a
		// new adapter is built; the larger value wins and is written back. It is clamped to
		// this list's size.
		if (PickUpLocationSearchFragment.count > itemCount) {
			itemCount = Math.min(PickUpLocationSearchFragment.count, stores.size());
		} else {
			PickUpLocationSearchFragment.count = itemCount;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is always the footer, so store positions run from 0 to itemCount - 1.
		if (position == getItemCount() - 1) {
			return VIEW_TYPE_FOOTER;
		} else {
			return VIEW_TYPE_STORE;
		}
	}

	/**
	 * One extra row for the footer; a null list shows nothing, not even the footer.
	 */
	@Override
	public int getItemCount() {
		if (stores != null) {
			return itemCount + 1;
		} else {
			return 0;
		}
	}

	/**
	 * Reveals 5 more stores, capped at the list size, e.g. 12 stores: 5, 10, 12. Saves the result
	 * to the shared count.
	 */
	private void incrementItemCount() {
		itemCount += 5;

		if (itemCount >= getStores().size()) {
			itemCount = getStores().size();
		}
		PickUpLocationSearchFragment.count = itemCount;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		View itemView;
		switch (viewType) {
			case VIEW_TYPE_STORE:
				itemView = inflater.inflate(R.layout.pharmacy_add_prescription_pick_up_store_item,
						parent, false);
				return new PickUpStoreViewHolder(itemView);
			case VIEW_TYPE_FOOTER:
				itemView = inflater.inflate(
						R.layout.pharmacy_add_prescription_step_three_pickup_location_footer, parent,
						false);
				return new PickUpStoreViewMoreViewHolder(itemView);
			default:
				// Reached only if a view type other than the two above is returned.
				throw new IllegalStateException("2131888245");
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case VIEW_TYPE_STORE:
				PickUpStoreViewHolder storeViewHolder = (PickUpStoreViewHolder) holder;

				// The store is looked up by the holder's adapter position, which matches position
				// here because every row but the last is a store.
				TaltelinStore store = stores.get(storeViewHolder.getAdapterPosition());
				bindStoreData(storeViewHolder, store);
				storeViewHolder.bind(store, listener);
				break;
			case VIEW_TYPE_FOOTER:
				bindFooterData((PickUpStoreViewMoreViewHolder) holder);
				break;
			default:
				break;
		}
	}

	private void bindStoreData(PickUpStoreViewHolder storeViewHolder, TaltelinStore store) {
		Resources res = storeViewHolder.itemView.getContext().getResources();
		storeViewHolder.pharmacyStoreTitle.setText(store.getVanityName());

		// Distance is shown with two decimals in the device locale, e.g. 1.5 becomes "1.50"
		// followed by the localized suffix.
		storeViewHolder.pharmacyStoreMilesFromCurrent
				.setText(String.format(Locale.getDefault(), "%.02f", store.getDistance()) +
						res.getString(
								R.string.pharmacy_add_prescription_store_miles_current_location));

		storeViewHolder.pharmacyStoreAddressLineOne.setText(store.getStoreAddress());

		storeViewHolder.pharmacyStoreCityStateZip
				.setText(AddressUtils.formatCityStateZip(store.getAddress()));
		storeViewHolder.pharmacyStorePhoneNumber.setText(res
				.getString(R.string.pharmacy_add_prescription_pharmacy_phone) +
				store.getPharmacyPhoneNumber());

		// Today's hours come from the first department in the store's list; an empty list throws.
		storeViewHolder.pharmacyStoreHoursToday
				.setText(store.getStoreDepartments().get(0).getOpenText());
	}

	private void bindFooterData(PickUpStoreViewMoreViewHolder holder) {
		// The button shows only while some stores remain hidden.
		if (itemCount < stores.size()) {
			holder.viewMorePharmaciesButton.setVisibility(View.VISIBLE);
		} else {
			holder.viewMorePharmaciesButton.setVisibility(View.GONE);
		}

		// The listener is set on every bind so a recycled footer always acts on this adapter; a
		// full refresh is needed because both the row count and the footer's visibility change.
		holder.viewMorePharmaciesButton.setOnClickListener(v -> {
			incrementItemCount();
			notifyDataSetChanged();
		});
	}

	/**
	 * Replaces the list without clamping itemCount or notifying the view; callers must refresh it
	 * themselves.
	 */
	public void setStores(List<TaltelinStore> stores) {
		this.stores = stores;
	}

	/**
	 * Gets the value of stores.
	 *
	 * @return the value of stores
	 */
	public List<TaltelinStore> getStores() {
		return stores;
	}

	/**
	 * ViewHolder for a single store card, showing the store's name, distance, address, pharmacy
	 * phone number and today's hours.
	 */
	public class PickUpStoreViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.add_prescription_prescription_store)
		TextView pharmacyStoreTitle;
		@BindView(R.id.add_prescription_store_miles_current_location)
		TextView pharmacyStoreMilesFromCurrent;
		@BindView(R.id.add_prescription_address_line_one)
		TextView pharmacyStoreAddressLineOne;
		@BindView(R.id.add_prescription_store_city_state_zip)
		TextView pharmacyStoreCityStateZip;
		@BindView(R.id.add_prescription_pharmacy_phone_number)
		TextView pharmacyStorePhoneNumber;
		@BindView(R.id.add_prescription_pharmacy_store_hours_today)
		TextView pharmacyStoreHoursToday;

		PickUpStoreViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Forwards clicks on this card to the listener.
		 *
		 * @param store The TaltelinStore shown in this card
		 * @param listener The listener notified when the card is clicked.
		 */
		public void bind(final TaltelinStore store, final OnItemClickListener listener) {
			// A fresh listener replaces any earlier one, so a recycled card always reports the
			// store it now shows.
			itemView.setOnClickListener(view -> {
				listener.onItemClick(store);
			});
		}
	}

	/**
	 * Footer ViewHolder with a button that shows more stores. The button is hidden once all
	 * stores are shown.
	 */
	class PickUpStoreViewMoreViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.pharmacy_add_transfer_view_more_pharmacies)
		Button viewMorePharmaciesButton;

		PickUpStoreViewMoreViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Listener for store selection.
	 */
	public interface OnItemClickListener {
		/**
		 * Called when a store card is clicked.
		 *
		 * @param store The clicked store.
		 */
		void onItemClick(TaltelinStore store);
	}
}
