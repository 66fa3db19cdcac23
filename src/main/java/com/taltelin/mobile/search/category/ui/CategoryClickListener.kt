/*
 * Callback for a chosen category with its id, name and list position.
 */
package com.taltelin.mobile.search.category.ui

interface CategoryClickListener {

    fun onCategoryClick(categoryId: String, categoryName: String, index: Int)
}
