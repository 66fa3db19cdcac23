/*
 * Holds fixed string labels that name app features and screens in analytics reports, as public
 * static final String constants with no behavior. Other code reads the constants directly; the
 * class keeps no state and needs no call order. Some values repeat exactly or differ only in
 * letter case, so a reported label does not always point back to one constant.
 */
package com.taltelin.mobile.analytics;

/**
 *  Collection of Feature names used to report to analytics
 * Feel free to add a feature whenever needed.
 */
public final class AnalyticsFeatureNames {

    /**
     * Each value is a compile-time constant, so Java copies the string into every class that uses
     * it when that class is compiled; after changing a value, recompile its users or they keep
     * sending the old text.
     */
    public static final String APP_SHORTCUT_LAUNCHER = "app shortcut launcher";
    /**
     * MYPURCHASES_DETAILS holds this same "order details" value, so reports cannot tell the two
     * apart by value.
     */
    public static final String ORDER_DETAILS = "order details";
    public static final String START_MY_LIST = "start my list";
    public static final String START_MY_CART = "start my cart";
    public static final String WEEKLY_ITEMS = "weekly items";
    public static final String PRODUCT_DETAILS = "product details";
    public static final String SCANNED_ITEMS = "scanned items";
    public static final String SUGGESTED_COMPONENT = "suggested recipes";
    public static final String MY_RECIPES_COMPONENT = "my recipes";
    public static final String RECIPE_DETAILS_COMPONENT = "recipe details";
    public static final String WEEKLY_COLLECTION = "weekly collection";
    public static final String WEEKLY_ITEM_SEARCH = "weekly item search";
    public static final String UNAVAILABLE_ITEMS = "unavailable items";
    public static final String WEEKLY_ITEM_SUGGESTIONS = "weekly item suggestions";
    public static final String DELIVERY_ONBOARDING = "delivery onboarding modal";
    /**
     * CHECKOUT_FULFILLMENT, CHECKOUT_CART2 and CHECKOUT_REVIEW carry the numbered steps 1, 2 and 3
     * of the checkout flow; SUBMIT_ORDER reuses the step 3 value.
     */
    public static final String CHECKOUT_FULFILLMENT = "checkout step 1";
    public static final String CHECKOUT_CART2 = "checkout step 2";

