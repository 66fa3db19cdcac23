/*
 * The pending coupons: clips that failed for want of a network, kept in the pending_coupon table
 * until they go through. Writes run on the executor.
 */
package com.taltelin.mobile.couponsreformation.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao
import com.taltelin.mobile.couponsreformation.database.PendingCouponMapper
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.helper.PendingCouponPersistor
import java.util.concurrent.Executor
import javax.inject.Inject

class PendingCouponRepository @Inject constructor(
    private val pendingCouponDao: PendingCouponDao,
    private val executor: Executor
) : PendingCouponPersistor {

    fun isCouponPending(coupon: Coupon): LiveData<Boolean> =
        Transformations.map(pendingCouponDao.getPendingCoupon(coupon.id)) { it != null }

    override fun addPendingCoupon(coupon: Coupon) {
        executor.execute { pendingCouponDao.addPendingCoupon(PendingCouponMapper.fromCoupon(coupon)) }
    }

    override fun removePendingCoupon(coupon: Coupon) {
        executor.execute { pendingCouponDao.removePendingCoupon(PendingCouponMapper.fromCoupon(coupon)) }
    }
}
