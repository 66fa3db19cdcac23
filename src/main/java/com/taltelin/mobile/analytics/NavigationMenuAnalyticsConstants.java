package com.taltelin.mobile.analytics;

/**
 * Usage context values for the options of the global navigation menu.
 */
public class NavigationMenuAnalyticsConstants {

  /**
   * The value to use within the global navigation menu for the community rewards
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_COMMUNITY_REWARDS = "account summary";

  /**
   * The value to use within the global navigation menu for the coupons
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_COUPONS = "coupons";

  /**
   * The value to use within the global navigation menu for the home
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_HOME = "home";

  /**
   * The value to use within the global navigation menu for the rewards
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_REWARDS = "rewards";

  /**
   * The value to use within the global navigation menu for the recipes
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_RECIPES = "recipes";

  /**
   * The value to use within the global navigation menu for the sale items
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_SALE_ITEMS = "sale items";

  /**
   * The value to use within the global navigation menu for the weekly ad
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_WEEKLY_AD = "weekly ad";

  /**
   * The value to use within the global navigation menu for the my prescriptions
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_MY_PRESCRIPTIONS =
      "my prescriptions";

  /**
   * The value to use within the global navigation menu for the family of stores
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_FAMILY_OF_STORES =
      "family of stores";

  /**
   * The value to use within the global navigation menu for the plus card
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_PLUS_CARD = "plus card";

  /**
   * The value to use within the global navigation menu for the my purchases
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_MY_PURCHASES = "my purchases";

  /**
   * The value to use within the global navigation menu for the taltelin pay
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_TALTELIN_PAY = "taltelin pay";

  /**
   * The value to use within the global navigation menu for the gift card mall
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_GIFT_CARD_MALL = "gift card mall";

  /**
   * The value to use within the global navigation menu for the My Account
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_MY_ACCOUNT = "account summary";

  /**
   * The value to use within the global navigation menu for the Faq
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_FAQ = "faqs";

  /**
   * The value to use within the global navigation menu for the Stores
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_STORES = "stores";

  /**
   * The value to use within the global navigation menu for the Ship To Home
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_SHIP_TO_HOME = "ship to home";

  /**
   * The value to use within the global navigation menu for the Receipt Survey
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_RECEIPT_SURVEY = "receipt survey";

  /**
   * The value to use within the global navigation menu for the Exit App
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_EXIT_APP = "exit app";

  /**
   * The value to use within the global navigation menu for the Settings
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_SETTINGS = "settings";

  /**
   * The value to use within the global navigation menu for the Customer Service
   */
  public static final String MENU_NAV_INTERNAL_USAGE_CONTEXT_CUSTOMER_SERVICE = "customer service";

  /**
   * The value to use within the global navigation menu for the Wireless Airtime
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_WIRELESS_AIRTIME = "wireless airtime";

  /**
   * The value to use within the global navigation menu for the Fred Meyer Jeweler
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_FRED_MEYER_JEWELER =
      "fred meyer jewelers";

  /**
   * The value to use within the global navigation menu for the Deli Bakery
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_DELI_BAKERY = "deli bakery";

  /**
   * The value to use within the global navigation menu for the Opt up
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_OPT_UP = "opt up";

  /**
   * The value to use within the global navigation menu for the App Feedback
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_APP_FEEDBACK = "app feedback";

  /**
   * The value to use within the global navigation menu for the Little Clinic
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_LITTLE_CLINIC = "little clinic";

  /**
   * The value to use within the global navigation menu for the Taltelin Credit Card
   */
  public static final String MENU_NAV_EXTERNAL_USAGE_CONTEXT_TALTELIN_CREDIT_CARD =
      "taltelin credit card";

}
