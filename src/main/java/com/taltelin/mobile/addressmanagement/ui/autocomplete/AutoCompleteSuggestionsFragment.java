/*
 * Hosts the address autocomplete list and drives Google Places predictions and address validation.
 * Queries from search() go to the presenter, and onSearch requests predictions limited to
 * addresses and bounded by USA_BOUNDS; results are turned into AutoCompleteSuggestion objects,
 * handed to the presenter and shown through updateData in a PlacesAdapter. Tapping a row sends its
 * place id to resolveToFullAddress. Validation runs through MobileFulfillmentHelper with
 * mResultsReceiver and returns in onReceiveResult. The Places client connects in onStart and
 * disconnects in onStop, the presenter and receiver are attached only between onResume and
 * onPause, and a host activity implementing AddressManagementContract handles navigation and the
 * search view.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.config.AddressComponentProvider;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementContract;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.analytics.events.addressmanagement.AddressErrorEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment used to wrap the address autocomplete view.
 */
public class AutoCompleteSuggestionsFragment extends AbstractFragment
        implements GoogleApiClient.OnConnectionFailedListener, AlertDialogFragment.AlertDialogClickListener,
        AutoCompleteSuggestionsContract.View, PlacesAdapter.PlacesAdapterHost, DetachableResultsReceiver.Receiver {

    /**
     * Also used as the log tag in onConnectionFailed.
     */
    public static final String FRAGMENT_TAG = "GoogleAddressFragment";

    /**
     * Bundle key under which onSaveInstanceState stores the adapter list and onViewCreated
     * restores it.
     */
    private static final String EXTRA_ADAPTER_DATA = "adapterData";

    /**
     * Lets onClick tell the address-not-found dialog's clicks apart from other dialogs.
     */
    private static final int REQUEST_CODE_CHANGE_SEARCH_DIALOG = 0;

    /**
     * South-west corner (25.82, -124.39) and north-east corner (49.38, -66.94); passed as the
     * bounds of every prediction request.
     */
    private static final LatLngBounds USA_BOUNDS =
            new LatLngBounds(new LatLng(25.82, -124.39), new LatLng(49.38, -66.94));

    /**
     * Created in onCreate with only the Places geo data API; onSearch does nothing unless it is
     * connected.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * The latest pending prediction request, cancelled when a newer search starts or on pause so
     * an older request no longer delivers results.
     */
    private PendingResult<AutocompletePredictionBuffer> result;

    private AutocompleteFilter mFilter;

    /**
     * Built with a Handler made in onCreate, so results are posted on that thread's looper; its
     * receiver is set only between onResume and onPause.
     */
    private DetachableResultsReceiver mResultsReceiver;

    private Unbinder unbinder;

    /**
     * Stays null when the host context does not implement the contract, so every use is
     * null-checked.
     */
    @Nullable
    private AddressManagementContract contract;

    @BindView(R.id.autocomplete_places)
    RecyclerView recyclerView;

    /**
     * Filled during AddressComponentProvider injection in onCreate, before any lifecycle method
     * touches it.
     */
    @Inject
    AutoCompleteSuggestionsContract.Presenter presenter;

    /**
     * Created in onViewCreated, so updateData ignores data arriving before the view exists.
     */
    private PlacesAdapter adapter;

    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read once in onCreate; when it is null, validateAddressWithTaltelin shows the not-found
     * dialog instead of sending a request.
     */
    @Nullable
    private ShoppingContext shoppingContext;

    /**
     * Factory method to construct the fragment.
     *
     * @return A new fragment.
     */
    public static AutoCompleteSuggestionsFragment buildFragment() {

        return new AutoCompleteSuggestionsFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof AddressManagementContract) {
            contract = (AddressManagementContract) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressComponentProvider.getComponent().inject(this);

        mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addApi(Places.GEO_DATA_API).build();

        // Restricts predictions to address results, leaving out businesses and regions.
        mFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS).build();

        mResultsReceiver = new DetachableResultsReceiver(new Handler());
        shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCheckoutShoppingContext();

        // A dialog recreated after a configuration change needs this fragment as its listener
        // again, or its button clicks would not reach onClick.
        checkForAlertDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                          @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.google_autocomplete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final android.view.View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new PlacesAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
        mSwipeRefreshLayout.setEnabled(false);

        // Restoring the saved list avoids a new Places request after recreation.
        if (savedInstanceState != null) {
            // Restore the adapter data so it doesn't have to be reloaded from a Google services call.
            adapter.updateData(savedInstanceState.<AutoCompleteSuggestion>getParcelableArrayList(EXTRA_ADAPTER_DATA));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause keeps presenter callbacks to the period when the
        // fragment is in the foreground.
        presenter.attachView(this);
        mResultsReceiver.setReceiver(this);
        if (contract != null) {
            contract.showSearchView();
            contract.clearSearchView();
        }
        showKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
        mResultsReceiver.clearReceiver();
        // Cancelling stops a pending prediction callback from arriving while paused.
        if (result != null) {
            result.cancel();
        }
        if (contract != null) {
            contract.hideSearchView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved list is read back in onViewCreated.
        outState.putParcelableArrayList(EXTRA_ADAPTER_DATA, (ArrayList<? extends Parcelable>) adapter.getData());
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSearch(final String findKey) {
        // Queries made while the client is disconnected are dropped without any message.
        if (mGoogleApiClient.isConnected()) {
            if (result != null) {
                result.cancel();
            }
            // Each new query replaces the previous request, so only the latest query's results
            // reach mCallBack.
            result = Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, findKey, USA_BOUNDS, mFilter);
            result.setResultCallback(mCallBack);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(FRAGMENT_TAG, "Google Places Api Client failed to connect.");
        // A connection failure is handled like an empty result: the user is asked to search again
        // or enter the address manually.
        presenter.askToEnterManuallyOrChangeSearch();
    }

    @Override
    public void updateData(List<AutoCompleteSuggestion> data) {
        if (data != null && adapter != null) {
            adapter.updateData(data);
        }
    }

    @Override
    public void showAddressNotFound() {
        final String errorMessage = getString(R.string.dialog_message);
        // The positive button offers another search and the cancel button manual entry; onClick
        // maps a positive click to searchAnotherTermTapped and any other click to
        // enterManuallyTapped.
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.alertDialogFragment(getString(R.string.try_another_search), errorMessage)
                        .withTitle(getString(R.string.dialog_title))
                        .withCancelButton(getString(R.string.enter_address_manually))
                        .withClickListener(AutoCompleteSuggestionsFragment.this,
                                REQUEST_CODE_CHANGE_SEARCH_DIALOG).build();

        // The tag "AlertDialogWithListener" must match the one checkForAlertDialog looks up to
        // reconnect the listener.
        ErrorMessenger.from(getTaltelinContext())
                .showAlertDialog(alertDialogFragment, requireFragmentManager(), "AlertDialogWithListener",
                        getString(R.string.technical_difficulty_error), getAnalyticsFeatureName(),
                        getAnalyticsPageName(), ErrorEventConstants.FULFILLMENT, "");

        // Posts an analytics error event carrying the shown message.
        new AddressErrorEvent(getTaltelinContext(), errorMessage,
                "https://maps.googleapis.com/maps/api/geocode/json").post();
    }

    @Override
    public void selectAddress(String placeId) {
        presenter.resolveToFullAddress(placeId);
    }

    @Override
    public void navigateToAddNewAddress() {
        if (contract != null) {
            contract.navigateToAddNewAddressFragment();
        }
    }

    @Override
    public void navigateToUseAddressMap(DeliveryAddress address, Location shoppingLocation) {
        if (contract != null) {
            contract.navigateToMapFragment(address, shoppingLocation);
        }
    }

    @Override
    public void clearSearchView() {
        if (contract != null) {
            contract.clearSearchView();
        }
    }

    @Override
    public void showAddressNotVerified() {
        AlertDialogFragment fragment =
                AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it), getString(R.string.not_validated_address))
                        .withTitle(getString(R.string.dialog_title))
                        .build();

        ErrorMessenger.from(getTaltelinContext())
                .showAlertDialog(fragment, requireFragmentManager(), "AlertDialogNoListener",
                        getString(R.string.not_validated_address), getAnalyticsFeatureName(), getAnalyticsPageName(),
                        ErrorEventConstants.FULFILLMENT, "");
    }

    @Override
    public void setLoading(boolean isLoading) {
        mSwipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void validateAddressWithTaltelin(AddressValidationRequest addressValidationRequest) {
        // A request is sent only when the FEATURE_TOGGLE_FAIL_ADDRESS_VALIDATION toggle is off and
        // a shopping context exists; otherwise the not-found dialog appears at once.
        if (!ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_FAIL_ADDRESS_VALIDATION)
                && shoppingContext != null) {
            // Store number, division number and banner key come from the checkout shopping context
            // destination; the answer returns through mResultsReceiver to onReceiveResult.
            MobileFulfillmentHelper.forResultsReceiver(getTaltelinContext(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                    MobileFulfillmentService.ActionType.ADDRESS_VALIDATION, mResultsReceiver)
                    .withAddressValidationRequest(addressValidationRequest)
                    .build();
        }
        else {
            showAddressNotFound();
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle data) {

        // 21 is the address validation result code
        if (resultCode == MobileFulfillmentService.SUCCESS) {
            // A success bundle without this key is ignored, with no message to the user.
            if (data.containsKey("addressValidationResponse")) {

                AddressValidationResponse addressValidationResponse =
                        data.getParcelable("addressValidationResponse");

                presenter.onAddressValidationReceived(addressValidationResponse);
            }
        }
        else {
            // Any result code other than success shows a technical-difficulty toast.
            ErrorMessenger.from(getTaltelinContext())
                    .showToast(getContext(), R.string.technical_difficulty_error, getAnalyticsFeatureName(),
                            getAnalyticsPageName(), ErrorEventConstants.FULFILLMENT);
        }
    }


    @Override
    public void onClick(int requestCode, int which) {
        // Clicks from any other request code are ignored.
        if (requestCode == REQUEST_CODE_CHANGE_SEARCH_DIALOG) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.searchAnotherTermTapped();
            } else {
                presenter.enterManuallyTapped();
            }
        }
    }

    /**
     * Search method.
     *
     * @param query The query to search.
     */
    public void search(String query) {
        presenter.onSearch(query);
    }

    /**
     * Method to search deeper for the specific address.
     *
     * @param query A full address.
     */
    public void deepSearch(String query) {
        // Passes the typed query where selectAddress passes a place id.
        presenter.resolveToFullAddress(query);
    }

    /**
     * SHOW_FORCED opens the keyboard even when no input view has focus.
     */
    private void showKeyboard() {
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private final ResultCallback<AutocompletePredictionBuffer> mCallBack =
            new ResultCallback<AutocompletePredictionBuffer>() {
                @Override
                public void onResult(@NonNull AutocompletePredictionBuffer autocompletePredictions) {
                    Status status = autocompletePredictions.getStatus();

                    if (status.getStatusCode() == Status.RESULT_SUCCESS.getStatusCode()) {
                        // freezeAndClose copies the predictions into a plain list and releases the
                        // buffer, which the failure branch has to do itself.
                        List<AutocompletePrediction> autocompletePredictionList =
                                DataBufferUtils.freezeAndClose(autocompletePredictions);

                        // An empty success is treated like a failed request.
                        if (autocompletePredictionList.isEmpty()) {
                            presenter.askToEnterManuallyOrChangeSearch();
                        } else {
                            List<AutoCompleteSuggestion> predictions =
                                    convertIntoParcelable(autocompletePredictionList);

                            if (presenter != null) {
                                presenter.updateSuggestions(predictions);
                            }
                        }
                    } else {
                        autocompletePredictions.release();
                        presenter.askToEnterManuallyOrChangeSearch();
                    }
                }
            };

    /**
     * Each prediction keeps its place id and its full text, with spans dropped by toString; a
     * prediction with full text "12 Main St, Springfield" becomes a suggestion with that plain
     * text.
     */
    private List<AutoCompleteSuggestion> convertIntoParcelable(
            List<AutocompletePrediction> autocompletePredictionList) {
        StyleSpan style = new StyleSpan(Typeface.NORMAL);
        List<AutoCompleteSuggestion> predictions = new ArrayList<>(autocompletePredictionList.size());

        for (AutocompletePrediction prediction : autocompletePredictionList) {
            predictions.add(new AutoCompleteSuggestion(prediction.getPlaceId(),
                    prediction.getFullText(style).toString()));
        }
        return predictions;
    }

    /**
     * Runs only on recreation, when a dialog shown earlier may be back in the fragment manager.
     */
    private void checkForAlertDialog(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            AlertDialogFragment dialog = (AlertDialogFragment) getFragmentManager()
                    .findFragmentByTag("AlertDialogWithListener");

            if (dialog != null) {
                dialog.setOnClickListener(this);
            }
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "fulfillment";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:checkout:delivery-address";
    }

    /**
     * Simple Data object to hold a place prediction text and id.
     */
    public static class AutoCompleteSuggestion implements Parcelable {

        /**
         * Rebuilds suggestions when the adapter list is restored from the saved instance state.
         */
        public static final Creator<AutoCompleteSuggestion> CREATOR = new Creator<AutoCompleteSuggestion>() {
            @Override
            public AutoCompleteSuggestion createFromParcel(Parcel source) {
                return new AutoCompleteSuggestion(source);
            }

            @Override
            public AutoCompleteSuggestion[] newArray(int size) {
                return new AutoCompleteSuggestion[size];
            }
        };
        private String placeId;
        private String placeText;

        /**
         * Create a new suggestion container.
         *
         * @param placeId The place id.
         * @param placeText The suggestion text.
         */
        public AutoCompleteSuggestion(String placeId, String placeText) {
            this.placeId = placeId;
            this.placeText = placeText;
        }

        /**
         * Reads the two strings in the order writeToParcel writes them; changing one side's order
         * swaps id and text.
         */
        protected AutoCompleteSuggestion(Parcel in) {
            this.placeId = in.readString();
            this.placeText = in.readString();
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getPlaceText() {
            return placeText;
        }

        public void setPlaceText(String placeText) {
            this.placeText = placeText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.placeId);
            dest.writeString(this.placeText);
        }
    }
}
