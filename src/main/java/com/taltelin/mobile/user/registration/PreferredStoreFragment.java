/*
 * Shows the store-picking step inside a PreferredStoreFragmentActivity host. Each onResume fills
 * in the step label and the banner-adjusted header and detail texts, configures the
 * StoreLocatorLayout, and then either starts a location search or first asks for fine-location
 * permission. When the user picks a store, it becomes the shopping store through
 * StoreManagerComponent and is passed to the host's validateSelectedStore. When the host is a
 * PreferredStorePickerActivity, the stepper and header are hidden and the detail view shows a
 * different text. The store list and the search flag are kept in the saved-state bundle so they
 * survive recreation.
 */
package com.taltelin.mobile.user.registration;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.profile.UserRegistrationEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.ArrayList;

/**
 * The first step in the registration flow. Just allows the user to select a store.
 */
@Deprecated
public class PreferredStoreFragment extends AbstractFragment implements StoreLocatorLayoutListener{

    /**
     * Set in onAttach; storeSelected hands each picked store to this host for the next transition.
     */
    private PreferredStoreFragmentActivity host;

    public static final String LOG_TAG = "PreferredStoreFragment";
    /**
     * Holds a list restored in onCreate only until wireUpStoreLayout passes it to the layout,
     * after which it is nulled so a later resume does not overwrite the layout's current list.
     */
    private ArrayList<TaltelinStore> storesList;


    private static final String EXTRA_STORES_LIST = "storesList";

    private static final int REQUEST_LOCATION_CODE = 1;

    private static final String EXTRA_CURRENT_LOCATION_SEARCHED = "currentLocationSearched";
    /**
     * Becomes true once a search has started or a permission answer has arrived, and is saved with
     * the instance, so recreation neither searches again nor asks again.
     */
    private boolean currentLocationSearched = false;

    private StoreLocatorLayout storeLocatorLayout;


    /**
     * Stays true unless the host is a PreferredStorePickerActivity; onResume reads it to decide
     * whether to rework the layout.
     */
    private boolean isInRegistrationMode = true;

    private TextView preferredStoreHeaderTextview = null;

    private TextView preferredStoreDetailTextview = null;

    /**
     * Remembers which detail TextView already received the extra top padding, so repeated resumes
     * on the same view do not stack it, while a freshly inflated view gets padded once.
     */
    private TextView paddedDetailTextview = null;

    @Override
    public void onAttach(Activity activity) {
        // The cast below and the later host.validateSelectedStore call depend on this type, so any
        // other host fails here with IllegalStateException.
        if (!(activity instanceof PreferredStoreFragmentActivity)) {
            throw new IllegalStateException(
                    "Activity must be PreferredStoreFragmentActivity");
        }
        host = (PreferredStoreFragmentActivity) activity;
        if (activity instanceof PreferredStorePickerActivity) {
            isInRegistrationMode = false;
        }

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restoring the flag keeps wireUpStoreLayout from prompting for permission or
            // searching again after, for example, a rotation.
            currentLocationSearched = bundle.getBoolean(EXTRA_CURRENT_LOCATION_SEARCHED, false);
            this.storesList = bundle.getParcelableArrayList(EXTRA_STORES_LIST);
        } else {
            // Posted only when there is no saved state, so a recreated fragment does not report
            // step 1 a second time.
            new UserRegistrationEvent(UserRegistrationEvent.RegistrationSteps.Step1_PreferredStore).post();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: resetLayoutForNonRegistation uses the TextView fields that
        // wireUpTextViews assigns, so the wiring calls must run first.
        wireUpRegirstrationStepIndicator();
        wireUpTextViews();
        wireUpStoreLayout();
        if(!isInRegistrationMode) {
            resetLayoutForNonRegistation();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_CURRENT_LOCATION_SEARCHED, currentLocationSearched);
        // putParcelableArrayList takes an ArrayList, so the layout's list is cast to one before it
        // is stored under EXTRA_STORES_LIST.
        outState.putParcelableArrayList(EXTRA_STORES_LIST, (ArrayList<TaltelinStore>)storeLocatorLayout.getStoresList());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registration_preferredstore, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout's service hosts while the layout still exists, before the base class
        // tears the view down.
        storeLocatorLayout.removeServiceHosts();
        super.onDestroyView();
    }

    private void wireUpRegirstrationStepIndicator() {
        ((TextView) getView().findViewById(R.id.stepsText1)).setText(R.string.registration_step1);
    }

