package com.taltelin.mobile.weeklyads.interactor.sort;

import android.os.Parcelable;

/**
 * Strategy objects are used to sort a list of items.
 * Example: Show items alphabetically or by relevance.
 *
 */
public interface SortStrategy extends Parcelable {

    /**
     * Accept the sort visitor.
     * @param visitor visitor that produces the sorted result.
     * @param <T> the visitor's result type
     * @return the visitor's result.
     */
    <T> T accept(SortVisitor<T> visitor);

    /**
     * Determines if the sort order is ascending or descending.
     * @return boolean of is Ascending.
     */
    boolean isAscending();
}
