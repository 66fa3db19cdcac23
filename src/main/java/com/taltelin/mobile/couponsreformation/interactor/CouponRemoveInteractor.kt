package com.taltelin.mobile.couponsreformation.interactor

import android.support.annotation.VisibleForTesting

import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * An interactor which removes the coupon from the user's loyalty card if they have one
 *
 */
class CouponRemoveInteractor @Inject constructor(
    private val executor: Executor,
    private val postExecutionThread: PostExecutionThread,
    private val taltelinContext: TaltelinContext,
    private val couponWebServiceAdapter: CouponWebServiceAdapter,
    private val couponServiceAnalyticsInteractor: CouponServiceAnalyticsInteractor
) : Runnable {

    object CouponRemoveSuccess

    interface Listener {
        fun update(lce: Lce<CouponRemoveSuccess>)
    }

    /**
     * Both fields are written by execute() and only read by run(), which passes them explicitly to
     * removeCoupon.
     */
    private lateinit var listener: Listener

    private lateinit var coupon: Coupon

    /**
     * Removes the coupon from the loyalty card on an executor thread
     * @param coupon The coupon to remove
     * @param listener The listener that will be updated with the request status
     */
    fun execute(coupon: Coupon, listener: Listener) {
        this.coupon = coupon
        this.listener = listener

        executor.execute(this)
    }

    override fun run() {
        // Delegating with explicit arguments lets removeCoupon be called directly without setting
        // the fields or using the executor.
        removeCoupon(coupon, listener)
    }

    @VisibleForTesting
    fun removeCoupon(coupon: Coupon, listener: Listener) {
        postExecutionThread.post {
            listener.update(Loading)
        }
        try {
            couponWebServiceAdapter.removeCouponsFromCard(taltelinContext, coupon.id)
            // Unlike the add path, a successful removal reports analytics without the coupon.
            couponServiceAnalyticsInteractor.handleRemoveSuccess()
            postExecutionThread.post {
                listener.update(Content(CouponRemoveSuccess))
            }
        } catch (e: ApplicationException) {
            couponServiceAnalyticsInteractor.handleModifyError(coupon, e)
            postExecutionThread.post {
                listener.update(Error(e))
            }
        } catch (e: UnauthorizedException) {
            // Unauthorized failures are reported to analytics and to the listener as an Error.
            couponServiceAnalyticsInteractor.handleModifyError(coupon, e)
            postExecutionThread.post {
                listener.update(Error(ApplicationException(e.message,
                    taltelinContext.applicationContext.getString(R.string.coupon_service_error))))
            }
        }
    }
}
