/*
 * Holds, as string constants, the page and screen names that are sent to analytics. It has no
 * logic or state, and callers only read the values. Two naming styles sit side by side:
 * colon-separated paths that start with "app:" and narrow from section to screen, and plain labels
 * such as "Ad View" or "step 3 - payment". Several constants hold the same value, so tracking
 * under either name records the same page. Editing a value here changes every screen that reads
 * that constant.
 */
package com.taltelin.mobile.analytics;

/**
 * Analytics strings for KMA.
 */
public final class AnalyticsPageNames {

    /**
     * Same value as ACCOUNT_SIGN_IN, so the two constants can be used interchangeably.
     */
    public static final String SIGNIN = "app:signin";
    public static final String MENU_BAR = "app:menubar";

    /**
     * The home sub-pages add one segment to this value, so HOME + ":change-time" equals
     * HOME_CHANGE_TIME. Each child is written out in full, so changing HOME does not change its
     * children.
     */
    public static final String HOME = "app:home";
    public static final String HOME_CHANGE_TIME = "app:home:change-time";
    public static final String HOME_RESERVE_TIME = "app:home:reserve-time";
    public static final String IN_STORE_HOME = "app:home:in-store";

    // WalgreensInstaCare Stuff
    public static final String WALGREENS_WELCOME_PAGE_NAME = "app:welcome-walgreens-customer";

    /**
     * The rewards page is tracked under a "pointssummary" segment, not a "rewards" one.
     */
    public static final String REWARDS = "app:pointssummary";
    /**
     * "List" is a plain label with no path, so it is a different page name from LIST below.
     */
    public static final String SHOPPING_LIST = "List";
    /**
     * LIST and SHOPPING_LIST_NEW hold the identical path.
     */
    public static final String LIST = "app:shopping:list";
    public static final String SHOPPING_LIST_MANAGE_LIST = "app:shopping:list:manage-lists";
    public static final String SHOPPING_LIST_NEW = "app:shopping:list";
    public static final String CART = "app:shopping:cart";
    public static final String WEEKLY_ADS = "app:weeklyads";

    /**
     * This sits under the click-list checkout path, like the other app:checkout:clicklist pages
     * further down.
     */
    public static final String UNDELIVERABLE_ITEMS_PAGE_NAME = "app:checkout:clicklist:undeliverable-items";

    /**
     * This is plain lower-case words with spaces and no "app:" prefix, unlike the search filter
     * path that follows.
     */
    public static final String INTERNAL_SEARCH_RESULTS_PAGE_NAME = "internal search results";

    /**
     * Equals PRODUCT_SEARCH + ":filter", so it reads as a child of the product search page.
     */
    public static final String INTERNAL_SEARCH_FILTER_PAGE_NAME = "app:search:products:filter";
    public static final String STORE_LOCATOR_STORE_SEARCH = "app:stores:search";
    /**
     * Same value as MORE_STORE_DETAIL.
     */
    public static final String STORE_LOCATOR_STORE_DEATILS = "app:stores:detail";
    public static final String GIFT_CARD_PAGE_NAME = "app:giftcardmall";
    public static final String RECIPES = "app:recipes";
    /**
     * Each recipe sub-page below extends RECIPES by one segment. For example, RECIPES + ":details"
     * gives RECIPE_DETAILS.
     */
    public static final String SUGGESTED_RECIPES = "app:recipes:suggested-recipes";
    public static final String MY_RECIPES = "app:recipes:my-recipes";
    public static final String RECIPE_DETAILS = "app:recipes:details";
    public static final String RECIPE_SHOP_INGREDIENTS = "app:recipes:shop-ingredients";
    public static final String RECIPE_BROWSE_ALTERNATIVES = "app:recipes:browse-alternatives";
    // Create Taltelin Account Stuff
    public static final String CREATE_ACCOUNT = "app:account:create";
    /**
     * The step values join the word and the number with no separator, as in "step1", and they all
     * extend CREATE_ACCOUNT.
     */
    public static final String APP_ACCOUNT_CREATE_PLUS_CARD = "app:account:create:plus-card";
    public static final String APP_ACCOUNT_CREATE_STEP_1 = "app:account:create:step1";
    public static final String APP_ACCOUNT_CREATE_STEP_2 = "app:account:create:step2";
    public static final String APP_ACCOUNT_CREATE_STEP_3 = "app:account:create:step3";
    public static final String APP_ACCOUNT_CREATE_STEP_4 = "app:account:create:step4";

