/*
 * Exposes RecipesRepositoryImpl as the RecipesRepository interface and returns the instance Dagger
 * builds for the implementation unchanged.
 */
package com.taltelin.mobile.recipes.di.module

import com.taltelin.mobile.recipes.provider.data.repository.RecipesRepositoryImpl
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository

import dagger.Module
import dagger.Provides

@Module
class RecipesRepositoryModule {

    @Provides
    fun providesRecipesRepository(repository: RecipesRepositoryImpl): RecipesRepository =
        repository
}
