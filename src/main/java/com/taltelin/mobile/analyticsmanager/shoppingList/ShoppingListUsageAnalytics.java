package com.taltelin.mobile.analyticsmanager.shoppingList;

import android.support.annotation.Nullable;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds shopping-list analytics events. The int constants select both the event type and the
 * in-store-mode option. SHARE_ITEMS and the three in-store values are not listed in the
 * buildUsageAnalyticsEvent javadoc.
 */
public class ShoppingListUsageAnalytics {
    public static final int MANAGE_LIST                        = 1;
    public static final int ADD_ITEM_EVENT                     = 2;
    public static final int CHECK_UNCHECK_EVENT                = 3;
    public static final int REMOVE_ITEMS_EVENT                 = 4;
    public static final int UPDATE_ITEM_QUANTITY               = 5;
    public static final int VIEW_PRODUCT_EVENT                 = 6;
    public static final int SHARE_ITEMS                        = 7;
    public static final int IN_STORE_MODE                      = 8;
    public static final int NO_IN_STORE_MODE                   = 9;
    public static final int DO_NOT_SEND_IN_STORE_MODE          = 10;

    /**
     * Populates the data content of the shopping list analytic event based on information provided by eventCategory
     *
     * @param eventCategory - the identifying string that needs to be added to manage lists events
     * @param eventName - the identifying string that needs to be set as the context name for the event
     * @param componentName - the identifying string that needs to be set as the context component for the event
     * @param usageContext - the identifying string that needs to be set as the context for the event
     * @param myAction - the identifying string that needs to be added to manage lists events (Mainly for performing and action on a list  )
     * @param apiItems - the items whose product data is added to the event
     *
     * @param quantity - (this can be negative or positive)
     * @param eventType - constant used in the switch within this function, could be either one of the following
     *
     *
     * <p>                 1 - MANAGE_LIST
     *                     2 - ADD_ITEM_EVENT
     *                     3 - CHECK_UNCHECK_EVENT
     *                     4 - REMOVE_ITEMS_EVENT
     *                     5 - UPDATE_ITEM_QUANTITY
     *                     6 - VIEW_PRODUCT_EVENT
     * </p>
     * @param isShowFreshPrograms -  whether this event has the param to determine if the event should be mark as fresh programs.
     * @param pageName -  page name string that needs to be set as the context pageName for the event
     * @param selectedCategory -  category name string that needs to be set as the context selectedCategory for the event
     * @param listToolValue -  list tool value string that needs to be set as the context listToolValue for the event
     * @param inStoreModeOption - one of the following IN_STORE_MODE, NO_IN_STORE_MODE, DO_NOT_SEND_IN_STORE_MODE
     *                              IN_STORE_MODE to add the in store mode context value as true;
     *                              NO_IN_STORE_MODE to add the in store mode context value as false;
     *                              DO_NOT_SEND_IN_STORE_MODE to not add the in store mode context value
     * @return the usage analytics event object
     */
    public static UsageAnalyticsBannerEvent buildUsageAnalyticsEvent(final String eventCategory, final String eventName, final String componentName,
                                                                     final String usageContext, final String myAction,
                                                                     @Nullable final List<ShoppingListItem> apiItems, @Nullable final String itemIndex,
                                                                     @Nullable final ProductAnalytic productAnalytic, @Nullable final Boolean isShowFreshPrograms,
                                                                     final int quantity, final int eventType, final boolean isKPM,
                                                                     final String pageName, final String selectedCategory,
                                                                     @Nullable final String listToolValue, final int inStoreModeOption) {
        UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(eventName, componentName, usageContext);

        // These are in every event
        bannerEvent.addContextData("eventCategory", eventCategory);
        // myAction and pageName are added even when null. Only listToolValue is guarded by a null
        // check.
        bannerEvent.addContextData("myAction", myAction);
        bannerEvent.addContextData("pageName", pageName);

        if (listToolValue != null) {
            bannerEvent.addContextData("listToolValue", listToolValue);
        }

        // in store mode option
        switch (inStoreModeOption) {
            // Any value outside the three in-store constants falls to default, so no inStoreMode
            // key is added.
            case IN_STORE_MODE:
                bannerEvent.addContextData("inStoreMode", true);
                break;
            case NO_IN_STORE_MODE:
                bannerEvent.addContextData("inStoreMode", false);
                break;
            case DO_NOT_SEND_IN_STORE_MODE:
            default:
                break;
        }

        // For MANAGE_LISTS we don't add anything else
        switch (eventType) {
            // A MANAGE_LIST event returns here, before itemIndex and product data are added. This
            // means apiItems can be null only for this event type.
            case MANAGE_LIST:
                return bannerEvent;
            default:
                break;
        }

        // if itemIndex is not empty add to analytics
        if (StringUtil.isNotEmpty(itemIndex)) {
            bannerEvent.addContextData("itemIndex", itemIndex);
        }

        // Add the product context information.
        final ArrayList<HashMap<String, Object>> products = getProductData(apiItems, productAnalytic, quantity, isShowFreshPrograms, eventType, selectedCategory);
        bannerEvent.addContextData("product", products);
        // This is a top-level "kpm" data entry and is separate from the per-product "kpm" that
        // getMonetizationInfo adds. It is sent only when both isKPM is true and productAnalytic is
        // not null.
        if (isKPM && productAnalytic != null) {
            bannerEvent.addData("kpm", (productAnalytic.getMonetizationDetails() != null) );
        }

        return bannerEvent;
    }

