/*
 * Builds UsageAnalyticsBannerEvent objects for home page interactions: hero clicks, item swipes,
 * and the start my list, start my cart, sale items and digital coupons sections. Each public
 * method either fills an event itself or delegates to one of two private helpers, one for
 * view-more navigation and one for product views. The product-view helper calls getProductData to
 * nest a product map under the "product" key. No state is kept, so the calls are independent and
 * can run in any order.
 */
package com.taltelin.mobile.analyticsmanager.homePage;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.HashMap;

public class HomePageUsageAnalyticsEventFactory {
    /**
     * Parameters are stored as given; action is the third constructor label, and itemIndex arrives
     * already as a string with no offset applied.
     */
    public static UsageAnalyticsBannerEvent buildHeroEvent(String exitLink, String itemIndex, String action, String pageName, String componentName) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("hero-click", "home hero", action);

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("itemIndex", itemIndex);
        usageAnalyticsBannerEvent.addContextData("exitLink", exitLink);
        usageAnalyticsBannerEvent.addContextData("pageName", pageName);
        usageAnalyticsBannerEvent.addContextData("componentName", componentName);

        return usageAnalyticsBannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildSwipeItemEvent(String usageContext, int position) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("swipe-item", usageContext, "swipe item");

        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");
        // The position is stored as a string with no offset, so position 0 is sent as "0", unlike
        // the product and coupon views, which send index + 1 as a number.
        usageAnalyticsBannerEvent.addContextData("itemIndex", Integer.toString(position));
        usageAnalyticsBannerEvent.addContextData("eventCategory", "tool");

        return usageAnalyticsBannerEvent;
    }

    /**
     * The two view-more builders differ only in the component label passed to
     * getViewMoreItemsEventFor.
     */
    public static UsageAnalyticsBannerEvent buildStartMyListViewMoreItemsEvent() {
        return getViewMoreItemsEventFor("start my list");
    }

    public static UsageAnalyticsBannerEvent buildStartMyCartViewMoreItemsEvent() {
        return getViewMoreItemsEventFor("start my cart");
    }

    /**
     * An Item is passed where getProductViewUsageAnalyticsEvent expects a Product, so Item must be
     * a Product subtype for this to compile; only the Product getters used in getProductData are
     * read.
     */
    public static UsageAnalyticsBannerEvent buildStartMyListViewProductEvent(Item item, int index) {
        return getProductViewUsageAnalyticsEvent(item, index, "start my list");
    }

    public static UsageAnalyticsBannerEvent buildStartMyCartViewProductEvent(Item item, int index) {
        return getProductViewUsageAnalyticsEvent(item, index, "start my cart");
    }

    public static UsageAnalyticsBannerEvent buildSaleItemsForYouViewAllSaleItemsEvent() {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate", "sale items", "view sale items");

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");

        return usageAnalyticsBannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildSaleItemsViewProductEvent(Product product, int index) {
        return getProductViewUsageAnalyticsEvent(product, index, "sale items");
    }

    public static UsageAnalyticsBannerEvent buildDigitalCouponsForYouViewAllCouponsEvent() {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate", "digital coupons just for you", "view all coupons");

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");

        return usageAnalyticsBannerEvent;
    }

    public static UsageAnalyticsBannerEvent buildDigitalCouponsForYouViewCouponEvent(Coupon coupon, int index) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("coupon-view", "digital coupons just for you", "view coupon");

        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");
        usageAnalyticsBannerEvent.addContextData("eventCategory", "coupons");
        // The zero-based index is shifted to one-based, so the first coupon, index 0, is sent as
        // 1.
        usageAnalyticsBannerEvent.addContextData("itemIndex", index + 1);
        // Coupon fields are stored as returned, and a null coupon throws NullPointerException at
        // this first getter call.
        usageAnalyticsBannerEvent.addContextData("couponID", coupon.getId());
        usageAnalyticsBannerEvent.addContextData("couponBrand", coupon.getBrandName());
        usageAnalyticsBannerEvent.addContextData("couponDesc", coupon.getDescription());
        usageAnalyticsBannerEvent.addContextData("couponCategory", coupon.getCategory());
        usageAnalyticsBannerEvent.addContextData("couponValue", coupon.getValue());

        return usageAnalyticsBannerEvent;
    }

    private static UsageAnalyticsBannerEvent getViewMoreItemsEventFor(String componentName) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate", componentName, "view more items");

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");

        return usageAnalyticsBannerEvent;
    }

    private static UsageAnalyticsBannerEvent getProductViewUsageAnalyticsEvent(Product product, int index, String inputType) {
        // inputType is used twice, as the constructor's component label and again as the inputType
        // context value.
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("product-view", inputType, "view product");
        HashMap<String, Object> map = getProductData(product);

        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");
        usageAnalyticsBannerEvent.addContextData("inputType", inputType);
        // Same one-based shift as the coupon view, so index 2 is sent as 3.
        usageAnalyticsBannerEvent.addContextData("itemIndex", index + 1);
        usageAnalyticsBannerEvent.addContextData("product", map);
        usageAnalyticsBannerEvent.addContextData("eventCategory", "products");

        return usageAnalyticsBannerEvent;
    }

    /**
     * Builds a new map on each call with four keys whose values are stored exactly as the Product
     * getters return them.
     */
    private static HashMap<String, Object> getProductData(Product product) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("upc", product.getUpc());
        map.put("name", product.getDisplayTitle());
        map.put("category", product.getPrimaryCategoryName());
        map.put("salePrice", product.getPromoUnitPriceOrRegularUnitPrice());
        return map;
    }
}
