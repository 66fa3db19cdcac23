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
 * An interactor for adding a coupon to the user's loyalty card
 *
 */
class CouponAddInteractor @Inject constructor(
    private val executor: Executor,
    private val postExecutionThread: PostExecutionThread,
    private val taltelinContext: TaltelinContext,
    private val couponWebServiceAdapter: CouponWebServiceAdapter,
    private val couponServiceAnalyticsInteractor: CouponServiceAnalyticsInteractor
) : Runnable {

    /**
     * Stateless marker used as the Content payload, since a successful add carries no data.
     */
    object CouponAddSuccess

    interface Listener {
        fun update(lce: Lce<CouponAddSuccess>)
    }

    /**
     * Set by execute() before the task is submitted, so run() must only ever be reached through
     * execute().
     */
    private lateinit var coupon: Coupon

    // Field immediately used in run() of component through Executor.
    @VisibleForTesting
    lateinit var listener: Listener

    /**
     * Adds the coupon to the user's loyalty card if they have one.
     * @param coupon the coupon to add
     * @param listener the Listener which updates the UI with the progress
     */
    fun execute(coupon: Coupon, listener: Listener) {
        this.coupon = coupon
        this.listener = listener
        // Coupon and listener are held as fields, so a second execute() before this run starts
        // would replace the values that run uses.
        executor.execute(this)
    }

    override fun run() {
        // Listener updates are always handed to the post-execution thread; run() itself works on
        // the executor thread.
        postExecutionThread.post {
            listener.update(Loading)
        }

        try {
            couponWebServiceAdapter.addCouponsToCard(taltelinContext, coupon.id)
            // Analytics is recorded before the success update is posted, and only if the web call
            // did not throw.
            couponServiceAnalyticsInteractor.handleAddSuccess(coupon)
            postExecutionThread.post {
                listener.update(Content(CouponAddSuccess))
            }
        } catch (e: ApplicationException) {
            couponServiceAnalyticsInteractor.handleModifyError(coupon, e)
            postExecutionThread.post { listener.update(Error(e)) }
        } catch (e: UnauthorizedException) {
            // An unauthorized failure is reported to analytics and posted to the listener as an
            // Error.
            couponServiceAnalyticsInteractor.handleModifyError(coupon, e)
            postExecutionThread.post {
                listener.update(Error(ApplicationException(e.message,
                    taltelinContext.applicationContext.getString(R.string.coupon_service_error))))
            }
        }
    }
}
