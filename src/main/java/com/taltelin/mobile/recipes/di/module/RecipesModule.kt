/*
 * Wires the recipes UI layer into Dagger and pulls in RecipesNetworkModule and
 * RecipesRepositoryModule, so their providers join any component that installs this module. Three
 * view models go into a multibound map of ViewModel, keyed by the class given in ViewModelKey.
 * ProvidingViewModelFactory is exposed as ViewModelProvider.Factory only under the name
 * RecipesComponentProvider.RECIPES_VIEW_MODEL_PROVIDER, so injection sites must request the
 * factory with that same @Named value. The other bindings map the analytics, utility, error,
 * navigation and executor interfaces onto their Impl classes. Every method is an abstract @Binds,
 * so Dagger generates the wiring and no method body ever runs.
 */
package com.taltelin.mobile.recipes.di.module

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.di.scope.RecipesScope
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.AppExecutorsImpl
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManagerImpl
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeShopIngredientsViewModel
import com.taltelin.mobile.recipes.ui.viewmodel.RecipesHomeViewModel
import com.taltelin.mobile.recipes.util.RecipesErrorFactory
import com.taltelin.mobile.recipes.util.RecipesErrorFactoryImpl
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.recipes.util.RecipesUtilImpl
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsFactory
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsFactoryImpl
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManagerImpl
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import javax.inject.Named

/**
 * Declares the dependencies needed by the recipe ui-layer.
 */
@Module(
    includes = [
        RecipesNetworkModule::class,
        RecipesRepositoryModule::class
    ]
)
abstract class RecipesModule {

    /** Binds recipes home view model */
    @RecipesScope
    @Binds
    @IntoMap
    @ViewModelKey(RecipesHomeViewModel::class)
    abstract fun bindRecipesHomeViewModel(viewModel: RecipesHomeViewModel): ViewModel

    /** Binds recipes details view model */
    @RecipesScope
    @Binds
    @IntoMap
    @ViewModelKey(RecipeDetailViewModel::class)
    abstract fun bindRecipeDetailsViewModel(viewModel: RecipeDetailViewModel): ViewModel

    /*Binds recipe products ingredients view model */
    @RecipesScope
    @Binds
    @IntoMap
    @ViewModelKey(RecipeShopIngredientsViewModel::class)
    abstract fun bindRecipeIngredientsViewModel(viewModel: RecipeShopIngredientsViewModel): ViewModel

    /** Binds to default view model factory */
    @Binds
    @Named(RecipesComponentProvider.RECIPES_VIEW_MODEL_PROVIDER)
    abstract fun bindViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory

    /**
     * Binds implementation to analytics factory interface
     */
    @Binds
    abstract fun providesRecipesAnalyticsFactory(
        analyticsFactory: RecipesAnalyticsFactoryImpl
    ): RecipesAnalyticsFactory

    /**
     * Binds implementation for analytics manager interface
     */
    @Binds
    abstract fun providesRecipesAnalyticsManager(
        analyticsManager: RecipesAnalyticsManagerImpl
    ): RecipesAnalyticsManager

    /**
     * Binds implementation for RecipesUtil interface
     */
    @Binds
    abstract fun bindRecipesUtils(recipesUtil: RecipesUtilImpl): RecipesUtil

    /**
     * Binds implementation for RecipesErrorFactory interface
     */
    @Binds
    abstract fun bindRecipesErrorFactory(errorFactory: RecipesErrorFactoryImpl): RecipesErrorFactory

    /**
     * Binds implementation for RecipesNavigatorManager interface
     */
    @Binds
    abstract fun bindRecipesNavigatorManager(
        recipesNavigatorManager: RecipesNavigatorManagerImpl
    ): RecipesNavigatorManager

    /**
     * Binds implementation for AppExecutors interface
     */
    @Binds
    abstract fun bindAppExecutors(appExecutors: AppExecutorsImpl): AppExecutors
}
