package com.taltelin.mobile.recipes.ui.adapters

import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts

/**
 * This interface serves as the entry point for Context's who want to display the ability to
 * add an ingredient to the cart.
 */
interface ProductIngredientAdapterHost : ProductAdapterHost {

    /**
     * Manage what happens when an alternative is clicked.
     *
     * @param shopIngredient Object representing product predicted for shopping list.
     * @param position Position of the item in the adapter.
     */
    fun browseAlternativesClicked(shopIngredient: RecipeIngredientProducts, position: Int)
}
