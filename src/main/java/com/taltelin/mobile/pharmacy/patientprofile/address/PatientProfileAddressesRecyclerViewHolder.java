/*
 * Holds the widgets of one address row, looked up once by id when the holder is built so that the
 * adapter's onBindViewHolder can fill them without further lookups.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * Provides holder properties for an address item in list of addresses.
 */
public class PatientProfileAddressesRecyclerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout entireLayoutView;
    public TextView addressLabelTextView;
    public TextView addressLine1TextView;
    public TextView cityStateZipTextView;

    /**
     * Constructs this object.
     *
     * @param itemView The view.
     */
    public PatientProfileAddressesRecyclerViewHolder(View itemView) {
        super(itemView);

        // The row layout must provide these ids with these types; entireLayoutView is the
        // clickable root that receives the content description and the click listener.
        entireLayoutView = (RelativeLayout) itemView
                .findViewById(R.id.layoutId);
        addressLabelTextView = (TextView) itemView
                .findViewById(R.id.addressLabelId);
        addressLine1TextView = (TextView) itemView
                .findViewById(R.id.addressLine1Id);
        cityStateZipTextView = (TextView) itemView
                .findViewById(R.id.cityStateZipId);
    }
}
