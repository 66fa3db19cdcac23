/*
 * Wraps a BaseAdapter so a list can show a single loading row in place of all its items while
 * setLoading(true) is in effect. The isLoading flag is the only state: each method checks it first
 * and otherwise passes the call to the wrapped adapter. Change events from the wrapped adapter,
 * and each setLoading call, are announced to observers registered on this wrapper.
 */
package com.taltelin.mobile.components.list_view;

import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class LoadingViewAdapter extends BaseAdapter {

    private final BaseAdapter adapter;

    /**
     * Starts false, so a new wrapper shows the wrapped items until setLoading(true) is called.
     */
    private boolean isLoading = false;

    private static final int LOADING_VIEW_TYPE = -1;
    private static final long LOADING_ID = -1;
    /**
     * getItem returns this for the loading row, and it is public so code outside the class can
     * compare against it.
     */
    public static final String LOADING = "loading";

    @LayoutRes
    private final int loadingViewLayout;

    /**
     * Wraps a {@link BaseAdapter} to make it support a loading view while loading.
     * @param adapter Adapter to wrap
     * @param loadingViewLayout Layout id for loading view
     * @return A loading view adapter that wraps the passed in {@link BaseAdapter}
     */
    public static LoadingViewAdapter wrap(@NonNull BaseAdapter adapter,
                                     @LayoutRes int loadingViewLayout) {
        return new LoadingViewAdapter(adapter, loadingViewLayout);
    }

    private LoadingViewAdapter(@NonNull final BaseAdapter adapter,
                           @LayoutRes int loadingViewLayout) {
        this.adapter = adapter;
        this.loadingViewLayout = loadingViewLayout;
        // Relays the wrapped adapter's changes to this wrapper's own observers.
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
        // While loading, all items are hidden behind one row; for example, 10 items gives a count
        // of 1 while loading.
        if (isLoading) {
            return 1;
        }

        return adapter.getCount();
    }

    @Override
    public Object getItem(int i) {
        if (isLoading) {
            return LOADING;
        }

        return adapter.getItem(i);
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Notifies observers so the list redraws with the new row count.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        if (isLoading) {
            return LOADING_ID;
        }

        return adapter.getItemId(i);
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup parent) {
        if (isLoading) {
            if (recycledView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return inflater.inflate(loadingViewLayout, parent, false);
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
        // Keeps observers on this wrapper, which lets both setLoading and the relayed changes
        // reach them.
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the loading row is not recycled.
        if (isLoading) return LOADING_VIEW_TYPE;
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // The type count grows by one only while loading; for example, a source with 2 types
        // reports 3 while loading and 2 otherwise.
        if (isLoading) {
            return adapter.getViewTypeCount() + 1;
        } else {
            return adapter.getViewTypeCount();
        }
    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows the wrapped adapter, even while loading.
        return adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // The loading row counts as enabled, unlike the placeholder row in EmptyViewAdapter.
        if (isLoading) return true;
        return adapter.isEnabled(position);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }
}
