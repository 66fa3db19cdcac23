/*
 * Ties a coupon to a filter sub-group it is listed under, as a Room row in
 * coupon_filter_sub_group; deleting the sub-group deletes its rows.
 */
package com.taltelin.mobile.digitalcoupons.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "coupon_filter_sub_group",
    foreignKeys = [
        ForeignKey(
            entity = FilterSubGroup::class,
            parentColumns = ["id"],
            childColumns = ["sub_group_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
class CouponSubGroupMapper(
    @ColumnInfo(name = "coupon_id")
    val couponId: String,
    @ColumnInfo(name = "sub_group_id")
    val subGroupId: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
