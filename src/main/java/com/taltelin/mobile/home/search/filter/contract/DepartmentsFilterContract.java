package com.taltelin.mobile.home.search.filter.contract;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;

import java.util.ArrayList;

/**
 * Pairs a view that renders a collection of filter categories, with one category passed alongside
 * it, and a presenter that stores and returns the selected department filters as item hierarchies.
 */
public interface DepartmentsFilterContract {
    interface View {
        void showItems(FilterCategoryCollection viewModel, FilterCategory filterCategory);
    }

    abstract class Presenter extends AbstractPresenter<View> {
        public abstract void setFilters(ArrayList<ItemHierarchy> mSelectedFilters);

        public abstract ArrayList<ItemHierarchy> getFilters();
    }
}
