package com.taltelin.mobile.couponsreformation.interactor

import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * An Interactor for pulling the coupons from the web service, either for the user or a plus card
 *
 */
class CouponRefreshInteractor @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val executor: Executor,
    private val postExecutionThread: PostExecutionThread,
    private val couponWebServiceAdapter: CouponWebServiceAdapter,
    private val couponServiceAnalyticsInteractor: CouponServiceAnalyticsInteractor
) :
    Runnable {

    interface Listener {
        fun update(lce: Lce<CouponProgram>)
    }

    /**
     * Defaults to general coupons; only a true flag together with both store and division switches
     * to the plus card request.
     */
    private var userCoupons: Boolean = false

    private var storeNumber: String? = null

    private var divisionNumber: String? = null

    /**
     * Assigned in execute() before the executor runs this task; reaching run() first would throw
     * because it is still uninitialized.
     */
    private lateinit var listener: Listener

    /**
     * Fetches the coupons for a plus card or the general coupons depending on the flag
     * @param userCoupons If true and a store and division are given, fetch coupons for a plus card, otherwise fetch the general coupons
     * @param storeNumber the store which should be used when fetching a plus card
     * @param divisionNumber the store's division which should be used when fetching a plus card
     * @param listener The listener that will be updated with the request status
     */
    fun execute(userCoupons: Boolean = false,
                storeNumber: String? = null,
                divisionNumber: String? = null,
                listener: Listener) {
        this.userCoupons = userCoupons
        this.storeNumber = storeNumber
        this.divisionNumber = divisionNumber
        this.listener = listener

        // Parameters live in fields, so overlapping execute() calls share state and a later call
        // can change what an earlier queued run fetches.
        executor.execute(this)
    }

    override fun run() {
        val coupons : CouponProgram
        // Loading is always posted first, so the UI sees it before Content or Error for the same
        // run.
        postExecutionThread.post {
            listener.update(Loading)
        }

        try {
            // Any exception other than the two caught types escapes run() and no terminal update
            // is posted.
            coupons = fetchCoupons()
            postExecutionThread.post {
                listener.update(Content(coupons))
            }
        } catch (e: ApplicationException){
            couponServiceAnalyticsInteractor.handleRefreshError(e)
            postExecutionThread.post {
                listener.update(Error(e))
            }
        } catch (e: UnauthorizedException) {
            // Unauthorized refreshes post Error to the listener, like ApplicationException.
            couponServiceAnalyticsInteractor.handleRefreshError(e)
            postExecutionThread.post {
                listener.update(Error(ApplicationException(e.message,
                    taltelinContext.applicationContext.getString(R.string.coupon_service_error))))
            }
        }
        return
    }

    private fun fetchCoupons(): CouponProgram =
        if (userCoupons && storeNumber != null && divisionNumber != null) {
            couponWebServiceAdapter.getCouponsForPlusCard(
                taltelinContext, storeNumber!!, divisionNumber!!
            )
        } else {
            couponWebServiceAdapter.getCoupons(taltelinContext)
        }
}
