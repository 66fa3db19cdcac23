/*
 * Lists a patient's shipping addresses, each with a radio button, and keeps the chosen row in step
 * with a stored preference. Every address object holds the same selected position. The constructor
 * seeds that position from the preference, and a row is checked when its own position equals it. A
 * click on a radio button notifies the listener, writes the new position into every address and
 * into the preference, then redraws the whole list so the old row unchecks. Rows whose zip code
 * matches the postal pattern get a disabled radio button.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddressDetails;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.util.StringUtil;

import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.ShippingAddressViewHolder> {

	private List<PPSRXAddress> addresses;

	private final ShippingAddressListener listener;

	/**
	 * Needed later so the click handler can save the chosen position to the preferences.
	 */
	private TaltelinContext taltelinContext;

	/**
	 * Constructor for our ShippingAddressAdapter to store the values and allow us to update our UI.
	 */
	public ShippingAddressAdapter(TaltelinContext context, List<PPSRXAddress> addresses, ShippingAddressListener listener) {
		super();

		this.taltelinContext = context;
		this.addresses = addresses;
		this.listener = listener;

		// Copies the stored index into each address so onBindViewHolder can compare positions
		// without reading preferences for each row. With an empty list nothing is set and
		// getItemCount returns 0.
		for (int i = 0; i < addresses.size(); i++) {
			addresses.get(i)
					.setSelectedPos(PharmacyPreferences.getPharmacyPatientShippingAddressSelected
							(context));
		}
	}

	@Override
	public int getItemCount() {
		return addresses.size();
	}

	@NonNull
	@Override
	public ShippingAddressViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent,
			int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		View view = inflater.inflate(R.layout.pharmacy_add_prescription_select_address, parent, false);

		return new ShippingAddressViewHolder(view);
	}

	@Override
	public void onBindViewHolder(
			@NonNull ShippingAddressViewHolder holder,
			int position) {
		// Both address lines and the city are lower-cased before formatFirstLetterUpperCase, and
		// the city gets a trailing comma. State and zip are shown as stored.
		final PPSRXAddressDetails address = addresses.get(position).getAddressDetails();
		holder.addressLine1
				.setText(StringUtil.formatFirstLetterUpperCase(address.getAddressLine1().toLowerCase()));
		holder.addressLine2
				.setText(StringUtil.formatFirstLetterUpperCase(address.getAddressLine2().toLowerCase()));
		holder.city
				.setText(StringUtil
						.formatFirstLetterUpperCase(address.getCity().toLowerCase())
						+ ",");
		holder.state.setText(address.getState());
		holder.zipCode.setText(address.getZipCode());
		// Addresses with a Canadian postal code cannot be selected
		if (!address.getZipCode().isEmpty() && address.getZipCode().matches("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$")) {
			// A disabled row can still be shown checked if the stored position points at it,
			// because checking is decided separately below.
			holder.addressSelected.setEnabled(false);
		} else {
			// Re-enabled explicitly because holders are recycled. A holder last used for a
			// disabled row would otherwise stay disabled.
			holder.addressSelected.setEnabled(true);
		}
		// For example, if the stored position is 2, only the row at position 2 is checked, and
		// rows 0, 1 and 3 are not.
		holder.addressSelected
				.setChecked(position != this.addresses.get(position).getSelectedPos() ? false: true);

		holder.addressSelected.setOnClickListener(l -> {
			// The listener hears the choice before the selection state and the preference change.
			listener.onItemSelected(addresses.get(position));

			// Every item gets the same index, which keeps the shared-value rule the constructor
			// set up.
			for (PPSRXAddress item : addresses) {
				item.setSelectedPos(position);
			}
			PharmacyPreferences
					.setPharmacyPatientShippingAddressSelected(taltelinContext, position);
			// A full refresh is used because the previously checked row must be rebound to
			// uncheck, and its position is not tracked separately.
			notifyDataSetChanged();
		});
	}

	/**
	 * Interface for item selection.
	 */
	public interface ShippingAddressListener {
		/**
		 * Handles when an address item is selected.
		 *
		 * @param item selected item.
		 */
		void onItemSelected(PPSRXAddress item);

	}

	public class ShippingAddressViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.pharmacy_shipping_address_selected)
		RadioButton addressSelected;

		@BindView(R.id.pharmacy_shipping_address_line1)
		TextView addressLine1;

		@BindView(R.id.pharmacy_shipping_address_line2)
		TextView addressLine2;

		@BindView(R.id.pharmacy_shipping_address_city)
		TextView city;

		@BindView(R.id.pharmacy_shipping_address_state)
		TextView state;

		@BindView(R.id.pharmacy_shipping_address_zipcode)
		TextView zipCode;

		public ShippingAddressViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
