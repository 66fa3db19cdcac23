/*
 * Builds a three-level filter tree of departments, their sub-categories and those sub-categories'
 * sub-commodities as FilterCategoryCollection view models, headed by an all-departments entry.
 * getViewModel walks each Department and goes down through constructCategoryFromDepartment into
 * constructSubCategoryFromCommodity. Each level sorts its entries and marks its last child before
 * handing the collection up. Every node carries its own copy of the ItemHierarchy path from its
 * department down to itself. expandSelectedFilter later takes a built collection and a selected
 * path, and the class keeps no fields, so each call works only on its arguments.
 */
package com.taltelin.mobile.home.search.filter.presenter;

import android.support.annotation.NonNull;

import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.contract.FilterSearchItemsOldContract;
import com.taltelin.mobile.home.search.filter.model.CategoryLevel;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;
import com.taltelin.mobile.productcatalog.service.Commodity;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.SubCommodity;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayList;

/**
 * Presenter.
 */
public class FilterSearchItemsOldPresenter implements FilterSearchItemsOldContract.Presenter {
    @Override
    public FilterCategoryCollection getViewModel(ArrayList<Department> departmentArrayList,
                                                 String rootFilterHierarchyFilterText,
                                                 int rootCount, String allDepartmentsText) {
        // The all-departments entry gets the caller's rootCount and text, a null id, true in the
        // flag position where every other entry passes false, and a null hierarchy instead of a
        // path.
        FilterCategoryCollection categories = new FilterCategoryCollection();
        FilterCategory defaultAllOption = new FilterCategory(allDepartmentsText,
                CategoryLevel.DEPARTMENT,
                rootCount,new FilterCategoryCollection(),
                null,true,
                null, false,
                false, false, "", false);
        categories.add(defaultAllOption);
        // Each department starts a one-entry DEPARTMENT path; constructCategoryFromDepartment
        // copies it before extending it, so the list stored on the department node stays one entry
        // long.
        for (Department superCategory : departmentArrayList) {
            ArrayList<ItemHierarchy> itemHierarchies = new ArrayList<>();
            itemHierarchies.add(new ItemHierarchy(CategoryLevel.DEPARTMENT,
                    superCategory.id, superCategory.name));

            FilterCategory filterCategory = new FilterCategory(superCategory.name,
                    CategoryLevel.DEPARTMENT,
                    superCategory.count,
                    constructCategoryFromDepartment(superCategory,
                            0,new FilterCategoryCollection(),
                            CategoryLevel.DEPARTMENT,
                            itemHierarchies),
                    superCategory.id,false,itemHierarchies,
                    false,false, false,"",false);
            categories.add(filterCategory);
        }

        // Sorting happens only once every department is added, so setLastChild marks the last
        // entry in sorted order, the same as at each nested level.
        categories.sortByAscendingPrecededByAllDepartments();

        // The "all" entry is always present, so this check always passes and setLastChild is
        // called on the top level.
        if (!CollectionUtil.isNullOrEmpty(categories.getFilterCategories())) {
            categories.setLastChild();
        }
        return categories;

    }

    /**
     * Send reset filter analytics.
     */
    @Override
    public void createAndPostResetEvent() {
        // The event comes from the package-private, non-final createFilterSortEvent, so it can be
        // overridden within the package; filterEvent sets the action labels before post is called.
        FilterSortEvent event = createFilterSortEvent();
        event.filterEvent("filter and sort options",
                "reset filter", null);
        event.post();
    }

    /**
     * Create FilterSortEvent.
     * @return filterSortEvent.
     */
    @NonNull
    FilterSortEvent createFilterSortEvent() {
        return new FilterSortEvent(
                "filter and sort options - reset filter",
                "Filter And Sort");
    }

    /**
     * Get filter to be retained, defaulting to the department level when none is given.
     * @param selectedFilter filter.
     * @return filter to be retained.
     */
    @Override
    public ArrayList<ItemHierarchy> getFilterToBeRetained(ArrayList<ItemHierarchy> selectedFilter) {
        // A null selection becomes one DEPARTMENT-level entry with a null id and the enum
        // constant's name as its display name; any non-null list, even an empty one, is returned
        // unchanged.
        if(selectedFilter == null) {
            selectedFilter = new ArrayList<>();
            selectedFilter.add(new ItemHierarchy(CategoryLevel.DEPARTMENT, null, CategoryLevel.DEPARTMENT.name()));
        }

        return selectedFilter;
    }