    /**
     * This path is a different page name from ACCOUNT_CREATE_CARD, which is the plain label
     * "Create Card".
     */
    public static final String APP_ACCOUNT_CREATE_CARD = "app:account:create:create-card";
    public static final String APP_WELCOME_SCREEN = "app:welcome-screen";

    // More Stuff

    // More - FAQ
    public static final String MORE_FAQ_PREFIX = "FAQ ";
    /**
     * MORE_FAQ_PREFIX above ends with a space, so appending a topic gives "FAQ " + "Returns" =
     * "FAQ Returns". MORE_FAQS is a standalone label with no trailing space.
     */
    public static final String MORE_FAQS = "FAQs";

    // More - End FAQ

    // More - My Stores
    public static final String MORE_STORE_DETAIL = "app:stores:detail";

    /**
     * The map and list labels for stores and fuel centers are plain text, not app: paths.
     */
    public static final String MORE_STORE_MAP = "Store Home Map";
    public static final String MORE_STORE_LIST = "Store Locator Stores";
    public static final String MORE_FUEL_CENTERS_LIST = "Store Locator Fuel";
    public static final String MORE_FUEL_CENTERS_MAP = "Fuel Center Home Map";

    // More - End My Stores

    // More - QRCode stuff
    public static final String MORE_QRCODE = "QR Code Scan";
    /**
     * Scanning is tracked under the search section. The QR label above holds the same value as
     * FEATURES_QR_CODE.
     */
    public static final String SCANNED_ITEMS = "app:search:scan";
    /**
     * This sits under app:stores, next to STORE_LOCATOR_STORE_SEARCH, as its own page.
     */
    public static final String CLICKLIST_STORE_LOCATOR = "app:stores:clicklist-search";

    // More - Cant Find Item stuff
    public static final String CANT_FIND_ITEM = "app:products:detail:cant-find-item";

    // More - About
    public static final String MORE_ABOUT = "About";
    /**
     * Plain label, in the same style as the neighbouring About and Credits names.
     */
    public static final String VIDEO_DIALOG = "Video";

    // More - Credits
    public static final String MORE_ABOUT_CREDITS = "Credits";

    // More - Customer Service
    public static final String MORE_CUSTOMER_SERVICE = "Customer Service";

    // More - Customer Survey
    public static final String MORE_CUSTOMER_SURVEY = "Customer Satisfaction Survey";

    // More - Feedback
    public static final String MORE_FEEDBACK = "Feedback";

    // More - end Feedback

    // Account

    // Account - Phone
    public static final String ACCOUNT_PHONE = "app:account:phone";
    /**
     * The account text page is under app:account, while TEXT_MESSAGE_PREFERENCES is under
     * app:settings, so they are two distinct page names.
     */
    public static final String ACCOUNT_TEXT_PREFERENCES = "app:account:text-preferences";
    public static final String TEXT_MESSAGE_PREFERENCES = "app:settings:text-message-preferences";
    /**
     * Same value as ACCOUNT_ADVERTISING_PREFERENCES.
     */
    public static final String ADVERTISING_PREFERENCES = "app:settings:advertising-preferences";

    // My Account Settings
    public static final String MY_ACCOUNT = "app:settings:account";
    /**
     * Extends the app:settings section, like MY_ACCOUNT.
     */
    public static final String SETTINGS_SUPPORT_LOG = "app:settings:supportlog";

    // End MY Account Settings

    // Edit settings screen in MM
    // Account - Edit settings and sign out
    public static final String EMAIL_SUBSCRIPTION_PREFERENCES = "app:account:email-preferences";

    // End Edit settings screen in MM

    // Account - Update Plus Card
    public static final String ACCOUNT_UPDATE_PLUS_CARD = "app:settings:update-plus-card";

    // End Account - Update Plus Card

