package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.List;

class PredictiveTextAdapterPresenterImpl extends BasePredictiveAdapterPresenter {

    PredictiveTextAdapterPresenterImpl(PredictiveTextAdapterHost predictiveTextAdapterHost) {
        super(predictiveTextAdapterHost);
    }

    @Override public int getViewType(List filteredValue, int position, boolean emptyConditionExistsForList) {
        int viewType;
        // The trailing row at index size() is the empty row when the list is treated as empty, and
        // "see more" otherwise.
        if (isLastItem(filteredValue, position)) {
            if (isEmpty(filteredValue, emptyConditionExistsForList)) {
                viewType = BasePredictiveAdapterPresenter.VIEW_TYPE_EMPTY;
            } else {
                viewType = BasePredictiveAdapterPresenter.VIEW_TYPE_SEE_MORE_RESULTS;
            }
        } else {
            viewType = BasePredictiveAdapterPresenter.VIEW_TYPE_PRODUCT;
        }
        return viewType;
    }

    @Override public int getCount(List filteredValue, boolean emptyConditionExistsForList) {
        int count;
        // A null or empty list shows just the empty row. When the flag is set, a one-item list
        // shows 2 rows: the item plus the empty row. Otherwise there are n + 1 rows, so 4 items
        // give 5.
        if (emptyConditionForCart(filteredValue)) {
            count = 1;
        } else if (emptyConditionForList(filteredValue, emptyConditionExistsForList)) {
            count = 2;
        } else {
            count = getCountForNonEmptyItems(filteredValue);
        }
        return count;
    }

    private boolean isEmpty(List filteredValue, boolean isEmptyFlagForList) {
        return emptyConditionForCart(filteredValue) || emptyConditionForList(filteredValue,
                isEmptyFlagForList);
    }

    // Note: adding 1 when values are not empty to account for 'See more results' row at the end
    private int getCountForNonEmptyItems(List filteredValue) {
        return filteredValue.size() + 1;
    }

    private boolean emptyConditionForCart(List filteredValue) {
        return CollectionUtil.isNullOrEmpty(filteredValue);
    }

    /**
     * There have to be at least 3 characters to start filter
     *
     * @param searchTerm current text in search box
     * @return true if sufficient characters are inputted
     */
    @Override
    public boolean hasSufficientCharacters(String searchTerm) {
        // "abc" passes and "ab" does not; a null term throws.
        return searchTerm.length() >= 3;
    }
}
