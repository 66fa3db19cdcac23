/*
 * Holds the display and launch settings for one navigation entry: label and icon resource IDs, the
 * Activity class and FeatureLaunchStrategy used to open it, the MenuItemVisibilityPolicy that
 * callers consult to show or hide it, and string keys such as the promo code and feature token.
 * The constructor fills every field and rejects an entry that is placed in neither the side drawer
 * nor the bottom bar. Identity rests on the numeric NavigationId alone, so equals and hashCode
 * treat two items with the same id as one entry whatever their other settings. After construction
 * the fields are only read through getters, apart from a test-only setter for the launch strategy.
 */
package com.taltelin.fragments.common.menu;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.VisibleForTesting;

import com.taltelin.fragments.common.FeatureLaunchStrategy;
import com.taltelin.fragments.common.UrlLauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents an item in the main application navigation available via either a
 * bottom navigation bar or a side navigation drawer.
 */

public class ApplicationNavigationItem {

    /**
     * Navigation id from the NavigationId set; it is the only field that equals and hashCode look
     * at.
     */
    private int id;
    /**
     * Boxed Integer, so null is accepted and returned as is by the getter; a caller that unboxes a
     * null value gets a NullPointerException.
     */
    private Integer textResourceId;
    private Integer leftIconResourceId;
    private Integer rightIconResourceId;
    /**
     * Activity class returned by getTaskLaunchClass; the constructor does not check it against the
     * launch strategy.
     */
    private Class<? extends Activity> taskLaunchClass;
    /**
     * The only field that can change after construction, through setLaunchStrategy;
     * isForExternalPage reads it on each call, so replacing it changes that answer too.
     */
    private FeatureLaunchStrategy launchStrategy;
    /**
     * Returns View.VISIBLE or View.GONE in the policies shown; the item stores it but never calls
     * it itself.
     */
    private MenuItemVisibilityPolicy visibilityPolicy;
    private boolean consecutiveLaunchDesired;
    private String promoCode;
    /**
     * Also the only value printed by toString.
     */
    private String featureToken;
    private int displayGroup;
    /**
     * At least one of these two flags must be true, or the constructor throws.
     */
    private boolean displayOnLeftNav;
    private boolean displayedOnBottomNav;
    private String analyticsUsageContext;

    @IntDef({ APP_FEEDBACK, CART, HOME, MY_ACCOUNT, MY_BRAND, BANNER_CARD, WEEKLY_AD, COUPONS,
              CUSTOMER_SERVICE, YELLOW_TAG, REWARDS, STORES, DELI_BAKERY, FAQS, PHARMACY, SETTINGS, LISTS, CLICK_LIST,
              FAVORITES, WIRELESS_AIRTIME, PURCHASE_HISTORY, SCAN_BAG_GO, GIFT_CARD, RECEIPT_SURVEY, SHIP_TO_HOME_LINK,
              PURCHASE_HISTORY_TAB, REWARDS_MASTERCARD, FLORAL, OPTUP, RECIPES, MESSAGE_CENTER, PREPAID_DEBIT_CARD,
              ORDER_HISTORY, COMMUNITY_REWARDS, DIRECT, MONEY_SERVICES, TALTELIN_PAY, IN_STORE,FRED_MEYER,
              BUY_MANAGE_GIFT_CARDS, LITTLE_CLINIC })
    public @interface NavigationId {}
    /**
     * The values are neither contiguous nor declared in numeric order, so a new id needs a number
     * not already used: because equals compares ids only, two items sharing a number would count
     * as equal and collide in hash-based collections.
     */
    public static final int APP_FEEDBACK = 15;
    public static final int CUSTOMER_SERVICE = 14;
    public static final int FAQS = 16;
    public static final int HOME = 1;
    public static final int MY_ACCOUNT = 2;
    public static final int MY_BRAND = 4;
    public static final int BANNER_CARD = 5;
    public static final int WEEKLY_AD = 6;
    public static final int COUPONS = 7;
    public static final int YELLOW_TAG = 8;
    public static final int REWARDS = 9;
    public static final int STORES = 10;
    public static final int DELI_BAKERY = 11;
    public static final int LITTLE_CLINIC = 12;
    public static final int FRED_MEYER = 13;
    public static final int PHARMACY = 17;
    public static final int SETTINGS = 18;
    public static final int LISTS = 19;
    public static final int CLICK_LIST = 23;
    public static final int FAVORITES = 24;
    public static final int CART = 28;
    public static final int WIRELESS_AIRTIME = 25;
    public static final int PURCHASE_HISTORY = 29;
    public static final int SHIP_TO_HOME_LINK = 30;
    public static final int PURCHASE_HISTORY_TAB = 32;
    public static final int REWARDS_MASTERCARD = 31;
    public static final int FLORAL = 33;
    public static final int OPTUP = 34;
    public static final int SCAN_BAG_GO = 21;
    public static final int GIFT_CARD = 22;
    public static final int RECEIPT_SURVEY = 20;
    public static final int RECIPES = 35;
    public static final int MESSAGE_CENTER = 36;
    public static final int PREPAID_DEBIT_CARD = 37;
    public static final int BUY_MANAGE_GIFT_CARDS = 27;
    public static final int ORDER_HISTORY = 38;
    public static final int COMMUNITY_REWARDS = 39;
    public static final int MONEY_SERVICES = 40;
    public static final int DIRECT = 41;
    public static final int TALTELIN_PAY = 42;
    public static final int IN_STORE = 43;

