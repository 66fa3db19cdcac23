/*
 * Binds the header row's address text and edit button from the row layout when the holder is
 * created, so both are ready before the adapter fills them.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * View holder for header. Contains address to edit and select store based on
 */
public class TaltelinStoreViewHolderHeader extends RecyclerView.ViewHolder {

    @BindView(R.id.registration_edit_address_button)
    Button editAddressButton;

    @BindView(R.id.currentAddressText)
    TextView currentAddressText;

    public TaltelinStoreViewHolderHeader(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
