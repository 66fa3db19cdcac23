/*
 * Supplies the NetworkBoundResource hooks for a paged list of favorite recipes. The local value
 * and the loading value are empty wrappers built by RecipesDataMapper, and fetching is always
 * requested. createCall chooses between a cloud request and a wrapper built locally, depending on
 * whether the user is authenticated.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import javax.inject.Inject

/**
 * Interactor class for fetching a collection of favorite recipes from [RecipesCloudDataSource].
 */
class UseCaseGetMyFavoriteRecipes @Inject public constructor(private val recipesCloudDataSource: RecipesCloudDataSource,
                                                             private val dataMapper: RecipesDataMapper,
                                                             appExecutors: AppExecutors) :
        NetworkBoundResource<RecipesModelWrapper, UseCaseGetMyFavoriteRecipes.Params>(appExecutors) {

    /**
     * Builds the wrapper through the mapper with only clazz given, so its other arguments keep
     * their defaults; params is ignored.
     */
    override fun loadFromDb(params: Params): LiveData<RecipesModelWrapper> {
        return LiveDataBuilder.create(dataMapper.createDomainModel(clazz = RecipesModelWrapper::class.java))
    }

    /**
     * True for every input, including null.
     */
    override fun shouldFetch(data: RecipesModelWrapper?): Boolean {
        return true
    }

    override fun createCall(params: Params): LiveData<RecipesModelWrapper> {
        // Authenticated users get the cloud request for page and pageSize. Other users get no
        // network call, only a LiveData holding a mapper-built wrapper whose first argument is the
        // fixed value 669.
        return if (params.isAuthenticated) {
            recipesCloudDataSource.getFavoriteRecipes(params.page, params.pageSize)
        } else {
            // Code for an anonymous user
            LiveDataBuilder
                    .create(dataMapper.createDomainModel(669, RecipesModelWrapper::class.java))
        }
    }

    override fun getLoadingObject(): RecipesModelWrapper {
        return dataMapper.createDomainModel(clazz = RecipesModelWrapper::class.java)
    }

    /**
     * page and pageSize go to the data source unchanged and are used only on the authenticated
     * path.
     */
    data class Params(val isAuthenticated: Boolean, val page: Int, val pageSize: Int)
}
