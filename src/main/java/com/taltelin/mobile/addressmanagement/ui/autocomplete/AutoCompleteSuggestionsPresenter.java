/*
 * Drives the address search screen. Typed input is trimmed and handed to the view, and results
 * come back as suggestions or as a not-found prompt. A chosen place id goes to the repository with
 * this presenter as the callback. On success, a fully populated address is passed to the view for
 * validation, and the validation response then opens the map screen or shows the not-found
 * message. Every view call is guarded against null, so callbacks after detachView change nothing
 * on screen. The resolved address and location are kept in fields between the resolve and
 * validation callbacks.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;
import com.taltelin.mobile.addressmanagement.util.GoogleGeoCodeAsyncTask;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Location;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter implementation for the {@link AutoCompleteSuggestionsFragment}.
 */

public class AutoCompleteSuggestionsPresenter implements AutoCompleteSuggestionsContract.Presenter,
    GoogleGeoCodeAsyncTask.Callback {

  @Nullable
  private AutoCompleteSuggestionsContract.View view;
  private ResolveAddressRepository mResolveAddressRepository;
  /**
   * Set by addressResolvedSuccess and read later by onAddressValidationReceived. Both stay null if
   * validation arrives before any resolve has succeeded.
   */
  private Location mSimpleLocation;
  private DeliveryAddress mDeliveryAddress;

  /**
   * Default constructor to initialize.
   * @param resolveAddressRepository dependency injection
   * dagger to inject dependencies.
   */
  @Inject
  public AutoCompleteSuggestionsPresenter(ResolveAddressRepository resolveAddressRepository) {
    mResolveAddressRepository = resolveAddressRepository;
  }

  @Override
  public void attachView(AutoCompleteSuggestionsContract.View view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    view = null;
  }

  @Override
  public void onSearch(String newUserInput) {
    // Null, blank or detached input is ignored, and the loading state is left as it is. For
    // example, "  main st " reaches the view as "main st".
    if (newUserInput == null || newUserInput.trim().isEmpty() || view == null) {
      // empty string,
      // not anything interesting.
    } else {
      view.setLoading(true);
      String userInput = newUserInput.trim();
      view.onSearch(userInput);
    }
  }

  @Override
  public void updateSuggestions(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> autoCompleteSuggestions) {
    if (view != null) {
      view.setLoading(false);
      view.updateData(autoCompleteSuggestions);
    }
  }

  @Override
  public void askToEnterManuallyOrChangeSearch() {
    // NOT FOUND
    if (view != null) {
      view.setLoading(false);
      view.showAddressNotFound();
    }
  }

  @Override
  public void enterManuallyTapped() {
    if (view != null) {
      view.setLoading(false);
      // manual entry flow
      view.navigateToAddNewAddress();
    }
  }

  @Override
  public void searchAnotherTermTapped() {
    if (view != null) {
      view.setLoading(false);
      view.clearSearchView();
    }
  }

  /**
   * The repository request is sent even with no view attached. Its result is then dropped by the
   * null checks in the callbacks.
   */
  @Override
  public void resolveToFullAddress(String placeId) {
    if (view != null) {
      view.setLoading(true);
    }

    mResolveAddressRepository.resolveAddressFromAutoComplete(placeId, this);
  }

  ///////// CALLBACK METHODS FROM LAYERS BELOW
  @Override
  public void onAddressValidationReceived(AddressValidationResponse response) {
    if (view != null) {
      // A missing or unvalidated response reuses the not-found path, which also turns off loading.
      if (response == null || !response.isValidated()) {
        addressResolveError();
        return;
      }
      view.setLoading(false);
      view.navigateToUseAddressMap(mDeliveryAddress, mSimpleLocation);
    }
  }

  @Override
  public void addressResolvedSuccess(Address address, Location location) {
    // The fields are stored before the view check, so they hold the latest resolve even if no view
    // is attached.
    mSimpleLocation = location;
    mDeliveryAddress = DeliveryAddress.buildFromCustomerProfileAddress(address);

    // now we can verify the address
    if (view != null) {
      // Only a fully populated address is sent on for validation. A partial one skips validation
      // and shows not found straight away.
      if (mDeliveryAddress.isEverythingPopulated()) {
        AddressValidationRequest validationRequest = new AddressValidationRequest(
            mDeliveryAddress.getStreetAddressLine1(), mDeliveryAddress.getCity(),
            mDeliveryAddress.getState(), mDeliveryAddress.getZipCode());

        view.validateAddressWithTaltelin(validationRequest);
      } else {
        view.setLoading(false);
        view.showAddressNotFound();
      }
    }
  }

  @Override
  public void addressResolveError() {
    if (view != null) {
      view.setLoading(false);
      view.showAddressNotFound();
    }
  }

}