    private void wireUpTextViews() {

        preferredStoreHeaderTextview = (TextView) getView().findViewById(
                R.id.registration_preferredstore_header_textview);
        String headerText = BannerizeHelper.bannerize(getActivity(),R.string.registration_preferredstore_header_text,getTaltelinContext());
        preferredStoreHeaderTextview.setText(headerText);

        StringBuilder headerBuilder = new StringBuilder();
        // Builds an accessibility label such as "<step 1> <of X>. <header>.", so screen readers
        // speak the step position before the header.
        headerBuilder.append(String.format("%s %s. %s.", //$NON-NLS-1$
                getString(R.string.registration_step1),getString(R.string.registration_stepOfX),headerText));
        preferredStoreHeaderTextview.setContentDescription(headerBuilder.toString());

        preferredStoreDetailTextview = (TextView) getView().findViewById(
                R.id.registration_preferredstore_subheader_textview);
        String detailText = BannerizeHelper.bannerize(getActivity(),R.string.registration_preferredstore_detail_text,getTaltelinContext());
        preferredStoreDetailTextview.setText(detailText);
    }

    private void wireUpStoreLayout() {

        storeLocatorLayout = (StoreLocatorLayout) getView().findViewById(
                R.id.preferred_store_locator_id);

        // These settings and the listener registration route storeSelected and
        // handleCurrentLocationFail back to this fragment.
        storeLocatorLayout.setBannerStoreFilter(false);
        storeLocatorLayout.setIncludeCStore(false);
        storeLocatorLayout.setIncludeUnknown(false);
        storeLocatorLayout.setStoreSelectedEventListener(this);
        storeLocatorLayout.setAnalyticsEventInfo(new AnalyticsEventInfo(getAnalyticsFeatureName(),getAnalyticsSuite()));

        if (storesList != null) {
            storeLocatorLayout.setStoresList(storesList);
            storesList = null;
        }
        // On the first pass with permission granted, the flag is set and the search starts right
        // away; otherwise permission is requested and onRequestPermissionsResult starts the
        // search.
        if (!currentLocationSearched){
            if (PermissionUtil.isLocationGranted(getContext())) {
                currentLocationSearched = true;
                storeLocatorLayout.startLocationSearch();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For this request code the search starts whatever grantResults holds, and the flag blocks
        // any further permission prompt.
        if (requestCode == REQUEST_LOCATION_CODE){
            currentLocationSearched = true;
            storeLocatorLayout.startLocationSearch();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void resetLayoutForNonRegistation(){
        hideStepperLayoutNonReg();
        hideSubHeaderTextForNonReg();
        setHeaderTextViewNonReg();
    }

    private void hideStepperLayoutNonReg(){
        // The stepper is looked up as a ViewGroup and hidden with GONE, so it takes no space in
        // the layout.
        View view = getView().findViewById(R.id.registration_stepper);
        ((ViewGroup) view).setVisibility(View.GONE);
    }

    private void setHeaderTextViewNonReg(){
        String text = BannerizeHelper.bannerize(getActivity(),
                R.string.nonregistration_preferredstore_header_text,
                getTaltelinContext());
            // The header view is hidden in this mode, so the replacement header text is placed in
            // the detail view instead.
            preferredStoreDetailTextview.setText(text);
        int paddingLeft = preferredStoreDetailTextview.getPaddingLeft();
        int paddingTop = preferredStoreDetailTextview.getPaddingTop();
        int paddingRight = preferredStoreDetailTextview.getPaddingRight();
        int paddingBottom = preferredStoreDetailTextview.getPaddingBottom();
        // Adds 20dp of top padding once per detail view, even though this runs on every onResume.
        if (paddedDetailTextview != preferredStoreDetailTextview) {
            // Twenty dp is converted to pixels for the device and added to the existing top
            // padding, while the other sides keep their values.
            int couple = GUIUtil.dpToPx(getActivity(), 20);
            preferredStoreDetailTextview.setPadding(paddingLeft,paddingTop + couple,paddingRight,paddingBottom);
            paddedDetailTextview = preferredStoreDetailTextview;
        }
    }

    private void hideSubHeaderTextForNonReg() {
       // This hides the view found by registration_preferredstore_header_textview, the one that
       // carries the header text and its step content description.
       preferredStoreHeaderTextview.setVisibility(View.GONE);
    }

    // ============================================================================================
    // Implementation of StoreLocatorLayoutListener
    // ============================================================================================

    @Override
    public void storeSelected(TaltelinStore store) {
        // The store is recorded as the shopping store before the host validates it.
        getTaltelinContext().getComponent(StoreManagerComponent.class).setShoppingAtStore(store);
        host.validateSelectedStore(store);
    }

    @Override
    public void handleCurrentLocationFail(StoreLocatorLayout layout) {
        // Shows a location snackbar anchored to the layout that reported the failure, tinted with
        // the accent color.
        PermissionUtil.showSnackForLocation(getActivity(), getActivity(), layout, R.color.colorAccent);
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(R.string.registration_preferred_store_actionbar_title));
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Step 1 - Select Store";
    }

}
