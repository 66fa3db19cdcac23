/*
 * Holds one search category (its name, id and image URL) and lets Android pass it through a Parcel
 * by writing and reading the three strings in a fixed order.
 */
package com.taltelin.mobile.search.category.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
        val name: String,
        val id: String,
        val imageUrl: String
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them; a null string fails the !! check
     * and throws.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(id)
        writeString(imageUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category = Category(source)
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
