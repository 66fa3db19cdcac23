/*
 * Collects FilterCategory fields through chained setters and creates the object with build. The
 * color is always the empty string, and lastChild has no setter, so only withDefaults touches it,
 * and that sets it to false.
 */
package com.taltelin.mobile.home.search.filter.model;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;

import java.util.ArrayList;

public class FilterCategoryBuilder {

    private String name;
    private CategoryLevel level;
    private Integer productCount;
    private FilterCategoryCollection subCategories;
    private String id;
    private boolean isChecked;
    private ArrayList<ItemHierarchy> hierarchy;
    private boolean isVisible;
    private boolean expanded;
    private boolean lastChild;
    private boolean isSelectAll;

    public FilterCategoryBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public FilterCategoryBuilder setLevel(CategoryLevel level) {
        this.level = level;
        return this;
    }

    public FilterCategoryBuilder setProductCount(Integer productCount) {
        this.productCount = productCount;
        return this;
    }

    public FilterCategoryBuilder setSubCategories(FilterCategoryCollection subCategories) {
        this.subCategories = subCategories;
        return this;
    }

    public FilterCategoryBuilder setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * The setters that take a Boolean unbox it into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public FilterCategoryBuilder setChecked(Boolean checked) {
        this.isChecked = checked;
        return this;
    }

    public FilterCategoryBuilder setHierarchy(ArrayList<ItemHierarchy> hierarchy) {
        this.hierarchy = hierarchy;
        return this;
    }

    public FilterCategoryBuilder setVisibility(Boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    public FilterCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public FilterCategoryBuilder setSelectAll(Boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        return this;
    }

    /**
     * Fills placeholder values: a department named Name with 20 products and id 01, unchecked,
     * hidden and collapsed, with no hierarchy and no children. isSelectAll keeps its earlier
     * value. Setters called before this are overwritten, and setters called after it override the
     * defaults.
     */
    public FilterCategoryBuilder withDefaults() {
        this.name = "Name";
        this.level = CategoryLevel.DEPARTMENT;
        this.productCount = 20;
        this.id = "01";
        this.hierarchy = null;
        this.isChecked = false;
        this.subCategories = null;
        this.isVisible = false;
        this.expanded = false;
        this.lastChild = false;
        return this;
    }

    public FilterCategory build() {
        // Without withDefaults, any field that was never set stays null or false, so level can be
        // null, and isDepartment on the result then throws.
        return new FilterCategory(name, level, productCount, subCategories, id, isChecked, hierarchy, isVisible, expanded, lastChild, "", isSelectAll);
    }
}
