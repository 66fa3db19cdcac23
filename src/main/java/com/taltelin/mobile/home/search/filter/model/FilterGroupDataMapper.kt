package com.taltelin.mobile.home.search.filter.model

import com.taltelin.mobile.digitalcoupons.domain.FilterGroup
import com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy
import javax.inject.Inject

/**
 * This class is used convert data items from one specific data format to another specific
 * data format specific for filter widget.
 */
class FilterGroupDataMapper @Inject constructor() {
    /**
     * Each time new category is added in [FilterCategoryCollection] a select all option is added
     * for the same category as well.
     **/
    companion object {
        private const val SELECT_ALL: String = "Select All"
    }

    /**
     * Convert the [FilterGroup] data object to UI readable model.
     * Since our data is in tree structure [FilterCategoryCollection].
     *
     * Each [FilterGroup] becomes a department and its [FilterSubGroup]s become
     * its categories, headed by a select all option.
     *
     * @param groups The list of [FilterGroup] object passed by caller.
     * @param selectedIds Sub groups whose ID is in this list are marked as selected
     * @param expandedCategoryId ID of the [FilterGroup] whose [FilterCategory] is focused and expanded
     * @return Category collection item appropriate for widget usage.
     */
    fun convertFromFilterGroup(
        groups: List<FilterGroup>,
        selectedIds: List<String>?,
        expandedCategoryId: String?
    ): FilterCategoryCollection {
        // Departments keep the order of groups, and only the department whose ID matches
        // expandedCategoryId gets focus.
        val subCategoryList = groups.map {
            val newItem = FilterCategory(
                name = it.name,
                level = CategoryLevel.DEPARTMENT,
                couponCount = 0,
                parentId = it.id,
                isSelected = false,
                hierarchy = arrayListOf(
                    ItemHierarchy(
                        level = CategoryLevel.DEPARTMENT,
                        itemId = it.id,
                        itemName = it.name
                    )
                ),
                expanded = true,
                subCategoryCollection = convertFromFilterSubCategory(
                    it,
                    it.subCategories,
                    selectedIds,
                    expandedCategoryId
                ),
                isFocusOn = it.id == expandedCategoryId,
                isLastItem = false,
                color = "",
                showSelectedAll = false
            )
            return@map newItem
        }
        return FilterCategoryCollection(subCategoryList.toMutableList())
    }

    /**
     * Builds one department's category list, always headed by a select all entry, so an empty
     * subGroups list still yields a one-item collection.
     */
    private fun convertFromFilterSubCategory(
        filterGroup: FilterGroup,
        subGroups: List<FilterSubGroup>,
        selectedIds: List<String>?,
        expandedId: String?
    ): FilterCategoryCollection {
        // Compared by equality below, so a sub group equal to the last one is also flagged as
        // last; an empty list gives null and flags nothing.
        val lastItem = subGroups.lastOrNull()
        val filterSubGroup = subGroups.map { subGroup ->
            FilterCategory(
                name = subGroup.name,
                level = CategoryLevel.CATEGORY,
                couponCount = subGroup.couponCount,
                subCategoryCollection = null,
                parentId = subGroup.id,
                isSelected = this.isSelected(selectedIds, subGroup),
                hierarchy = arrayListOf(
                    ItemHierarchy(
                        level = CategoryLevel.DEPARTMENT,
                        itemId = filterGroup.id,
                        itemName = filterGroup.name
                    ),
                    ItemHierarchy(
                        level = CategoryLevel.CATEGORY,
                        itemId = subGroup.id,
                        itemName = subGroup.name
                    )
                ),
                expanded = filterGroup.id == expandedId,
                isFocusOn = false,
                isLastItem = subGroup == lastItem,
                color = subGroup.color,
                showSelectedAll = false
            )
        }
        // Its ID is derived from the group ID, so for group "12" both parentId and the hierarchy
        // itemId are "12-select-all", keeping it distinct from real sub group IDs.
        val allItem = FilterCategory(
            name = SELECT_ALL,
            level = CategoryLevel.CATEGORY,
            couponCount = 0,
            subCategoryCollection = FilterCategoryCollection(),
            parentId = "${filterGroup.id}-select-all",
            isSelected = false,
            hierarchy = arrayListOf(
                ItemHierarchy(
                    level = CategoryLevel.DEPARTMENT,
                    itemId = filterGroup.id,
                    itemName = filterGroup.name
                ),
                ItemHierarchy(
                    level = CategoryLevel.CATEGORY,
                    itemId = "${filterGroup.id}-select-all",
                    itemName = SELECT_ALL
                )
            ),
            expanded = filterGroup.id == expandedId,
            isFocusOn = false,
            isLastItem = false,
            color = "",
            showSelectedAll = true
        )
        // The select all entry is inserted first, so the real sub groups start at index 1.
        val allSubGroups = mutableListOf<FilterCategory>()
        allSubGroups.add(allItem)
        allSubGroups.addAll(filterSubGroup)

        return FilterCategoryCollection(allSubGroups)
    }

    private fun isSelected(selectedIds: List<String>?, subGroup: FilterSubGroup): Boolean {
        // A null selection list means nothing is selected rather than everything.
        return selectedIds?.contains(subGroup.id) ?: false
    }
}
