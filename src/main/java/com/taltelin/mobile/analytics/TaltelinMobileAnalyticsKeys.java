/*
 * Gathers the fixed strings used by the mobile app's analytics package in one place: camelCase
 * parameter keys, some lowercase phrase values, dotted path keys, two keys prefixed with "&&", and
 * the numbered event identifiers "e1" through "e1000", plus one int default. Every member is a
 * public static final constant set from a literal, so the class holds no mutable state, declares
 * no methods and needs no call order. These are compile-time constants, so each class that reads
 * one copies the literal into its own bytecode, and a value edited here reaches that class only
 * after it is recompiled. Several different names share one value, so the value, not the field
 * name, decides which key is meant.
 */
package com.taltelin.mobile.analytics;

/**
 *
 * Database of all the Omniture Variables and assigned variables for the
 * mobile app.
 *
 *
 */
public class TaltelinMobileAnalyticsKeys {

    // ************************************************** Property Keys *************************************************

    public static final String FORM_FACTOR_LARGE = "tablet";
    /**
     * Both form-factor values are lowercase words, and String.equals is case-sensitive, so a
     * device label compared with them must already be lowercase:
     * "Tablet".equals(FORM_FACTOR_LARGE) is false, while "tablet".equals(FORM_FACTOR_LARGE) is
     * true.
     */
    public static final String FORM_FACTOR_SMALL = "phone";

    // *************************** Param Keys *****************************
    public static final String CATEGORY_ACCOUNTS = "accounts";
    /**
     * The two category values are single lowercase nouns, unlike the camelCase parameter keys that
     * follow, so keep any further category value in the same lowercase form.
     */
    public static final String CATEGORY_CHECKOUT = "checkout";

    public static final String KPM = "kpm";

    /**
     * From here on most values are camelCase keys whose text is the constant name rewritten, for
     * example SOURCE gives "source" and FALLOUT_COUNT gives "falloutCount". There are exceptions
     * later in the file, such as NO_OF_VISIBLE_TIMESLOTS giving "visibleTimeslots", so read a
     * key's text from its literal rather than guessing it from the name.
     */
    public static final String SOURCE = "source";
    /**
     * This key is written in snake_case, "impression_id", so a lookup with "impressionId" would
     * miss it under exact string comparison; MONETIZATION_PAYLOAD near the end of the file uses
     * the same underscore form.
     */
    public static final String IMPRESSION_ID = "impression_id";
    public static final String FALLOUT_COUNT = "falloutCount";
    /**
     * Each RX_ constant also starts its text with "rx", and no other value in the class does. A
     * startsWith("rx") test therefore matches exactly the eight RX_ keys, while the TRANSFER_RX_
     * and EASY_FILL_ keys below fall outside it.
     */
    public static final String RX_FILTER_DETAILS = "rxFilterDetails";
    public static final String RX_HOME_CONTENT = "rxHomeContent";
    /**
     * "rxHomeContentType" begins with the whole text of RX_HOME_CONTENT, so a prefix test on the
     * shorter key would also match the longer one; telling them apart needs whole-string equals.
     */
    public static final String RX_HOME_CONTENT_TYPE = "rxHomeContentType";
    public static final String RX_AUTO_REFILL_VALUES = "rxAutoRefillValues";
    public static final String RX_SECURITY_LOCKED_TYPE = "rxSecurityLockedType";
    public static final String RX_NUMBER_OF_RX_SUBMITTED = "rxNumberOfRxSubmitted";
    public static final String RX_TOTAL_PAY_AMOUNT = "rxTotalPayAmount";
    public static final String RX_REMEMBER_ME = "rxRememberMe";
    /**
     * The four TRANSFER_RX_ keys form a two-by-two set, ADDED versus FILLED, each with and without
     * a RefillNow part, and all four share the text prefix "transferRxNumber";
     * "transferRxNumberAdded" and "transferRxNumberRefillNowAdded" are separate keys.
     */
    public static final String TRANSFER_RX_NUMBER_ADDED = "transferRxNumberAdded";
    public static final String TRANSFER_RX_NUMBER_FILLED = "transferRxNumberFilled";
    public static final String TRANSFER_RX_NUMBER_REFILL_NOW_ADDED = "transferRxNumberRefillNowAdded";
    public static final String TRANSFER_RX_NUMBER_REFILL_NOW_FILLED = "transferRxNumberRefillNowFilled";
    /**
     * The EASY_FILL_ keys share the text prefix "easyFill", but FILL_ORIGINAL_TIME at the end of
     * this group reads "fillOriginalTime" and so falls outside a prefix match on "easyFill", even
     * though it sits next to EASY_FILL_NEW_TIME.
     */
    public static final String EASY_FILL_NEW_TIME = "easyFillNewTime";
    public static final String EASY_FILL_NUMBER_SUBMITTED = "easyFillNumberSubmitted";
    /**
     * "easyFillNumberSubmittedAlerts" starts with the full text of EASY_FILL_NUMBER_SUBMITTED, so
     * only whole-string equality separates the two.
     */
    public static final String EASY_FILL_NUMBER_SUBMITTED_ALERTS = "easyFillNumberSubmittedAlerts";
    public static final String EASY_FILL_PICKUP_OPTION = "easyFillPickupOption";
    public static final String FILL_ORIGINAL_TIME = "fillOriginalTime";

    /**
     * Read and unread are two separate keys rather than one key with two values; CLICKLIST_UNREAD
     * and CLICKLIST_READ in the account group use the same split.
     */
    public static final String NON_TRANSACTIONAL_UNREAD = "nonTransactionalUnread";
    public static final String NON_TRANSACTIONAL_READ = "nonTransactionalRead";

    /**
     * The four DEVICE_ keys share the text prefix "device". DEVICE_OS is "deviceOS" with both
     * final letters uppercase, so "deviceOs" would be a different key.
     */
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_PLATFORM = "devicePlatform";
    public static final String DEVICE_OS = "deviceOS";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String RESOLUTION = "resolution";
    public static final String MOBILE = "mobile";
    /**
     * Unlike its camelCase neighbours, this value is all uppercase and identical to the constant
     * name, so it stays exactly as written.
     */
    public static final String MCUDL = "MCUDL";
    /**
     * META_DATA is "metadata" in lowercase, while CLICKSTREAM_METADATA below is "metaData". They
     * differ only in the case of one letter, so a HashMap holds them as two separate entries, and
     * a lookup with the other spelling returns null.
     */
    public static final String META_DATA = "metadata";

    public static final String COMPONENT_NAME = "componentName";
    public static final String FORM_NAME = "formName";
    public static final String FORM_FIELD_NAME = "formFieldName";
    public static final String ERROR_MESSAGE = "errorMessage";
    /**
     * ERRORS ("errors") and ERROR_MESSAGE ("errorMessage") are different keys even though their
     * names overlap. Of the error keys that follow, ERROR_NAME through ERROR_DESCRIPTION each
     * start with "error", while FAILED_CORRELATION_ID and the two keys after it do not.
     */
    public static final String ERRORS = "errors";

    public static final String ERROR_NAME = "errorName";

    public static final String ERROR_RESPONSE_CODE = "errorResponseCode";
    /**
     * "errorServiceURL" ends in an uppercase URL, whereas "failedCorrelationId" three lines down
     * ends in Id. Suffix casing varies across this file, so copy the literal instead of rebuilding
     * it from the name.
     */
    public static final String ERROR_SERVICE_URL = "errorServiceURL";
    public static final String ERROR_ENDPOINT = "errorEndpoint";
    public static final String ERROR_DESCRIPTION = "errorDescription";
    public static final String FAILED_CORRELATION_ID = "failedCorrelationId";
    public static final String MODIFICATION_TYPE = "modificationType";
    public static final String ORDER_REVENUE = "orderRevenue";
    /**
     * APP_EVENT and the two keys after it are dotted paths held as single flat strings, and Java
     * gives the dots no special meaning. APP_EVENT is one 29-character key; splitting it at each
     * dot gives four parts (app, event, eventInfo and eventName), while APP_CATEGORY gives three.
     */
    public static final String APP_EVENT = "app.event.eventInfo.eventName";

    public static final String APP_CATEGORY = "app.event.primaryCategory";
    /**
     * APP_CART_ID shares only its first segment "app" with the two app.event keys, and its last
     * segment "CartID" begins with an uppercase letter, so it has to be matched exactly as
     * written.
     */
    public static final String APP_CART_ID = "app.cart.CartID";


    public static final String CLICKSTREAM_METADATA = "metaData";
    /**
     * FLYER_ID and FLYER_ITEM_ID end in uppercase ID, as do RECIPE_ID, COUPON_ID,
     * PRODUCT_SEARCH_ID, BASKET_ID, ORDER_ID and DIVISION_ID. APP_ID and FAILED_CORRELATION_ID use
     * "Id", IMPRESSION_ID uses "_id", and VIOLET_ID uses a bare "id", so none of these suffixes
     * can be assumed.
     */
    public static final String FLYER_ID = "flyerID";
    public static final String FLYER_ITEM_ID = "flyerItemID";
    public static final String WEEKLY_AD_VIEW = "weeklyAdView";
    public static final String FAVORITE_PRODUCT = "favoriteProduct";
    public static final String SHARE_MEDIUM_RAW = "shareMediumRaw";
    /**
     * PRODUCT_DATA and NEW_PRODUCT_KEY further down both hold "product". Identical literals are
     * interned, so PRODUCT_DATA == NEW_PRODUCT_KEY is true and either name reads and writes the
     * same map entry; PRODUCTS_KEY is the plural "products" and is a separate key.
     */
    public static final String PRODUCT_DATA = "product";

