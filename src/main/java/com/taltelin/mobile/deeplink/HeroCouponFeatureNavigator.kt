/*
 * Chooses how a coupon deep link opens the coupon screen, based on two flags fixed at
 * construction. With the auxiliary feature on a small device, it first downloads the coupon's
 * details through CouponDetailTask and opens the detail view from the task's callback. With the
 * auxiliary feature on a larger device, it opens the detail view straight from the id. Without the
 * auxiliary feature, the extras are treated as a category. navigateToCouponActivity must run
 * first, because it stores the Context that every launch and callback uses.
 */
package com.taltelin.mobile.deeplink

import android.content.Context
import android.content.Intent

import com.taltelin.mobile.coupon.analytics.model.CouponAnalytics
import com.taltelin.mobile.coupon.view.CouponActivity
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponId
import com.taltelin.mobile.digitalcoupons.service.CouponDetailTask
import com.taltelin.mobile.ui.dialog.ProgressDialogFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.util.StringUtil

/**
 * This class is responsible for navigating to the appropriate coupon activity i.e., single coupon
 * view of Coupon view.
 *
 * @property hasAuxFeature indicates the availability of coupon auxiliary feature.
 * @property isDeviceSmall indicates the device to be of size small or not.
 */
internal class HeroCouponFeatureNavigator(
    private val hasAuxFeature: Boolean,
    private val isDeviceSmall: Boolean
) :
    CouponDetailTask.CouponDetailTaskHost {
        /**
         * Task failure callback: dismisses any progress dialog and shows the task's message using
         * the stored Context.
         */
        override fun couponDetailTaskError(errorMessage: String) {
                hideProgress()
                GUIUtil.displayMessage(activity, errorMessage)
        }

        /**
         * Task success callback: a null coupon only hides the progress dialog, and a non-null
         * coupon opens its detail view.
         */
        override fun couponDetailTaskComplete(coupon: Coupon?) {
                hideProgress()
                coupon?.let { launchCouponDetailActivity(it) }
        }

    /**
     * Set by navigateToCouponActivity. While it is null, every launch method does nothing.
     */
    private var activity: Context? = null
    private var position: String? = null
    /**
     * hideProgress uses a safe call, so when this is null, dismissing does nothing.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Created at most once per navigator.
     */
    private var couponDetailServiceAsyncTask: CouponDetailTask? = null

    /**
     * This function takes care of launching the appropriate
     * coupon activity based on the values of the input parameters.
     *
     * @param activity for which this will launch the coupon activity.
     * @param withExtras the coupon id or the coupon category.
     * @param position the position that was selected by the user.
     */
    fun navigateToCouponActivity(activity: Context, withExtras: String, position: String?) {
        this.activity = activity
        // A null or blank position is stored as the string "-2".
        this.position =
            if (StringUtil.isNullOrBlank(position)) "-2" else position
        // The decision follows the two constructor flags: aux and small downloads the details
        // first, aux and not small opens by id, and no aux opens by category.
        if (hasAuxFeature) {
            if (isDeviceSmall) {
                downloadCouponDetailFromService(withExtras)
            } else {
                launchCouponActivityWithId(withExtras)
            }
        } else {
            launchCouponActivityWithCategory(withExtras)
        }
    }

    /**
     * This function setups up the task for downloading coupon detail from the server.
     *
     * @param couponId the coupon id.
     */
    private fun downloadCouponDetailFromService(couponId: String) {
        // The null check means a second call on the same navigator starts no new download once a
        // task exists.
        if (couponDetailServiceAsyncTask == null) {
            couponDetailServiceAsyncTask = CouponDetailTask(activity)
            couponDetailServiceAsyncTask!!.host = this
            // The host is set before the request starts, so the task's completion or error
            // callback reaches this navigator. The id is trimmed of surrounding whitespace and
            // control characters first.
            couponDetailServiceAsyncTask!!.performGetCouponDetailAsyncTask(couponId.trim { it <= ' ' })
        }
    }

    /**
     * This launches the coupon activity.
     *
     * @param extras of the coupon category.
     */
    private fun launchCouponActivityWithCategory(extras: String) {
        activity?.let {
            val couponIntent = CouponActivity.build(it, null, null, null, extras, false,
                true, CouponAnalytics(null,
                null, null, null, false
            ), false)
            // Starting an activity from a Context that may not be an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, and the launcher passes in a plain Context.
            couponIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(couponIntent)
        }
    }

    /**
     * This launches the coupon activity.
     *
     * @param withCouponId for which this will launch the coupon activity.
     */
    private fun launchCouponActivityWithId(withCouponId: String) {
        activity?.let {
            val couponIntent = CouponActivity.buildForDetails(it, CouponId(withCouponId), false,
                true, CouponAnalytics(
                    null, null,
                    null, null, false
                ))
            couponIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(couponIntent)
        }
    }

    /**
     * This function will set up the coupon details activity.
     *
     * @param withCoupon the coupon to launch into the details activity.
     */
    private fun launchCouponDetailActivity(withCoupon: Coupon) {
        // Unlike launchCouponActivityWithId, this passes the downloaded Coupon object itself
        // rather than just its id.
        activity?.let {
            val couponIntent = CouponActivity.buildForDetails(it, withCoupon, true, CouponAnalytics(
                    null, null,
                    null, null, false))
            couponIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(couponIntent)
        }
    }

    /**
     * This function will hide the progress dialog.
     */
    private fun hideProgress() {
        progressDialog?.safelyDismiss()
    }
}
