/*
 * Holds the fixed strings that the shopping list events send as categories, event names, usage
 * contexts, component names, action values, event code lists and item index markers. Several
 * constants share a value, so two names can send identical text. These values are what the
 * analytics reports see, so changing one changes the reported data.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

public class ShoppingListAnalyticsValueConstants {

    public static final String CANT_FIND_ITEM_CN = "cant find item";
    public static final String MENU_BAR_CN = "menubar";
    public static final String STORE_LOCATOR_UC = "store locator";
    public static final String NUMBER_OF_LISTS =  "number of lists_";
    public static final String ADD_NEW_LIST_UC = "add new list";
    public static final String MANAGE_LIST_CN = "manage lists";
    public static final String VIEW_LIST_UC = "view list";
    public static final String SORT_LIST_UC = "sort list";
    public static final String SHARE_LIST_UC = "share list";
    public static final String DELETE_LIST_UC = "delete list";
    public static final String UPDATE_QUANTITY_DEC_UC = "update quantity decrement";
    /**
     * Same code as the event41 counter that buildShoppingListUpdateInfo writes for a negative
     * change.
     */
    public static final String UDDATE_QUANTITY_DEC_EVENTS = "event41";
    public static final String ADD_TO_CART_UC = "add to cart";
    public static final String ADD_TO_CART_INCREMENT_UC = "add to cart increment";
    public static final String CREATE_NEW_LIST = "create new list";
    public static final String CHECK_ITEM_UC = "check item";
    public static final String UNCHECK_ITEM_UC = "uncheck item";
    /**
     * Also used as the action in the uncheck-all case of ShoppingCheckUncheckEvent.
     */
    public static final String UNCHECK_ALL_UC = "uncheck all items";
    public static final String REMOVE_ALL_UC = "remove from list";
    public static final String SUBMIT_FEEDBACK_UC = "submit feedback";
    public static final String LIST_REFRESH_UC = "refresh";
    public static final String ERROR_LOG_UC = "log error";
    public static final String LIST_SORT_EVENT = "sort-list";
    public static final String UDPDATE_QUANTITY_INC_UC = "update quantity increment";
    public static final String CHECK_ITEM_EVENT = "check-item";
    public static final String UNCHECK_ITEM_EVENT = "uncheck-item";
    public static final String UNCHECK_ALL_EVENT = "uncheck-all-items";
    public static final String LIST_REMOVE_ITEM_EVENT = "list-remove";
    public static final String LIST_REMOVE_ALL_EVENT = "list-remove-all";
    public static final String LIST_REFRESH_EVENT = "list-refresh";
    public static final String LIST_SHARE_EVENT = "list-share";
    public static final String LIST_VIEW_LIST_EVENT = "view-list";
    public static final String SUBMIT_FEEDBACK = "submit-feedback";
    public static final String DELETE_LIST_EVENT = "delete-list";
    public static final String LIST_ADD_FROM_SEARCH_EVENT = "list-add-from-search";
    public static final String LIST_UPDATE_QUANTITY_EVENT = "list-update-quantity";
    /**
     * Same code as the event40 written for a positive change in buildShoppingListUpdateInfo and in
     * the add product string.
     */
    public static final String UPDATE_QUANTITY_INC_EVENTS = "event40";
    public static final String ADD_NEW_LIST_EVENT = "add-new-list";
    public static final String ERROR_LOG_EVENT = "log-error";
    public static final String START_NAVIGATE_EVENT = "start-navigate";
    public static final String ADD_ALL_CART_EVENT = "cart-add-all1";
    public static final String ADD_ALL_CART_EVENT_TWO = "cart-add-all2";
    public static final String LIST_REMOVE_CHECKED_EVENT = "list-remove-checked-items";
    public static final String REMOVE_CHECKED_ITEMS_UC = "remove checked items";
    public static final String SORT_EVENT_CATEGORY = "sort";
    public static final String LIST_EVENT_CATEGORY = "list";
    public static final String NAVIGATION_EVENT_CATEGORY = "navigation";
    public static final String PRODUCTS_EVENT_CATEGORY = "products";
    public static final String ERROR_EVENT_CATEGORY = "error";
    /**
     * Same text as ERROR_EVENT_CATEGORY; ShoppingListErrorEvent returns it from getAction.
     */
    public static final String ERROR_ACTION = "error";
    public static final String MY_LISTS_CN = "my lists";
    /**
     * Sent as the &&events value by ShoppingListAddItemEvent; its codes match the event17 and
     * event40 counters in buildShoppingListAddInfo.
     */
    public static final String ADD_EVENTS = "event17,event40";
    /**
     * Match the event16 and event41 counters that buildShoppingListRemoveInfo writes for every
     * item.
     */
    public static final String REMOVE_EVENTS = "event16,event41";
    /**
     * Adds event24, which buildShoppingListRemoveInfo writes only for checked items.
     */
    public static final String REMOVE_CHECKED_EVENTS = "event16,event41,event24";
    public static final String LIST_ADD_EVENT = "list-add";
    public static final String ERROR_LIST = "list error";
    /**
     * Used both as the usage context and as the non-search action in ShoppingListAddItemEvent;
     * ADD_TO_LIST_ACTION has the same text.
     */
    public static final String ADD_ITEMS_TO_LIST_UC = "add items to list";
    public static final String ADD_TO_LIST_ACTION = "add items to list";
    /**
     * Action reported only for additions from search outside the scanned items, product details
     * and coupon details features.
     */
    public static final String ADD_TO_LIST_FROM_SEARCH_ACTION = "add to list from search";
    public static final String MANAGE_LIST_UC = "view all lists";
    public static final String REMOVE_ALL_ITEM_INDEX = "removeall";
    /**
     * Item index sent by ShoppingCheckUncheckEvent when several items arrive with the -2 index
     * marker.
     */
    public static final String UNCHECK_ALL_ITEM_INDEX = "uncheckall";
    public static final String ADD_ALL_ITEM_INDEX = "addall";


}