    public static final String RECIPE_ID = "recipeID";
    public static final String RECIPE_NAME = "recipeName";
    public static final String COUPON_ID = "couponID";
    /**
     * Each COUPON_ key's text begins with "coupon" followed by a capitalised word, and no other
     * value in the class does, so a prefix match on "coupon" finds exactly the seven keys from
     * COUPON_ID to COUPON_RELEVANT_PRODUCTS. COUPON_DESC is the shortened "couponDesc".
     */
    public static final String COUPON_DESC = "couponDesc";
    public static final String COUPON_VALUE = "couponValue";
    public static final String COUPON_BRAND = "couponBrand";
    public static final String COUPON_CATEGORY = "couponCategory";
    public static final String COUPON_TYPE = "couponType";
    public static final String COUPON_RELEVANT_PRODUCTS = "couponRelevantProducts";
    public static final String STORE_SELECTED_CHANNEL = "storeSelectedChannel";
    public static final String PAGE_NAME = "pageName";

    public static final String MEGA_EVENT_DETAILS = "megaEventDetails";
    public static final String INFO_VIEWED = "infoViewed";
    /**
     * STORE_CODE starts with an uppercase S, "StoreCode", unlike lowercase-first neighbours such
     * as "storeNumber" and "receiptStoreNumber". A case-sensitive lookup needs that capital, and
     * "storeCode" would not match.
     */
    public static final String STORE_CODE = "StoreCode";
    /**
     * "megaEventDetails" above begins with the full text of MEGA_EVENT, so telling these two keys
     * apart needs whole-string equality rather than a prefix test.
     */
    public static final String MEGA_EVENT = "megaEvent";
    public static final String YELLOW_TAG = "yellowTag";
    public static final String ITEM_REFERENCE = "itemReference";
    /**
     * LIST_TO_CART_ELIGIBLE here and LIST_TO_CART_INELIGIBLE a few lines down are separate keys
     * rather than one key with two values. "listToCartIneligible" and "listToCartEligible" first
     * differ at their eleventh character, so neither is a prefix of the other.
     */
    public static final String LIST_TO_CART_ELIGIBLE = "listToCartEligible";
    public static final String NUMBER_OF_UNITS = "numberOfUnits";
    public static final String TEXT_PREFERENCE = "textPreference";

    public static final String SEARCH_RESULTS = "searchResults";
    /**
     * Search keys are spread over the file: SEARCH_RESULTS and PRODUCT_SEARCH_ID here,
     * STORE_SEARCH_TERM and STORE_SEARCH_VIEW in the store group, SEARCH_TYPE under data mapping
     * and SEARCH_TERM under navigation state. "searchTerm" and "storeSearchTerm" are distinct
     * keys.
     */
    public static final String PRODUCT_SEARCH_ID = "productSearchID";
    public static final String NUMBER_OF_REPLACEMENT_SUGGESTIONS = "numberOfReplacementSuggestions";
    public static final String LIST_TO_CART_INELIGIBLE = "listToCartIneligible";

    // Messages
    public static final String MESSAGE_TYPE = "messageType";
    /**
     * TOTAL_MESSAGES, MESSAGE_TITLE and ALERT_MESSAGE sit in this group, while MESSAGE_STATUS and
     * ALERT_TYPE are declared elsewhere; each of these message-related keys is its own distinct
     * string.
     */
    public static final String TOTAL_MESSAGES = "totalMessages";
    public static final String MESSAGE_TITLE = "messageTitle";
    public static final String ALERT_MESSAGE = "alertMessage";

    // Store
    public static final String REMAINING_SPOTS = "remainingSpots";
    /**
     * NO_OF_AVAILABLE_TIMESLOTS spells its text out as "numberOfAvailableTimeslots", but
     * NO_OF_VISIBLE_TIMESLOTS further down is only "visibleTimeslots" with no number prefix. The
     * same abbreviation in two names therefore maps to text in two different ways.
     */
    public static final String NO_OF_AVAILABLE_TIMESLOTS = "numberOfAvailableTimeslots";
    public static final String FULFILLMENT_TIME_SLOT = "fulfillmentTimeSlot";
    public static final String SAME_DAY_FLAG = "sameDayFlag";
    /**
     * Several keys name a store in a different role: "preferredStore" here, "destinationStore"
     * below, "fulfillmentStore" in the shopping-context group, plus "storeNumber" and
     * "receiptStoreNumber". Each is its own key, and a value stored under one is not visible under
     * another.
     */
    public static final String PREFERRED_STORE = "preferredStore";
    public static final String NUMBER_OF_ITEMS_PER_ROW = "numberOfItemsPerRow";
    public static final String STORE_RESULTS = "storeResults";
    public static final String STORE_SEARCH_TERM = "storeSearchTerm";
    public static final String STORE_FILTER = "storeFilter";
    public static final String DESTINATION_STORE = "destinationStore";
    public static final String STORE_NUMBER = "storeNumber";
    public static final String STORE_SEARCH_VIEW = "storeSearchView";
    public static final String ZOOM_RADIUS = "zoomRadius";

    // Product Updates
    public static final String ITEM_COUPON_REMINDER = "itemCouponReminder";

    public static final String ALERT_TYPE = "alertType";

    /**
     * Param keys.Custom param
     */
    public static final String PRODUCT_CATEGORY = "category";
    /**
     * PRODUCT_CATEGORY just above maps to the plain word "category", not "productCategory". It is
     * therefore a different key from APP_CATEGORY, COUPON_CATEGORY, EVENT_CATEGORY and
     * SELECTED_CATEGORY, although all of them contain that word.
     */
    public static final String RESULT_TYPE = "resultType";
    public static final String RESULT_NAME = "resultName";
    public static final String CARD_TYPE = "cardType";
    public static final String MESSAGE_STATUS = "messageStatus";
    public static final String CONTEXT_DATA = "contextData";
    /**
     * PRODUCTS carries a leading "&&" and differs from PRODUCTS_KEY on the next line, which is
     * plain "products", so the two are separate map keys. PRODUCTS and EVENTS are the two values
     * in the class that start with "&&", and that prefix must stay exactly two ampersands.
     */
    public static final String PRODUCTS = "&&products";
    public static final String PRODUCTS_KEY = "products";
    /**
     * The "&&events" text has no digits, so it can never equal one of the numbered identifiers
     * "e1" to "e1000" declared later; those are a separate family of values.
     */
    public static final String EVENTS = "&&events";
    /**
     * PRODVIEW is "prodView" with an uppercase V, so "prodview" would be a different string under
     * equals.
     */
    public static final String PRODVIEW = "prodView";
    /**
     * The three sign-in strings differ only in punctuation: "signed-in" has a hyphen, "signin" has
     * none, and "successfully signed in" uses spaces. No two of them are equal, so each must be
     * used where its exact form is expected.
     */
    public static final String SIGNED_IN = "signed-in";
    public static final String SIGNIN = "signin";
    public static final String SUCCESSFULLY_SIGNED_IN = "successfully signed in";
    public static final String STORE_CHANGE_TYPE = "storeChangeType";
    public static final String NO_OF_VISIBLE_TIMESLOTS = "visibleTimeslots";
    /**
     * BROWSER_HEIGHT and BROWSER_WIDTH are separate keys, and both are distinct from RESOLUTION in
     * the device group, so a dimension recorded under one of them is not found under another.
     */
    public static final String BROWSER_HEIGHT = "browserHeight";
    public static final String BROWSER_WIDTH = "browserWidth";

    /**
     * CS_TAG's text is "clickstreamTag", whereas CLICKSTREAM_METADATA's text is "metaData" with no
     * clickstream prefix, so the shared word in the two names is no guide to their values.
     */
    public static final String CS_TAG = "clickstreamTag";
    public static final String BASKET_ID = "basketID";
    public static final String ORDER_ID = "orderID";
    /**
     * ORDER_STATUS is the camelCase key "orderStatus", while ORDER_STATUS_1 in the data-mapping
     * group is the spaced phrase "order status". The _1 suffix does not appear in that text, and
     * the two strings never compare equal.
     */
    public static final String ORDER_STATUS = "orderStatus";

    // Product Keys - custom
    public static final String NEW_PRODUCT_KEY = "product";
    /**
     * The product keys here are short lowercase words ("upc", "name" and "pid") plus the camelCase
     * "salePrice". NEW_PRODUCT_KEY just above is "product", the same value as PRODUCT_DATA earlier
     * in the file.
     */
    public static final String PRODUCT_UPC = "upc";
    public static final String PRODUCT_NAME = "name";
    public static final String PID = "pid";
    public static final String SALE_PRICE = "salePrice";

    public static final String SCENARIO_NAME = "name";
    /**
     * PRODUCT_NAME, SCENARIO_NAME and NAME all hold "name". Because identical literals are
     * interned, NAME == PRODUCT_NAME is true, and in one HashMap, put(NAME, "a") followed by
     * put(SCENARIO_NAME, "b") leaves a single entry whose value is "b". Values that must be kept
     * apart need separate maps or different keys.
     */
    public static final String NAME = "name";

