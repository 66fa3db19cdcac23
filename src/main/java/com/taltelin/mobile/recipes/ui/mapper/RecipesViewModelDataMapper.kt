package com.taltelin.mobile.recipes.ui.mapper

import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.recipes.provider.domain.model.BaseModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.domain.model.RecipesPage
import com.taltelin.mobile.recipes.ui.model.BaseViewModel
import com.taltelin.mobile.recipes.ui.model.ListRecipe
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipeIngredient
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts
import com.taltelin.mobile.recipes.ui.model.RecipeShopIngredientsWrapper
import com.taltelin.mobile.recipes.ui.model.RecipesPagination
import com.taltelin.mobile.recipes.util.RecipesErrorFactory
import javax.inject.Inject

/** Transforms data layer entities to UI layer models. */
class RecipesViewModelDataMapper @Inject constructor(
        private val recipesErrorFactory: RecipesErrorFactory
) {
    companion object {
        private const val NO_ERROR_CODE = 0
    }

    /**
     * Converts the given [RecipeModel] to a [Recipe] object.
     * 
     * @param model The [RecipeModel] object to convert.
     * @return The [Recipe] object.
     */
    fun convert(model: RecipeModel): Recipe {
        val recipe = Recipe(recipeId = model.recipeId,
                recipeImageUrl = model.recipeImageUrl,
                headline = model.headline,
                totalTime = model.totalTime,
                ingredientCount = model.ingredientCount,
                favorite = model.favorite)

        // The one-argument setError leaves errorCode at its 666 default and takes the model's
        // errorCode as the message id; convertBaseModel below then overwrites both with the
        // factory message and the real code.
        if (model.error) {
            recipe.setError(model.errorCode)
        }

        // Runs after the fields are copied so status always ends up as the model's status, even
        // when no error was set.
        convertBaseModel(model, recipe)
        return recipe
    }

    /**
     * Converts the given [RecipesModelWrapper] to a [ListRecipe] object.
     * @param dataModel The [RecipesModelWrapper] object to convert.
     * @return The [ListRecipe] object.
     */
    fun convert(dataModel: RecipesModelWrapper): ListRecipe {
        val recipe = ListRecipe()
        // Each recipe goes through the summary overload, so list items carry no description,
        // ingredients or directions.
        recipe.recipes = dataModel.recipes.map(::convert).toMutableList()
        // Passing the wrapper's errorCode makes the pagination carry the same error message; zero
        // means no error is set on it.
        recipe.pagination = convert(dataModel.page, dataModel.errorCode)

        if(dataModel.error) {
            recipe.setError(recipesErrorFactory.createErrorMessage(dataModel.errorCode), dataModel.errorCode)
        }
        // The wrapper's status is set last and overrides the error status on both the list and its
        // pagination, so a caller checking status alone can miss an error flagged here.
        recipe.status = dataModel.status
        recipe.pagination.status = dataModel.status
        return recipe
    }

    /**
     * Converts the given [RecipesPage] object to a [RecipesPagination] object.
     * @param modelPagination The [RecipesPage] object to convert.
     * @return The [RecipesPagination] object.
     */
    fun convert(modelPagination: RecipesPage, errorCode: Int = NO_ERROR_CODE): RecipesPagination {
        val number = modelPagination.number
        val size = modelPagination.size
        val totalPages = modelPagination.totalPages
        val totalElements = modelPagination.totalElements
        val pagination = RecipesPagination(number, size, totalElements, totalPages)
        // Zero is treated as no error, so an error with code 0 is never copied to the pagination.
        if(errorCode != NO_ERROR_CODE) pagination.setError(recipesErrorFactory.createErrorMessage(errorCode), errorCode)
        // Set after setError, so the page's status replaces ERROR even when an error code was
        // given.
        pagination.status = modelPagination.status
        return pagination
    }


    /**
     * Converts the given [RecipeModel] to a [Recipe] object.
     *
     * @param dataModel The [RecipeModel] object to convert.
     * @return The [Recipe] object.
     */
    fun convertDetail(dataModel: RecipeModel): Recipe {
        val recipeId = dataModel.recipeId
        val headline = dataModel.headline
        val recipeImageUrl = dataModel.recipeImageUrl
        val description = dataModel.description
        // Ingredients keep only their token; the reverse mapping reads summary, so a round trip
        // does not preserve the same field.
        val ingredients = dataModel.ingredients.map(::convert)
        val directions = dataModel.directions
        val totalTime = dataModel.totalTime
        val prepTime = dataModel.prepTime
        val cookTime = dataModel.cookTime
        val serves = dataModel.serves
        val difficulty = dataModel.difficulty
        val favorite = dataModel.favorite

        val recipe = Recipe(recipeId = recipeId,
                recipeImageUrl = recipeImageUrl,
                headline = headline,
                description = description,
                totalTime = totalTime,
                prepTime = prepTime,
                cookTime = cookTime,
                ingredients = ingredients,
                directions = directions,
                difficulty = difficulty,
                serves = serves,
                favorite = favorite)

        if (dataModel.error) {
            recipe.setError(dataModel.errorCode)
        }

        convertBaseModel(dataModel, recipe)
        return recipe
    }

    /**
     * Converts the given [Recipe] to a [RecipeModel] object.
     *
     * @param uiModel The [Recipe] object to convert.
     * @return The [RecipeModel] object.
     */
    fun convertDetail(uiModel: Recipe): RecipeModel {
        val recipeId = uiModel.recipeId
        val headline = uiModel.headline
        val recipeImageUrl = uiModel.recipeImageUrl
        val description = uiModel.description
        val ingredients = uiModel.ingredients.map(::convert)
        val directions = uiModel.directions
        val totalTime = uiModel.totalTime
        val prepTime = uiModel.prepTime
        val cookTime = uiModel.cookTime
        val serves = uiModel.serves
        val difficulty = uiModel.difficulty
        val favorite = uiModel.favorite

        val model = RecipeModel(recipeId = recipeId,
                recipeImageUrl = recipeImageUrl,
                headline = headline,
                description = description,
                totalTime = totalTime,
                prepTime = prepTime,
                cookTime = cookTime,
                difficulty = difficulty,
                serves = serves,
                favorite = favorite,
                ingredients = ingredients,
                directions = directions)

        // The errorCode is copied as it is here, and the status is only copied when there is no
        // error.
        if (uiModel.error) {
            model.setError(uiModel.errorCode)
        } else {
            model.status = uiModel.status
        }

        return model
    }

    /**
     * Converts the given [Recipe] object to [RecipeModel] object.
     * 
     * @param recipe The [Recipe] object to convert.
     * @return The [RecipeModel] object.
     */
    fun convert(recipe: Recipe): RecipeModel {
        val recipeId = recipe.recipeId
        val recipeImageUrl = recipe.recipeImageUrl
        val favorite = recipe.favorite
        val model = RecipeModel(recipeId = recipeId,
                recipeImageUrl = recipeImageUrl,
                favorite = favorite,
                totalTime = recipe.totalTime,
                headline = recipe.headline,
                ingredientCount = recipe.ingredientCount)
        // Here the error code is copied without a factory message, and status is copied afterwards
        // in every case, unlike convertDetail.
        if(recipe.error) model.setError(recipe.errorCode)
        model.status = recipe.status
        return model
    }

    /**
     * Converts the given [BaseModel] to a [BaseViewModel] object.
     * @param baseModel The [BaseModel] object to convert.
     * @return The [BaseViewModel] object.
     */
    fun convert(baseModel: BaseModel): BaseViewModel {
        val model = BaseViewModel()
        convertBaseModel(baseModel, model)
        return model
    }

    /**
     * Converts the given [CartItem] object to a [CartProduct] object.
     * 
     * @param product The [CartItem] object to convert.
     * @return The [CartProduct] object.
     */
    fun convert(product: CartItem): CartProduct {
        // The three quantities are copied explicitly after construction so they match the source
        // item whatever the constructor sets.
        val cartProduct = CartProduct(product as EnrichedProduct)
        cartProduct.listQuantity = product.listQuantity
        cartProduct.cartQuantity = product.cartQuantity
        cartProduct.collectionQuantity = product.collectionQuantity
        return cartProduct
    }

    /**
     * Converts the given [RecipeProductIngredientModel] object to a [RecipeIngredientProducts]
     * object.
     *
     * @param ingredientProducts The [RecipeProductIngredientModel] object to convert.
     * @return The [RecipeIngredientProducts] object.
     */
    fun convert(ingredientProducts: RecipeProductIngredientModel): RecipeIngredientProducts {
        val token = ingredientProducts.token
        val summary = ingredientProducts.summary
        val upcs = ingredientProducts.upcs
        // Each product goes through the CartItem overload, so every ingredient product becomes a
        // CartProduct with copied quantities.
        val products = ingredientProducts.products.map(::convert)

        val result = RecipeIngredientProducts(token, summary, upcs, products)
        convertBaseModel(ingredientProducts, result)
        return result
    }

    /**
     * Converts the given [RecipeProductIngredientsWrapperModel] object to a
     * [RecipeShopIngredientsWrapper] object.
     *
     * @param recipeIngredients The [RecipeProductIngredientsWrapperModel] object to convert.
     * @return The [RecipeShopIngredientsWrapper] object.
     */
    fun convert(recipeIngredients: RecipeProductIngredientsWrapperModel): RecipeShopIngredientsWrapper {
        val recipeId = recipeIngredients.recipeId
        val divisionId = recipeIngredients.divisionId
        val storeNumber = recipeIngredients.storeNumber
        val recipeProducts = recipeIngredients.recipeProducts.map(::convert)

        val wrapper = RecipeShopIngredientsWrapper(recipeId, divisionId, storeNumber, recipeProducts)
        convertBaseModel(recipeIngredients, wrapper)
        return wrapper
    }

    /**
     * Converts the given [RecipeIngredientModel] object to [RecipeIngredient] object.
     *
     * @param dataModel The [RecipeIngredientModel] object to convert.
     * @return The [RecipeIngredient] object.
     */
    private fun convert(dataModel: RecipeIngredientModel): RecipeIngredient {
        return RecipeIngredient(dataModel.token)
    }

    /**
     * Converts the given [RecipeIngredient] object to [RecipeIngredientModel] object.
     *
     * @param uiModel The [RecipeIngredient] object to convert.
     * @return The [RecipeIngredientModel] object.
     */
    private fun convert(uiModel: RecipeIngredient): RecipeIngredientModel {
        // Summary becomes the data model's only argument; token is not carried back.
        return RecipeIngredientModel(uiModel.summary)
    }

    /**
     * Converts the given [BaseModel] object to a [BaseViewModel] object.
     *
     * @param dataModel The [BaseModel] object to convert.
     * @param model The [BaseViewModel] object to map the error information to.
     */
    private fun convertBaseModel(dataModel: BaseModel, model: BaseViewModel) {
        // Error state is copied before status so the source status always wins, even over the
        // ERROR status that setError assigns.
        if (dataModel.error) {
            model.setError(recipesErrorFactory.createErrorMessage(dataModel.errorCode), dataModel.errorCode)
        }
        model.status = dataModel.status
    }
}
