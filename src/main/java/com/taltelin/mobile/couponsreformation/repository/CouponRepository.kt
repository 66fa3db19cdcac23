/*
 * The coupon actions the screens take: refreshing the coupon cache from the web service, and
 * clipping a coupon to the card or removing it. While a coupon's action runs, its cached row is
 * locked (marked processing); the outcome is written back to the cache and reported to analytics
 * and to the caller's listener. A clip that fails for want of a network is kept as pending.
 */
package com.taltelin.mobile.couponsreformation.repository

import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import java.io.IOException
import javax.inject.Inject

class CouponRepository @Inject constructor(
    private val couponAddInteractor: CouponAddInteractor,
    private val couponRemoveInteractor: CouponRemoveInteractor,
    private val couponRefreshInteractor: CouponRefreshInteractor,
    private val couponCacheInteractor: CouponCacheInteractor,
    private val couponActionAnalyticsInteractor: CouponActionAnalyticsInteractor,
    private val couponServiceAnalyticsInteractor: CouponServiceAnalyticsInteractor,
    private val pendingCouponRepository: PendingCouponRepository,
    private val taltelinContext: TaltelinContext
) {

    /**
     * Fetches the coupons into the cache when [forceRefresh] is set or the cache is stale (older
     * than its time to live, or kept for the other signed-in state).
     */
    @JvmOverloads
    fun refreshCoupons(forceRefresh: Boolean = false, listener: CouponRefreshInteractor.Listener? = null) {
        if (!forceRefresh && !couponCacheInteractor.shouldRefresh()) {
            return
        }
        couponCacheInteractor.setAllProcessing()
        val userCoupons = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated
        couponRefreshInteractor.execute(userCoupons, listener = object : CouponRefreshInteractor.Listener {
            override fun update(lce: Lce<CouponProgram>) {
                if (lce is Content) {
                    couponCacheInteractor.readCouponDataIntoCache(lce.data)
                    couponCacheInteractor.setCouponsCacheTimestamp()
                    couponServiceAnalyticsInteractor.handleRefreshSuccess()
                } else if (lce is Error) {
                    couponCacheInteractor.setAllProcessing(false)
                }
                listener?.update(lce)
            }
        })
    }

    @JvmOverloads
    fun addCouponToCard(coupon: Coupon, analytics: CouponAnalytics, listener: CouponAddInteractor.Listener? = null) {
        couponCacheInteractor.lockCache(coupon)
        couponAddInteractor.execute(coupon, object : CouponAddInteractor.Listener {
            override fun update(lce: Lce<CouponAddInteractor.CouponAddSuccess>) {
                when (lce) {
                    is Content -> {
                        couponCacheInteractor.createOrUpdateAndUnlockCache(true, coupon)
                        couponActionAnalyticsInteractor.handleAddAnalytics(coupon, analytics)
                        pendingCouponRepository.removePendingCoupon(coupon)
                    }
                    is Error -> {
                        if (lce.applicationException.cause is IOException) {
                            pendingCouponRepository.addPendingCoupon(coupon)
                        }
                        couponCacheInteractor.unlockCache(coupon)
                    }
                    else -> Unit
                }
                listener?.update(lce)
            }
        })
    }

    fun removeCouponFromCard(coupon: Coupon, analytics: CouponAnalytics) {
        couponCacheInteractor.lockCache(coupon)
        couponRemoveInteractor.execute(coupon, object : CouponRemoveInteractor.Listener {
            override fun update(lce: Lce<CouponRemoveInteractor.CouponRemoveSuccess>) {
                when (lce) {
                    is Content -> {
                        couponCacheInteractor.createOrUpdateAndUnlockCache(false, coupon)
                        couponActionAnalyticsInteractor.handleRemoveAnalytics(coupon, analytics)
                    }
                    is Error -> couponCacheInteractor.unlockCache(coupon)
                    else -> Unit
                }
            }
        })
    }
}