    // Shopping Context
    public static final String SHOPPING_CONTEXT = "shoppingContext";
    public static final String ONBOARDING_CHOICE = "onboardingChoice";
    /**
     * FULFILLMENT_METHOD here and FULFILLMENT_MODALITY in the account group are different texts,
     * "fulfillmentMethod" and "fulfillmentModality", as are FULFILLMENT_TIME_SLOT and
     * FULFILLMENT_STORE. They all share the "fulfillment" prefix, so only whole-string comparison
     * separates them.
     */
    public static final String FULFILLMENT_METHOD = "fulfillmentMethod";
    /**
     * ALLOW_SUBSTITUTES is "allowSubstitutes", and ALLOW_SUBS in the account group is "allowSubs".
     * The short form is a prefix of the long one, so a startsWith test on "allowSubs" matches
     * both, while equals keeps them apart.
     */
    public static final String ALLOW_SUBSTITUTES = "allowSubstitutes";
    public static final String SPECIAL_INSTRUCTIONS = "specialInstructions";
    public static final String DELIVERY_RESTRICTED = "deliveryRestricted";
    public static final String DELIVERY_SERVICE = "deliveryService";
    public static final String SAVE_ADDRESS = "saveAddress";
    public static final String FULFILLMENT_STORE = "fulfillmentStore";
    public static final String STORE_AMENITIES = "storeAmenities";
    public static final String IN_STORE_MODE = "inStoreMode";
    /**
     * USE_MY_LOCATION ("useMyLocation"), ALLOW_LOCATION ("allowLocation") and MY_LOCATION
     * ("myLocation") in the store-search group are three distinct keys. "useMyLocation" contains
     * "myLocation" but does not start with it, so contains and startsWith give different answers
     * for it.
     */
    public static final String USE_MY_LOCATION = "useMyLocation";
    public static final String ALLOW_LOCATION = "allowLocation";
    public static final String SELECTION_TYPE = "selectionType";
    public static final String MY_ACTION = "myAction";

    // Store Search Screen
    public static final String MY_LOCATION = "myLocation";

    // ***************************************************Data
    // Mapping************************************************************
    public static final String USAGE_CHANNEL = "channel";
    /**
     * CHANNEL is the two-letter "ch", while USAGE_CHANNEL just above is "channel".
     * "channel".startsWith("ch") is true, so only equals separates them, and
     * STORE_SELECTED_CHANNEL ("storeSelectedChannel") is a third, distinct key.
     */
    public static final String CHANNEL = "ch";
    public static final String PRIMARY_LIST = "primaryList";
    /**
     * This is one of the six values in the class that contain spaces, along with
     * SUCCESSFULLY_SIGNED_IN, EXIT_APP and the three filter phrases. Splitting any of them on
     * whitespace breaks it into several words, so it must be passed as one whole string.
     */
    public static final String ORDER_STATUS_1 = "order status";
    public static final String ORDER_LEAD_TIME = "orderLeadTime";
    public static final String SEARCH_TYPE = "searchType";
    /**
     * "initialAdd" here and "initialNumberOfItems" in the account group share the prefix "initial"
     * but are separate keys, and "initialAdd" is not a prefix of the other.
     */
    public static final String INITIAL_ADD = "initialAdd";


    // ****************** My Account Keys

    public static final String REGISTRATION_OPT_IN = "registrationOptIn";
    public static final String MOBILE_CARRIER_NAME = "mobileCarrierName";
    /**
     * APP_ID is "appId" with a lowercase d, unlike DIVISION_ID's "divisionID" a few lines down.
     * APP_VERSION and BUILD_VERSION are two separate keys, "appVersion" and "buildVersion".
     */
    public static final String APP_ID = "appId";
    public static final String APP_VERSION = "appVersion";
    public static final String BUILD_VERSION = "buildVersion";
    public static final String DIVISION_ID = "divisionID";
    /**
     * FRAUD_ALERT maps to the single word "fraud", not "fraudAlert", so its text is shorter than
     * its name suggests.
     */
    public static final String FRAUD_ALERT = "fraud";
    public static final String TOTAL_RECEIPT_AMOUNT = "totalReceiptAmount";
    /**
     * The three CLICKLIST_ keys are the only values that begin with "clicklist", so a prefix match
     * on it finds exactly "clicklistUnread", "clicklistRead" and "clicklistOffers".
     */
    public static final String CLICKLIST_UNREAD = "clicklistUnread";
    public static final String CLICKLIST_READ = "clicklistRead";
    public static final String CLICKLIST_OFFERS = "clicklistOffers";
    public static final String COMMUNITY_REWARDS_STATUS = "communityRewardsStatus";
    /**
     * TOTAL_ITEMS ("totalItems") is distinct from TOTAL_RECEIPT_ITEMS, INITIAL_NUMBER_OF_ITEMS,
     * FINAL_NUMBER_OF_ITEMS and NUMBER_OF_UNITS, so each of these item counts lives under its own
     * key.
     */
    public static final String TOTAL_ITEMS = "totalItems";
    /**
     * The name TOUCHID_COMPATIBLE has no underscore between TOUCH and ID, but its text
     * "touchIDCompatible" capitalises both letters of ID, so build lookups from the literal, not
     * from the name.
     */
    public static final String TOUCHID_COMPATIBLE = "touchIDCompatible";
    public static final String HAS_SHOPPING_CARD = "hasShoppingCard";
    public static final String ADA_ENABLED = "adaEnabled";
    public static final String BANNER_NAME = "bannerName";
    public static final String SUBSCRIPTION_COUNT = "subscriptionCount";
    public static final String LOGIN_STATE = "loginState";
    /**
     * The receipt keys do not share one prefix: "dateOfReceipt", "receiptStoreNumber",
     * "totalReceiptItems" and "totalReceiptAmount". Only the last two both start with
     * "totalReceipt", so there is no single prefix test that finds all four.
     */
    public static final String DATE_OF_RECEIPT = "dateOfReceipt";
    public static final String ITEM_INDEX = "itemIndex";
    public static final String TOTAL_RECEIPT_ITEMS = "totalReceiptItems";
    /**
     * TIMESTAMP ("timestamp") and TIMEZONE ("timezone") further down both start with "time" but
     * are separate keys; neither is a prefix of the other.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String RECEIPT_STORE_NUMBER = "receiptStoreNumber";
    public static final String ALLOW_SUBS = "allowSubs";
    public static final String FULFILLMENT_MODALITY = "fulfillmentModality";
    public static final String USAGE_CONTEXT = "usageContext";
    public static final String SHIPMENT_TYPE = "shipmentType";
    /**
     * NUM_UNMATCHED's text abbreviates to "numUnmatched", while neighbouring count keys spell out
     * "numberOf", as in "finalNumberOfItems". A search for "numberOf" therefore misses this key.
     */
    public static final String NUM_UNMATCHED = "numUnmatched";
    public static final String SERVICE_FEES = "serviceFees";
    public static final String FINAL_NUMBER_OF_ITEMS = "finalNumberOfItems";
    public static final String INITIAL_NUMBER_OF_ITEMS = "initialNumberOfItems";
    public static final String UNRESOLVED_ITEMS = "unresolvedItems";
    public static final String TIMEZONE = "timezone";

    // ######################################## E Event Keys
    // ##############################################

