/*
 * Drives a personalized coupon display through a view and presenter pair. A concrete presenter
 * receives coupons in updateCouponView, stores the full list in coupons, and tells the View what
 * to show in its adapter, See More button and available-coupons text. When See More is clicked,
 * the presenter hands that stored list back to the View so it can open the product coupon list
 * screen.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.commons.viewmodel.CouponDetails
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionHelperPresenter
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionViewContract
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics

/**
 * Contract for view and presenter for personalized coupon display
 */
public interface PersonalizedCouponViewContract {

    public interface View : CouponActionViewContract {

        public fun refreshAdapter(coupons: List<Coupon>)
        public fun hideSeeMoreButton()
        public fun showSeeMoreButton(couponCount: Int)
        public fun showAvailableCouponsText()
        public fun hideAvailableCouponsText()
        public fun startProductCouponListActivity(couponDetails: CouponDetails, couponAnalytics: CouponAnalytics)
    }

    public abstract class Presenter(taltelinContext: TaltelinContext) : CouponActionHelperPresenter<View>(taltelinContext) {

        /**
         * Coupons that were passed in
         */
        var coupons: List<Coupon>? = null
            /**
             * Only subclasses assign this, and each updateCouponView shown stores its whole input
             * here before it updates the view.
             */
            protected set

        internal abstract fun updateCouponView(coupons: List<Coupon>)

        /**
         * Handle behavior for See More Button Click
         */
        public fun onSeeMoreCouponClick(couponAnalytics: CouponAnalytics) {
            // This sends the full stored list, not just the visible subset, so it is null if
            // updateCouponView has not run yet.
            viewOrThrow.startProductCouponListActivity(
                CouponDetails(-1, coupons), couponAnalytics
            )
        }
    }
}