    // Home - Component - Coupon Manager - Start
    public static final String COUPON_SEARCH = "app:search:coupons";
    /**
     * Equals PRODUCT_DETAILS + ":available-coupons", so it is a child of the product detail page,
     * as CANT_FIND_ITEM is.
     */
    public static final String AVAILABLE_COUPONS = "app:products:detail:available-coupons";

    /**
     * The coupon list pages share "app:coupon:list:" with a singular "coupon", while COUPON_SEARCH
     * uses "app:search:coupons".
     */
    public static final String ALL_COUPONS_PAGE = "app:coupon:list:coupons";
    public static final String COUPON_DETAILS = "app:coupon:detail";
    public static final String MY_COUPONS_PAGE = "app:coupon:list:mycoupons";

    // Home - Component - Coupon Manager - End

    // Account - My Purchases History

    public static final String MYPURCHASES_PENDING = "app:mypurchases:pending";
    /**
     * Each detail page adds ":orderdetails" to its list page. For example, MYPURCHASES_PENDING +
     * ":orderdetails" gives this value.
     */
    public static final String MYPURCHASES_PENDING_DETAILS = "app:mypurchases:pending:orderdetails";
    public static final String MYPURCHASES_PAST = "app:mypurchases:past";
    /**
     * MYPURCHASES_PAST_DETAILS and MYPURCHASES_PAST_ORDER_DETAILS hold the identical string.
     */
    public static final String MYPURCHASES_PAST_DETAILS = "app:mypurchases:past:orderdetails";
    public static final String MYPURCHASES_PAST_ORDER_DETAILS = "app:mypurchases:past:orderdetails";

    // End Account - My Purchases History

    // Account - Purchase Detail Model
    public static final String MY_PURCHASES_DETAILS = "app:mypurchases:detail";
    // End Account - Purchase Detail Model

    // Account - PM - CanceledOrdersList
    public static final String MYPURCHASES_CANCELED = "app:mypurchases:cancelled";
    /**
     * The value spells the segment "cancelled", so any match on the tracked string must use that
     * spelling.
     */
    public static final String MYPURCHASES_CANCELED_DETAILS = "app:mypurchases:cancelled:orderdetails";
    /**
     * This page sits under app:mypurchases. It is a different page name from the checkout
     * unavailable-items paths.
     */
    public static final String MYPURCHASES_UNAVAILABLE_ITEMS = "app:mypurchases:unavailable-items";

    // End Account - PM - CanceledOrdersList

    // Settings - Ad Tracking List
    public static final String ACCOUNT_ADVERTISING_PREFERENCES = "app:settings:advertising-preferences";

    // End Settings - Ad Tracking List

    // Settings
    public static final String SETTINGS = "app:settings";
    /**
     * This uses an "app:topic:" path, not the "FAQ " prefix label style.
     */
    public static final String FAQ_COUPONS = "app:topic:digital-coupons";

    // End Settings

    // Settings - Edit User Info
    public static final String ACCOUNT_UPDATE_PERSONAL_INFO = "app:settings:personal-information";
    /**
     * The personal-information, email, password, alternate-ID and my-store pages all extend the
     * app:settings section.
     */
    public static final String ACCOUNT_UPDATE_EMAIL_ADDRESS = "app:settings:email-address";
    public static final String ACCOUNT_UPDATE_PASSWORD = "app:settings:change-password";
    public static final String ACCOUNT_UPDATE_ALT_ID = "app:settings:alternate-id-numbers";
    public static final String ACCOUNT_UPDATE_MY_STORE = "app:settings:my-store";
    // End Settings - Edit User Info

