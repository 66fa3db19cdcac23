/*
 * Feeds a RecyclerView with one header row followed by one row per stored search string, and
 * passes a tapped string to the listener given at construction. Row 0 is always the header, so the
 * item count is the list size plus one and each item row reads the list one index back.
 * getItemViewType chooses between the header and item types, and each type has its own layout and
 * holder class.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.List;

public class PreviousSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    @NonNull
    private PreviousSearchClickListener listener;

    private List<String> previousSearches;

    /**
     * The Iterable is turned into a List here because binding needs indexed access by position.
     */
    public PreviousSearchAdapter(@NonNull Iterable<String> previousSearches, @NonNull PreviousSearchClickListener listener) {
        this.previousSearches = CollectionUtil.newArrayList(previousSearches);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through. The list
     * must not be null, and the caller must notify the adapter before new rows appear.
     */
    public void setPreviousSearches(List<String> previousSearches) {
        this.previousSearches = previousSearches;
    }

    public interface PreviousSearchClickListener {
        void onClickPreviousSearchItem(@NonNull final String searchText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type gets the two-line header layout, and every other view type falls through
        // to the item layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_list_header, parent, false);
            return new PreviousSearchAdapter.HeaderViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_search_list_item, parent, false);
        return new PreviousSearchAdapter.ItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // For example, with three stored searches the count is 4: position 0 binds the header, and
        // positions 1 to 3 bind indices 0 to 2.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            PreviousSearchAdapter.HeaderViewHolder headerViewHolder = (PreviousSearchAdapter.HeaderViewHolder) holder;

            Context context = headerViewHolder.headerView.getContext();
            headerViewHolder.headerView.setText(context.getString(R.string.home_search_previous_searches_title));

            // Only the first line of the two-line header is used, so the subheader is hidden.
            headerViewHolder.subheaderView.setVisibility(View.GONE);
        } else {
            PreviousSearchAdapter.ItemViewHolder itemViewHolder = (PreviousSearchAdapter.ItemViewHolder) holder;

            // position 0 is the header row, so item positions are offset by one
            final String previousSearch = previousSearches.get(position - 1);
            itemViewHolder.searchQuery.setText(previousSearch);

            // Holders are recycled, so a new listener is set on every bind. Capturing the final
            // string ties each click to the text the row shows now.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickPreviousSearchItem(previousSearch);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives a count of 1, so the header shows with no items beneath it.
        return previousSearches.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerView;
        public final TextView subheaderView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = (TextView) itemView.findViewById(R.id.headerView);
            subheaderView = (TextView) itemView.findViewById(R.id.subheaderView);
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView searchQuery;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            searchQuery = (TextView) itemView.findViewById(R.id.previous_search_query);
        }
    }
}
