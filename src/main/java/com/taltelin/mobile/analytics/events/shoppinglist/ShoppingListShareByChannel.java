/*
 * Records sharing a shopping list through a channel such as email or SMS. The constructor builds
 * the product string from the items with ShoppingListAnalyticUtil and fills context data,
 * including the raw share medium. It then immediately sends a share usage event through
 * ShoppingListUsageAnalytics with the same labels, channel and item list. The getters hand the
 * product string and fixed action, channel and state labels to the base event.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.List;

public class ShoppingListShareByChannel extends AnalyticsEvent {

    /**
     * Set once in the constructor and returned unchanged by getProducts.
     */
    private String mProductString;

    /**
     * Building Analytic data for Share List Event with the different data channels
     *
     *
     * @param shoppingListServicePojoList
     * @param analyticsChannel - email, sms ot other channels
     */
    public ShoppingListShareByChannel(TaltelinContext taltelinContext, final List<ShoppingListItem> shoppingListServicePojoList,
                                      final String analyticsChannel) {

        mProductString = ShoppingListAnalyticUtil.buildShoppingListInfo(shoppingListServicePojoList);

        putContextData("app.event.primaryCategory", "list");
        putContextData("app.event.eventInfo.eventName", "list-share");
        putContextData("shareMediumRaw", analyticsChannel);
        putContextData("componentName", "list details");
        putContextData("usageContext", "share list");

        // getAction() is called during construction; it returns a constant, so the call does not
        // depend on any field being set yet.
        ShoppingListUsageAnalytics
                .buildShoppingListShareAnalyticsEvent(
                        "list", // event category
                        "list-share", // event name
                        "list details", // component name
                        "share list", // usage context
                        getAction(),
                        analyticsChannel,
                        shoppingListServicePojoList
                )
                .send(taltelinContext);

    }

    @Override
    public String getProducts() {
        return mProductString;
    }

    @Override
    public String getAction() {
        return "share list";
    }

    @Override
    public String getChannel() {
        return "list details";
    }

    @Override
    public String getState() {
        return "app:shopping:list";
    }
}
