package com.taltelin.mobile.couponsreformation.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * Entity model for pending coupons, stored in the pending_coupon table.
 */
@Entity(tableName = "pending_coupon")
data class PendingCoupon(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "taltelin_id") val taltelinId: String
)
