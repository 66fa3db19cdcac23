package com.taltelin.mobile.productcatalog.productdetails.ui

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon

public class PersonalizedCouponViewWithoutSeeMoreButtonPresenter(
    taltelinContext: TaltelinContext
) : PersonalizedCouponViewContract.Presenter(taltelinContext) {

    /**
     * Shows all coupons, without the See More button or the available coupons text.
     */
    override fun updateCouponView(coupons: List<Coupon>) {
        // Stored even though no see-more button appears, keeping onSeeMoreCouponClick usable for
        // any caller.
        this.coupons = coupons
        viewOrThrow.refreshAdapter(coupons)
        viewOrThrow.hideSeeMoreButton()
        viewOrThrow.hideAvailableCouponsText()
    }
}
