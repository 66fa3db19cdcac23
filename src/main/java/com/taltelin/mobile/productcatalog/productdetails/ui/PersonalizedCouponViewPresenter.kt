/*
 * Shows at most two coupons, and shows a See More button carrying the total count when there are
 * more.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon

public class PersonalizedCouponViewPresenter(
    taltelinContext: TaltelinContext
) : PersonalizedCouponViewContract.Presenter(taltelinContext) {

    /**
     * Shows at most the default number of coupons, with a See More button when there are more.
     */
    override fun updateCouponView(coupons: List<Coupon>) {
        this.coupons = coupons
        val count = coupons.size
        // With 5 coupons, 5 > 2, so the button shows 5 and the adapter gets the first two. With 2
        // or fewer, all are shown and the button is hidden.
        val visibleCoupons: List<Coupon> = if (count > SEE_MORE_DEFAULT_VISIBLE_COUNT) {
            viewOrThrow.showSeeMoreButton(count)
            coupons.subList(0, SEE_MORE_DEFAULT_VISIBLE_COUNT)
        } else {
            viewOrThrow.hideSeeMoreButton()
            coupons
        }
        // This runs in both branches, so the text appears even for an empty list.
        viewOrThrow.showAvailableCouponsText()
        viewOrThrow.refreshAdapter(visibleCoupons)
    }

    public companion object {
        private const val SEE_MORE_DEFAULT_VISIBLE_COUNT = 2
    }
}
