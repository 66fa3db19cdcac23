/*
 * Supplies the NetworkBoundResource hooks for the full recipe list, using Any as the parameter
 * type so callers give no real input. The network value comes from RecipesRepository.fetchRecipes,
 * while the local value is a plain empty wrapper.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import javax.inject.Inject

/**
 * Interactor class for fetching a collection of recipes from [RecipesRepository].
 */
class UseCaseGetRecipes @Inject public constructor(private val recipesRepository: RecipesRepository,
                                                   private val recipesDataMapper:RecipesDataMapper,
                                                   appExecutors: AppExecutors
) : NetworkBoundResource<RecipesModelWrapper, Any>(appExecutors) {
    /**
     * params is ignored; each call wraps a new RecipesModelWrapper made by its default
     * constructor, not by the mapper.
     */
    override fun loadFromDb(params: Any): LiveData<RecipesModelWrapper> {
        return LiveDataBuilder.create(RecipesModelWrapper())
    }

    override fun shouldFetch(data: RecipesModelWrapper?): Boolean {
        return true
    }

    /**
     * params is not used, so every call requests the same collection.
     */
    override fun createCall(params: Any): LiveData<RecipesModelWrapper> {
        return recipesRepository.fetchRecipes()
    }

    /**
     * The loading value comes from the mapper, unlike loadFromDb, which constructs the wrapper
     * directly.
     */
    override fun getLoadingObject(): RecipesModelWrapper {
        return recipesDataMapper.createDomainModel(clazz = RecipesModelWrapper::class.java)
    }

    /**
     * This class is not the parameter type given to the base class, which takes Any, so any
     * object, including an instance of this class, may be passed.
     */
    data class Params(val params: Any = Any())
}
