/*
 * Presents the saved-address list to an AddressListContract.View and turns a tapped address into a
 * delivery-eligibility check that runs through the AddressPresenter base. onAddressSelected stores
 * the address before the check, and handleEligibleAddress receives the eligibility result. That
 * method either selects the address for the current store or starts the alternate-store path: a
 * bootstrap request, then a store lookup, then onAlternativeStoreFound. The view is held from
 * attachView until detachView. The selected address and the delivery details are kept in fields
 * across these asynchronous steps.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AddressPresenter;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.StoreId;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import java.util.List;

import javax.inject.Inject;

public class AddressListPresenter extends AddressPresenter
		implements AddressListContract.Presenter {

	/**
	 * Set by attachView and cleared by detachView.
	 */
	private AddressListContract.View view;
	private DeliveryAddress selectedAddress;
	/**
	 * Kept from handleEligibleAddress so onAlternativeStoreFound can pass it on to
	 * updateTimestampAndSelect.
	 */
	private DeliveryDetailsResponse mDeliveryDetailsResponse;
	/**
	 * The same helper that is handed to the base; this presenter uses it for the cart refresh in
	 * onAlternativeStoreFound.
	 */
	private CartHelper mCartHelper;

	@Inject
	public AddressListPresenter(TaltelinContext taltelinContext, CartHelper cartHelper) {
		super(taltelinContext, cartHelper);
		this.mCartHelper = cartHelper;
	}

	@Override
	public void attachView(AddressListContract.View view) {
		super.attachView(view);
		this.view = view;

		// Puts the view in its loading state until loadAddresses supplies data.
		this.view.render(null, true);
	}

	@Override
	public void loadAddresses(@NonNull List<DeliveryAddress> addresses) {
		if (view != null) {
			view.render(addresses, false);
		}
	}

	@Override
	public void refresh() {
		view.render(null, true);
	}

	@Override
	public void addNewAddressTapped() {
		if (view != null) {
			view.navigateToAddNewAddress();
		}
	}

	@Override
	public void deleteAddress(DeliveryAddress address) {
		view.delete(address);
	}

	@Override
	public void editAddress(DeliveryAddress address) {
		if (view != null) {
			view.navigateToEditAddress(address);
		}
	}

	@Override
	public void onAddressSelected(DeliveryAddress address, ShoppingContext shoppingContext) {
		selectedAddress = address;
		checkAddressEligibility(shoppingContext, address);
	}

	@Override
	public void handleReturn(boolean fromCheckout) {
		// Outside checkout the screen closes. From checkout it stays open, because the view has
		// already navigated.
		if (!fromCheckout) {
			if (view != null) {
				view.close();
			}
		}
	}

	@Override
	public void onAlternativeStoreFound(TaltelinStore alternateStore) {
		// The cart's products are refreshed for the alternate store (off the main thread) before the
		// store becomes current. selectedAddress must have been set through onAddressSelected, or
		// this throws.
		final StoreId storeId = new StoreId(alternateStore.getDivisionNumber(), alternateStore.getStoreNumber());
		// The refresh runs in the background and is not awaited, so setDeliveryStore may run
		// before the refresh finishes.
		AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> mCartHelper.refreshCartProductsSynchronous(storeId, BasketType.FULFILLABLE, null));
		if (view != null) {
			view.setDeliveryStore(alternateStore, selectedAddress.getZipCode());
			view.updateTimestampAndSelect(selectedAddress, mDeliveryDetailsResponse);
		}
	}

	@Override
	public void detachView() {
		// Lets the base release its own view state before this presenter clears its reference.
		super.onViewDetached();
		this.view = null;
	}

	@Override
	protected void handleEligibleAddress(DeliveryDetailsResponse deliveryDetailsResponse, ShoppingContext shoppingContext) {
		DeliveryStore altStore = deliveryDetailsResponse.getStore();
		this.mDeliveryDetailsResponse = deliveryDetailsResponse;

		// A matching division and store number means no store switch is needed. For example,
		// altStore 3/12 against a destination of 3/12 selects the address at once, while 3/15
		// starts the bootstrap request.
		if (shoppingContext.getLocation().getDestination().getDivisionNumber().equals(altStore.getDivisionNumber()) &&
				shoppingContext.getLocation().getDestination().getStoreNumber().equals(altStore.getStoreNumber())) {
			view.showProgressDialog(false, true);
			// A saved address gets a new timestamp and is written back; any other address is only
			// selected.
			if (selectedAddress.isSaveAddress()) {
				view.updateTimestampAndSelect(selectedAddress, mDeliveryDetailsResponse);
			} else {
				view.selectAddress(selectedAddress);
			}

			view.close();
		} else {
			// mAlternativeStore is inherited from AddressPresenter and keeps the alternate store
			// for the later steps of the switch.
			mAlternativeStore = altStore;
			view.getStoreBootStrap(mAlternativeStore);
		}

	}
}
