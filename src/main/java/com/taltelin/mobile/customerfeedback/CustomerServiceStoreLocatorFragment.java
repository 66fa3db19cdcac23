/*
 * Wraps a StoreLocatorLayout in a dialog fragment and forwards store selections to whatever
 * StoreLocatorLayoutListener the host sets. The listener may arrive before or after the view
 * exists, so it is kept in a field and applied both when it is set and in onCreateView. On its
 * first resume the fragment searches from the current location if location permission is granted,
 * and otherwise requests the permission and searches once the answer arrives. Store-list getters
 * and setters pass through to the layout so that hosts can carry the list across configuration
 * changes.
 */
package com.taltelin.mobile.customerfeedback;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorLoadEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.location.LocationAnalyticIntentService;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * Responsible for finding stores and pushing the selected store up to the
 * CustomerServiceFragmentActivity.
 * 
 * @see CustomerServiceFragmentActivity
 * 
 */
public class CustomerServiceStoreLocatorFragment extends AbstractDialogFragment {
    private static final String LOG_TAG = "StoreLocatorFragment";

    /**
     * Request code for the location permission request, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_CODE = 1;

    private StoreLocatorLayout storeLocatorLayout;
    private StoreLocatorLayoutListener storeLocatorLayoutListener;

    /**
     * Becomes true once a current-location search has started or the view is rebuilt from saved
     * state; onResume then neither searches nor asks for permission again.
     */
    private boolean currentLocationSearched = false;


    public CustomerServiceStoreLocatorFragment() {
    }

    /**
     * Provides for the creation of this Fragment.
     * 
     * @return an instance of CustomerServiceStoreLocatorFragment
     */
    public static CustomerServiceStoreLocatorFragment buildFragment() {
        return new CustomerServiceStoreLocatorFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreateDialog has been invoked");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested here, before the dialog's content is set, which the
        // window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only when shown as a dialog on a device not classed as small is the window widened to
        // 500 dp in pixels, with height wrapping content.
        if (getDialog() != null
                && !LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
            int width = GUIUtil.dpToPx(getActivity(), 500);
            getDialog().getWindow().setLayout(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.customer_service_store_locator,
                container, false);

        storeLocatorLayout = (StoreLocatorLayout) rootView.findViewById(R.id.store_locator_id);

        // A view rebuilt from saved state is treated as already searched, so onResume does not
        // repeat the search or the permission request after rotation.
        if (savedInstanceState != null) {
            currentLocationSearched = true;
        }

        // Applies any listener set before the view existed; it may still be null here, in which
        // case a later setStoreLocatorLayoutListener call fills it in.
        storeLocatorLayout.setStoreSelectedEventListener(storeLocatorLayoutListener);

        AnalyticsEventInfo analyticsEventInfo = new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite());
        storeLocatorLayout.setAnalyticsEventInfo(analyticsEventInfo);

        // The load event is posted only on first creation, so recreating the view does not count
        // another load.
        if( savedInstanceState == null ) {
            StoreLocatorLoadEvent loadEvent = new StoreLocatorLoadEvent(analyticsEventInfo);
            loadEvent.post();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Service hosts are removed from the layout before super tears the view down.
        storeLocatorLayout.removeServiceHosts();
        super.onDestroyView();
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(this.getString(R.string.store_search_header));
    }

    /**
     * Returns the currently selected store.
     * 
     * @return the store selected in the store locator layout.
     */
    public TaltelinStore getSelectedStore() {
        // Valid only after onCreateView; before that storeLocatorLayout is null.
        return storeLocatorLayout.getSelectedStore();
    }

    public StoreLocatorLayoutListener getStoreLocatorLayoutListener() {
        return storeLocatorLayoutListener;
    }

    /**
     * Stored for onCreateView and applied to the layout at once if the layout already exists.
     */
    public void setStoreLocatorLayoutListener(StoreLocatorLayoutListener listener) {
        this.storeLocatorLayoutListener = listener;
        if (null != storeLocatorLayout) {
            storeLocatorLayout.setStoreSelectedEventListener(listener);
        }
    }

    @Override
    public void onResume() {
        if (null != storeLocatorLayout) {
            storeLocatorLayout.setIncludeCStore(true);
        }

        super.onResume();
        // The search runs at most once per fragment instance: it starts at once if permission is
        // granted, and otherwise the result callback starts it.
        if (!currentLocationSearched) {
            // Search from the current location once location permission is available.
            if(PermissionUtil.isLocationGranted(getContext())) {
                currentLocationSearched = true;
                storeLocatorLayout.startLocationSearch();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            // The flag is set together with the search so that the following onResume does not
            // request the permission again.
            case REQUEST_LOCATION_CODE: {
                LocationAnalyticIntentService.fromStoreLocator(getContext());
                currentLocationSearched = true;
                storeLocatorLayout.startLocationSearch();
            }
            break;
            default: {
                //Do nothing
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns null before the view is created; hosts call this from
     * onRetainCustomNonConfigurationInstance.
     */
    public List<TaltelinStore> getStoresList() {
        if (null != storeLocatorLayout) {
            return storeLocatorLayout.getStoresList();
        }
        return null;
    }

    /**
     * Inject an existing list of stores into this fragment.
     * 
     * @param storesList the store list;
     */
    public void setStoresList(List<TaltelinStore> storesList) {
        if (storeLocatorLayout != null) {
            storeLocatorLayout.setStoresList(storesList);
        }
    }

    /**
     * Feature name used in the AnalyticsEventInfo built in onCreateView.
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "Customer Service";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Store Locator Stores";
    }


}
