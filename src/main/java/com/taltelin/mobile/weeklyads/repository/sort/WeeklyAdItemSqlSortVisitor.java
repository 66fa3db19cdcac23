/*
 * Turns a SortStrategy into the text of an SQL ORDER BY clause instead of sorting rows itself.
 */
package com.taltelin.mobile.weeklyads.repository.sort;

import com.taltelin.mobile.weeklyads.interactor.sort.AlphabeticalSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.RelevanceSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.SortVisitor;

/**
 * Sort visitor for SQL WeeklyAdItems
 */
public class WeeklyAdItemSqlSortVisitor implements SortVisitor<String> {

	@Override
	public String visitAlpha(AlphabeticalSortStrategy strategy) {
		return "title" + getAscOrDesv(strategy);
	}

	@Override
	public String visitRelevance(RelevanceSortStrategy strategy) {
		String ascOrDesv = getAscOrDesv(strategy);
		// Relevance ties fall back to title in the same direction; for example, ascending gives
		// "rankOrder asc , title asc ".
		return "rankOrder" + ascOrDesv + ", title"
				+ ascOrDesv;
	}

	/**
	 * @param strategy
	 *            the sort strategy
	 * @return the SQL sort direction for the strategy
	 */
	private String getAscOrDesv(SortStrategy strategy) {
		// The padding spaces let the result be appended to a column name directly; for example,
		// descending alphabetical yields "title desc ".
		if (strategy.isAscending()) {
			return " asc ";
		} else {
			return " desc ";
		}
	}

}
