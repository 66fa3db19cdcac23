/*
 * Defines a closed set of singleton analytics values that each pair the shared key "componentName"
 * with a fixed lowercase string. Every subclass is an object that passes its string to the base
 * constructor and inherits the key getter. Parcelize makes each object Parcelable, so it can be
 * carried in a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcel
import java.util.Locale
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics value reported under the "componentName" key; each object is a fixed component.
public sealed class ComponentName(public override val `value`: String) : KeyValue, Parcelable {
  /**
   * Every subclass shares this getter, so entries differ only by the value string given to the
   * constructor.
   */
  public override val `key`: String
    get() = "componentName"

  /**
   * Parcelize on an object stores no fields, and unparceling returns the same singleton instance,
   * so equality and when-matching still hold after a round trip.
   */
  @Parcelize
  public object AccountCommunications : ComponentName(`value` = "account communications") {
    /**
     * Zero means the parcel holds no file descriptors or other special objects; every object
     * repeats this override.
     */
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AccountSummary : ComponentName(`value` = "account summary") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAddress : ComponentName(`value` = "add address") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAllCart : ComponentName(`value` = "add all cart") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAllRegulars : ComponentName(`value` = "add all regulars") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddItemsToOrder : ComponentName(`value` = "add items to order") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddPlusCard : ComponentName(`value` = "add plus card") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object Address : ComponentName(`value` = "address") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddressAlert : ComponentName(`value` = "address alert") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddressBook : ComponentName(`value` = "address book") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddToListModal : ComponentName(`value` = "add to list modal") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AdScanner : ComponentName(`value` = "ad scanner") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AllDepartmentSearch : ComponentName(`value` = "all department search") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppLaunch : ComponentName(`value` = "app launch") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppleSignIn : ComponentName(`value` = "apple sign in") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppReopen : ComponentName(`value` = "app reopen") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppShortcutLauncher : ComponentName(`value` = "app shortcut launcher") {
    public override fun describeContents(): Int = 0
  }

  /**
   * Because the hierarchy is sealed, adding a new object here makes any exhaustive when over
   * ComponentName fail to compile until that branch is handled.
   */
  @Parcelize
  public object AppVersionAlert : ComponentName(`value` = "app version alert") {
    /**
     * Same zero contents flag as above; this object uses the same shape as every other entry.
     */
    public override fun describeContents(): Int = 0
  }

    @Parcelize
    object ARCircular : ComponentName("ar circular")

    /**
     * The label is not derived from the object name: ARCircularDashboard carries "dashboard - my
     * rewards history".
     */
    @Parcelize
    object ARCircularDashboard : ComponentName("dashboard - my rewards history")

    @Parcelize
    object ARCollection : ComponentName("ar collection")

    @Parcelize
    object ARTutorial : ComponentName("ar tutorial")

    @Parcelize
    object Automatic : ComponentName("automatic")

    @Parcelize
    object AutoRefill : ComponentName("auto refill")

    @Parcelize
    object AvailableCoupons : ComponentName("available coupons")

    @Parcelize
    object BlueBar : ComponentName("blue bar")

    @Parcelize
    object BlueFlashBar : ComponentName("blue flash bar")

    @Parcelize
    object Buy5orMoreSave1DollarEach : ComponentName("buy 5 or more save 1 dollar each")

    @Parcelize
    object BottomNavigation : ComponentName("bottom navigation")

    @Parcelize
    object BrowseCoupons : ComponentName("browse coupons")

    @Parcelize
    object BrowseProducts : ComponentName("browse products")

    @Parcelize
    object CampaignOver : ComponentName("campaign over")

    @Parcelize
    object CancelledPurchases : ComponentName("cancelled purchases")

    /**
     * Labels are used exactly as written, so "cant" has no apostrophe, and editing any label
     * changes the string that name returns.
     */
    @Parcelize
    object CantFindItem : ComponentName("cant find item")

    @Parcelize
    object Cart : ComponentName("cart")

    @Parcelize
    object CartSummary : ComponentName("cart summary")

    @Parcelize
    object Cashback : ComponentName("cashback")

    @Parcelize
    object CashOut : ComponentName("cash out")

    @Parcelize
    object CashbackBanner : ComponentName("cashback banner")

    @Parcelize
    object CashbackCarousel : ComponentName("cashback carousel")

    @Parcelize
    object CashbackDetails : ComponentName("cashback details")

    @Parcelize
    object CashbackEducation : ComponentName("cashback education")

    @Parcelize
    object CashOutPaypal : ComponentName("cash out paypal")

    @Parcelize
    object CashOutShoppersCard : ComponentName("cash out shoppers card")

    @Parcelize
    object Categories : ComponentName("categories")

    @Parcelize
    object ChangeTime : ComponentName("change time")

    @Parcelize
    object CheckoutOptions : ComponentName("checkout options")

    /**
     * The step number is part of the value, so steps 1 to 3 each yield a separate label.
     */
    @Parcelize
    object CheckoutStep1 : ComponentName("checkout step 1")

    @Parcelize
    object CheckoutStep2 : ComponentName("checkout step 2")

    @Parcelize
    object CheckoutStep3 : ComponentName("checkout step 3")

    /**
     * Its value starts with the CheckoutStep3 text but is a separate label.
     */
    @Parcelize
    object CheckoutStep3OrderAheadFresh : ComponentName("checkout step 3 order ahead fresh")

    @Parcelize
    object ClicklistStoreLocator : ComponentName("clicklist storelocator")

    @Parcelize
    object CommentsForm : ComponentName("comments form")

    @Parcelize
    object CommunityRewards : ComponentName("community rewards")

    @Parcelize
    object ContactUs : ComponentName("contact us")

    /**
     * An object has no state to write, so parcelling it stores nothing, and reading it back
     * returns this same singleton.
     */
    @Parcelize
    public object CouponDetails : ComponentName("coupon details")

    @Parcelize
    public object CouponPromoModal : ComponentName("coupon promo modal")

    @Parcelize
    public object Coupons : ComponentName("coupons")

    @Parcelize
    public object CouponsFAQ : ComponentName("coupons faq")

    @Parcelize
    public object CouponsOnboarding : ComponentName("coupons onboarding")

    @Parcelize
    public object CouponCarousel : ComponentName("coupon carousel")

    @Parcelize
    public object CouponToast : ComponentName("coupon toast")

    @Parcelize
    public object CovidAlert : ComponentName("covid alert")

    @Parcelize
    public object CreateAccount : ComponentName("create account")

    @Parcelize
    public object CreateCard : ComponentName("create card")

    @Parcelize
    public object ElvetroArrive : ComponentName("elvetro arrive")

    @Parcelize
    public object CustomerService : ComponentName("customer service")

    @Parcelize
    public object Dashboard : ComponentName("dashboard")

    /**
     * Reports receive the plural string "delivery addresses", not the object name.
     */
    @Parcelize
    public object DeliveryAddress : ComponentName("delivery addresses")

    @Parcelize
    public object DeliveryCart : ComponentName("delivery cart")

    @Parcelize
    public object DeliveryFeedback : ComponentName("delivery feedback")

    @Parcelize
    public object DeliveryOrderComplete : ComponentName("delivery order complete")

    @Parcelize
    public object DigitalCoupons : ComponentName("digital coupons")

    /**
     * The value sent is "discover our products", which the object name shortens.
     */
    @Parcelize
    public object DiscoverProducts : ComponentName("discover our products")

    // The key is the grid title in lower case; the original title is what gets parcelled.
    @Parcelize
    class DynamicGridTitle(private val gridTitle: String) : ComponentName(gridTitle.lowercase(Locale.ROOT))

    /**
     * Fixed keys are lower case with spaces, the same form DynamicGridTitle yields, so a grid
     * titled "Flash Sales" would report "flash sales", the key of FlashSales.
     */
    @Parcelize
    object ExitStoreModal : ComponentName("exit store modal")

    @Parcelize
    object ExpiredLink : ComponentName("expired link")

    @Parcelize
    object Easyfill : ComponentName("easyfill")

    @Parcelize
    object EditAddress : ComponentName("edit address")

    @Parcelize
    object Espot : ComponentName("espot")

    @Parcelize
    object ExchangeDetails : ComponentName("exchange details")

    @Parcelize
    object EnableLocationDialog : ComponentName("enable location dialog")

    @Parcelize
    object DobLockedOut : ComponentName("dob locked out")

    @Parcelize
    object EmailCaptureModal : ComponentName("email capture modal")

    @Parcelize
    object EducationModal : ComponentName("education modal")

    @Parcelize
    object FuelCenterClosed : ComponentName("fuel center closed")

    @Parcelize
    object FlashSales : ComponentName("flash sales")

    @Parcelize
    object ForgotPassword : ComponentName("forgot password")

    @Parcelize
    object ForgettingSomething : ComponentName("forgetting something")

    /**
     * The key is lower case even though the object name is upper case.
     */
    @Parcelize
    object FAQ : ComponentName("faq")

    @Parcelize
    object Fuel : ComponentName("fuel")

    @Parcelize
    object Fulfillment : ComponentName("fulfillment")

    @Parcelize
    object FulfilledPreviously : ComponentName("fulfilled previously")

    /**
     * Reports "fulfillment selected", lowercase with spaces, exactly as passed to the superclass.
     */
    @Parcelize
    object FulfillmentSelected : ComponentName("fulfillment selected")

    /**
     * Uses the same one-int marker scheme as FulfillmentSelected. Its value "gift card balance" is
     * restored from the object on read.
     */
    @Parcelize
    object GiftCardBalance : ComponentName("gift card balance")

    /**
     * Reading 1 hands back this same instance, so a === comparison with GuestStatusTracker holds
     * after a round trip within one process.
     */
    @Parcelize
    object GuestStatusTracker : ComponentName("guest status tracker")

    /**
     * Reports "google sign in"; the parcel holds just the marker int, never this text.
     */
    @Parcelize
    object GoogleSignIn : ComponentName("google sign in")

    /**
     * The value keeps the ampersand verbatim in "grab & go". Because only the int marker is
     * parcelled, that character never has to be encoded in the parcel.
     */
    @Parcelize
    object GrabAndGo : ComponentName("grab & go")

    /**
     * "home" is the shortest name. HomeCoupons, HomeDash and HomeHero below share the prefix but
     * are distinct types with distinct value strings.
     */
    @Parcelize
    object Home : ComponentName("home")

    /**
     * Reports "home coupons".
     */
    @Parcelize
    object HomeCoupons : ComponentName("home coupons")

    /**
     * Reports "home dash", parcelled by the same single marker int.
     */
    @Parcelize
    object HomeDash : ComponentName("home dash")

    /**
     * Reports "home hero".
     */
    @Parcelize
    object HomeHero : ComponentName("home hero")

    /**
     * Reports "how it works"; the value contains spaces and is kept as written.
     */
    @Parcelize
    object HowItWorks : ComponentName("how it works")

    /**
     * The value "incorrect dob retry" is used exactly as given.
     */
    @Parcelize
    object IncorrectDobRetry : ComponentName("incorrect dob retry")

    /**
     * Reports "initial modality", parcelled with the single marker int.
     */
    @Parcelize
    object InitialModality : ComponentName("initial modality")

    /**
     * Reports "instacart account". It uses the same marker scheme, so only one int is written and
     * read.
     */
    @Parcelize
    object InstacartAccount : ComponentName("instacart account")

    /**
     * "in store" is the shared prefix of InStoreHero, InStoreModal and InStoreMode below. Each is
     * a separate type with its own creator.
     */
    @Parcelize
    object InStore : ComponentName("in store")

    /**
     * Reports "in store hero".
     */
    @Parcelize
    object InStoreHero : ComponentName("in store hero")

    /**
     * Reports "in store modal".
     */
    @Parcelize
    object InStoreModal : ComponentName("in store modal")

    /**
     * Reports "in store mode".
     */
    @Parcelize
    object InStoreMode : ComponentName("in store mode")

    /**
     * Reports "internal search"; InternalSearchOrderAheadFresh below is a separate object with a
     * longer name.
     */
    @Parcelize
    object InternalSearch : ComponentName("internal search")

    /**
     * Carries the longest name here, "internal search order ahead fresh". That length costs
     * nothing when parcelling, since only the marker int is written.
     */
    @Parcelize
    object InternalSearchOrderAheadFresh : ComponentName("internal search order ahead fresh")

    /**
     *  Value: item fallout
     */
    @Parcelize
    object ItemFallout : ComponentName("item fallout")

    /**
     *  Value: taltelin ar
     */
    @Parcelize
    object TaltelinAR : ComponentName("taltelin ar")

    /**
     *  Value: taltelin pay
     */
    @Parcelize
    object TaltelinPay : ComponentName("taltelin pay")

    /**
     *  Value: taltelin pay at the pump education
     */
    @Parcelize
    object TaltelinPayAtThePumpEducation : ComponentName("taltelin pay at the pump education")

    /**
     *  Value: taltelin pay fuel
     */
    @Parcelize
    object TaltelinPayFuel : ComponentName("taltelin pay fuel")

    /**
     *  Value: taltelin pay settings
     */
    @Parcelize
    object TaltelinPaySettings : ComponentName("taltelin pay settings")

    /**
     *  Value: taltelin pay survey
     */
    @Parcelize
    object TaltelinPaySurvey : ComponentName("taltelin pay survey")

    /**
     *  Value: leftovers
     */
    @Parcelize
    object Leftovers : ComponentName("leftovers")

    /**
     *  Value: list
     */
    @Parcelize
    object List : ComponentName("list")

    /**
     *  Value: list details
     */
    @Parcelize
    object ListDetails : ComponentName("list details")

    /**
     *  Value: list search
     */
    @Parcelize
    object ListSearch : ComponentName("list search")

    /**
     *  Value: location services modal
     */
    @Parcelize
    object LocationServicesModal : ComponentName("location services modal")

    /**
     *  Value: manage lists
     */
    @Parcelize
    object ManageLists : ComponentName("manage lists")

    /**
     *  Value: menubar
     */
    @Parcelize
    object Menubar : ComponentName("menubar")

    /**
     *  Value: message center icon
     */
    @Parcelize
    object MessageCenterIcon : ComponentName("message center icon")

    /**
     *  Value: mini cart
     */
    @Parcelize
    object MiniCart : ComponentName("mini cart")

    /**
     *  Value: modality awareness modal
     */
    @Parcelize
    object ModalityAwarenessModal : ComponentName("modality awareness modal")

    /**
     *  Value: modality choose how modal
     */
    @Parcelize
    object ModalityChooseHowModal : ComponentName("modality choose how modal")

    /**
     *  Value: modality drawer
     */
    @Parcelize
    object ModalityDrawer : ComponentName("modality drawer")

        @Parcelize
        object NutritionOptions :
                ComponentName(
                    "nutrition options"
                )

        @Parcelize
        object Notifications :
                ComponentName(
                    "notifications"
                )

        @Parcelize
        object MyStore :
                ComponentName(
                    "my store"
                )

        @Parcelize
        object OptupInsights :
                ComponentName(
                    "optup insights"
                )

        /**
         * MyPrescriptions and MyRX (below) are separate cases with different labels, so they are
         * never equal to each other.
         */
        @Parcelize
        object MyPrescriptions :
                ComponentName(
                    "my prescriptions"
                )

        @Parcelize
        object MyCashback :
                ComponentName(
                    "my cashback"
                )

        @Parcelize
        object MyPurchases :
                ComponentName(
                    "my purchases"
                )

        @Parcelize
        object MySaleItems :
                ComponentName(
                    "my sale items"
                )

        @Parcelize
        object MyRecipes :
                ComponentName(
                    "my recipes"
                )

        @Parcelize
        object MyRX :
                ComponentName(
                    "my rx"
                )

        @Parcelize
        object MyCard :
                ComponentName(
                    "my card"
                )

        @Parcelize
        object MyAccount :
                ComponentName(
                    "my account"
                )

        @Parcelize
        object MyCoupons :
                ComponentName(
                    "my coupons"
                )

        @Parcelize
        object MoreOrderAheadFresh :
                ComponentName(
                    "more order ahead fresh"
                )

        @Parcelize
        object ModalityWindow :
                ComponentName(
                    "modality window"
                )

        @Parcelize
        object ModifyOrder :
                ComponentName(
                    "modify order"
                )

        /**
         * The delivery and pickup variants are distinct from ModifyOrder, so the three can be told
         * apart by reference or by label.
         */
        @Parcelize
        object ModifyOrderDelivery :
                ComponentName(
                    "modify order delivery"
                )

        @Parcelize
        object ModifyOrderPickup :
                ComponentName(
                    "modify order pickup"
                )

        /**
         * A new case added to this class becomes part of the sealed set, and every exhaustive
         * `when` over ComponentName must then handle it.
         */
        @Parcelize
        object ModifyConfirmation :
                ComponentName(
                    "modify confirmation"
                )

    @Parcelize
    object Onboarding : ComponentName("onboarding")

    @Parcelize
    object OnboardingStoreMode : ComponentName("onboarding store mode")

    @Parcelize
    object OrderAheadAllFreshDeals : ComponentName("order ahead all fresh deals")

    @Parcelize
    object OrderAheadCart : ComponentName("order ahead cart")

    @Parcelize
    object OrderAheadFreshStoreDetails : ComponentName("order ahead fresh store details")

    @Parcelize
    object OrderAheadFreshStoreLocator : ComponentName("order ahead fresh store locator")

    @Parcelize
    object OrderAheadMealsAndMore : ComponentName("order ahead meals and more")

    @Parcelize
    object OrderAheadRecentOrders : ComponentName("order ahead recent orders")

    @Parcelize
    object OrderCard : ComponentName("order card")

    @Parcelize
    object OrderComplete : ComponentName("order complete")

    @Parcelize
    object OrderConfirmation : ComponentName("order confirmation")

    @Parcelize
    object OrderCreationFailure : ComponentName("order creation failure")

    @Parcelize
    object OrderDetails : ComponentName("order details")

    @Parcelize
    object OrderDetailsToast : ComponentName("order details toast")

    @Parcelize
    object OrderError : ComponentName("order error")

    @Parcelize
    object OrderNotSubmitted : ComponentName("order not submitted")

    @Parcelize
    object PasswordReset : ComponentName("password reset")

    /**
     * Each value string is lowercase words joined by single spaces, and no two objects share a
     * value.
     */
    @Parcelize
    object PastOrders : ComponentName("past orders")

    /**
     * Each object needs its own annotation, because the sealed parent does not implement
     * Parcelable's methods; a new object without it would not compile.
     */
    @Parcelize
    object PharmacyDetails: ComponentName("pharmacy details")

    @Parcelize
    object PharmacyLocator: ComponentName("pharmacy locator")

    @Parcelize
    object PharmacyMenu: ComponentName("pharmacy menu")

    @Parcelize
    object PharmacyWidget: ComponentName("pharmacy widget")

    @Parcelize
    object PickupCart: ComponentName("pickup cart")

    /**
     * Each label is lower case with words split by spaces, so PickupCheckIn becomes "pickup check
     * in".
     */
    @Parcelize
    object PickupCheckIn: ComponentName("pickup check in")

    @Parcelize
    object PickupLocation: ComponentName("pickup location")

    @Parcelize
    object PickupOnWay: ComponentName("pickup on way")

    @Parcelize
    object PickupOrderComplete: ComponentName("pickup order complete")

    @Parcelize
    object PlusCard: ComponentName("plus card")

    @Parcelize
    object PredictiveSearch: ComponentName("predictive search")

    @Parcelize
    object PrescriptionDetails: ComponentName("prescription details")

    @Parcelize
    object PrescriptionHistory: ComponentName("prescription history")

    @Parcelize
    object PrescriptionInformation: ComponentName("prescription information")

    @Parcelize
    object PriceChange: ComponentName("price change")

    @Parcelize
    object PricingDialog: ComponentName("pricing dialog")

    @Parcelize
    object PastPurchases : ComponentName("past purchases")

    @Parcelize
    object PayAtCheckout : ComponentName("pay at checkout")

    @Parcelize
    object PayOnline : ComponentName("pay online")

    @Parcelize
    object PayWithPhone : ComponentName("pay with phone")

    @Parcelize
    object PendingDelivery : ComponentName("pending delivery")

    @Parcelize
    object PendingDeliveryVo : ComponentName("pending delivery vo")

    @Parcelize
    object PendingImHere : ComponentName("pending im here")

    @Parcelize
    object PendingOnWay : ComponentName("pending on way")

    @Parcelize
    object PendingOutForDelivery : ComponentName("pending out for delivery")

    @Parcelize
    object PendingPickup : ComponentName("pending pickup")

    @Parcelize
    object PendingPickupVo : ComponentName("pending pickup vo")

    @Parcelize
    object PendingPurchases : ComponentName("pending purchases")

    @Parcelize
    object PendingShip : ComponentName("pending ship")

    @Parcelize
    object PendingOrderWidget : ComponentName("pending order widget")

    @Parcelize
    object PrivacyDisclosure: ComponentName("privacy disclosure")

    @Parcelize
    object ProductCarousel: ComponentName("product carousel")

    /**
     * New entries follow the same pattern: an annotated object passing a unique label to the
     * constructor.
     */
    @Parcelize
    object ProductDetails: ComponentName("product details")

    /**
     * Parcelize generates the Parcelable code, and for an object, unparceling returns the same
     * singleton instance.
     */
    @Parcelize
    object ProductDetailsOrderAheadFresh : ComponentName("product details order ahead fresh")

    @Parcelize
    object ProfileWidget : ComponentName("profile widget")

    @Parcelize
    object PushNotificationModal : ComponentName("push notification modal")

    @Parcelize
    object QuestionsAboutMyOrder : ComponentName("questions about my order")

    @Parcelize
    object QuickAdds : ComponentName("quick adds")

    @Parcelize
    object QuickLinks : ComponentName("quick links")

    /**
     * Each label is the object name split at its capitals and lowercased, as ReapAllOfTheRewards
     * becomes "reap all of the rewards".
     */
    @Parcelize
    object ReapAllOfTheRewards : ComponentName("reap all of the rewards")

    @Parcelize
    object Receipt : ComponentName("receipt")

    @Parcelize
    object RecentItems : ComponentName("recent items")

    @Parcelize
    object RecipeDetails : ComponentName("recipe details")

    @Parcelize
    object Recipes : ComponentName("recipes")

    @Parcelize
    object RecommendedItemCarousel : ComponentName("recommended item carousel")

    @Parcelize
    object RedFlashBar : ComponentName("red flash bar")

    @Parcelize
    object RegisterCard : ComponentName("register card")

    @Parcelize
    object Regulars : ComponentName("regulars")

    @Parcelize
    object RegularsSearch : ComponentName("regulars search")

    @Parcelize
    object RegularsSuggestions : ComponentName("regulars suggestions")

    @Parcelize
    object ReplacementSearch : ComponentName("replacement search")

    /**
     * Parcelize generates the Parcelable code, and an object has no state to write, so unparceling
     * yields the same singleton and identity checks keep working.
     */
    @Parcelize
    object ScannedItems : ComponentName("scanned items")

    @Parcelize
    object ShopDepartments : ComponentName("shop departments")

    @Parcelize
    object SellerMessaging : ComponentName("seller messaging")

    @Parcelize
    object SecurityQuestions : ComponentName("security questions")

    @Parcelize
    object SelectAPatient : ComponentName("select a patient")

    @Parcelize
    object SelectPayment : ComponentName("select payment")

    @Parcelize
    object ShipCart : ComponentName("ship cart")

    @Parcelize
    object ShipToHome : ComponentName("ship to home")

    @Parcelize
    object ShopByDepartment : ComponentName("shop by department")

    /**
     * The value is sent verbatim, so this one is the single word "signin" rather than two
     * space-separated words.
     */
    @Parcelize
    object SignIn : ComponentName("signin")

    @Parcelize
    object ScanBagGo : ComponentName("scan bag go")

    @Parcelize
    object ScanBagGoCheckout : ComponentName("scan bag go checkout")

    @Parcelize
    object ScanBagGoInfo : ComponentName("scan bag go info")

    @Parcelize
    object ScanBagGoModal : ComponentName("scan bag go modal")

    @Parcelize
    object ScanCode : ComponentName("scan code")

    @Parcelize
    object ScanItem : ComponentName("scan item")

    @Parcelize
    object Settings : ComponentName("settings")

    @Parcelize
    object ShortcutLauncher : ComponentName("shortcut launcher")

    /**
     * Any object added here becomes a new case that every exhaustive when over ComponentName
     * without an else branch must handle.
     */
    @Parcelize
    object SeasonalCollections : ComponentName("seasonal collections")

    /**
     * The value string is what gets reported, not the object name, so renaming an object leaves
     * analytics output unchanged.
     */
    @Parcelize
    object SimilarItemCarousel : ComponentName("similar item carousel")

    @Parcelize
    object StatusTracker : ComponentName("status tracker")

    @Parcelize
    object StarbucksAddIns : ComponentName("starbucks add ins")

    @Parcelize
    object StarbucksAllergy : ComponentName("starbucks allergy")

    @Parcelize
    object StarbucksCategorySelection : ComponentName("starbucks category selection")

    @Parcelize
    object StarbucksEspressoOptions : ComponentName("starbucks espresso options")

    /**
     * This value is plural although the object name is singular, and the value is what gets
     * reported.
     */
    @Parcelize
    object StarbucksFlavor : ComponentName("starbucks flavors")

    @Parcelize
    object StarbucksMenuChoice : ComponentName("starbucks menu choice")

    @Parcelize
    object StarbucksNutrition : ComponentName("starbucks nutrition")

    @Parcelize
    object StarbucksProductDetails : ComponentName("starbucks product details")

    @Parcelize
    object StarbucksToppings : ComponentName("starbucks toppings")

    @Parcelize
    object StarbucksWelcome : ComponentName("starbucks welcome")

    @Parcelize
    object ReplacementItemSearch : ComponentName("replacement item search")

    @Parcelize
    object ReplacementItemsSuggestions : ComponentName("replacement items suggestions")

    @Parcelize
    object RequestExchange : ComponentName("request exchange")

    @Parcelize
    object ReservationsModal : ComponentName("reservations modal")

    @Parcelize
    object SaleItems : ComponentName("sale items")

    @Parcelize
    object StartMyCart : ComponentName("start my cart")

    @Parcelize
    object StartMyList : ComponentName("start my list")

    @Parcelize
    object StayInformed : ComponentName("stay informed")

    @Parcelize
    object StoreDetails : ComponentName("store details")

    @Parcelize
    object StoreModeDrawer : ComponentName("store mode drawer")

    /**
     * Because the class is sealed, adding a member here makes every exhaustive when over
     * ComponentName fail to compile until it handles the new case.
     */
    @Parcelize
    object StoreModeHeader : ComponentName("store mode header")

    // Each @Parcelize object is a singleton. For an object, the generated Parcelable reader
    // returns the existing instance rather than building a new one, so a value read back from a
    // Parcel is still identical to the declared object.
    @Parcelize
    object BookmarkedPurchases : ComponentName("bookmarked purchases")

    @Parcelize
    object Bouncing : ComponentName("bouncing")

    @Parcelize
    object BrowseStores : ComponentName("browse stores")

    @Parcelize
    object Budgets : ComponentName("budgets")

    // Strings are passed exactly as written, with no case or separator normalization.
    // "Campaign-Switch" keeps its capitals and hyphen while most entries are lowercase with
    // spaces, so editing a string changes the value this object is built with.
    @Parcelize
    object CampaignSwitch : ComponentName("Campaign-Switch")

    @Parcelize
    object CashierQuestionnaire : ComponentName("cashier questionnaire")

    @Parcelize
    object Catalina : ComponentName("catalina")

    @Parcelize
    object CategorySelector : ComponentName("category selector")

    @Parcelize
    object Cfar: ComponentName("cfar")

    @Parcelize
    object Checkout : ComponentName("checkout")

    // Checkout and Checkouts pass strings that differ only by a trailing "s". They are separate
    // objects, and matching on one never covers the other.
    @Parcelize
    object Checkouts : ComponentName("checkouts")

    @Parcelize
    object ChurnDisclaimer : ComponentName("churn disclaimer")

    @Parcelize
    object ClientSideSweepstakes : ComponentName("client side sweepstakes")

    @Parcelize
    object ClippedCoupons : ComponentName("clipped coupons")

    // The named argument `name =` here is equivalent to the positional form the other objects use.
    @Parcelize
    object ClopayClipMode : ComponentName("clopay - clip mode enabled")

    @Parcelize
    object ClopayOptins : ComponentName("clopay - opt ins")

    @Parcelize
    object CmsReports : ComponentName("cms reports")

    @Parcelize
    object ContactOptions : ComponentName("contact options")

    @Parcelize
    object CouponsAndDeals : ComponentName("coupons and deals")

    // CategoriesCoupons passes the CouponsAndDeals string with a suffix added. The two are still
    // distinct objects, so a check for CouponsAndDeals does not include this one.
    @Parcelize
    object CategoriesCoupons : ComponentName("coupons and deals - dashboard categories")

    @Parcelize
    object CreateCheckout : ComponentName("create checkout")

    @Parcelize
    object DealsOnly : ComponentName("deals only")

    @Parcelize
    object Disclaimer : ComponentName("disclaimer")

    @Parcelize
    object Feedback : ComponentName("feedback")

    @Parcelize
    object Filler : ComponentName("filler")

    @Parcelize
    object FilterSelector : ComponentName("filter-selector")

    @Parcelize
    object FuelReceipt : ComponentName("fuel receipt")

    @Parcelize
    object FulfillmentOptionsModal : ComponentName("fulfillment options modal")

    @Parcelize
    object FreshPlus : ComponentName("FreshPlus")

    @Parcelize
    object GasCard : ComponentName("gas card")

    @Parcelize
    object GlobalNavigation : ComponentName("global navigation")

    // TopNavigation sits beside GlobalNavigation rather than in alphabetical order. The objects
    // are not strictly sorted, so look an entry up by name rather than by position.
    @Parcelize
    object TopNavigation : ComponentName("top navigation")

    @Parcelize
    object BoostingVehicleLocationToggle : ComponentName("boosting vehicle location toggle")

    @Parcelize
    object Instability : ComponentName("instability")

    @Parcelize
    object InStoreServices : ComponentName("in-store services")

    @Parcelize
    object InStoreTicket : ComponentName("instore ticket")

    @Parcelize
    object InterruptModal : ComponentName("interrupt modal")

    @Parcelize
    object Invitation : ComponentName("invitation")

    @Parcelize
    object InvitationPopUp : ComponentName("invitation pop up")

    @Parcelize
    object ItemizationScreen : ComponentName("itemization screen")

    // An object name and its string need not match word for word: Itemize passes "itemize option".
    // Go by the string when tracing which value an object holds.
    @Parcelize
    object Itemize : ComponentName("itemize option")

    @Parcelize
    object LegendMap : ComponentName("legend map")

    @Parcelize
    object LinksOverlay : ComponentName("links overlay")

    @Parcelize
    object LiveFeedback : ComponentName("live feedback")

    @Parcelize
    object LiveFastCheckout : ComponentName("live fast checkout")

    @Parcelize
    object MakeItEasierToFindProducts : ComponentName("make it easier to find products")

    @Parcelize
    object ManageStore : ComponentName("manage store")

    @Parcelize
    object MessageCenter : ComponentName("message center")

    @Parcelize
    object MyList: ComponentName("my list")

    @Parcelize
    object NavigationOverlay : ComponentName("navigation overlay")

    @Parcelize
    object Newsletters : ComponentName("newsletters")

    @Parcelize
    object NoResults : ComponentName("no results")

    @Parcelize
    object NotLoggedInModal : ComponentName("not logged-in modal")

    @Parcelize
    object ODNPlus : ComponentName("ODNPlus")

    @Parcelize
    object OnScreenProductTile : ComponentName("on-screen product tile")

    // The trailing "+" is part of the string, so OnScreenProductTilePlus and OnScreenProductTile
    // carry different values.
    @Parcelize
    object OnScreenProductTilePlus : ComponentName("on-screen product tile +")

    @Parcelize
    object OnScreenScanner : ComponentName("on-screen scanner")

    @Parcelize
    object OnScreenWebView : ComponentName("on-screen web view")

    @Parcelize
    object Offers : ComponentName("offers")

    @Parcelize
    object OptInPx : ComponentName("opt in px")

    @Parcelize
    object OutOfStockModal : ComponentName("out of stock modal")

    @Parcelize
    object PayAtKiosk : ComponentName("pay at kiosk")

    @Parcelize
    object PayAtPump : ComponentName("pay at pump")

    @Parcelize
    object PayAtRegister : ComponentName("pay at register")

    @Parcelize
    object PayNow : ComponentName("pay now")

    @Parcelize
    object PickingDetails : ComponentName("picking details")

    @Parcelize
    object Pickup : ComponentName("pickup")

    @Parcelize
    object PotentialFraudControl : ComponentName("potential fraud modal control")

    // Px passes a capitalized string while Rx, further down, passes lowercase. Each object keeps
    // its own casing as written.
    @Parcelize
    object Px : ComponentName("Px")

    @Parcelize
    object QuarterlyStatements : ComponentName("quarterly statements")

    @Parcelize
    object RateOurApp : ComponentName("Rate our app")

    // Receipts and RateOurApp start with a capital letter, unlike most neighbouring entries.
    // Casing is not made uniform anywhere in this class.
    @Parcelize
    object Receipts : ComponentName("Receipts")

    @Parcelize
    object RecipeDetail : ComponentName("recipe detail")

    @Parcelize
    object RecipeSearch : ComponentName("recipe search")

    @Parcelize
    object RedeemPoints : ComponentName("redeem points")

    @Parcelize
    object RefinePickupItems : ComponentName("refine pickup items")

    @Parcelize
    object PickupOptions : ComponentName("pickup options")

    @Parcelize
    object RefineStores : ComponentName("refine stores")

    @Parcelize
    object RelatedItems : ComponentName("related items")

    @Parcelize
    object ReservationModal : ComponentName("reservation modal")

    @Parcelize
    object ReservedItems : ComponentName("reserved items")

    @Parcelize
    object ResetPin : ComponentName("reset PIN")

    @Parcelize
    object Retailer : ComponentName("retailer")

    @Parcelize
    object ReviewItems : ComponentName("review items")

    @Parcelize
    object Rx : ComponentName("rx")

    @Parcelize
    object SavedRecipes : ComponentName("saved recipes")

    @Parcelize
    object ScanReportPrice : ComponentName("scan & report price modal")

    @Parcelize
    object Search : ComponentName("search")

    @Parcelize
    object SearchResults : ComponentName("search results")

    @Parcelize
    object SelectDrivers : ComponentName("select drivers")

    @Parcelize
    object SelectPaymentCode : ComponentName("select payment code")

    // Code must refer to this object as SelfChekcout, exactly as declared. Its string uses title
    // case and a spaced hyphen, unlike most entries.
    @Parcelize
    object SelfChekcout : ComponentName("Self Checkout - Pay Here")

    @Parcelize
    object Shop : ComponentName("shop")

    @Parcelize
    object AllProducts : ComponentName("all products")

    // ShopTab passes "shop_tab" with an underscore, and ShopperTab does the same further down.
    // Both are distinct from the plain "shop" and "shopper" values.
    @Parcelize
    object ShopTab : ComponentName("shop_tab")

    @Parcelize
    object PdpPaging : ComponentName("pdp paging")

    @Parcelize
    object ShopThisAisle : ComponentName("shop this aisle")

    @Parcelize
    object Shopper : ComponentName("shopper")

    @Parcelize
    object ShopperTab : ComponentName("shopper_tab")

    @Parcelize
    object ShoppingExperiencePreferences : ComponentName("shopping experience preferences")

    @Parcelize
    object SimilarItems : ComponentName("similar items")

    @Parcelize
    object SplashIntermittent : ComponentName("splash intermittent")

    @Parcelize
    object Sponsored : ComponentName("sponsored")

    @Parcelize
    object SponsoredRecipes : ComponentName("sponsored recipes")

    @Parcelize
    object Starbucks : ComponentName("starbucks")

    @Parcelize
    object Stores : ComponentName("stores")

    @Parcelize
    object StorelinksLastShopped : ComponentName("storelinks last shopped")

    @Parcelize
    object StorelinksPreviouslySelected : ComponentName("storelinks previously selected")

    @Parcelize
    object Substitutions : ComponentName("substitutions")

    @Parcelize
    object SuggestedForYou : ComponentName("suggested for you")

    @Parcelize
    object SuggestedRecipes : ComponentName("suggested recipes")

    @Parcelize
    object Suggestions : ComponentName("suggestions")

    @Parcelize
    object ThirdPartySellersModal : ComponentName("third-party sellers modal")

    @Parcelize
    object TipShopper : ComponentName("tip shopper")

    @Parcelize
    object TransferCheckout : ComponentName("transfer checkout")

    @Parcelize
    object TransferSuccess : ComponentName("transfer success")

    @Parcelize
    object Tutorial : ComponentName("tutorial")

    @Parcelize
    object UnavailableItems : ComponentName("unavailable items")

    @Parcelize
    object UndeliverableItems : ComponentName("undeliverable items")

    @Parcelize
    object WalgreensSplash : ComponentName("walgreens splash")

    @Parcelize
    object Wallet : ComponentName("wallet")

    @Parcelize
    object WeeklyAd : ComponentName("weekly ad")

    // WeeklyAdDetails closes the set. A new component name is added as another @Parcelize object
    // in this body. Adding one makes any exhaustive `when` over ComponentName without an else
    // branch fail to compile until it handles the new object.
    @Parcelize
    object WeeklyAdDetails : ComponentName("weekly ad details")

    /**
     * Parcelize generates the parcel writing and the CREATOR for each variant, so each one only
     * has to supply describeContents by hand.
     */
    @Parcelize
    object WeeklyAdSearch : ComponentName("weekly ad search") {
        /**
         * Returns 0 because the parcel holds no file descriptors, so the CONTENTS_FILE_DESCRIPTOR
         * flag is not set.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItem : ComponentName("weekly item") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItems : ComponentName("weekly items") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItemSuggestions : ComponentName("weekly item suggestions") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItemSearch : ComponentName("weekly item search") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeighItems : ComponentName("weigh items") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WelcomeScreen : ComponentName("welcome screen") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object VerifyPhone : ComponentName("verify phone") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object VerifyPhoneModal : ComponentName("verify phone modal") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderDepartmentPin : ComponentName("wayfinder department pin") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderListDetails : ComponentName("wayfinder list details") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderPickYourList : ComponentName("wayfinder pick your list") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderProductPin : ComponentName("wayfinder product pin") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderSearch : ComponentName("wayfinder search") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderWelcome : ComponentName("wayfinder welcome") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object YellowFlashBar : ComponentName("yellow flash bar") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object YourPendingOrder : ComponentName("your pending order") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    class Custom(private val customValue: String) : ComponentName(customValue.lowercase(Locale.ROOT)) {
        /**
         * Returns the same 0 as the singletons, because the custom string is plain text with no
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