    /**
     * String keys for promo codes; every value shown is a distinct two-letter code.
     */
    public static final String PROMO_FEATURE_STORE_LOCATOR_KEY = "SL";
    public static final String PROMO_FEATURE_WEEKLY_AD_KEY = "WA";
    public static final String PROMO_FEATURE_COUPONS_KEY = "CP";
    public static final String PROMO_FEATURE_YELLOW_TAG_KEY = "YT";
    public static final String PROMO_FEATURE_FEEDBACK_KEY = "FB";
    public static final String PROMO_FEATURE_LOYALTY_KEY = "LP";
    public static final String PROMO_FEATURE_FAQ_KEY = "FQ";
    public static final String PROMO_FEATURE_SHOPPING_LIST_KEY = "SH";
    public static final String PROMO_FEATURE_CLICK_LIST_KEY = "CL";
    public static final String PROMO_FEATURE_GIFT_CARD_KEY = "GC";
    public static final String PROMO_FEATURE_FAVORITES_KEY = "FV";
    public static final String PROMO_FEATURE_REWARDS_KEY = "RW";
    public static final String PROMO_FEATURE_RECIPES_KEY = "RE";
    public static final String PROMO_FEATURE_SCAN_BAG_GO = "SB";
    public static final String PROMO_FEATURE_MY_ACCOUNT_KEY = "MA";
    public static final String PROMO_FEATURE_COMMUNITY_REWARDS_KEY = "CR";
    public static final String PROMO_FEATURE_BRAND_KEY = "BR";
    public static final String PROMO_FEATURE_CART_KEY = "CA";
    public static final String PROMO_FEATURE_NOTIFICATION_KEY = "NO";
    public static final String PROMO_FEATURE_SURVEY_RECEIPT_KEY = "SR";
    public static final String PROOMO_FEAUTRE_TALTELIN_PAY_KEY = "KP";
    /**
     * Feature token keys; the values differ in case and separators, so copy them verbatim rather
     * than deriving them from the constant names.
     */
    public static final String FEATURE_TOKEN_STORES_KEY = "storelocator";
    public static final String FEATURE_TOKEN_WEEKLY_AD_KEY = "weeklyad";
    public static final String FEATURE_TOKEN_COUPONS_KEY = "coupons";
    public static final String FEATURE_TOKEN_YELLOW_TAG_KEY = "yellowtag";
    public static final String FEATURE_TOKEN_LIST_KEY = "shoppinglist";
    public static final String FEATURE_TOKEN_CLICK_LIST_KEY = "clicklist";
    public static final String FEATURE_TOKEN_FAVORITES_KEY = "favorites";
    public static final String FEATURE_TOKEN_GIFT_CARD_KEY = "giftcardbalance";
    public static final String FEATURE_TOKEN_REWARDS_KEY = "rewards";
    public static final String FEATURE_TOKEN_RECIPES_KEY = "Recipes";
    public static final String FEATURE_TOKEN_HOME_KEY = "home";
    public static final String FEATURE_TOKEN_CART_KEY = "cart";
    public static final String FEATURE_TOKEN_MY_ACCOUNT_KEY = "myaccount";
    public static final String FEATURE_TOKEN_BRAND_KEY = "brand";
    public static final String FEATURE_TOKEN_BANNER_CARD_KEY = "loyaltycard";
    public static final String FEATURE_TOKEN_PHARMACY_KEY = "pharmacy";
    public static final String FEATURE_TOKEN_SCAN_BAG_GO_KEY = "scanbaggo";
    public static final String FEATURE_TOKEN_OPT_UP_KEY = "optup";
    public static final String FEATURE_TOKEN_FAQ_KEY = "faqs";
    public static final String FEATURE_TOKEN_PURCHASE_HISTORY_KEY = "purchasehistory";
    public static final String FEATURE_TOKEN_SETTINGS_KEY = "settings";
    public static final String FEATURE_TOKEN_MESSAGE_CENTER_KEY = "message_center";
    public static final String FEATURE_TOKEN_RECEIPT_SURVEY_KEY = "surveyreceipt";
    public static final String FEATURE_TOKEN_COMMUNITY_REWARDS_KEY = "communityrewards";
    public static final String FEATURE_TOKEN_TALTELIN_PAY_KEY = "krogerpay";
    public static final String FEATURE_WYZER_KEY = "wyzerr";

