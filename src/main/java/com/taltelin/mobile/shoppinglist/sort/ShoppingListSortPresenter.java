/*
 * Handles a chosen sort option. It saves the option as the selected sort, posts an analytics event
 * with the option's analytics name, and then asks the attached view, if there is one, to go back
 * to the shopping list. The view reference is set in attachView and cleared in detachView.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListSortChangedEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;

import javax.inject.Inject;

public class ShoppingListSortPresenter implements ShoppingListSortContract.Presenter {

	private final TaltelinContext taltelinContext;

	/**
	 * Null before attachView and after detachView.
	 */
	@Nullable
	private ShoppingListSortContract.View view;

	@Inject
	public ShoppingListSortPresenter(TaltelinContext taltelinContext) {
		this.taltelinContext = taltelinContext;
	}

	@Override
	public void attachView(@NonNull ShoppingListSortContract.View view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		view = null;
	}

	@Override
	public void onSortSelected(ShoppingListSort sort) {
		// The selection is saved before the event is posted and before navigation, so the list
		// screen reads the new sort when it resumes.
		ShoppingListSort.setSelectedSort(taltelinContext, sort);
		new ShoppingListSortChangedEvent(taltelinContext, sort.getAnalyticsName()).post();
		// After detachView, the choice is still saved and logged, but no navigation happens.
		if (view != null) {
			view.navigateToShoppingList();
		}
	}
}
