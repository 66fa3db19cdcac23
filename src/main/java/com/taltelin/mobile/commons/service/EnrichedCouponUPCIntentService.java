/*
 * An intent service that works with coupon UPC data typed as EnrichedProduct, backed by an
 * injected CouponUPCWebServiceAdapter. Callers start it with the intent from buildIntent, which
 * packs a reply Messenger and the coupon, division, store and banner extras. getAdapter hands the
 * injected adapter to BaseCouponUPCIntentService.
 */
package com.taltelin.mobile.commons.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.service.ws.BaseCouponUPCIntentService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;

import javax.inject.Inject;

public class EnrichedCouponUPCIntentService extends
        BaseCouponUPCIntentService<EnrichedProduct> {

    /**
     * Assigned by EnrichedCouponUPCIntentService_MembersInjector, which is why it is
     * package-visible. It stays null until that injection has run.
     */
    @Inject
    CouponUPCWebServiceAdapter<EnrichedProduct> adapter;

    /**
     * Constructor
     */
    public EnrichedCouponUPCIntentService() {
        super("EnrichedCouponUPCIntentService");
    }

    /**
     * @return an intent to be used to start the intent service
     */
    public static Intent buildIntent(final Context context,
                                     final Handler messenger, final String couponIds,
                                     final String divisionNumber, final String storeNumber,
                                     final String bannerKey) {
        final Intent couponUPCIntent = new Intent(context,
                EnrichedCouponUPCIntentService.class);
        // The caller's Handler is wrapped in a Messenger because a Handler cannot travel in an
        // Intent and a Messenger is Parcelable. Each extra key string must match the key used when
        // the extra is read back.
        couponUPCIntent.putExtra("Messenger", new Messenger(
                messenger)).putExtra("EXTRA_COUPON_IDS", couponIds)
                .putExtra("EXTRA_DIVISION_NUMBER", divisionNumber)
                .putExtra("EXTRA_STORE_NUMBER", storeNumber)
                .putExtra("EXTRA_BANNER_KEY", bannerKey);
        return couponUPCIntent;
    }

    @Override
    protected CouponUPCWebServiceAdapter<EnrichedProduct> getAdapter() {
        // Returns null if member injection has not happened yet.
        return adapter;
    }
}
