/*
 * Row layout and input rules for a predictive search list: row count and view type from a list and
 * flag, trailing-row test, minimum search length, and position-checked callbacks.
 */
package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import java.util.List;

interface PredictiveTextAdapterPresenter {
    int getViewType(List filteredValue, int position, boolean emptyConditionExistsForList);

    boolean isLastItem(List filteredValue, int position);

    int getCount(List filteredValue, boolean emptyConditionExistsForList);

    boolean hasSufficientCharacters(String searchTerm);

    void invokeItemAction(List filteredValue, int pos, ProductManager.ItemAction action);

    void invokeItemPressed(List filteredValue, int pos);
}
