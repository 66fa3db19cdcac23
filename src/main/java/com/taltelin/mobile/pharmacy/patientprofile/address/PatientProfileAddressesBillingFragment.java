/*
 * Shows either the patient's addresses or their billing information in one RecyclerView, with a
 * fallback panel of image and text when the list is missing or empty. The screen type comes from
 * the fragment arguments set by buildAddressesFragment or buildBillingInfoFragment, or from saved
 * state after recreation, and onCreate rejects anything but the two constants. onCreateView
 * inflates the layout. setViews then reads the matching list from the host activity's
 * PharmacyUserRepo cache and either shows the error or empty panel or attaches the matching
 * adapter. The host activity must be a BasePharmacyFragmentActivity.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.patientprofile.billing.PatientProfileBillingRecyclerAdapter;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * Displays addresses or billing information based on this fragments configuration on construction.
 */
public class PatientProfileAddressesBillingFragment extends AbstractFragment {

    private static final String LOG_TAG = "PatientProfileAddressesBillingFragment";
    /**
     * SCREEN_TYPE_ADDRESSES and SCREEN_TYPE_BILLING are the only accepted values, stored under
     * EXTRA_SCREEN_TYPE both in the fragment arguments and in the activity's intent extras.
     */
    public static final int SCREEN_TYPE_ADDRESSES = 0;
    public static final int SCREEN_TYPE_BILLING = 1;
    public static final String EXTRA_SCREEN_TYPE = "EXTRA_SCREEN_TYPE";
    public RecyclerView allItems;
    /**
     * A given instance creates at most one of the two adapters, matching its screen type; the
     * other stays null.
     */
    public PatientProfileAddressesRecyclerAdapter addressesRecyclerAdapter;
    public PatientProfileBillingRecyclerAdapter billingRecyclerAdapter;
    /**
     * noItems, noItemsText and noItemsImage form the panel shown instead of allItems when the list
     * is null or empty.
     */
    public LinearLayout noItems;
    public TextView noItemsText;
    public ImageView noItemsImage;
    private PharmacyUserRepo pharmacyUserRepo;

    /**
     * screenType belongs to this instance. The two lists below are static, so they are shared
     * across all instances of this fragment and are replaced each time one builds its views.
     */
    private int screenType;

    private static List<PPSRXAddress> addressesToProcess;
    private static List<BillingInfo> billingInfosToProcess;


    /**
     * @return PatientProfileAddressesBillingFragment built with the address configuration.
     */
    public static PatientProfileAddressesBillingFragment buildAddressesFragment() {

        // The screen type travels in the arguments bundle so onCreate can read it on first
        // creation.
        Bundle args = new Bundle();
        args.putInt(EXTRA_SCREEN_TYPE, SCREEN_TYPE_ADDRESSES);
        final PatientProfileAddressesBillingFragment patientProfileAddressesFragment = new PatientProfileAddressesBillingFragment();
        patientProfileAddressesFragment.setArguments(args);

        return patientProfileAddressesFragment;
    }

    /**
     * @return PatientProfileAddressesBillingFragment built with the billing information configuration.
     */
    public static PatientProfileAddressesBillingFragment buildBillingInfoFragment() {

        Bundle args = new Bundle();
        args.putInt(EXTRA_SCREEN_TYPE, SCREEN_TYPE_BILLING);
        final PatientProfileAddressesBillingFragment patientProfileAddressesFragment = new PatientProfileAddressesBillingFragment();
        patientProfileAddressesFragment.setArguments(args);

        return patientProfileAddressesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);

        // The repo is fetched first because setViews later hands it to the address adapter.
        retrievePharmacyRepo();

        // Retrieve data from bundle (saved instance state) if available.
        if (savedInstanceState == null) {
            // First creation: the type comes from the arguments that the factory methods set.
            Bundle extras = getArguments();
            screenType = extras.getInt(EXTRA_SCREEN_TYPE);
            Log.v(LOG_TAG, "savedInstanceState null screen type:" + screenType);
        } else {
            // After recreation, the saved value written by onSaveInstanceState is used instead.
            screenType = savedInstanceState.getInt(EXTRA_SCREEN_TYPE);
            Log.v(LOG_TAG, "savedInstanceState not null screen type:" + screenType);
        }