    public static final String EVENT_1 = "e1";
    /**
     * EVENT_n holds "e" followed by the decimal number n with no padding, for every n from 1 to
     * 1000 with no gaps or repeats, so EVENT_7 is "e7" and EVENT_250 is "e250".
     */
    public static final String EVENT_2 = "e2";
    public static final String EVENT_3 = "e3";
    public static final String EVENT_4 = "e4";
    public static final String EVENT_5 = "e5";
    public static final String EVENT_6 = "e6";
    public static final String EVENT_7 = "e7";
    public static final String EVENT_8 = "e8";
    public static final String EVENT_9 = "e9";
    /**
     * Because the numbers are unpadded, a shorter identifier is a prefix of longer ones: "e1"
     * starts "e10", "e100" and "e1000". A startsWith test on EVENT_1 would match 112 identifiers
     * in this list (e1, e10 to e19, e100 to e199, and e1000), so compare with equals.
     */
    public static final String EVENT_10 = "e10";
    /**
     * Sorted as strings, these identifiers do not follow numeric order: "e10" sorts before "e2"
     * because the character '1' is less than '2', and "e1000" falls between "e100" and "e101".
     */
    public static final String EVENT_11 = "e11";
    public static final String EVENT_12 = "e12";
    public static final String EVENT_13 = "e13";
    public static final String EVENT_14 = "e14";
    public static final String EVENT_15 = "e15";
    public static final String EVENT_16 = "e16";
    public static final String EVENT_17 = "e17";
    public static final String EVENT_18 = "e18";
    public static final String EVENT_19 = "e19";
    public static final String EVENT_20 = "e20";
    public static final String EVENT_21 = "e21";
    public static final String EVENT_22 = "e22";
    public static final String EVENT_23 = "e23";
    public static final String EVENT_24 = "e24";
    public static final String EVENT_25 = "e25";
    public static final String EVENT_26 = "e26";
    public static final String EVENT_27 = "e27";
    public static final String EVENT_28 = "e28";
    public static final String EVENT_29 = "e29";
    public static final String EVENT_30 = "e30";
    public static final String EVENT_31 = "e31";
    public static final String EVENT_32 = "e32";
    public static final String EVENT_33 = "e33";
    public static final String EVENT_34 = "e34";
    public static final String EVENT_35 = "e35";
    public static final String EVENT_36 = "e36";
    public static final String EVENT_37 = "e37";
    public static final String EVENT_38 = "e38";
    public static final String EVENT_39 = "e39";
    public static final String EVENT_40 = "e40";
    public static final String EVENT_41 = "e41";
    public static final String EVENT_42 = "e42";
    public static final String EVENT_43 = "e43";
    public static final String EVENT_44 = "e44";
    public static final String EVENT_45 = "e45";
    public static final String EVENT_46 = "e46";
    public static final String EVENT_47 = "e47";
    public static final String EVENT_48 = "e48";
    public static final String EVENT_49 = "e49";
    public static final String EVENT_50 = "e50";
    public static final String EVENT_51 = "e51";
    public static final String EVENT_52 = "e52";
    public static final String EVENT_53 = "e53";
    public static final String EVENT_54 = "e54";
    public static final String EVENT_55 = "e55";
    public static final String EVENT_56 = "e56";
    public static final String EVENT_57 = "e57";
    public static final String EVENT_58 = "e58";
    public static final String EVENT_59 = "e59";
    public static final String EVENT_60 = "e60";
    public static final String EVENT_61 = "e61";
    public static final String EVENT_62 = "e62";
    public static final String EVENT_63 = "e63";
    public static final String EVENT_64 = "e64";
    public static final String EVENT_65 = "e65";
    public static final String EVENT_66 = "e66";
    public static final String EVENT_67 = "e67";
    public static final String EVENT_68 = "e68";
    public static final String EVENT_69 = "e69";
    public static final String EVENT_70 = "e70";
    public static final String EVENT_71 = "e71";
    public static final String EVENT_72 = "e72";
    public static final String EVENT_73 = "e73";
    public static final String EVENT_74 = "e74";
    public static final String EVENT_75 = "e75";
    public static final String EVENT_76 = "e76";
    public static final String EVENT_77 = "e77";
    public static final String EVENT_78 = "e78";
    public static final String EVENT_79 = "e79";
    public static final String EVENT_80 = "e80";
    public static final String EVENT_81 = "e81";
    public static final String EVENT_82 = "e82";
    public static final String EVENT_83 = "e83";
    public static final String EVENT_84 = "e84";
    public static final String EVENT_85 = "e85";
    public static final String EVENT_86 = "e86";
    public static final String EVENT_87 = "e87";
    public static final String EVENT_88 = "e88";
    public static final String EVENT_89 = "e89";
    public static final String EVENT_90 = "e90";
    public static final String EVENT_91 = "e91";
    public static final String EVENT_92 = "e92";
    public static final String EVENT_93 = "e93";
    public static final String EVENT_94 = "e94";
    public static final String EVENT_95 = "e95";
    public static final String EVENT_96 = "e96";
    public static final String EVENT_97 = "e97";
    public static final String EVENT_98 = "e98";
    public static final String EVENT_99 = "e99";
    public static final String EVENT_100 = "e100";
    public static final String EVENT_101 = "e101";
    public static final String EVENT_102 = "e102";
    public static final String EVENT_103 = "e103";
    public static final String EVENT_104 = "e104";
    public static final String EVENT_105 = "e105";
    public static final String EVENT_106 = "e106";
    public static final String EVENT_107 = "e107";
    public static final String EVENT_108 = "e108";
    public static final String EVENT_109 = "e109";
    public static final String EVENT_110 = "e110";
    public static final String EVENT_111 = "e111";
    public static final String EVENT_112 = "e112";
    public static final String EVENT_113 = "e113";
    public static final String EVENT_114 = "e114";
    public static final String EVENT_115 = "e115";
    public static final String EVENT_116 = "e116";
    public static final String EVENT_117 = "e117";
    public static final String EVENT_118 = "e118";
    public static final String EVENT_119 = "e119";
    public static final String EVENT_120 = "e120";
    public static final String EVENT_121 = "e121";
    public static final String EVENT_122 = "e122";
    public static final String EVENT_123 = "e123";
    public static final String EVENT_124 = "e124";
    public static final String EVENT_125 = "e125";
    public static final String EVENT_126 = "e126";
    public static final String EVENT_127 = "e127";
    public static final String EVENT_128 = "e128";
    public static final String EVENT_129 = "e129";
    public static final String EVENT_130 = "e130";
    public static final String EVENT_131 = "e131";
    public static final String EVENT_132 = "e132";
    public static final String EVENT_133 = "e133";
    public static final String EVENT_134 = "e134";
    public static final String EVENT_135 = "e135";
    public static final String EVENT_136 = "e136";
    public static final String EVENT_137 = "e137";
    public static final String EVENT_138 = "e138";
    public static final String EVENT_139 = "e139";
    public static final String EVENT_140 = "e140";
    public static final String EVENT_141 = "e141";
    public static final String EVENT_142 = "e142";
    public static final String EVENT_143 = "e143";
    public static final String EVENT_144 = "e144";
    public static final String EVENT_145 = "e145";
    public static final String EVENT_146 = "e146";
    public static final String EVENT_147 = "e147";
    public static final String EVENT_148 = "e148";
    public static final String EVENT_149 = "e149";
    public static final String EVENT_150 = "e150";
    public static final String EVENT_151 = "e151";
    public static final String EVENT_152 = "e152";
    public static final String EVENT_153 = "e153";
    public static final String EVENT_154 = "e154";
    public static final String EVENT_155 = "e155";
    public static final String EVENT_156 = "e156";
    public static final String EVENT_157 = "e157";
    public static final String EVENT_158 = "e158";
    public static final String EVENT_159 = "e159";
    public static final String EVENT_160 = "e160";
    public static final String EVENT_161 = "e161";
    public static final String EVENT_162 = "e162";
    public static final String EVENT_163 = "e163";
    public static final String EVENT_164 = "e164";
    public static final String EVENT_165 = "e165";
    public static final String EVENT_166 = "e166";
    public static final String EVENT_167 = "e167";
    public static final String EVENT_168 = "e168";
    public static final String EVENT_169 = "e169";
    public static final String EVENT_170 = "e170";
    public static final String EVENT_171 = "e171";
    public static final String EVENT_172 = "e172";
    public static final String EVENT_173 = "e173";
    public static final String EVENT_174 = "e174";
    public static final String EVENT_175 = "e175";
    public static final String EVENT_176 = "e176";
    public static final String EVENT_177 = "e177";
    public static final String EVENT_178 = "e178";
    public static final String EVENT_179 = "e179";
    public static final String EVENT_180 = "e180";
    public static final String EVENT_181 = "e181";
    public static final String EVENT_182 = "e182";
    public static final String EVENT_183 = "e183";
    public static final String EVENT_184 = "e184";
    public static final String EVENT_185 = "e185";
    public static final String EVENT_186 = "e186";
    public static final String EVENT_187 = "e187";
    public static final String EVENT_188 = "e188";
    public static final String EVENT_189 = "e189";
    public static final String EVENT_190 = "e190";
    public static final String EVENT_191 = "e191";
    public static final String EVENT_192 = "e192";
    public static final String EVENT_193 = "e193";
    public static final String EVENT_194 = "e194";
    public static final String EVENT_195 = "e195";
    public static final String EVENT_196 = "e196";
    public static final String EVENT_197 = "e197";
    public static final String EVENT_198 = "e198";
    public static final String EVENT_199 = "e199";
    public static final String EVENT_200 = "e200";
    public static final String EVENT_201 = "e201";
    public static final String EVENT_202 = "e202";
    public static final String EVENT_203 = "e203";
    public static final String EVENT_204 = "e204";
    public static final String EVENT_205 = "e205";
    public static final String EVENT_206 = "e206";
    public static final String EVENT_207 = "e207";
    public static final String EVENT_208 = "e208";
    public static final String EVENT_209 = "e209";
    public static final String EVENT_210 = "e210";
    public static final String EVENT_211 = "e211";
    public static final String EVENT_212 = "e212";
    public static final String EVENT_213 = "e213";
    public static final String EVENT_214 = "e214";
    public static final String EVENT_215 = "e215";
    public static final String EVENT_216 = "e216";
    public static final String EVENT_217 = "e217";
    public static final String EVENT_218 = "e218";
    public static final String EVENT_219 = "e219";
    public static final String EVENT_220 = "e220";
    public static final String EVENT_221 = "e221";
    public static final String EVENT_222 = "e222";
    public static final String EVENT_223 = "e223";
    public static final String EVENT_224 = "e224";
    public static final String EVENT_225 = "e225";
    public static final String EVENT_226 = "e226";
    public static final String EVENT_227 = "e227";
    public static final String EVENT_228 = "e228";
    public static final String EVENT_229 = "e229";
    public static final String EVENT_230 = "e230";
    public static final String EVENT_231 = "e231";
    public static final String EVENT_232 = "e232";
    public static final String EVENT_233 = "e233";
    public static final String EVENT_234 = "e234";
    public static final String EVENT_235 = "e235";
    public static final String EVENT_236 = "e236";
    public static final String EVENT_237 = "e237";
    public static final String EVENT_238 = "e238";
    public static final String EVENT_239 = "e239";
    public static final String EVENT_240 = "e240";
    public static final String EVENT_241 = "e241";
    public static final String EVENT_242 = "e242";
    public static final String EVENT_243 = "e243";
    public static final String EVENT_244 = "e244";
    public static final String EVENT_245 = "e245";
    public static final String EVENT_246 = "e246";
    public static final String EVENT_247 = "e247";
    public static final String EVENT_248 = "e248";
    public static final String EVENT_249 = "e249";
    public static final String EVENT_250 = "e250";
    public static final String EVENT_251 = "e251";
    public static final String EVENT_252 = "e252";
    public static final String EVENT_253 = "e253";
    public static final String EVENT_254 = "e254";
    public static final String EVENT_255 = "e255";
    public static final String EVENT_256 = "e256";
    public static final String EVENT_257 = "e257";
    public static final String EVENT_258 = "e258";
    public static final String EVENT_259 = "e259";
    public static final String EVENT_260 = "e260";
    public static final String EVENT_261 = "e261";
    public static final String EVENT_262 = "e262";
    public static final String EVENT_263 = "e263";
    public static final String EVENT_264 = "e264";
    public static final String EVENT_265 = "e265";
    public static final String EVENT_266 = "e266";
    public static final String EVENT_267 = "e267";
    public static final String EVENT_268 = "e268";
    public static final String EVENT_269 = "e269";
    public static final String EVENT_270 = "e270";
    public static final String EVENT_271 = "e271";
    public static final String EVENT_272 = "e272";
    public static final String EVENT_273 = "e273";
    public static final String EVENT_274 = "e274";
    public static final String EVENT_275 = "e275";
    public static final String EVENT_276 = "e276";
    public static final String EVENT_277 = "e277";
    public static final String EVENT_278 = "e278";
    public static final String EVENT_279 = "e279";
    public static final String EVENT_280 = "e280";
    public static final String EVENT_281 = "e281";
    public static final String EVENT_282 = "e282";
    public static final String EVENT_283 = "e283";
    public static final String EVENT_284 = "e284";
    public static final String EVENT_285 = "e285";
    public static final String EVENT_286 = "e286";
    public static final String EVENT_287 = "e287";
    public static final String EVENT_288 = "e288";
    public static final String EVENT_289 = "e289";
    public static final String EVENT_290 = "e290";
    public static final String EVENT_291 = "e291";
    public static final String EVENT_292 = "e292";
    public static final String EVENT_293 = "e293";
    public static final String EVENT_294 = "e294";
    public static final String EVENT_295 = "e295";
    public static final String EVENT_296 = "e296";
    public static final String EVENT_297 = "e297";
    public static final String EVENT_298 = "e298";
    public static final String EVENT_299 = "e299";
    public static final String EVENT_300 = "e300";
    public static final String EVENT_301 = "e301";
    public static final String EVENT_302 = "e302";
    public static final String EVENT_303 = "e303";
    public static final String EVENT_304 = "e304";
    public static final String EVENT_305 = "e305";
    public static final String EVENT_306 = "e306";
    public static final String EVENT_307 = "e307";
    public static final String EVENT_308 = "e308";
    public static final String EVENT_309 = "e309";
    public static final String EVENT_310 = "e310";
    public static final String EVENT_311 = "e311";
    public static final String EVENT_312 = "e312";
    public static final String EVENT_313 = "e313";
    public static final String EVENT_314 = "e314";
    public static final String EVENT_315 = "e315";
    public static final String EVENT_316 = "e316";
    public static final String EVENT_317 = "e317";
    public static final String EVENT_318 = "e318";
    public static final String EVENT_319 = "e319";
    public static final String EVENT_320 = "e320";
    public static final String EVENT_321 = "e321";
    public static final String EVENT_322 = "e322";
    public static final String EVENT_323 = "e323";
    public static final String EVENT_324 = "e324";
    public static final String EVENT_325 = "e325";
    public static final String EVENT_326 = "e326";
    public static final String EVENT_327 = "e327";
    public static final String EVENT_328 = "e328";
    public static final String EVENT_329 = "e329";
    public static final String EVENT_330 = "e330";
    public static final String EVENT_331 = "e331";
    public static final String EVENT_332 = "e332";
    public static final String EVENT_333 = "e333";
    public static final String EVENT_334 = "e334";
    public static final String EVENT_335 = "e335";
    public static final String EVENT_336 = "e336";
    public static final String EVENT_337 = "e337";
    public static final String EVENT_338 = "e338";
    public static final String EVENT_339 = "e339";
    public static final String EVENT_340 = "e340";
    public static final String EVENT_341 = "e341";
    public static final String EVENT_342 = "e342";
    public static final String EVENT_343 = "e343";
    public static final String EVENT_344 = "e344";
    public static final String EVENT_345 = "e345";
    public static final String EVENT_346 = "e346";
    public static final String EVENT_347 = "e347";
    public static final String EVENT_348 = "e348";
    public static final String EVENT_349 = "e349";
    public static final String EVENT_350 = "e350";
    public static final String EVENT_351 = "e351";
    public static final String EVENT_352 = "e352";
    public static final String EVENT_353 = "e353";
    public static final String EVENT_354 = "e354";
    public static final String EVENT_355 = "e355";
    public static final String EVENT_356 = "e356";
    public static final String EVENT_357 = "e357";
    public static final String EVENT_358 = "e358";
    public static final String EVENT_359 = "e359";
    public static final String EVENT_360 = "e360";
    public static final String EVENT_361 = "e361";
    public static final String EVENT_362 = "e362";
    public static final String EVENT_363 = "e363";
    public static final String EVENT_364 = "e364";
    public static final String EVENT_365 = "e365";
    public static final String EVENT_366 = "e366";
    public static final String EVENT_367 = "e367";
    public static final String EVENT_368 = "e368";
    public static final String EVENT_369 = "e369";
    public static final String EVENT_370 = "e370";
    public static final String EVENT_371 = "e371";
    public static final String EVENT_372 = "e372";
    public static final String EVENT_373 = "e373";
    public static final String EVENT_374 = "e374";
    public static final String EVENT_375 = "e375";
    public static final String EVENT_376 = "e376";
    public static final String EVENT_377 = "e377";
    public static final String EVENT_378 = "e378";
    public static final String EVENT_379 = "e379";
    public static final String EVENT_380 = "e380";
    public static final String EVENT_381 = "e381";
    public static final String EVENT_382 = "e382";
    public static final String EVENT_383 = "e383";
    public static final String EVENT_384 = "e384";
    public static final String EVENT_385 = "e385";
    public static final String EVENT_386 = "e386";
    public static final String EVENT_387 = "e387";
    public static final String EVENT_388 = "e388";
    public static final String EVENT_389 = "e389";
    public static final String EVENT_390 = "e390";
    public static final String EVENT_391 = "e391";
    public static final String EVENT_392 = "e392";
    public static final String EVENT_393 = "e393";
    public static final String EVENT_394 = "e394";
    public static final String EVENT_395 = "e395";
    public static final String EVENT_396 = "e396";
    public static final String EVENT_397 = "e397";
    public static final String EVENT_398 = "e398";
    public static final String EVENT_399 = "e399";
    public static final String EVENT_400 = "e400";
    public static final String EVENT_401 = "e401";
    public static final String EVENT_402 = "e402";
    public static final String EVENT_403 = "e403";
    public static final String EVENT_404 = "e404";
    public static final String EVENT_405 = "e405";
    public static final String EVENT_406 = "e406";
    public static final String EVENT_407 = "e407";
    public static final String EVENT_408 = "e408";
    public static final String EVENT_409 = "e409";
    public static final String EVENT_410 = "e410";
    public static final String EVENT_411 = "e411";
    public static final String EVENT_412 = "e412";
    public static final String EVENT_413 = "e413";
    public static final String EVENT_414 = "e414";
    public static final String EVENT_415 = "e415";
    public static final String EVENT_416 = "e416";
    public static final String EVENT_417 = "e417";
    public static final String EVENT_418 = "e418";
    public static final String EVENT_419 = "e419";
    public static final String EVENT_420 = "e420";
    public static final String EVENT_421 = "e421";
    public static final String EVENT_422 = "e422";
    public static final String EVENT_423 = "e423";
    public static final String EVENT_424 = "e424";
    public static final String EVENT_425 = "e425";
    public static final String EVENT_426 = "e426";
    public static final String EVENT_427 = "e427";
    public static final String EVENT_428 = "e428";
    public static final String EVENT_429 = "e429";
    public static final String EVENT_430 = "e430";
    public static final String EVENT_431 = "e431";
    public static final String EVENT_432 = "e432";
    public static final String EVENT_433 = "e433";
    public static final String EVENT_434 = "e434";
    public static final String EVENT_435 = "e435";
    public static final String EVENT_436 = "e436";
    public static final String EVENT_437 = "e437";
    public static final String EVENT_438 = "e438";
    public static final String EVENT_439 = "e439";
    public static final String EVENT_440 = "e440";
    public static final String EVENT_441 = "e441";
    public static final String EVENT_442 = "e442";
    public static final String EVENT_443 = "e443";
    public static final String EVENT_444 = "e444";
    public static final String EVENT_445 = "e445";
    public static final String EVENT_446 = "e446";
    public static final String EVENT_447 = "e447";
    public static final String EVENT_448 = "e448";
    public static final String EVENT_449 = "e449";
    public static final String EVENT_450 = "e450";
    public static final String EVENT_451 = "e451";
    public static final String EVENT_452 = "e452";
    public static final String EVENT_453 = "e453";
    public static final String EVENT_454 = "e454";
    public static final String EVENT_455 = "e455";
    public static final String EVENT_456 = "e456";
    public static final String EVENT_457 = "e457";
    public static final String EVENT_458 = "e458";
    public static final String EVENT_459 = "e459";
    public static final String EVENT_460 = "e460";
    public static final String EVENT_461 = "e461";
    public static final String EVENT_462 = "e462";
    public static final String EVENT_463 = "e463";
    public static final String EVENT_464 = "e464";
    public static final String EVENT_465 = "e465";
    public static final String EVENT_466 = "e466";
    public static final String EVENT_467 = "e467";
    public static final String EVENT_468 = "e468";
    public static final String EVENT_469 = "e469";
    public static final String EVENT_470 = "e470";
    public static final String EVENT_471 = "e471";
    public static final String EVENT_472 = "e472";
    public static final String EVENT_473 = "e473";
    public static final String EVENT_474 = "e474";
    public static final String EVENT_475 = "e475";
    public static final String EVENT_476 = "e476";
    public static final String EVENT_477 = "e477";
    public static final String EVENT_478 = "e478";
    public static final String EVENT_479 = "e479";
    public static final String EVENT_480 = "e480";
    public static final String EVENT_481 = "e481";
    public static final String EVENT_482 = "e482";
    public static final String EVENT_483 = "e483";
    public static final String EVENT_484 = "e484";
    public static final String EVENT_485 = "e485";
    public static final String EVENT_486 = "e486";
    public static final String EVENT_487 = "e487";
    public static final String EVENT_488 = "e488";
    public static final String EVENT_489 = "e489";
    public static final String EVENT_490 = "e490";
    public static final String EVENT_491 = "e491";
    public static final String EVENT_492 = "e492";
    public static final String EVENT_493 = "e493";
    public static final String EVENT_494 = "e494";
    public static final String EVENT_495 = "e495";
    public static final String EVENT_496 = "e496";
    public static final String EVENT_497 = "e497";
    public static final String EVENT_498 = "e498";
    public static final String EVENT_499 = "e499";
    public static final String EVENT_500 = "e500";
    public static final String EVENT_501 = "e501";
    public static final String EVENT_502 = "e502";
    public static final String EVENT_503 = "e503";
    public static final String EVENT_504 = "e504";
    public static final String EVENT_505 = "e505";
    public static final String EVENT_506 = "e506";
    public static final String EVENT_507 = "e507";
    public static final String EVENT_508 = "e508";
    public static final String EVENT_509 = "e509";
    public static final String EVENT_510 = "e510";
    public static final String EVENT_511 = "e511";
    public static final String EVENT_512 = "e512";
    public static final String EVENT_513 = "e513";
    public static final String EVENT_514 = "e514";
    public static final String EVENT_515 = "e515";
    public static final String EVENT_516 = "e516";
    public static final String EVENT_517 = "e517";
    public static final String EVENT_518 = "e518";
    public static final String EVENT_519 = "e519";
    public static final String EVENT_520 = "e520";
    public static final String EVENT_521 = "e521";
    public static final String EVENT_522 = "e522";
    public static final String EVENT_523 = "e523";
    public static final String EVENT_524 = "e524";
    public static final String EVENT_525 = "e525";
    public static final String EVENT_526 = "e526";
    public static final String EVENT_527 = "e527";
    public static final String EVENT_528 = "e528";
    public static final String EVENT_529 = "e529";
    public static final String EVENT_530 = "e530";
    public static final String EVENT_531 = "e531";
    public static final String EVENT_532 = "e532";
    public static final String EVENT_533 = "e533";
    public static final String EVENT_534 = "e534";
    public static final String EVENT_535 = "e535";
    public static final String EVENT_536 = "e536";
    public static final String EVENT_537 = "e537";
    public static final String EVENT_538 = "e538";
    public static final String EVENT_539 = "e539";
    public static final String EVENT_540 = "e540";
    public static final String EVENT_541 = "e541";
    public static final String EVENT_542 = "e542";
    public static final String EVENT_543 = "e543";
    public static final String EVENT_544 = "e544";
    public static final String EVENT_545 = "e545";
    public static final String EVENT_546 = "e546";
    public static final String EVENT_547 = "e547";
    public static final String EVENT_548 = "e548";
    public static final String EVENT_549 = "e549";
    /**
     * An identifier built at run time, such as "e" + n where n is an int variable holding 550,
     * equals EVENT_550 under equals but is a newly created String, so == against this constant is
     * false. A constant expression such as "e" + "550" is folded by the compiler and interned, so
     * it does compare == true.
     */
    public static final String EVENT_550 = "e550";
    public static final String EVENT_551 = "e551";
    public static final String EVENT_552 = "e552";
    public static final String EVENT_553 = "e553";
    public static final String EVENT_554 = "e554";
    public static final String EVENT_555 = "e555";
    public static final String EVENT_556 = "e556";
    public static final String EVENT_557 = "e557";
    public static final String EVENT_558 = "e558";
    public static final String EVENT_559 = "e559";
    public static final String EVENT_560 = "e560";
    public static final String EVENT_561 = "e561";
    public static final String EVENT_562 = "e562";
    public static final String EVENT_563 = "e563";
    public static final String EVENT_564 = "e564";
    public static final String EVENT_565 = "e565";
    public static final String EVENT_566 = "e566";
    public static final String EVENT_567 = "e567";
    public static final String EVENT_568 = "e568";
    public static final String EVENT_569 = "e569";
    public static final String EVENT_570 = "e570";
    public static final String EVENT_571 = "e571";
    public static final String EVENT_572 = "e572";
    public static final String EVENT_573 = "e573";
    public static final String EVENT_574 = "e574";
    public static final String EVENT_575 = "e575";
    public static final String EVENT_576 = "e576";
    public static final String EVENT_577 = "e577";
    public static final String EVENT_578 = "e578";
    public static final String EVENT_579 = "e579";
    public static final String EVENT_580 = "e580";
    public static final String EVENT_581 = "e581";
    public static final String EVENT_582 = "e582";
    public static final String EVENT_583 = "e583";
    public static final String EVENT_584 = "e584";
    public static final String EVENT_585 = "e585";
    public static final String EVENT_586 = "e586";
    public static final String EVENT_587 = "e587";
    public static final String EVENT_588 = "e588";
    public static final String EVENT_589 = "e589";
    public static final String EVENT_590 = "e590";
    public static final String EVENT_591 = "e591";
    public static final String EVENT_592 = "e592";
    public static final String EVENT_593 = "e593";
    public static final String EVENT_594 = "e594";
    public static final String EVENT_595 = "e595";
    public static final String EVENT_596 = "e596";
    public static final String EVENT_597 = "e597";
    public static final String EVENT_598 = "e598";
    public static final String EVENT_599 = "e599";
    public static final String EVENT_600 = "e600";
    public static final String EVENT_601 = "e601";
    public static final String EVENT_602 = "e602";
    public static final String EVENT_603 = "e603";
    public static final String EVENT_604 = "e604";
    public static final String EVENT_605 = "e605";
    public static final String EVENT_606 = "e606";
    public static final String EVENT_607 = "e607";
    public static final String EVENT_608 = "e608";
    public static final String EVENT_609 = "e609";
    public static final String EVENT_610 = "e610";
    public static final String EVENT_611 = "e611";
    public static final String EVENT_612 = "e612";
    public static final String EVENT_613 = "e613";
    public static final String EVENT_614 = "e614";
    public static final String EVENT_615 = "e615";
    public static final String EVENT_616 = "e616";
    public static final String EVENT_617 = "e617";
    public static final String EVENT_618 = "e618";
    public static final String EVENT_619 = "e619";
    public static final String EVENT_620 = "e620";
    public static final String EVENT_621 = "e621";
    public static final String EVENT_622 = "e622";
    public static final String EVENT_623 = "e623";
    public static final String EVENT_624 = "e624";
    public static final String EVENT_625 = "e625";
    public static final String EVENT_626 = "e626";
    public static final String EVENT_627 = "e627";
    public static final String EVENT_628 = "e628";
    public static final String EVENT_629 = "e629";
    public static final String EVENT_630 = "e630";
    public static final String EVENT_631 = "e631";
    public static final String EVENT_632 = "e632";
    public static final String EVENT_633 = "e633";
    public static final String EVENT_634 = "e634";
    public static final String EVENT_635 = "e635";
    public static final String EVENT_636 = "e636";
    public static final String EVENT_637 = "e637";
    public static final String EVENT_638 = "e638";
    public static final String EVENT_639 = "e639";
    public static final String EVENT_640 = "e640";
    public static final String EVENT_641 = "e641";
    public static final String EVENT_642 = "e642";
    public static final String EVENT_643 = "e643";
    public static final String EVENT_644 = "e644";
    public static final String EVENT_645 = "e645";
    public static final String EVENT_646 = "e646";
    public static final String EVENT_647 = "e647";
    public static final String EVENT_648 = "e648";
    public static final String EVENT_649 = "e649";
    public static final String EVENT_650 = "e650";
    public static final String EVENT_651 = "e651";
    public static final String EVENT_652 = "e652";
    public static final String EVENT_653 = "e653";
    public static final String EVENT_654 = "e654";
    public static final String EVENT_655 = "e655";
    public static final String EVENT_656 = "e656";
    public static final String EVENT_657 = "e657";
    public static final String EVENT_658 = "e658";
    public static final String EVENT_659 = "e659";
    public static final String EVENT_660 = "e660";
    public static final String EVENT_661 = "e661";
    public static final String EVENT_662 = "e662";
    public static final String EVENT_663 = "e663";
    public static final String EVENT_664 = "e664";
    public static final String EVENT_665 = "e665";
    public static final String EVENT_666 = "e666";
    public static final String EVENT_667 = "e667";
    public static final String EVENT_668 = "e668";
    public static final String EVENT_669 = "e669";
    public static final String EVENT_670 = "e670";
    public static final String EVENT_671 = "e671";
    public static final String EVENT_672 = "e672";
    public static final String EVENT_673 = "e673";
    public static final String EVENT_674 = "e674";
    public static final String EVENT_675 = "e675";
    public static final String EVENT_676 = "e676";
    public static final String EVENT_677 = "e677";
    public static final String EVENT_678 = "e678";
    public static final String EVENT_679 = "e679";
    public static final String EVENT_680 = "e680";
    public static final String EVENT_681 = "e681";
    public static final String EVENT_682 = "e682";
    public static final String EVENT_683 = "e683";
    public static final String EVENT_684 = "e684";
    public static final String EVENT_685 = "e685";
    public static final String EVENT_686 = "e686";
    public static final String EVENT_687 = "e687";
    public static final String EVENT_688 = "e688";
    public static final String EVENT_689 = "e689";
    public static final String EVENT_690 = "e690";
    public static final String EVENT_691 = "e691";
    public static final String EVENT_692 = "e692";
    public static final String EVENT_693 = "e693";
    public static final String EVENT_694 = "e694";
    public static final String EVENT_695 = "e695";
    public static final String EVENT_696 = "e696";
    public static final String EVENT_697 = "e697";
    public static final String EVENT_698 = "e698";
    public static final String EVENT_699 = "e699";
    public static final String EVENT_700 = "e700";
    public static final String EVENT_701 = "e701";
    public static final String EVENT_702 = "e702";
    public static final String EVENT_703 = "e703";
    public static final String EVENT_704 = "e704";
    public static final String EVENT_705 = "e705";
    public static final String EVENT_706 = "e706";
    public static final String EVENT_707 = "e707";
    public static final String EVENT_708 = "e708";
    public static final String EVENT_709 = "e709";
    public static final String EVENT_710 = "e710";
    public static final String EVENT_711 = "e711";
    public static final String EVENT_712 = "e712";
    public static final String EVENT_713 = "e713";
    public static final String EVENT_714 = "e714";
    public static final String EVENT_715 = "e715";
    public static final String EVENT_716 = "e716";
    public static final String EVENT_717 = "e717";
    public static final String EVENT_718 = "e718";
    public static final String EVENT_719 = "e719";
    public static final String EVENT_720 = "e720";
    public static final String EVENT_721 = "e721";
    public static final String EVENT_722 = "e722";
    public static final String EVENT_723 = "e723";
    public static final String EVENT_724 = "e724";
    public static final String EVENT_725 = "e725";
    public static final String EVENT_726 = "e726";
    public static final String EVENT_727 = "e727";
    public static final String EVENT_728 = "e728";
    public static final String EVENT_729 = "e729";
    public static final String EVENT_730 = "e730";
    public static final String EVENT_731 = "e731";
    public static final String EVENT_732 = "e732";
    public static final String EVENT_733 = "e733";
    public static final String EVENT_734 = "e734";
    public static final String EVENT_735 = "e735";
    public static final String EVENT_736 = "e736";
    public static final String EVENT_737 = "e737";
    public static final String EVENT_738 = "e738";
    public static final String EVENT_739 = "e739";
    public static final String EVENT_740 = "e740";
    public static final String EVENT_741 = "e741";
    public static final String EVENT_742 = "e742";
    public static final String EVENT_743 = "e743";
    public static final String EVENT_744 = "e744";
    public static final String EVENT_745 = "e745";
    public static final String EVENT_746 = "e746";
    public static final String EVENT_747 = "e747";
    public static final String EVENT_748 = "e748";
    public static final String EVENT_749 = "e749";
    public static final String EVENT_750 = "e750";
    public static final String EVENT_751 = "e751";
    public static final String EVENT_752 = "e752";
    public static final String EVENT_753 = "e753";
    public static final String EVENT_754 = "e754";
    public static final String EVENT_755 = "e755";
    public static final String EVENT_756 = "e756";
    public static final String EVENT_757 = "e757";
    public static final String EVENT_758 = "e758";
    public static final String EVENT_759 = "e759";
    public static final String EVENT_760 = "e760";
    public static final String EVENT_761 = "e761";
    public static final String EVENT_762 = "e762";
    public static final String EVENT_763 = "e763";
    public static final String EVENT_764 = "e764";
    public static final String EVENT_765 = "e765";
    public static final String EVENT_766 = "e766";
    public static final String EVENT_767 = "e767";
    public static final String EVENT_768 = "e768";
    public static final String EVENT_769 = "e769";
    public static final String EVENT_770 = "e770";
    public static final String EVENT_771 = "e771";
    public static final String EVENT_772 = "e772";
    public static final String EVENT_773 = "e773";
    public static final String EVENT_774 = "e774";
    public static final String EVENT_775 = "e775";
    public static final String EVENT_776 = "e776";
    public static final String EVENT_777 = "e777";
    public static final String EVENT_778 = "e778";
    public static final String EVENT_779 = "e779";
    public static final String EVENT_780 = "e780";
    public static final String EVENT_781 = "e781";
    public static final String EVENT_782 = "e782";
    public static final String EVENT_783 = "e783";
    public static final String EVENT_784 = "e784";
    public static final String EVENT_785 = "e785";
    public static final String EVENT_786 = "e786";
    public static final String EVENT_787 = "e787";
    public static final String EVENT_788 = "e788";
    public static final String EVENT_789 = "e789";
    public static final String EVENT_790 = "e790";
    public static final String EVENT_791 = "e791";
    public static final String EVENT_792 = "e792";
    public static final String EVENT_793 = "e793";
    public static final String EVENT_794 = "e794";
    public static final String EVENT_795 = "e795";
    public static final String EVENT_796 = "e796";
    public static final String EVENT_797 = "e797";
    public static final String EVENT_798 = "e798";
    public static final String EVENT_799 = "e799";
    public static final String EVENT_800 = "e800";
    public static final String EVENT_801 = "e801";
    public static final String EVENT_802 = "e802";
    public static final String EVENT_803 = "e803";
    public static final String EVENT_804 = "e804";
    public static final String EVENT_805 = "e805";
    public static final String EVENT_806 = "e806";
    public static final String EVENT_807 = "e807";
    public static final String EVENT_808 = "e808";
    public static final String EVENT_809 = "e809";
    public static final String EVENT_810 = "e810";
    public static final String EVENT_811 = "e811";
    public static final String EVENT_812 = "e812";
    public static final String EVENT_813 = "e813";
    public static final String EVENT_814 = "e814";
    public static final String EVENT_815 = "e815";
    public static final String EVENT_816 = "e816";
    public static final String EVENT_817 = "e817";
    public static final String EVENT_818 = "e818";
    public static final String EVENT_819 = "e819";
    public static final String EVENT_820 = "e820";
    public static final String EVENT_821 = "e821";
    public static final String EVENT_822 = "e822";
    public static final String EVENT_823 = "e823";
    public static final String EVENT_824 = "e824";
    public static final String EVENT_825 = "e825";
    public static final String EVENT_826 = "e826";
    public static final String EVENT_827 = "e827";
    public static final String EVENT_828 = "e828";
    public static final String EVENT_829 = "e829";
    public static final String EVENT_830 = "e830";
    public static final String EVENT_831 = "e831";
    public static final String EVENT_832 = "e832";
    public static final String EVENT_833 = "e833";
    public static final String EVENT_834 = "e834";
    public static final String EVENT_835 = "e835";
    public static final String EVENT_836 = "e836";
    public static final String EVENT_837 = "e837";
    public static final String EVENT_838 = "e838";
    public static final String EVENT_839 = "e839";
    public static final String EVENT_840 = "e840";
    public static final String EVENT_841 = "e841";
    public static final String EVENT_842 = "e842";
    public static final String EVENT_843 = "e843";
    public static final String EVENT_844 = "e844";
    public static final String EVENT_845 = "e845";
    public static final String EVENT_846 = "e846";
    public static final String EVENT_847 = "e847";
    public static final String EVENT_848 = "e848";
    public static final String EVENT_849 = "e849";
    public static final String EVENT_850 = "e850";
    public static final String EVENT_851 = "e851";
    public static final String EVENT_852 = "e852";
    public static final String EVENT_853 = "e853";
    public static final String EVENT_854 = "e854";
    public static final String EVENT_855 = "e855";
    public static final String EVENT_856 = "e856";
    public static final String EVENT_857 = "e857";
    public static final String EVENT_858 = "e858";
    public static final String EVENT_859 = "e859";
    public static final String EVENT_860 = "e860";
    public static final String EVENT_861 = "e861";
    public static final String EVENT_862 = "e862";
    public static final String EVENT_863 = "e863";
    public static final String EVENT_864 = "e864";
    public static final String EVENT_865 = "e865";
    public static final String EVENT_866 = "e866";
    public static final String EVENT_867 = "e867";
    public static final String EVENT_868 = "e868";
    public static final String EVENT_869 = "e869";
    public static final String EVENT_870 = "e870";
    public static final String EVENT_871 = "e871";
    public static final String EVENT_872 = "e872";
    public static final String EVENT_873 = "e873";
    public static final String EVENT_874 = "e874";
    public static final String EVENT_875 = "e875";
    public static final String EVENT_876 = "e876";
    public static final String EVENT_877 = "e877";
    public static final String EVENT_878 = "e878";
    public static final String EVENT_879 = "e879";
    public static final String EVENT_880 = "e880";
    public static final String EVENT_881 = "e881";
    public static final String EVENT_882 = "e882";
    public static final String EVENT_883 = "e883";
    public static final String EVENT_884 = "e884";
    public static final String EVENT_885 = "e885";
    public static final String EVENT_886 = "e886";
    public static final String EVENT_887 = "e887";
    public static final String EVENT_888 = "e888";
    public static final String EVENT_889 = "e889";
    public static final String EVENT_890 = "e890";
    public static final String EVENT_891 = "e891";
    public static final String EVENT_892 = "e892";
    public static final String EVENT_893 = "e893";
    public static final String EVENT_894 = "e894";
    public static final String EVENT_895 = "e895";
    public static final String EVENT_896 = "e896";
    public static final String EVENT_897 = "e897";
    public static final String EVENT_898 = "e898";
    public static final String EVENT_899 = "e899";
    public static final String EVENT_900 = "e900";
    public static final String EVENT_901 = "e901";
    public static final String EVENT_902 = "e902";
    public static final String EVENT_903 = "e903";
    public static final String EVENT_904 = "e904";
    public static final String EVENT_905 = "e905";
    public static final String EVENT_906 = "e906";
    public static final String EVENT_907 = "e907";
    public static final String EVENT_908 = "e908";
    public static final String EVENT_909 = "e909";
    public static final String EVENT_910 = "e910";
    public static final String EVENT_911 = "e911";
    public static final String EVENT_912 = "e912";
    public static final String EVENT_913 = "e913";
    public static final String EVENT_914 = "e914";
    public static final String EVENT_915 = "e915";
    public static final String EVENT_916 = "e916";
    public static final String EVENT_917 = "e917";
    public static final String EVENT_918 = "e918";
    public static final String EVENT_919 = "e919";
    public static final String EVENT_920 = "e920";
    public static final String EVENT_921 = "e921";
    public static final String EVENT_922 = "e922";
    public static final String EVENT_923 = "e923";
    public static final String EVENT_924 = "e924";
    public static final String EVENT_925 = "e925";
    public static final String EVENT_926 = "e926";
    public static final String EVENT_927 = "e927";
    public static final String EVENT_928 = "e928";
    public static final String EVENT_929 = "e929";
    public static final String EVENT_930 = "e930";
    public static final String EVENT_931 = "e931";
    public static final String EVENT_932 = "e932";
    public static final String EVENT_933 = "e933";
    public static final String EVENT_934 = "e934";
    public static final String EVENT_935 = "e935";
    public static final String EVENT_936 = "e936";
    public static final String EVENT_937 = "e937";
    public static final String EVENT_938 = "e938";
    public static final String EVENT_939 = "e939";
    public static final String EVENT_940 = "e940";
    public static final String EVENT_941 = "e941";
    public static final String EVENT_942 = "e942";
    public static final String EVENT_943 = "e943";
    public static final String EVENT_944 = "e944";
    public static final String EVENT_945 = "e945";
    public static final String EVENT_946 = "e946";
    public static final String EVENT_947 = "e947";
    public static final String EVENT_948 = "e948";
    public static final String EVENT_949 = "e949";
    public static final String EVENT_950 = "e950";
    public static final String EVENT_951 = "e951";
    public static final String EVENT_952 = "e952";
    public static final String EVENT_953 = "e953";
    public static final String EVENT_954 = "e954";
    public static final String EVENT_955 = "e955";
    public static final String EVENT_956 = "e956";
    public static final String EVENT_957 = "e957";
    public static final String EVENT_958 = "e958";
    public static final String EVENT_959 = "e959";
    public static final String EVENT_960 = "e960";
    public static final String EVENT_961 = "e961";
    public static final String EVENT_962 = "e962";
    public static final String EVENT_963 = "e963";
    public static final String EVENT_964 = "e964";
    public static final String EVENT_965 = "e965";
    public static final String EVENT_966 = "e966";
    public static final String EVENT_967 = "e967";
    public static final String EVENT_968 = "e968";
    public static final String EVENT_969 = "e969";
    public static final String EVENT_970 = "e970";
    public static final String EVENT_971 = "e971";
    public static final String EVENT_972 = "e972";
    public static final String EVENT_973 = "e973";
    public static final String EVENT_974 = "e974";
    public static final String EVENT_975 = "e975";
    public static final String EVENT_976 = "e976";
    public static final String EVENT_977 = "e977";
    public static final String EVENT_978 = "e978";
    public static final String EVENT_979 = "e979";
    public static final String EVENT_980 = "e980";
    public static final String EVENT_981 = "e981";
    public static final String EVENT_982 = "e982";
    public static final String EVENT_983 = "e983";
    public static final String EVENT_984 = "e984";
    public static final String EVENT_985 = "e985";
    public static final String EVENT_986 = "e986";
    public static final String EVENT_987 = "e987";
    public static final String EVENT_988 = "e988";
    public static final String EVENT_989 = "e989";
    public static final String EVENT_990 = "e990";
    public static final String EVENT_991 = "e991";
    public static final String EVENT_992 = "e992";
    public static final String EVENT_993 = "e993";
    public static final String EVENT_994 = "e994";
    public static final String EVENT_995 = "e995";
    public static final String EVENT_996 = "e996";
    public static final String EVENT_997 = "e997";
    public static final String EVENT_998 = "e998";
    public static final String EVENT_999 = "e999";
    /**
     * EVENT_1000 is the only five-character identifier in the run, and the numbered list stops
     * here, so an event number above 1000 has no named constant in this class.
     */
    public static final String EVENT_1000 = "e1000";

