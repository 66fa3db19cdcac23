/*
 * Groups a recipe's ingredients with their matching cart items for one division and store;
 * allProducts flattens those items.
 */
package com.taltelin.mobile.recipes.provider.domain.model

import com.taltelin.mobile.cart.domain.CartItem

data class RecipeProductIngredientsWrapperModel(
    val recipeId: String = BaseModel.EMPTY_STRING,
    val divisionId: String = BaseModel.EMPTY_STRING,
    val storeNumber: String = BaseModel.EMPTY_STRING,
    val recipeProducts: List<RecipeProductIngredientModel> = listOf()
) : BaseModel() {

    fun allProducts(): List<CartItem> {
        val localProducts = mutableListOf<CartItem>()
        // Order is kept and duplicates across ingredients stay; no ingredients gives an empty
        // list.
        for (recipeProduct in this.recipeProducts) {
            localProducts.addAll(recipeProduct.products)
        }
        return localProducts
    }
}
