package com.taltelin.mobile.recipes.di.component

import com.taltelin.mobile.cart.config.CartRepositoryModule
import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.recipes.di.module.RecipesModule
import com.taltelin.mobile.recipes.di.scope.RecipesScope
import com.taltelin.mobile.recipes.ui.activity.RecipeBrowseAlternativesActivity
import com.taltelin.mobile.recipes.ui.activity.RecipeShopIngredientsActivity
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity
import com.taltelin.mobile.recipes.ui.fragment.RecipeBrowseAlternativesFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipeDirectionsFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipeInformationFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipeShopIngredientsFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesFavoritesFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomeFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomePagerFragment

import commons.dagger.EnrichedProductCatalogModule

import dagger.Component

/**
 * Recipes components for Dagger DI.
 */
@RecipesScope
@Component(
    dependencies = [
        LegacyAppComponent::class
    ],
    modules = [
        RecipesModule::class,
        CartRepositoryModule::class,
        EnrichedProductCatalogModule::class
    ]
)
/**
 * Graph for the recipes screens. Scoped with RecipesScope and fed by LegacyAppComponent, so
 * anything these modules need but do not bind must be exposed by that component.
 */
interface RecipesComponent {

    /**
     * Inject recipes home fragment
     */
    fun inject(fragment: RecipesHomeFragment)

    /**
     * Each screen needs its own overload because Dagger resolves members injection by the declared
     * type; a subclass passed here would only get this class's fields injected.
     */
    fun inject(fragment: RecipesHomePagerFragment)

    /**
     * Inject recipes favorites fragment
     */
    fun inject(fragment: RecipesFavoritesFragment)

    /**
     * Inject recipes detail activity
     */
    fun inject(activity: RecipesDetailActivity)

    /**
     * Inject recipe information fragment
     */
    fun inject(fragment: RecipeInformationFragment)

    /**
     * Inject recipe directions fragment
     */
    fun inject(fragment: RecipeDirectionsFragment)

    /**
     * Inject recipe shop ingredients fragment
     */
    fun inject(fragment: RecipeShopIngredientsFragment)

    /**
     * Inject recipes main activity
     */
    fun inject(activity: RecipesMainActivity)

    /**
     * Inject recipe shop ingredients activity
     */
    fun inject(activity: RecipeShopIngredientsActivity)

    /**
     * Inject recipe browse alternatives activity
     */
    fun inject(activity: RecipeBrowseAlternativesActivity)

    /**
     * Inject recipe browse alternatives fragment
     */
    fun inject(fragment: RecipeBrowseAlternativesFragment)
}
