package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.provider.BaseColumns;

/**
 * A RecyclerView.Adapter responsible for processing items pulled from a Cursor and
 * generating their view holders.
 *
 * @param <V> The type of RecyclerViewHolderVisitor for use in the ViewHolder.
 */
public abstract class RecyclerViewCursorAdapter<T extends RecyclerViewHolderVisitor.CursorItemHolder<V>,
        V extends RecyclerViewHolderVisitor> extends RecyclerViewVisitorAdapter<T,V> {

    private DataSetObserver mDataSetObserver;

    private Cursor mCursor;

    private int mRowIdColumn;

    private boolean mDataValid;


    public RecyclerViewCursorAdapter(Context context, V visitor) {
        this(context, visitor, null);
    }

    public RecyclerViewCursorAdapter(Context context, V visitor, Cursor c) {
        super(context, visitor);
        mCursor = c;
        mDataValid = c != null;
        // The _ID column is looked up leniently here, giving -1 if it is absent, while swapCursor
        // uses getColumnIndexOrThrow and fails on such a cursor.
        mRowIdColumn = mDataValid ? mCursor.getColumnIndex(BaseColumns._ID) : -1;
        mDataSetObserver = new NotifyingDataSetObserver();
        if (mCursor != null) {
            mCursor.registerDataSetObserver(mDataSetObserver);
        }
        // Stable ids come from getItemId, which returns cursor row ids for cursor-backed rows.
        setHasStableIds(true);
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    protected int actualCount() {
        // An invalidated or missing cursor reports zero rows even when a cursor object is still
        // held.
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The holder receives the cursor unpositioned, together with the position, and is
        // responsible for moving the cursor itself.
        holder.accept(visitor, mCursor, position);
    }

    @Override
    public final long getItemId(int position) {

        int itemViewType = getItemViewType(position);

        // Only view type -4 is backed by the cursor; any other view type serves as its own id.
        if (itemViewType != -4) {
            // Non-cursor rows use their view type as the id, so two such rows with the same type
            // share an id.
            return itemViewType;
        }

        // Attempt to get the cursor id; a header row comes before the cursor's first row
        if (mDataValid && mCursor != null
                && mCursor.moveToPosition(getItemViewType(0) == TYPE_HEADER ? position - 1 : position)) {
            return mCursor.getLong(mRowIdColumn);
        }

        // Zero is returned when the cursor is invalid or the position cannot be reached.
        return 0L;

    }

    /**
     * Swaps the new cursor in, post-processing as necessary.
     * @param newCursor The new cursor containing the data.
     * @return The old cursor.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            // Passing the current cursor again does nothing and returns null rather than the
            // cursor, so callers must not close the result in that case.
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null && mDataSetObserver != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (mCursor != null) {
            if (mDataSetObserver != null) {
                mCursor.registerDataSetObserver(mDataSetObserver);
            }
            mRowIdColumn = newCursor.getColumnIndexOrThrow(BaseColumns._ID);
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        // The old cursor is handed back unclosed; closing it is left to the caller.
        return oldCursor;
    }

    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // A change notification re-marks the data as valid, which recovers from an earlier
            // invalidation without swapping the cursor.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // After invalidation the count drops to zero until the cursor reports a change or is
            // swapped.
            mDataValid = false;
            notifyDataSetChanged();
        }
    }

}
