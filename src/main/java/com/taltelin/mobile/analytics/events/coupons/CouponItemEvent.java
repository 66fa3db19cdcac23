/*
 * Records a coupon being loaded onto or removed from a card as analytics. The constructor does all
 * the work: it writes context data for the legacy event, builds a pipe-delimited product string
 * when the coupon came from a product, and then sends a parallel usage analytics event built by
 * CouponUsageAnalyticsEvents. The action chosen at construction decides the event name and usage
 * context. It also decides whether search, tab and row-count data are added and whether KPM data
 * reaches the usage event. getAction, getState and getProducts later return what the constructor
 * stored.
 */
package com.taltelin.mobile.analytics.events.coupons;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.StringUtil;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

public class CouponItemEvent extends AnalyticsEvent {
    /**
     * Loaded and Removed map to the load and remove usage contexts in getAction; only a null
     * action falls through to the null return.
     */
    private final Action mAction;
    /**
     * Stays null unless the coupon came from a product with both a product and a product analytic;
     * getProducts returns it as is.
     */
    private String productString;
    private String mPageName;

    public static enum Action {
        Loaded, Removed
    }

    public CouponItemEvent(TaltelinContext context, final Action action,
                    final Coupon coupon, @NonNull final CouponAnalytics couponAnalytics) {
        this.mAction = action;
        mPageName = couponAnalytics.getPageName();

        // When coupon is null no context data is written and no usage event is sent; only the
        // action and page name are stored.
        if (coupon != null && couponAnalytics != null) {
            // Falls back to the description when the title is null; formatCouponName then
            // lowercases it, reading a null title and description as empty.
            String name = coupon.getTitle();
            if (name == null) {
                name = coupon.getDescription();
            }
            name = formatCouponName(coupon.getId(), name);
            // Removals always end up with coupon-remove; loads use coupon-load or
            // coupon-load-from-search depending on isFromSearch.
            String eventInfoName = CouponAnalyticsValueConstants.COUPON_LOAD_EVENT;
            if (action == Action.Loaded) {
                if (couponAnalytics.isFromSearch()) {
                    eventInfoName = CouponAnalyticsValueConstants.COUPON_LOAD_FROM_SEARCH_EVENT;
                }

                // clicklistOffers is written only for loads from the coupons filter that did not
                // come from the coupon home page search.
                if (!couponAnalytics.isFromCouponHomePageSearch()) {
                    if (couponAnalytics.isFromCouponsFilter()) {
                        putContextData("clicklistOffers", couponAnalytics.isClicklistFilterEnabled());
                    }
                }
            } else {
                eventInfoName = CouponAnalyticsValueConstants.COUPON_REMOVE_EVENT;
            }

            // usage Context
            String usage = CouponAnalyticsValueConstants.COUPON_LOAD_CARD_UC;
            if (mAction != Action.Loaded) {
                usage = CouponAnalyticsValueConstants.COUPON_REMOVE_CARD_UC;
            }

            // Product-card coupons report placeholder brand, type and category instead of the
            // coupon's own values.
            if (couponAnalytics.isFromProductCard()) {
                putContextData("couponType", "not available");
                putContextData("couponBrand", "not available");
                putContextData("couponCategory", "other");
            } else {
                putContextData("couponType", name);
                putContextData("couponBrand", coupon.getBrandName());
                putContextData("couponCategory", coupon.getCategory());
            }

            putContextData("app.event.primaryCategory", CouponAnalyticsValueConstants.COUPON_CATEGORY);
            putContextData("app.event.eventInfo.eventName", eventInfoName);
            putContextData("componentName", couponAnalytics.getComponentName());
            putContextData("usageContext", usage);
            putContextData("couponDesc", coupon.getDescription());
            putContextData("couponID", coupon.getId());
            // -2 is kept for removals, which skip the row-count block below; setCouponInfo only
            // writes numberOfItemsPerRow when it is positive, so removal usage events omit it.
            int numberOfItemsPerRow = -2;

            // The index is zero-based here and reported one-based, so index 0 is sent as 1 and a
            // negative index leaves itemIndex out.
            if (couponAnalytics.getItemIndex() >= 0) {
                putContextData("itemIndex", couponAnalytics.getItemIndex() + 1);
            }

            if (couponAnalytics.isFromProduct()) {
                if (couponAnalytics.getProduct() != null && couponAnalytics.getProductAnalytic() != null) {
                    productString = CartAnalyticsUtils.buildBasicProductInfo(couponAnalytics.getProduct());
                    if (action == Action.Loaded) {
                        boolean isKPM = couponAnalytics.getProductAnalytic().getMonetizationDetails() != null;
                        // Appends the KPM flag for loads only, true when the product analytic has
                        // monetization details, so a base string S becomes "S|eVar45=true".
                        productString += "|eVar45=" + isKPM;
                    }
                }
            }

            //Only set for Coupon Loads
            if (action == Action.Loaded) {
                putContextData("tabName", couponAnalytics.getComponentName());

                if (couponAnalytics.isFromSearch()) {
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

                    //set product info string
                    if (!StringUtil.isNullOrBlank(productString)) {
                        // Only appended when a product string was built, so a search load from a
                        // product reads "...|eVar45=true|eVar101=<term>", while a plain coupon
                        // search leaves productString null.
                        productString += "|eVar101=" + couponAnalytics.getSearchTerm();
                    }
                }


                // Small devices and the home, product details and home hero components show one
                // coupon per row; every other load counts two.
                if (LayoutTypeSpecifications.isThisDeviceSmall(context.getApplicationContext()) || "home".equals(couponAnalytics.getComponentName()) || "product details".equals(couponAnalytics.getComponentName()) ||
                         "home hero".equals(couponAnalytics.getComponentName())) {
                    numberOfItemsPerRow = 1;
                } else {
                    numberOfItemsPerRow = 2;
                }
                putContextData("numberOfItemsPerRow", numberOfItemsPerRow);
            }

            // Sent from the constructor, so each construction with a non-null coupon emits one
            // usage event at that point.
            sendUsageAnalyticEvent(context, coupon, couponAnalytics, numberOfItemsPerRow, CouponAnalyticsValueConstants.COUPON_CATEGORY, eventInfoName, usage);
        }
    }