    public static final String PRODUCT_SEARCH = "app:search:products";
    /**
     * Weekly items have a search page here and a product page at WEEKLY_ITEMS_PAGE_NAME, under two
     * different sections.
     */
    public static final String WEEKLY_ITEMS_SEARCH_PAGE_NAME = "app:search:weekly-items";
    public static final String FEATURES_GIFT_CARD_BALANCE = "Gift Card Balance";
    /**
     * The FEATURES_ names here are plain labels, so they share no prefix with the app: paths.
     */
    public static final String FEATURES_LISTS_HOME = "Lists Home";
    public static final String FEATURES_LISTS_UNAUTHENTICATED = "Listsignin";
    public static final String FEATURES_LIST_SCAN = "List Scanner";
    public static final String FEATURES_LIST_SCAN_DETAILS = "List Scan Details";
    public static final String FEATURES_LIST_SCAN_NOT_FOUND = "List Scan Not Found";
    /**
     * Same value as MORE_QRCODE.
     */
    public static final String FEATURES_QR_CODE = "QR Code Scan";
    public static final String FEATURES_LIST_HISTORY = "List History";
    public static final String FEATURES_LIST_ITEM_DETAIL = "List Item Detail";
    public static final String FEATURES_LIST_START_MY_LIST = "List Start My List";
    public static final String FEATURES_LIST_ADD_LANDING = "List Add Landing";
    public static final String FEATURES_COUPON_DETAIL = "Coupon Item Detail View";
    /**
     * The weekly-ad views extend WEEKLY_ADS by one segment. For example, WEEKLY_ADS + ":detail"
     * gives WEEKLY_AD_DETAILS.
     */
    public static final String WEEKLY_AD_LIST_VIEW = "app:weeklyads:weeklyad-listview";
    public static final String WEEKLY_AD_PRINT_VIEW = "app:weeklyads:weeklyad-printview";
    public static final String WEEKLY_AD_MARKETPLACE_LIST_VIEW = "app:weeklyads:marketplace-listview";
    public static final String WEEKLY_AD_MARKETPLACE_PRINT_VIEW = "app:weeklyads:marketplace-printview";
    public static final String WEEKLY_AD_DETAILS = "app:weeklyads:detail";
    /**
     * The wallet add and edit pages share "app:account:my-wallet:".
     */
    public static final String MY_WALLET_ADD_CARD = "app:account:my-wallet:add-card";
    public static final String MY_WALLET_EDIT_CARD = "app:account:my-wallet:edit-card";
    /**
     * Parent path of CANT_FIND_ITEM and AVAILABLE_COUPONS.
     */
    public static final String PRODUCT_DETAILS = "app:products:detail";
    public static final String FEATURES_LIST_AISLE_FEEDBACK = "Aisle Location Feedback";
    public static final String NOTIFICATIONS = "Notifications";
    /**
     * "Email Preferences" is a label, which is a different page name from the
     * EMAIL_SUBSCRIPTION_PREFERENCES path.
     */
    public static final String NOTIFICATIONS_SUBSCRIPTIONS = "Email Preferences";
    /**
     * Push preferences are a path, while the two notification names above are labels.
     */
    public static final String NOTIFICATIONS_PUSH = "app:account:push-notification-preferences";

