package com.taltelin.mobile.home.search.filter.presenter;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.contract.DepartmentsFilterContract;
import com.taltelin.mobile.home.search.filter.model.CategoryLevel;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;
import com.taltelin.mobile.productcatalog.contract.FilterViewModelContract;
import com.taltelin.mobile.productcatalog.service.Commodity;
import com.taltelin.mobile.productcatalog.service.SubCommodity;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Generate we need for displaying all items with traversable hierarchy.
 *
 */
public class DepartmentsFilterSearchItemsPresenter<T extends FilterViewModelContract>
        extends DepartmentsFilterContract.Presenter {

    /**
     * List of super category objects to be used to construct hierarchy.
     */
    private ArrayList<T> superCategories;

    /**
     * Root hierarchy to reset all filters and show all filters.
     */
    private ArrayList<ItemHierarchy> rootFilterHierarchy;

    /**
     * Text show for root node hierarchy.
     */
    private String rootCategoryText;


    /**
     * ItemHierarchy object that needs to be zoomed or expanded.
     */
    private ArrayList<ItemHierarchy> selectedFilter;

    /**
     * public constructor.
     * @param superCategories superCategories to construct hierarchy.
     * @param rootFilterHierarchy root hierarchy.
     * @param rootCategoryText rootText.
     * @param selectedFilter filter that needs to be zoomed.
     */
    public DepartmentsFilterSearchItemsPresenter(ArrayList<T> superCategories,
                                               ArrayList<ItemHierarchy> rootFilterHierarchy,
                                               String rootCategoryText,
                                               ArrayList<ItemHierarchy> selectedFilter) {
        this.superCategories = superCategories;
        this.rootFilterHierarchy = rootFilterHierarchy;
        this.rootCategoryText = rootCategoryText;
        this.selectedFilter = selectedFilter;
    }

    @Override
    protected void onViewAttached() {
        // The collection is rebuilt from superCategories on every attach, so expansion state set
        // below never carries over from an earlier attach.
        FilterCategoryCollection filterCategoryCollection = getFilterCategoryCollection();

        //Sort before flattening
        Collections.sort(filterCategoryCollection.getFilterCategories());
        // Sorting must happen on the nested collection before flatten, since the flat list keeps
        // the order the tree had at this point.
        FilterCategoryCollection flatten = filterCategoryCollection.flatten();
        // Expansion runs on the flat list so the lookup by tax number can reach categories at any
        // depth; entries with no match are skipped.
        expandSelectedFilter(flatten);
        // The second argument is looked up from the current selectedFilter, so setFilters must be
        // called before the view attaches to change what is shown.
        getViewOrThrow().showItems(flatten,flatten.getFilterCategoryForHierarchy(this.selectedFilter));
    }

    /**
     * Update view model.
     *
     * @return FilterCategoryCollection.
     */
    public FilterCategoryCollection getFilterCategoryCollection() {
        FilterCategoryCollection categories = new FilterCategoryCollection();
        // The "all" entry carries rootFilterHierarchy as its hierarchy, a count of 0 and no id;
        // the true flag sets it apart from the real departments.
        FilterCategory defaultAllOption = new FilterCategory(rootCategoryText,
                CategoryLevel.DEPARTMENT,
                0,new FilterCategoryCollection(),
                null,true,
                rootFilterHierarchy,
                false,false,
                false,"",false);
        categories.add(defaultAllOption);
        for (T superCategory : this.superCategories) {
            // Each department starts its own hierarchy list; deeper levels copy it rather than
            // share it.
            ArrayList<ItemHierarchy> itemHierarchies = new ArrayList<>();
            itemHierarchies.add(new ItemHierarchy(CategoryLevel.DEPARTMENT,
                    superCategory.getId(), superCategory.getName()));

            FilterCategory filterCategory = new FilterCategory(superCategory.getName(),
                    CategoryLevel.DEPARTMENT,
                    superCategory.getCount(),
                    constructCategoryFromDepartment(superCategory,
                            0,new FilterCategoryCollection(),
                            CategoryLevel.DEPARTMENT,
                            itemHierarchies),
                    superCategory.getId(),false,itemHierarchies,
                    false,false, false,"",false);
            categories.add(filterCategory);
        }

        // The sort keeps the "all" entry in front of the departments it was added before.
        categories.sortByAscendingPrecededByAllDepartments();

        // The "all" entry is always added first, so the list is never empty here and the last
        // entry in sorted order is marked as the last child, as at every nested level.
        if (!CollectionUtil.isNullOrEmpty(categories.getFilterCategories())) {
            categories.setLastChild();
        }
        return categories;
    }

    /**
     * Expand selected filter.
     * @param filterCategoryCollection
     */
    private void expandSelectedFilter(FilterCategoryCollection filterCategoryCollection) {
        // A null selectedFilter, set through the constructor or setFilters, throws here.
        for (ItemHierarchy itemHierarchy : this.selectedFilter) {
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
    private FilterCategoryCollection constructCategoryFromDepartment(FilterViewModelContract category,
                                                            int counter, FilterCategoryCollection categories,
                                                            CategoryLevel categoryLevel,
                                                            ArrayList<ItemHierarchy> itemHierarchies) {
        // Counter starts at 0 from every caller, so the loop walks the whole list; a null
        // sub-category list gives an empty collection.
        while ((category.getSubCategories() != null)
                && (category.getSubCategories().size() > counter)) {
            // Every sub-category is cast to Commodity, so any other element type throws
            // ClassCastException.
            Commodity subCategory = category.getSubCategories().get(counter);
            // Each child gets its own copy of the parent path so siblings never add to one shared
            // list; for example a department path [D] gives [D, C1] and [D, C2].
            ArrayList<ItemHierarchy> itemHierarchiesClone = (ArrayList<ItemHierarchy>) itemHierarchies.clone();
            itemHierarchiesClone.add(new ItemHierarchy(categoryLevel.plus(),
                    subCategory.getId(),
                    subCategory.getName()));
            FilterCategory filterCategory = new FilterCategory(subCategory.getName(),
                    categoryLevel.plus(),
                    subCategory.getCount(),
                    constructSubCategoryFromCommodity(subCategory,
                            0, new FilterCategoryCollection(),
                            categoryLevel.plus(),
                            (ArrayList<ItemHierarchy>) itemHierarchiesClone.clone()),
                    subCategory.getId(), false,
                    itemHierarchiesClone,
                    false,false, false,"",false);
            categories.add(filterCategory);
            counter++;
        }
        categories.sortByAscendingPrecededByAllDepartments();
        // The last child is marked after sorting, so it is the last entry in sorted order.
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
        // Sub-commodities are leaves: each gets an empty child collection, so the tree is at most
        // three levels under the root.
        while ((category.getSubCommodities() != null)
                && (category.getSubCommodities().size() > counter)) {
            SubCommodity commodity = category.getSubCommodities().get(counter);
            ArrayList<ItemHierarchy> itemHierarchiesClone = (ArrayList<ItemHierarchy>) itemHierarchies.clone();
            // The path grows by one level per depth, for example [D, C] becomes [D, C, S].
            itemHierarchiesClone.add(new ItemHierarchy(categoryLevel.plus(),
                    commodity.getId(),
                    commodity.getName()));
            FilterCategory filterCategory = new FilterCategory(commodity.getName(),
                    categoryLevel.plus(),
                    commodity.getCount(),
                    new FilterCategoryCollection(),
                    commodity.getId(), false,
                    itemHierarchiesClone,false,false,
                    false,"",false);
            categories.add(filterCategory);
            counter++;
        }

        categories.sortByAscendingPrecededByAllDepartments();
        categories.setLastChild();
        return categories;
    }


    /**
     * Get Filter Hierarchy.
     * @return filter hierarchy.
     */
    @Override
    public ArrayList<ItemHierarchy> getFilters() {
        return selectedFilter;
    }


    @Override
    public void setFilters(ArrayList<ItemHierarchy> selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