    /**
     * Values from here on mix title case and lower case. AnalyticsHandler lowercases event state,
     * channel and String context values with Locale.US before tracking them, so "Customer Service"
     * sent through either of those paths is reported as "customer service".
     */
    public static final String CUSTOMER_SERVICE = "Customer Service";
    public static final String NEW_FEATURE_ONBOARDING = "New Feature Onboarding";
    public static final String NEW_USER_ONBOARDING = "New User Onboarding";
    public static final String HOME = "home";
    public static final String MY_ACCOUNT = "my account";
    /**
     * Names and values do not line up here: SHOPPING_LIST holds "List", while LIST holds "list
     * details".
     */
    public static final String SHOPPING_LIST = "List";
    public static final String QR_CODE_SCAN = "QR Code Scan";
    public static final String MENU_BAR = "menubar";
    public static final String QUALIFYING_PRODUCTS_CAROUSEL = "coupon carousel";
    public static final String LIST = "list details";
    public static final String ORDER_NOT_SUBMITTED = "order not submitted";
    public static final String DELIVERY_ADDRESS = "delivery address";
    public static final String CART = "cart";
    public static final String CHECKOUT = "checkout";
    public static final String CONTINUE_CHECKOUT = "continue checkout";
    /**
     * The value "add address" does not echo the constant name, so search by value when tracing a
     * report back to its constant.
     */
    public static final String DELIVERY_MAP = "add address";
    public static final String CHECKOUT_REVIEW = "checkout step 3";
    public static final String PROFILE = "Profile";
    public static final String WELCOME_SCREEN = "welcome screen";
    public static final String HOME_COUPONS = "home coupons";
    public static final String MY_COUPONS = "my coupons";
    public static final String AVAILABLE_COUPONS = "available coupons";
    public static final String HOME_HERO = "home hero";
    public static final String CLICKLIST = "ClickList";
    public static final String SIGN_IN = "signin";
    public static final String GET_STARTED_COMPONENT_NAME = "in store modal";
    public static final String NURO_MODAL = "nuro modal";
    public static final String CLICKLIST_STORE_LOCATOR_COMPONENT = "clicklist storelocator";
    public static final String STORE_LOCATOR_STORES_COMPONENT_NAME = "stores";
    public static final String IN_STORE_MODE = "In Store Mode";
    /**
     * STORES holds "Store Locator", which differs from this value only in case; once lowercased,
     * both are reported as "store locator".
     */
    public static final String STORE_LOCATOR = "store locator";
    public static final String SETTINGS = "Settings";
    public static final String SETTINGS_PBAP = "PBAP";
    public static final String PURCHASES = "purchases";
    public static final String MYPURCHASES_PAST = "past purchases";
    public static final String MYPURCHASES_PENDING = "pending purchases";
    public static final String MYPURCHASES_CANCELED = "canceled purchases";
    /**
     * Same value as ORDER_DETAILS.
     */
    public static final String MYPURCHASES_DETAILS = "order details";
    public static final String APP_FEEDBACK = "App Feedback";
    public static final String REWARDS = "Rewards";
    public static final String MESSAGE_CENTER = "message center";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String WEEKLY_ADS = "Weekly Ad";
    public static final String WEEKLY_AD_DETAILS = "Weekly Ad Details";
    public static final String BANNER_TRAP = "Banner Trap";
    /**
     * SALE_ITEMS_FOR_YOU holds "sale items", so after lowercasing these two labels become
     * identical.
     */
    public static final String YELLOW_TAG_SALES = "Sale Items";
    public static final String SALE_ITEMS_FOR_YOU = "sale items";
    public static final String GIFT_CARD = "Gift Card";
    public static final String HOME_DASH = "home dash";
    public static final String FULFILLMENT = "fulfillment";
    public static final String MY_PLUS_CARD = "My Plus Card";
    public static final String RESERVE_TIME = "reserve time";
    public static final String CHANGE_TIME = "change time";
    public static final String MULTIPLE_LISTS = "Shopping Lists";
    public static final String FAQS = "FAQS";
    public static final String COUPONS = "Coupons";
    public static final String COUPONS_DETAILS = "coupon details";
    public static final String STORES = "Store Locator";
    public static final String PHARMACY = "Pharmacy";
    public static final String FAQS_COUPONS = "coupons faq";
    public static final String ABOUT = "About";
    public static final String SHOP_YOUR_WAY = "shop your way";
    public static final String SHOP_FAVORITES = "shop for all of your favorites";
    public static final String REWARDS_TEASER = "reap all the rewards";
    public static final String GIFT_CARD_MALL_COMPONENT = "gift card mall";
    public static final String INSTACART_ACCOUNT = "instacart account";
    public static final String HOME_QUICK_NAV = "browse special savings";
    public static final String TALTELIN_PAY_SETTINGS_COMPONENT = "taltelin pay settings";
    public static final String TALTELIN_PAY_COMPONENT = "taltelin pay";
    public static final String ACCOUNT_SUMMARY = "account summary";
    public static final String REPLACEMENT_ITEMS_SEARCH = "replacement item search";
    public static final String REPLACEMENT_ITEMS = "replacement item suggestions";
    public static final String LOG_LOCATION_APP_LAUNCH_COMPONENT = "app launch";
    public static final String ACCOUNT_COMMUNICATIONS = "account communications";
    public static final String DELI_BAKERY = "Deli Bakery";
    public static final String ADD_CARD_COMPONENT = "add card";
    public static final String EDIT_CARD_COMPONENT = "edit card";
    public static final String GIFT_CARD_BALANCE_CHECK = "gift card balance";
    public static final String MY_BRAND = "My Brand";
    public static final String CUSTOMER_SURVEY = "Customer Satisfaction Survey";
    public static final String COMMUNITY_REWARDS = "community rewards";
    public static final String CONFIRM_FULFILLMENT_DETAILS = "confirm fulfillment details";
    public static final String LOG_LOCATION_ELVETRO_ARRIVE_COMPONENT = "elvetro arrive";
    public static final String PRICING_DIALOG = "pricing dialog";
    public static final String FRED_MEYER_JEWELERS = "Fred Meyer Jewelers";
    public static final String THE_LITTLE_CLINIC = "The Little Clinic";
    public static final String WALGREENS_SPLASH = "walgreens splash";
    public static final String MODIFY_ORDER = "modify order";
    /**
     * Same "modify order" value as MODIFY_ORDER, so the two cannot be told apart in reports.
     */
    public static final String MODIFY_REVIEW = "modify order";
    public static final String IN_STORE_HERO = "in store hero";
    public static final String RECIPES = "recipes";
    public static final String UNDELIVERABLE_ITEMS = "undeliverable items";
    /**
     * Same "checkout step 3" value as CHECKOUT_REVIEW.
     */
    public static final String SUBMIT_ORDER = "checkout step 3";
    /**
     * "In Store" is also the start of IN_STORE_MODE and, after lowercasing, of IN_STORE_HERO and
     * GET_STARTED_COMPONENT_NAME, so match the whole value rather than a prefix when filtering.
     */
    public static final String IN_STORE_COMPONENT = "In Store";
}