    /**
     * The account, registration, profile and rewards names from here on are plain labels. Some of
     * them name the same screens that have app: paths elsewhere.
     */
    public static final String ACCOUNT_BRAND = "My Brand";
    public static final String ACCOUNT_REGISTER_STEP_ONE = "Step 1 - Select Store";
    public static final String ACCOUNT_REGISTER_CARD = "Register Card";
    public static final String ACCOUNT_CREATE_CARD = "Create Card";
    /**
     * The value reads "Register or Create Card", while the next constant adds " Success". These
     * are the two name strings that separate the screens.
     */
    public static final String ACCOUNT_REGISTER_SUCCESS = "Register or Create Card";
    public static final String ACCOUNT_CREATE_CARD_SUCCESS = "Register or Create Card Success";
    public static final String ACCOUNT_PLUS_CARD = "My Plus Card Home";
    public static final String ACCOUNT_PROFILE_HOME = "Profile Home";
    public static final String ACCOUNT_PROFILE_INFO = "Personal Information";
    public static final String ACCOUNT_PROFILE_EMAIL = "Email Address";
    public static final String ACCOUNT_PROFILE_PASSWORD = "Profile Change Password";
    public static final String ACCOUNT_PROFILE_REWARDS = "Update Rewards Card";
    public static final String ACCOUNT_PROFILE_COMMUNITY = "Community Rewards";
    public static final String FEATURES_REWARDS_HOME = "Rewards Home";
    public static final String FEATURES_REWARDS_COFFEE = "Coffee Club";
    public static final String FEATURES_REWARDS_FUEL = "Fuel Points Transactions";
    public static final String FEATURES_REWARDS_IWIRELESS = "i-wireless Rewards";
    /**
     * The yellow-tag names use "Sale" in their values.
     */
    public static final String FEATURES_YELLOW_TAG_HOME = "Sales Home";
    public static final String FEATURES_YELLOW_TAG_SALES = "Sale Item List";
    public static final String FEATURES_YELLOW_TAG_ITEM_DETAIL = "Sale Item Detail View";
    public static final String FEATURES_WEEKLY_AD = "Ad View";
    public static final String FEATURES_CIRCULAR_HOME = "Ads Home";
    public static final String FEATURES_WEEKLY_AD_ITEM_DETAIL = "Ad Item Detail View";
    public static final String FEATURES_COUPON_HOME_MY_COUPONS = "Coupons My Coupons View";
    public static final String FEATURES_COUPON_HOME_ALL_COUPONS = "Coupons All Coupons View";
    /**
     * Plain label, in the same style as FEATURE_COUPON_SEARCH.
     */
    public static final String FEATURES_CFIC_DEEP_SEARCH = "CFIC Search Results";
    public static final String FEATURE_COUPON_SEARCH = "Coupon Search Results";
    /**
     * Start-my-list and start-my-cart both sit under app:products.
     */
    public static final String START_MY_LIST = "app:products:start-my-list";
    public static final String START_MY_CART = "app:products:start-my-cart";
    public static final String FEATURE_WEEKLY_AD_SORT_SELECTED = "Ad Choose Sort";
    public static final String FEATURE_COUPON_SORT_SELECTED = "Coupon Choose Sort";
    public static final String FILTER_AND_SORT = "Filter And Sort";
    /**
     * The three onboarding names are labels that differ only in their first word.
     */
    public static final String NEW_USER_ONBOARDING = "New User Onboarding";
    public static final String NEW_FEATURE_ONBOARDING = "New Feature Onboarding";
    public static final String DELIVERY_ONBOARDING = "Delivery Onboarding";

