/*
 * Binds a list of PPSRXAddress objects to rows showing the label, the first address line and
 * city-state-zip. onCreateViewHolder inflates one row layout per holder. onBindViewHolder fills
 * the row and sets a click listener: a read-only address only shows a message, and any other opens
 * PatientProfileEditAddressActivity with the row position and the repo's current patient profile
 * cache.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents addresses.
 */
public class PatientProfileAddressesRecyclerAdapter extends
        RecyclerView.Adapter<PatientProfileAddressesRecyclerViewHolder> {

    private static final String LOG_TAG = "PatientProfileAddressesRecyclerAdapter";
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<PPSRXAddress> addressesToDisplay = new ArrayList<PPSRXAddress>();
    private PharmacyUserRepo pharmacyUserRepo;
    private Context myContext;

    /**
     * Constructs this adapter.
     * @param context                 The passed in context.
     * @param addressesToDisplay      The addresses to present.
     * @param pharmacyUserRepo        The pharmacy user repository.
     */
    public PatientProfileAddressesRecyclerAdapter(Context context,
                                                  List<PPSRXAddress> addressesToDisplay,
                                                  PharmacyUserRepo pharmacyUserRepo) {
        Log.v(LOG_TAG, "constructor invoked");
        this.myContext = context;
        this.addressesToDisplay = addressesToDisplay;
        this.pharmacyUserRepo = pharmacyUserRepo;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (addressesToDisplay == null) {
            return 0;
        } else {
            return addressesToDisplay.size();
        }
    }

    @Override
    public PatientProfileAddressesRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v(LOG_TAG, "onCreateViewHolder invoked");

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pharmacy_patient_profile_address_row, parent, false);
        return new PatientProfileAddressesRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PatientProfileAddressesRecyclerViewHolder holder,
                                 final int position) {
        Log.v(LOG_TAG, "onBindViewHolder invoked with position:" + position);

        // position is a valid index here because RecyclerView binds only positions below
        // getItemCount.
        final PPSRXAddress address = addressesToDisplay.get(position);

        holder.addressLabelTextView.setText(address.getLabel());

        // Set Line 1.

        holder.addressLine1TextView.setText(address.getAddressDetails()
                                                .formatAddress());

        // Set City, State, Zip.
        holder.cityStateZipTextView.setText(address.getAddressDetails()
                                                    .formatCityStateZip());

        // The content description joins the accessibility text for the address with a hint that
        // the row is a button that opens editing.
        final String contentDescription = AccessibilityUtil.formatPpsrxAddress(address);
        holder.entireLayoutView.setContentDescription(
                contentDescription + ". button . Open to edit.");

        // The listener captures address and position from this bind, so a recycled holder gets a
        // new listener on each bind.
        holder.entireLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.v(LOG_TAG, "entireLayoutView.onClick invoked");
                // A read-only address never reaches the edit screen; the user gets a message
                // instead.
                if (address.getReadOnly()) {
                    GUIUtil.displayMessage(v.getContext(),
                            R.string.pharmacy_profile_address_can_not_be_edited_text);
                } else {

                    // The position is the row's index in addressesToDisplay, which the fragment
                    // took from getAddresses of the same cache passed here.
                    Intent intent = PatientProfileEditAddressActivity.buildIntent(v.getContext(),
                            position, pharmacyUserRepo.getPatientProfileCacheBeingUsed());
                    v.getContext().startActivity(intent);
                }
            }
        });
    }
}