    /**
     * Passes itemIndex + 1, the same one-based shift as the itemIndex context data, and passes
     * true for addKpm with removeMonetizationIfNull true only for loads, so KPM data reaches the
     * usage event only on loads from a product.
     */
    @VisibleForTesting
    void sendUsageAnalyticEvent(TaltelinContext context, Coupon coupon, @NonNull final CouponAnalytics couponAnalytics, int numberOfItemsPerRow, String appEventPrimaryCategory, String eventInfoName, String usage) {
        CouponUsageAnalyticsEvents
                .buildCouponItemEvent(eventInfoName,
                                      couponAnalytics.getComponentName(),
                                      usage,
                                      appEventPrimaryCategory,
                                      getAction(),
                                      couponAnalytics.getItemIndex() + 1,
                                      Collections.singletonList(coupon),
                                      couponAnalytics,
                                      numberOfItemsPerRow,
                                      mPageName,
                                      true,
                                      mAction == Action.Loaded)
                .send(context);
    }

    @Override
    public String getAction() {
        if (mAction == Action.Loaded) {
            return CouponAnalyticsValueConstants.COUPON_LOAD_CARD_UC;
        } else if (mAction == Action.Removed) {
            return CouponAnalyticsValueConstants.COUPON_REMOVE_CARD_UC;
        }
        return null;
    }

    @Override
    public String getState() {
        return mPageName;
    }

    @Override
    public String getProducts() {
        return productString;
    }

    /**
     * Strips commas, semicolons and pipes, lowercases the rest and appends the id; a null title
     * becomes empty, so ("123", "Save $1, Cereal|Box") gives "save $1 cerealbox - 123" and ("123",
     * null) gives " - 123".
     */
    public static String formatCouponName(final String id, final String title) {
        String result = StringUtils.replaceChars(StringUtils.defaultString(title), ",;|", "");
        result = String.format("%s - %s", result.toLowerCase(), id);
        return result;
    }

    public static String formatCouponValue(final double couponValue) {
        return StringUtil.formatToHundredthsPrecision(couponValue);
    }

}
