package com.taltelin.mobile.pharmacy.pharmlocator;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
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
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * Fragment responsible for allowing the user to find a pharmacy.
 */
public class PharmacyLocatorFragment extends AbstractDialogFragment {

    /**
     * Only has to differ from other request codes this fragment passes to requestPermissions;
     * onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_LOCATION_CODE = 1;
    private StoreLocatorLayout pharmacyLocatorLayout;
    private StoreLocatorLayoutListener pharmacySelectedEventListener;

    /**
     * Guards onResume so the location search or permission prompt runs at most once per fragment
     * instance; set as soon as either path is taken.
     */
    private boolean currentLocationSearched = false;

    /** Set when the view is rebuilt from saved state; onResume then checks the stores list once. */
    private boolean restoredFromState = false;

    /** Log tag for this class */
    private static final String LOG_TAG = "PharmacyLocatorFragment";

    /**
     * @return The dialog this fragment is wrapped into
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreateDialog has been invoked");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature must be requested before the dialog's content is set, so this has to
        // stay ahead of any content setup.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.pharmacy_locator_title);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        //----- Set the width of the dialog for large tablets -----//

        if (getDialog() == null) {
            return;
        }

        // On non-small devices the dialog is fixed at 500dp wide so it does not stretch across a
        // tablet; height still wraps its content.
        if (!LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
            getDialog().getWindow().setLayout(GUIUtil.dpToPx(getActivity(),
            500), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //--------------------------------------------------------//
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pharmacyLocatorLayout = (StoreLocatorLayout) inflater.inflate(R.layout.pharmacy_locator, container, false);
        // A restored instance means a search already ran before recreation, so onResume will not
        // prompt or search again unless the stores list did not survive.
        if (savedInstanceState != null) {
            currentLocationSearched = true;
            restoredFromState = true;
        }

        // Applies a listener set before the view existed; setPharmacySelectedEventListener covers
        // listeners set afterwards.
        pharmacyLocatorLayout.setStoreSelectedEventListener(pharmacySelectedEventListener);
        AnalyticsEventInfo analyticsEventInfo = new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite());
        pharmacyLocatorLayout.setAnalyticsEventInfo(analyticsEventInfo);

        // The load event is posted only on first creation, not when the view is rebuilt after a
        // configuration change.
        if (savedInstanceState == null) {
            new StoreLocatorLoadEvent(analyticsEventInfo).post();
        }

        return pharmacyLocatorLayout;
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout's services before the view is torn down; runs on every view
        // destruction, not just the final one.
        pharmacyLocatorLayout.removeServiceHosts();

        super.onDestroyView();
    }

    /**
     * Sets the action bar title for this fragment
     */
    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(R.string.pharmacy_locator_title));
    }

    /**
     * Get the store that the user has selected
     */
    public TaltelinStore getSelectedStore() {
        return pharmacyLocatorLayout.getSelectedStore();
    }

    /**
     * Getter for the pharmacySelectedEventListener
     */
    public StoreLocatorLayoutListener getPharmacySelectedEventListener() {
        return pharmacySelectedEventListener;
    }

    /**
     * Setter for the pharmacySelectedEventListener
     */
    public void setPharmacySelectedEventListener(StoreLocatorLayoutListener listener) {
        this.pharmacySelectedEventListener = listener;

        // The layout is null until onCreateView, so the listener is stored here and applied there.
        if (pharmacyLocatorLayout != null) {
            pharmacyLocatorLayout.setStoreSelectedEventListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (restoredFromState) {
            restoredFromState = false;
            if (pharmacyLocatorLayout.getStoresList() == null) {
                currentLocationSearched = false;
            }
        }

        // Only when no search has been started yet; a granted permission searches at once,
        // otherwise the system prompt is shown and the result comes back in
        // onRequestPermissionsResult.
        if (!currentLocationSearched)
        {
            // validate if permission was already granted or not
            if(PermissionUtil.isLocationGranted(getContext())) {
                currentLocationSearched = true;
                pharmacyLocatorLayout.startLocationSearch();
            } else {
                // request for permission
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_CODE:
                // set the flag to avoid to request permission every time the user
                // returns to this fragment
                currentLocationSearched = true;
                // Runs whether or not permission was granted; grantResults is not checked, so the
                // layout has to cope with a denied permission.
                pharmacyLocatorLayout.startLocationSearch();

                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Get the list of stores
     */
    public List<TaltelinStore> getStoresList() {
        // Null until the view is created, and after it has been destroyed if the field was never
        // reset.
        if (pharmacyLocatorLayout != null) {
            return pharmacyLocatorLayout.getStoresList();
        }
        return null;
    }

    /**
     * Set the list of stores
     */
    public void setStoresList(List<TaltelinStore> listOfStores) {
        // Silently ignored before onCreateView, so a list passed too early is dropped.
        if (pharmacyLocatorLayout != null) {
            pharmacyLocatorLayout.setStoresList(listOfStores);
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "pharmacy locator";
    }

    @Override
    public String getAnalyticsPageName() {
        return "pharmacy locator";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }
}
