/*
 * Holds two Category lists, a primary list and a full list, and writes and reads both through a
 * Parcel so the pair can be passed as one value.
 */
package com.taltelin.mobile.search.category.model

import android.os.Parcel
import android.os.Parcelable

data class SearchCategories(
        val primaryCategories: ArrayList<Category>,
        val allCategories: ArrayList<Category>
) : Parcelable {

    /**
     * Reads the lists back in write order, primary first; Category's class loader lets each
     * element be rebuilt, and the cast to ArrayList<Category> is unchecked.
     */
    constructor(source: Parcel) : this(
            source.readArrayList(Category::class.java.classLoader) as ArrayList<Category>,
            source.readArrayList(Category::class.java.classLoader) as ArrayList<Category>
    )

    /**
     * writeList tags each element with its type so readArrayList in the constructor can rebuild
     * it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(primaryCategories)
        writeList(allCategories)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCategories> = object : Parcelable.Creator<SearchCategories> {
            override fun createFromParcel(source: Parcel): SearchCategories = SearchCategories(source)
            override fun newArray(size: Int): Array<SearchCategories?> = arrayOfNulls(size)
        }
    }
}
