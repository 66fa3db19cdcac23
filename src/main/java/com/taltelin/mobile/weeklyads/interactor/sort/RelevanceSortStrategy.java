package com.taltelin.mobile.weeklyads.interactor.sort;

import android.os.Parcel;

/**
 * Sort Strategy that determines what to show by relevance.
 *
 */
public class RelevanceSortStrategy extends BaseSortStrategy {


    /**
     * Constructs an instance of {@link RelevanceSortStrategy}.
     *
     * @param ascending determines whether the sort order ascending or descending.
     */
    public RelevanceSortStrategy(boolean ascending) {
        super(ascending);
    }

    /**
     * Dispatches to the visitor's relevance sort.
     *
     * @param visitor the visitor that will produce the sorted result.
     * @param <T> the visitor's result type
     * @return the result of {@link SortVisitor#visitRelevance(RelevanceSortStrategy)}
     */
    @Override
    public <T> T accept(SortVisitor<T> visitor) {
        // Routes to the relevance branch of the visitor; the ascending flag travels with this
        // instance for the visitor to read.
        return visitor.visitRelevance(this);
    }

    /**
     * Restores the strategy from a parcel.
     *
     * @param source the parcel source
     */
    protected RelevanceSortStrategy(Parcel source) {
        // Same one-byte layout as the base class, so this must change together with
        // BaseSortStrategy.writeToParcel.
        super(source);
    }

    /**
     * Keeps the concrete type across parcelling; without it a restored strategy would return null
     * from accept.
     */
    public static final Creator<RelevanceSortStrategy> CREATOR = new Creator<RelevanceSortStrategy>() {
        @Override
        public RelevanceSortStrategy createFromParcel(Parcel source) {
            return new RelevanceSortStrategy(source);
        }

        @Override
        public RelevanceSortStrategy[] newArray(int size) {
            return new RelevanceSortStrategy[size];
        }
    };
}
