/*
 * Records a coupon being opened for details. The constructor writes legacy context data much as
 * CouponItemEvent does for loads, builds a product string for coupons reached from a product, and
 * sends a usage event through CouponUsageAnalyticsEvents.buildCouponViewDetailsEvent. getProducts
 * and getState return the stored product string and page name. Unlike item events, a view with a
 * coupon always includes the row count and never adds KPM data to the product string or the usage
 * event.
 */
package com.taltelin.mobile.analytics.events.coupons;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.StringUtil;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

public  class CouponViewDetailsEvent extends AnalyticsEvent {
    private String mPageName;
    private String mProductString;

    public CouponViewDetailsEvent(TaltelinContext taltelinContext, Coupon coupon, CouponAnalytics couponAnalytics) {
        // Defaults the usage context to "view coupon"; the four-argument form lets a caller report
        // another usage context.
        this(taltelinContext, coupon, couponAnalytics, CouponAnalyticsValueConstants.COUPON_VIEW_DETAILS_UC);
    }

    public CouponViewDetailsEvent(TaltelinContext taltelinContext, Coupon coupon, CouponAnalytics couponAnalytics, String usageContext) {
        mPageName = couponAnalytics.getPageName();

        // With a null coupon nothing beyond the page name is recorded and no usage event is sent.
        if(coupon != null && couponAnalytics != null) {
            // Same fallback as the item event: the description stands in for a null title before
            // formatting.
            String name = coupon.getTitle();
            if (name == null) {
                name = coupon.getDescription();
            }
            name = formatCouponName (coupon.getId(), name);

            // coupon-view-from-search replaces coupon-view when isFromSearch is true.
            String eventInfoName = CouponAnalyticsValueConstants.COUPON_VIEW_EVENT;
            if(couponAnalytics.isFromSearch()) {
                eventInfoName = CouponAnalyticsValueConstants.COUPON_VIEW_FROM_SEARCH_EVENT;
            }

            putContextData("app.event.primaryCategory", CouponAnalyticsValueConstants.COUPON_CATEGORY);
            putContextData("app.event.eventInfo.eventName", eventInfoName);
            putContextData("componentName", couponAnalytics.getComponentName());
            // The component name is written under both componentName and tabName.
            putContextData("tabName", couponAnalytics.getComponentName());
            putContextData("usageContext", usageContext);
            putContextData("couponDesc", coupon.getDescription());
            putContextData("couponID", coupon.getId());

            if(couponAnalytics.isFromProductCard()) {
                putContextData("couponType", "not available");
                putContextData("couponBrand", "not available");
                putContextData("couponCategory", "other");
            } else {
                putContextData("couponType", name);
                putContextData("couponBrand", coupon.getBrandName());
                putContextData("couponCategory", coupon.getCategory());
            }

            // A zero-based index of 0 is reported as 1; negative indexes are omitted here and,
            // after the +1 shift, in the usage event too.
            if(couponAnalytics.getItemIndex() >= 0) {
                putContextData("itemIndex", couponAnalytics.getItemIndex() + 1);
            }

            if(couponAnalytics.isFromProduct()) {
                if (couponAnalytics.getProduct() != null && couponAnalytics.getProductAnalytic() != null) {
                    // No eVar45 KPM flag is appended here, unlike CouponItemEvent.
                    mProductString = CartAnalyticsUtils.buildBasicProductInfo(couponAnalytics.getProduct());
                }
            }

            if(couponAnalytics.isFromSearch()) {
                putContextData("searchTerm", couponAnalytics.getSearchTerm());
                if (couponAnalytics.getSearchType() != null) {
                    putContextData("searchType", couponAnalytics.getSearchType().getAnalyticValue());
                }
                putContextData("resultName", name);
                String resultType = "coupons";
                if (couponAnalytics.isFromProduct()) {
                    resultType = "products";
                }
                putContextData("resultType", resultType);
                //product string
                if (!StringUtil . isNullOrBlank(mProductString)) {
                    mProductString += "|eVar101=" +couponAnalytics.getSearchTerm();
                }
            }

            // clicklistOffers is written only for coupons filter views that did not come from the
            // coupon home page search.
            if (!couponAnalytics.isFromCouponHomePageSearch()) {
                if (couponAnalytics.isFromCouponsFilter()) {
                    putContextData("clicklistOffers", couponAnalytics.isClicklistFilterEnabled());
                }
            }

            int numberOfItemsPerRow;

            // One per row on small devices and for the home, product details and home hero
            // components, two otherwise, so the count is always 1 or 2 and always reaches the
            // usage event maps.
            if (LayoutTypeSpecifications.isThisDeviceSmall(taltelinContext.getApplicationContext()) ||
                    "home".equals(couponAnalytics.getComponentName()) ||
                    "product details".equals(couponAnalytics.getComponentName()) ||
                    "home hero".equals(couponAnalytics.getComponentName())) {
                numberOfItemsPerRow = 1;
            } else {
                numberOfItemsPerRow = 2;
            }
            putContextData("numberOfItemsPerRow", numberOfItemsPerRow);

            sendUsageAnalyticsEvent(taltelinContext, coupon, couponAnalytics, eventInfoName, numberOfItemsPerRow, usageContext);
        }
    }

    /**
     * Passes itemIndex + 1 with the same one-based shift as the context data above; the builder
     * drops the index when that sum is not positive.
     */
    void sendUsageAnalyticsEvent(TaltelinContext taltelinContext, Coupon coupon, CouponAnalytics couponAnalytics, String eventInfoName, int numberOfItemsPerRow, String usageContext) {
        CouponUsageAnalyticsEvents.buildCouponViewDetailsEvent(eventInfoName,
                                                              couponAnalytics.getComponentName(),
                                                              usageContext,
                                                              CouponAnalyticsValueConstants.COUPON_CATEGORY,
                                                              mPageName,
                                                              couponAnalytics.getItemIndex() + 1,
                                                              Collections.singletonList(coupon),
                                                              couponAnalytics,
                                                              numberOfItemsPerRow).send(taltelinContext);
    }

    /**
     * Private copy of the same name cleanup: ("42", "BOGO, Chips") gives "bogo chips - 42".
     */
    private String formatCouponName (final String id, final String name) {
        String result = StringUtils.replaceChars(StringUtils.defaultString(name), ",;|", "");
        result = String.format("%s - %s", result.toLowerCase(), id);

        return result;
    }

    @Override
    public String getProducts() {
        return mProductString;
    }

    @Override
    public String getState() {
        return  mPageName;
    }
}
