/*
 * Hosts the select-store step of registration: it shows the search address and nearby stores in a
 * TaltelinStoresForAddressAdapter list. The fragment plays three roles: the adapter's host, the
 * presenter's View, and the receiver of store-locator service results. Searches start
 * StoreLocatorIntentService with resultsReceiver. Results come back through onReceiveResult to the
 * presenter, which answers with calls such as updateStores, displayLocationChoicesToUser or
 * showStoresNotFoundView. A store picked in the list is handed to the RegistrationHost as its
 * preferred store, and the loaded stores survive recreation through the saved-instance Bundle.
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
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.UniqueFirstAndLastRowDecoration;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.registration.service.StoreLocatorIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectStoreFragment extends ButterKnifeFragment  implements
        TaltelinStoresForAddressAdapter.StoresAdapterHost, SelectStoreContract.View, DetachableResultsReceiver.Receiver {

    public static final String FRAGMENT_TAG = "SelectStore";

    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Argument key under which newInstance stores the search address and onCreate reads it back.
     */
    private static final String EXTRA_ADDRESS = "address";
    /**
     * Bundle key for the store list saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String STORES_KEY = "STORES";
    /**
     * Number of stores requested when searching by a picked location.
     */
    private static final int NUMBER_OF_STORES = 5;

    private LinearLayoutManager layoutManager;
    private TaltelinStoresForAddressAdapter adapter;
    private DetachableResultsReceiver resultsReceiver;
    /**
     * Set in onAttach only when the context implements RegistrationHost; otherwise it stays null.
     */
    private RegistrationHost host;
    private Address address;

    @Inject
    SelectStoreContract.Presenter presenter;

    public static SelectStoreFragment newInstance(Address address) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ADDRESS, address);
        SelectStoreFragment selectStoreFragment = new SelectStoreFragment();
        selectStoreFragment.setArguments(bundle);
        return selectStoreFragment;
    }

    @BindView(R.id.emptyView) TextView emptyView;
    @BindView(R.id.storeList) RecyclerView storesList;
    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public List<TaltelinStore> checkAdapterForStores() {
        return adapter.getStores();
    }

    @Override
    public void setLoading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires the fragment to be built through newInstance, since the arguments bundle is
        // read here without a null check.
        address = args.getParcelable(EXTRA_ADDRESS);

        // The presenter is injected here, before onViewCreated attaches this fragment to it.
        RegistrationComponentProvider.INSTANCE
            .getComponent()
            .inject(this);
        resultsReceiver = new DetachableResultsReceiver(new Handler());

        adapter = new TaltelinStoresForAddressAdapter(this);

        // After recreation, the saved list goes back into the adapter before the view exists, so
        // the list shows again without a new search.
        if (savedInstanceState != null) {
            ArrayList<TaltelinStore> resumeStoreValues =
                savedInstanceState.getParcelableArrayList(STORES_KEY);
            adapter.setStores(resumeStoreValues);
        }

        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void navigateToEditAddress(Address address) {
        if (host != null) {
            host.editAddress(address);
        }
    }

    @Override
    public void postStoreSearchEvent(String evar19Postfix) {
        RegistrationAnalyticsUtil
            .registrationAnalyticCaseRegistrationStoreSearch(getTaltelinContext(), evar19Postfix)
            .post();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached before the list is wired so that presenter calls can reach this view;
        // onDestroyView detaches it again.
        presenter.attachView(this);

        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(false);
        }
        storesList.addItemDecoration(new UniqueFirstAndLastRowDecoration(getContext(),
            new UniqueFirstAndLastRowDecoration.DecorationAdapter() {
                @Override
                public boolean shouldShowDecoration(int itemPosition, int itemCount) {

                    return itemPosition == R.layout.store_viewholderheader
                        || itemPosition == R.layout.store_viewholderfooter
                        || itemCount == adapter.getItemCount() - 2;

                }
            }, R.dimen.Buckyball_0dp, R.dimen.al_green_divider_padding));
        storesList.setAdapter(adapter);
        storesList.setLayoutManager(layoutManager);

        // Pull to refresh starts no search; the listener only stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // A null list is saved as an empty one, so after recreation the adapter shows its
        // no-stores row rather than the blank placeholder.
        outState.putParcelableArrayList(STORES_KEY,
            adapter.getStores() == null ? new ArrayList<>() : new ArrayList<>(adapter.getStores()));

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears this fragment as the result target; onResume sets it again, so results are handed
        // to it only while it is resumed.
        resultsReceiver.clearReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        GUIUtil.hideSoftKeyboard(getView());
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void updateStores(List<TaltelinStore> stores) {
        // The preferred store is set before the new list so that setStores marks the matching
        // store as selected. The explicit notifyDataSetChanged also covers a null list, for which
        // setStores does not notify. finishedUpdatingStores then tells the presenter the list is
        // in place.
        adapter.setPreSelectedPrefStore(host.getPrefStore());
        emptyView.setVisibility(View.GONE);
        storesList.setVisibility(View.VISIBLE);
        adapter.setStores(stores);
        adapter.notifyDataSetChanged();

        presenter.finishedUpdatingStores(stores);
    }

    @Override
    public void showStoresNotFoundView() {
        swipeRefreshLayout.setRefreshing(false);
        // An empty list makes the adapter show its header, a placeholder with the no-items text
        // visible, and the footer.
        updateStores(new ArrayList<TaltelinStore>());
    }

    /**
     * Routes service results to the presenter by code: 100 and 101 feed onStoresDataReceived, and
     * 102 and 103 feed onLocationsReceived. Only 100 and 102 pass a list, and only when the bundle
     * holds the matching key; every other case passes null. Any other code is ignored.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Check to see which callback we are getting
        if (resultCode == StoreLocatorIntentService.RESULT_CODE_SUCCESS_STORES) {
            if (resultData
                .containsKey("results_stores")) {
                ArrayList<TaltelinStore> stores = resultData
                    .getParcelableArrayList("results_stores");
                presenter.onStoresDataReceived(stores);
            } else {
                presenter.onStoresDataReceived(null);
            }
        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_ERROR_STORES) {
            presenter.onStoresDataReceived(null);
        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_SUCCESS_LOCATIONS) {
            if (resultData.containsKey("results_locations")) {
                ArrayList<SimilarAddress> locations = resultData.getParcelableArrayList(
                    "results_locations");
                presenter.onLocationsReceived(locations);
            } else {
                presenter.onLocationsReceived(null);
            }
        } else if (resultCode == StoreLocatorIntentService.RESULT_CODE_ERROR_LOCATIONS) {
            presenter.onLocationsReceived(null);
        }
    }

    @Override
    public void displayLocationNotFoundText() {
        swipeRefreshLayout.setRefreshing(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Cancelable alert with a single OK button; its null listener lets the button simply close
        // the dialog.
        AlertDialog dialog = builder.setMessage(R.string.store_locator_no_long_lat_found)
            .setTitle(R.string.store_locator_no_long_lat_found_title).setCancelable(true)
            .setNegativeButton(R.string.common_ok, null).create();

        dialog.show();
    }

    @Override
    public void getStores(String searchString) {
        // Text search; the results come back to onReceiveResult through resultsReceiver.
        Intent service = StoreLocatorIntentService.buildSearchLocations(getActivity(), searchString,
            resultsReceiver);
        getActivity().startService(service);
    }

    @Override
    public void getStores(final Location location) {
        // Asks for NUMBER_OF_STORES (5) stores near the location; the results arrive in
        // onReceiveResult.
        Intent getStores = StoreLocatorIntentService.buildGetStoresFromLocationIntent(getActivity(),
            location, resultsReceiver, NUMBER_OF_STORES);
        getActivity().startService(getStores);
    }

    @Override
    public void findMoreStores() {
        // Uses the postal code of the address passed to newInstance.
        host.navigateToFindMoreStores(address.getPostalCode());
    }

    @Override
    public void displayLocationChoicesToUser(final List<SimilarAddress> similarAddresses) {
        swipeRefreshLayout.setRefreshing(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Options are built in list order, so the tapped index "which" selects the matching
        // SimilarAddress.
        String[] options = createDialogOptions(similarAddresses);
        builder.setTitle(R.string.store_locator_search_choose_location_text);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SimilarAddress address = similarAddresses.get(which);
                Location location = address.getLocation();
                presenter.onLocationPickedByUser(location);
            }
        };

        builder.setItems(options, listener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public Address getCurrentSearchAddressFromBundle() {
        return address;
    }

    private String[] createDialogOptions(List<SimilarAddress> similarAddresses) {
        String[] options = new String[similarAddresses.size()];
        for (int i = 0; i < similarAddresses.size(); i++) {
            SimilarAddress address = similarAddresses.get(i);
            options[i] = address.getName();
        }
        return options;
    }

    @Override
    public void selectStore(int pos, TaltelinStore store) {
        // A non-null store enables the bottom action with its second flag true, then records the
        // index and store as the host's preferred store. A null store enables it with the flag
        // false and leaves the preferred store as it was.
        if (store != null) {
            host.enableBottomAction(true, true);
            host.setPrefStoreIndex(pos);
            host.setPrefStore(store);
        } else {
            host.enableBottomAction(true, false);
        }
    }

    @Override
    public String getCurrentAddressText() {
        return presenter.getCurrentAddressText();
    }

    @Override
    public void editAddressClicked() {
        presenter.editAddressClicked();
    }

    /**
     * Clear the selected store from Select Store.
     */
    public void clearSelectedStore() {
        // Clears the selected flag on every listed store by resetting the adapter's preferred
        // store to null; the host's own preferred store is not changed here.
        adapter.clearSelectedStore();
    }

    @Nullable
    @Override public String getAnalyticsFeatureName() {
        return null;
    }

    @Nullable
    @Override public String getAnalyticsPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.registration_select_store_fragment;
    }
}
