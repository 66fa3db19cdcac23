package com.taltelin.mobile.analytics.events.product;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.PDP.ProductDisplayPageUsageAnalyticsEventFactory;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;

import org.apache.commons.lang3.StringUtils;

/**
 * This event serves to track analytics when the product details view is shown.  Accepts several
 * parameters regarding the product and the view it was called from.
 */
public class ViewProductDetailsEvent extends AnalyticsEvent {

    private String mProductData;
    private String pageName;


    /**
     * Event to capture information for ATLAS analytics
     *
     * @param taltelinContext Taltelin Context
     * @param product       EnrichedProduct currently viewed
     * @param feature       Name of feature ie("search results", "cart", "legacy order", "new
     *                      purchase", "internal search")
     * @param indexInList   Index of item in list
     * @param searchType    What type of search was used to get this page - if any
     * @param searchPage    If the event occurred inside a search page this should reflect the type
     *                      of page that contained the item
     * @param searchTerm    Term used to find this product - if any
     */
    public ViewProductDetailsEvent(@NonNull TaltelinContext taltelinContext,
                                   @NonNull EnrichedProduct product, String feature,
                                   @NonNull int indexInList, @Nullable String searchTerm, @Nullable SearchType searchType,@Nullable String searchPage,@Nullable String replacementItemProductUPC,Boolean substitutionMode, @Nullable MonetizationDetails monetizationDetails, boolean inFullAssortmentMode) {

       // The usage event goes out before any field is set, so it does not depend on the page name
       // or product data below.
       sendUsageAnalyticsEvent(taltelinContext, product, feature, indexInList, searchTerm,searchType,searchPage,replacementItemProductUPC,substitutionMode,monetizationDetails,inFullAssortmentMode);

        // A null feature throws here.
        boolean isReplacementSuggestionsFlow = feature.equals("replacement item suggestions");
        boolean isReplacementSearchFlow = feature.equals("replacement item search");

        boolean isReplacementFlow = isReplacementSuggestionsFlow || isReplacementSearchFlow;
        boolean isSearchTermEmpty = StringUtils.isEmpty(searchTerm);

        if(searchPage == null) {
            // Without a search page, a non-empty search term wins over the feature mapping.
            pageName = !isSearchTermEmpty ?  "internal search results" :getPageNameFromFeature(feature);

        }else{
            pageName = searchPage;
        }

        String EVAR_101 = isSearchTermEmpty ? "" : "|eVar101=" + searchTerm;
        // The replacement UPC is added only in replacement flows and only when it isn't null.
        String EVAR_110 = (isReplacementFlow && replacementItemProductUPC != null) ? "|eVar110=" + replacementItemProductUPC : "";

        // Adobe products string: UPC, then eVar45 true when monetization details exist, title,
        // category, optional search term, substitution flag and optional replacement UPC.
        mProductData =
                ";" +
                        product.getUpc() +
                        ";;;;" +
                        "eVar45=" + (monetizationDetails != null) +
                        "|eVar49=" + product.getDisplayTitle() +
                        "|eVar50=" + product.getPrimaryCategoryName() +
                        EVAR_101 +
                        "|eVar98=" + substitutionMode +
                        EVAR_110;

        // Required event name aka .primaryCategory
        putContextData("app.event.primaryCategory", "products");
        // The event name depends only on whether a search term is present.
        putContextData("app.event.eventInfo.eventName", isSearchTermEmpty ? "product-view" : "product-view-from-search");
        // The index is sent one-based, so list position 0 is reported as "1".
        putContextData("itemIndex",Integer.toString(indexInList + 1 ));

        // If coming from any of the search methods add in search result data
        if (!StringUtils.isEmpty(searchTerm)) {
                // A search term overrides any page name chosen above, including a given search
                // page.
                this.pageName = searchType == SearchType.SCAN_SEARCH ? "app:search:scan":"app:search:products";
                putContextData("resultName", product.getDisplayTitle());
                putContextData("searchTerm", searchTerm);
                putContextData("resultType", "products");
                if (searchType != null) {
                    // Add the component name which has the specific type of search
                    feature = getComponentName(feature,searchType);
                    putContextData("searchType", searchType.getAnalyticValue());
                }
        }

        // this value is used to populate the componentName prop in the adobe analytics
        putContextData("componentName", feature);

        // this value is used to populate the usageContext prop in the adobe analytics
        putContextData("usageContext", "view product");
        CouponDetails details = product.getCouponDetails();
        // Zero is reported when there are no coupon details.
        putContextData("availableCoupons", details != null ? details.getAssociatedCouponCount() : 0);
        // Coupon fields are added only when exactly one coupon is linked and a most relevant
        // coupon exists.
        if(details != null && details.getMostRelevantCoupon() != null && details.getAssociatedCouponCount() == 1){
            MostRelevantCoupon coupon = details.getMostRelevantCoupon();
            putContextData("couponDesc", coupon.getDescription());
            putContextData("couponID", coupon.getId());
            putContextData("couponType", "not available");
            putContextData("couponBrand", "not available");
            putContextData("couponCategory", "other");
        }
    }

