/*
 * Shows stores near an address during registration and lets the user pick one. The fragment is the
 * passive view of an injected presenter: the presenter asks it to start store-locator service
 * intents, and replies come back through a DetachableResultsReceiver into onReceiveResult, which
 * hands them to the presenter. The presenter then calls updateStores, showStoresNotFoundView or
 * one of the dialog methods. The presenter is attached in onViewCreated and detached in
 * onDestroyView, and the receiver is linked to the fragment between onResume and onPause. The
 * adapter's store list is saved in the instance state so a recreated fragment can redisplay it,
 * and the chosen store is handed to the activity through RegistrationHost.
 */
package com.taltelin.mobile.registration.select_store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.registration.service.StoreLocatorIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Allows the user to search for a store
 *
 * Opens the StoreLocatorIntentService with their current Zip code preset in the search
 *
 */
public class FindMoreStoresFragment extends ButterKnifeFragment
        implements TaltelinStoresAdapter.StoresAdapterHost, DetachableResultsReceiver.Receiver, FindMoreStoresContract.View {

    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Bundle key under which newInstance stores the address and onCreate reads it back into
     * zipcode.
     */
    private static final String EXTRA_ADDRESS_ZIPCODE = "address";
    /**
     * Created in onCreate; its list is what checkAdapterForStores reports to the presenter and
     * what onSaveInstanceState saves.
     */
    private TaltelinStoresAdapter adapter;
    /**
     * Set in onAttach only when the context implements RegistrationHost, otherwise it stays null.
     */
    private RegistrationHost host;
    private LinearLayoutManager layoutManager;
    /**
     * Passed into every service intent so replies reach onReceiveResult, but only while this
     * fragment is linked to it in onResume.
     */
    private DetachableResultsReceiver resultsReceiver;
    /**
     * Address from the arguments; the presenter reads it through getZipcode for the first search.
     */
    private String zipcode;
    /**
     * Upper bound on stores requested when searching around a resolved location.
     */
    private static final int NUMBER_OF_STORES = 10;
    /**
     * Instance-state key for the adapter's store list.
     */
    private static final String STORES_KEY = "STORES";
    public static final String FRAGMENT_TAG = "CustomSearchStore";

    /**
     * These three views are assigned from the inflated layout by
     * FindMoreStoresFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.storeList)
    RecyclerView storesList;

    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shown in place of the list when no store is found, and hidden again by updateStores.
     */
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Injected in onCreate; it must be present before onViewCreated calls attachView.
     */
    @Inject
    FindMoreStoresContract.Presenter presenter;

    /**
     * Creates a new instance of {@link FindMoreStoresFragment}
     *
     * @param address zipcode address
     * @return a new instance of {@link FindMoreStoresFragment}
     */
    public static FindMoreStoresFragment newInstance(String address) {
        // Arguments are kept when the framework recreates the fragment, so the address travels
        // through them rather than a constructor.
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_ADDRESS_ZIPCODE, address);
        FindMoreStoresFragment findMoreStoresFragment = new FindMoreStoresFragment();
        findMoreStoresFragment.setArguments(arguments);
        return findMoreStoresFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter exists by the time the view is created.
        RegistrationComponentProvider.INSTANCE
                .getComponent()
                .inject(this);

        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        zipcode = getArguments().getString(EXTRA_ADDRESS_ZIPCODE);
        // The Handler is bound to the looper of the thread running onCreate, so service replies
        // are posted back onto that thread.
        resultsReceiver = new DetachableResultsReceiver(new Handler());
        adapter = new TaltelinStoresAdapter(this);
        // A restored list makes the presenter's attachView see a non-null list and redisplay it
        // instead of starting a new search.
        if(savedInstanceState != null)
        {
            ArrayList<TaltelinStore> savedStores = savedInstanceState.getParcelableArrayList(STORES_KEY);
            adapter.setStores(savedStores);
        }
        layoutManager = new LinearLayoutManager(getContext());

    }

    /**
     * Starts a search for a typed address; the presenter starts the service, hides the keyboard
     * and posts the analytics event.
     */
    public void searchedForStores(String address)
    {
        presenter.onSearchedForStores(address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.registration_select_store_custom_search_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView calls straight back into updateStores and possibly getStores, which rely on
        // the bound views and the adapter built in onCreate.
        presenter.attachView(this);
        adapter.setHasStableIds(false);
        storesList.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
        storesList.setAdapter(adapter);
        storesList.setLayoutManager(layoutManager);
        // Pulling to refresh only hides the spinner; it does not start another search.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Gives the host the initial query, skipped when the activity is not a RegistrationHost.
        if (host != null) {
            host.setStoreSearchQuery(zipcode);
        }

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The Bundle API takes an ArrayList, so the adapter's list is copied into one.
        outState.putParcelableArrayList(STORES_KEY, new ArrayList<>(adapter.getStores()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // After detaching, late service replies meet the presenter's null-view checks instead of
        // reaching views that are being torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public List<TaltelinStore> checkAdapterForStores()
    {
        return adapter.getStores();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlinks the fragment from the receiver while paused; onResume links it again.
        resultsReceiver.clearReceiver();
    }

    @Override
    public void setLoading(boolean loading)
    {
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void updateStores(List<TaltelinStore> stores)
    {
        storesList.setVisibility(View.VISIBLE);
        adapter.setStores(stores);
        adapter.notifyDataSetChanged();
        // The presenter answers with setLoading(false), so the spinner stops once the rows are
        // set.
        presenter.finishedUpdatingStores(stores);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showStoresNotFoundView()
    {
        storesList.setVisibility(View.GONE);
        // Clears the rows behind the hidden list so saved state carries no stale stores.
        adapter.setStores(Collections.<TaltelinStore>emptyList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getZipcode()
    {
        return zipcode;
    }

    @Override
    public void onResume() {
        super.onResume();
        GUIUtil.hideSoftKeyboard(getView());
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData)
    {
        // Maps four service result codes onto two presenter callbacks. A missing payload key and
        // an error code both become null, which the presenter treats as nothing found. For
        // example, RESULT_CODE_ERROR_STORES becomes onStoresDataReceived(null), which leaves an
        // empty filtered list, so the presenter calls showStoresNotFoundView and
        // setLoading(false). Any other code is ignored.
        if (resultCode == StoreLocatorIntentService.RESULT_CODE_SUCCESS_STORES) {

            if (resultData.containsKey("results_stores")) {
                ArrayList<TaltelinStore> stores = resultData.getParcelableArrayList("results_stores");
                presenter.onStoresDataReceived(stores);
            } else {
                presenter.onStoresDataReceived(null);
            }

        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_ERROR_STORES) {
            presenter.onStoresDataReceived(null);
        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_SUCCESS_LOCATIONS) {
            if (resultData.containsKey("results_locations")) {
                ArrayList<SimilarAddress> locations = resultData.getParcelableArrayList("results_locations");
                presenter.onLocationsReceived(locations);
            } else {
                presenter.onLocationsReceived(null);
            }
        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_ERROR_LOCATIONS) {
            presenter.onLocationsReceived(null);
        }

    }

    @Override
    public void displayLocationNotFoundText()
    {
        // Stops the spinner before the dialog; the OK button has no listener and only dismisses
        // it.
        swipeRefreshLayout.setRefreshing(false);
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.store_locator_no_long_lat_found)
                .setTitle(R.string.store_locator_no_long_lat_found_title)
                .setCancelable(true)
                .setNegativeButton(R.string.common_ok, null)
                .create()
                .show();
    }

    @Override
    public void getStores(String address)
    {
        // Sends the typed address to be resolved into candidate locations; the presenter turns
        // those into a call to getStores(Location).
        Intent storeSearchIntent = StoreLocatorIntentService.buildSearchLocations(getActivity(),
                                                                                                       address,
                                                                                                       resultsReceiver);
        getActivity().startService(storeSearchIntent);
    }

    @Override
    public void getStores(Location location)
    {
        // Asks for up to NUMBER_OF_STORES stores around the chosen location.
        Intent storeSearchIntent = StoreLocatorIntentService.buildGetStoresFromLocationIntent(getActivity(),
                                                                                              location,
                                                                                              resultsReceiver,
                                                                                              NUMBER_OF_STORES);
        getActivity().startService(storeSearchIntent);
    }

    @Override
    public void displayLocationChoicesToUser(final List<SimilarAddress> locations)
    {
        // The spinner stops while the user chooses. The tapped row index also indexes locations,
        // because createDialogOptions keeps the order: with locations A, B, C, tapping the second
        // row gives which = 1 and picks B. Dismissing the dialog starts no search.
        swipeRefreshLayout.setRefreshing(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] dialogOptions = createDialogOptions(locations);
        builder.setTitle(R.string.store_locator_search_choose_location_text);
        builder.setItems(dialogOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Location location = locations.get(which).getLocation();
                presenter.onLocationPickedByUser(location);
            }
        });
        builder.create().show();
    }


    /**
     * Builds one label per location, in list order, so each dialog row index matches its list
     * index.
     */
    private String[] createDialogOptions(List<SimilarAddress> locations)
    {
        String[] options = new String[locations.size()];
        for (int i = 0; i < locations.size(); i++) {
            options[i] = locations.get(i).getName();
        }
        return options;
    }

    @Override
    public void selectStore(int currentIndex, TaltelinStore store)
    {
        // Needs the host from onAttach; the index is recorded before the presenter routes the
        // store back to navigateToNextFragment.
        host.setPrefStoreIndex(currentIndex);
        presenter.selectedStore(store);
    }

    @Override
    public void navigateToNextFragment(TaltelinStore selectedStore)
    {
        // The store is handed over before the host is asked to validate it.
        host.setPrefStore(selectedStore);
        host.validateSelectedStoreFromFindMoreStores();
    }

    @Override
    public void dismissKeyboard()
    {
        GUIUtil.hideSoftKeyboard(getView());
    }

    @Override
    public void postStoreSearchEvent(String address)
    {
        // Posts the store-search analytics event for the searched address.
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationStoreSearch(getTaltelinContext(),address).post();
    }

    /**
     * No analytics feature or page name is reported for this screen.
     */
    @Nullable
    @Override
    public String getAnalyticsFeatureName()
    {
        return null;
    }

    @Nullable
    @Override
    public String getAnalyticsPageName()
    {
        return null;
    }
}
