package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerViewVisitorAdapter that is backed by a List of elements.
 */
public abstract class RecyclerViewListAdapter<T extends RecyclerViewHolderVisitor.ListItemHolder<V>,
        V extends RecyclerViewHolderVisitor> extends RecyclerViewVisitorAdapter<T,V> {

    protected List<?> items;
    
    public RecyclerViewListAdapter(Context context, @Nullable V visitor) {
        this(context, visitor, null);
    }

    public RecyclerViewListAdapter(Context context, @Nullable V visitor, @Nullable List<?> items) {
        super(context, visitor);
        if (items != null) {
            this.items = items;
        } else {
            // A null list becomes an empty list so that actualCount never dereferences null.
            this.items = Collections.emptyList();
        }
    }

    @Override
    protected int actualCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        holder.accept(visitor, position);
    }

    /**
     * Sets the new items and notifies the adapter.
     *
     * @param items The new adapter items.
     */
    public void setItems(List<?> items) {
        // Unlike the constructor, a null here is stored as is, and the next actualCount call then
        // throws.
        this.items = items;
        notifyDataSetChanged();
    }

}
