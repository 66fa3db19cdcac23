/*
 * Holds the data for a coupon-list header. It is either a category filter with a sort order, or,
 * from the single-argument constructor, a search header with only a sort order and null
 * categories.
 */
package com.taltelin.mobile.digitalcoupons.ui;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;

import java.util.List;

public class FilterAndSortHeader {

    private boolean searchHeader;
    private List<String> categories;
    private int sortOrder;

    public FilterAndSortHeader(List<String> categories, int sortOrder) {
        this.categories = categories;
        this.sortOrder = sortOrder;
    }

    public FilterAndSortHeader(int sortOdrder) {
        this.searchHeader = true;
        this.sortOrder = sortOdrder;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getSortOrderString() {
        return Coupon.COUPON_SORT_OPTIONS_LABEL.get(sortOrder);
    }

    public boolean isSearchHeader() {
        return searchHeader;
    }
}
