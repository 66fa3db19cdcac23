/*
 * Passes the view model's built Address to the attached view when "use address" is clicked.
 * attachView must come before onUseAddressClicked, because view is null before attaching and after
 * detachView.
 */
package com.taltelin.mobile.registration.edit_address;

import javax.inject.Inject;

/**
 * Presenter for editing an address.
 */
public class EditAddressPresenter implements EditAddressContract.Presenter {
	private EditAddressContract.View view;

	@Inject
	public EditAddressPresenter() {
		// Presenter for editing address.
	}

	@Override
	public void attachView(EditAddressContract.View editAddressFragment) {
        this.view = editAddressFragment;
	}


    /** {@inheritDoc} */
    @Override
    public void onUseAddressClicked(AddressViewModel address) {
		view.addressUpdated(address.getAddress());
    }

    @Override
    public void detachView() {
        view = null;
    }
}
