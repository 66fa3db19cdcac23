/*
 * Declares the two sides of the address-search screen. The Presenter takes search, selection,
 * dialog and Places-result events, and the View exposes the screen and registration-host
 * operations the presenter can drive. EnterAddressFragment implements View, attaches itself in
 * onViewCreated and detaches in onDestroyView. It forwards Places predictions to onResult and
 * not-found dialog clicks to searchAnotherTermTapped or enterManuallyTapped.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.NonNull;

import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment;
import com.taltelin.mobile.store.model.Address;

import java.util.List;

public interface EnterAddressContract {
    interface Presenter{
        void attachView(View view);

        void detachView();

        void handleSearch(String query, Boolean isManual);

        void onAddressTextSelected(String text);

        void onResult(@NonNull AutocompletePredictionBuffer buffer);

        void enterManuallyTapped();

        void searchAnotherTermTapped();

        void searchFailed();

        void updateSuggestions(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> suggestions);

        boolean shouldShowNoResultsDialog(boolean isFocused, boolean isManual, boolean isAlertPresented);

    }

    interface View {
        void showEmptyView();

        void searchForAddress(String query);

        void setResolvedAddress(Address address);

        void clearSearchView();

        void updateData(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> list);

        void showAddressNotFound();

        boolean alreadyContainsAlertView();

        void navigateToAddNewAddress();

        void setLoading(boolean isLoading);

        boolean hostHasInternetConnectivity();

        void hostClearAddressSearchQuery();

        void hostStoreSearchViewAddressSearchQuery();

        void hostShowSearchKeyboard();
    }
}
