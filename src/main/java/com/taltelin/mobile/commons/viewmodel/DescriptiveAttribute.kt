/*
 * Defines the descriptive attribute model, with nested items, that is marked for Gson with Expose
 * and can be passed through Android Parcels. Each Parcel constructor reads fields in exactly the
 * order its writeToParcel writes them, so any field change must update both methods together.
 * selectedDescriptiveValue lives outside the primary constructor but still travels in the parcel
 * after the item list.
 */
package com.taltelin.mobile.commons.viewmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

/**
 * Model object for the Descriptive Attributes
 */
data class DescriptiveAttribute(
        @Expose
        var id: String,

        @Expose
        var name: String,

        @Expose
        var description: String,

        @Expose
        var ordinal: Int,

        @Expose
        var values: MutableList<DescriptiveAttributeItem>) : Parcelable {

    // Not part of equals/hashCode/copy, but still written to the parcel
    var selectedDescriptiveValue: DescriptiveAttributeItem? = null

    /**
     * The !! on each string makes a null from the parcel throw a NullPointerException. The items
     * are rebuilt into a fresh ArrayList using the item CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            ArrayList<DescriptiveAttributeItem>().apply { parcel.readTypedList(this, DescriptiveAttributeItem.CREATOR) }) {
        // Read after the primary constructor, last, to match the write order. The class loader
        // lets the item class be found.
        selectedDescriptiveValue = parcel.readParcelable(DescriptiveAttributeItem::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(ordinal)
        parcel.writeTypedList(values)
        parcel.writeParcelable(selectedDescriptiveValue, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * weightPerUnit is the only nullable field, so it is the one string read without !!.
     */
    data class DescriptiveAttributeItem(
            @Expose
            var id: String,

            @Expose
            var value: String,

            @Expose
            var ordinal: Int,

            @Expose var weightPerUnit: String?) : Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(value)
            parcel.writeInt(ordinal)
            parcel.writeString(weightPerUnit)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DescriptiveAttributeItem> {
            override fun createFromParcel(parcel: Parcel): DescriptiveAttributeItem = DescriptiveAttributeItem(parcel)

            override fun newArray(size: Int): Array<DescriptiveAttributeItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcelable requires this CREATOR object. newArray returns an array filled with nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<DescriptiveAttribute> {
        override fun createFromParcel(parcel: Parcel): DescriptiveAttribute = DescriptiveAttribute(parcel)

        override fun newArray(size: Int): Array<DescriptiveAttribute?> = arrayOfNulls(size)
    }
}
