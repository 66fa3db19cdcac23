/*
 * Builds one ordered list of navigation entries for the app's side and bottom menus when the class
 * loads, then answers queries against it. Each entry pairs a string and icon resource with an
 * activity class, a launcher, or both, plus a visibility policy that decides for a given context
 * whether it shows. The two filter methods walk the list in insertion order and keep entries that
 * are flagged for their menu and whose policy returns View.VISIBLE. Each returns a new list. The
 * lookup methods scan the same list and return the first match, so the order of additions decides
 * menu order, which entry wins on shared values, and which entry is the fallback.
 */
package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.fragments.common.BannerCardLauncher;
import com.taltelin.fragments.common.BannerHackLauncher;
import com.taltelin.fragments.common.BannerizeUrlLauncher;
import com.taltelin.fragments.common.CleanBackstackLauncher;
import com.taltelin.fragments.common.DeliUrlLauncher;
import com.taltelin.fragments.common.DirectUrlLauncher;
import com.taltelin.fragments.common.MoneyServicesLauncher;
import com.taltelin.fragments.common.PharmacyLauncher;
import com.taltelin.fragments.common.PrepaidDebitCardUrlLauncher;
import com.taltelin.fragments.common.RewardsMastercardUrlLauncher;
import com.taltelin.fragments.common.SimpleLauncher;
import com.taltelin.fragments.common.TransferToAppOrInstallLauncher;
import com.taltelin.fragments.common.UrlLauncher;
import com.taltelin.mobile.BrandSelectionActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customerfeedback.AppFeedbackFragmentActivity;
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.giftcard.buyandmanage.BuyAndManageGiftCardsActivity;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.krogerpay.TaltelinPayActivity;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;
import com.taltelin.mobile.moreinfo.FaqFragmentActivity;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Factory used to control the ability of setting up new
 * java defined navigation items from the code base.
 */
public class ApplicationNavigationFactory {

    /**
     * Android package name passed to the launcher that moves the user to another app or to its
     * install. It is public, so other code can use the same string.
     */
    public static final String OPT_UP_PACKAGE_KEY = "com.taltelin.mobile.healthyshopper";
    /**
     * Second package name, used the same way for the other app-transfer entry below.
     */
    public static final String SCAN_BAG_GO_PACKAGE_KEY = "com.taltelin.scanbaggo";

    /**
     * Section codes for the entries. Entries are added in contiguous runs: 10 covers home through
     * the pay entry, 20 covers community rewards through stores, and 30 covers deli through
     * settings. A new entry should be inserted inside its group's run so list order and grouping
     * stay aligned.
     */
    private static final int DISPLAY_GROUP_1 = 10;
    private static final int DISPLAY_GROUP_2 = 20;
    private static final int DISPLAY_GROUP_3 = 30;

    /**
     * A master list of all items.
     */
    public static final List<ApplicationNavigationItem> navigationList =
            new LinkedList<ApplicationNavigationItem>();

    /*
     * Static initializer, where the navigational items are configured as delivered into
     * the application.
     */
    static {

        // This must remain the first entry added, because the id lookup falls back to element 0
        // when nothing matches; anything inserted ahead of it becomes that fallback. As a
        // BottomNavigationItem it also takes bottom-bar position 0.
        navigationList.add(new BottomNavigationItem(
                1,
                R.string.side_menu_home,
                R.drawable.ic_kb_nav_home,
                null,
                HomeActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                null,
                "home",
                DISPLAY_GROUP_1,
                true, // display on left nav
                true, // display on bottom nav
                0, // bottom nav button position
                "home"));

        // A plain ApplicationNavigationItem, not a BottomNavigationItem. The bottom filter casts
        // every entry reporting isDisplayedOnBottomNav, so only BottomNavigationItem instances may
        // report true there.
        navigationList.add(new ApplicationNavigationItem(
                2,
                R.string.side_menu_my_account,
                R.drawable.ic_myaccount_icon,
                null,
                MyAccountFragmentActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                true,
                "MA",
                "myaccount",
                DISPLAY_GROUP_1,
                true,
                false,
                "account summary"));

        // URL entries like this one pass null for the activity class and leave the work to the
        // launcher. Here the address comes from a string resource, unlike the literal URLs used
        // further down. This entry also fills the extra drawable slot that most activity entries
        // leave null.
        navigationList.add(new ApplicationNavigationItem(
                30,
                R.string.side_menu_ship_to_home_link,
                R.drawable.ic_kb_nav_sth_link,
                R.drawable.ic_kb_nav_external,
                null,
                new BannerizeUrlLauncher(R.string.url_ship_to_home),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.SHIP_TO_HOME_LINK),
                true,
                null,
                null,
                DISPLAY_GROUP_1,
                true,
                false,
                "ship to home"));

