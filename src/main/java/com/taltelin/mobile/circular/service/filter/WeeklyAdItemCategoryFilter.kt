/*
 * Keeps only the weekly ad sections whose category ID appears in the given list. Because applyIf
 * always returns true, any non-null list is applied, and an empty list removes every section.
 */
package com.taltelin.mobile.circular.service.filter

import com.taltelin.mobile.circular.model.WeeklyAdAdapterSection

class WeeklyAdItemCategoryFilter: WeeklyAdItemFilter<List<Long>>(
    applyIf = { true },
    filter = Companion::filterCategories
) {
    companion object {
        private suspend fun filterCategories(
            unfiltered: List<WeeklyAdAdapterSection>,
            categoryIds: List<Long>
        ): List<WeeklyAdAdapterSection> =
            unfiltered.filter { section -> categoryIds.contains(section.categoryId) }
    }
}
