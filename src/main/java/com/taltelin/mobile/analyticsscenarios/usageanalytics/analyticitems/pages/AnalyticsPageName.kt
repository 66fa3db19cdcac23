/*
 * Builds analytics page names, each sent as a "pageName" key-value pair and grouped by area of the
 * app. Each sealed group passes its string up to the root, which exposes it as the value. Fixed
 * pages are parcelable singletons, while dynamic ones build the name from a lowercased title.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.annotation.SuppressLint
import java.util.Locale
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.StringUtil
import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

sealed class AnalyticsPageName(override val value: String) : KeyValue, Parcelable {

    override val key = "pageName"

    sealed class Onboarding(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object OnboardingPage : Onboarding(pageName = "app:onboarding")

        @Parcelize
        object ProfileCompletionWidget : Onboarding(pageName = "app:onboarding:profile-completion")
    }

    sealed class CampaignOver(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        /**
         * The object has the same simple name as its enclosing class, so the parent is qualified
         * to extend the sealed class rather than the object itself.
         */
        @Parcelize
        object CampaignOver : AnalyticsPageName.CampaignOver(pageName = "app:campaign:over")
    }

    /*
     * AR Circular scanning pages
     */
    sealed class ARCircularScanningPage(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object ARScanHomePage : ARCircularScanningPage(pageName = "app:ar-scan:home")

        /**
         * For example, a title of "Step1" gives "app:ar-scan:tutorial:step1".
         */
        @Parcelize
        class ARTutorialPages(private val pageTitle: String) :
                ARCircularScanningPage(pageName = "app:ar-scan:tutorial:${pageTitle.lowercase()}")

        /**
         * There is no tutorial segment here, so a title of "Results" gives "app:ar-scan:results".
         */
        @Parcelize
        class ConsecutiveARPages(private val pageTitle: String) :
                ARCircularScanningPage(pageName = "app:ar-scan:${pageTitle.lowercase()}")
    }

    /*
     * Dashboard Pages
     */
    sealed class Dashboard(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object Home : Dashboard(pageName = "app:dashboard:home")

        /**
         * A title of "Home" would give "app:dashboard:home", the same name as the Home object.
         */
        @Parcelize
        class ConsecutiveDashboardPages(private val pageTitle: String) :
                Dashboard(pageName = "app:dashboard:${pageTitle.lowercase()}")
    }

    /**
     * @property pageName The page name associated to the analytics page name.
     */
    sealed class HomePages private constructor(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object Home : HomePages("app:home")

        @Parcelize
        object TimeslotWidgetReserveTime : HomePages("app:home:reserve-time")

        @Parcelize
        object TimeslotWidgetChangeTime : HomePages("app:home:change-time")

        /**
         * Strings are taken as written, so a HomePages entry need not start with app:home.
         */
        @Parcelize
        object SaleItems : HomePages("app:products:my-sale-items")

        @Parcelize
        object StartMyCart : HomePages("app:products:start-my-cart")

        @Parcelize
        object StartMyList : HomePages("app:products:start-my-list")

        @Parcelize
        object ShipToHome : HomePages("app:products:ship-to-home")

        @Parcelize
        object Regulars : HomePages("app:products:regulars")

        @Parcelize
        object WelcomeScreen : HomePages("app:welcome-screen")

        @Parcelize
        object InStore : HomePages("app:home:in-store")

        @Parcelize
        object InStoreLocation : HomePages("app:in-store:location")

        @Parcelize
        object Walgreens : HomePages("app:welcome-walgreens-customer")

        @Parcelize
        object Wayfinder : HomePages("app:home:wayfinder")

        /**
         * Adding an object here forces every exhaustive when over HomePages to handle it.
         */
        @Parcelize
        object OrderAheadFreshHome : HomePages("app:home:order-ahead-fresh")
    }

    // Menubar page names as parcelable singleton objects.
    sealed class Menubar(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * Parcelize on an object writes no fields, so unparceling yields this same singleton
         * instance.
         */
        @Parcelize
        object BottomNavigation : Menubar("app:menubar")

        @Parcelize
        object More : Menubar("app:more")

        @Parcelize
        object MoreApps : Menubar("app:more:apps")

        @Parcelize
        object RewardsMenu : Menubar("app:more:rewards")

        @Parcelize
        object GiftCardMall : Menubar("app:giftcardmall")

        /**
         * Names nest by colon segments, so "app:giftcardmall:gift-card-balance" sits under
         * GiftCardMall's "app:giftcardmall".
         */
        @Parcelize
        object GiftCardBalance : Menubar("app:giftcardmall:gift-card-balance")

        @Parcelize
        object CustomerService : Menubar("app:customercomments")

        @Parcelize
        object AppFeedback : Menubar("app:opinionlab")

        @Parcelize
        object FamilyOfStores : Menubar("app:family-of-stores")

        @Parcelize
        object Recipes : Menubar("app:recipes")

        @Parcelize
        object MyPlusCard : Menubar("app:my-plus-card")

        @Parcelize
        object ScanPlusCard : Menubar("app:my-plus-card:scan-card")

        @Parcelize
        object BottomNavigationFresh : Menubar("app:menubar:order-ahead-fresh")
    }

    /* Pages under Collections */
    sealed class Collections private constructor(val pageName: String) :
        AnalyticsPageName(pageName) {

        @Parcelize
        object BlueCards : Collections("app:collections:blue-cards")


        /**
         * A subSection of "Deals" yields "app:collections:deals".
         */
        @Parcelize
        class SubsectionCollectionsPages(private val subSection: String) :
            Collections("app:collections:${subSection.lowercase()}")

        /**
         * Inputs are lowercased but otherwise kept, so "Deals" and "Weekly Ad" yield
         * "app:collections:deals:weekly ad", with the space intact.
         */
        @Parcelize
        class ConsecutiveCollectionsPages(
            private val subSection: String,
            private val pageTitle: String
        ) :
            Collections("app:collections:${subSection.lowercase()}:${pageTitle.lowercase()}")
    }

    // Page names of the best customer connect tabs.
    sealed class BestCustomerConnect(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object ScanCode : BestCustomerConnect("app:best-customer:scan")

        @Parcelize
        object HowItWorks : BestCustomerConnect("app:best-customer:how-it-works")
    }

    // Page names for item details, nutrition views, product lists and related product screens.
    sealed class Products(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object ItemDetails : Products("app:products:detail")
        @Parcelize
        object NutritionOptions : Products("app:products:detail:nutrition-options")
        @Parcelize
        object NutritionInfo : Products("app:products:detail:nutrition")
        @Parcelize
        object ProductDescription : Products("app:products:detail:romance")
        @Parcelize
        object CantFindItem : Products("app:products:detail:cant-find-item")
        @Parcelize
        object QualifyingCoupons : Products("app:products:qualifying-coupons")
        @Parcelize
        object ListOfProductListPages : Products("app:products:list")
        /**
         * The suffix comes from category through StringUtil at construction. Only category is
         * parcelled, so the name is worked out again when the object is restored.
         */
        @Parcelize
        class ProductListsPages(private val category: String) : Products("app:products:list:${StringUtil.lowerCaseAndHyphenize(category)}")
        @Parcelize
        object ProductReviewRating : Products("app:products:review-rating")
        @Parcelize
        object ProductsFreshOrderAhead : Products("app:products:detail:order-ahead-fresh")
        @Parcelize
        object AllFreshProductsFreshOrderAhead : Products("app:products:order-ahead-fresh")
        @Parcelize
        object NutritionRatingsModal : Products("app:products:detail:nutrition-ratings-modal")
        /**
         * This case sits under Products but its string starts with app:nutrition.
         */
        @Parcelize
        object NutritionScorecardOptUp : Products("app:nutrition:scorecard")
    }

    sealed class Recipes private constructor(
        val pageName: String,
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object SuggestedRecipes : Recipes("app:recipes:suggested-recipes")

        @Parcelize
        class SeasonalRecipes(
            private val promoName: String,
            private val pageTitle: String
        ) : Recipes("app:seasonal-recipes:${promoName.lowercase(Locale.ROOT)}:${pageTitle.lowercase(Locale.ROOT)}")

        @Parcelize
        object MyRecipes : Recipes("app:recipes:my-recipes")

        @Parcelize
        object RecipeDetailsInformation: Recipes("app:recipes:detail:ingredients")

        @Parcelize
        object RecipeDetailsDirection: Recipes("app:recipes:detail:directions")
    }

    // Nested types qualify the outer name, since the nested object Settings shadows it here.
    sealed class Settings private constructor(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object Settings : AnalyticsPageName.Settings("app:settings")

        @Parcelize
        object About : AnalyticsPageName.Settings("app:settings:about")

        @Parcelize
        object SupportLog : AnalyticsPageName.Settings("app:settings:support-log")

        /**
         * This sits under Settings even though its path starts with app:customer-comments, not
         * app:settings.
         */
        @Parcelize
        object CustomerCommentsDeviceInfo : AnalyticsPageName.Settings("app:customer-comments:device-info")

        @Parcelize
        object CustomerCommentsReasonForInquiry : AnalyticsPageName.Settings("app:customer-comments:reason-for-inquiry")

        @Parcelize
        object Credits : AnalyticsPageName.Settings("app:settings:about:credits")
    }

    sealed class Account private constructor(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object MyAccount : Account("app:account")

        @Parcelize
        object Name : Account("app:account:name")

        @Parcelize
        object AddressesWithAddressSaved : Account("app:account:addresses")

        /**
         * The path is the "addresses-splash" segment, not a child of "addresses".
         */
        @Parcelize
        object AddressesWithoutAddressSaved : Account("app:account:addresses-splash")

        @Parcelize
        object AddressesAdd : Account("app:account:addresses:add")

        @Parcelize
        object AddressesEdit : Account("app:account:addresses:edit")

        @Parcelize
        object Phone : Account("app:account:phone")

        @Parcelize
        object PreferredStore : Account("app:account:preferred-store")

        @Parcelize
        object PlusCard : Account("app:account:plus-card")

        @Parcelize
        object PlusCardDetails : Account("app:account:plus-card:details")

        @Parcelize
        object PlusCardInfo : Account("app:account:plus-card:info")

        /**
         * The path sits directly under account, not under "plus-card".
         */
        @Parcelize
        object PlusCardAltID : Account("app:account:alt-id")

        /**
         * This object maps to the "plus-card:add" path.
         */
        @Parcelize
        object ChooseToRegisterOrCreatePlusCard : Account("app:account:plus-card:add")

        /**
         * "my-wallet" is the prefix that AddCard and EditCard extend.
         */
        @Parcelize
        object MyWallet : Account("app:account:my-wallet")

        @Parcelize
        object AddCard : Account("app:account:my-wallet:add-card")

        @Parcelize
        object EditCard : Account("app:account:my-wallet:edit-card")

        @Parcelize
        object EmailAddress : Account("app:account:email-address")

        @Parcelize
        object ChangePassword : Account("app:account:change-password")

        @Parcelize
        object EmailPreferences : Account("app:account:email-preferences")

        @Parcelize
        object TextPreferences : Account("app:account:text-preferences")

        @Parcelize
        object PushNotificationPreferences : Account("app:account:push-notification-preferences")

        /**
         * This object is grouped under Account, but its key uses the app:settings prefix rather
         * than app:account.
         */
        @Parcelize
        object PurchaseBasedAdvertisingPreferences :
            Account("app:settings:advertising-preferences")

        @Parcelize
        object RegisterCard : Account("app:account:register-card")

        @Parcelize
        object CreateCard : Account("app:account:create-card")

        @Parcelize
        object SuccessfullyCreatedCard : Account("app:account:plus-card:success")

        @Parcelize
        object BiometricSignIn : Account("app:account:biometric-sign-in")

        @Parcelize
        object PersonalInfo : Account("app:account:personal-information")

        @Parcelize
        object GoogleSignIn : Account("app:account:google-sign-in")

        @Parcelize
        object AppleSignIn : Account("app:account:apple-sign-in")
}

	/**
	 * region Search
	 */

	abstract class Search private constructor(
		val pageName: String
	) : AnalyticsPageName(
		pageName
	) {

		/**
		 * Search values nest under "app:search"; the filter and substitute values extend the
		 * products path.
		 */
		@Parcelize
		object ProductSearchResults : Search(pageName = "app:search:products")

		@Parcelize
		object CouponSearchResults : Search(pageName = "app:search:coupons")

		@Parcelize
		object SearchFilter : Search(pageName = "app:search:products:filter")

		@Parcelize
		object Scanner : Search(pageName = "app:search:scan")

		@Parcelize
		object RegularsSearch : Search(pageName = "app:search:regulars")

		@Parcelize
		object WeeklyAdSearch : Search(pageName = "app:search:weeklyads")

		@Parcelize
		object SubstituteProductSearch : Search(pageName = "app:search:products:substitute")

		@Parcelize
		object SearchOrderAheadFresh : Search(pageName = "app:search:order-ahead-fresh")
	}

	/**
	 * region WeeklyAd
	 */

	abstract class WeeklyAd private constructor(
		val pageName: String
	) : AnalyticsPageName(
		pageName
	) {

		/**
		 * This is the bare prefix that every other weekly ad value extends.
		 */
		@Parcelize
		object WeeklyAdsList : WeeklyAd(pageName = "app:weeklyads")

		@Parcelize
		object WeeklyAdsDetails : WeeklyAd(pageName = "app:weeklyads:detail")

		@Parcelize
		object MarketplaceListView : WeeklyAd(pageName = "app:weeklyads:marketplace-listview")

		@Parcelize
		object MarketplacePrintView : WeeklyAd(pageName = "app:weeklyads:marketplace-printview")

		@Parcelize
		object WeeklyAdListView : WeeklyAd(pageName = "app:weeklyads:weeklyad-listview")

		@Parcelize
		object WeeklyAdPrintView : WeeklyAd(pageName = "app:weeklyads:weeklyad-printview")

		@Parcelize
		object PreviewAd : WeeklyAd(pageName = "app:weeklyads:preview:print")
	}

    // Cart and list pages, each carrying a fixed page name string.
    sealed class CartAndList constructor(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * Parcelize generates the Parcelable implementation, so each page object can be put in a
         * Bundle or Intent extra without hand-written parceling code.
         */
        @Parcelize
        object Cart : CartAndList("app:shopping:cart")

        @Parcelize
        object PickupCart : CartAndList("app:shopping:cart:pickup")

        @Parcelize
        object DeliveryCart : CartAndList("app:shopping:cart:delivery")

        @Parcelize
        object ShipCart : CartAndList("app:shopping:cart:ship")

        @Parcelize
        object Leftovers : CartAndList("app:shopping:cart:leftovers")

        @Parcelize
        object CartStoreLocator : CartAndList("app:shopping:cart:stores")

        @Parcelize
        object CartSort : CartAndList("app:shopping:cart:sort")

        @Parcelize
        object List : CartAndList("app:shopping:list")

        @Parcelize
        object ManageLists : CartAndList("app:shopping:list:manage-lists")

        @Parcelize
        object ListSort : CartAndList("app:shopping:list:sort")

        /**
         * The names follow one prefix scheme, with more specific pages adding segments, such as
         * in-store and order-ahead-fresh under the cart.
         */
        @Parcelize
        object OrderAheadCart : CartAndList("app:shopping:cart:in-store:order-ahead-fresh")
    }

  sealed class Coupons(val pageName: String) : AnalyticsPageName(pageName) {
    @Parcelize
    object AllCoupons : Coupons(pageName = "app:coupon:list:coupons")

    @Parcelize
    object MyCouponsClipped : Coupons(pageName = "app:coupon:list:mycoupons")

    @Parcelize
    object BrowseCoupons : Coupons(pageName = "app:coupon:list:browse")

    /**
     * Lowercases the category, so "Dairy" becomes "app:coupon:list:dairy". As a data class, two
     * instances with the same category are equal.
     */
    @Parcelize
    data class CouponListPages(val category: String) : Coupons(
      pageName = "app:coupon:list:" + category.lowercase()
    )

    @Parcelize
    object CouponDetails : Coupons(pageName = "app:coupon:detail")

    @Parcelize
    object CouponSort : Coupons(pageName = "app:coupon:sort")

    @Parcelize
    object QualifyingProducts : Coupons(pageName = "app:coupon:qualifying-products")

    @Parcelize
    object CouponOnboardingStep1 : Coupons(pageName = "app:coupon:onboarding:step1")

    @Parcelize
    object CouponOnboardingStep2 : Coupons(pageName = "app:coupon:onboarding:step2")

    @Parcelize
    object CouponOnboardingStep3 : Coupons(pageName = "app:coupon:onboarding:step3")

    @Parcelize
    object TOACoupons : Coupons(pageName = "app:coupon:list:toa:coupons")

    /**
     * Sits under Coupons but uses the app:search prefix, not app:coupon.
     */
    @Parcelize
    object CouponSearchResults : Coupons(pageName = "app:search:coupons")
  }

    /**
     * Subclasses override pageName and also pass it up, so base and override hold the same string.
     */
    sealed class Cashback(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object CashbackOnboardingStep1 : Cashback("app:cashback:onboarding:step1")
        @Parcelize
        object CashbackOnboardingStep2 : Cashback("app:cashback:onboarding:step2")
        @Parcelize
        object CashbackOnboardingStep3 : Cashback("app:cashback:onboarding:step3")
        @Parcelize
        object AllCashback : Cashback("app:cashback:list:cashback")
        @Parcelize
        object MyCashback : Cashback("app:cashback:list:mycashback")
        @Parcelize
        object CashbackDetails : Cashback("app:cashback:detail")
    }

    /**
     * Every Cashout name shares the "app:cashout:" prefix, e.g. "app:cashout:amount".
     */
    sealed class Cashout(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object CashoutAmount : Cashout("app:cashout:amount")
        @Parcelize
        object CashoutChoose : Cashout("app:cashout:choose")
        @Parcelize
        object CashoutConfirm : Cashout("app:cashout:confirm")
        @Parcelize
        object CashoutSuccess : Cashout("app:cashout:success")
    }

    /**
     * The root's constructor parameter is not a property, so pageName can be read only through a
     * family type, and a when over AnalyticsPageName must handle both families.
     */
    sealed class SavingsCenter(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * These objects hold no fields, and unparceling returns the same singleton.
         */
        @Parcelize
        object Savings : SavingsCenter("app:savings")
        @Parcelize
        object SavingsOverview : SavingsCenter("app:savings:overview")
        @Parcelize
        object Registration : SavingsCenter("app:savings:registration")
        @Parcelize
        object Coupons : SavingsCenter("app:savings:coupons")
        @Parcelize
        object WeeklyAds : SavingsCenter("app:savings:weeklyads")
        @Parcelize
        object CashBack : SavingsCenter("app:savings:cashback")
        @Parcelize
        object CashbackEducation : SavingsCenter("app:savings:cashback-education")
    }

    /**
     * Fulfillment pages put the fulfillment kind before the step, as in
     * app:checkout:pickup:locker-pickup.
     */
    sealed class Checkout(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object ShipFulfillment : Checkout("app:checkout:ship:fulfillment")
        @Parcelize
        object PickupFulfillment : Checkout("app:checkout:pickup:fulfillment")
        @Parcelize
        object DeliveryFulfillment : Checkout("app:checkout:delivery:fulfillment")
        @Parcelize
        object LockerPickup : Checkout("app:checkout:pickup:locker-pickup")
        @Parcelize
        object InstacartAccount : Checkout("app:checkout:delivery:instacart")
        /**
         * Address pages sit under app:checkout:address with no fulfillment kind.
         */
        @Parcelize
        object DeliveryAddresses : Checkout("app:checkout:address")
        @Parcelize
        object AddAddress : Checkout("app:checkout:address:add-address")
        @Parcelize
        object EditAddress : Checkout("app:checkout:address:edit-address")

        /**
         * Parcelize on an object restores the same singleton instance when unparcelled, so
         * identity checks still hold.
         */
        @Parcelize
        object PriceChange : Checkout("app:checkout:price-change")

        @Parcelize
        object ShipOrderCreationFailure : Checkout("app:checkout:ship:error")

        @Parcelize
        object ReviewShipOrder : Checkout("app:checkout:ship:substitutions")

        @Parcelize
        object ReviewPickupOrder : Checkout("app:checkout:pickup:substitutions")

        @Parcelize
        object ReviewDeliveryOrder : Checkout("app:checkout:delivery:substitutions")

        @Parcelize
        object PickupFalloutItems : Checkout("app:checkout:pickup:item-fallout")

        @Parcelize
        object DeliveryFalloutItems : Checkout("app:checkout:delivery:item-fallout")

        @Parcelize
        object ShipFalloutItems : Checkout("app:checkout:ship:item-fallout")

        /**
         * Replacement-item pages use the clicklist flow segment rather than ship, pickup or
         * delivery.
         */
        @Parcelize
        object ReplacementItemSuggestions :
            Checkout("app:checkout:clicklist:replacement-item-suggestions")

        @Parcelize
        object ReplacementItemSearch :
            Checkout("app:checkout:clicklist:replacement-item-search")

        @Parcelize
        object SignIn : Checkout("app:checkout:clicklist:signin")

        /**
         * Submit objects map to the review step, while the Review objects above map to
         * substitutions.
         */
        @Parcelize
        object SubmitShipOrder : Checkout("app:checkout:ship:review")

        @Parcelize
        object SubmitPickupOrder : Checkout("app:checkout:pickup:review")

        @Parcelize
        object SubmitDeliveryOrder : Checkout("app:checkout:delivery:review")

        @Parcelize
        object SelectPayment : Checkout("app:checkout:clicklist:payment")

        @Parcelize
        object OrderNotSubmitted : Checkout("app:checkout:order-not-submitted")

        @Parcelize
        object OrderSummary : Checkout("app:checkout:order-summary")

        @Parcelize
        object PickupOrderConfirmation : Checkout("app:checkout:pickup:complete")

        @Parcelize
        object DeliveryOrderConfirmation : Checkout("app:checkout:delivery:complete")

        @Parcelize
        object ShipOrderConfirmation : Checkout("app:checkout:ship:complete")

        /**
         * These four pages share the clicklist:complete prefix, unlike the per-method confirmation
         * strings above.
         */
        @Parcelize
        object WhatsNext : Checkout("app:checkout:clicklist:complete:whats-next")

        @Parcelize
        object WhenYouArrive : Checkout("app:checkout:clicklist:complete:when-you-arrive")

        @Parcelize
        object QuestionsAboutMyOrder : Checkout("app:checkout:clicklist:complete:questions-about-order")

        @Parcelize
        object Payment : Checkout("app:checkout:clicklist:complete:payment")

        @Parcelize
        object TipAmount : Checkout("app:checkout:delivery:tip")

        @Parcelize
        object OrderAheadFreshConfirmation : Checkout("app:checkout:order-ahead-fresh:complete")
}

    /**
     * Group for store locator screens. It exposes pageName as a property, because the root
     * constructor takes the value without storing it. Its strings use both "storelocator" and
     * "stores" prefixes.
     */
    sealed class StoreLocator(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * The annotation is applied to each object, since only these concrete leaves get generated
         * Parcelable code.
         */
        @Parcelize
        object StoresTab : StoreLocator("app:storelocator:stores")

        @Parcelize
        object FuelTab : StoreLocator("app:storelocator:fuel")

        @Parcelize
        object ClicklistStoreLocator : StoreLocator("app:stores:clicklist")

        @Parcelize
        object StoreDetails : StoreLocator("app:stores:detail")

        @Parcelize
        object StoreLocatorOrderAheadFresh : StoreLocator("app:storelocator:order-ahead-fresh")

        @Parcelize
        object StoreDetailsOrderAheadFresh : StoreLocator("app:stores:detail:order-ahead-fresh")
    }

    /**
     * Purchase history pages. The detail pages extend their tab's path; for example,
     * "app:mypurchases:past" plus ":orderdetails".
     */
    sealed class OrderHistory(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object PendingPurchases : OrderHistory("app:mypurchases:pending")

        @Parcelize
        object PastPurchases : OrderHistory("app:mypurchases:past")

        @Parcelize
        object CancelledPurchases : OrderHistory("app:mypurchases:cancelled")

        @Parcelize
        object OrderDetailsWithinPending : OrderHistory("app:mypurchases:pending:orderdetails")

        /**
         * This page keeps the pending prefix but ends in "postordercomponent" rather than
         * "orderdetails".
         */
        @Parcelize
        object OrderDetailsWithinPostOrderComponent :
            OrderHistory("app:mypurchases:pending:postordercomponent")

        @Parcelize
        object OrderDetailsWithinPast : OrderHistory("app:mypurchases:past:orderdetails")

        @Parcelize
        object OrderDetailsWithinCancelled :
            OrderHistory("app:mypurchases:cancelled:orderdetails")

        @Parcelize
        object CheckInPickup : OrderHistory("app:mypurchases:check-in")

        @Parcelize
        object CheckInPickupOnMyWay : OrderHistory("app:mypurchases:check-in:on-my-way")

        @Parcelize
        object CheckInPickupParkingSpot : OrderHistory("app:mypurchases:check-in:parking")

        @Parcelize
        object CheckInSuccess : OrderHistory("app:mypurchases:check-in:confirmation")

        @Parcelize
        object Receipt : OrderHistory("app:mypurchases:receipt")

        @Parcelize
        object RecentItems : OrderHistory("app:mypurchases:recent-items")

        @Parcelize
        object RecentItemsFreshOrderAhead : OrderHistory("app:mypurchases:recent-items:order-ahead-fresh")

        /**
         * This key is the prefix the other keys extend, yet every OrderHistory parent is still
         * null.
         */
        @Parcelize
        object SingleViewPurchaseHistory : OrderHistory("app:mypurchases")

        @Parcelize
        object UnavailableItemsAfterAddAllEvent : OrderHistory("app:mypurchases:unavailable-items")
}

    /**
     * Rx never passes a suffix, so each Rx object's value is exactly its base string. For example,
     * AutoRefillsEnroll yields "app:myprescriptions:autorefill:enroll".
     */
    sealed class Rx(base: String) : AnalyticsPageName(base) {

        /**
         * Auto Refill Enroll Page.
         */
        @Parcelize
        object AutoRefillsEnroll : Rx("app:myprescriptions:autorefill:enroll")

        /**
         * Auto Refill Unenrolled Page.
         */
        @Parcelize
        object AutoRefillsUnenrolled : Rx("app:myprescriptions:autorefill:unenrolled")

        /**
         * Rx Refills from Refills List Page.
         */
        @Parcelize
        object RefillsFromList : Rx("app:myprescriptions:refills")

        /**
         * Prescription History Page
         */
        @Parcelize
        object PrescriptionHistory : Rx("app:myprescriptions:prescription-history")

        /**
         * Prescription Fill Details Page
         */
        @Parcelize
        object FillDetails : Rx("app:myprescriptions:history-prescription-details")

        /**
         * Prescription Transaction Detail Page
         */
        @Parcelize
        object PrescriptionHistoryDetails : Rx("app:myprescriptions:history-transaction-details")

        /**
         * Pharmacy Notifications page
         */
        @Parcelize
        object PharmacyNotifications : Rx("app:myprescriptions:pharmacy-notifications")

        /**
         * Pharmacy Settings page
         */
        @Parcelize
        object PharmacySettings : Rx("app:myprescriptions:pharmacy-settings")

        /**
         * Guest status tracker page
         */
        @Parcelize
        object GuestStatusTracker : Rx("app:guest-status-tracker")

        /**
         * Pay Online (PTI) Select Location Page.
         */
        @Parcelize
        object PayOnlineSelectLocation : Rx("app:myprescriptions:pay-online:select-pharmacy-location")

        /**
         * Pay Online (PTI) Select Prescription Page.
         */
        @Parcelize
        object PayOnlineSelectPrescription : Rx("app:myprescriptions:pay-online:select-prescription")

        /**
         * Pay Online (PTI) Review Payment Page.
         */
        @Parcelize
        object PayOnlineReviewAndSubmit : Rx("app:myprescriptions:pay-online:review-payment")
    }

    /**
     * FAQs passes its public pageName up to the parent, so both properties hold the same string; a
     * new topic is added as another object here.
     */
    sealed class FAQs(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object FAQ : FAQs("app:topic:digital-faq")

        @Parcelize
        object General : FAQs("app:topic:general")

        @Parcelize
        object Registration : FAQs("app:topic:digital-account")

        @Parcelize
        object ClicklistPickup : FAQs("app:topic:clicklist-pickup")

        @Parcelize
        object ClicklistDelivery : FAQs("app:topic:clicklist-delivery")

        @Parcelize
        object ClicklistShip : FAQs("app:topic:clicklist-ship")

        @Parcelize
        object WeeklyAds : FAQs("app:topic:advertisment")

        @Parcelize
        object SaleItems : FAQs("app:topic:sale-items")

        @Parcelize
        object Coupons : FAQs("app:topic:digital-coupons")

        @Parcelize
        object Search : FAQs("app:topic:search")

        @Parcelize
        object Rewards : FAQs("app:topic:rewards")

        @Parcelize
        object Lists : FAQs("app:topic:shopping-list")

        @Parcelize
        object MyPrescriptions : FAQs("app:topic:prescriptions")

        @Parcelize
        object Stores : FAQs("app:topic:stores")

        @Parcelize
        object TaltelinPay : FAQs("app:topic:taltelin-pay")

        /**
         * These objects hold no state beyond their string, so each topic exists as one shared
         * instance.
         */
        @Parcelize
        object NutritionRatings : FAQs("app:topic:nutrition-ratings")

    }

    sealed class LearnMore(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object SnapEbtPickup : LearnMore("app:learn-more:snap-ebt-pickup")
    }

    /**
     * Every key here starts with "app:account:create"; RedesignedFlow uses that exact prefix, so
     * matching keys by prefix would also catch every other step.
     */
    sealed class CreateAccount(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object Step1 : CreateAccount("app:account:create:step1")
        @Parcelize
        object Step2 : CreateAccount("app:account:create:step2")
        @Parcelize
        object Step3 : CreateAccount("app:account:create:step3")
        @Parcelize
        object PlusCard : CreateAccount("app:account:create:plus-card")
        @Parcelize
        object ZipCode : CreateAccount("app:account:create:zip-code")
        @Parcelize
        object CreateCard : CreateAccount("app:account:create:create-card")
        @Parcelize
        object Step4 : CreateAccount("app:account:create:step4")
        @Parcelize
        object Location : CreateAccount("app:account:create:location")
        @Parcelize
        object RedesignedFlow : CreateAccount("app:account:create")
        @Parcelize
        object RedesignedFlowSuccess : CreateAccount("app:account:create:success")
    }

    sealed class SignIn(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        // Qualified supertype: the nested object shares the enclosing class's name.
        @Parcelize
        object SignIn : AnalyticsPageName.SignIn("app:signin")
        @Parcelize
        object SignInSocialAccountLink : AnalyticsPageName.SignIn("app:signin:social-link")
        /**
         * This key lacks the "app:signin" prefix, so grouping by key prefix differs from grouping
         * by class.
         */
        @Parcelize
        object ForgotPassword : AnalyticsPageName.SignIn("app:forgot-password")
    }

    sealed class MessageCenter(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object LandingPage : MessageCenter("app:messagecenter")
    }

    sealed class TaltelinPay(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object Overview : TaltelinPay("app:krogerpay:overview")

        @Parcelize
        object NoCards : TaltelinPay("app:krogerpay:payment-info")

        @Parcelize
        object Pin : TaltelinPay("app:krogerpay:pin")

        @Parcelize
        object QR : TaltelinPay("app:krogerpay:qr-code")

        @Parcelize
        object Settings : TaltelinPay("app:krogerpay:settings")

        @Parcelize
        object SignIn : TaltelinPay("app:krogerpay:signin")

        @Parcelize
        object Help : TaltelinPay("app:krogerpay:how-to-pay")

        @Parcelize
        object ChooseHowToPay : TaltelinPay("app:krogerpay:choose-how")

        /**
         * Fuel screens insert a fuel segment between the section and page names, giving four or
         * five colon-separated parts.
         */
        @Parcelize
        object FuelSelectPump : TaltelinPay("app:krogerpay:fuel:select-pump")

        @Parcelize
        object ConfirmPurchase : TaltelinPay("app:krogerpay:fuel:confirm-purchase")

        @Parcelize
        object BeginFueling : TaltelinPay("app:krogerpay:fuel:begin-fueling")

        @Parcelize
        object TaltelinFuelEducationPayAtThePump : TaltelinPay("app:krogerpay:fuel:education:pay-at-the-pump")

        @Parcelize
        object TaltelinFuelEducationSummary : TaltelinPay("app:krogerpay:fuel:education:summary-screen")

        @Parcelize
        object TaltelinFuelEducationChoices : TaltelinPay("app:krogerpay:fuel:education:fuel-choices")

        @Parcelize
        object TaltelinFuelEducationReceipt : TaltelinPay("app:krogerpay:fuel:education:receipt")
}

    sealed class PharmacyPage(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * Pharmacy pages report under the fixed key page.name, and the value is exactly the
         * constructor's name.
         */
        override val key: String
            get() = "page.name"
    }

    sealed class Substitutions(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object LandingPage : Substitutions("app:subs:overview")

        @Parcelize
        object LinkExpiredPage : Substitutions("app:subs:link-expired")

        @Parcelize
        object ReviewingSpecificItem : Substitutions("app:subs:accept-or-reject")

        @Parcelize
        object ReviewingAllSubPreferences : Substitutions("app:subs:review-preferences")

        @Parcelize
        object Confirmation : Substitutions("app:subs:complete")
    }

    sealed class Departments(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object ViewAllDepartments : Departments("app:departments")

        /**
         * StringUtil normalizes the department text before it is appended to app:departments:, so
         * one department text always yields the same page name.
         */
        @Parcelize
        data class CategoryPages(val department: String) : Departments(
            "app:departments:${StringUtil.lowerCaseHyphenizeAndRemoveSpecialCharacters(department)}")
    }

    /**
     * Strings here start with "app:refund:"; a when over sealed Exchange must list all seven
     * objects.
     */
    sealed class Exchange(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object AskForRefund : Exchange(
            pageName = "app:refund:request-exchange"
        )

        /**
         * Still usable, but references draw deprecation warnings.
         */
        @Parcelize
        @Deprecated(message = "Ceases to exist with DCPEXP-18570 & DCPEXP-19272")
        object RefundReason : Exchange(
            pageName = "app:refund:choose-reasons"
        )

        @Parcelize
        object SellerMessagingWithinRefundReview : Exchange(
            pageName = "app:refund:seller-messaging"
        )

        @Parcelize
        object ReviewRefund : Exchange(
            pageName = "app:refund:review"
        )

        @Parcelize
        object RefundDetails : Exchange(
            pageName = "app:refund:details"
        )

        @Parcelize
        object RefundSummary : Exchange(
            pageName = "app:refund:summary"
        )

        @Parcelize
        object PackageSafetyConcern : Exchange(
            pageName = "app:refund:report-concern"
        )
    }

    /**
     * Strings here start with "app:disclosure:", the same app:area:page pattern.
     */
    sealed class Disclosure(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object PrivacyModal : Disclosure(
            pageName = "app:disclosure:privacy-policy-update"
        )

        @Parcelize
        object DisclosureDisplay : Disclosure(
            pageName = "app:disclosure:privacy-disclosure"
        )

        @Parcelize
        object DataCollection : Disclosure(
            pageName = "app:disclosure:data-collection"
        )

        @Parcelize
        object PrivacyPolicy : Disclosure(
            pageName = "app:disclosure:privacy-policy"
        )

        @Parcelize
        object PrivacyAndTerms : Disclosure(
            pageName = "app:disclosure:menu"
        )
    }

    /*
     * Scan Bag Go
     */

    sealed class ScanBagGo(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object Tutorial : ScanBagGo("app:sbg:tutorial")

        @Parcelize
        object InfoScreen : ScanBagGo("app:sbg:info")

        @Parcelize
        object PinEntry : ScanBagGo("app:pin")

        @Parcelize
        object CheckoutOptions : ScanBagGo("app:checkout:options")

        @Parcelize
        object ItemFallout : ScanBagGo("app:checkout:sbg:item-fallout")

        @Parcelize
        object SubmitOrder : ScanBagGo("app:checkout:sbg:review")

        @Parcelize
        object CartSummary : ScanBagGo("app:checkout:item-summary")

        @Parcelize
        object WeighItems : ScanBagGo("app:checkout:weigh-items")

        @Parcelize
        object ScalePairing : ScanBagGo("app:scale-pairing")

        @Parcelize
        object TransferSuccess : ScanBagGo("app:checkout:transfer-success")

        @Parcelize
        object OrderConfirmation : ScanBagGo("app:checkout:sbg:complete")

        @Parcelize
        object OrderAheadFresh : ScanBagGo("app:checkout:in-store:review:order-ahead-fresh")
    }

    /*
     * Financial Services
     */

    sealed class FinancialServices(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * This is the only page in its group, and its string keeps the same app-prefixed form as
         * the ScanBagGo pages.
         */
        @Parcelize
        object PaymentRewardsCard : FinancialServices("app:payment-rewards-card")
    }

    sealed class Reservation(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * Parcelize generates the Parcelable CREATOR, so this suppression only silences the lint
         * check that expects a handwritten one.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        object ShoppingReservationDetails : Reservation("app:reservation-details")
    }

    sealed class AppPageName(val pageName: String) : AnalyticsPageName(pageName) {
        // Extends the top-level page name directly rather than AppPageName.
        @SuppressLint("ParcelCreator")
        @Parcelize
        object AlertDetails : AnalyticsPageName("app:alert-details")
    }

    sealed class Test(val pageName: String) : AnalyticsPageName(pageName) {
        @SuppressLint("ParcelCreator")
        @Parcelize
        object TestScreen : Test("app:test:testpage")
    }

    sealed class Custom(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * The name keeps the caller's casing, while pageName is lowercased with the root locale,
         * so Custom("Home") gives pageName "home" on every device.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        class Custom(val name: String) : AnalyticsPageName.Custom(name.lowercase(Locale.ROOT))
    }    

    /**
     * Each object is a singleton, so pages in this group can be compared by identity.
     */
    sealed class StarbucksSplash(val pageName: String) : AnalyticsPageName(pageName) {
        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksWayfinder : StarbucksSplash("app:home:wayfinder:starbucks:welcome")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksProductsPage : StarbucksSplash("app:products:detail:starbucks")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksProductsListCategoryPage : StarbucksSplash("app:products:list:starbucks:<catgeory>")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksMainMenuPage : StarbucksSplash("app:products:main-menu:starbucks")
    }
}