        // Gets no activity class and no URL argument. What a tap does comes only from the
        // no-argument launcher, and whether the entry shows comes only from the DIRECT feature
        // policy.
        navigationList.add(new ApplicationNavigationItem(
                41,
                R.string.side_menu_direct_link,
                R.drawable.ic_kb_nav_direct,
                null,
                null,
                new DirectUrlLauncher(),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.DIRECT),
                true,
                null,
                null,
                DISPLAY_GROUP_1,
                true,
                false,
                "exit app"));

        // Visibility here comes from the authentication policy constant rather than a feature
        // flag. Both filters drop the entry whenever that policy returns anything other than
        // View.VISIBLE for the context passed in.
        navigationList.add(new ApplicationNavigationItem(
                5,
                R.string.side_menu_banner_card,
                R.drawable.ic_kb_nav_card,
                null,
                LoyaltyCardActivity.class,
                new BannerCardLauncher(),
                AuthenticationVisibilityPolicy.AUTHENTICATED_ONLY,
                false,
                null,
                "loyaltycard",
                DISPLAY_GROUP_1,
                true,
                false,
                "plus card"));

        // First of two entries sharing the purchase-history string resource and the
        // "purchasehistory" string, each with its own policy. This one opens a resource URL
        // through the two-argument launcher. Lookups scan in insertion order, so a
        // case-insensitive match on a value both entries share returns this entry, never the next
        // one.
        navigationList.add(new ApplicationNavigationItem(
                38,
                R.string.side_menu_banner_purchase_history,
                R.drawable.ic_kb_nav_purchase_history,
                null,
                null,
                new BannerizeUrlLauncher(R.string.url_order_history,
                        true),
                MenuItemVisibilityPolicyFactory.createOrderHistoryMenuVisibilityPolicy(),
                false,
                null,
                "purchasehistory",
                DISPLAY_GROUP_1,
                true,
                false,
                "my purchases"));

        // Companion to the entry above: it opens an activity instead of a URL and uses a separate
        // purchase-history policy. Whether one, both or neither appears in the side menu depends
        // only on what the two policies return for the context.
        navigationList.add(new ApplicationNavigationItem(
                29,
                R.string.side_menu_banner_purchase_history,
                R.drawable.ic_kb_nav_purchase_history,
                null,
                PurchaseHistoryTabbedActivity.class,
                new CleanBackstackLauncher(),
                new PurchaseHistoryMenuItemVisibilityPolicy(),
                false,
                null,
                "purchasehistory",
                DISPLAY_GROUP_1,
                true,
                false,
                "my purchases"));

        // An activity entry with its own visibility policy class, listed as the last entry in
        // group 10.
        navigationList.add(new ApplicationNavigationItem(
                42,
                R.string.side_menu_banner_taltelin_pay,
                R.drawable.ic_kb_nav_taltelin_pay,
                null,
                TaltelinPayActivity.class,
                new CleanBackstackLauncher(),
                new TaltelinPayMenuItemVisibilityPolicy(),
                false,
                null,
                "krogerpay",
                DISPLAY_GROUP_1,
                true,
                false,
                "taltelin pay"));

        // Opens group 20 and carries the "account summary" string that the account entry above
        // also uses, so the two entries are not distinguished by that value.
        navigationList.add(new ApplicationNavigationItem(
                39,
                R.string.side_menu_community_rewards,
                R.drawable.ic_community_rewards_icon,
                null,
                ProfileCommunityRewardsFragmentActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                true,
                "CR",
                "communityrewards",
                DISPLAY_GROUP_2,
                true,
                false,
                "account summary"));

        // Bottom-bar position 1. The bottom filter returns entries in list order, not sorted by
        // this number, so keeping entries in position order is what makes the two agree.
        navigationList.add(new BottomNavigationItem(
                6,
                R.string.side_menu_weekly_ad,
                R.drawable.ic_kb_nav_weekly_ad,
                null,
                CircularsActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "WA",
                "weeklyad",
                DISPLAY_GROUP_2,
                true,
                true,
                1, // bottom nav button position
                "weekly ad"));

        // Bottom-bar position 2, under the default policy, so it is gated only by whatever that
        // shared policy returns.
        navigationList.add(new BottomNavigationItem(
                7,
                R.string.side_menu_coupons,
                R.drawable.ic_kb_nav_coupons,
                null,
                CouponsTabActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "CP",
                "coupons",
                DISPLAY_GROUP_2,
                true,
                true,
                2, // bottom nav button position
                "coupons"));

        // Gated by a single bootstrap feature. Only the side-menu filter can return it, because it
        // is a plain item.
        navigationList.add(new ApplicationNavigationItem(
                9,
                R.string.side_menu_rewards,
                R.drawable.ic_kb_nav_rewards,
                null,
                LoyaltyRewardsWebviewActivity.class,
                new CleanBackstackLauncher(),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.REWARDS_FEATURE_ID),
                false,
                "LP",
                "rewards",
                DISPLAY_GROUP_2,
                true,
                false,
                "rewards"));

        // Its "Recipes" string is capitalized unlike the others. Both lookups use
        // equalsIgnoreCase, so a query of "recipes" or "RECIPES" still matches it.
        navigationList.add(new ApplicationNavigationItem(
                35,
                R.string.side_menu_recipes,
                R.drawable.ic_kb_nav_recipes,
                null,
                RecipesMainActivity.class,
                new CleanBackstackLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.RECIPES),
                false,
                null,
                "Recipes",
                DISPLAY_GROUP_2,
                true,
                false,
                "recipes"));

        // Bottom-bar position 3 and the only bottom entry gated by a feature flag. If the CART
        // policy hides it, the bottom filter returns home, weekly ad, coupons and lists: four
        // entries whose stored positions are 0, 1, 2 and 4. Callers that index by stored position
        // must not assume it equals the list index.
        navigationList.add(new BottomNavigationItem(
                28,
                R.string.side_menu_cart,
                R.drawable.ic_kb_nav_cart,
                null,
                CartActivity.class,
                new CleanBackstackLauncher(),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.CART),
                false,
                "CA",
                "cart",
                DISPLAY_GROUP_2,
                true,
                true,
                3, // bottom nav button position
                null));

        // Bottom-bar position 4, the last bottom entry; the five bottom entries are the only
        // BottomNavigationItem instances in the list.
        navigationList.add(new BottomNavigationItem(
                19,
                R.string.side_menu_lists,
                R.drawable.ic_kb_nav_list,
                null,
                ShoppingListActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "SH",
                "shoppinglist",
                DISPLAY_GROUP_2,
                true,
                true,
                4, // bottom nav button position
                null));

        // The policy receives two features rather than one. How the two are combined is decided
        // inside BootstrapMenuItemVisibilityPolicy, not here.
        navigationList.add(new ApplicationNavigationItem(
                8,
                R.string.side_menu_yellow_tag,
                R.drawable.ic_kb_nav_sale_item,
                null,
                YellowTagItemsActivity.class,
                new CleanBackstackLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_FEATURE_ID,
                        BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_STORE_LEVEL_FEATURE_ID),
                false,
                "YT",
                "yellowtag",
                DISPLAY_GROUP_2,
                true,
                false,
                "sale items"));

        // Pairs an activity class with its own PharmacyLauncher instead of the
        // CleanBackstackLauncher most activity entries use.
        navigationList.add(new ApplicationNavigationItem(
                17,
                R.string.side_menu_pharmacy,
                R.drawable.ic_kb_nav_rx,
                null,
                PharmacyHomeActivity.class,
                new PharmacyLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_FEATURE_ID),
                false,
                null,
                "pharmacy",
                DISPLAY_GROUP_2,
                true,
                false,
                "my prescriptions"));

        // Last entry of group 20, under the default policy.
        navigationList.add(new ApplicationNavigationItem(
                10,
                R.string.side_menu_stores,
                R.drawable.ic_kb_nav_location,
                null,
                StoreLocatorFragmentActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "SL",
                "storelocator",
                DISPLAY_GROUP_2,
                true,
                false,
                "stores"));

        // Opens group 30, the run of external-link and app-transfer entries, all of which pass no
        // activity class.
        navigationList.add(new ApplicationNavigationItem(
                11,
                R.string.side_menu_deli_bakery,
                R.drawable.ic_kb_nav_delibakery,
                R.drawable.ic_kb_nav_external,
                null,
                new DeliUrlLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.DELI_BAKERY_FEATURE_ID),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "deli bakery"));

        // Hands the opt-up package constant to the transfer launcher, so changing that constant
        // changes which app this entry targets.
        navigationList.add(new ApplicationNavigationItem(
                34,
                R.string.side_menu_opt_up,
                R.drawable.ic_nav_optup_vector,
                null,
                null,
                new TransferToAppOrInstallLauncher(OPT_UP_PACKAGE_KEY),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.OPT_UP_MENU_LINK),
                false,
                null,
                "optup",
                DISPLAY_GROUP_3,
                true,
                false,
                "opt up"));

        // The URL is a fixed literal including its query parameter, passed unchanged to
        // UrlLauncher rather than taken from string resources.
        navigationList.add(new ApplicationNavigationItem(
                12,
                R.string.side_menu_little_clinic,
                R.drawable.ic_kb_nav_little_clinic,
                R.drawable.ic_kb_nav_external,
                null,
                new UrlLauncher("http://www.health-visit.example?cid=mobile_morelinks_healthvisit"),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.LITTLE_CLINIC_FEATURE_ID),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "little clinic"));

        // A literal-URL entry under the default policy instead of a feature flag, unlike the other
        // external links in this group.
        navigationList.add(new ApplicationNavigationItem(
                13,
                R.string.side_menu_fred_meyer,
                R.drawable.ic_kb_nav_fredmeyer,
                R.drawable.ic_kb_nav_external,
                null,
                new UrlLauncher("http://www.gem-shop.example?cid=mobile_morelinks_gemshop"),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "fred meyer jewelers"));

        // Opens an in-app activity although it sits among the external links of group 30; grouping
        // here follows the section code, not the kind of target.
        navigationList.add(new ApplicationNavigationItem(
                27,
                R.string.side_menu_buy_manage_gift_cards,
                R.drawable.ic_kb_nav_buy_manage,
                null,
                BuyAndManageGiftCardsActivity.class,
                new CleanBackstackLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.GIFT_CARD_FEATURE_ID),
                false,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "gift card mall"));

        // Launcher built with no arguments, so this entry supplies no URL; the REWARDS_MASTERCARD
        // policy alone decides whether it appears.
        navigationList.add(new ApplicationNavigationItem(
                31,
                R.string.side_menu_rewards_mastercard,
                R.drawable.ic_kb_nav_123rewards,
                R.drawable.ic_kb_nav_external,
                null,
                new RewardsMastercardUrlLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.REWARDS_MASTERCARD),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "taltelin credit card"));

        // Shares the "exit app" string with the direct-link entry and the prepaid card entry
        // below.
        navigationList.add(new ApplicationNavigationItem(
                40,
                R.string.side_menu_money_services,
                R.drawable.ic_kb_nav_money_services,
                R.drawable.ic_kb_nav_external,
                null,
                new MoneyServicesLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.MONEY_SERVICES),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "exit app"));

        // Another no-argument URL launcher gated by one feature, and the third entry carrying
        // "exit app".
        navigationList.add(new ApplicationNavigationItem(
                37,
                R.string.side_menu_prepaid_debit_card,
                R.drawable.ic_kb_nav_lildebit_d,
                R.drawable.ic_kb_nav_external,
                null,
                new PrepaidDebitCardUrlLauncher(),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.KPF_PREPAID_DEBIT_CARD),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "exit app"));

        // Passes null for the final string argument, as the cart, lists and scan-bag-go entries
        // also do.
        navigationList.add(new ApplicationNavigationItem(
                33,
                R.string.side_menu_floral,
                R.drawable.ic_kb_nav_floral,
                R.drawable.ic_kb_nav_external,
                null,
                new BannerizeUrlLauncher(R.string.url_floral),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.FLORAL),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                null));

        // Resource-URL entry; the address is read from the wireless airtime string resource.
        navigationList.add(new ApplicationNavigationItem(
                25,
                R.string.side_menu_wireless_airtime,
                R.drawable.ic_kb_nav_buy_wireless,
                R.drawable.ic_kb_nav_external,
                null,
                new BannerizeUrlLauncher(R.string.url_wireless_airtime),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.WIRELESS_AIRTIME_FEATURE_ID),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "wireless airtime"));

        // Second app-transfer entry, using the scan-bag-go package constant, and one of the few
        // group-30 entries with non-null second and third strings.
        navigationList.add(new ApplicationNavigationItem(
                21,
                R.string.side_menu_scan_bag_go,
                R.drawable.ic_kb_nav_sbg,
                null,
                null,
                new TransferToAppOrInstallLauncher(SCAN_BAG_GO_PACKAGE_KEY),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.SCAN_BAG_GO_FEATURE_ID),
                false,
                "SB",
                "scanbaggo",
                DISPLAY_GROUP_3,
                true,
                false,
                null));

        // Literal-URL entry gated by the receipt survey feature.
        navigationList.add(new ApplicationNavigationItem(
                20,
                R.string.side_menu_receipt_survey,
                R.drawable.ic_kb_nav_survey,
                R.drawable.ic_kb_nav_external,
                null,
                new UrlLauncher("http://www.survey-portal.example?cid=mobile_morelinks_surveyportal"),
                new BootstrapMenuItemVisibilityPolicy(
                        BootstrapFeatureWrapper.BootstrapFeature.RECEIPT_SURVEY_FEATURE_ID),
                true,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "receipt survey"));

        // First of three support entries that use SimpleLauncher rather than the clean-backstack
        // launcher; what differs between the two launchers lives in their own classes.
        navigationList.add(new ApplicationNavigationItem(
                14,
                R.string.side_menu_customer_service,
                R.drawable.ic_kb_nav_customer_service,
                null,
                CustomerServiceFragmentActivity.class,
                new SimpleLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "FB",
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "customer service"));

        // Like the entry above, but gated by the APP_FEEDBACK feature instead of the default
        // policy.
        navigationList.add(new ApplicationNavigationItem(
                15,
                R.string.side_menu_app_feedback,
                R.drawable.ic_kb_nav_feedback,
                null,
                AppFeedbackFragmentActivity.class,
                new SimpleLauncher(),
                new BootstrapMenuItemVisibilityPolicy(BootstrapFeatureWrapper.BootstrapFeature.APP_FEEDBACK),
                false,
                null,
                null,
                DISPLAY_GROUP_3,
                true,
                false,
                "app feedback"));

        // Third SimpleLauncher entry, under the default policy.
        navigationList.add(new ApplicationNavigationItem(
                16,
                R.string.side_menu_faqs,
                R.drawable.ic_kb_nav_faq,
                null,
                FaqFragmentActivity.class,
                new SimpleLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "FQ",
                "faqs",
                DISPLAY_GROUP_3,
                true,
                false,
                "faqs"));

        // Opens the brand selection activity through its own BannerHackLauncher.
        navigationList.add(new ApplicationNavigationItem(
                4,
                R.string.side_menu_brands,
                R.drawable.ic_kb_nav_brand,
                null,
                BrandSelectionActivity.class,
                new BannerHackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                false,
                "BR",
                "brand",
                DISPLAY_GROUP_3,
                true,
                false,
                "family of stores"));

        // Last entry added, so it ends the side menu when visible, and any lookup that reaches it
        // without a match ends in the fallback or null.
        navigationList.add(new ApplicationNavigationItem(
                18,
                R.string.side_menu_settings,
                R.drawable.ic_kb_nav_settings,
                null,
                SettingsFragmentActivity.class,
                new CleanBackstackLauncher(),
                DefaultMenuItemVisibilityPolicy.INSTANCE,
                true,
                "NO",
                "settings",
                DISPLAY_GROUP_3,
                true,
                false,
                "settings"));
    }

    /**
     *
     * @return the list
     */
    public static List<ApplicationNavigationItem> getNavigationList() {
        // Returns the shared static list itself, not a copy. Adding or removing entries through it
        // changes every later filter and lookup, and removing the first entry changes the id
        // fallback.
        return navigationList;
    }

    /**
     * Returns a newly built list each call, holding the entries flagged for the side menu whose
     * policy returns View.VISIBLE for this context. The result reflects the context at the time of
     * the call and is not cached.
     */
    public static List<ApplicationNavigationItem> getVisibleLeftNavigationList(TaltelinContext context) {

        List<ApplicationNavigationItem> fullList = getNavigationList();
        List<ApplicationNavigationItem> filteredList = new LinkedList<ApplicationNavigationItem>();

        // The flag is checked before the policy, so the policy is called only for entries flagged
        // for the side menu; View.INVISIBLE and View.GONE both exclude an entry.
        for (ApplicationNavigationItem i : fullList)
            if (i.isDisplayOnLeftNav())
                if (i.getVisibilityPolicy().getVisibility(context) == View.VISIBLE)
                    filteredList.add(i);

        // When nothing passes, the result is an empty list, never null.
        return filteredList;
    }


    /**
     * Same filtering as the side-menu method, but for bottom-bar entries, with each match cast to
     * BottomNavigationItem.
     */
    public static List<BottomNavigationItem> getVisibleBottomNavigationList(TaltelinContext context) {

         List<ApplicationNavigationItem> fullList = getNavigationList();
         List<BottomNavigationItem> filteredList = new LinkedList<BottomNavigationItem>();

        // Entries come back in insertion order, not sorted by their bottom-bar position.
        for (ApplicationNavigationItem i : fullList)
            if (i.isDisplayedOnBottomNav())
                if (i.getVisibilityPolicy().getVisibility(context) == View.VISIBLE)
                    filteredList.add((BottomNavigationItem)i);

        return filteredList;
    }


    /**
     * Finds the navigation item with the given id.
     * @param id
     * @return the item that matches, or the first item of the list if not found.
     */
    public static ApplicationNavigationItem getApplicationNavigationItemById(int id) {

        // A linear scan that returns the first entry whose getId equals the argument, so if ids
        // repeat, the earlier entry shadows the later one.
        for (ApplicationNavigationItem i : getNavigationList())
            if (id == i.getId())
                return i;

        // Never returns null: an id no entry reports yields element 0. If the list has been
        // emptied, get(0) throws IndexOutOfBoundsException instead.
        return getNavigationList().get(0);
        // for safety the home application is returned if not found.
    }

    /**
     * Short alias that delegates to the id lookup, with the same fallback to the first entry.
     */
    public static ApplicationNavigationItem byId(int id) {
        return getApplicationNavigationItemById(id);
    }

    /**
     * Unlike the id lookup, this one reports a miss as null, so callers must check the result.
     */
    public static ApplicationNavigationItem getApplicationNavigationItemByPromoCode(String code) {

        // A null code returns null at once, before the list is scanned.
        if (code == null)
            return null;

        // Entries whose promo code is null are skipped, so equalsIgnoreCase is never called on
        // null. Matching ignores case, so a code of "ma" finds an entry whose promo code is "MA".
        for (ApplicationNavigationItem i : getNavigationList())
            if (i.getPromoCode() != null)
                if (i.getPromoCode().equalsIgnoreCase(code))
                    return i;

        return null; // cannot find will return null
    }

    /**
     * Works the same way as the promo-code lookup, but compares getFeatureToken. A null token
     * returns null, matching ignores case, and the first match in insertion order wins.
     */
    public static ApplicationNavigationItem getApplicationNavigationItemByFeatureToken(String token) {

        if (token == null)
            return null;

        // When two entries share a token, the one added first is returned and the later one can
        // never be reached through this method.
        for (ApplicationNavigationItem i : getNavigationList())
            if (i.getFeatureToken() != null)
                if (i.getFeatureToken().equalsIgnoreCase(token))
                    return i;

        return null; // cannot find will return null
    }

}
