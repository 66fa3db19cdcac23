package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerViewVisitorAdapter
 *
 * @param <T> base holder type
 * @param <V> base visitor type.
 */
public abstract class RecyclerViewVisitorAdapter<T extends RecyclerViewHolderVisitor.ItemHolder<V>, V extends RecyclerViewHolderVisitor> extends RecyclerView.Adapter<T> {

    /**
     * View types are negative constants, so they stay apart from any non-negative position or
     * index the adapter also handles.
     */
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;
    public static final int TYPE_EMPTY = -3;
    public static final int TYPE_ITEM = -4;

    private boolean mHasHeader = false;
    private boolean mHasFooter = false;
    private boolean supportsEmpty = false;

    private Context mContext;
    V visitor;

    public RecyclerViewVisitorAdapter(Context context, V visitor) {
        this.mContext = context;
        this.visitor = visitor;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // Example: 0 data items with empty support, a header and a footer gives 1 + 1 + 1 = 3
        // rows; 5 items with a header only gives 6.
        int itemCount = actualCount();

        if (supportsEmpty && itemCount == 0) {
            itemCount = 1;
        }

        if (mHasHeader) {
            itemCount += 1;
        }

        if (mHasFooter) {
            itemCount += 1;
        }

        return itemCount;
    }

    /**
     * @see #getItemCount definition
     *
     * @return the amount of actual data items that this adapter contains
     */
    protected abstract int actualCount();

    @ViewTypes
    @Override
    public int getItemViewType(int position) {
        // Header is checked before footer, so with both set and a total count of 1 the single row
        // reports as the header.
        if (mHasHeader && position == 0) {
            return TYPE_HEADER;
        }

        if (mHasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        // Any row that is neither header nor footer becomes the empty row while there is no data;
        // once data exists every middle row is an item.
        if (supportsEmpty && actualCount() == 0) {
            return TYPE_EMPTY;
        }

        return TYPE_ITEM;
    }

    /**
     * @param hasHeader if true, make room in the position 0 for a header.
     */
    public void setHasHeader(boolean hasHeader) {
        // Changing this flag alters positions and counts without notifying the adapter, so callers
        // must refresh the list themselves.
        this.mHasHeader = hasHeader;
    }

    /**
     * @param hasFooter if true, make room in the last position for a footer.
     */
    public void setHasFooter(boolean hasFooter) {
        this.mHasFooter = hasFooter;
    }

    public void setSupportsEmpty(boolean supportsEmpty) {
        this.supportsEmpty = supportsEmpty;
    }

    /**
     * A IntDef of the view types used by this adapter. They are separate from the position
     * semantics.
     *
     */
    @IntDef({ TYPE_HEADER, TYPE_FOOTER, TYPE_EMPTY, TYPE_ITEM })
    public @interface ViewTypes {

    }

}
