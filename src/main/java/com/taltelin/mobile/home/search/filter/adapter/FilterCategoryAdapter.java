package com.taltelin.mobile.home.search.filter.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * {@link RecyclerView.Adapter} to handle the filter categories.
 */
public class FilterCategoryAdapter extends RecyclerView.Adapter<ViewHolder> implements ToggleListener {

    private LayoutInflater mInflater;

    private ItemClickListener mClickListener;

    /**
     * Old and new visible lists are compared by DiffUtil when an item is expanded, collapsed or
     * checked.
     */
    private FilterCategoryCollection mDataVisibleOld;

    private FilterCategoryCollection mDataVisibleNew;

    /**
     * All categories in hierarchy order; the visible lists are derived from this one.
     */
    private FilterCategoryCollection mDataFlat;

    /**
     * The cached visible count, refreshed from addVisibleItems whenever the visible list is
     * rebuilt.
     */
    private int mSize;

    // Hierarchical selection
    private FilterCategory currentSelectedFilter;

    /**
     * Define how to calculate diffs when we toggle collapse/expand on an item
     */
    private DiffUtil.Callback mDiffCallback = new DiffUtil.Callback() {
        @Override
        public int getOldListSize () {
            return mDataVisibleOld.size();
        }

        @Override
        public int getNewListSize () {
            return mDataVisibleNew.size();
        }

        @Override
        public boolean areItemsTheSame (int oldItemPosition, int newItemPosition) {
            // Items count as the same when their hash codes match, so two different categories
            // with equal hashes are treated as one.
            return mDataVisibleOld.get(oldItemPosition).hashCode()
                    == mDataVisibleNew.get(newItemPosition).hashCode();
        }

        @Override
        public boolean areContentsTheSame (int oldItemPosition, int newItemPosition) {
            return mDataVisibleNew.get(newItemPosition).equals(mDataVisibleOld.get(oldItemPosition));
        }
    };

    /**
     * Builds the adapter with the reference data for the filter categories
     * @param context being used for the layout inflater
     * @param itemClickListener for selection changes
     * @param data the flat collection of filter categories
     * @param selectedCategory is configuring the view with the selection done by the user
     */
    public FilterCategoryAdapter(Context context,
            ItemClickListener itemClickListener,
            FilterCategoryCollection data,
            FilterCategory selectedCategory) {
        // Stable ids come from hash codes in getItemId, so getItemId and areItemsTheSame use the
        // same notion of identity.
        setHasStableIds(true);
        this.mInflater = LayoutInflater.from(context);
        this.initLists();

        this.mClickListener = itemClickListener;
        this.mDataFlat = data;
        // The visible list must be filled before mSize is read by getItemCount.
        this.mSize = mDataVisibleNew.addVisibleItems(mDataFlat);
        this.currentSelectedFilter = selectedCategory;
    }

    private void initLists () {
        mDataVisibleNew = new FilterCategoryCollection(new LinkedList<FilterCategory>());
        mDataVisibleOld = new FilterCategoryCollection(new LinkedList<FilterCategory>());
    }

    /**
     * Fetch the {@link ItemHierarchy} for the {@link FilterCategory} at the
     * given position from the core data store.
     *
     * @param position of the selected
     *         {@link FilterCategory} that we wish to fetch the
     *         {@link ItemHierarchy} for.
     * @return an {@link ArrayList} of {@link ItemHierarchy} for the
     * {@link FilterCategory} at the given position.
     */
    public ArrayList<ItemHierarchy> getFilterHierarchyAt(int position) {
        // The position indexes the flat list, not the visible list.
        return mDataFlat.getItem(position).getHierarchy();
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View v;
        // The view type is the category level id. Ids 1 and 2 get an expand arrow; any other id
        // gets the plain row.
        switch (viewType) {
            case 1:
                v = mInflater.inflate(R.layout.search_filter_category_item_dept_level, parent, false);
                return new ViewHolderWithArrow(v, mClickListener, this);
            case 2:
                v = mInflater.inflate(R.layout.search_filter_category_item_category_level, parent, false);
                return new ViewHolderWithArrow(v, mClickListener, this);
            default:
                v = mInflater.inflate(R.layout.search_filter_category_item_subcategory_level, parent, false);
                return new ViewHolder(v, mClickListener, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataVisibleNew.get(position).getLevel().getId();
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        holder.setData(mDataVisibleNew.getItem(position), currentSelectedFilter);
    }

    @Override
    public long getItemId(int position) {
        return mDataVisibleNew.getItem(position).hashCode();
    }

    @Override
    public int getItemCount () {
        return mSize;
    }

    @Override
    public void toggle(int index) {
        // The old list is kept for the diff. It points to the same object that addVisibleItems
        // then refills.
        mDataVisibleOld = mDataVisibleNew;
        // The index refers to the flat list, as ToggleListener documents.
        mDataFlat.getItem(index).toggleExpandCollapse();
        notifyViewChange();
    }

    /**
     * Uses {@link DiffUtil} to calculate the minimal number of add/delete/updates
     */
    private void notifyWithDiff() {
        DiffUtil.calculateDiff(mDiffCallback).dispatchUpdatesTo(this);
    }

    /**
     * hierarchical selection.
     */
    @Override
    public void check(int position, boolean isChecked) {
        // The checked category becomes the single selection; the isChecked argument is not used.
        currentSelectedFilter = mDataFlat.getItem(position);
        currentSelectedFilter.makeChildVisible();
        notifyViewChange();
    }

    private void notifyViewChange() {
        // This recomputes the visible items first, so the diff and the item count both see the new
        // state.
        mSize = mDataVisibleNew.addVisibleItems(mDataFlat);
        notifyWithDiff();
        // A full refresh follows the diff dispatch, so every row is rebound either way.
        notifyDataSetChanged();
    }
}
