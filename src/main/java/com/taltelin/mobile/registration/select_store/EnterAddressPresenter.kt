/*
 * Drives the enter-address screen: search queries go to the attached view, and autocomplete
 * results come back through onResult. Those results are turned into suggestions or a failure path.
 * A chosen suggestion is resolved through ResolveAddressRepository, which calls back with success
 * or error. The view is held only between attachView and detachView, and every callback goes
 * through a null-safe call, so late results after detach are dropped. The warning flag from the
 * latest search is kept and later decides whether a failed search shows the not-found dialog.
 */
package com.taltelin.mobile.registration.select_store

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.data.DataBufferUtils
import com.google.android.gms.location.places.AutocompletePrediction
import com.google.android.gms.location.places.AutocompletePredictionBuffer
import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment.AutoCompleteSuggestion
import com.taltelin.mobile.addressmanagement.util.GoogleGeoCodeAsyncTask
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.model.Location
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject

/**
 * Presenter for handling a user entering their address.
 */
class EnterAddressPresenter @Inject constructor(private val repository: ResolveAddressRepository) :
    GoogleGeoCodeAsyncTask.Callback, EnterAddressContract.Presenter {

    /**
     * This is null before attachView and after detachView.
     */
    private var view: EnterAddressContract.View? = null
    /**
     * It is set by each search and read later in searchFailed, so it reflects the most recent
     * query's setting.
     */
    protected var showWarningIfNoResultsEnabled: Boolean = false
        private set

    override fun handleSearch(query: String, showWarningIfNoResultsEnabled: Boolean?) {
        // A null flag throws NullPointerException here, so callers must pass a value.
        search(query, showWarningIfNoResultsEnabled!!)
    }

    override fun attachView(view: EnterAddressContract.View) {
        this.view = view
    }

    override fun searchFailed() {
        // All steps are skipped when no view is attached, so the loading state is left as it was.
        view?.run {

            if (shouldShowNoResultsDialog(
                    showWarningIfNoResultsEnabled,
                    hostHasInternetConnectivity(),
                    alreadyContainsAlertView()
                )
            ) {
                showAddressNotFound()
            }
            // Loading is turned off whether or not the dialog was shown.
            setLoading(false)
        }
    }

    override fun updateSuggestions(list: List<AutoCompleteSuggestion>) {
        view?.run {
            updateData(list)
            setLoading(false)
        }
    }

    override fun onAddressTextSelected(placeTxt: String) {
        view?.run {
            setLoading(true)
        }
        // The presenter is passed as the callback, so the result arrives later in
        // addressResolvedSuccess or addressResolveError.
        repository.resolveAddressFromAutoComplete(placeTxt, this)
    }

    override fun addressResolvedSuccess(address: Address, latLng: Location) {
        view?.run {
            setResolvedAddress(address)
            setLoading(false)
        }
    }

    override fun searchAnotherTermTapped() {
        view?.clearSearchView()
        // Passing an empty list clears the suggestions and also stops the loading indicator.
        updateSuggestions(emptyList())
        view?.hostShowSearchKeyboard()
    }

    override fun enterManuallyTapped() {
        view?.hostClearAddressSearchQuery()
        view?.navigateToAddNewAddress()
    }

    override fun addressResolveError() {
        view?.run {
            showAddressNotFound()
            setLoading(false)
        }
    }

    private fun search(query: String, showWarningIfNoResultsEnabled: Boolean) {
        this.showWarningIfNoResultsEnabled = showWarningIfNoResultsEnabled
        // isEmpty is true only for null or "". A query of " " is not empty, so it still reaches
        // searchForAddress.
        if (StringUtils.isEmpty(query)) {
            view?.run {
                showEmptyView()
            }
        } else {
            view?.searchForAddress(query)
        }
    }

    override fun detachView() {
        // The current query is stored before the view reference is dropped, while the view can
        // still be reached.
        view?.hostStoreSearchViewAddressSearchQuery()
        view = null
    }

    override fun onResult(autocompletePredictions: AutocompletePredictionBuffer) {
        val status = autocompletePredictions.status
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // freezeAndClose copies the predictions into a list and closes the buffer. The failure
            // branch calls release instead, so the buffer is freed on both paths.
            val predictions = DataBufferUtils.freezeAndClose(autocompletePredictions)
            if (predictions.isEmpty()) {
                searchFailed()
            } else {
                updateSuggestions(convertIntoParcelable(predictions))
            }
        } else {
            autocompletePredictions.release()
            searchFailed()
        }
    }

    private fun convertIntoParcelable(list: List<AutocompletePrediction>):
        List<AutoCompleteSuggestion> {
        // One span is shared by all predictions. It only marks matches for getFullText, and
        // toString then drops all styling.
        val characterStyle = StyleSpan(Typeface.NORMAL)
        val suggestions = ArrayList<AutoCompleteSuggestion>(list.size)
        list.forEach { suggestion ->
            suggestions.add(
                AutoCompleteSuggestion(
                    suggestion.getPlaceId(),
                    suggestion.getFullText(characterStyle).toString()
                )
            )
        }
        return suggestions
    }

    override fun shouldShowNoResultsDialog(
        showWarningIfNoResultsEnabled: Boolean,
        hasConnectivity: Boolean,
        alreadyContainsAlertView: Boolean
    ): Boolean {
        // All three must hold. For example, warnings enabled with connectivity but an alert
        // already visible gives false, so no second dialog appears.
        return showWarningIfNoResultsEnabled && hasConnectivity && !alreadyContainsAlertView
    }
}
