/*
 * Holds one recipe's details and flattens them into an Android Parcel and back, so a Recipe can be
 * passed between components. writeToParcel and the Parcel constructor must visit the fields in the
 * same order. CREATOR reads the inherited status after the constructor has consumed every declared
 * field.
 */
package com.taltelin.mobile.recipes.ui.model

import android.os.Parcel
import android.os.Parcelable

data class Recipe(
    val recipeId: String = "",
    val recipeImageUrl: String = "",
    val headline: String = "",
    val description: String = "",
    val totalTime: Int = 0,
    val prepTime: Int = 0,
    val cookTime: Int = 0,
    val ingredientCount: Int = 0,
    val ingredients: List<RecipeIngredient> = listOf(),
    val directions: List<String> = listOf(),
    val difficulty: String = "",
    val serves: Int = 0,
    var favorite: Boolean = false
) : BaseViewModel(), Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; swapping any two reads or
     * writes on one side shifts every later read onto the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        ArrayList<RecipeIngredient>().apply {
            // Fills the new list in place, passing the RecipeIngredient class loader so each
            // element can be rebuilt through its CREATOR.
            source.readList(this, RecipeIngredient::class.java.classLoader)
        },
        source.createStringArrayList(),
        source.readString(),
        source.readInt(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        dest.writeString(recipeImageUrl)
        dest.writeString(headline)
        dest.writeString(description)
        dest.writeInt(totalTime)
        dest.writeInt(prepTime)
        dest.writeInt(cookTime)
        dest.writeInt(ingredientCount)
        dest.writeList(ingredients)
        dest.writeStringList(directions)
        dest.writeString(difficulty)
        dest.writeInt(serves)
        // The boolean goes out as 1 or 0; the constructor turns 1 back into true and any other
        // value into false.
        dest.writeInt((if (favorite) 1 else 0))
        dest.writeString(status)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipe> = object : Parcelable.Creator<Recipe> {
            // status is written after the constructor fields, so it is restored last
            override fun createFromParcel(source: Parcel): Recipe = Recipe(source).apply {
                status = source.readString()
            }

            override fun newArray(size: Int): Array<Recipe?> = arrayOfNulls(size)
        }
    }
}