    /**
     * Populates the data content of the shopping list error event
     * @param eventCategory - the identifying string that needs to be added for event category
     * @param componentName - the identifying string that needs to be set as the component for the event
     * @param errorMessage - the identifying string that needs to be set as the error message for the event
     * @param errorName - the identifying string that needs to be set as the error name for the event
     * @param modalName - the identifying string that needs to be set as the modal name for the event
     * @param usageContext - the identifying string that needs to be set as the context for the event
     * @param myAction - the identifying string that needs to be set as the my action for the event
     * @return the error event object
     */
    public static UsageAnalyticsBannerEvent buildShoppingListErrorEvent(final String eventCategory,
                                                                        final String componentName,
                                                                        final String errorMessage, final String errorName,
                                                                        final String modalName, final String usageContext,
                                                                        final String myAction) {
        // componentName fills the event-name slot of the constructor here, and modalName fills the
        // component slot.
        final UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(componentName, modalName, usageContext);
        bannerEvent.addContextData("eventCategory", eventCategory);
        bannerEvent.addContextData("errorMessage", errorMessage);
        bannerEvent.addContextData("errorName", errorName);
        bannerEvent.addContextData("myAction", myAction);
        return bannerEvent;
    }


    /**
     * Populates the data content of the shopping list navigation event
     * @param eventCategory - the event category
     * @param componentName - the name of the component
     * @param modalName - the name of the modal
     * @param usageContext - the usage context
     * @return the analytics event for the shopping list activity navigation item selection
     */
    public static UsageAnalyticsBannerEvent buildShoppingListNavigationAnalyticsEvent(final String eventCategory,
                                                                                    final String componentName,
                                                                                    final String modalName,
                                                                                    final String usageContext) {
        final UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(componentName, modalName, usageContext);
        bannerEvent.addContextData("eventCategory", eventCategory);
        bannerEvent.addContextData("pageName",
                "app:shopping:list");
        // usageContext goes into the constructor and is also sent again as context data.
        bannerEvent.addContextData("usageContext",usageContext);
        return bannerEvent;
    }

    /**
     * Populates the data content of the shopping list view event
     * @param eventCategory - the event category
     * @param componentName - the name of the component
     * @param modalName - the name of the modal
     * @param usageContext - the usage context
     * @param isListSelected - the list selected
     * @param selectedPosition - the selected position
     * @param inStore - the inStore flag
     * @param amountOfList - amount of lists
     * @return the analytics event for the shopping list activity navigation item selection
     */
    public static UsageAnalyticsBannerEvent buildShoppingListViewAnalyticsEvent(final String eventCategory,
                                                                                      final String componentName,
                                                                                      final String modalName,
                                                                                      final String usageContext, final boolean isListSelected,
                                                                                      final int selectedPosition, final boolean inStore,
                                                                                final String amountOfList) {
        final UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(componentName, modalName, usageContext);
        bannerEvent.addContextData("eventCategory", eventCategory);
        bannerEvent.addContextData("pageName",
                "app:shopping:list");
        // Unlike buildUsageAnalyticsEvent, inStoreMode is always sent here, as a plain boolean.
        bannerEvent.addContextData("primaryList", isListSelected);
        bannerEvent.addContextData("inStoreMode", inStore);
        // amountOfList is appended to the prefix as-is. For example, "3" becomes "number of
        // lists_3".
        bannerEvent.addContextData("listToolValue",
                "number of lists_" +amountOfList);
        // A negative position means nothing is selected, so itemIndex is left out. The index is
        // sent 1-based: position 0 is sent as 1.
        if (selectedPosition >= 0) {
            bannerEvent.addContextData("itemIndex",
                    selectedPosition + 1);
        }
        return bannerEvent;
    }

