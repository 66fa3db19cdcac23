/*
 * Immutable bundle of a search query, its sort choice, selected filter, category hierarchy and
 * response metadata, with checks for whether filtering is active or editable. The facet getters
 * return the metadata's own lists when present and a new empty list otherwise, so callers never
 * get null from them.
 */
package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.Nutrition;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayList;

/**
 * Requirements for applying filter
 */
public class FilterData {
    private final ProductJsonWrapper.MetaData metaData;
    private final String searchQuery;
    /**
     * Only its first element is consulted by isFiltered.
     */
    private final ArrayList<ItemHierarchy> itemHierarchy;
    private final SortItem sortItem;
    private final SearchFilter searchFilter;


    //<editor-fold desc="Constructor">
    public FilterData(ProductJsonWrapper.MetaData metaData,
            String searchQuery,
            ArrayList<ItemHierarchy> itemHierarchy,
            SortItem sortItem, SearchFilter searchFilter) {
        this.metaData = metaData;
        this.searchQuery = searchQuery;
        this.itemHierarchy = itemHierarchy;
        this.sortItem = sortItem;
        this.searchFilter = searchFilter;

    }
    //</editor-fold>

    public boolean isFiltered() {
        // Active when a non-default SearchFilter is set, or when the first hierarchy entry carries
        // a tax number; a null or empty hierarchy counts as unfiltered on that side.
        return (searchFilter != null && !searchFilter.isDefault())
                || (!CollectionUtil.isNullOrEmpty(itemHierarchy)
                && itemHierarchy.get(0).getTaxNumber() != null);
    }

    /**
     * Returns true if the currently selected filter selection can be edited:
     * a non-default filter is set or facets exist
     * @return true if the currently selected filter selection can be edited
     */
    public boolean canEditFilter() {
        return (searchFilter != null && !searchFilter.isDefault()) || hasFacets();
    }



    public ArrayList<Department> getDepartments() {
        // hasFacets() is checked first because it null-checks metaData before metaData.facets is
        // read.
        if (hasFacets() && metaData.facets.hasDept()) {
            return metaData.facets.departments;
        }
        return new ArrayList<>();
    }

    public ArrayList<Brand> getBrands() {
        if (hasFacets() && metaData.facets.hasBrand()) {
            return metaData.facets.brands;
        }
        return new ArrayList<>();
    }



    public ArrayList<Nutrition> getNutritions() {
        if (hasFacets() && metaData.facets.hasNutrition()) {
            return metaData.facets.nutritions;
        }
        return new ArrayList<>();
    }



    public boolean hasFacets() {
        // With no metadata this reports no facets, so every facet getter then returns an empty
        // list.
        return metaData != null && metaData.hasFacets();
    }

    public ProductJsonWrapper.MetaData getMetaData() {
        return metaData;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public ArrayList<ItemHierarchy> getItemHierarchy() {
        return itemHierarchy;
    }

    public SortItem getSortItem() {
        return sortItem;
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }
}
