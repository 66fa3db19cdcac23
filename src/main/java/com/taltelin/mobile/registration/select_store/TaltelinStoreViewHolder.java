/*
 * Holds the views of one store row in the store list. They are looked up once in the constructor
 * so the adapter can fill them on every bind without searching the row again.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;

/**
 * View holder for a Taltelin store.
 */
public class TaltelinStoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.check_store)
    AdvancedCheckBox checkStore;

    @BindView(com.elvetro.sdk.R.id.title)
    TextView title;

    @BindView(com.taltelin.mobile.R.id.bigTitle)
    TextView bigTitle;

    @BindView(R.id.address_line_one)
    TextView addressLineOne;

    @BindView(R.id.address_line_two)
    TextView addressLineTwo;

    @BindView(com.taltelin.mobile.R.id.phone)
    TextView phone;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.pickup)
    TextView pickup;

    @BindView(com.taltelin.mobile.R.id.delivery)
    TextView delivery;

    @BindView(com.taltelin.mobile.R.id.fulfillment_container)
    View fulfillmentContainer;

    public TaltelinStoreViewHolder(View itemView)
    {
        super(itemView);
        // Binding in the constructor sets every field before the adapter first fills this holder.
        ButterKnife.bind(this, itemView);
    }
}
