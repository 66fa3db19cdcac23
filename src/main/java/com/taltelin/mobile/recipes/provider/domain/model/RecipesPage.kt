package com.taltelin.mobile.recipes.provider.domain.model

/**
 * Paging information for a list of recipes.
 */
data class RecipesPage(
    val number: Int = BaseModel.NO_VALUE,
    val size: Int = BaseModel.NO_VALUE,
    val totalElements: Int = BaseModel.NO_VALUE,
    val totalPages: Int = BaseModel.NO_VALUE
) : BaseModel()
