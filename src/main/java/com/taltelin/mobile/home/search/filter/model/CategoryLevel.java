/*
 * Orders filter categories into three levels with ids 1 to 3. plus steps one level deeper and
 * stops at SUB_CATEGORY, so CATEGORY and SUB_CATEGORY both map to SUB_CATEGORY.
 */
package com.taltelin.mobile.home.search.filter.model;

/**
 * This defines the levels of filter categories.
 */
public enum CategoryLevel {
    DEPARTMENT(1),
    CATEGORY(2),
    SUB_CATEGORY(3);

    private int id;

    CategoryLevel(final int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final CategoryLevel plus() {
        CategoryLevel categoryLevel = CategoryLevel.SUB_CATEGORY;
        if (this == CategoryLevel.DEPARTMENT) {
            categoryLevel = CategoryLevel.CATEGORY;
        }
        return categoryLevel;
    }

    @Override
    public final String toString() {
        // For example, SUB_CATEGORY prints as sub-category.
        String replace = name().replace('_', '-');
        return replace.toLowerCase();
    }
}
