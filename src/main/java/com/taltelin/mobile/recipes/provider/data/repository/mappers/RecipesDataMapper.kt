/*
 * Turns nullable API responses for recipes, recipe pages and ingredient UPC lists into domain
 * models, replacing missing text with empty strings and missing numbers with 0 or false. Each
 * converter then either sets the model's status to "SUCCESS" or calls setError(667), depending on
 * whether key fields are filled. The list converter reuses the single-recipe converter and drops
 * results whose error flag is set. The product step takes the model built by the UPC converter and
 * pairs each ingredient's UPCs with cart items.
 */
package com.taltelin.mobile.recipes.provider.data.repository.mappers

import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.recipes.provider.data.api.models.PageResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeIngredient
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeIngredientsUpcResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import com.taltelin.mobile.recipes.provider.domain.model.BaseModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.domain.model.RecipesPage
import javax.inject.Inject

/**
 * Has no fields, so calls do not affect each other.
 */
class RecipesDataMapper @Inject constructor() {

    /**
     * Summary mapping for list entries, which leaves prep time, cook time, difficulty and the
     * other detail fields at RecipeModel's defaults.
     */
    fun convert(response: RecipeResponse) =
        RecipeModel(
            recipeId = response.recipeId.orEmpty(),
            recipeImageUrl = response.recipeImage.orEmpty(),
            headline = response.headline.orEmpty(),
            totalTime = response.totalTimeInMinutes ?: 0,
            ingredientCount = response.ingredientCount ?: 0,
            favorite = response.favorite ?: false
        ).let {
            // The empty strings produced by orEmpty above make a missing id or headline fail here.
            // A whitespace-only headline still passes, because this uses isNotEmpty rather than
            // isNotBlank.
            if (it.recipeId.isNotEmpty() && it.headline.isNotEmpty()) {
                it.status = "SUCCESS"
            } else {
                it.setError(667)
            }

            it
        }

    /**
     * Full detail mapping, in which each ingredient goes through the RecipeIngredient overload and
     * keeps only its summary.
     */
    fun convertDetail(response: RecipeResponse) =
        RecipeModel(
            recipeId = response.recipeId.orEmpty(),
            recipeImageUrl = response.recipeImage.orEmpty(),
            headline = response.headline.orEmpty(),
            totalTime = response.totalTimeInMinutes ?: 0,
            favorite = response.favorite ?: false,
            prepTime = response.prepTimeInMinutes ?: 0,
            cookTime = response.cookTimeInMinutes ?: 0,
            difficulty = response.difficulty.orEmpty(),
            serves = response.serves ?: 0,
            description = response.description.orEmpty(),
            ingredients = response.ingredients.map { convert(it) },
            directions = response.directions
        ).let {
            // Unlike the summary mapper, this does not check the id, but it treats a recipe with
            // no ingredients as an error. For example, headline "Soup" with an empty ingredients
            // list gets setError(667).
            if (it.headline.isNotBlank() && it.ingredients.isNotEmpty()) {
                it.status = "SUCCESS"
            } else {
                it.setError(667)
            }

            it
        }

    fun convert(responseSuccess: RecipesSuccessResponse) =
        RecipesModelWrapper().also { wrapper ->
            responseSuccess.recipes?.also {
                if (it.isNotEmpty()) {
                    for (response in it) {
                        // A response with no id or headline is flagged and skipped, so three
                        // responses with one missing id give a wrapper holding two recipes.
                        convert(response).let { recipeModel ->
                            if (!recipeModel.error) {
                                wrapper.recipes.add(recipeModel)
                            }
                        }
                    }
                }
            }

            // When the page is absent, the wrapper keeps its own default page value.
            responseSuccess.page?.also {
                wrapper.page = convert(it)
            }

            // Status is set unconditionally, so a null or empty recipe list is reported as
            // success, not as an error.
            wrapper.status = "SUCCESS"
        }

