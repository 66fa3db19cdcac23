package com.taltelin.mobile.recipes.ui.model

/**
 *  Pagination details of a recipes result.
 */
data class RecipesPagination(
    val number: Int = 0,
    val size: Int = 0,
    var totalElements: Int = 0,
    var totalPages: Int = 0
) : BaseViewModel()