    /**
     * The value ends with a colon, so appending a segment directly gives a full path, as in
     * SEARCH_CATEGORY_PRODUCTS + "dairy" = "app:products:list:dairy".
     */
    public static final String SEARCH_CATEGORY_PRODUCTS = "app:products:list:";
    public static final String WEEKLY_ITEMS_PAGE_NAME = "app:products:weekly-items";
    /**
     * MODIFY_ORDER_REVIEW and MODIFY_REVIEW hold the same value.
     */
    public static final String MODIFY_ORDER_REVIEW = "app:modifyorder:review";
    public static final String MODIFY_ORDER_CONFIRM = "app:modifyorder:confirm-changes";
    public static final String MODIFY_REVIEW = "app:modifyorder:review";
    /**
     * The modify-order pages all extend "app:modifyorder:".
     */
    public static final String MODIFY_COMPLETE = "app:modifyorder:complete";
    public static final String MODIFY_COMPLETE_QUESTIONS = "app:modifyorder:questions-about-order";
    public static final String MODIFY_ORDER_PAYMENT = "app:modifyorder:payment";
    public static final String SALE_ITEMS = "app:products:my-sale-items";
    /**
     * Same value as SIGNIN.
     */
    public static final String ACCOUNT_SIGN_IN = "app:signin";
    /**
     * CHECKOUT_REVIEW, CHECKOUT_ITEM_REVIEW and SUBMIT_ORDER all hold this string.
     */
    public static final String CHECKOUT_REVIEW = "app:checkout:clicklist:review";
    /**
     * This value ends in "cartii", while CHECKOUT_STEP_2 ends in "cartII". An exact string
     * comparison treats them as two distinct pages.
     */
    public static final String CHECKOUT_CART2 = "app:checkout:clicklist:cartii";
    public static final String CHECKOUT_COMPLETE = "app:checkout:clicklist:complete";
    public static final String CHECKOUT_COMPLETE_QUESTIONS = "app:checkout:clicklist:questions-about-order";
    /**
     * These checkout step names mix lower-case labels with app: paths. For example, step 3 is
     * "step 3 - payment", while its sign-in is a path.
     */
    public static final String CHECKOUT_STEP_1_ITEM_RESOLUTION = "replacement item suggestions";
    public static final String CHECKOUT_STEP_1_AGE_RESTRICTED = "age restricted items";
    /**
     * Same value as UNAVAILABLE_ITEMS.
     */
    public static final String CHECKOUT_STEP_1_UNAVAILABLE = "app:checkout:clicklist:unavailable-items";
    public static final String CHECKOUT_STEP_2 = "app:checkout:clicklist:cartII";
    public static final String CHECKOUT_STEP_3 = "step 3 - payment";
    /**
     * Checkout sign-in has its own path, distinct from SIGNIN.
     */
    public static final String CHECKOUT_STEP_3_SIGN_IN = "app:checkout:clicklist:signin";
    /**
     * Taltelin Pay pages share the "app:krogerpay" prefix, which is also the value of TALTELIN_PAY.
     */
    public static final String TALTELIN_PAY_SIGNIN = "app:krogerpay:signin";
    /**
     * Lower-case labels, in the same style as CHECKOUT_STEP_3.
     */
    public static final String CHECKOUT_STEP_4 = "step 4 - order confirmation";
    public static final String CHECKOUT_CHANGE_TIME = "change time";
    public static final String CHECKOUT_RESERVE_TIME = "reserve time";
    public static final String CHECKOUT_ITEM_REVIEW = "app:checkout:clicklist:review";
    public static final String SUBMIT_ORDER = "app:checkout:clicklist:review";
    public static final String UNAVAILABLE_ITEMS = "app:checkout:clicklist:unavailable-items";
    /**
     * The replacement search and suggestion paths both extend the click-list checkout section,
     * next to UNAVAILABLE_ITEMS.
     */
    public static final String UNAVAILABLE_ITEMS_REPLACEMENT_ITEM_SEARCH =
            "app:checkout:clicklist:replacement-item-search";
    public static final String UNAVAILABLE_ITEMS_SUGGESTIONS = "app:checkout:clicklist:replacement-item-suggestions";
    /**
     * "fulfillment" is a bare label, while CHECKOUT_FULFILLMENT is the full path ending in the
     * same word.
     */
    public static final String FULFILLMENT = "fulfillment";
    public static final String CHECKOUT_FULFILLMENT = "app:checkout:clicklist:fulfillment";
    /**
     * The address pages extend ADDRESS_LIST. ADDRESS_MAP's value ends in "add-address".
     */
    public static final String ADDRESS_LIST = "app:checkout:delivery-address";
    public static final String ADDRESS_EDIT = "app:checkout:delivery-address:edit-address";
    public static final String ADDRESS_MAP = "app:checkout:delivery-address:add-address";
    /**
     * Bare label, separate from the app:modifyorder paths.
     */
    public static final String MODIFY_ORDER = "modify order";
    public static final String LOCKER_PICKUP = "app:checkout:clicklist:locker-pickup";
    /**
     * The account creation and confirmation pages share the click-list checkout prefix.
     */
    public static final String INSTACART_CREATE_ACCOUNT = "app:checkout:clicklist:instacart-account";
    public static final String INSTACART_ACCOUNT_CONFIRMATION = "app:checkout:clicklist:instacart-account-confirmation";
    /**
     * This sits under app:checkout directly, not under its clicklist sub-section.
     */
    public static final String ORDER_NOT_SUBMITTED = "app:checkout:order-not-submitted";
    /**
     * The pay pages below each extend this value by one segment, as TALTELIN_PAY_SIGNIN does.
     */
    public static final String TALTELIN_PAY = "app:krogerpay";
    public static final String TALTELIN_PAY_OVERVIEW = "app:krogerpay:overview";
    public static final String TALTELIN_PAY_SETTINGS = "app:krogerpay:settings";
    public static final String TALTELIN_PAY_PIN = "app:krogerpay:pin";
    public static final String TALTELIN_PAY_PAYMENT_INFO = "app:krogerpay:payment-info";
    public static final String TALTELIN_PAY_QR = "app:krogerpay:qr-code";
    /**
     * Equals APP_MESSAGE_CENTER + ":settings".
     */
    public static final String MESSAGE_CENTER_SETTINGS = "app:messagecenter:settings";
    public static final String APP_MESSAGE_CENTER = "app:messagecenter";
    /**
     * Same value as SETTINGS.
     */
    public static final String APP_SETTINGS = "app:settings";

}
