package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.filter.contract.FilterSearchItemsContract;
import com.taltelin.mobile.home.search.filter.presenter.FilterSearchItemsPresenter;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.Nutrition;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the filter screen its presenter, built from what the search results handed the screen:
 * the query, the departments, brands and nutrition options found and the filter applied now.
 */
@Module
public class FilterModule {

    private final String filterText;
    private final String currentSearchQuery;
    private final ArrayList<Department> availableDepartments;
    private final ArrayList<Brand> availableBrands;
    private final ArrayList<Nutrition> availableNutritions;
    private final SearchFilter searchFilter;

    public FilterModule(String filterText, String currentSearchQuery,
                        ArrayList<Department> availableDepartments,
                        ArrayList<Brand> availableBrands,
                        ArrayList<Nutrition> availableNutritions,
                        SearchFilter searchFilter) {
        this.filterText = filterText;
        this.currentSearchQuery = currentSearchQuery;
        this.availableDepartments = availableDepartments;
        this.availableBrands = availableBrands;
        this.availableNutritions = availableNutritions;
        this.searchFilter = searchFilter;
    }

    @Provides
    FilterSearchItemsContract.Presenter getFilterSearchItemPresenter() {
        return new FilterSearchItemsPresenter(filterText, currentSearchQuery, availableDepartments,
                availableBrands, availableNutritions, searchFilter);
    }
}
