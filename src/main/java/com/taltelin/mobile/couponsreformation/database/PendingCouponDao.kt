package com.taltelin.mobile.couponsreformation.database

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

/**
 * Database access interface that allows database read / write on [PendingCoupon] model.
 */
@Dao
interface PendingCouponDao {

    /**
     * Retrieves pending coupons as [LiveData]
     */
    @Query("SELECT * FROM pending_coupon")
    fun getPendingCoupons(): LiveData<List<PendingCoupon>>

    /**
     * Retrieves a pending coupon by id as [LiveData]
     */
    @Query("SELECT * FROM pending_coupon where id = :id")
    fun getPendingCoupon(id: String): LiveData<PendingCoupon>

    /**
     * Retrieves pending coupon synchronously
     */
    @Query("SELECT * FROM pending_coupon")
    fun getPendingCouponsSync(): List<PendingCoupon>

    /**
     * Inserts pending coupon
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPendingCoupon(vararg pendingCoupon: PendingCoupon)

    /**
     * Removes pending coupon
     */
    @Delete
    fun removePendingCoupon(vararg pendingCoupon: PendingCoupon)

    /**
     * Clear all pending coupons
     */
    @Query("DELETE FROM pending_coupon")
    fun clear()
}
