package com.taltelin.mobile.registration.select_store;

import android.support.annotation.Nullable;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.registration.edit_address.DisplayableAddressBuilder;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presents data to {@link SelectStoreContract.View} to handle selecting a store in this app's
 * new user onboarding flow.
 */

public class SelectStorePresenter implements SelectStoreContract.Presenter {
	private SelectStoreContract.View view;

	@SuppressWarnings("PMD.VariableNamingConventions")
	Address currentSearchAddress;

	@Inject
	public SelectStorePresenter() {
	}

	@Override
	public void attachView(SelectStoreContract.View fragment) {
		view = fragment;
		view.setLoading(true);
		currentSearchAddress = view.getCurrentSearchAddressFromBundle();
		// With no address in the bundle, an empty address is used, so later reads of the address
		// never see null here.
		if(currentSearchAddress == null){
			currentSearchAddress = new Address();
		}
		// A null adapter result means no stores are cached yet, so a search by postal code runs.
		// Otherwise the cached list is shown again without a new request.
		if (view.checkAdapterForStores() == null) {
			view.updateStores(null);
			getStoresForZip(currentSearchAddress.getPostalCode());
		} else {
			view.updateStores(fragment.checkAdapterForStores());
		}
	}

	@Override
	public void detachView() {
		view = null;
	}

	@Override
	public void onStoresDataReceived(@Nullable List<TaltelinStore> data) {
		List<TaltelinStore> banneredStores = new ArrayList<TaltelinStore>();
		if (data != null) {
			for (TaltelinStore svStore : data) {
				// Stores whose banner key matches the unknown banner are dropped before the size
				// checks. If none remain, the not-found view is shown.
				if (svStore.getBannerKey() != Banners.UNKNOWN.getBannerKey()) {
					banneredStores.add(svStore);
				}
			}
		}
		// Results can arrive after detachView, so view updates are skipped then.
		if (view != null) {
			if (!banneredStores.isEmpty()) {
				// Lists longer than five stores are trimmed to the first five
				if (banneredStores.size() > 5) {
					view.updateStores(banneredStores.subList(0, 5));
				} else {
					view.updateStores(banneredStores);
				}
			} else {
				view.showStoresNotFoundView();
			}
		}
	}

	@Override
	public void onLocationsReceived(List<SimilarAddress> similarAddresses) {
		if (view != null) {
			if (similarAddresses == null || similarAddresses.isEmpty()) {
				view.displayLocationNotFoundText();
				view.showStoresNotFoundView();
				return;
			}
			// Several matches are handed to the user to choose from. A single match is searched
			// directly.
			if (similarAddresses.size() > 1) {
				view.displayLocationChoicesToUser(similarAddresses);
			} else {
				SimilarAddress result = similarAddresses.get(0);
				// A lone match named for the whole country is treated as no location found.
				if (result.getName().equalsIgnoreCase("United States")){
					view.displayLocationNotFoundText();
					view.showStoresNotFoundView();
				} else {
					view.getStores(result.getLocation());
				}
			}
		}
	}

	/**
	 * Method which controls the navigation to the Edit Address screen
	 */
	@Override
	public void editAddressClicked() {
		if(currentSearchAddress != null) {
			view.navigateToEditAddress(currentSearchAddress);
		}
	}

	public void getStoresForZip(String zip) {
		if (view != null) {
			view.getStores(zip);
			view.postStoreSearchEvent(zip);
		}
	}

	@Override
	public void onLocationPickedByUser(Location similarAddress) {
		view.setLoading(true);
		view.getStores(similarAddress);
	}

	/**
	 * returns the selected users address as a text string.
	 */
	@Override
	public String getCurrentAddressText() {
		return currentAddressToText();
	}

	/**
	 * Any other processing needed after the view has been updated with new store data
	 */
	@Override
	public void finishedUpdatingStores(List<TaltelinStore> stores) {
		// Loading stays on while the store list is null, and it clears once a list, even an empty
		// one, has been applied.
		view.setLoading(stores == null);
	}

	/**
	 * This method converts the current search address into text to display on the screen.
	 *
	 */
	private String currentAddressToText() {
		// Falls back to the bundle address when none is held yet.
		if(currentSearchAddress == null){
			currentSearchAddress = view.getCurrentSearchAddressFromBundle();
		}
		return new DisplayableAddressBuilder(currentSearchAddress).withThreeLineFormat().withSecondAddressLine().build();
	}


}
