package com.taltelin.mobile.digitalcoupons.service.ws;

import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.service.AbstractIntentService;

/**
 * Writes a changed coupon back to the coupon cache: the cached rows the selection picks get the
 * coupon's values.
 */
public class CouponUpdateIntentService extends AbstractIntentService {

    private static final String EXTRA_COUPON = "coupon";
    private static final String EXTRA_SELECTION = "selection";
    private static final String EXTRA_SELECTION_ARGS = "selectionArgs";

    public CouponUpdateIntentService() {
        super("CouponUpdateIntentService");
    }

    /**
     * The intent that stores {@code coupon} in the cached rows that {@code selection} (with
     * {@code selectionArgs}, which may be null) picks.
     */
    public static Intent buildCouponUpdateIntent(Context context, Coupon coupon, String selection,
            String[] selectionArgs) {
        return new Intent(context, CouponUpdateIntentService.class)
                .putExtra(EXTRA_COUPON, coupon)
                .putExtra(EXTRA_SELECTION, selection)
                .putExtra(EXTRA_SELECTION_ARGS, selectionArgs);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Coupon coupon = intent.getParcelableExtra(EXTRA_COUPON);
        if (coupon != null) {
            getContentResolver().update(CouponContentUri.CONTENT_URI_COUPONS, Coupon.toInsertContentValue(coupon),
                    intent.getStringExtra(EXTRA_SELECTION), intent.getStringArrayExtra(EXTRA_SELECTION_ARGS));
        }
    }
}
