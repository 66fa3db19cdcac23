package com.taltelin.mobile.weeklyads.interactor.sort;

/**
 * The sort visitor produces a sorted result for each strategy.
 *
 */
public interface SortVisitor<T> {

    /**
     * visitAlpha returns the result for alphabetical sorting.
     * @param alphaStrategy strategy that was assigned to sort the items.
     * @return the sorted result.
     */
    T visitAlpha(AlphabeticalSortStrategy alphaStrategy);

    /**
     * visitRelevance returns the result for relevance sorting.
     * @param relevanceStrategy strategy that was assigned to sort the items.
     * @return the sorted result.
     */
    T visitRelevance(RelevanceSortStrategy relevanceStrategy);

}
