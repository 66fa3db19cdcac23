/*
 * Binds flattened notification items to rows. Each row shows a patient header only when its name
 * differs from the previous item's, plus the message text and an icon chosen by notification type.
 * If the item has a URL, the row also shows an underlined tracking link that opens that page
 * through the constructor's context. Headers only group correctly when each patient's items are
 * next to each other, as the presenter's flattening produces.
 */
package com.taltelin.mobile.pharmacy.patientnotifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsItem;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A recycler adapter for displaying the status of notifications for patients.
 */
public class PatientNotificationsRecyclerAdapter extends
        RecyclerView.Adapter<PatientNotificationsRecyclerViewHolder> {

    private static final String LOG_TAG = "PatientNotificationsRecyclerAdapter";

    /**
     * Used only to start the web-page activity from a tracking-link click.
     */
    private Context myContext;

    /**
     * Replaced by the constructor's list; the adapter reads that list but never changes it.
     */
    private List<NotificationsItem> notificationsToDisplay = new ArrayList<NotificationsItem>();

    /**
     * Constructor for the PatientNotificationsRecyclerAdapter
     * @param context
     * @param notifications (already flattened)
     */
    public PatientNotificationsRecyclerAdapter(Context context, List<NotificationsItem> notifications) {
        this.myContext = context;
        this.notificationsToDisplay = notifications;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (notificationsToDisplay == null) {
            return 0;
        }
        return notificationsToDisplay.size();
    }

    @Override
    public PatientNotificationsRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup,
            int position) {

        Log.v(LOG_TAG, "onCreateViewHolder invoked");

        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.pharmacy_patient_notifications_row, viewGroup, false);

        return new PatientNotificationsRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PatientNotificationsRecyclerViewHolder holder, int position) {

        NotificationsItem notification = notificationsToDisplay.get(position);
        
        final String shipmentUrl;
        {
            // A null or zero-length URL becomes null, so the tracking-link check below has only
            // one case to test.
            final String url = notification.getUrl();
            shipmentUrl = StringUtils.isEmpty(url) ? null : url;
        }
        
        /*
        NOTE: Setting the patient name is complicated by the fact that we have
        to determine whether we need to show the section header (if we are disrupting
        the previous patient). We use the position to find our our hooks.
         */
        String patientName = notification.getPatientName();

        // For names A, A, B, positions 0 and 2 show a header and position 1 hides it. The else
        // branch must set GONE because a recycled holder may still have a visible header from an
        // earlier bind.
        if ((position == 0) || (!patientName.equals(notificationsToDisplay.get(position - 1).getPatientName()))) {
            Log.v(LOG_TAG, "onBindViewHolder showing header for <" + patientName + ">");

            holder.patientNameHeaderView.setVisibility(LinearLayout.VISIBLE);
            holder.patientNameView.setText(patientName);
        } else {
            holder.patientNameHeaderView.setVisibility(LinearLayout.GONE);
        }

        // Set description
        holder.prescriptionTextView.setText(notification.getMessage());

        // Set image
        if (notification.getType().equals("READY_FOR_PICKUP") || notification.getType().equals("SHIPMENT")) {
            // Ready-for-pickup and shipment items get the success icon; every other type gets the
            // minus icon.
            holder.notificationImageView.setImageResource(R.drawable.success);
        } else {
            holder.notificationImageView.setImageResource(R.drawable.minus);
        }

        // Set tracking link
        if (shipmentUrl == null) {
            // The link is hidden explicitly because a recycled holder may still show one from an
            // earlier item.
            holder.shippedTextView.setVisibility(TextView.GONE);
        } else {
            holder.shippedTextView.setVisibility(TextView.VISIBLE);
            // The OR keeps the existing paint flags and adds the underline; binding the same
            // holder again sets the same bit.
            holder.shippedTextView.setPaintFlags(holder.shippedTextView.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            // Each bind sets a new listener, replacing any listener left from an earlier bind, and
            // it captures this item's shipmentUrl.
            holder.shippedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v(LOG_TAG, "onClick for url:" + shipmentUrl);

                    Intent intent = IntentUtil.buildIntentForOpeningWebpage(shipmentUrl);
                    myContext.startActivity(intent);
                }
            });
        }
    }
}
