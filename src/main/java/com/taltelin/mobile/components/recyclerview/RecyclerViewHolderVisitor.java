package com.taltelin.mobile.components.recyclerview;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Visitor used by the RecyclerView.ViewHolder types declared here to bind their items.
 * 
 * All generics are type-agnostic. All implementers of this interface will
 * be responsible in conducting the appropriate binding and type checking.
 */
public interface RecyclerViewHolderVisitor {

    /**
     * Abstract class to represent a RecyclerViewHolderVisitor for {@link RecyclerViewListAdapter}
     * @param <T> The type of RecyclerViewVisitor to utilize.
     */
    abstract class ListItemHolder<T extends RecyclerViewHolderVisitor> extends RecyclerViewHolderVisitor.ItemHolder<T> {

        public ListItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * List holders bind by position alone and are expected to read their item from the
         * adapter's data through the visitor.
         */
        public abstract void accept(T visitor, int position);
    }

    /**
     * Abstract class to represent a RecyclerViewHolderVisitor for {@link RecyclerViewCursorAdapter}
     * @param <T> The type of RecyclerViewVisitor to utilize.
     */
    abstract class CursorItemHolder<T extends RecyclerViewHolderVisitor> extends RecyclerViewHolderVisitor.ItemHolder<T> {

        public CursorItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cursor passed in is the adapter's current cursor, which may be null once it has been
         * swapped out.
         */
        public abstract void accept(T visitor, Cursor cursor, int position);

    }

    /**
     * Abstract class to represent a RecyclerViewHolderVisitor for ItemHolder
     * @param <T> The type of RecyclerViewVisitor to utilize.
     */
    abstract class ItemHolder<T extends RecyclerViewHolderVisitor> extends RecyclerView.ViewHolder {

        /**
         * Common base so that both adapters can share one visitor type bound V.
         */
        public ItemHolder(View itemView) {
            super(itemView);
        }

    }

}
