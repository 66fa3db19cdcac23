/*
 * Shared presenter logic for predictive search adapters, which checks item press and action
 * positions before forwarding them to the host adapter. It also defines the row view types and the
 * trailing-row test that subclasses use to lay out rows.
 */
package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BasePredictiveAdapterPresenter implements PredictiveTextAdapterPresenter {

    protected PredictiveTextAdapterHost predictiveTextAdapterHost;
    static final int VIEW_TYPE_PRODUCT = 1;
    static final int VIEW_TYPE_SEE_MORE_RESULTS = 2;
    static final int VIEW_TYPE_EMPTY = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEWTYPE {
    }

    public BasePredictiveAdapterPresenter(PredictiveTextAdapterHost predictiveTextAdapterHost) {
        this.predictiveTextAdapterHost = predictiveTextAdapterHost;
    }

    @Override
    public void invokeItemAction(List filteredValue, int pos, ProductManager.ItemAction action) {
        // Positions at or beyond the list size, such as the trailing see-more or empty row, are
        // dropped, and a null list drops every call.
        if (filteredValue != null && pos < filteredValue.size()) {
            predictiveTextAdapterHost.invokeActionButtonCallbackForItem(pos, action);
        }
    }

    @Override
    public void invokeItemPressed(List filteredValue, int pos) {
        if (filteredValue != null && pos < filteredValue.size()) {
            predictiveTextAdapterHost.invokeItemClickCallback(pos);
        }
    }

    @Override
    public boolean isLastItem(List filteredValue, int position) {
        // True only for index size, the row appended after the products; with 3 products, position
        // 3.
        return filteredValue != null && position == filteredValue.size();
    }

    /**
     * In case of empty conditions check size of filtered list.
     * @param filteredValue the filtered value
     * @return true if there is no item on user's list for search term
     */
    public boolean emptyConditionForList(List filteredValue, boolean emptyConditionExistsForList) {
        // filteredValue must be non-null here, since size() is called on it.
        return emptyConditionExistsForList && filteredValue.size() == 1;
    }

}
