/*
 * Gives any Comparator a fixed null ordering before subclass logic runs: two nulls are equal, and
 * a null sorts before any non-null item. Subclasses only implement doCompare, which compare calls
 * when neither side is null.
 */
package com.taltelin.mobile.util.comparator;

import java.util.Comparator;

/**
 * Comparator that checks for null items, so subclasses don't have to.
 * 
 * Comparisons are such that, turns out: null == null && null < not null
 * 
 * @param <T> Type of items being compared
 */
public abstract class BaseNullCheckComparator<T> implements Comparator<T> {

    @Override
    public int compare(final T lhsItem, final T rhsItem) {
        if (lhsItem == null && rhsItem == null) {
            return 0;
        }
        else if (lhsItem == null && rhsItem != null) {
            return -1;
        }
        else if (lhsItem != null && rhsItem == null) {
            return 1;
        }

        // Reached only when both items are non-null, so doCompare never sees null. Sorting [b,
        // null, a] ascending gives [null, a, b] when doCompare orders a before b.
        return doCompare(lhsItem, rhsItem);
    }
    
    /**
     * Abstract method with already null-checked object comparison.
     * 
     * @param lhsItem non-null item
     * @param rhsItem non-null item
     * 
     * @return an integer < 0 if lhs is less than rhs, 0 if they are equal, or > 0 if lhs is greater
     *         than rhs.
     */
    protected abstract int doCompare(T lhsItem, T rhsItem);

}
