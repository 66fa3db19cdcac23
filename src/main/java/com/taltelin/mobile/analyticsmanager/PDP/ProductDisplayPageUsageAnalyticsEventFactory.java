package com.taltelin.mobile.analyticsmanager.PDP;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.home.search.SearchType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Factory for constructing Analytics events related to the product display page.
 */
public class ProductDisplayPageUsageAnalyticsEventFactory {

    /**
     * builds a view product details event.
     *
     * @param currentActivity PDP deep link name(fulfillment=discovery.productdetails and default is
     * 'global header navigation coupon tile')
     * @param pageNumber The page # in the list of products
     * @param enrichedProduct The product being viewed
     * @param previousActivity PDP previous activity (
     * com.taltelin.mobile.browsableproduct.activity.search.presentation.PDP)
     * @param productReference product reference
     * @param isFavoriteProduct is favorite product
     * @param monetizationDetails monetization details
     * @param isKpm kpm flag
     * @return builds and return a usage analytics banner event
     */
    public static UsageAnalyticsBannerEvent buildViewProductDetailsEvent(String currentActivity, int pageNumber,
                                                                         EnrichedProduct enrichedProduct, String previousActivity,
                                                                         @Nullable String productReference, Boolean isFavoriteProduct,
                                                                         MonetizationDetails monetizationDetails, boolean isKpm) {
        // Built with "view product" as the action and the current activity as the feature.
        UsageAnalyticsBannerEvent event =
                new UsageAnalyticsBannerEvent("product-view", currentActivity, "view product");
        event.addContextData("eventCategory", "products");
        // itemIndex is 1-based: page number 0 is reported as 1.
        event.addContextData("itemIndex", pageNumber + 1);
        event.addContextData("pageName",
                previousActivity == null ? getPageNameFromFeature(currentActivity) : previousActivity);
        // The product list always holds exactly one map for the viewed product.
        List<Map<String, Object>> productDetailsList = new ArrayList<>(1);
        Map<String, Object> productDetails = new HashMap<>();
        putProductData(enrichedProduct, isFavoriteProduct, productDetails);
        if (productReference != null) {
            productDetails.put("itemReference", productReference);
        }
        putCouponAnalytics(enrichedProduct, productDetails);
        // kpm is true exactly when monetization details are present, regardless of isKpm.
        boolean kpmValue = monetizationDetails != null;
        putMonetizationData(monetizationDetails, productDetails, kpmValue);
        // isKpm only decides whether the top-level kpm flag is added; the per-product kpm entry is
        // always written.
        if (isKpm) {
            event.addData("kpm", kpmValue);
        }

        productDetailsList.add(productDetails);
        event.addContextData("product", productDetailsList);
        return event;
    }

    /**
     * Display title and category are lowercased, so both must be non-null.
     */
    private static void putProductData(EnrichedProduct enrichedProduct, Boolean isFavoriteProduct,
                                       Map<String, Object> productDetails) {
        productDetails.put("upc", enrichedProduct.getUpc());
        productDetails.put("name", enrichedProduct.getDisplayTitle().toLowerCase());
        productDetails.put("category", enrichedProduct.getPrimaryCategoryName().toLowerCase());
        productDetails.put("favoriteProduct", isFavoriteProduct);
    }

