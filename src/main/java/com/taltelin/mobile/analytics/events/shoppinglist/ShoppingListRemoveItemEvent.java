/*
 * Builds the analytics for removing shopping-list items: one item, the checked items, or the whole
 * list. Callers go through the three static factories, which pick an Action and an item index and
 * share one private constructor. That constructor derives labels from the Action through
 * getContext, getEventsLine and getEventName and puts them into context data. It also builds a
 * product string via ShoppingListAnalyticUtil and immediately sends a usage event through
 * ShoppingListUsageAnalytics. The overridden getters expose the channel, product string and page
 * name taken from the ProductAnalytic.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;

import java.util.Collections;
import java.util.List;

public class ShoppingListRemoveItemEvent extends AnalyticsEvent {

    /**
     * getContext and getEventName each map all three values and throw IllegalArgumentException
     * otherwise, so a new value must be added to both; getEventsLine instead falls back to its
     * short line.
     */
    private static enum Action {
        Remove,
        RemoveChecked,
        RemoveAll
    }

    private String channel;


    /**
     * Starts empty, is appended to once in the constructor, and is returned by getProducts.
     */
    private String productString = "";

    private final String pageName;

    private ShoppingListRemoveItemEvent(final TaltelinContext taltelinContext,
                                        final Action action,
                          @NonNull final ProductAnalytic productAnalytic,
                          final List<ShoppingListItem> shoppingListItems,
                          @
                          Nullable
                          final String itemIndex,
                          boolean inStoreMode) {

        final String componentName = productAnalytic.getFeatureName();
        // A scan-launched removal reports an empty index in the product string and usage event,
        // through getItemIndex.
        final boolean fromScan = productAnalytic.isAutoLaunchedFromScan();

        productString += ShoppingListAnalyticUtil
                .buildShoppingListRemoveInfo(shoppingListItems, componentName,
                        getItemIndex(fromScan, itemIndex));

        this.channel = productAnalytic.getFeatureName();

        this.pageName = productAnalytic.getPageName();

        putContextData("&&events", getEventsLine(action));
        putContextData("app.event.primaryCategory", "list");
        putContextData("app.event.eventInfo.eventName", getEventName(action));
        putContextData("componentName", componentName);
        putContextData("usageContext", getContext(action));
        // Scan-launched removals leave itemIndex out of context data entirely rather than sending
        // it empty.
        if (!fromScan) {
            putContextData("itemIndex", itemIndex);
        }

        // Flyer ids are added only for a single-item removal whose item is WEEKLY_AD; the cast
        // depends on that type check.
        if (shoppingListItems.size() == 1 && shoppingListItems.get(0)
                .getItemType() == ShoppingListItemType.WEEKLY_AD) {
            WeeklyAdShoppingListItem weeklyAdShoppingListItem =
                    (WeeklyAdShoppingListItem) shoppingListItems.get(0);
            putContextData("flyerID", weeklyAdShoppingListItem.getCircularId());
            putContextData("flyerItemID", weeklyAdShoppingListItem.getItemId());
        }


        // Sent from the constructor whether or not the context-data event is ever posted.
        ShoppingListUsageAnalytics
                .buildUsageAnalyticsEvent(
                        "list", // category
                        getEventName(action), // event name
                        componentName, // component name
                        getContext(action), // usage context
                        getAction(), // action
                        shoppingListItems, // shoppingListItems,
                        getItemIndex(fromScan, itemIndex), // Item index
                        null, // previous value
                        null, // new value
                        0, // quantity
                        4, // event 4: remove from list
                        inStoreMode,
                        productAnalytic.getPageName(),
                        null,
                        null,
                        10 // source
                )
                .send(taltelinContext);
    }

    /**
     * Remove-all and remove-checked both pass the fixed index "removeall"; only their Action
     * differs.
     */
    public static ShoppingListRemoveItemEvent buildRemoveAllAnalytic(
            final TaltelinContext taltelinContext,
            final List<ShoppingListItem> shoppingListItems,
            @NonNull final ProductAnalytic productAnalytic,
            boolean inStoreMode) {
        return new ShoppingListRemoveItemEvent(taltelinContext,
                Action.RemoveAll,
                productAnalytic,
                shoppingListItems,
                "removeall",
                inStoreMode);
    }

    public static ShoppingListRemoveItemEvent buildRemoveCheckedAnalytic(
            final TaltelinContext taltelinContext,
            final List<ShoppingListItem> shoppingListItems,
            @NonNull final ProductAnalytic productAnalytic,
            boolean inStoreMode) {
        return new ShoppingListRemoveItemEvent(taltelinContext,
                Action.RemoveChecked,
                productAnalytic,
                shoppingListItems,
                "removeall",
                inStoreMode);
    }

    public static ShoppingListRemoveItemEvent buildRemoveAnalytic(
            final TaltelinContext taltelinContext,
            @NonNull final ProductAnalytic productAnalytic,
            final ShoppingListItem item,
            final boolean inStoreMode) {
        // The index is one-based: adapter position 0 becomes "1".
        return new ShoppingListRemoveItemEvent(taltelinContext,
                Action.Remove,
                productAnalytic,
                Collections.singletonList(item),
                String.valueOf(productAnalytic.getAdapterPosition() + 1),
                inStoreMode);
    }

    @Override
    public String getChannel() {

        // Falls back to "list details" when the ProductAnalytic had no feature name.
        if (channel != null) {
            return channel;
        } else {
            return "list details";
        }
    }

    @Override
    public String getProducts() {
        return productString;
    }

    @Override
    public String getState() {
        return this.pageName;
    }

    private String getContext(final Action action) {
        // Remove and RemoveAll share the "remove from list" context; only RemoveChecked gets its
        // own.
        if (action.equals(Action.Remove) || action.equals(Action.RemoveAll)) {
            return
            "remove from list";
        } else if (action.equals(Action.RemoveChecked)) {
            return
            "remove checked items";
        } else {
            throw new IllegalArgumentException("Action not identified");
        }
    }


    private String getEventsLine(final Action action) {
        // RemoveChecked adds event24 to the two events every removal reports; any other Action
        // gets the shorter line.
        if (action.equals(Action.RemoveChecked)) {
            return "event16,event41,event24";
        } else {
            return "event16,event41";
        }

    }

    private String getEventName(final Action action) {
        if (action.equals(Action.Remove)) {
            return
              "list-remove";
        } else if (action.equals(Action.RemoveAll)) {
            return
               "list-remove-all";
        } else if (action.equals(Action.RemoveChecked)) {
            return
               "list-remove-checked-items";
        } else {
            throw new IllegalArgumentException("Action not identified");
        }
    }

    /**
     * Scan-launched events report an empty index; otherwise the caller's index passes through, and
     * it may be null.
     */
    private String getItemIndex(final boolean fromScan, @Nullable final String itemIndex) {
        if (fromScan) {
            return "";
        } else {
            return itemIndex;
        }
    }

    @Override
    public String getAction() {
        return "remove from list";
    }
}
