package com.taltelin.mobile.components.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * A list of sections, each shown as its header followed by its items. Subclasses give the number
 * of sections and of each section's items and bind headers and items by section; this adapter maps
 * the list's positions onto them.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition,
            int absolutePosition);

    public int getHeaderViewType(int section) {
        return VIEW_TYPE_HEADER;
    }

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * The stable id of a row; a header's relative position is -1.
     */
    public long getItemId(int section, int relativePosition, int absolutePosition) {
        return RecyclerView.NO_ID;
    }

    /**
     * The section of a list position and the item's position in it (-1 for the section's header),
     * or -1 and -1 for a position past the list.
     */
    public int[] getSectionIndexAndRelativePosition(int itemPosition) {
        int sectionStart = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int sectionEnd = sectionStart + 1 + getItemCount(section);
            if (itemPosition >= sectionStart && itemPosition < sectionEnd) {
                return new int[]{section, itemPosition - sectionStart - 1};
            }
            sectionStart = sectionEnd;
        }
        return new int[]{-1, -1};
    }

    public boolean isHeader(int position) {
        int[] sectionAndPosition = getSectionIndexAndRelativePosition(position);
        return sectionAndPosition[0] != -1 && sectionAndPosition[1] == -1;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCount(section);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] sectionAndPosition = getSectionIndexAndRelativePosition(position);
        if (sectionAndPosition[1] == -1) {
            return getHeaderViewType(sectionAndPosition[0]);
        }
        return getItemViewType(sectionAndPosition[0], sectionAndPosition[1], position);
    }

    @Override
    public long getItemId(int position) {
        int[] sectionAndPosition = getSectionIndexAndRelativePosition(position);
        return getItemId(sectionAndPosition[0], sectionAndPosition[1], position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] sectionAndPosition = getSectionIndexAndRelativePosition(position);
        if (sectionAndPosition[1] == -1) {
            onBindHeaderViewHolder(holder, sectionAndPosition[0]);
        } else {
            onBindViewHolder(holder, sectionAndPosition[0], sectionAndPosition[1], position);
        }
    }
}