    // ##############################Variables######################################

    public static final String TOOL_VALUE = "toolValue";
    /**
     * TOOL_VALUE ("toolValue") and LIST_TOOL_VALUE ("listToolValue") are separate keys, the second
     * ending with the text of the first. LIST_INPUT and INPUT_TYPE likewise overlap only in the
     * word "input".
     */
    public static final String LIST_TOOL_VALUE = "listToolValue";
    public static final String LIST_INPUT = "listInput";
    public static final String INPUT_TYPE = "inputType";
    /**
     * AISLE_LOCATION_FEEDBACK ends in "Feedback" rather than starting with it, so a prefix match
     * on "feedback" finds only the two keys in the feedback group at the end of the file.
     */
    public static final String AISLE_LOCATION_FEEDBACK = "aisleLocationFeedback";

    // *****************notification preferences
    public static final String EMAIL_PREFERENCES = "emailPreferences";
    /**
     * EMAIL_PREFERENCES, COMMUNICATION_PREFERENCES and ADVERTISING_PREFERENCES end in the plural
     * "Preferences", while TEXT_PREFERENCE earlier is the singular "textPreference", so a suffix
     * test on "Preferences" misses it.
     */
    public static final String COMMUNICATION_PREFERENCES = "communicationPreferences";
    public static final String VIBRATE_SETTING = "vibrateSetting";

