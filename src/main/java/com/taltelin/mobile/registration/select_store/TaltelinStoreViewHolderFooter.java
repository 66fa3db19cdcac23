/*
 * Holds the button row of the store list, binding the button from the row layout when the holder
 * is created.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

public class TaltelinStoreViewHolderFooter extends RecyclerView.ViewHolder {

    @BindView(R.id.find_more_stores)
    Button findMoreStores;

    public TaltelinStoreViewHolderFooter(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