    /**
     * Populates the data content of the analytics running when a sort option is selected
     * @param eventCategory - the event category
     * @param componentName - the name of the component
     * @param eventType - the event type
     * @param usageContext - the usage context
     * @param comingFromActivity - and identifier of which activity is selected
     * @param sortBy - the name of the sort
     * @return the analytics event for the shopping list activity navigation item selection
     */
    public static UsageAnalyticsBannerEvent buildShoppingListSortAnalyticsEvent(final String eventCategory,
                                                                                   final String componentName,
                                                                                   final String eventType,
                                                                                   final String usageContext,
                                                                                   final String comingFromActivity,
                                                                                   final String sortBy) {
        // eventType fills the component slot of the constructor.
        final UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(componentName,eventType,usageContext);
        event.addContextData("eventCategory", eventCategory);
        event.addContextData("pageName", comingFromActivity);
        event.addContextData("sortProductsBy", sortBy);
        return event;
    }

    /**
     * Populates the data content of the analytics for a share notification
     * @param eventCategory - the event category
     * @param componentName - the name of the component
     * @param eventType - the event type
     * @param usageContext - the usage context
     * @param myAction - the action
     * @param shareMediumRaw - the share medium
     * @param apiItems - the items shared
     * @return the analytics event for the shopping list share notification
     */
    public static UsageAnalyticsBannerEvent buildShoppingListShareAnalyticsEvent(final String eventCategory,
                                                               final String componentName,
                                                               final String eventType,
                                                               final String usageContext,
                                                               final String myAction,
                                                               final String shareMediumRaw,
                                                               final List<ShoppingListItem> apiItems ) {

        final UsageAnalyticsBannerEvent bannerEvent = new UsageAnalyticsBannerEvent(componentName, eventType, usageContext);
        bannerEvent.addContextData("eventCategory", eventCategory);
        bannerEvent.addContextData("myAction", myAction);
        bannerEvent.addContextData("shareMediumRaw",shareMediumRaw);
        bannerEvent.addContextData("pageName",
                "app:shopping:list");

        // Add the product context information.
        final ArrayList<HashMap<String, Object>> products = getProductData(
                apiItems, null, null,
                null, ShoppingListUsageAnalytics.SHARE_ITEMS, "");
        bannerEvent.addContextData("product", products);

        return bannerEvent;
    }

    /**
     * Populates the data content of the shopping list navigation analytic event based on information provided by eventCategory
     *
     * @param eventCategory - the identifying string that needs to be added to manage lists events
     * @param eventName - the identifying string that needs to be set as the context name for the event
     * @param componentName - the identifying string that needs to be set as the context component for the event
     * @param usageContext - the identifying string that needs to be set as the context for the event
     * @return the usage analytics event object
     */
    public static UsageAnalyticsBannerEvent buildManageListsNavigationEvent(final String eventCategory, final String eventName, final String componentName, final String usageContext) {
        final UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, componentName, usageContext);

