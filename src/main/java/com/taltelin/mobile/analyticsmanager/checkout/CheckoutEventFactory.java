/*
 * Turns checkout screen states into UsageAnalyticsBannerEvent objects, each built by one static
 * method that passes three labels to the constructor and then adds context data as key-value
 * pairs. The methods hold no shared state, so they can be called in any order. Only the
 * submit-order builder uses a helper: it turns the cart items into a list of per-product maps and
 * stores that list under the "product" key.
 */
package com.taltelin.mobile.analyticsmanager.checkout;

import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates analytics events in the Checkout package.
 */
public class CheckoutEventFactory {

    /**
     * Builds analytics event to track how many items of the user's cart became unavailable when
     * starting checkout
     */
    public static UsageAnalyticsBannerEvent buildUnavailableItemsCountEvent(int initialCartSize, int finalCartSize, String basketId)
    {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("update-item-availability", "unavailable items", "update item availability");

        usageAnalyticsBannerEvent.addContextData("myAction", "update item availability");
        usageAnalyticsBannerEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        usageAnalyticsBannerEvent.addContextData("initialNumberOfItems", initialCartSize);
        usageAnalyticsBannerEvent.addContextData("finalNumberOfItems",finalCartSize);
        // Taken as initial minus final size, so a cart that drops from 10 to 7 items gives 3; if
        // the final size is larger than the initial one, the count is negative.
        usageAnalyticsBannerEvent.addContextData("falloutCount", initialCartSize - finalCartSize);
        usageAnalyticsBannerEvent.addContextData("eventCategory", "products");


        return usageAnalyticsBannerEvent;
    }

    /**
     * Builds analytics event to track user's navigation to clicklist store locator from cart
     *
     */
    public static UsageAnalyticsBannerEvent buildCartNavigateToClicklistStoreLocator()
    {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate", "fulfillment", "clicklist storelocator");

        usageAnalyticsBannerEvent.addContextData("pageName", "step 1 - fulfillment");
        usageAnalyticsBannerEvent.addContextData("eventCategory", "store locator");

        return usageAnalyticsBannerEvent;
    }

    /**
     * Builds an event for when the user completes Step 1 of checkout
     *
     */
    public static UsageAnalyticsBannerEvent buildContinueCheckoutStepOne(final String baskedId, final String componentName,
                                                                         final String pageName, final String scenarioName,
                                                                         final boolean hasTaltelinText,
                                                                         final String usageContext) {
        // Built as an anonymous subclass whose instance initializer runs the addContextData calls
        // right after the superclass constructor, so the returned object is a subclass of
        // UsageAnalyticsBannerEvent rather than that class itself; the parameters are final so the
        // initializer can capture them.
        UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(scenarioName, componentName, usageContext) {
            {
                addContextData("basketID", baskedId);
                addContextData("componentName", componentName);
                addContextData("eventCategory", "checkout");
                addContextData("pageName", pageName);
                addContextData("name", scenarioName);
                // The boolean is appended to the text, so true becomes "text message opt in_true".
                addContextData("textPreference", "text message opt in_" + hasTaltelinText);
                addContextData("usageContext", usageContext);
            }
        };

        return event;
    }

    /**
     * Builds an event for when the user clicks on submit Order on Step 3 of checkout.
     */
    public static UsageAnalyticsBannerEvent buildCheckoutSubmitOrderEvent(final String orderId,
                                                                          final String basketId,
                                                                          final List<CartItem> items,
                                                                          final String pageName,
                                                                          final String orderLeadTime,
                                                                          final Boolean megaEventFlag,
                                                                          final String fulfillmentMethod,
                                                                          final double serviceFee) {

        UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("purchase", "checkout step 3", "submit order");

        // Iterates the items list, so a null list throws NullPointerException here before any
        // context data is added; an empty list gives an empty product list.
        List<HashMap<String, Object>> products = buildAnalyticsProducts(items);

        event.addContextData("eventCategory", "checkout");
        event.addContextData("basketID", basketId);
        event.addContextData("orderID", orderId);
        event.addContextData("pageName", pageName);
        event.addContextData("product", products);
        event.addContextData("orderLeadTime", orderLeadTime);
        // The boxed flag is stored as given, including null.
        event.addContextData("megaEvent", megaEventFlag);
        event.addContextData("fulfillmentMethod", fulfillmentMethod);
        event.addContextData("serviceFees", serviceFee);

        return event;
    }

