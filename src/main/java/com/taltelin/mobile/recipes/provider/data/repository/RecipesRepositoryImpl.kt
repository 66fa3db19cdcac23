/*
 * Turns recipe requests into domain models delivered through LiveData, producing either a success
 * model or an error model that carries a code. fetchRecipes and fetchRecipeDetail check
 * connectivity first. When offline, they post an error model at once. Otherwise they attach the
 * data source's LiveData to a MediatorLiveData and map each response as it arrives.
 * getRecipeProductIngredients takes an ingredients model that has already been fetched. It looks
 * up products by UPC through the product fetcher, keeps only items available on ClickList, and
 * wraps the finished model in LiveData.
 */
package com.taltelin.mobile.recipes.provider.data.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.ApiResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesBaseErrorResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import com.taltelin.mobile.util.app.NetworkUtil

import javax.inject.Inject

class RecipesRepositoryImpl @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val cloudDataSource: RecipesCloudDataSource,
    private val recipesDataMapper: RecipesDataMapper,
    private val productFetcher: EnrichedProductFetcher
) : RecipesRepository {
    override fun fetchRecipes(): LiveData<RecipesModelWrapper> {
        val responseMediatorLiveData = MediatorLiveData<RecipesModelWrapper>()
        if (NetworkUtil.isConnected(taltelinContext.applicationContext)) {
            // The source is never removed, so every later emission is mapped and posted again. The
            // observer runs only while the mediator itself has an active observer.
            responseMediatorLiveData.addSource(cloudDataSource.getRecipes(),
                Observer {
                    // There are three cases. A successful response with a body is converted. A
                    // failed response with an error body keeps the server's own code. Anything
                    // else becomes COMMON_ERROR: a null emission, a success with a null body, or a
                    // failure without an error body.
                    val domainModel =
                        if (it != null && it.isSuccessful && it.body != null) {
                            recipesDataMapper.convert(
                                requireNotNull(it.body)
                            )
                        } else if (it != null && it.isSuccessful.not() && it.errorBody != null) {
                            recipesDataMapper.createDomainModel(
                                requireNotNull(it.errorBody).getErrorCode(),
                                RecipesModelWrapper::class.java
                            )
                        } else {
                            recipesDataMapper.createDomainModel(
                                RecipesConstantsErrorCodes.COMMON_ERROR,
                                RecipesModelWrapper::class.java
                            )
                        }
                    // postValue delivers on the main thread. If several values are posted before
                    // dispatch, observers receive only the last one.
                    responseMediatorLiveData.postValue(domainModel)
                })
        } else {
            // This is posted before the mediator is returned. Because LiveData keeps its latest
            // value, an observer that attaches later still receives this offline error.
            responseMediatorLiveData.postValue(
                recipesDataMapper.createDomainModel(
                    RecipesConstantsErrorCodes.COMMON_IO_EXCEPTION,
                    RecipesModelWrapper::class.java
                )
            )
        }
        return responseMediatorLiveData
    }

    /**
     * Works the same way as fetchRecipes, except that the offline case uses
     * RECIPE_DETAIL_IO_EXCEPTION rather than COMMON_IO_EXCEPTION.
     */
    override fun fetchRecipeDetail(recipeId: String): LiveData<RecipeModel> {
        val responseMediatorLiveData = MediatorLiveData<RecipeModel>()
        if (NetworkUtil.isConnected(taltelinContext.applicationContext)) {
            responseMediatorLiveData.addSource(
                cloudDataSource.getRecipeDetail(recipeId),
                Observer {
                    val domainModel =
                        if (it != null && it.isSuccessful && it.body != null) {
                            recipesDataMapper.convertDetail(
                                requireNotNull(it.body)
                            )
                        } else if (it != null && it.isSuccessful.not() && it.errorBody != null) {
                            recipesDataMapper.createDomainModel(
                                requireNotNull(it.errorBody).getErrorCode(),
                                RecipeModel::class.java
                            )
                        } else {
                            recipesDataMapper.createDomainModel(
                                RecipesConstantsErrorCodes.COMMON_ERROR,
                                RecipeModel::class.java
                            )
                        }
                    responseMediatorLiveData.postValue(domainModel)
                }
            )
        } else {
            responseMediatorLiveData.postValue(
                recipesDataMapper.createDomainModel(
                    RecipesConstantsErrorCodes.RECIPE_DETAIL_IO_EXCEPTION,
                    RecipeModel::class.java
                )
            )
        }

        return responseMediatorLiveData
    }

    override fun getRecipeProductIngredients(
        ingredientsModel: RecipeIngredientsModel
    ): LiveData<RecipeProductIngredientsWrapperModel> {

        // An upstream failure short-circuits here. The incoming errorCode is passed on unchanged,
        // and no product lookup takes place.
        if (ingredientsModel.error) {
            return LiveDataBuilder.create(
                recipesDataMapper.createDomainModel(
                    ingredientsModel.errorCode,
                    RecipeProductIngredientsWrapperModel::class.java
                )
            )
        }

        val divisionId = ingredientsModel.divisionId
        val storeNumber = ingredientsModel.storeNumber
        // The banner key comes from the app context. The division and store come from the
        // ingredients model.
        val bannerKey = taltelinContext.banner.bannerKey

        // UPCs from every ingredient are joined into one list without removing duplicates. For
        // example, ingredients with [a, b] and [b] send [a, b, b].
        val products = productFetcher.getProducts(
            taltelinContext,
            divisionId,
            storeNumber,
            bannerKey,
            upcs = ingredientsModel.ingredients.flatMap { it.upcs }
        )
        val cartItems = products.map { CartItem(it) }
        // Products not available on ClickList are dropped. If none remain, the model is still
        // built, with an empty product list.
        val availableOnClickListItems = cartItems.filter { it.isAvailableOnClickList }
        val model = recipesDataMapper.createRecipeProductIngredientsModel(
            recipeId = ingredientsModel.recipeId,
            divisionId = divisionId,
            storeNumber = storeNumber,
            ingredientsModel = ingredientsModel,
            products = availableOnClickListItems
        )
        // The model is fully computed before this return. By contrast, the two fetch methods
        // return their LiveData before any value has arrived.
        return LiveDataBuilder.create(model)
    }
}
