/*
 * Holds fixed string values passed to analytics calls as event names, categories, components and
 * usage contexts, grouped by screen or feature. Hyphenated lower-case values such as
 * "find-new-item" follow an event-name style, while space-separated ones such as "find new item"
 * read as usage or component labels, and several features pair one of each. Nothing here
 * normalises case or spacing, so each value must be written exactly as it is to be reported.
 */
package com.taltelin.mobile.analytics;

/**
 * AdobeAnalytics constants.
 * These constants indicate acceptable values for various Adobe variables
 *
 */
public class AnalyticalValueConstants {
    /**
     * SEARCH, SEARCH_EVENT_SOURCE, SCAN_ITEM_EVENT_CATEGORY and
     * REPLACEMENT_ITEM_SEARCH_usageContext all hold "search", but they are separate constants, so
     * editing one leaves the others unchanged.
     */
    public static final String SEARCH = "search";
    public static final String INTERNAL_SEARCH = "internal search";
    /**
     * Analytic.action joins its events into one string separated by commas, so a value passed
     * there must not contain a comma or it would read as two events.
     */
    public static final String EVENT_FIND_NEW_ITEM = "find-new-item";
    public static final String EVENT_SKIP_RESOLVE_ITEMS = "skip-resolve-items";
    public static final String EVENT_PURCHASE = "purchase";
    public static final String EVENT_PRINTIT = "print-it";
    public static final String EVENT_START_NAVIGATE = "start-navigate";
    public static final String INTERNAL_SEARCH_EVENT = "internal-search";
    public static final String PREDICTIVE_SEARCH = "predictive search";
    public static final String PREDICTIVE_SEARCH_EVENT = "predictive-search";
    public static final String PRODUCT_DETAILS_COMPONENT = "product details";
    public static final String EVENT_CATEGORY_NAME = "select-category";
    public static final String SORT_WEEKLY_AD_USAGE = "sort products";
    public static final String SORT_WEEKLY_AD_COMPONENT = "weekly ad";
    public static final String WEEKLY_AD_PRINT_VIEW = "print view";
    public static final String WEEKLY_AD_LIST_VIEW = "list view";
    public static final String LEARN_ABOUT_LOCKER_PICKUP = "learn more about locker pickup";
    public static final String SEARCH_TERM_SCAN = "user scanned item";
    public static final String EVENT_SORT_WEEKLY_AD = "sort-weekly-ad";
    public static final String CHECKOUT_STEP_3 = "checkout step 3";
    public static final String NO_CAPACITY_PROVIDED = "instacart no capacity provided";
    public static final String SCAN_ITEM_EVENT_NAME = "scan-item";

    /**
     * A fixed identifier string that nothing here derives or checks, so it must be kept character
     * for character.
     */
    public static final String PRODUCT_SEARCH_ID_VALUE = "176cfc55-a511-48e8-9e0a-d3505e8fd16e";

    public static final String SEARCH_EVENT_SOURCE = "search";
    public static final String SEE_MORE_RESULTS_EVENT_SOURCE = "see more results";

    public static final String PRODUCTS_RESULT_TYPE = "products";

    //List analytics
    public static final String LIST_INPUT_PRODUCT = "product";
    public static final String LIST_INPUT_FREEFORM = "freeform";
    /**
     * Shares the value "weekly ad" with SORT_WEEKLY_AD_COMPONENT; the two compare equal but are
     * edited independently.
     */
    public static final String LIST_INPUT_WEEKLYAD = "weekly ad";


    //Settings
    public static final String PUSH_PREFERENCES_SECTION = "push preferences";
    public static final String ADVERTISING_PREFERENCES = "advertising preferences";



    //Scan Item analytics

    public static final String UPDATE_UNAVAILABLE_ITEM_AVAILABILITY = "update item availability";
    public static final String SOUND_VIBRATE_SCAN = "sound vibration scan";
    public static final String SCAN_ITEM_USAGE_CONTEXT = "scan item";

    //View trip analytics
    public static final String REPLACEMENT_ITEM_SEARCH_usageContext = "search";

    //Foreground/Background
    public static final String FOREGROUND = "foreground";

    //Products Results

    public static final String BROWSE_PRODUCTS = "browse products";



    //Store locator event names
    public static final String STORE_LOCATOR_CATEGORY = "store locator";


    /**
     * ClickList POS Constants
     */
    public static final String CLICKLIST_STORELOCATOR = "clicklist storelocator";


    public static final String DELIVERY_ADDRESS = "delivery address";
    public static final String OTHER = "other";
    public static final String BLOCKED = "blocked";
    public static final String HOME = "home";
    //ALLOW_SUBS_ALL
    public static final String ALLOW_SUBS_ALL_CLICKED = "allow substitutions";
    public static final String DECLINE_SUBS_ALL_CLICKED = "decline substitutions";
    /**
     * Each hyphenated event form pairs with the spaced usage label just above it, so rename both
     * members of a pair together.
     */
    public static final String ALLOW_SUBS_ALL_ITEMS_EVENT = "allow-substitutions";
    public static final String DECLINE_SUBS_ALL_ITEMS_EVENT = "decline-substitutions";

    //Timeslot and fulfillment selection
    public static final String SELECT_TIMESLOT_EVENT = "select-timeslot";
    public static final String SELECT_TIMESLOT_USAGE = "select timeslot";
    public static final String FULFILLMENT_SELECTED_EVENT = "fulfillment-selected";
    public static final String FULFILLMENT_SELECTED_USAGE = "fulfillment selected";

    //Sign In
    public static final String FORGOT_PASSWORD_COMPONENT_SIGNIN = "signin";
    public static final String FORGOT_PASSWORD_USAGE = "forgot password";

    //Find A New Item
    public static final String FIND_NEW_ITEM_USAGE = "find new item";
    public static final String NOT_AVAILABLE = "not available";

    //Locker
    public static final String TALTELIN_PAY_COMPONENT = "taltelin pay";
    public static final String SKIP_AND_CONTINUE_USAGE = "skip and continue";
    public static final String LOCKER_PICKUP = "locker pickup";

    // Shopping Cart
    public static final String EVENT_SCOPEN = "scOpen";
    /**
     * The shopping cart values use camelCase rather than hyphens, so their case is part of the
     * value.
     */
    public static final String EVENT_SCADD = "scAdd";
    public static final String EVENT_SCVIEW = "scView";
    public static final String EVENT_SCCHECKOUT = "scCheckout";
    public static final String EVENT_VIEW_INFO = "view-info";

    // Home Page
    public static final String EVENT_STORE_DETAILS = "store-details-view";
    /**
     * Unlike the other event values, these use capitals and a spaced dash, so they cannot be built
     * from the lower-case forms.
     */
    public static final String EVENT_RESERVE_TIMESLOT = "Home Page - Reserve Timeslot";
    public static final String EVENT_CHANGE_TIMESLOT = "Home Page - Change Timeslot";
    // Scanned Items
    public static final String SCANNED_ITEMS = "scanned items";

    /**
     * These repeat the values of SCAN_ITEM_USAGE_CONTEXT, INTERNAL_SEARCH and SEARCH under
     * separate names.
     */
    public static final String SCAN_ITEM_MY_ACTION = "scan item";
    public static final String SCAN_ITEM_COMPONENT_NAME = "internal search";
    public static final String SCAN_ITEM_EVENT_CATEGORY = "search";
}