    /**
     * Send usage analytics event.
     * @param taltelinContext the taltelin context
     * @param product The product being viewed
     * @param feature The feature where the product is being viewed from
     * @param indexInList Position of the product in the list
     * @param searchTerm The search term that was used
     * @param searchType The search type that was used
     * @param searchPage The page name the product was view from
     * @param monetizationDetails the event's monetization details
     */
    void sendUsageAnalyticsEvent(TaltelinContext taltelinContext,
                                        @NonNull EnrichedProduct product,
                                        String feature,
                                        @NonNull int indexInList,
                                        @Nullable String searchTerm,
                                        @Nullable SearchType searchType,
                                        @Nullable String searchPage,
                                        @Nullable String replacementItemProductUPC, @Nullable Boolean substitutionMode, @Nullable MonetizationDetails monetizationDetails, boolean inFullAssortmentMode) {

        // A search type routes to the search product view event; otherwise the plain product
        // details event is sent.
        if (searchType != null) {

            String pageName = "";

            switch (searchType) {
                case SCAN_SEARCH:
                    pageName = "app:search:scan";
                    break;
                case CATEGORY_SEARCH:
                    // Category search uses the caller's search page, which may be null.
                    pageName = searchPage;
                    break;
                default:
                    pageName = "app:search:products";
            }

            // the component name comes from the search type, except for replacement item search
            String componentName = getComponentName(feature,searchType);

            ProductDisplayPageUsageAnalyticsEventFactory.buildSearchProductViewEvent(searchType.getAnalyticValue(), componentName, pageName, searchTerm, indexInList, product, replacementItemProductUPC, substitutionMode,monetizationDetails,inFullAssortmentMode)
                    .send(taltelinContext);

        } else {

            ProductDisplayPageUsageAnalyticsEventFactory
                    .buildViewProductDetailsEvent(feature, indexInList, product, searchPage, replacementItemProductUPC, substitutionMode,monetizationDetails,inFullAssortmentMode)
                    .send(taltelinContext);
        }
    }

    /**
     * Converts the feature to the component name used for search related events.
     *
     * @param feature       Name of feature
     * @param searchType    Search type, through this param we are able to determine if we need a
     *                      specific components names
     * @return              the feature for replacement item search, otherwise the search type's
     *                      component name.
     */
    private String getComponentName(String feature, @NonNull SearchType searchType) {

        // Replacement item search keeps its own feature name instead of the search type's
        // component name.
        if (feature.equals("replacement item search")) {
            return feature;
        }
        return searchType.getComponentName();
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    /**
     * Maps the feature to its corresponding page name. Unknown features are returned as they are.
     *
     * @param feature    will be passed a string value based off of the taltelin product list activity
     *                   enumerator values
     * @return a page name that will be used to populate eVar51 of the view product detail event
     */
    private String getPageNameFromFeature(String feature) {
        // A null feature throws inside this switch.
        switch(feature){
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
            default:
                // Unknown features become the page name unchanged.
                return feature;
        }
    }

}
