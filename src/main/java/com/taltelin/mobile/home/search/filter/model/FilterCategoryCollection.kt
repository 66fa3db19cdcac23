/*
 * Holds a mutable list of filter categories and the tree operations that a filter list needs.
 * flatten walks the nested subcategory tree into one list, addVisibleItems rebuilds this list from
 * such a flat list, and the position-based lookups index only the visible or department entries.
 * Other methods read or change checked, visible and expanded state in place.
 */
package com.taltelin.mobile.home.search.filter.model

import com.taltelin.mobile.digitalcoupons.refinement.view.CouponFilterAndSortListener
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy

data class FilterCategoryCollection(val filterCategories: MutableList<FilterCategory> = mutableListOf()) {

    fun add(item: FilterCategory): Boolean {
        return filterCategories.add(item)
    }

    fun size(): Int {
        return filterCategories.size
    }

    fun get(position: Int): FilterCategory {
        return filterCategories[position]
    }

    /**
     * Builds the list depth-first, adding each parent before its subcategories: A with children B
     * and C, followed by D, yields A, B, C, D.
     */
    fun flatten(): FilterCategoryCollection {
        return flatten(FilterCategoryCollection())
    }

    /**
     * Adds the same instances, not copies, to a single shared accumulator.
     */
    private fun flatten(flatList: FilterCategoryCollection): FilterCategoryCollection {
        filterCategories.forEach {
            flatList.add(it)
            it.subCategories?.flatten(flatList)
        }
        return flatList
    }

    /**
     * The position counts only visible or department entries; a negative or too-large position
     * yields null.
     */
    fun getItem(position: Int): FilterCategory? {
        if (position < 0) return null

        val currentlySelectedCategories = filterCategories.filter { it.isVisibleOrDepartment() }
        return currentlySelectedCategories.getOrNull(position)
    }

    /**
     * Rebuilds the list first, then labels the select-all entry with clearSelectionText if any
     * visible item in the new list is checked, or with selectionText otherwise.
     */
    fun addVisibleItems(dataFlat: FilterCategoryCollection,
                        selectionText: String,
                        clearSelectionText: String): Int {
        val size = addVisibleItems(dataFlat)
        filterCategories.firstOrNull { it.isSelectAll() }?.apply {
            name = if (!hasNoSelections()) clearSelectionText else selectionText
        }
        return size
    }

    fun hasNoSelections(): Boolean {
        filterCategories.forEach {
            if (it.isVisible && it.checked) {
                return false
            }
        }
        return true
    }

    fun addVisibleItems(dataFlat: FilterCategoryCollection): Int {
        // Replaces the current contents with a new FilterCategory built from each visible or
        // department entry of dataFlat.
        filterCategories.clear()
        filterCategories.addAll(dataFlat.filterCategories.filter {
            it.isVisibleOrDepartment()
        }.map { FilterCategory(it) })
        return filterCategories.size
    }

    /**
     * Hides every item at every depth and collapses each item that has subcategories.
     */
    fun makeChildInvisibleRecursively() {
        filterCategories.forEach {
            it.isVisible = false
            it.subCategories?.let { category ->
                it.isExpanded = false
                category.makeChildInvisibleRecursively()
            }
        }
    }

    fun getFilterCategoryForHierarchy(targetItemHierarchy: List<ItemHierarchy>?): FilterCategory {
        // Requires a non-empty list, even when the hierarchy is null; with no match, the first
        // item is returned.
        val first = filterCategories[0]
        return when {
            targetItemHierarchy == null -> {
                first  // Pass through
            }
            else -> {
                filterCategories.firstOrNull {
                    targetItemHierarchy == it.hierarchy
                } ?: first
            }
        }
    }

    fun getFilterCategoryForTaxNumber(taxNumber: String?): FilterCategory? {
        return when {
            taxNumber == null -> {
                null  // Pass through
            }
            else -> {
                filterCategories.firstOrNull {
                    taxNumber == it.id
                }
            }
        }
    }

    fun sortByAscendingPrecededByAllDepartments() {
        // The order comes from FilterCategory's compareTo.
        filterCategories.sort()
    }

    fun setLastChild() {
        filterCategories.lastOrNull()?.apply { isLastChild = true }
    }

    fun getPosition(category: FilterCategory?) = filterCategories.indexOf(category)

    fun getById(categoryId: String?) = filterCategories.firstOrNull { it.id == categoryId }

    fun isDepartment(position: Int) = getItem(position)?.isDepartment() ?: false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterCategoryCollection

        if (filterCategories != other.filterCategories) return false

        return true
    }

    override fun hashCode(): Int {
        return filterCategories.hashCode()
    }

    private fun getParent(position: Int): FilterCategory? {
        // The parent is the category whose id equals the taxNumber of the first hierarchy entry of
        // the visible item at this position.
        return getById(getItem(position)?.hierarchy?.firstOrNull()?.taxNumber)
    }

    fun getSelectedSiblingsFor(position: Int): List<FilterCategory> {
        return getSiblings(position)?.filter {
            it.checked
        }.orEmpty()
    }

    /**
     * True only when exactly one sibling is checked and it is the item at this position.
     */
    fun isOnlySelectedFilter(position: Int): Boolean {
        getSelectedSiblingsFor(position).apply {
            return size == 1 && first() == getItem(position)
        }
    }

    /**
     * Groups checked ids by parent id and skips items without one: x and y under p plus z under q
     * gives {p: [x, y], q: [z]}.
     */
    fun getSelectedCategories(): HashMap<String, ArrayList<String>> {
        val selectedCategories = HashMap<String, ArrayList<String>>()
        filterCategories.filter { it.checked }.forEach {
            it.categoryParentId?.let { parentId ->
                selectedCategories.get(parentId)?.add(it.id) ?: run {
                    selectedCategories[parentId] = arrayListOf(it.id)
                }
            }
        }
        return selectedCategories
    }

    fun getSelectedSubcategories(): MutableList<FilterCategory> {
        return if (filterCategories.any { it.checked }) {
            filterCategories.filter { it.checked }.toMutableList()
        } else mutableListOf()
    }

    fun getAllDepartmentNames(): List<String> {
        val allDepartments = this.getAllDepartments()
        return allDepartments.map { it.name }
    }

    fun getAllDepartments(): List<FilterCategory> {
        return filterCategories.filter { it.isDepartment() }
    }

    private fun getSiblings(position: Int) = getParent(position)?.subCategories?.filterCategories

    fun changeCheckedStateTo(
        to: Boolean,
        forGroup: String,
        filterAndSortListener: CouponFilterAndSortListener
    ) {
        // Only visible category items in the named group change, and the listener is told about
        // each one.
        filterCategories.forEach {
            if (it.isVisible &&
                    it.categoryParentId == forGroup &&
                    it.isCategory()) {
                it.checked = to
                filterAndSortListener.onSelect(it, to)
            }
        }
    }
}
