/*
 * Wraps one ingredient's summary text and makes it Parcelable, which lets Recipe write its
 * ingredient list with writeList and restore it with readList.
 */
package com.taltelin.mobile.recipes.ui.model

import android.os.Parcel
import android.os.Parcelable

data class RecipeIngredient(
    val summary: String = ""
) : Parcelable {
    /**
     * Reads back the single string that writeToParcel wrote.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(summary)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeIngredient> =
            object : Parcelable.Creator<RecipeIngredient> {
                override fun createFromParcel(source: Parcel): RecipeIngredient =
                    RecipeIngredient(source)

                override fun newArray(size: Int): Array<RecipeIngredient?> = arrayOfNulls(size)
            }
    }
}