    // ****************** Access Highlights Screen
    public static final String TAB_NAME = "tabName";
    /**
     * TAB_NAME ("tabName") and ACCOUNT_SECTION ("accountSection") are ordinary camelCase keys;
     * "tabName" is distinct from the three keys that hold plain "name".
     */
    public static final String ACCOUNT_SECTION = "accountSection";

    // *******************Signin event
    public static final String EMAILOPTINFLAG = "emailOptInFlag";
    /**
     * The names EMAILOPTINFLAG and ADVERTISINGOPTINFLAG have no underscores, but their texts are
     * camelCase, "emailOptInFlag" and "advertisingOptInFlag". ADVERTISING_PREFERENCES on the next
     * line is a separate key from the opt-in flag.
     */
    public static final String ADVERTISINGOPTINFLAG = "advertisingOptInFlag";
    public static final String ADVERTISING_PREFERENCES = "advertisingPreferences";
    // ******************** App Navigation State

    public static final String AVAILABLE_COUPONS = "availableCoupons";
    public static final String SEARCH_TERM = "searchTerm";
    /**
     * SELECTED_CATEGORY is "selectedCategory", which differs from STORE_SELECTED_CHANNEL
     * ("storeSelectedChannel") and from PRODUCT_CATEGORY ("category"), so the shared words do not
     * make these keys interchangeable.
     */
    public static final String SELECTED_CATEGORY = "selectedCategory";

