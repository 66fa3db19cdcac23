package com.taltelin.mobile.registration.select_store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * View holder for when there are no stores to show in a search.
 */
public class TaltelinStoreViewPlaceHolderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.placeholder_no_items_text)
    TextView noItemsText;

    public TaltelinStoreViewPlaceHolderViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The placeholder text is never shown
        noItemsText.setVisibility(View.GONE);
    }
}
