/*
 * Models one node of a filter tree: a department, category or sub-category with a product count, a
 * checked flag, an optional collection of child categories, and display state for visibility and
 * expansion. Expanding marks the node expanded and makes its direct children visible. Collapsing
 * clears the flag and passes the hide down to the child collection. Sorting puts a node whose id
 * is null first and orders the rest by their display text.
 */
package com.taltelin.mobile.home.search.filter.model;

import android.support.annotation.NonNull;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FilterCategory implements Comparable<FilterCategory> {
    private String name;
    private CategoryLevel level;
    private Integer productCount;
    @Nullable
    private FilterCategoryCollection subCategories;
    private String id;
    private boolean isChecked;
    private ArrayList<ItemHierarchy> hierarchy;
    private boolean isVisible;
    private boolean expanded;
    private boolean lastChild;
    private String color;
    private boolean isSelectAll;

    public FilterCategory(String name, CategoryLevel level, Integer productCount,
                   FilterCategoryCollection subCategories, String id,
                   Boolean isChecked, ArrayList<ItemHierarchy> hierarchy, boolean visibility,
                   boolean isExpanded, boolean lastChild, String color, boolean selectAll) {
        this.name = name;
        this.level = level;
        this.productCount = productCount;
        this.subCategories = subCategories;
        this.id = id;
        this.isChecked = isChecked;
        this.hierarchy = hierarchy;
        this.isVisible = visibility;
        this.expanded = isExpanded;
        this.lastChild = lastChild;
        this.color = color;
        this.isSelectAll = selectAll;
    }

    /**
     * The copy refers to the same sub-category collection and hierarchy list as the source, so a
     * change made to those through either object is seen by both.
     */
    public FilterCategory(@NotNull FilterCategory filterCategory) {
        this.name = filterCategory.getName();
        this.level = filterCategory.getLevel();
        this.productCount = filterCategory.getProductCount();
        this.subCategories = filterCategory.getSubCategories();
        this.id = filterCategory.getId();
        this.isChecked = filterCategory.getChecked();
        this.hierarchy = filterCategory.getHierarchy();
        this.isVisible = filterCategory.isVisible();
        this.expanded = filterCategory.isExpanded();
        this.lastChild = filterCategory.isLastChild();
        this.color = filterCategory.getColor();
        this.isSelectAll = filterCategory.isSelectAll();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public boolean isAllDepartments() {
        // This works because only All Departments doesn't have a taxonomy / product id
        return this.id == null;
    }

    public boolean isVisibleOrDepartment() {
        // A department counts here even when its isVisible flag is false.
        return isVisible || level.equals(CategoryLevel.DEPARTMENT);
    }

    public boolean isDepartment() {
        return level.equals(CategoryLevel.DEPARTMENT);
    }

    public Integer getProductCount() {
        return this.productCount;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public String getDisplayName() {
        String s;
        if (!this.isAllDepartments()) {
            // Example: the name Milk with productCount 12 gives "Milk (12)", while the node with a
            // null id shows its bare name.
            s = String.format("%s (%d)", name, productCount);
        } else {
            s = this.name;
        }
        return s;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            FilterCategory category = (FilterCategory) o;

            result = true;

            if (name != null ? !name.equals(category.name) : category.name != null) {
                result = false;
            }

            if (level != category.level) {
                result = false;
            }

            if (productCount != null ? !productCount.equals(category.productCount) : category.productCount != null) {
                result = false;
            }

            if (id != null ? !id.equals(category.id) : category.id != null) {
                result = false;
            }

            if (isChecked != category.isChecked) {
                result = false;
            }

            if (hierarchy != null ? !hierarchy.equals(category.hierarchy) : category.hierarchy != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses every equality field except isChecked, so equal objects still hash alike, and
        // checking or unchecking a node leaves its hash unchanged.
        int result = 0;
        result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (productCount != null ? productCount.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (hierarchy != null ? hierarchy.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull FilterCategory filterCategory) {
        int value;

        // The node with a null id sorts before any other node; otherwise the display names decide,
        // so "Apples (3)" sorts before "Bread (10)".
        if (this.isAllDepartments()) {
            value = -1;
        } else if (filterCategory.isAllDepartments()) {
            value = 1;
        } else {
            value = this.getDisplayName().compareTo(filterCategory.getDisplayName());
        }

        return value;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Both branches dereference getSubCategories, so this needs a non-null child collection.
     * Expanding only sets the direct children visible, so the visibility of grandchildren is left
     * as it was.
     */
    public void toggleExpandCollapse() {
        if (expanded) {
            this.setExpanded(false);
            this.getSubCategories().makeChildInvisibleRecursively();
        } else {
            this.makeChildVisible();
        }
    }

    public void expandAndAutoCollapsePreviousCategories(FilterCategory previouslyExpandedCategory) {
        // Example: with A expanded, tapping B toggles A shut and then toggles B open. Tapping A
        // again while it is the previous category skips the first toggle and just collapses A.
        // Passing null toggles only this node.
        if (previouslyExpandedCategory != null && this != previouslyExpandedCategory) {
            previouslyExpandedCategory.toggleExpandCollapse();
        }
        this.toggleExpandCollapse();
    }

    public void makeChildVisible() {
        // A sub-category never gets the expanded flag, but its children are still made visible.
        expandIfApplicable();
        for (FilterCategory singleFilterCategory : this.getSubCategories().getFilterCategories()) {
            singleFilterCategory.setVisible(true);
        }
    }

    void expandIfApplicable() {
        if (this.level.getId() != CategoryLevel.SUB_CATEGORY.getId()) {
            this.setExpanded(true);
        }
    }

    public void setChecked(Boolean checked) {
        this.isChecked = checked;
    }

    public String getName() {
        return name;
    }

    public CategoryLevel getLevel() {
        return level;
    }

    @Nullable
    public FilterCategoryCollection getSubCategories() {
        return subCategories;
    }

    public String getId() {
        return id;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public ArrayList<ItemHierarchy> getHierarchy() {
        return hierarchy;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }

    public String getColor() {
        return color;
    }

    public boolean isCategory() {
        // A select-all entry at CATEGORY level does not count as a category.
        return this.level == CategoryLevel.CATEGORY && !this.isSelectAll;
    }

    public String getCategoryParentId() {
        // A category's parent is the tax number of the first hierarchy entry; any other level, or
        // a null or empty hierarchy, gives null.
        if (this.level == CategoryLevel.CATEGORY && this.hierarchy != null && !this.hierarchy.isEmpty()) {
            return hierarchy.get(0).getTaxNumber();
        } else {
            return null;
        }
    }
}
