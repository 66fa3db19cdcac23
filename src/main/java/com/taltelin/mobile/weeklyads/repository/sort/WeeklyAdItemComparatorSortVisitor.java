/*
 * Orders an in-memory list of weekly ad items for whichever SortStrategy accepts this visitor. The
 * strategy calls visitAlpha or visitRelevance, and each sorts the visitor's own copy with the
 * matching comparator in the strategy's direction, then returns that copy.
 */
package com.taltelin.mobile.weeklyads.repository.sort;

import com.taltelin.mobile.weeklyads.comparator.WeeklyAdItemRelevanceComparator;
import com.taltelin.mobile.weeklyads.comparator.WeeklyAdItemTitleComparator;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.interactor.sort.AlphabeticalSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.RelevanceSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.SortVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sort visitor for in memory WeeklyAdItems
 */
public class WeeklyAdItemComparatorSortVisitor implements SortVisitor<List<WeeklyAdItem>> {

	List<WeeklyAdItem> adItems;

	/**
	 * @param adItems
	 *            the items to sort; a copy is kept
	 */
	public WeeklyAdItemComparatorSortVisitor(List<WeeklyAdItem> adItems) {
		// Because of the copy, sorting never reorders the caller's list; the returned list is this
		// copy.
		this.adItems = new ArrayList<WeeklyAdItem>(adItems);
	}

	@Override
	public List<WeeklyAdItem> visitAlpha(AlphabeticalSortStrategy sortStrategy) {
		// Collections.sort is stable, so items the comparator treats as equal keep their incoming
		// order; a second visit re-sorts this same list.
		Collections.sort(adItems, new WeeklyAdItemTitleComparator(sortStrategy.isAscending()));
		return adItems;
	}

	@Override
	public List<WeeklyAdItem> visitRelevance(RelevanceSortStrategy sortStrategy) {
		Collections.sort(adItems, new WeeklyAdItemRelevanceComparator(sortStrategy.isAscending()));
		return adItems;
	}

}
