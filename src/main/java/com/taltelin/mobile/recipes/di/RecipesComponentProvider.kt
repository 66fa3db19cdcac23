/*
 * Builds a new RecipesComponent on every call, with the shared LegacyAppComponent.component as its
 * dependency, and holds the name that qualifies the recipes view model factory binding.
 */
package com.taltelin.mobile.recipes.di

import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.recipes.di.component.DaggerRecipesComponent
import com.taltelin.mobile.recipes.di.component.RecipesComponent

import kotlin.jvm.JvmStatic

class RecipesComponentProvider {
    companion object {
        @JvmStatic
        fun recipesComponent(): RecipesComponent {
            return DaggerRecipesComponent.builder()
                .legacyAppComponent(LegacyAppComponent.component)
                .build()
        }

        const val RECIPES_VIEW_MODEL_PROVIDER: String = "recipes-view-model-provider"
    }
}
