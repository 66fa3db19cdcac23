/*
 * Adapts RecipesService calls for the repository layer and fills in the banner from the injected
 * TaltelinBanner, so callers pass only recipe ids, paging and store values. getRecipes and
 * getRecipeDetail hand back the raw ApiResponse unchanged. The favorites, favorite-change and
 * UPC-ingredient methods first check connectivity through NetworkUtil, then turn each response
 * into a domain model through RecipesDataMapper. In those methods a successful body is converted,
 * an error body yields a model built from its error code, and any other outcome, or no connection,
 * yields a model built from a fixed numeric code chosen per method.
 */
package com.taltelin.mobile.recipes.provider.data.api.datasource

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.http.ApiResponse
import com.taltelin.mobile.recipes.provider.data.api.RecipesService
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeIngredientsUpcResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesBaseErrorResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.model.BaseModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import com.taltelin.mobile.util.app.NetworkUtil
import javax.inject.Inject

/**
 * A cloud data source implementation that provides data from the Recipes API.
 */
class RecipesCloudDataSourceImpl @Inject constructor(
    private val service: RecipesService,
    private val context: Context,
    private val recipesDataMapper: RecipesDataMapper,
    private val taltelinBanner: TaltelinBanner
) : RecipesCloudDataSource {

    /**
     * Unmapped: callers receive the ApiResponse itself and must tell success bodies from error
     * bodies on their own.
     */
    override fun getRecipes(): LiveData<ApiResponse<RecipesSuccessResponse, RecipesBaseErrorResponse>> =
        service.getRecipes(taltelinBanner.bannerKey)

    override fun getRecipeDetail(recipeId: String): LiveData<ApiResponse<RecipeResponse, RecipesBaseErrorResponse>> =
        service.getRecipeDetail(taltelinBanner.bannerKey, recipeId)

    /**
     * The path uses bannerUrlName here, whereas every other call in this class uses bannerKey.
     */
    override fun getFavoriteRecipes(page: Int, pageSize: Int): LiveData<RecipesModelWrapper> {
        // Connectivity is checked once, at call time; a connection lost after this point surfaces
        // through the response branches instead.
        return if (NetworkUtil.isConnected(context)) {
            val response =
                service.getFavoriteRecipes(taltelinBanner.bannerUrlName, page, pageSize)
            // Transformations.map runs this lambda again on each emission of the service LiveData,
            // so the domain model is rebuilt per response.
            Transformations.map(response) { apiResponse ->
                if (apiResponse?.isSuccessful == true && apiResponse.body != null) {
                    recipesDataMapper.convert(apiResponse.body as RecipesSuccessResponse)
                } else if (apiResponse?.isSuccessful == false && apiResponse.errorBody != null) {
                    // The cast requires the error body to have been parsed as
                    // RecipesBaseErrorResponse; the server's own error code then goes into the
                    // wrapper in place of a fixed one.
                    recipesDataMapper
                        .createDomainModel((apiResponse.errorBody as RecipesBaseErrorResponse).getErrorCode(), RecipesModelWrapper::class.java)
                } else {
                    // Reached for a null response, or a failure that carries no error body.
                    recipesDataMapper
                        .createDomainModel(671, RecipesModelWrapper::class.java)
                }
            }
        } else {
            // Offline path: returns an already-populated LiveData, so observers still get one
            // error model without a request being made.
            LiveDataBuilder.create(
                recipesDataMapper
                    .createDomainModel(668, RecipesModelWrapper::class.java)
            )
        }
    }

    override fun markRecipeAsFavorite(recipeId: String, favorite: Boolean): LiveData<BaseModel> {
        if (NetworkUtil.isConnected(context)) {
            // A favorite value of true sends the DELETE through removeFavoriteRecipe, and false
            // sends the POST through addFavoriteRecipe.
            val result = if (favorite) {
                service.removeFavoriteRecipe(taltelinBanner.bannerKey, recipeId)
            } else {
                service.addFavoriteRecipe(taltelinBanner.bannerKey, recipeId)
            }
            return Transformations.map(result) { apiResponse ->
                if (apiResponse != null && apiResponse.isSuccessful) {
                    // No body is needed for success, because both endpoints declare Unit; the
                    // model only records the SUCCESS status.
                    recipesDataMapper.createDomainModel(clazz = BaseModel::class.java, status = "SUCCESS")
                } else if (apiResponse?.isSuccessful == false && apiResponse.errorBody != null) {
                    // Same error-code extraction as in getFavoriteRecipes, but the result is built
                    // as a BaseModel.
                    recipesDataMapper
                        .createDomainModel((apiResponse.errorBody as RecipesBaseErrorResponse).getErrorCode(), BaseModel::class.java)
                } else {
                    recipesDataMapper
                        .createDomainModel(671, BaseModel::class.java)
                }
            }
        }

        // Reached only when offline, because the connected branch returns above; unlike the other
        // offline paths here, this one also passes an ERROR status.
        return LiveDataBuilder
            .create(
                recipesDataMapper
                    .createDomainModel(
                        670,
                        BaseModel::class.java,
                        "ERROR"
                    )
            )
    }

    /**
     * storeNumber is never sent to the API; it only goes to the mapper, together with recipeId,
     * division and the response body.
     */
    override fun fetchRecipeUpcIngredients(
        recipeId: String,
        division: String,
        storeNumber: String
    ): LiveData<RecipeIngredientsModel> {
        return if (NetworkUtil.isConnected(context)) {
            val response = service.fetchIngredientsUpc(
                taltelinBanner.bannerKey, recipeId, division
            )
            // switchMap wraps each emission in a new LiveData from LiveDataBuilder, and the result
            // follows only the latest one.
            Transformations.switchMap(response) { apiResponse ->
                if (apiResponse?.isSuccessful == true && apiResponse.body != null) {
                    LiveDataBuilder.create(
                        recipesDataMapper.convert(
                            recipeId,
                            division,
                            storeNumber,
                            apiResponse.body as RecipeIngredientsUpcResponse
                        )
                    )
                } else if (apiResponse?.isSuccessful == false && apiResponse.errorBody != null) {
                    LiveDataBuilder.create(
                        recipesDataMapper.createDomainModel(
                            (apiResponse.errorBody as RecipesBaseErrorResponse).getErrorCode(),
                            RecipeIngredientsModel::class.java
                        )
                    )
                } else {
                    // Fallback for a null response, or a failure that has no error body, using
                    // this method's own fixed code.
                    LiveDataBuilder.create(
                        recipesDataMapper
                            .createDomainModel(
                                666,
                                RecipeIngredientsModel::class.java
                            )
                    )
                }
            }
        } else {
            // When there is no connection, an error model with a different fixed code is returned
            // immediately, without calling the service.
            LiveDataBuilder.create(
                recipesDataMapper.createDomainModel(
                    675,
                    RecipeIngredientsModel::class.java
                )
            )
        }
    }
}
