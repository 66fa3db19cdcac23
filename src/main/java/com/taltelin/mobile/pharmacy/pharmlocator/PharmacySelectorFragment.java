package com.taltelin.mobile.pharmacy.pharmlocator;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorLoadEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.domain.PharmacySelectorAnalyticData;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * Fragment responsible for allowing the user to select a pharmacy.
 */
public class PharmacySelectorFragment extends AbstractDialogFragment {

    /**
     * Found inside the inflated root view, unlike the locator fragment where the root itself is
     * the layout.
     */
    private StoreLocatorLayout storeLocatorLayout;

    private StoreLocatorLayoutListener storeLocatorLayoutListener;
    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Guards onResume so the location search or permission prompt runs at most once per fragment
     * instance.
     */
    private boolean currentLocationSearched = false;

    /** Set when the view is rebuilt from saved state; onResume then checks the stores list once. */
    private boolean restoredFromState = false;

    // holds the analytic data for the feature this selector was launched from.
    private PharmacySelectorAnalyticData analyticData = null;

    // holds a value which indicates which pharmacy selector we are launched
    // from.
    private int sourceSubFeature;

    private static final String LOG_TAG = PharmacySelectorFragment.class.getSimpleName();

    /**
     * Generates instance of the class and set's up it's arguments
     *
     * @param sourceSubFeature value indicating where the selector is launched from
     * @return the new fragment
     */
    public static PharmacySelectorFragment buildFragment(int sourceSubFeature) {
        PharmacySelectorFragment rVal = new PharmacySelectorFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_SOURCE_SUB_FEATURE", sourceSubFeature);
        args.putString("EXTRA_ANALYTICS_FEATURE_NAME", "pharmacy locator");
        rVal.setArguments(args);

        return rVal;
    }

    /**
     * @return The dialog this fragment is wrapped into
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "invoking onCreateDialog");

        Bundle args = getArguments();
        // Read here as well as in onCreate so analyticData is filled in by whichever path runs
        // first; a missing extra yields 0.
        sourceSubFeature = args.getInt("EXTRA_SOURCE_SUB_FEATURE");
        analyticData = new PharmacySelectorAnalyticData(sourceSubFeature);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.pharmacy_select_text);
        return dialog;

    }

    @Override
    public void onStart() {
        super.onStart();

        //----- Set the width of the dialog for large tablets -----//

        if (getDialog() != null && !LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
            // On non-small devices the dialog is fixed at 500dp wide; height wraps its content.
            getDialog().getWindow().setLayout(GUIUtil.dpToPx(getActivity(), 500),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //--------------------------------------------------------//
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "invoking onCreate");
        Bundle args = getArguments();
        sourceSubFeature = args.getInt("EXTRA_SOURCE_SUB_FEATURE");
        // Built before super.onCreate so analytics getters already work if the superclass uses
        // them during creation. Requires arguments set via buildFragment; getArguments() is
        // otherwise null and this throws.
        analyticData = new PharmacySelectorAnalyticData(sourceSubFeature);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_selector, container, false);

        storeLocatorLayout = (StoreLocatorLayout) view.findViewById(R.id.prescription_transfer_pharmacy_to_locator_id);
        // A restored instance means a search already ran, so onResume will not prompt or search
        // again unless the stores list did not survive.
        if (savedInstanceState != null) {
            currentLocationSearched = true;
            restoredFromState = true;
        }

        // Applies a listener set before the view existed; setStoreLocatorLayoutListener covers
        // later ones.
        storeLocatorLayout.setStoreSelectedEventListener(storeLocatorLayoutListener);
        AnalyticsEventInfo analyticsEventInfo = new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite());
        storeLocatorLayout.setAnalyticsEventInfo(analyticsEventInfo);

        // The load event is posted only on first creation, not on view recreation after a
        // configuration change.
        if (savedInstanceState == null) {
            new StoreLocatorLoadEvent(analyticsEventInfo).post();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        storeLocatorLayout.removeServiceHosts();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (restoredFromState) {
            restoredFromState = false;
            if (storeLocatorLayout.getStoresList() == null) {
                currentLocationSearched = false;
            }
        }

        // A granted permission starts the search at once; otherwise the system prompt result
        // arrives in onRequestPermissionsResult.
        if (!currentLocationSearched) {
            // validate if permission was already granted or not
            if(PermissionUtil.isLocationGranted(getContext())) {
                currentLocationSearched = true;
                storeLocatorLayout.startLocationSearch();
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
                // Starts the search even if permission was denied; grantResults is not inspected.
                storeLocatorLayout.startLocationSearch();

                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Getter for the storeLocatorLayoutListener
     */
    public StoreLocatorLayoutListener getStoreLocatorLayoutListener() {
        return storeLocatorLayoutListener;
    }

    /**
     * Setter for the storeLocatorLayoutListener
     */
    public void setStoreLocatorLayoutListener(StoreLocatorLayoutListener listener) {
        this.storeLocatorLayoutListener = listener;

        // Null before onCreateView, so the listener is stored for onCreateView to apply.
        if (storeLocatorLayout != null) {
            storeLocatorLayout.setStoreSelectedEventListener(listener);
        }
    }

    /**
     * Get the list of stores
     */
    public List<TaltelinStore> getStoresList() {
        if (storeLocatorLayout != null) {
            return storeLocatorLayout.getStoresList();
        }
        return null;
    }

    /**
     * Set the list of stores
     */
    public void setStoresList(List<TaltelinStore> listOfStores) {
        if (storeLocatorLayout != null) {
            storeLocatorLayout.setStoresList(listOfStores);
        }
    }

    /** @return the analytics back on load */
    public String getAnalyticsBackOnLoad() {
        // analyticData is set in onCreate, so these getters throw if called before the fragment is
        // created.
        return analyticData.analyticsBackOnLoad;
    }

    /**
     * @return the analytics back page name
     */
    public String getAnalyticsBackPageName() {
        return analyticData.analyticsBackPageName;
    }

    @Override
    public String getAnalyticsPageName() {
        return analyticData.analyticsPageName;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return analyticData.analyticsFeatureName;
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }
}
