package com.taltelin.mobile.registration.edit_address;

import com.taltelin.mobile.store.model.Address;

/**
 * Contract for editing/registering addresses (registering a new user and adding/editing an
 * address presents the EditAddressFragment so this is shared by them.)
 */
public interface EditAddressContract {
	/**
	 * Shared by registration and by adding or editing an address, since both show
	 * EditAddressFragment.
	 */
	interface Presenter {

		void attachView(View view);

		void onUseAddressClicked(AddressViewModel model);

		void detachView();
	}

	interface View {

		/**
		 * Called with the address built from the form once the user confirms it.
		 */
		void addressUpdated(Address address);
	}
}
