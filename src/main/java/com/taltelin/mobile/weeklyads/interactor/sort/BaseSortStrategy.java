package com.taltelin.mobile.weeklyads.interactor.sort;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for a sort strategy.
 *
 */
public class BaseSortStrategy implements SortStrategy {


    /**
     * Constructs an instance of {@link BaseSortStrategy}.
     *
     * @param ascending determines whether the sort order ascending or descending.
     */
    public BaseSortStrategy(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Determines the sort order of {@link BaseSortStrategy} final result.
     */
    protected boolean ascending;

    @Override
    public boolean isAscending() {
        return ascending;
    }


    /**
     * Default implementation for parcelable.
     *
     * @param source the parcel object to pull data from.
     */
    protected BaseSortStrategy(Parcel source) {
        // Mirrors writeToParcel: one byte, where any non-zero value reads back as ascending.
        ascending = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a byte because this must stay in step with the single readByte in the parcel
        // constructor; adding fields means changing both in the same order.
        dest.writeByte((byte) (ascending ? 1 : 0));
    }

    /**
     * Default implementation for visitor.
     *
     * @param visitor the visitor that would produce the sorted result.
     * @param <T> the visitor's result type
     * @return always {@code null}
     */
    @Override
    public <T> T accept(SortVisitor<T> visitor) {
        // A bare base instance, for example one rebuilt through the base CREATOR, gives callers a
        // null result from any visitor.
        return null;
    }

    /**
     * Rebuilds only the base type, so a subclass written to a parcel must be read with its own
     * CREATOR to keep its visitor behaviour.
     */
    public static final Parcelable.Creator<BaseSortStrategy> CREATOR = new Parcelable
            .Creator<BaseSortStrategy>() {
        @Override
        public BaseSortStrategy createFromParcel(Parcel source) {
            return new BaseSortStrategy(source);
        }

        @Override
        public BaseSortStrategy[] newArray(int size) {
            return new BaseSortStrategy[size];
        }
    };

}
