/*
 * Holds the state of a filter-and-sort screen for one search: the available brands, departments
 * and nutritions, the applied SearchFilter, the selected department path and the selected sort.
 * Null brand and nutrition lists become empty lists, and a null filter becomes
 * SearchFilter.getDefault() both in the constructor and in setFilter. The department path starts
 * as, and resets to, a single "All" DEPARTMENT entry, and its last element supplies the department
 * filter text. On attach the view gets a header description and the current filter state; a reset
 * restores the defaults, refreshes the view and posts an analytics event.
 */
package com.taltelin.mobile.home.search.filter.presenter;

import android.support.annotation.NonNull;

import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.contract.FilterSearchItemsContract;
import com.taltelin.mobile.home.search.filter.model.CategoryLevel;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.Nutrition;
import com.taltelin.mobile.productcatalog.service.Offer;

import java.util.ArrayList;

/**
 * Presenter for and Items Filter Sort View.
 *
 */
public class FilterSearchItemsPresenter extends FilterSearchItemsContract.Presenter {

    /**
     * Appended as the last part of the header content description in onViewAttached.
     */
    public final static String HEADING  = "HEADING";

    private String filterText;

    private String currentSearchQuery;

    private ArrayList<Brand> availableBrands;

    private ArrayList<Department> availableDepartments;

    private ArrayList<Nutrition> availableNutritions;

    private SearchFilter searchFilter;

    /**
     * Built once in the constructor; departmentFilter points at this same list after construction
     * and after every reset.
     */
    private final ArrayList<ItemHierarchy> allDepartmentsItemHierarchy;

    /**
     * Stays non-null because setDepartmentFilter ignores null; callers must pass a non-empty list,
     * since getDepartmentFilterText reads element size - 1 and an empty list would make that index
     * -1.
     */
    @NonNull
    private ArrayList<ItemHierarchy> departmentFilter;

    private SortItem sortItem;

    /**
     * Constructor.
     * @param filterText text in the header.
     * @param currentSearchQuery current search query.
     * @param availableDepartments available departments for sort and filter.
     * @param availableBrands available brands for sort and filter.
     * @param availableNutritions available nutritions for sort and filter.
     * @param searchFilter filter that is applied.
     */
    public FilterSearchItemsPresenter(String filterText,
                                      String currentSearchQuery,
                                      ArrayList<Department> availableDepartments,
                                      ArrayList<Brand> availableBrands,
                                      ArrayList<Nutrition> availableNutritions,
                                      SearchFilter searchFilter) {
        this.filterText = filterText;
        this.currentSearchQuery = currentSearchQuery;
        this.availableDepartments = availableDepartments;
        // Departments are stored as given, while brands and nutritions are replaced by empty lists
        // when null, so only those two getters never return null.
        this.availableBrands = availableBrands == null ? new ArrayList<Brand>() : availableBrands;
        this.availableNutritions = availableNutritions == null ?
                new ArrayList<Nutrition>() : availableNutritions;
        this.searchFilter = searchFilter == null ? SearchFilter.getDefault() : searchFilter;

        this.allDepartmentsItemHierarchy = new ArrayList<>();
        this.allDepartmentsItemHierarchy.add(
                new ItemHierarchy(CategoryLevel.DEPARTMENT,null,"All"));


        // Default selection is the one-entry "All" path, so getDepartmentFilterText returns "All"
        // until a path is set.
        this.departmentFilter = allDepartmentsItemHierarchy;
        this.sortItem = SortItem.getRelevance();
    }


    @Override
    public ArrayList<Department> getAvailableDepartments() {
        return this.availableDepartments;
    }

    /**
     * Get brands.
     * @return available brands
     */
    @Override
    public ArrayList<Brand> getAvailableBrands() {
        return this.availableBrands;
    }

    /**
     * Get Offers.
     * @return Type of offer.
     */
    @Override
    public ArrayList<Offer> getAvailableOffers() {
        return Offer.particpatingItemsOfferList;
    }

