/*
 * Records the start of navigation between the all coupons and my coupons lists. The action chosen
 * at construction sets the usage context and component name context data and later picks the page
 * state returned by getState. Unlike the other coupon events, it builds no usage analytics event.
 */
package com.taltelin.mobile.analytics.events.coupons;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

public  class CouponsNavigationEvent extends AnalyticsEvent {

    public static enum Action {
        AllCouponsStartNavigate,
        MyCouponsStartNavigate
    }

    private Action action;
    private TaltelinContext taltelinContext;

    public CouponsNavigationEvent(TaltelinContext taltelinContext, Action action) {
        if (action == Action.AllCouponsStartNavigate) {
            putContextData("usageContext", CouponAnalyticsValueConstants.SELECTED_ALL_COUPONS);
            putContextData("componentName", CouponAnalyticsValueConstants.SELECTED_MY_COUPONS);
        } else if (action == Action.MyCouponsStartNavigate) {
            putContextData("usageContext", CouponAnalyticsValueConstants.SELECTED_MY_COUPONS);
            putContextData("componentName", "Coupons");
        }
        this.action = action;
        this.taltelinContext = taltelinContext;
    }

    @Override
    public String getState() {
        if (action == Action.AllCouponsStartNavigate) {
            return "app:coupon:list:mycoupons";
        } else if (action == Action.MyCouponsStartNavigate){
            return "app:coupon:list:coupons";
        }
        // A null action writes no context data and falls back to the base class state.
        return super.getState();
    }
}