    public static final String L1 = "l1";
    /**
     * DEFAULT_ANALYTICS_CONFIG is the one int in a class of String constants. Its value 0 is a
     * compile-time constant, so any switch or comparison that reads it holds the literal 0 in its
     * own bytecode.
     */
    public static final int DEFAULT_ANALYTICS_CONFIG = 0;

    // Forgotten password, create account
    public static final String FORGOT_PASSWORD = "forgot-password";
    /**
     * FORGOT_PASSWORD and CREATE_ACCOUNT_START are lowercase and hyphenated, like SIGNED_IN,
     * rather than camelCase, so "forgotPassword" would not equal FORGOT_PASSWORD.
     */
    public static final String CREATE_ACCOUNT_START = "create-account-start";

    // MobileCoupon
    public static final String FILTER_OPTION = "filterOption";
    /**
     * FILTER_OPTION, FILTER_SOURCE and FILTER_CHOICE are three different "filter" keys, and
     * STORE_FILTER ("storeFilter") is a fourth. A value stored under one of them is not visible
     * under the others.
     */
    public static final String FILTER_SOURCE = "filterSource";
    /**
     * EVENT_CATEGORY and EVENT_NAME share the EVENT_ prefix with the numbered identifiers but hold
     * camelCase text, "eventCategory" and "eventName". "eventName" equals only the last dotted
     * segment of APP_EVENT, not the whole APP_EVENT string.
     */
    public static final String EVENT_CATEGORY = "eventCategory";
    public static final String EVENT_NAME = "eventName";
    public static final String FILTER_CHOICE = "filterChoice";
    /**
     * SORT_PRODUCTS_BY is "sortProductsBy", a camelCase key, unlike FILTER_RESET below, which is a
     * spaced phrase that also mentions sorting.
     */
    public static final String SORT_PRODUCTS_BY = "sortProductsBy";

