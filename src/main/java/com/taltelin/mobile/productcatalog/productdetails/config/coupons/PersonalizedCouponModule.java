/*
 * Chooses which presenter a personalized coupon view gets, based on a flag fixed at construction,
 * and gives both presenter types the same context.
 */
package com.taltelin.mobile.productcatalog.productdetails.config.coupons;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponViewContract;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponViewPresenter;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponViewWithoutSeeMoreButtonPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for personalized coupon view.
 */
@Module
public class PersonalizedCouponModule {

    private boolean isSeeMoreEnabled;
    /**
     * Passed as it is to whichever presenter gets built.
     */
    private TaltelinContext taltelinContext;

    public PersonalizedCouponModule(boolean isSeeMoreEnabled, TaltelinContext taltelinContext) {
        this.isSeeMoreEnabled = isSeeMoreEnabled;
        this.taltelinContext = taltelinContext;
    }

    @Provides
    PersonalizedCouponViewContract.Presenter providePersonlizedCouponPresenter() {
        // For example, a module built with true yields PersonalizedCouponViewPresenter, and one
        // built with false yields PersonalizedCouponViewWithoutSeeMoreButtonPresenter. A new
        // presenter is created on every call.
        if (isSeeMoreEnabled) {
            return new PersonalizedCouponViewPresenter(taltelinContext);
        }
        return new PersonalizedCouponViewWithoutSeeMoreButtonPresenter(taltelinContext);
    }
}
