/*
 * Hosts a PharmacySelectorFragment for choosing the pharmacy in the new prescription flow and
 * registers itself as the fragment's store locator listener. Across a configuration change, the
 * fragment's current store list is handed to the framework and given back to the recreated
 * fragment in onResume. A picked store is turned into a PharmacyDTO and saved with a serialized
 * copy of the store into the stored new prescription data, then the summary screen opens. Back
 * presses post analytics first.
 */
package com.taltelin.mobile.pharmacy.prescriptionnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.newprescription.PharmacyNewPrescriberEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacySelectorFragment;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * Allows the selection of a Taltelin pharmacy for a new prescription.
 */
public class NewPrescriptionPharmacySelectionFragmentActivity extends AbstractMenuFragmentActivity
                implements
                StoreLocatorLayoutListener {

    private static final String FRAGMENT_TAG = "NewPrescriptionPharmacySelectionFragment";
    private static final String LOG_TAG = "NewPrescriptionPharmacySelectionFragmentActivity";
    private PharmacySelectorFragment fragment = null;
    /**
     * Store list retained over a configuration change; null on a fresh start or when nothing was
     * retained.
     */
    private List<TaltelinStore> storeList;

    /**
     * Create intent to launch the pharmacy selection for a new prescription.
     *
     * @param ctx - Context for the intent.
     * @return intent for launching.
     */
    public static Intent buildIntent(Context ctx) {
        return new Intent(ctx, NewPrescriptionPharmacySelectionFragmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pharmacy_select_text);
        hideBottomNavigation();
        // The listener is set on both paths, and again in onResume, so the fragment always reports
        // to the current activity instance rather than one destroyed by recreation.
        if (savedInstanceState == null) {
            fragment = PharmacySelectorFragment.buildFragment(1);
            fragment.setStoreLocatorLayoutListener(this);
            FragmentHelper.addFragmentToActivity(this, fragment, FRAGMENT_TAG);
        } else {
            fragment = (PharmacySelectorFragment) FragmentHelper
                    .getFragmentByTag(this,
                            FRAGMENT_TAG);
            fragment.setStoreLocatorLayoutListener(this);
            storeList = getStoreListFromBundle();
        }
    }

    private List<TaltelinStore> getStoreListFromBundle() {
        // Returns what onRetainCustomNonConfigurationInstance gave the framework before
        // recreation, or null if nothing was retained; the cast is unchecked.
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the fragment's current stores to the framework so the recreated activity can give
        // them back to the restored fragment.
        return fragment.getStoresList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.setStoreLocatorLayoutListener(this);
        // A missing or empty list is skipped, leaving the fragment's own list as it is.
        if (storeList != null && storeList.size() > 0) {
            fragment.setStoresList(storeList);
        }
    }

    @Override
    public void onBackPressed() {
        // Analytics are posted before super.onBackPressed starts leaving the screen, while the
        // fragment can still supply its feature name and suite.
        createBackPressedAnalytics();
        super.onBackPressed();
    }

    private void createBackPressedAnalytics() {
        new PharmacyBackEvent(fragment.getAnalyticsFeatureName()).post();
        new PharmacyNewPrescriberEvent(fragment.getAnalyticsFeatureName()).post();
        new PageViewEvent(new AnalyticsEventInfo(fragment.getAnalyticsFeatureName(), fragment.getAnalyticsSuite()), "new prescription prescriber information").post();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    @Override
    public void storeSelected(TaltelinStore store) {
        // Copies only the name, facility id, address fields and pharmacy phone digits into a new
        // DTO and a new Address, so the saved transaction does not share the store's own address
        // object.
        PharmacyDTO pharmacyDTO = new PharmacyDTO();
        pharmacyDTO.setPharmacyLegalName(store.getLocalName());
        pharmacyDTO.setFacilityId(store.getFacilityId());

        Address address = new Address();
        address.setStreetAddress(
                        store.getAddress().getStreetAddress());
        address.setAddressLine2(
                        store.getAddress().getAddressLine2());
        address.setCity(store.getAddress().getCity());
        address.setState(store.getAddress().getState());
        address.setPostalCode(
                        store.getAddress().getPostalCode());
        pharmacyDTO.setAddress(address);

        pharmacyDTO.setPhoneNumber(new PhoneNumber(
                        GeneralUtil.getPhoneNumberDigits(store.getPharmacyPhoneNumber())));
        // Read, change, write back: both the DTO and the store's persisted string are saved before
        // the summary screen starts.
        NewPrescriptionData newPrescriptionData = PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());
        newPrescriptionData.getNewPrescriptionTransaction().setPharmacy(pharmacyDTO);
        newPrescriptionData.setTaltelinStoreData(store.persistIntoString());
        PharmacyPreferences.setNewPrescriptionData(getTaltelinContext(), newPrescriptionData);

        startActivity(NewPrescriptionSummaryFragmentActivity.buildIntent(this));
    }

    @Override
    public void handleCurrentLocationFail(StoreLocatorLayout storeLocatorLayout) {
        // Shows the location snackbar on the locator layout in the accent color.
        PermissionUtil.showSnackForLocation(getApplicationContext(), this, storeLocatorLayout, R.color.colorAccent);
    }
}
