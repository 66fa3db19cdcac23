/*
 * Defines a closed set of singleton values that name the current component, each made by passing
 * one fixed string to the ComponentName constructor. ComponentName is sealed, so its subtypes are
 * fixed at compile time. A `when` over a ComponentName that lists every object here needs no else
 * branch. Every object carries @Parcelize, so the plugin generates its Parcelable code and the
 * value can travel in a Bundle or Intent extra. The class also implements KeyValue, so any object
 * can be passed where a KeyValue is expected. The objects hold no mutable state, and no call order
 * applies.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Holds the options for the name of the current component.
 */
sealed class ComponentName(name: String) : KeyValue, Parcelable
{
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
    object Cart : ComponentName("cart")
    @Parcelize
    object CashierQuestionnaire : ComponentName("cashier questionnaire")
    @Parcelize
    object Catalina : ComponentName("catalina")
    @Parcelize
    object Categories : ComponentName("categories")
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
    object ClopayClipMode : ComponentName(name = "clopay - clip mode enabled")
    @Parcelize
    object ClopayOptins : ComponentName(name = "clopay - opt ins")
    @Parcelize
    object CmsReports : ComponentName("cms reports")
    @Parcelize
    object ContactOptions : ComponentName("contact options")
    @Parcelize
    object Coupons : ComponentName("coupons")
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
    @Parcelize
    object PrescriptionHistory : ComponentName("prescription history")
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
    object Recipes : ComponentName("recipes")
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
    object Settings : ComponentName("settings")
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
}
