package com.taltelin.mobile.home.search.filter.contract;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;
import com.taltelin.mobile.productcatalog.service.Department;

import java.util.ArrayList;

/**
 * Declares presenter operations that build a filter category collection from departments, a search
 * unit id, growgerStoreId and the current query; expand the categories that match a selection;
 * post a reset event; and choose which selected filters to keep.
 */
public interface FilterSearchItemsOldContract {
    interface Presenter {
        void expandSelectedFilter(FilterCategoryCollection viewModel, ArrayList<ItemHierarchy> selectedFilters);

        FilterCategoryCollection getViewModel(ArrayList<Department> departments, String searchUnitId, int growgerStoreId, String currentSearchQuery);

        void createAndPostResetEvent();

        ArrayList<ItemHierarchy> getFilterToBeRetained(ArrayList<ItemHierarchy> selectedFilters);
    }
}
