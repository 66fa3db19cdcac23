/*
 * Turns a coupon interaction on a product card into a posted analytics event. Each constant builds
 * a CouponAnalytics record through the shared getCouponAnalytics helper, posts its own event type
 * with that record, and returns the record to the caller. COUPON_VIEW_DETAIL, LOAD and UNLOAD also
 * read the product's most relevant coupon and copy it into a Coupon through getCoupon, so for
 * those three the product's coupon details must be present; SEE_MORE needs only the component
 * name.
 */
package com.taltelin.mobile.digitalcoupons.utils;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.events.coupons.CouponItemEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponSeeMoreEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponViewDetailsEvent;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;

/**
 * The actions that would generate coupon analytics event.
 */
public enum CouponAnalyticAction
{
    /**
     * See more deals/coupons action.
     */
    SEE_MORE
    {
        @Override
        public final CouponAnalytics sendAnalyticEvent(int itemIndex, String componentName,
                                                       EnrichedProduct product, ProductAnalytic productAnalytic, String pageName,
                                                       TaltelinContext context)
        {
            // The record is built before the event because the event carries it. When the product
            // analytic has a non-empty selected category, the record's component name becomes
            // "browse products" and its page name comes from the product analytic instead of
            // pageName.
            CouponAnalytics couponAnalytics = getCouponAnalytics(itemIndex, componentName, product,
                    productAnalytic, pageName);
            // Posts with the caller's componentName, which can differ from the name stored in
            // couponAnalytics when a category was selected.
            new CouponSeeMoreEvent(context, componentName, couponAnalytics).post();
            return couponAnalytics;
        }
    },

    /**
     * View coupon details action.
     */
    COUPON_VIEW_DETAIL
    {
        @Override
        public final CouponAnalytics sendAnalyticEvent(int itemIndex, String componentName,
                                                       EnrichedProduct product, ProductAnalytic productAnalytic, String pageName,
                                                       TaltelinContext context)
        {
            CouponAnalytics couponAnalytics = getCouponAnalytics(itemIndex, componentName, product,
                    productAnalytic, pageName);
            // Unlike SEE_MORE, this reads getCouponDetails().getMostRelevantCoupon(), so the
            // product must carry coupon details for this action.
            new CouponViewDetailsEvent(context,
                    getCoupon(product.getCouponDetails().getMostRelevantCoupon()), couponAnalytics)
                    .post();
            return couponAnalytics;
        }
    },

    /**
     * Coupon loaded action.
     */
    LOAD
    {
        @Override
        public final CouponAnalytics sendAnalyticEvent(int itemIndex, String componentName,
                                                       EnrichedProduct product, ProductAnalytic productAnalytic, String pageName,
                                                       TaltelinContext context)
        {
            CouponAnalytics couponAnalytics = getCouponAnalytics(itemIndex, componentName, product,
                    productAnalytic, pageName);
            // Sends the same coupon and record as UNLOAD; only the Loaded action differs.
            new CouponItemEvent(context, CouponItemEvent.Action.Loaded,
                    getCoupon(product.getCouponDetails().getMostRelevantCoupon()),
                    couponAnalytics).post();
            return couponAnalytics;
        }
    },

    /**
     * Coupon unloaded action.
     */
    UNLOAD
    {
        @Override
        public final CouponAnalytics sendAnalyticEvent(int itemIndex, String componentName,
                                                       EnrichedProduct product, ProductAnalytic productAnalytic, String pageName,
                                                       TaltelinContext context)
        {
            CouponAnalytics couponAnalytics = getCouponAnalytics(itemIndex, componentName, product,
                    productAnalytic, pageName);
            // Mirrors LOAD with the Removed action, so a matching load and unload report the same
            // coupon id and analytics record.
            new CouponItemEvent(context, CouponItemEvent.Action.Removed,
                    getCoupon(product.getCouponDetails().getMostRelevantCoupon()),
                    couponAnalytics).post();
            return couponAnalytics;
        }
    };

    /**
     * Every constant goes through this helper, so all four actions record the interaction as
     * coming from a product card. For example, fromProduct and fromProductCard are always true,
     * and fromSearch is true only when the product analytic's search term is not blank.
     */
    @NonNull
    private static CouponAnalytics getCouponAnalytics(int itemIndex, String componentName,
            EnrichedProduct product, ProductAnalytic productAnalytic, String pageName)
    {
        return CouponAnalytics.buildCouponAnalyticsFromProductCard(itemIndex, componentName,
                product, productAnalytic, pageName);
    }

    /**
     * Builds a fresh Coupon for the event with only the id and description copied, so no other
     * field of the most relevant coupon reaches the event.
     */
    @NonNull
    private static Coupon getCoupon(MostRelevantCoupon coupon)
    {
        Coupon parceledCoupon = new Coupon();
        parceledCoupon.setId(coupon.getId());
        parceledCoupon.setDescription(coupon.getDescription());
        return parceledCoupon;
    }

    /**
     * Send analytic event for coupon.
     *
     * @param itemIndex coupon item position.
     * @param componentName analytics component name.
     * @param product coupon enriched product.
     * @param productAnalytic product analytics data
     * @param pageName analytics page name.
     * @param context taltelin context.
     */
    public abstract CouponAnalytics sendAnalyticEvent(int itemIndex, String componentName,
                                                      EnrichedProduct product, ProductAnalytic productAnalytic, String pageName,
                                                      TaltelinContext context);
}