        // For example, arguments holding 1 pass as billing, while a value such as 2 throws before
        // any view is built.
        if (screenType != SCREEN_TYPE_ADDRESSES && screenType != SCREEN_TYPE_BILLING) {
            throw new RuntimeException(getString(R.string.pharmacy_profile_invalid_screen_type_exception_text));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.v(LOG_TAG, "onSaveInstanceState invoked");
        super.onSaveInstanceState(outState);
        // Saves this instance's screen type so a restored fragment gets its own type back.
        outState.putInt(EXTRA_SCREEN_TYPE, screenType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreateView invoked screenType:" + screenType);

        // Inflate the layout for this fragment.
        View view = inflater.inflate(R.layout.pharmacy_patient_profile_recycler_items, container, false);
        // All view state depends on screenType, so onCreate must have set it before this runs.
        setViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // addressesRecyclerAdapter is set only when the address list was non-empty; on resume, its
        // rows are bound again from the adapter's list.
        if (addressesRecyclerAdapter != null) {
            Log.v(LOG_TAG, "onResume issuing notifyDataSetChanged");
            addressesRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty override; this fragment changes nothing in the action bar.
     */
    @Override
    public void updateActionBar() {
    }

    private void retrievePharmacyRepo() {

            // Casts the host activity, so the fragment must be attached to a
            // BasePharmacyFragmentActivity when onCreate runs.
            pharmacyUserRepo = ((BasePharmacyFragmentActivity) getActivity())
                    .getPharmacyUserRepo();

    }

    private void setViews(View view) {

        Log.v(LOG_TAG, "setViews invoked screenType:" + screenType);

        allItems = (RecyclerView) view.findViewById(R.id.allItemsId);
        noItems = (LinearLayout) view.findViewById(R.id.noItemsId);
        noItemsText = (TextView) view.findViewById(R.id.noItemsTextId);
        noItemsImage = (ImageView) view.findViewById(R.id.noItemsImageId);

        // Both lists are read from getPatientProfileCacheBeingUsed of this activity's repo.
        final BasePharmacyFragmentActivity activity = (BasePharmacyFragmentActivity) getActivity();

        if (screenType == SCREEN_TYPE_ADDRESSES) {
            addressesToProcess = activity.getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getAddresses();

            // A null list is treated as a failure to load and shows the error text, while an empty
            // list below shows the generic no-items text; both cases use the same image.
            if (addressesToProcess == null) {
                noItems.setVisibility(View.VISIBLE);
                noItemsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_addresses));
                noItemsText.setText(getResources().getString(R.string.pharmacy_profile_error_getting_addresses_text));
                allItems.setVisibility(View.GONE);
            } else if (addressesToProcess.size() == 0) {
                noItems.setVisibility(View.VISIBLE);
                noItemsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_addresses));
                noItemsText.setText(getResources().getString(R.string.no_items_found_text));
                allItems.setVisibility(View.GONE);
            } else {
                noItems.setVisibility(View.GONE);
                allItems.setVisibility(View.VISIBLE);
                // The LinearLayoutManager is set before the adapter so that rows are laid out one
                // after another.
                allItems.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // The address adapter also receives the repo so that a row click can pass the
                // current profile cache to the edit screen.
                addressesRecyclerAdapter = new PatientProfileAddressesRecyclerAdapter(getActivity(),
                        addressesToProcess, pharmacyUserRepo);
                allItems.setAdapter(addressesRecyclerAdapter);
            }
        } else if (screenType == SCREEN_TYPE_BILLING) {
            billingInfosToProcess = activity.getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getBillingInfos();

            // Billing follows the same three cases as addresses: null shows the billing error
            // text, empty shows no items, and otherwise the rows are listed.
            if (billingInfosToProcess == null) {
                noItems.setVisibility(View.VISIBLE);
                noItemsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_billinginfo));
                noItemsText.setText(getResources().getString(R.string.pharmacy_profile_error_getting_billing_text));
                allItems.setVisibility(View.GONE);
            } else if (billingInfosToProcess.size() == 0) {
                noItems.setVisibility(View.VISIBLE);
                noItemsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_billinginfo));
                noItemsText.setText(getResources().getString(R.string.no_items_found_text));
                allItems.setVisibility(View.GONE);
            } else {
                noItems.setVisibility(View.GONE);
                allItems.setVisibility(View.VISIBLE);
                allItems.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // The billing adapter takes only the context and the list, not the repo.
                billingRecyclerAdapter = new PatientProfileBillingRecyclerAdapter(getActivity(),
                        billingInfosToProcess);
                allItems.setAdapter(billingRecyclerAdapter);
            }
        } else {

            throw new RuntimeException(getString(
                    R.string.pharmacy_profile_invalid_screen_type_exception_text));
        }

    }

    @Override
    public String getAnalyticsFeatureName() {
        return "patient profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "patient profile";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }

}
