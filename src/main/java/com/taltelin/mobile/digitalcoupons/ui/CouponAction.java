package com.taltelin.mobile.digitalcoupons.ui;

import android.content.Intent;
import android.os.Handler;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.service.CouponRefreshIntentService;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;

/**
 * Used for coupon actions.
 *
 */
@Deprecated
public class CouponAction {

    /**
     * Refresh coupons whether user is logged in or anonymous.
     * 
     * @param taltelinContext implementation calling refreshCoupons
     * @param handler implementation calling refreshCoupons
     */
    public static void refreshCoupons(TaltelinContext taltelinContext, Handler handler) {
        // The handler is passed through to the refresh intent unchanged; the overload without one
        // supplies the context's FakeHandler component.
        StoreManagerComponent storeManagerComponent =
            taltelinContext.getComponent(StoreManagerComponent.class);

        Intent refreshIntent;
        // With no current destination store the refresh is still queued, carrying null store and
        // division numbers.
        ShoppingLocationDetails currentStore = storeManagerComponent.getCurrentDestinationLocation();
        if (currentStore != null) {
            refreshIntent = CouponRefreshIntentService.createRefreshIntent(taltelinContext
                .getApplicationContext(), handler, currentStore
                .getStoreNumber(), currentStore.getDivisionNumber());

        } else {
            refreshIntent = CouponRefreshIntentService.createRefreshIntent(taltelinContext
                .getApplicationContext(), handler, null, null);
        }

        // The work is enqueued against the application context, so it is not tied to the caller's
        // lifetime.
        CouponRefreshIntentService.
                enqueueWork(taltelinContext.getApplicationContext(), refreshIntent);
    }
    
    /**
     * Refresh coupons whether user is logged in or anonymous.
     * 
     * @param taltelinContext implementation calling refreshCoupons
     */
    public static void refreshCoupons(TaltelinContext taltelinContext) {
        // Callers that need no response get the FakeHandler component registered on the context.
        refreshCoupons(taltelinContext, taltelinContext.getComponent(FakeHandler.class));
    }
}
