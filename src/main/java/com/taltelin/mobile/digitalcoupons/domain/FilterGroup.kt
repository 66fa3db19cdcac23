/*
 * Models a named coupon filter group as a Room row in filter_group, also filled from JSON through
 * Gson's @Expose fields. Its sub-categories arrive with the JSON but are not stored in this table.
 * getClickListOnlySubGroupIds derives the ids of the sub-groups flagged clicklist-only.
 */
package com.taltelin.mobile.digitalcoupons.domain

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A coupon may belong in a category or group of categories.
 */
@Entity(tableName = "filter_group")
class FilterGroup {

    /**
     * ID of this filter group
     */
    @Expose
    @PrimaryKey(autoGenerate = false)
    var id: String = ""

    /**
     * Name of this filter group
     */
    @Expose
    lateinit var name: String

    /**
     * Room skips this list. It is lateinit, so reading it before it is assigned throws.
     */
    @Expose
    @SerializedName("options")
    @Ignore
    lateinit var subCategories: List<FilterSubGroup>

    var allowSelectAll: Boolean = true

    constructor()

    constructor(id: String, name: String, subCategories: List<FilterSubGroup>, allowSelectAll: Boolean = true) {
        this.id = id
        this.name = name
        this.subCategories = subCategories
        this.allowSelectAll = allowSelectAll
    }

    /** returns a list of filter sub group ids that are marked as clicklist only.*/
    fun getClickListOnlySubGroupIds(): List<String> =
        subCategories.filter { it.clicklistOnly }.map { it.id }

    companion object {
        /** the filter id for the modality group */
        const val MODALITY_FILTER_GROUP_ID = "modality"
    }
}
