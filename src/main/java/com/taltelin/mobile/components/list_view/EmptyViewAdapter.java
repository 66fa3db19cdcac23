/*
 * Wraps a BaseAdapter so a list shows a single placeholder row, inflated from a layout id,
 * whenever the wrapped adapter is empty, and otherwise passes each call through. Each method
 * checks the wrapped adapter's isEmpty at call time, so there is no cached state to keep in step.
 * Observers registered on the wrapper are registered on the wrapped adapter instead.
 */
package com.taltelin.mobile.components.list_view;

import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class EmptyViewAdapter extends BaseAdapter {

    private final BaseAdapter adapter;

    /**
     * -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the list does not recycle the placeholder row.
     */
    private static final int EMPTY_VIEW_TYPE = -1;
    private static final long EMPTY_ID = -1;
    private static final String EMPTY = "empty";

    @LayoutRes private int emptyViewLayout;

    /**
     * Wraps a {@link BaseAdapter} to make it support an empty view when the adapter is empty.
     * @param adapter Adapter to wrap
     * @param emptyViewLayout Layout id for empty view
     * @return An empty view adapter that wraps the passed in {@link BaseAdapter}
     */
    public static BaseAdapter wrap(@NonNull BaseAdapter adapter,
                                   @LayoutRes int emptyViewLayout) {
        return new EmptyViewAdapter(adapter, emptyViewLayout);
    }

    private EmptyViewAdapter(@NonNull final BaseAdapter adapter,
                             @LayoutRes int emptyViewLayout) {
        this.adapter = adapter;
        this.emptyViewLayout = emptyViewLayout;
        // Turns each change or invalidation of the wrapped adapter into a notifyDataSetChanged on
        // this wrapper.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // An empty source still yields one row, the placeholder; for example, 0 items gives a
        // count of 1 and 3 items gives 3.
        if (adapter.isEmpty()) {
            return 1;
        }

        return adapter.getCount();
    }

    @Override
    public Object getItem(int i) {
        if (adapter.isEmpty()) {
            return EMPTY;
        }

        return adapter.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        if (adapter.isEmpty()) {
            return EMPTY_ID;
        }

        return adapter.getItemId(i);
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup parent) {
        if (adapter.isEmpty()) {
            // A non-null recycled view is returned unchanged, and a new placeholder is inflated
            // without attaching it to parent.
            if (recycledView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return inflater.inflate(emptyViewLayout, parent, false);
            }
            return recycledView;
        }
        return adapter.getView(i, recycledView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registration goes to the wrapped adapter, so listeners hear its changes directly rather
        // than through this wrapper.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getItemViewType(int position) {
        if (adapter.isEmpty()) return EMPTY_VIEW_TYPE;
        // Uses the wrapped adapter's own view types.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Adds one type for the placeholder even when the source has items, so the count is the
        // same whether or not it is empty.
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports the source's emptiness, so isEmpty is true while getCount returns 1.
        return adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder row is never enabled.
        if (adapter.isEmpty()) return false;
        return adapter.isEnabled(position);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }
}
