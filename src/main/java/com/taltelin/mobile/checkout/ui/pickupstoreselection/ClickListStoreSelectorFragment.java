package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.config.CartComponentProvider;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.ClickListStoresIntentService;
import com.taltelin.mobile.checkout.service.ws.ClickListStoresServiceEvent;
import com.taltelin.mobile.location.LocationAnalyticIntentService;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.StoreLocatorCurrentLocationClient;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This Fragment controls the UI for the ClickList Store selector page.
 * 
 */
public class ClickListStoreSelectorFragment extends AbstractFragment implements ClickListStoreListView,
        ClickListStoreRecyclerViewAdapter.ClickListRecyclerViewHost, SetAsMyStoreAction.SetAsMyStoreActionHost,
        StoreManagerComponent.UpdateShoppingContextCallback,
        StoreLocatorCurrentLocationClient.StoreLocatorCurrentLocationClientHost {

    /**
     * Log tag for this class.
     */
    private static final String LOG_TAG = "ClickListStoreSelectorFragment";
    /**
     * Saved instance state key for clicklist stores.
     */
    private static final String EXTRA_CLICKLIST_STORES = "EXTRA_CLICKLIST_STORES";
    /**
     * Saved instance state key for the selected clicklist store.
     */
    private static final String EXTRA_SELECTED_CLICKLIST_STORE = "EXTRA_SELECTED_CLICKLIST_STORE";
    /**
     * Request code when asking for location.
     */
    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Key for saving state about if a location was found.
     */
    private static final String EXTRA_LOCATION_FOUND = "EXTRA_LOCATION_FOUND";
    /**
     * Result code to indicate new store was selected.
     */
    public static final int RESULT_CODE_NEW_STORE_SELECTED = 0;
    /**
     * Recycler view for the clicklist store list.
     */
    private RecyclerView clickListStoreRecyclerView;
    /**
     * Handler for the ClickList Stores Service.
     */
    private ServiceEventHandler clickListStoreServiceEventHandler = new ServiceEventHandler() {
        /**
         * Function call after a ClickListStoresService event is retrieved.
         * 
         * @param event
         *            - ClickListStore event
         */
        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void absorbEvent(ClickListStoresServiceEvent event) {
            // Any response, success or failure, ends the loading spinner that
            // startClickListStoreService opened.
            hideProgress();
            if (event.getType() == ServiceEvent.ServiceResponseType.Success) {
                setClickListStores(event.getStoreList());
            } else {
                // A failed store lookup is shown as a location-not-found alert, not as an empty
                // store list.
                displayLocationNotFoundAlert();
            }
        }
    };
    /**
     * Progress dialog controller for notifying the user.
     */
    private ProgressDialog progressDialog;
    /**
     * Dataset of the Click List Stores.
     */
    private ArrayList<TaltelinStore> dataset = new ArrayList<TaltelinStore>();
    /**
     * Custom recycler view adapter.
     */
    private ClickListStoreRecyclerViewAdapter adapter;
    /**
     * layout manager of the recycler view.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Parent activity callback.
     */
    private ClickListStoresFragmentHost host;
    /**
     * Set to true once a location gets found.
     */
    private boolean currentLocationFound;

    /**
     * Instance of the store updater class.
     */
    private SetAsMyStoreAction storeSetter;

    /**
     * Handles getting the current users location.
     */
    private StoreLocatorCurrentLocationClient locationClient;

    /**
     * Injected cart helper, passed on to the recycler view adapter.
     */
    @Inject
    protected CartHelper cartHelper;
    
    /**
     * Taltelin store that the shopper is currently shopping at.
     */
    private TaltelinStore shoppingAtStore;

    /**
     * Instantiates a new Click List store selector fragment.
     * 
     * @return A new instance of {@link ClickListStoreSelectorFragment}
     */
    public static ClickListStoreSelectorFragment buildFragment() {
        ClickListStoreSelectorFragment fragment = new ClickListStoreSelectorFragment();
        // An empty arguments bundle is attached so that later code reading the arguments gets a
        // bundle, not null.
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        storeSetter = new SetAsMyStoreAction();
        storeSetter.setHostActivity(this);
        // The cart helper must be injected before onCreateView builds the adapter, which takes it.
        CartComponentProvider.INSTANCE.getComponent().inject(this);

        // The location lookup runs on a first start, or after a restore where no location had been
        // found yet; once a location was found, a restore skips the lookup and keeps the restored
        // list.
        if (savedInstanceState == null) {
            checkForLocationPermisssion();
        } else if (!savedInstanceState.getBoolean(EXTRA_LOCATION_FOUND, false)) {
            checkForLocationPermisssion();
        } else {
            currentLocationFound = true;
        }
        
        // A valid elvetro shopping context takes priority; otherwise the current destination
        // store is shown as the store being shopped at.
        ShoppingContext shoppingContext = getTaltelinContext().getComponent(
                StoreManagerComponent.class).getElvetroShoppingContext();
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            shoppingAtStore = new StoreMapper().map(shoppingContext.getLocation().getDestination().getStore());
        } else {
            shoppingAtStore = new StoreMapper().map(getTaltelinContext().getComponent(StoreManagerComponent.class)
                    .getCurrentDestinationLocation().getStore());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clicklist_store_selector, container, false);

        configureFragmentView(view);

        return view;
    }
    

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ClickListStoresFragmentHost, or this cast throws
        // ClassCastException when the fragment is attached.
        host = (ClickListStoresFragmentHost)context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already built the adapter by this point, so the restored list can be
        // pushed into it directly.
        if (savedInstanceState != null) {
            dataset = savedInstanceState.getParcelableArrayList(EXTRA_CLICKLIST_STORES);
            TaltelinStore selectedStore = savedInstanceState.getParcelable(EXTRA_SELECTED_CLICKLIST_STORE);
            // The selected flag is set only when the restored selection is in the restored list,
            // so a stale selection is not marked.
            if (selectedStore != null && dataset.contains(selectedStore)) {
                selectedStore.setSelected(true);
            }
            // When the user had picked a store other than the one being shopped at, the shopping
            // store loses the selection that setAdapter gave it.
            if (shoppingAtStore != null && !shoppingAtStore.equals(selectedStore)) {
                shoppingAtStore.setSelected(false);
            }
            adapter.setTaltelinStores(dataset);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_CLICKLIST_STORES, dataset);
        // Reads the adapter, so this relies on the view having been created before state is saved.
        outState.putParcelable(EXTRA_SELECTED_CLICKLIST_STORE, adapter.getSelectedStore());
        outState.putBoolean(EXTRA_LOCATION_FOUND, currentLocationFound);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler is registered only while resumed; a response that arrives while paused is
        // held as a persisted event and delivered on the next resume.
        clickListStoreServiceEventHandler.register();

        storeSetter.onResume((AbstractFragmentActivity)getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();

        if (clickListStoreServiceEventHandler.isRegistered()) {
            clickListStoreServiceEventHandler.unregister();
        }
        // Leaving the screen cancels any running location search, so no progress dialog is left
        // showing.
        handleCancelSearchForCurrentLocation();
        storeSetter.onPause();

    }

    /**
     * Configures the view elements of the fragment.
     * 
     * @param view
     *            - Parent view for the fragment.
     */
    private void configureFragmentView(View view) {
        configureRecyclerView(view);
        designRecyclerView(); 
    }

    /**
     * Sets the recycler view controller.
     * 
     * @param view
     *            - parent view
     */
    private void configureRecyclerView(View view) {
        clickListStoreRecyclerView = (RecyclerView)view.findViewById(R.id.clicklist_store_results_recycler);
    }

    /**
     * Sets up the recycler view.
     */
    private void designRecyclerView() {
        setLayoutManager();
        setAdapter();
    }

    /**
     * Sets the custom recycler view adapter.
     */
    private void setAdapter() {
        // The shopping store starts out selected. The host's non-pickup message is reset to hidden
        // and then shown only when the store supports neither pickup nor home delivery.
        if (shoppingAtStore != null) {
            shoppingAtStore.setSelected(true);
            if (host != null) {
                host.showNonPickupMessage(View.GONE);
                if (!shoppingAtStore.isClickListEnabled() && !shoppingAtStore.isClickListHomeDeliveryEnabled()) {
                    host.showNonPickupMessage(View.VISIBLE);
                }
            }
        }
        // The adapter and layout manager are kept across view re-creation so the list and its
        // selection survive.
        if (adapter == null) {
            adapter = new ClickListStoreRecyclerViewAdapter(getTaltelinContext(), getContext(), dataset, 
                    shoppingAtStore, this, cartHelper);
            adapter.setHasStableIds(false);
        }
        clickListStoreRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the layout manager for the recycler view.
     */
    private void setLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(false);
        }
        clickListStoreRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Displays an alert notifying the user that the location for searching could not be found.
     */
    private void displayLocationNotFoundAlert() {
        new AlertDialog.Builder(getActivity())
                .setMessage(com.taltelin.mobile.checkout.R.string.store_locator_no_long_lat_found)
                .setTitle(com.taltelin.mobile.checkout.R.string.store_locator_no_long_lat_found_title).setCancelable(true)
                .setNegativeButton(R.string.common_ok, null).create().show();
    }

    /**
     * Displays an alert notifying the user that no stores were found.
     */
    private void displayStoresNotFoundAlert() {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.clicklist_no_stores_found)
                .setTitle(R.string.no_stores_found_text).setCancelable(true)
                .setNegativeButton(R.string.common_ok, null).create().show();
    }

    /**
     * Sets the click list stores into the recycler view.
     * 
     * @param storeList
     *            - List of stores to place into view.
     */
    private void setClickListStores(ArrayList<TaltelinStore> storeList) {
        host.hideKeyboard();
        // A null or empty result keeps the current list and shows an alert instead.
        if (storeList != null && storeList.size() != 0) {
            dataset = storeList;
            adapter.setTaltelinStores(dataset);
            adapter.notifyDataSetChanged();
        } else {
            displayStoresNotFoundAlert();
        }
    }

    /**
     * Gets the currently selected store from the dataset.
     * 
     * @return Selected Taltelin Store or null
     */
    public TaltelinStore getSelectedStore() {
        return adapter.getSelectedStore();
    }

    /**
     * For an authenticated user, checks to see if permission has been granted to access location. If it is, then
     * the current location is looked up. Otherwise, asks the user for permission.
     */
    private void checkForLocationPermisssion() {
        // Unauthenticated users get no automatic location lookup and no permission prompt.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            if (PermissionUtil.isLocationGranted(getActivity())) {
                getLocationClient().findCurrentLocation();
            } else {
                requestPermissions(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_CODE) {
            // A denied or interrupted request, with empty grant results, does nothing more.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationAnalyticIntentService.fromClicklistStoreLocator(getContext());
                getLocationClient().findCurrentLocation();
            }
        }
    }

    /**
     * Gets, and initializes, the location client used to find the user's current location.
     * 
     * @return initialized location client.
     */
    private StoreLocatorCurrentLocationClient getLocationClient() {
        if (locationClient == null) {
            // The client is created lazily, so the cancel path can reach it even before any search
            // has started.
            locationClient = new StoreLocatorCurrentLocationClient(getContext(), this, null);
        }
        return locationClient;
    }

    @Override
    public void currentLocationSearchInProgress(int messageStringId) {
        showProgress(getContext(), getContext().getString(messageStringId), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                handleCancelSearchForCurrentLocation();
            }
        });
    }

    @Override
    public void currentLocationSearchCanceled(boolean isLocationSupportedOnDevice) {
        hideProgress();
    }

    @Override
    public void currentLocationFound(Location location) {
        Log.d(LOG_TAG, "Current Location Found: " + location.toString()); //$NON-NLS-1$
        // The saved flag stops a later restore from searching for the location again.
        currentLocationFound = true;
        hideProgress();
        startClickListStoreService(location, null);
    }

    public void handleCancelSearchForCurrentLocation() {
        hideProgress();
        getLocationClient().handleCancelSearchForCurrentLocation();
    }

    @Override
    public void handleLocationSearchError(int errorMessage) {
        hideProgress();

        // An error message id of 0 means there is no message to show.
        if (errorMessage != 0) {
            GUIUtil.displayMessage(getContext(), errorMessage);
        }

    }

    @Override
    public void setPreferredStore(TaltelinStore selectedStore) {
        // Choosing the store already in the shopping context does nothing, so the screen stays
        // open.
        if (!StoreUtil.isShoppingContext(getTaltelinContext(), selectedStore)) {
            showProgress(getActivity(),
                    getActivity().getString(com.taltelin.mobile.checkout.R.string.store_locator_updating_location), null);
            // The shopping context is set for elvetro at the store's postal code; each outcome
            // callback then closes the screen.
            getTaltelinContext().getComponent(StoreManagerComponent.class)
                    .updateCurrentShoppingContext(selectedStore, FulfillmentType.ELVETRO.toString(),
                            selectedStore.getAddress().postalCode, this);
        }
    }

    @Override
    public void navigateBack() {
        hideProgress();
        if (getActivity() != null) {
            // The same result code is set whether the update succeeded or failed.
            getActivity().setResult(RESULT_CODE_NEW_STORE_SELECTED);
            getActivity().finish();
        }
    }

    @Override
    public void onSetStoreActionStart() {
        // Ignored.
    }

    @Override
    public void onSetStoreActionComplete() {
        navigateBack();
    }

    @Override
    public void onSetStoreActionError() {
        navigateBack();
    }

    @Override
    public void startClickListStoreService(Location location, String filter) {

        // A callback that arrives after the fragment has been detached is dropped.
        if (getActivity() == null) {
            return;
        }

        showProgress(getActivity(),
                getActivity().getString(com.taltelin.mobile.checkout.R.string.store_locator_loading_stores_text), null);

        Intent intent = ClickListStoresIntentService.buildGetClickListStoresIntent(getActivity(), location,
                getTaltelinContext().getComponent(FakeHandler.class), filter);
        getActivity().startService(intent);
    }

    public void showProgress(Context context, String message, DialogInterface.OnCancelListener cancelAction) {
        // One dialog is reused while it stays open; hideProgress clears it, so the next call
        // builds a new one with the given context.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // A null cancel action makes the dialog impossible to dismiss with the back key.
        if (cancelAction == null) {
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelAction);
        }

        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            try {
                // Dismiss can throw, for example when the window is gone; the error is only logged
                // so that callers go on.
                progressDialog.dismiss();
            } catch (Exception ex) {
                Log.v(LOG_TAG, "Error dismissing progress dialog", ex); //$NON-NLS-1$
            }

            // The field is cleared even when dismiss fails, so a fresh dialog is built next time.
            progressDialog = null;
        }

    }

    @Override
    public void onFailure() {
        navigateBack();
    }

    @Override
    public void onSuccess() {
        navigateBack();
    }

    @Override
    public void onErrorCode() {
        navigateBack();
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "ClickList";
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    /**
     * Callback to host Activity.
     * 
     */
    interface ClickListStoresFragmentHost {

        /**
         * Hides the keyboard, if necessary.
         */
        void hideKeyboard();
        
        /**
         * Shows or hides the help message informing the user the shopping store does not support clicklist, if
         * necessary.
         */
        void showNonPickupMessage(int visibilityType);
    }
}
