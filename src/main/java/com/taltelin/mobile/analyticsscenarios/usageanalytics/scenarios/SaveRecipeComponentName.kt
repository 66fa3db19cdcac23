/*
 * Limits the component a save-recipe event can name to four fixed choices, each a parcelable
 * singleton.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * Each case wraps one ComponentName in value, so callers pick a typed case rather than passing any
 * ComponentName.
 */
sealed class SaveRecipeComponentName(val value: ComponentName) : Parcelable {
    @Parcelize
    object SuggestedRecipes : SaveRecipeComponentName(ComponentName.SuggestedRecipes)
    @Parcelize
    object RecipeDetails : SaveRecipeComponentName(ComponentName.RecipeDetails)
    @Parcelize
    object MyRecipes : SaveRecipeComponentName(ComponentName.MyRecipes)
    @Parcelize
    object ListDetails : SaveRecipeComponentName(ComponentName.ListDetails)
}
