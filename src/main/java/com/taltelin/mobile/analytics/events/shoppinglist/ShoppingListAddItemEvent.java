/*
 * Reports an item added to a shopping list, sending a usage event at construction and storing
 * client context data and a product string for later reads. Whether a search term is present
 * drives the event name, the extra search fields, the feature name and the action. Weekly-ad items
 * add flyer fields. The same feature name, item index and page name go to both the client data and
 * ShoppingListUsageAnalytics.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;
import com.taltelin.mobile.util.StringUtil;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

/**
 * ShoppingListManager analytics
 *
 */
public class ShoppingListAddItemEvent extends AnalyticsEvent {

    public ShoppingListAddItemEvent(final TaltelinContext taltelinContext, final ShoppingListItem shoppingListItem,
                                    @NonNull final ProductAnalytic analyticDetails, Boolean isMonetized, boolean isServerSync) {

        // The field keeps the unmodified feature name, which getChannel and getAction read; the
        // local copy below may be replaced by a search feature name.
        this.featureName = analyticDetails.getFeatureName();
        String itemIndex = "";
        String featureName = analyticDetails.getFeatureName();
        // Any non-empty search term counts as coming from search: null and the empty string do
        // not, a single space does.
        mFromSearch = !StringUtils.isEmpty(analyticDetails.getSearchTerm());
        pageName = analyticDetails.getPageName();

        // The position is one-based, e.g. adapter position 0 gives index 1; auto-launched scans
        // and negative positions leave it empty.
        if(!analyticDetails.isAutoLaunchedFromScan() && analyticDetails.getAdapterPosition() >= 0) {
            itemIndex = String.valueOf(analyticDetails.getAdapterPosition() + 1);
        }

        String eventName = mFromSearch ? ShoppingListAnalyticsValueConstants.LIST_ADD_FROM_SEARCH_EVENT : ShoppingListAnalyticsValueConstants.LIST_ADD_EVENT;
        putContextData("app.event.primaryCategory", ShoppingListAnalyticsValueConstants.LIST_EVENT_CATEGORY);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("&&events", ShoppingListAnalyticsValueConstants.ADD_EVENTS);
        putContextData("listInput", ShoppingListUsageAnalytics.getListInput(shoppingListItem));

        if (mFromSearch) {
            // Without a search type, neither the feature name nor searchType changes, though the
            // search term and result fields are still recorded.
            if (analyticDetails.getSearchType() != null) {
                // scanned items, product details and coupon details keep their own feature name
                if (featureName != null &&
                        !featureName.equals("scanned items") &&
                        !featureName.equals("product details") &&
                        !featureName.equals("coupon details")) {

                    // A deep search gives internal search and any other search type gives
                    // predictive search. This replaced name feeds the product string, the
                    // component name and the usage event, but not getChannel.
                    featureName = analyticDetails.getSearchType() == SearchType.DEEP_SEARCH ? "internal search" : "predictive search";
                }
                putContextData("searchType", analyticDetails.getSearchType().getAnalyticValue());
            }
            putContextData("searchTerm", analyticDetails.getSearchTerm());
            putContextData("resultName", shoppingListItem.getName());
            putContextData("resultType", ShoppingListAnalyticsValueConstants.PRODUCTS_EVENT_CATEGORY);
        }

        if(shoppingListItem.getItemType() == ShoppingListItemType.WEEKLY_AD) {
            // The cast relies on items of type WEEKLY_AD being WeeklyAdShoppingListItem instances.
            WeeklyAdShoppingListItem weeklyAdShoppingListItem = (WeeklyAdShoppingListItem) shoppingListItem;
            putContextData("flyerID", weeklyAdShoppingListItem.getCircularId());
            putContextData("flyerItemID", weeklyAdShoppingListItem.getItemId());
            putContextData("weeklyAdView",  analyticDetails.getWeeklyAdView());
        }

        MonetizationDetails monetizationDetails = analyticDetails.getMonetizationDetails();
        // The isMonetized argument fills the isUserInfoObtained parameter, and the monetized flag
        // is whether monetization details exist.
        mProductString = ShoppingListAnalyticUtil.buildShoppingListAddInfo(shoppingListItem, featureName,
             itemIndex, analyticDetails.getSearchTerm(), isMonetized, (monetizationDetails != null), analyticDetails.getSelectedCategory());

        putContextData("componentName", featureName);
        putContextData("usageContext", ShoppingListAnalyticsValueConstants.ADD_ITEMS_TO_LIST_UC);

        //
        // Client analytics data
        //

        if (StringUtil.isNotEmpty(itemIndex)) {
            // Added only for a real position, while the usage event receives the index string even
            // when it is empty.
            putContextData("itemIndex", itemIndex);
        }

        // getAction reads mFromSearch and featureName, both set above, so this call must stay
        // after them.
        ShoppingListUsageAnalytics.buildUsageAnalyticsEvent(
            ShoppingListAnalyticsValueConstants.LIST_EVENT_CATEGORY,
            mFromSearch ? ShoppingListAnalyticsValueConstants.LIST_ADD_FROM_SEARCH_EVENT : ShoppingListAnalyticsValueConstants.LIST_ADD_EVENT,
            featureName,
            ShoppingListAnalyticsValueConstants.ADD_ITEMS_TO_LIST_UC,
			getAction(),
            Collections.singletonList(shoppingListItem),
            itemIndex,
            analyticDetails,
            isMonetized,
            0,
            2,
            isServerSync,
            analyticDetails.getPageName(),
            analyticDetails.getSelectedCategory(),
            null,
            10)
            .send(taltelinContext);
    }

    @Override
    public String getAction() {
        //are we in a search
        if(mFromSearch){
            // Scanned items, product details and coupon details report the plain add action even
            // from search. The comparison uses the original feature name kept in the field.
            if(featureName != null && (featureName.equals("scanned items") ||
                    featureName.equals("product details") ||
                    featureName.equals("coupon details"))) {

                return ShoppingListAnalyticsValueConstants.ADD_ITEMS_TO_LIST_UC;
            }
            else{
                return ShoppingListAnalyticsValueConstants.ADD_TO_LIST_FROM_SEARCH_ACTION;
            }
        }
        else{
            return ShoppingListAnalyticsValueConstants.ADD_ITEMS_TO_LIST_UC;
        }
    }

    @Override
    public String getChannel() {
        return featureName;
    }

    @Override
    public String getProducts() {
        return mProductString;
    }

    @Override
    public String getState() {
        return pageName;
    }


    private boolean mFromSearch;
    private String featureName;
    private String pageName;
    private String mProductString;
}
