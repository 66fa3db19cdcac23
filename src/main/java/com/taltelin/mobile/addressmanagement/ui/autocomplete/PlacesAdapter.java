/*
 * Shows autocomplete suggestions as single-line text rows and reports a tapped row's place text to
 * the host. updateData swaps the whole list, clearData empties it and getData reads it back. Every
 * change triggers a full notifyDataSetChanged refresh rather than per-item updates.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of addresses for autocomplete
 */
public class PlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final PlacesAdapterHost host;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; after updateData it holds
     * the caller's own list object.
     */
    private List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> list = new ArrayList<>();

    private static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.singleText);
        }
    }

    public PlacesAdapter(PlacesAdapterHost host) {
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_line_text_row, parent, false);

        final TextViewHolder holder = new TextViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while a row is being removed or before
                // layout settles; skipping then avoids calling list.get(-1).
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                   host.selectAddress(list.get(holder.getAdapterPosition()).getPlaceText());

                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AutoCompleteSuggestionsFragment.AutoCompleteSuggestion suggestion = list.get(position);

        ((TextViewHolder)holder).text.setText(suggestion.getPlaceText());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the adapter's suggestions and refreshes the list
     */
    public void updateData( List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> list ) {
        this.list = list;

        notifyDataSetChanged();
    }

    /**
     * Clears the adapter data
     */
    public void clearData() {
        // Clears the list in place, so a list passed earlier to updateData is emptied for its
        // owner too.
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Gets the data stored in this adapter
     */
    public List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> getData() {
        // Returns the adapter's live list, so edits made through it are not shown until the
        // adapter is notified.
        return this.list;
    }

    public interface PlacesAdapterHost {

        void selectAddress(String placeText);
    }
}
