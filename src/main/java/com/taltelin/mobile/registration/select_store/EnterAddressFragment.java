/*
 * Fragment that searches for an address with Google Places autocomplete and hands events to an
 * injected presenter. Searches enter through searchedForAddress and presenter.handleSearch.
 * searchForAddress, part of the View contract, sends the Places request, and callBack passes the
 * prediction buffer to presenter.onResult. Suggestions fill the PlacesAdapter through updateData,
 * a tapped row goes to presenter.onAddressTextSelected, and setResolvedAddress hands the final
 * Address to the RegistrationHost activity. The fragment's lifecycle decides what is live: the
 * Places client is connected in onStart and disconnected in onStop, and the presenter is attached
 * in onViewCreated and detached in onDestroyView. The fields result and pendingQuery carry an
 * unanswered request across onPause and onResume.
 */
package com.taltelin.mobile.registration.select_store;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.PlacesAdapter;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EnterAddressFragment extends ButterKnifeFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AlertDialogFragment.AlertDialogClickListener,
        PlacesAdapter.PlacesAdapterHost, EnterAddressContract.View {
    public static final String FRAGMENT_TAG = "EnterAddressFragment";
    private static final String TAG = "EnterAddressFragment";
    /**
     * Identifies the not-found dialog in onClick; clicks reported with any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE_CHANGE_SEARCH_DIALOG = 1000;
    /**
     * Type filter value handed unchanged to AutocompleteFilter.Builder.setTypeFilter in onCreate.
     */
    private static final int COUNTRY_3 = 2;
    /**
     * Southwest and northeast corners of the rectangle passed as bounds with every prediction
     * request.
     */
    private static final LatLngBounds USA_BOUNDS = new LatLngBounds(new LatLng(25.82, -124.39),
            new LatLng(49.38, -66.94));

    private LinearLayoutManager layoutManager;
    private AutocompleteFilter filter;
    private GoogleApiClient googleApiClient;
    private PlacesAdapter adapter;
    /**
     * Latest prediction request sent; kept so that a newer search or onPause can cancel it.
     */
    private PendingResult<AutocompletePredictionBuffer> result;
    /**
     * Set by searchForAddress once a request is sent and cleared only when callBack receives its
     * answer.
     */
    private String pendingQuery;
    ResultCallback<AutocompletePredictionBuffer> callBack = new ResultCallback<AutocompletePredictionBuffer>() {
        @Override
        public void onResult(@NonNull AutocompletePredictionBuffer
                                     autocompletePredictions) {
            // Cleared before forwarding, so a later onResume does not repeat a search whose
            // predictions already arrived.
            pendingQuery = null;
            presenter.onResult(autocompletePredictions);
        }
    };

    @BindView(R.id.autocomplete_places)
    RecyclerView recyclerView;
    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.address_hint)
    View addressHint;
    @BindView(R.id.address_hint_subtext)
    TextView addressHintSubtext;

    /**
     * Null unless the attached activity implements RegistrationHost, which is why most host calls
     * below check it first.
     */
    @Nullable
    private RegistrationHost registrationHost;

    @Inject
    EnterAddressContract.Presenter presenter;

    /**
     * Called when the component is attached to its Activity.
     *
     * @param activity - The parent activity.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof RegistrationHost) {
            registrationHost = (RegistrationHost) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must be injected here, before onViewCreated and the search methods use it.
        RegistrationComponentProvider.INSTANCE.getComponent().inject(this);

        // Reports connection events to this fragment's onConnected, onConnectionSuspended and
        // onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        filter = new AutocompleteFilter.Builder()
                .setTypeFilter(COUNTRY_3)
                .build();

        // Adapter and layout manager are created once per fragment and attached to each new
        // RecyclerView in onViewCreated.
        adapter = new PlacesAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before the view setup so the presenter can call back into this fragment; the
        // matching detach is in onDestroyView.
        presenter.attachView(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
        // Starting state: hint shown and suggestion list hidden, until searchForAddress or
        // showEmptyView swaps them.
        addressHint.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        addressHintSubtext.setText(BannerizeHelper.bannerize(getActivity(),
                R.string.registration_address_hint_2, getTaltelinContext()));
        // Pull-to-refresh stays off; the layout shows its spinner only through setRefreshing,
        // called by searchForAddress and setLoading.
        swipeRefreshLayout.setEnabled(false);

        if (registrationHost != null) {
            registrationHost.showKeyboard();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect() returns before the connection exists; a search stored by the host is started
        // from onConnected.
        googleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls searchForAddress directly, so the resent query skips the presenter's handleSearch.
        if (pendingQuery != null) {
            searchForAddress(pendingQuery);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled PendingResult never delivers its callback, so no predictions arrive while
        // paused. onResume sends the unanswered request again.
        if (result != null) {
            result.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        // Keyboard hidden and presenter detached while the views still exist, mirroring the setup
        // in onViewCreated.
        if (registrationHost != null) {
            registrationHost.hideKeyboard();
        }
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.google_autocomplete;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    /**
     * Get a new instance of EnterAddressFragment.
     *
     * @return New fragment instance.
     */
    public static EnterAddressFragment newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        Bundle args = new Bundle();
        EnterAddressFragment fragment = new EnterAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    /**
     * Defaults isManual to false, which is also the form onConnected uses.
     */
    public void searchedForAddress(@NonNull String query) {
        searchedForAddress(query, false);
    }

    public void searchedForAddress(@NonNull String query, boolean isManual) {
        // presenter is null until onCreate injects it, so a call before then does nothing.
        if (presenter != null) {
            presenter.handleSearch(query, isManual);
        }
    }

    @Override
    public void searchForAddress(@NonNull String query) {
        // The hint and list are swapped whenever the client exists, but a request is sent only
        // while the client is connected; otherwise nothing is recorded in pendingQuery.
        if (googleApiClient != null) {
            addressHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (googleApiClient.isConnected()) {
                // Cancelling the previous request lets only the latest query reach callBack:
                // typing "12" then "123" cancels the "12" request, so the presenter sees only the
                // "123" predictions.
                if (result != null) {
                    result.cancel();
                }
                swipeRefreshLayout.setRefreshing(true);
                result = Places.GeoDataApi
                        .getAutocompletePredictions(googleApiClient, query, USA_BOUNDS,
                                filter);
                pendingQuery = query;
                result.setResultCallback(callBack);
            }
        }
    }

    @Override
    public void showEmptyView() {
        addressHint.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void selectAddress(String text) {
        presenter.onAddressTextSelected(text);
    }

    @Override
    public void showAddressNotFound() {

        String message = getString(R.string.dialog_message);

        // Clicks come back through onClick with REQUEST_CODE_CHANGE_SEARCH_DIALOG. The tag used to
        // show the dialog is the one alreadyContainsAlertView looks up, so callers can tell
        // whether a dialog is already open.
        AlertDialogFragment.alertDialogFragment(getString(R.string.try_another_search), message)
                .withTitle(getString(R.string.dialog_title))
                .withCancelButton(getString(R.string.enter_address_manually))
                .withClickListener(this, REQUEST_CODE_CHANGE_SEARCH_DIALOG)
                .build()
                .show(getFragmentManager(), "AlertDialogWithListener");
    }

    @Override
    public void clearSearchView() {
        if (registrationHost != null) {
            registrationHost.clearSearch();
        }
    }

    @Override
    public void navigateToAddNewAddress() {
        if (registrationHost != null) {
            registrationHost.navigateToAddNewAddress();
        }
    }

    @Override
    public boolean hostHasInternetConnectivity() {
        ConnectivityManager
                connectivityManager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected or connecting counts as online, and no active network (null) counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void hostClearAddressSearchQuery() {
        // registrationHost is used here without a null check, so this method and the next two need
        // an activity that implements RegistrationHost.
        registrationHost.setAddressSearchQuery(null);
    }

    @Override
    public void hostStoreSearchViewAddressSearchQuery() {
        registrationHost.storeSearchViewAddressSearchQuery();
    }

    @Override
    public void hostShowSearchKeyboard() {
        registrationHost.showKeyboard();
    }

    @Override
    public void updateData(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> list) {

        // A null list leaves the current suggestions in place; an empty list is still passed to
        // the adapter.
        if (list != null) {
            adapter.updateData(list);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(TAG, "Google Places Api Client failed to connect.");
        // The presenter is told of the failure; no reconnect is attempted here.
        presenter.searchFailed();
    }

    @Override
    public void setResolvedAddress(@NonNull Address address) {
        // Without a host, the resolved address is dropped.
        if (registrationHost != null) {
            Address.Builder builder = getBuilder(address);
            registrationHost.customerAddressRetrieved(builder.build());
        }
    }

    @NonNull
    private Address.Builder getBuilder(@NonNull Address address) {
        Address.Builder builder = new Address.Builder();
        builder.setStreetAddress(address.getStreetAddress());
        builder.setAddressLine2(address.getAddressLine2());
        builder.setCity(address.getCity());
        builder.setState(address.getState());
        builder.setPostalCode(address.getPostalCode());
        builder.setAddressType(Address.Type.HOME);
        builder.setCountryCode("US");
        return builder;
    }

    /**
     * Called whenever the button is clicked on a dialog.
     *
     * @param requestCode Code that identifies the Dialog instance.
     * @param whichButton Which button the user clicked on.
     */
    @Override
    public void onClick(int requestCode, int whichButton) {
        // For this dialog, the positive button starts another search, and every other button,
        // including cancel, leads to manual entry.
        if (requestCode == REQUEST_CODE_CHANGE_SEARCH_DIALOG) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                presenter.searchAnotherTermTapped();
            } else {
                presenter.enterManuallyTapped();
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    /***
     * Callback called when connected to GoogleApiClient.
     *
     * @param connectionHint : Bundle of data provided to clients by Google Play services.
     *                       May be null if no content is provided by the service.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        if (registrationHost != null) {
            String searchValue = registrationHost.getSearchValue();
            // Runs any search value the host still holds through the presenter once Places
            // connects; StringUtils.isEmpty skips both null and "".
            if (!StringUtils.isEmpty(searchValue)) {
                searchedForAddress(searchValue);
            }
        }
    }

    @Override
    public boolean alreadyContainsAlertView() {
        // Counts as false when the fragment has no FragmentManager.
        return getFragmentManager() != null && getFragmentManager().findFragmentByTag("AlertDialogWithListener") != null;
    }
}