    /**
     * Navigation order of items on the bottom navigation menu.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ORDER {
        /**
         * Fields of an annotation interface are implicitly public static final, so these are
         * compile-time constants read as ORDER.HOME_ORDER and so on; the positions run from 0 to 4
         * with no gaps.
         */
        int HOME_ORDER = 0;
        int WEEKLY_ADS_ORDER = 1;
        int COUPONS_ORDER = 2;
        int CART_ORDER = 3;
        int LIST_ORDER = 4;
    }

    /**
     * Assigns the arguments without checking them, so null policies, strategies or tokens are
     * stored as given; the one rule enforced is the placement check below.
     */
    public ApplicationNavigationItem(@NavigationId int id,
                                     Integer textResourceId,
                                     Integer leftIconResourceId,
                                     Integer rightIconResourceId,
                                     Class<? extends Activity> taskLaunchClass,
                                     FeatureLaunchStrategy launchStrategy,
                                     MenuItemVisibilityPolicy visibilityPolicy,
                                     boolean consecutiveLaunchDesired,
                                     String promoCode,
                                     String featureToken,
                                     int displayGroup,
                                     boolean displayOnLeftNav,
                                     boolean displayedOnBottomNav,
                                     String analyticsUsageContext) {
        this.id = id;
        this.textResourceId = textResourceId;
        this.leftIconResourceId = leftIconResourceId;
        this.rightIconResourceId = rightIconResourceId;
        this.taskLaunchClass = taskLaunchClass;
        this.launchStrategy = launchStrategy;
        this.visibilityPolicy = visibilityPolicy;
        this.consecutiveLaunchDesired = consecutiveLaunchDesired;
        this.promoCode = promoCode;
        this.featureToken = featureToken;
        this.displayGroup = displayGroup;
        this.displayOnLeftNav = displayOnLeftNav;
        this.displayedOnBottomNav = displayedOnBottomNav;
        // Example: false and false throws UnsupportedOperationException, while true/false,
        // false/true or true/true all succeed.
        if (!displayOnLeftNav && !displayedOnBottomNav) {
            throw new UnsupportedOperationException("Application Navigation Item should be present either in left nav or bottom nav.");
        }
        this.analyticsUsageContext = analyticsUsageContext;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test makes null compare unequal and lets a BottomNavigationItem equal a
        // plain item with the same id.
        return (o instanceof ApplicationNavigationItem) && ((ApplicationNavigationItem) o).getId() == this
                .getId();
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares ids only.
        return id;
    }

    public Integer getTextResourceId() {
        return textResourceId;
    }

    public Integer getLeftIconResourceId() {
        return leftIconResourceId;
    }

    public Integer getRightIconResourceId() {
        return rightIconResourceId;
    }

    public Class<? extends Activity> getTaskLaunchClass() {
        return taskLaunchClass;
    }

    public FeatureLaunchStrategy getLaunchStrategy() {
        return launchStrategy;
    }

    public String getAnalyticsUsageContext() {
        return analyticsUsageContext;
    }

    /**
     * Exists so tests can replace the strategy after construction.
     */
    @VisibleForTesting
    public void setLaunchStrategy(FeatureLaunchStrategy launchStrategy) {
        this.launchStrategy = launchStrategy;
    }

    public MenuItemVisibilityPolicy getVisibilityPolicy() {
        return visibilityPolicy;
    }

    public boolean isConsecutiveLaunchDesired() {
        return consecutiveLaunchDesired;
    }

    public boolean isDisplayedOnBottomNav() {
        return displayedOnBottomNav;
    }

    public @NavigationId int getId() {
        return id;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getFeatureToken() {
        return featureToken;
    }

    public int getDisplayGroup() {
        return displayGroup;
    }

    public boolean isDisplayOnLeftNav() {
        return displayOnLeftNav;
    }

    /**
     * True exactly when the current strategy is a UrlLauncher or a subclass of it; a null strategy
     * gives false.
     */
    public boolean isForExternalPage() {
        return launchStrategy instanceof UrlLauncher;
    }

    @Override
    public String toString() {
        // Only the feature token is shown, so an item with a null token prints as "App Nav Item:
        // null".
        return "App Nav Item: " + featureToken;

    }
}