        /**
         * These are in every event
         */
        event.addContextData("eventCategory", eventCategory);
        event.addContextData("pageName", "app:shopping:list");
        return event;

    }

    /**
     * Generates and populates a product HashMap
     * @param apiItems all items to be contained in the product HashMap
     * @param productAnalytic ProductAnalytic for a single product to be contained in the product HashMap
     * @param quantity single product's current quantity
     * @param isShowFreshPrograms flag representing whether the product has the param that should be added to the analytics call
     * @return list of populated product maps
     */
    private static ArrayList<HashMap<String, Object>> getProductData(final List<ShoppingListItem> apiItems, @Nullable final ProductAnalytic productAnalytic, @Nullable final Integer quantity, @Nullable final Boolean isShowFreshPrograms, final int eventType, final String selectedCategory) {
        // Returns one map per item, in the same order as apiItems. An empty list gives an empty
        // result.
        final ArrayList<HashMap<String, Object>> products = new ArrayList<>();
        for (final ShoppingListItem item : apiItems) {
            final HashMap<String, Object> productInfo = new HashMap<>();
            productInfo.put("category", item.getCategoryName());
            productInfo.put("name", item.getName());
            productInfo.put("listInput", ShoppingListUsageAnalytics.getListInput(item));
            // The same fixed productSearchID is sent for every product.
            productInfo.put("productSearchID", "176cfc55-a511-48e8-9e0a-d3505e8fd16e");

            if (item.getItemType() == ShoppingListItemType.PRODUCT) {
                // The cast depends on items of type PRODUCT being ProductShoppingListItem
                // instances.
                productInfo.put("upc", ((ProductShoppingListItem) item).getUpc());
            }

            if (StringUtil.isNotEmpty(selectedCategory)) {
                productInfo.put("selectedCategory", selectedCategory );
            }

            switch (eventType) {
                case ADD_ITEM_EVENT:
                    // In an add event, numberOfUnits is the item's own quantity and the quantity
                    // argument is ignored. In an update event it is the passed quantity sent as a
                    // string, and a null quantity is sent as "null".
                    productInfo.put("numberOfUnits", item.getQuantity());
                    getWeeklyAdInfo(productInfo, item, productAnalytic);
                    getSearchInfo(productInfo, item, productAnalytic, isShowFreshPrograms);
                    getMonetizationInfo(productAnalytic, productInfo);

                    // favoriteProduct is stored even when isShowFreshPrograms is null.
                    addFavoriteInfo(isShowFreshPrograms, productInfo);

                    break;
                case UPDATE_ITEM_QUANTITY:
                    productInfo.put("numberOfUnits", String.valueOf(quantity));
                    break;
                case REMOVE_ITEMS_EVENT:
                    // negative of quantity of the item remove, therefore -(quantity)
                    productInfo.put("numberOfUnits", -1 * item.getQuantity());
                    // A remove event passes null for the analytic, so weeklyAdView is never added
                    // here. The sign flip means removing 2 units is reported as -2.
                    getWeeklyAdInfo(productInfo, item, null);
                    break;
                case VIEW_PRODUCT_EVENT:
                    getWeeklyAdInfo(productInfo, item, null);
                    getSearchInfo(productInfo, item, productAnalytic, isShowFreshPrograms);

                    // getCouponsInfo adds nothing and returns the map unchanged.
                    getCouponsInfo(productInfo, item, productAnalytic);
                    getMonetizationInfo(productAnalytic, productInfo);
                    addFavoriteInfo(isShowFreshPrograms, productInfo);
                    break;
                default:
                    break;
            }

            products.add(productInfo);
        }

        return products;
    }

    private static void addFavoriteInfo(final Boolean fresh_programs, final HashMap<String, Object> productInfo) {
        productInfo.put("favoriteProduct", fresh_programs);
    }


    /**
     * Return List input value depending on the type of the item
     *
     * @param item ShoppingListItem to evaluate
     * @return String with List input value
     */
    public static String getListInput(final ShoppingListItem item) {
        // Any item type other than WEEKLY_AD or PRODUCT is reported as "freeform".
        if (item.getItemType() == ShoppingListItemType.WEEKLY_AD) {
            return "weekly ad";
        } else if (item.getItemType() == ShoppingListItemType.PRODUCT) {
            return "product";
        } else {
            return "freeform";
        }
    }

    private static void getMonetizationInfo(@Nullable final ProductAnalytic productAnalytic,
            final HashMap<String, Object> productInfo) {
        final MonetizationDetails monetizationDetails =
                productAnalytic != null ? productAnalytic.getMonetizationDetails() : null;
        final boolean isSponsored = monetizationDetails != null;
        // kpm is always written, as false when there is no analytic or no monetization details.
        // The payload and impression id are written only when kpm is true.
        productInfo.put("kpm", isSponsored);
        if (isSponsored) {
            productInfo.put("monetization_payload",
                    monetizationDetails.getMonetizationPayload());
            productInfo.put("impression_id",
                    monetizationDetails.getImpressionId());
        }
    }

    private static HashMap<String, Object> getWeeklyAdInfo(final HashMap<String, Object> productInfo, final ShoppingListItem item, final ProductAnalytic productAnalytic) {
        // Weekly ad info
        if (item.getItemType() == ShoppingListItemType.WEEKLY_AD) {
            // The cast depends on items of type WEEKLY_AD being WeeklyAdShoppingListItem
            // instances. The flyer ids are added even when productAnalytic is null.
            final WeeklyAdShoppingListItem weItem = (WeeklyAdShoppingListItem) item;
            productInfo.put("flyerID", weItem.getCircularId());
            productInfo.put("flyerItemID", weItem.getItemId());

            if (productAnalytic != null) {
                if (productAnalytic.getWeeklyAdView() != null) {
                    productInfo.put("weeklyAdView", productAnalytic.getWeeklyAdView());
                }
            }
        }

        return productInfo;
    }

    private static HashMap<String, Object> getSearchInfo(final HashMap<String, Object> productInfo, final ShoppingListItem item, final ProductAnalytic productAnalytic, @Nullable Boolean isShowFreshPrograms) {
        // Search info
        if (productAnalytic != null) {
            // The search fields are added only when a non-empty search term exists. resultName is
            // the item name, not the search term. The isShowFreshPrograms parameter is not read.
            if (!StringUtils.isEmpty(productAnalytic.getSearchTerm())) {
                productInfo.put("searchTerm", productAnalytic.getSearchTerm());

                productInfo.put("resultName", item.getName());
                productInfo.put("resultType", "products");

                if (productAnalytic.getSearchType() != null) {
                    productInfo.put("searchType", productAnalytic.getSearchType().getAnalyticValue());
                }
            }
        }
        return productInfo;
    }

    private static HashMap<String, Object> getCouponsInfo(final HashMap<String, Object> productInfo, final ShoppingListItem item, final ProductAnalytic productAnalytic) {
        return productInfo;
    }
}
