/*
 * Looks up the five row views once for each inflated row, so onBindViewHolder can set them without
 * calling findViewById again. The fields are public so the adapter can write to them directly.
 */
package com.taltelin.mobile.pharmacy.patientnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * A recycler view holder for displaying a single patient notification row.
 */
public class PatientNotificationsRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter shows or hides this container to mark where a new patient's rows begin.
     */
    public LinearLayout patientNameHeaderView;
    /**
     * Receives the patient name text only when the header is shown.
     */
    public TextView patientNameView;
    public ImageView notificationImageView;
    public TextView prescriptionTextView;
    public TextView shippedTextView;

    public PatientNotificationsRecyclerViewHolder(View itemView) {

        // The base class keeps itemView, which RecyclerView needs to place and recycle this row.
        super(itemView);

        // Set view variables
        this.patientNameHeaderView =
                (LinearLayout) itemView.findViewById(R.id.pharmacyNotificationPatientNameHeaderId);
        this.patientNameView =
                (TextView) itemView.findViewById(R.id.pharmacyNotificationPatientNameId);
        this.notificationImageView =
                (ImageView) itemView.findViewById(R.id.pharmacyNotificationImageId);
        this.prescriptionTextView =
                (TextView) itemView.findViewById(R.id.patientNotificationPrescriptionTextId);
        this.shippedTextView =
                (TextView) itemView.findViewById(R.id.patientNotificationPrescriptionShippedId);
    }
}
