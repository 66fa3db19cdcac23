/*
 * Hosts one step of the add-prescription flow and decides which single fragment fills it: shipping
 * and billing entry, pickup store details, a list of recent stores, or a store search. onCreate
 * reads the flow's flags, the store promise times and the prescription model from the launching
 * intent. loadFragment then picks a fragment from those values plus two stored pharmacy
 * preferences, and hands the model to it. Leaving the screen by Back or by the Up arrow wipes the
 * patient's billing and shipping details from preferences.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

import java.util.List;

/**
 * Activity for selecting a store, billing and shipping information.
 */
public class PickUpInformationActivity extends BasePharmacyFragmentActivity {

    /**
     * Keys of intent extras read in onCreate. A boolean extra that is absent reads as false, so a
     * caller that omits it gets neither the details fragment nor a forced search.
     */
    public static final String SEARCH_PHARMACY = "searchPharmacy";
    public static final String PROMISE_TIME_RECEIVED = "promiseTimeReceived";
    public static final String PROMISE_TIMES = "PROMISE_TIMES";
    /**
     * Model carried through the flow. It is null when the intent lacked the model extra, until
     * getModel creates an empty one.
     */
    AddPrescriptionModel model;
    boolean searchPharmacyStore;
    boolean promiseTimeReceived;

    PickUpInformationFragment pickUpInformationFragment;
    PickUpLocationSearchFragment pickUpLocationSearchFragment;
    PickUpLocationDetailsFragment pickUpLocationDetailsFragment;
    PickUpLocationSelectFragment pickUpLocationSelectFragment;
    /**
     * Promise times read from the intent. They are only passed on to the details fragment.
     */
    private StorePromiseTime storePromiseTimes;

    /**
     * Creates an empty model on first use, so callers of this getter never receive null.
     */
    public AddPrescriptionModel getModel() {
        if (null == model){
            model = new AddPrescriptionModel();
        }
        return model;
    }

    public List<AddPrescriptionDetail> getPrescriptions(){
        return getModel().getPrescriptions();
    }

    /**
     * This is the intent builder for this activity
     * @param c
     * @param model
     * @return intent
     */
    public static Intent buildIntent(Context c, AddPrescriptionModel model){
        // Only the model is added. Callers that need the search or promise-time flags must add
        // those extras themselves.
        Intent intent = new Intent(c, PickUpInformationActivity.class);

        intent.putExtra("rx.add.prescription.model", model);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceDrawerIconWithBackButton();
        Bundle extras =  getIntent().getExtras();
        if (null != extras){
            searchPharmacyStore = extras.getBoolean(SEARCH_PHARMACY);
            promiseTimeReceived = extras.getBoolean(PROMISE_TIME_RECEIVED);
            storePromiseTimes = extras.getParcelable(PROMISE_TIMES);
            model = extras.getParcelable("rx.add.prescription.model");
        }

        // Runs after the extras are read, because the fragment choice depends on them.
        loadFragment();
    }

    /**
     * This method loads either the Information, Search, Select, or Details Location fragment
     * depending on the preferences in play.
     */
    private void loadFragment(){

        // Example: order type 2 always gets the shipping and billing fragment, even when
        // promiseTimeReceived is true. For any other type with promiseTimeReceived false, a
        // non-guest patient who was not sent to search and whose model has a recent-store list
        // gets the recent-store fragment.
        int orderTypeSelected = PharmacyPreferences.getPharmacyPatientOrderTypeSelected(getTaltelinContext());
        // order type 2: shipping and billing information is needed
        if (2 == orderTypeSelected) {

            // Every branch uses the same tag. After a configuration change, the fragment restored
            // under that tag is reused instead of a second one being added on top.
            pickUpInformationFragment = (PickUpInformationFragment) FragmentHelper.getFragmentByTag(
                    this,
                    "Primary"
            );
            if (pickUpInformationFragment == null) {
                pickUpInformationFragment = PickUpInformationFragment.buildFragment(model);
                FragmentHelper.addFragmentToActivity(this, pickUpInformationFragment, "Primary");
            }

        }else if ( promiseTimeReceived) {
            //If coming from results and an option was selected look for details fragment

            pickUpLocationDetailsFragment = (PickUpLocationDetailsFragment) FragmentHelper.getFragmentByTag(
                    this,
                    "Primary"
            );
            if (pickUpLocationDetailsFragment == null) {
                // Receives the promise times from the intent; getParcelable yields null if that
                // extra was absent.
                pickUpLocationDetailsFragment = PickUpLocationDetailsFragment.buildFragment(model, storePromiseTimes);
                FragmentHelper.addFragmentToActivity(this, pickUpLocationDetailsFragment, "Primary");
            }
        }
        //See if the recent fragment can be displayed
        else if ( !PharmacyPreferences.getPharmacyIsGuestPatient(getTaltelinContext()) && !searchPharmacyStore && 
                null != getModel().getRecentStores()) {
            if (null != getModel().getRecentStores()) {//  We can display the recent fragment

                pickUpLocationSelectFragment = (PickUpLocationSelectFragment) FragmentHelper.getFragmentByTag(
                        this,
                        "Primary"
                );
                if (pickUpLocationSelectFragment == null) {
                    pickUpLocationSelectFragment = PickUpLocationSelectFragment.buildFragment(model);
                    FragmentHelper.addFragmentToActivity(this, pickUpLocationSelectFragment, "Primary");
                }
            }

        }else{//Default to the search fragment
            // Reached for guests, when a search was requested, or when the model's recent-store
            // list is null.
            pickUpLocationSearchFragment = (PickUpLocationSearchFragment) FragmentHelper.getFragmentByTag(
                    this,
                    "Primary"
            );
            if (pickUpLocationSearchFragment == null) {
                pickUpLocationSearchFragment = PickUpLocationSearchFragment.buildFragment(model);
                FragmentHelper.addFragmentToActivity(this, pickUpLocationSearchFragment, "Primary");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow clears the stored billing and shipping details and then goes through
        // onBackPressed, the same path the back key takes.
        if (id == android.R.id.home) {
            PharmacyPreferences.clearPatientBillingAndShippingDetails(getTaltelinContext());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * the on back pressed method clears out the patient billing and shipping details stored in shared prefs
     */
    @Override
    public void onBackPressed() {
        PharmacyPreferences.clearPatientBillingAndShippingDetails(getTaltelinContext());
        super.onBackPressed();

    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        // Feature name this screen reports for analytics.
        return "add prescription";
    }

}