    /**
     * Builds a view product details event.
     *
     * @param analyticsValue search type (fulfillment=search.query)
     * @param currentActivity PDP deep link name(fulfillment=discovery.productdetails and default
     * is 'global header navigation coupon tile')
     * @param previousActivity PDP previous activity (com.taltelin.mobile.browsableproduct.activity
     * .search.presentation.PDP)
     * @param searchTerm search term (fulfillment=flowers)
     * @param index product index (fulfillment=0)
     * @param enrichedProduct product being viewed
     * @param productReference product reference
     * @param productFavorite product favorite? (fulfillment=false)
     * @param monetizationDetails monetization details which can be null
     * @param isKpm kpm flag
     * @return builds and return a usage analytics banner event
     */
    public static UsageAnalyticsBannerEvent buildSearchProductViewEvent(@NonNull String analyticsValue,
                                                                        @NonNull String currentActivity,
                                                                        @NonNull String previousActivity, String searchTerm,
                                                                        int index, EnrichedProduct enrichedProduct,
                                                                        @Nullable String productReference, Boolean productFavorite,
                                                                        MonetizationDetails monetizationDetails, boolean isKpm) {
        String eventName = "product-view";
        // Only category searches keep the plain "product-view" name; every other search type is
        // reported as viewed from search.
        if (!SearchType.CATEGORY_SEARCH.getAnalyticValue().equals(analyticsValue)) {
            eventName = "product-view-from-search";
        }
        UsageAnalyticsBannerEvent event =
                new UsageAnalyticsBannerEvent(eventName, currentActivity, "view product");
        event.addContextData("eventCategory", "products");
        // Converts the zero-based index to 1-based, so index 0 is reported as 1.
        event.addContextData("itemIndex", index + 1);
        event.addContextData("pageName", previousActivity);

        List<Map<String, Object>> productDetailsList = new ArrayList<>(1);
        Map<String, Object> productDetails = new HashMap<>();
        putProductData(enrichedProduct, productFavorite, productDetails);

        if (productReference != null) {
            productDetails.put("itemReference", productReference);
        }
        // Search fields are added only for a non-empty search term; null and "" both skip them.
        if (!StringUtils.isEmpty(searchTerm)) {
            productDetails.put("searchTerm", searchTerm);
            productDetails.put("searchType", analyticsValue);
            productDetails.put("resultType", "products");
            // resultName keeps the title's original case, unlike the lowercased name field.
            productDetails.put("resultName", enrichedProduct.getDisplayTitle());
        }

        boolean kpmValue = monetizationDetails != null;
        putMonetizationData(monetizationDetails, productDetails, kpmValue);
        putCouponAnalytics(enrichedProduct, productDetails);
        productDetailsList.add(productDetails);
        event.addContextData("product", productDetailsList);

        if (isKpm) {
            event.addData("kpm", kpmValue);
        }

        return event;
    }

    /**
     * Monetization fields are read only when kpmValue is true, which callers set from a non-null
     * check on the details.
     */
    private static void putMonetizationData(MonetizationDetails monetizationDetails,
                                            Map<String, Object> productDetails, boolean kpmValue) {
        productDetails.put("kpm", kpmValue);
        if (kpmValue) {
            productDetails.put("impression_id", monetizationDetails.getImpressionId());
            productDetails.put("monetization_payload", monetizationDetails.getMonetizationPayload());
        }
    }

    private static void putCouponAnalytics(EnrichedProduct enrichedProduct,
                                           Map<String, Object> productDetails) {

        CouponDetails couponDetails = enrichedProduct.getCouponDetails();
        // A product without coupon details reports zero available coupons.
        productDetails.put("availableCoupons",
                couponDetails != null ? couponDetails.getAssociatedCouponCount() : 0);
        // Coupon fields are only written when exactly one coupon is associated and a most relevant
        // coupon exists.
        if (couponDetails != null && couponDetails.getMostRelevantCoupon() != null
                && couponDetails.getAssociatedCouponCount() == 1) {
            MostRelevantCoupon mostRelevantCoupon = couponDetails.getMostRelevantCoupon();

            // Brand and type are fixed placeholders and category is always "other"; only
            // description and ID come from the coupon.
            productDetails.put("couponBrand", "not available");
            productDetails.put("couponType", "not available");
            productDetails.put("couponCategory", "other");
            productDetails.put("couponDesc", mostRelevantCoupon.getDescription());
            productDetails.put("couponID", mostRelevantCoupon.getId());
        }
    }

    /**
     * Provides a page name for analytics.
     *
     * @param featureName String featureName
     * @return string page name
     */
    public static String getPageNameFromFeature(String featureName) {
        // Switching on a null feature name throws NullPointerException, so callers must pass a
        // value.
        switch (featureName) {
            case "cart":
                return "app:shopping:cart";
            case "list details":
                return "app:shopping:list";
            case "checkout":
                return "app:checkout:clicklist:cartii";
            case "replacement item suggestions":
                return "app:checkout:clicklist:replacement-item-suggestions";
            case "replacement item search":
                return "app:checkout:clicklist:replacement-item-search";
            case "order details":
                return "app:mypurchases:detail";
            // Unknown feature names are used unchanged as the page name.
            default:
                return featureName;
        }
    }
}
