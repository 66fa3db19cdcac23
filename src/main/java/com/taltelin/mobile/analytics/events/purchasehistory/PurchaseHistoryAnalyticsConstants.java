/*
 * Holds the fixed string values that the purchase-history analytics events put into their context
 * data, channels and states. Values are plain lowercase labels. Component and usage contexts use
 * spaced forms, and event names use hyphenated forms. Several names share the same text, so one
 * value can reach a report through different constants.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

public class PurchaseHistoryAnalyticsConstants {

    public static final String PURCHASES = "purchases";
    public static final String CANCEL_MODIFICATION = "cancel modifications";
    public static final String CONTEXT_CONFIRM_MODIFICATION = "confirm modification";
    public static final String QUESTIONS_ABOUT_ORDER_CONTEXT = "questions about my order";
    public static final String ADD_TO_CALENDAR_CONTEXT = "add to calendar";
    public static final String DIRECTIONS_TO_STORE_CONTEXT = "directions to store";
    public static final String TAP_TO_CALL_CONTEXT = "tap to call";
    public static final String VIEW_DIGITAL_RECEIPTS = "view digital receipt";
    public static final String WHEN_ARRIVE_CONTEXT = "when you arrive";
    public static final String ADD_CARD_CONTEXT = "add credit or debit card";
    public static final String BACK_TO_HOME_CONTEXT = "back to home screen";
    public static final String ADD_TO_CART_INCREMENT_CONTEXT = "add to cart increment";
    public static final String REMOVE_FROM_CART_DECREMENT_CONTEXT = "remove from cart decrement";
    public static final String SIGNIN_CONTEXT = "signin";
    public static final String ORDER_CONFIRMATION_COMPONENT = "order confirmation";
    public static final String WHATS_NEXT_CONTEXT = "what's next";
    public static final String ORDER_SUMMARY_CONTEXT = "order summary";
    public static final String PAYMENT_CONTEXT = "payment";
    /**
     * The submit event uses this as its usage context. MODIFY_ORDER_CONTEXT below serves as its
     * component name and as the usage context of the order-details view.
     */
    public static final String MODIFY_ORDER_UPDATE_ORDER = "update order";
    public static final String ADD_TO_CART_CONTEXT = "add to cart";
    public static final String REMOVE_FROM_CART_CONTEXT = "remove from cart";
    public static final String SUBMIT_ORDER_COMPONENT = "submit order";
    public static final String ORDER_REMINDER_WIDGET_CONTEXT = "order reminder widget";

    public static final String PRODUCT_DETAILS_COMPONENT = "product details";
    public static final String MODIFY_CONFIRMATION_COMPONENT = "modify confirmation";
    /**
     * Written as orderStatus for every receipt-based details event, in place of the lower-case
     * status text used for pending orders.
     */
    public static final String STATUS_COMPLETED = "completed";

    /**
     * PURCHASES, PURCHASES_COMPONENT_NAME and PURCHASES_CATEGORY_VALUE hold the same text. The
     * details event uses this one as its channel and the category value as its primary category.
     */
    public static final String PURCHASES_COMPONENT_NAME = "purchases";
    public static final String PENDING_PURCHASES = "pending purchases";
    public static final String PAST_PURCHASES = "past purchases";
    public static final String CANCELED_PURCHASES = "cancelled purchases";
    public static final String TAP_TO_CALL_ACTION = "tap to call";
    public static final String PURCHASES_CATEGORY_VALUE = "purchases";
    public static final String PRODUCTS = "products";
    public static final String TAP_TO_CALL_EVENT = "tap-to-call";
    public static final String ADD_TO_CALENDAR_EVENT = "add-to-calendar";
    public static final String EVENT_MODIFY_ORDER = "modify-order";
    public static final String EVENT_CONFIRM_MODIFICATION = "confirm-modification";
    public static final String MY_PURCHASES = "my purchases";
    public static final String MODIFY_ORDER_CONTEXT = "modify order";

    /**
     * Compact values for the modificationType field. The submit event always sends the update
     * value, even when cancellation events are added.
     */
    public static final String MODIFICATION_TYPE_UPDATE_ORDER = "updateorder";
    public static final String MODIFICATION_TYPE_CANCEL_ORDER = "cancelorder";

    /**
     * Event-name values; ORDER_DETAILS_VIEW_SCENARIO is the one the details event reports.
     */
    public static final String CART_ADD_SCENARIO = "cart-add";
    public static final String CART_REMOVE_SCENARIO = "cart-remove";
    public static final String VIEW_STORE_DETAILS_SCENARIO = "view_store_details";
    public static final String ORDER_DETAILS_VIEW_SCENARIO = "order-details-view";
}
