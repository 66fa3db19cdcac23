package com.taltelin.mobile.home.search.filter.contract;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.Nutrition;
import com.taltelin.mobile.productcatalog.service.Offer;

import java.util.ArrayList;

/**
 * Defines the search filter screen's contract. The view receives a header description, the applied
 * search filter with its query, and the selected sort position. The presenter exposes the
 * available brands, departments, offers and nutritions, holds the current filter, sort and
 * department selection, and refreshes the view.
 */
public interface FilterSearchItemsContract {
    interface View {

        void setHeaderContentDescription(String nameAndCount);

        void setFilterState(SearchFilter searchFilter, String query);

        void setSelectedSortItem(int position);
    }

    /**
     * Every presenter member is abstract, so a concrete subclass of this AbstractPresenter bound
     * to the contract's View must supply each one.
     */
    abstract class Presenter extends AbstractPresenter<View> {
        public abstract void refreshViewAndPostAnalytics();

        public abstract String getCurrentSearchQuery();

        public abstract ArrayList<Brand> getAvailableBrands();

        public abstract ArrayList<Department> getAvailableDepartments();

        public abstract ArrayList<Offer> getAvailableOffers();

        public abstract ArrayList<Nutrition> getAvailableNutritions();

        public abstract SearchFilter getFilter();

        public abstract void setFilter(SearchFilter filter);

        public abstract void setMegaEventItemsInFilter(boolean isPrimeList);

        public abstract SortItem getSortItem();

        public abstract void setSelectedSort(SortItem sortItem);

        /**
         * Department selections travel as lists of item hierarchies, the same shape that the
         * departments filter presenter stores and returns.
         */
        public abstract ArrayList<ItemHierarchy> getDepartmentFilter();

        public abstract void setDepartmentFilter(ArrayList<ItemHierarchy> departmentHierarchy);

        public abstract String getDepartmentFilterText();

        public abstract ArrayList<ItemHierarchy> getAllDepartmentsItemHierarchy();
    }
}