    /**
     * Page fields are copied as they are, with no null defaults applied.
     */
    fun convert(pageResponse: PageResponse) =
        RecipesPage(
            number = pageResponse.number,
            size = pageResponse.size,
            totalElements = pageResponse.totalElements,
            totalPages = pageResponse.totalPages
        ).also {
            it.status = "SUCCESS"
        }

    /**
     * Builds T through its no-arg constructor by reflection, so clazz must have one. A nonzero
     * errorCode takes precedence and the status argument is then ignored; otherwise the model gets
     * the given status, "LOADING" by default.
     */
    fun <T : BaseModel> createDomainModel(errorCode: Int = 0, clazz: Class<T>, status: String = "LOADING"): T {
        val newModel = clazz.newInstance()

        if (errorCode != 0) {
            return newModel.also {
                it.setError(errorCode)
            }
        }

        return newModel.also {
            it.status = status
        }
    }

    /**
     * Keeps only the ingredient's summary text.
     */
    fun convert(response: RecipeIngredient) =
        RecipeIngredientModel(
            response.summary.orEmpty()
        )

    fun convert(recipeId: String, divisionId: String, storeNumber: String, responseIngredientUPCs: RecipeIngredientsUpcResponse) =
        RecipeIngredientsModel(recipeId, divisionId, storeNumber).apply {
            val allIngredients = responseIngredientUPCs.ingredients.map {
                RecipeIngredientModel(
                    it.token.orEmpty(),
                    it.summary.orEmpty(),
                    it.getUpcs()
                )
            }
            // Keep only ingredients that have a summary, a token and at least one UPC
            val filteredIngredients = allIngredients.filter { it.summary.isNotBlank() && it.token.isNotBlank() && it.upcs.isNotEmpty() }
            // Ingredients dropped by the filter are lost entirely and are not reported anywhere.
            ingredients = filteredIngredients

            // Status depends only on the three identifiers passed in, so a recipe whose
            // ingredients are all filtered out still succeeds.
            if (this.recipeId.isNotBlank() && this.divisionId.isNotBlank() && this.storeNumber.isNotBlank()) {
                status = "SUCCESS"
            } else {
                setError(667)
            }
        }

    /**
     * For each UPC, takes the first cart item with that UPC and skips UPCs with no match. With
     * upcs [A, B] and only B in products, matchedProducts is [B]. A UPC listed twice adds the same
     * item twice.
     */
    private fun createProductIngredientModel(ingredient: RecipeIngredientModel, products: List<CartItem>): RecipeProductIngredientModel {
        val matchedProducts = mutableListOf<CartItem>()
        for (upc in ingredient.upcs) {
            products.firstOrNull { it.upc == upc }?.let {
                matchedProducts.add(it)
            }
        }

        return RecipeProductIngredientModel(
            products = matchedProducts,
            token = ingredient.token,
            summary = ingredient.summary,
            upcs = ingredient.upcs
        ).also {
            // An ingredient with no matched product is flagged so that
            // createRecipeProductIngredientsModel filters it out.
            if (it.products.isEmpty()) {
                it.setError(667)
            } else {
                it.status = "SUCCESS"
            }
        }
    }

    /**
     * As in the UPC converter, status rests only on the identifiers, so an empty recipeProducts
     * list can still be "SUCCESS".
     */
    fun createRecipeProductIngredientsModel(recipeId: String, divisionId: String, storeNumber: String, ingredientsModel: RecipeIngredientsModel, products: List<CartItem>) =
        ingredientsModel.ingredients.map { createProductIngredientModel(it, products) }.let { mappedProducts ->
            RecipeProductIngredientsWrapperModel(
                recipeId = recipeId,
                divisionId = divisionId,
                storeNumber = storeNumber,
                recipeProducts = mappedProducts.filter { !it.error }
            ).also {
                if (it.recipeId.isNotBlank() && it.divisionId.isNotBlank() && it.storeNumber.isNotBlank()) {
                    it.status = "SUCCESS"
                } else {
                    it.setError(667)
                }
            }
        }
}