    /**
     * Builds an event to indicate the user has selected to update the UI for checkout step #1
     * to present the full list of timeslots available.
     */
    public static UsageAnalyticsBannerEvent buildViewMoreTimeslotsEvent(final String mode,
                                                                         final String pageName) {

        // The mode argument becomes the event's component label, the second constructor argument.
        UsageAnalyticsBannerEvent event =
                new UsageAnalyticsBannerEvent("start-navigate", mode, "more times");

        event.addContextData("eventCategory", "navigation");
        event.addContextData("pageName", pageName);

        return event;
    }


    /**
     * Maps each cart item, in list order, to its own new HashMap keyed by the analytics field
     * names, so one product's keys never carry over into another's.
     */
    private static List<HashMap<String, Object>> buildAnalyticsProducts(final List<CartItem> items) {

        List<HashMap<String, Object>> mappedItems = new ArrayList<>();

        for (CartItem item : items) {

            HashMap<String, Object> product = new HashMap<>();
            product.put("allowSubstitutes", item.isAllowSubstitutes() ? "subs:true" : "subs:false");
            product.put("category", item.getPrimaryCategoryName());
            // Stored as the integer 1 or 0 from the age-restricted flag, not as a boolean like
            // megaEvent below.
            product.put("deliveryRestricted", item.isAgeRestricted() ? 1 : 0);
            product.put("name", StringUtil.neverNull(item.getDisplayTitle()).toLowerCase());
            product.put("numberOfUnits", item.getCartQuantity());
            // Uses the promo price when one is available and the regular price otherwise, then
            // hands that price and the cart quantity to CartAnalyticsUtils.getTotalItemCost;
            // yellowTag below uses the same promo condition, so the two agree for each item.
            product.put("orderRevenue", CartAnalyticsUtils.getTotalItemCost(
                    item.isPromoPriceAvailable() ? item.getPromoPriceValue() : item.getRegularPriceValue(),
                    item.getCartQuantity()));
            product.put("upc", item.getUpc());
            product.put("megaEvent", item.hasMegaEvent());

            // The megaEventDetails key is present only for items with a mega event, so for other
            // items it is missing rather than empty.
            if (item.hasMegaEvent()) {
                product.put("megaEventDetails", item.getCleanedMegaEventDescription());
            }

            // Built as three flags in a fixed order (elvetro, home delivery, ship to home),
            // joined by underscores; an item offering only home delivery gives "false_true_false".
            // Changing the order changes what each position means.
            String fulfillmentModality = "";

            // Options are matched by the enum constant's toString form, so a flag is true only if
            // getFulfillmentOptions holds that exact string.
            fulfillmentModality += item.getFulfillmentOptions().contains(FulfillmentType.ELVETRO.toString())
                    ? "true_" : "false_";

            fulfillmentModality += item.getFulfillmentOptions().contains(FulfillmentType.HOME_DELIVERY.toString())
                    ? "true_" : "false_";

            // The last flag gets no trailing underscore, which keeps the value at exactly three
            // parts separated by two underscores.
            fulfillmentModality += item.getFulfillmentOptions().contains(FulfillmentType.SHIP_TO_HOME.toString())
                    ? "true" : "false";

            product.put("fulfillmentModality", fulfillmentModality);

            // StringUtils.isEmpty treats both null and an empty string as no instructions, giving
            // "spin:false"; any other text, even whitespace, gives "spin:true".
            product.put("specialInstructions",
                    StringUtils.isEmpty(item.getSpecialInstructions()) ? "spin:false" : "spin:true"
            );
            product.put("yellowTag", item.isPromoPriceAvailable());

            mappedItems.add(product);
        }

        return mappedItems;
    }

}
