/*
 * Models one option inside a filter group as a Room row in filter_sub_group, linked to its parent
 * through filter_group_id. Gson fills the exposed fields from JSON, while the parent id is
 * assigned separately and the coupon count is kept only in memory.
 */
package com.taltelin.mobile.digitalcoupons.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Deleting a filter_group row also deletes its sub-group rows, and the index backs lookups by
 * parent id.
 */
@Entity(
    tableName = "filter_sub_group",
    foreignKeys = [
        ForeignKey(
            entity = FilterGroup::class,
            parentColumns = ["id"],
            childColumns = ["filter_group_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("filter_group_id")]
)
class FilterSubGroup {

    @Expose
    @PrimaryKey(autoGenerate = false)
    var id: String = ""

    @Expose
    lateinit var name: String

    @Expose
    var color: String? = ""

    @ColumnInfo(name = "filter_group_id")
    lateinit var filterGroupId: String


    /**
     * Not persisted by Room, so reloaded rows start at 0.
     */
    @Ignore
    var couponCount: Int = 0

    @Expose
    @SerializedName("isClicklistOnly")
    @ColumnInfo(name = "clicklist_only")
    var clicklistOnly: Boolean = false

    constructor()

    constructor(
        id: String,
        name: String,
        color: String?,
        filterGroupId: String,
        couponCount: Int,
        clicklistOnly:Boolean) {
        this.id = id
        this.name = name
        this.color = color
        this.filterGroupId = filterGroupId
        this.couponCount = couponCount
        this.clicklistOnly = clicklistOnly
    }

    /**
     * Leaves filterGroupId unset, so it must be assigned before it is read or saved. A null color
     * becomes an empty string.
     */
    constructor(
        id: String,
        name: String,
        color: String?,
        clicklistOnly: Boolean
    ) {
        this.id = id
        this.name = name
        this.color = color ?: ""
        this.clicklistOnly = clicklistOnly
    }
}
