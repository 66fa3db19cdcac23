/*
 * Builds the usage analytics banner events that the coupon event classes send. Each public builder
 * creates a UsageAnalyticsBannerEvent from an event name, tab and usage context and adds its own
 * context data. The item and view builders also turn a coupon list into a product list of
 * per-coupon maps through buildCouponData, which fills coupon, product, search and filter fields
 * from the shared CouponAnalytics. Builders only assemble the event; callers choose send or
 * sendServerAnalytics.
 */
package com.taltelin.mobile.analytics.events.coupons;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CouponUsageAnalyticsEvents {

    /**
     * removeMonetizationIfNull does double duty: it is passed as the addKpm flag of
     * buildCouponData, so per-coupon kpm fields appear only when it is true, and as the
     * kpmValueOnly flag of addKPMKey, which together with addKpm controls the top-level kpm value.
     */
    public static UsageAnalyticsBannerEvent buildCouponItemEvent(String eventName,
                                                                 String tabName,
                                                                 String usageContext,
                                                                 String appEventPrimaryCategory,
                                                                 String myAction,
                                                                 int itemIndex,
                                                                 @NonNull List<Coupon> couponList,
                                                                 @NonNull CouponAnalytics couponAnalytics,
                                                                 int numberOfItemsPerRow,
                                                                 String pageName,
                                                                 boolean addKpm,
                                                                 boolean removeMonetizationIfNull) {
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, tabName, usageContext);
        bannerEvent.addContextData("eventCategory", appEventPrimaryCategory);
        bannerEvent.addContextData("myAction", myAction);
        bannerEvent.addContextData("product", buildCouponData(couponList, couponAnalytics, tabName, numberOfItemsPerRow, removeMonetizationIfNull));
        bannerEvent.addContextData("pageName", pageName);
        // With addKpm and removeMonetizationIfNull both true, a product-originated event gets a
        // top-level kpm flag through addData in addition to the per-coupon kpm entry.
        addKPMKey(bannerEvent, removeMonetizationIfNull, addKpm, couponAnalytics);

        // Callers pass a one-based index, so a zero-based -1 arrives as 0 and is left out, while 0
        // arrives as 1 and is kept.
        if(itemIndex > 0) {
            bannerEvent.addContextData("itemIndex", itemIndex);
        }
        return bannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildCouponViewDetailsEvent(String eventName,
                                                                        String tabName,
                                                                        String usageContext,
                                                                        String appEventPrimaryCategory,
                                                                        String pageName,
                                                                        int itemIndex,
                                                                        @NonNull List<Coupon> couponList,
                                                                        @NonNull CouponAnalytics couponAnalytics,
                                                                        int numberOfItemsPerRow) {
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, tabName, usageContext);
        bannerEvent.addContextData("eventCategory", appEventPrimaryCategory);
        bannerEvent.addContextData("pageName", pageName);
        // Passing false turns off per-coupon KPM fields, so view-detail events never carry kpm,
        // impression_id or monetization_payload.
        bannerEvent.addContextData("product", buildCouponData(couponList, couponAnalytics, tabName, numberOfItemsPerRow, false));
        if(itemIndex > 0) {
            bannerEvent.addContextData("itemIndex", itemIndex);
        }
        return bannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildCouponSeeMoreEvent(String eventName, String tabName,
                                                                    String usageContext, String appEventPrimaryCategory,
                                                                    String pageName) {
        // Carries only the event category and page name beyond the name, tab and usage context.
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, tabName, usageContext);
        bannerEvent.addContextData("eventCategory", appEventPrimaryCategory);
        bannerEvent.addContextData("pageName", pageName);
        return bannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildCouponSortFilterEvent(String eventName, String tabName,
                                                                       String usageContext, String appEventPrimaryCategory,
                                                                       String pageName, String filterChoice,
                                                                       String selectedFilter, String filterSource,
                                                                       String sortingOption) {
        // Writes the filter and sort fields under the same keys CouponSortAndFilterEvent uses for
        // its context data.
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, tabName, usageContext);
        bannerEvent.addContextData("eventCategory", appEventPrimaryCategory);
        bannerEvent.addContextData("pageName", pageName);
        bannerEvent.addContextData("filterChoice", filterChoice);
        bannerEvent.addContextData("filterOption", selectedFilter);
        bannerEvent.addContextData("filterSource", filterSource);
        bannerEvent.addContextData("sortProductsBy", sortingOption);
        return bannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildCouponErrorEvent(String eventName, String tabName,
                                                                  String usageContext, String appEventPrimaryCategory,
                                                                  String myAction, String errorNum, String errorName) {
        // errorNum is written under errorMessage; CouponLogErrorEvent passes its message text
        // here.
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, tabName, usageContext);
        bannerEvent.addContextData("eventCategory", appEventPrimaryCategory);
        bannerEvent.addContextData("myAction", myAction);
        bannerEvent.addContextData("errorName", errorName);
        bannerEvent.addContextData("errorMessage", errorNum);
        return bannerEvent;
    }

    /**
     * Returns one map per non-null coupon in list order; null entries are dropped, so a singleton
     * list holding null yields an empty product list. Search fields apply to every coupon, and
     * clicklistOffers is added only for coupons filter events not from the coupon home page
     * search.
     */
    private static ArrayList<HashMap<String, Object>> buildCouponData(List<Coupon> couponList, CouponAnalytics couponAnalytics, String tabName, int numberOfItemsPerRow, boolean addKpm) {
        ArrayList<HashMap<String, Object>> couponData = new ArrayList<HashMap<String, Object>>();

        for (Coupon coupon : couponList) {
            // skip null coupons
            if (coupon != null) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Product-card coupons get placeholder brand, type and category inside
                // setCouponInfo.
                setCouponInfo(coupon, map, numberOfItemsPerRow, couponAnalytics.isFromProductCard());

                // Each coupon map repeats the tab name the builder was given.
                map.put("tabName", tabName);

                if(couponAnalytics != null) {
                    if(couponAnalytics.isFromProduct()) {
                        setProductInfo(couponAnalytics, map, addKpm);
                    }
                    if(couponAnalytics.isFromSearch()) {
                        // Search results use the title, or the description when the title is null,
                        // formatted as "title - id" the same way as couponType.
                        String name = getCouponName(coupon);
                        String resultType = "coupons";
                        if (couponAnalytics.isFromProduct()) {
                            resultType = "products";
                        }
                        name = formatCouponName (coupon.getId(), name);
                        setSearchInfo(couponAnalytics, map, name, resultType);
                    }
                    if(couponAnalytics.isFromCouponsFilter()) {
                        if (!couponAnalytics.isFromCouponHomePageSearch()) {
                            map.put("clicklistOffers", couponAnalytics.isClicklistFilterEnabled());
                        }
                    }
                }
                couponData.add(map);
            }
        }

        return couponData;
    }

    /**
     * Returns null only when both title and description are null; formatCouponName then turns that
     * into an empty name.
     */
    private static String getCouponName(Coupon coupon) {
        String name = coupon.getTitle();
        if (name == null) {
            name = coupon.getDescription();
        }
        return name;
    }

    /**
     * Writes placeholders for product cards, otherwise the brand, category and formatted name;
     * description and id are written in both cases.
     */
    private static void setCouponInfo(@NonNull Coupon coupon, @NonNull HashMap<String, Object> data,  int numberOfItemsPerRow, boolean fromProductCard) {
        if (coupon != null) {
            if (fromProductCard) {
                data.put("couponBrand", "not available");
                data.put("couponType", "not available");
                data.put("couponCategory", "other");
            } else {
                data.put("couponBrand", coupon.getBrandName());
                data.put("couponCategory", coupon.getCategory());
                String name = getCouponName(coupon);
                name = formatCouponName (coupon.getId(), name);
                data.put("couponType", name);
            }

            data.put("couponDesc", coupon.getDescription());
            data.put("couponID", coupon.getId());

            // Zero or negative counts are left out, so the -2 that CouponItemEvent uses for
            // removals never appears in the map.
            if(numberOfItemsPerRow > 0) {
                data.put("numberOfItemsPerRow", numberOfItemsPerRow);
            }

        }
    }

    private static void setSearchInfo(@NonNull CouponAnalytics couponAnalytics, @NonNull HashMap<String, Object> data, String name, String resultType) {
        if (couponAnalytics != null) {
            if (couponAnalytics.isFromSearch()) {
                data.put("searchTerm", couponAnalytics.getSearchTerm());
                if (couponAnalytics.getSearchType() != null) {
                    data.put("searchType", couponAnalytics.getSearchType().getAnalyticValue());
                }
                data.put("resultName", name);
                data.put("resultType", resultType);
                // Every search map gets this same fixed value.
                data.put("productSearchID", "176cfc55-a511-48e8-9e0a-d3505e8fd16e");
            }
        }
    }

    /**
     * Product fields need both the product and its analytic; when addKpm is set, kpm is true
     * exactly when monetization details exist, and only then are the impression id and payload
     * copied.
     */
    private static void setProductInfo(@NonNull CouponAnalytics couponAnalytics, @NonNull HashMap<String, Object> data, boolean addKpm) {
        if (couponAnalytics != null) {
            if(couponAnalytics.getProduct() != null && couponAnalytics.getProductAnalytic() != null) {
                data.put("upc", couponAnalytics.getProduct().getUpc());
                data.put("category", couponAnalytics.getProduct().getPrimaryCategoryName());
                data.put("name", couponAnalytics.getProduct().getTitle());
                if (addKpm) {
                    MonetizationDetails monetizationDetails = couponAnalytics.getProductAnalytic().getMonetizationDetails();
                    boolean isKPM =  monetizationDetails != null;
                    data.put("kpm", isKPM);
                    if (isKPM) {
                        data.put("impression_id", monetizationDetails.getImpressionId());
                        data.put("monetization_payload", monetizationDetails.getMonetizationPayload());
                    }
                }
            }
        }
    }

    /**
     * Same cleanup as CouponItemEvent.formatCouponName: drops commas, semicolons and pipes,
     * lowercases, and appends " - id", so ("9", "A;B") gives "ab - 9".
     */
    private static String formatCouponName (final String id, final String name) {
        String result = StringUtils.replaceChars(StringUtils.defaultString(name), ",;|", "");
        result = String.format("%s - %s", result.toLowerCase(), id);

        return result;
    }

    /**
     * All five conditions must hold; an item event built for a removal passes false for
     * kpmValueOnly, so no top-level kpm is added even when the coupon came from a product.
     */
    private static void addKPMKey(UsageAnalyticsBannerEvent bannerEvent, boolean kpmValueOnly, boolean addKpm, CouponAnalytics couponAnalytics) {
        if (addKpm && kpmValueOnly && couponAnalytics != null && couponAnalytics.isFromProduct() && couponAnalytics.getProductAnalytic() != null) {
            bannerEvent.addData("kpm", couponAnalytics.getProductAnalytic().getMonetizationDetails() != null);
        }
    }
}