    /**
     * These three values are phrases joined by " - " (space, hyphen, space). Splitting
     * FILTER_SELECTED on that separator gives "internal search results" and "filter".
     * FILTER_SELECTED and FILTERED_SELECTED have nearly identical names, but their texts differ in
     * both the leading word and the trailing part.
     */
    public static final String FILTER_SELECTED = "internal search results - filter";
    public static final String FILTERED_SELECTED = "filtered internal search results - change filter";
    public static final String FILTER_RESET = "filter and sort options - reset filter";

    /**
     * VIOLET_ID is "violetid", the only ID key whose text is all lowercase with no separator or
     * capital, so "violetId" would be a different string.
     */
    public static final String VIOLET_ID = "violetid";

    /**
     * EXIT_LINK is the camelCase key "exitLink", while EXIT_APP below is the spaced phrase "exit
     * app". The two share no text beyond the word "exit".
     */
    public static final String EXIT_LINK = "exitLink";

    /**
     * MONETIZATION_PAYLOAD uses snake_case, "monetization_payload", as IMPRESSION_ID does, so a
     * camelCase spelling would not match it.
     */
    public static final String MONETIZATION_PAYLOAD = "monetization_payload";

    public static final String EXIT_APP = "exit app";

    // ************************** Feedback **************************
    public static final String FEEDBACK_QUESTION="feedbackQuestion";
    /**
     * FEEDBACK_QUESTION and FEEDBACK_ANSWER are the only values that start with "feedback", while
     * SURVEY_NAME ("surveyName") sits beside them with no shared prefix.
     */
    public static final String FEEDBACK_ANSWER="feedbackAnswer";
    public static final String SURVEY_NAME = "surveyName";
}