    @Override
    public void expandSelectedFilter(FilterCategoryCollection filterCategoryCollection, ArrayList<ItemHierarchy> filter) {
        // Each path entry is matched to a node by tax number, and only matched nodes have their
        // children made visible; entries with no matching node are skipped and an empty filter
        // expands nothing.
        for (ItemHierarchy itemHierarchy : filter) {
            FilterCategory filterCategory = filterCategoryCollection
                    .getFilterCategoryForTaxNumber(itemHierarchy.getTaxNumber());
            if (filterCategory != null) {
                filterCategory.makeChildVisible();
            }
        }
    }

    /**
     * Create view model filter categories from superCategories.
     * @param category Superclass
     * @param counter counter works as a index i in the Recursion stack.
     * @param categories Filter Category Collection.
     * @param categoryLevel category level
     * @param itemHierarchies ItemHierarchies
     * @return FilterCategoryCollection.
     */
    private FilterCategoryCollection constructCategoryFromDepartment(Department category,
                                                            int counter, FilterCategoryCollection categories,
                                                            CategoryLevel categoryLevel,
                                                            ArrayList<ItemHierarchy> itemHierarchies) {
        // counter serves as a plain loop index starting from the value passed in, here always 0; a
        // null or empty subCategories list adds nothing to the given collection.
        while ((category.subCategories != null)
                && (category.subCategories.size() > counter)) {
            Commodity subCategory = category.subCategories.get(counter);
            // Every child gets its own shallow copy of the parent path plus one entry at the next
            // level, so siblings never append to a shared list, though the ItemHierarchy objects
            // themselves are shared.
            ArrayList<ItemHierarchy> itemHierarchiesClone = (ArrayList<ItemHierarchy>) itemHierarchies.clone();
            itemHierarchiesClone.add(new ItemHierarchy(categoryLevel.plus(),
                    subCategory.getId(),
                    subCategory.getName()));
            // Example: for department D with sub-category C the path becomes [D at DEPARTMENT, C
            // at DEPARTMENT.plus()], and the sub-commodity builder receives a second copy, so the
            // paths it extends never alter the list stored on C's node.
            FilterCategory filterCategory = new FilterCategory(subCategory.getName(),
                    categoryLevel.plus(),
                    subCategory.getCount(),
                    constructSubCategoryFromCommodity(subCategory,
                            0, new FilterCategoryCollection(),
                            categoryLevel.plus(),
                            (ArrayList<ItemHierarchy>) itemHierarchiesClone.clone()),
                    subCategory.getId(),
                    false,
                    itemHierarchiesClone,
                    false,false, false,"",false);
            categories.add(filterCategory);
            counter++;
        }
        // Sorting and marking come after the loop, so each child collection is ordered and has its
        // last child set before the parent FilterCategory is built around it.
        categories.sortByAscendingPrecededByAllDepartments();
        categories.setLastChild();
        return categories;

    }

    /**
     * Create view model filter categories from commodities.
     * @param category commodity
     * @param counter counter works as a index i in the Recursion stack.
     * @param categories Filter Category Collection.
     * @param categoryLevel category level
     * @param itemHierarchies ItemHierarchies
     * @return FilterCategoryCollection.
     */
    private FilterCategoryCollection constructSubCategoryFromCommodity(Commodity category,
                                                              int counter,
                                                              FilterCategoryCollection categories,
                                                              CategoryLevel categoryLevel,
                                                              ArrayList<ItemHierarchy> itemHierarchies) {
        // Same loop one level down; sub-commodities get an empty child collection, so they are the
        // leaves and the tree stops at the third level.
        while ((category.getSubCommodities() != null)
                && (category.getSubCommodities().size() > counter)) {
            SubCommodity commodity = category.getSubCommodities().get(counter);
            ArrayList<ItemHierarchy> itemHierarchiesClone = (ArrayList<ItemHierarchy>) itemHierarchies.clone();
            itemHierarchiesClone.add(new ItemHierarchy(categoryLevel.plus(),
                    commodity.getId(),
                    commodity.getName()));
            FilterCategory filterCategory = new FilterCategory(commodity.getName(),
                    categoryLevel.plus(),
                    commodity.getCount(),
                    new FilterCategoryCollection(),
                    commodity.getId(),
                    false,
                    itemHierarchiesClone,false,false,
                    false,"",false);
            categories.add(filterCategory);
            counter++;
        }
        categories.sortByAscendingPrecededByAllDepartments();
        categories.setLastChild();
        return categories;

    }
}