    /**
     * Get available nutritions from the service.
     * @return available nutritions.
     */
    @Override
    public ArrayList<Nutrition> getAvailableNutritions() {
        return this.availableNutritions;
    }

    /**
     * DepartmentFilter to be applied.
     * @return departmentFilter
     */
    @Override
    public ArrayList<ItemHierarchy> getDepartmentFilter() {
        return departmentFilter;
    }

    /**
     * Search Filter to be applied.
     * @return searchFilter
     */
    @Override
    public SearchFilter getFilter() {
        return this.searchFilter;
    }

    @Override
    public void setFilter(SearchFilter searchFilter) {
        // Null falls back to the default filter, which keeps searchFilter non-null for
        // setMegaEventItemsInFilter and onViewAttached.
        this.searchFilter = searchFilter == null ? SearchFilter.getDefault() : searchFilter;
    }


    @Override
    public void setDepartmentFilter(ArrayList<ItemHierarchy> selectedFilter) {
        if(selectedFilter != null) {
            this.departmentFilter = selectedFilter;
        }

    }

    /**
     * Set selected sort item.
     * @param sortItem sort item selected
     */
    @Override
    public void setSelectedSort(SortItem sortItem) {
        // A null sort is ignored and the previous selection is kept.
        if(sortItem != null) {
            this.sortItem = sortItem;
        }

    }

    @Override
    public void setMegaEventItemsInFilter(boolean isMegaEventItemsChecked) {
        // Changes the held SearchFilter object in place instead of replacing it, so any other
        // holder of that same object sees the change.
        searchFilter.setOnlyMegaEventItems(isMegaEventItemsChecked);
    }

    /**
     * Get Current Search Query.
     * @return currentSearchQuery
     */
    @Override
    public String getCurrentSearchQuery() {
        return this.currentSearchQuery;
    }

    @Override
    public void refreshViewAndPostAnalytics() {
        // State is reset before refreshView so the view reads the "All" department text and the
        // sort at index 0, and the analytics event is posted only after the view has been updated.
        this.departmentFilter = allDepartmentsItemHierarchy;
        this.sortItem = SortItem.getBy(0);
        this.searchFilter = SearchFilter.getDefault();
        refreshView();
        sendAnalytics();
    }

    /**
     * Send event to Analytics.
     */
    private void sendAnalytics() {
        FilterSortEvent event = createEvent();
        event.filterEvent("filter and sort options",
                "reset filter", null);
        event.post();
    }

    FilterSortEvent createEvent() {
        return new FilterSortEvent(
                "filter and sort options - reset filter",
                "Filter And Sort");
    }

    private void refreshView() {
        // Passes SearchFilter.getDefault() directly rather than the field; refreshView runs only
        // from the reset, where the field has just been set to the default as well.
        this.getViewOrThrow().setFilterState(SearchFilter.getDefault(), getDepartmentFilterText());
        this.getViewOrThrow().setSelectedSortItem(sortItem.getId());
    }

    @Override
    public ArrayList<ItemHierarchy> getAllDepartmentsItemHierarchy() {
        return allDepartmentsItemHierarchy;
    }

    /**
     * Get Department Filter Text.
     * @return DepartmentFilterText
     */
    @Override
    public String getDepartmentFilterText() {
        // Uses the deepest selected entry: for the path [All] this is "All", and for [department
        // D, sub-category C] it is C's display name.
        return departmentFilter.get(departmentFilter.size() - 1).getDisplayName();
    }

    @Override
    protected void onViewAttached() {
        // Example: filterText "Filter" and query "milk" give the description "Filter milk
        // ,HEADING".
        getViewOrThrow().setHeaderContentDescription(filterText + " " + currentSearchQuery + " ," + HEADING);
        getViewOrThrow().setFilterState(searchFilter, getDepartmentFilterText());
    }

    @Override
    public SortItem getSortItem() {
        return sortItem;
    }
}
