package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The row of a predictive search list that has no results: it asks for more characters while the
 * query is too short, and says nothing was found otherwise.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    // Bound by EmptyViewHolder_ViewBinding.
    TextView predictiveTextNoResults;
    String queryLessThanThreeText;
    String noResultsText;

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param hasSufficientCharacters Whether the query is long enough to have been searched.
     */
    public void setEmptyText(boolean hasSufficientCharacters) {
        predictiveTextNoResults.setText(hasSufficientCharacters ? noResultsText : queryLessThanThreeText);
    }
}
