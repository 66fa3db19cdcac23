package com.taltelin.mobile.recipes.provider.domain.model

import com.taltelin.mobile.cart.domain.CartItem

/**
 * Holds a recipe ingredient together with its matching products.
 */
class RecipeProductIngredientModel(
    val products: List<CartItem> = listOf(),
    token: String = BaseModel.EMPTY_STRING,
    summary: String = BaseModel.EMPTY_STRING,
    upcs: List<String> = listOf()
) : RecipeIngredientModel(token, summary, upcs)
