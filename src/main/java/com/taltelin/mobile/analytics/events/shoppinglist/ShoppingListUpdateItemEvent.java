/*
 * Records a quantity change on one shopping-list item. The constructor takes the direction from
 * the sign of quantityChange and picks a component name from the ProductAnalytic. That name is
 * replaced by a search label when the item came from a search outside the scanned-items and
 * product-details features. The constructor then puts context data and immediately sends a usage
 * event through ShoppingListUsageAnalytics. The getters expose the direction label, the unmodified
 * feature name, the product string and the page name.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.Collections;

public class ShoppingListUpdateItemEvent extends AnalyticsEvent {

    private String featureName;

    private String mProductString = "";

    /**
     * Set once from quantityChange; zero counts as a decrement, so a change of 0 yields event41
     * and the decrement labels.
     */
    private boolean mAdding;

    private final String pageName;

    /**
     * Default Shopping List Analytics.
     *
     * @param shoppingListItem
     * @param productAnalytic
     * @param quantityChange
     * @param kogerProduct
     */
    public ShoppingListUpdateItemEvent(final TaltelinContext taltelinContext,
                                       final ShoppingListItem shoppingListItem, @NonNull final ProductAnalytic productAnalytic,
                                       final int quantityChange, final boolean kogerProduct) {

        mProductString += ShoppingListAnalyticUtil.buildShoppingListUpdateInfo(shoppingListItem, quantityChange);
        this.featureName = productAnalytic.getFeatureName();
        this.pageName = productAnalytic.getPageName();

        mAdding = (quantityChange > 0);
        // if featureName in shoppinglist is search, allow featureName to be changed to keywordSearch appropriately
        String pFeatureName = productAnalytic.getFeatureName();
        String pSearchTerm = productAnalytic.getSearchTerm();
        // Substitution needs a non-empty search term, a search type, and a feature name other than
        // the two excluded ones. For example, a DEEP_SEARCH item from feature "search" becomes
        // "internal search", and any other search type becomes "predictive search".
        if (pSearchTerm != null && !pSearchTerm.isEmpty() && productAnalytic.getSearchType() != null && pFeatureName != null &&  !pFeatureName.equals("scanned items") &&
                !pFeatureName.equals("product details")) {
            if (productAnalytic.getSearchType() == SearchType.DEEP_SEARCH) {
                pFeatureName = "internal search";
            }
            else{
                pFeatureName = "predictive search";
            }
        }
        final String event = !mAdding ? "event41" :
                "event40";

        final String usageContext = !mAdding ? "update quantity decrement" :
                "update quantity increment";

        // Only context data and the usage event use the substituted name; getChannel still returns
        // the original feature name.
        putContextData("&&events", event);
        putContextData("app.event.primaryCategory", "list");
        putContextData("app.event.eventInfo.eventName", "list-update-quantity");
        putContextData("componentName", pFeatureName);
        putContextData("usageContext", usageContext);
        // The index is one-based and is left out for scan-launched items; the usage event below
        // gets an empty string in that case.
        if (!productAnalytic.isAutoLaunchedFromScan()) {
            putContextData("itemIndex", Integer.toString(productAnalytic.getAdapterPosition() + 1));
        }

        // quantityChange is passed signed, so a decrement of two arrives as -2.
        ShoppingListUsageAnalytics
                .buildUsageAnalyticsEvent(
                        "list", // category
                        "list-update-quantity", // event name
                        pFeatureName, // component name
                        usageContext, // usage context
                        getAction(), // action
                        Collections.singletonList(shoppingListItem) , // shoppingListItems,
                        productAnalytic.isAutoLaunchedFromScan() ? "" :
                                Integer.toString(productAnalytic.getAdapterPosition() + 1), // Item index
                        null, // previous value
                        null, // new value
                        quantityChange, // quantity (positive or negative)
                        5, // event 5: update item quantity
                        kogerProduct,
                        productAnalytic.getPageName(),
                        null,
                        null,
                        10 // source
                        )
                .send(taltelinContext);
    }

    @Override
    public String getAction() {
        return !mAdding ? "update quantity decrement" :
                "update quantity increment";
    }

    @Override
    public String getChannel() {
        return this.featureName;
    }

    @Override
    public String getProducts() {
        return mProductString;
    }

    @Override
    public String getState() {
        return this.pageName;
    }
}
