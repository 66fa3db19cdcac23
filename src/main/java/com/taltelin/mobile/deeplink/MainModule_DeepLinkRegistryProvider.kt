/*
 * Builds, as an extension on MainModule, one DeepLinkRegistry that holds a fixed, ordered list of
 * DeepLinkEntry routes. Each entry pairs an id, a URI template and a required-feature string with
 * the code that opens the screen. Most entries use TargetType.METHOD: implementationClass names
 * the holder (often a Companion), and buildIntentFunction is a function reference on that holder
 * that builds the intent. Three entries use TargetType.CLASS instead: their implementationClass is
 * the activity class itself, and their buildIntentFunction is null. The function keeps no state
 * and takes no input, so every call builds a new registry with the same 46 entries.
 */
package com.taltelin.mobile.deeplink

import com.taltelin.deeplink.DeepLinkEntry
import com.taltelin.mobile.circular.view.WeeklyAdCircularsActivity
import com.taltelin.mobile.circular.view.WeeklyAdItemDetailsActivity
import com.taltelin.mobile.coupon.view.CouponActivity
import com.taltelin.mobile.favorites.view.controller.StartMyCartDeepLinks
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.home.search.BaseSearchActivity
import com.taltelin.mobile.home.search.CategorySearchActivity
import com.taltelin.mobile.krogerpay.TaltelinPayActivity
import com.taltelin.mobile.loyalty.ui.BannerLoyaltyCardActivity
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity
import com.taltelin.mobile.mypurchases.MyPurchasesActivity
import com.taltelin.mobile.newcart.ui.CartActivity
import com.taltelin.mobile.pharmacy.home.PharmacyDeepLinks
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.rewards.ui.LoyaltyRewardsActivity
import com.taltelin.mobile.rewards.ui.RewardsLandingActivity
import com.taltelin.mobile.singlesignon.ui.SSOActivity
import com.taltelin.mobile.storelocator.StoreLocatorDeepLinks
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagsDeepLink

/**
 * Builds the registry of all deep link routes, each mapped either to a target class or to an
 * intent-building function, together with the feature that must be enabled for it.
 */
fun <T : MainModule.DeepLinkRegistry> MainModule.createDeepLinkRegistry(): MainModule.DeepLinkRegistry {
    // Entries are grouped by id, and one id may cover several templates. "coupon" alone has ten,
    // reaching the same activity through different builders. Templates mark values to capture with
    // braces, such as {couponId} or {storeId}, in path segments or query strings. Most screens
    // have both a custom-scheme form and an https form, each with its own builder. One template,
    // the category-id route under "departments", appears twice with different implementations, so
    // list order may matter to whatever consumes it. requiredFeature is sometimes a bare name and
    // sometimes carries a "BootstrapToggle:" or "FeatureToggle:" prefix, and entries sharing an id
    // may repeat the same value.
    return MainModule.DeepLinkRegistry(
        entries = listOf(
            DeepLinkEntry(
                id = "storelocator",
                uri = "banner://storelocator/storelocator",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = StoreLocatorDeepLinks::class,
                buildIntentFunction = StoreLocatorDeepLinks::buildIntentForDeepLink,
                requiredFeature = "STORES"
            ),
            DeepLinkEntry(
                id = "storelocator",
                uri = "banner://storelocator",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = StoreLocatorDeepLinks::class,
                buildIntentFunction = StoreLocatorDeepLinks::buildIntentForDeepLink2,
                requiredFeature = "STORES"
            ),
            DeepLinkEntry(
                id = "storelocator",
                uri = "https://www.banner.com/storelocator",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = StoreLocatorDeepLinks::class,
                buildIntentFunction = StoreLocatorDeepLinks::buildIntentForWebDeepLink,
                requiredFeature = "STORES"
            ),
            DeepLinkEntry(
                id = "faqs",
                uri = "banner://faqs/{topic}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = FaqDetailFragmentActivity.Companion::class,
                buildIntentFunction = FaqDetailFragmentActivity.Companion::buildDeepLinkIntent,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "walgreens",
                uri = "https://www.banner.com/welcome-walgreens-customer?storeId={storeId}&customerId={customerId}&cid={campaignId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WalgreensOnboardingActivity.Companion::class,
                buildIntentFunction = WalgreensOnboardingActivity.Companion::newInstance,
                requiredFeature = "ShopAtWalgreensV2"
            ),
            DeepLinkEntry(
                id = "startmycart",
                uri = "banner://startmycart",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = StartMyCartDeepLinks::class,
                buildIntentFunction = StartMyCartDeepLinks::buildIntentForDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "startmycart",
                uri = "https://www.banner.com/products/start-my-cart",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = StartMyCartDeepLinks::class,
                buildIntentFunction = StartMyCartDeepLinks::buildIntentForWebDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "pdp",
                uri = "banner://products/?upc={upc}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = ProductDetailFragmentActivity.Companion::class,
                buildIntentFunction = ProductDetailFragmentActivity.Companion::buildIntentForProductFromDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "departments",
                uri = "banner://departments",
                targetType = DeepLinkEntry.TargetType.CLASS,
                implementationClass = CategorySearchActivity::class,
                buildIntentFunction = null,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "departments",
                uri = "banner://departments/?categoryid={categoryValue}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CategorySearchActivity.Companion::class,
                buildIntentFunction = CategorySearchActivity.Companion::buildIntentForDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "departments",
                uri = "banner://departments/?categoryid={categoryValue}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = BaseSearchActivity.Companion::class,
                buildIntentFunction = BaseSearchActivity.Companion::buildIntentForCategoryDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "search",
                uri = "banner://search/?{querystring}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = BaseSearchActivity.Companion::class,
                buildIntentFunction = BaseSearchActivity.Companion::buildSearchDeepLinkIntent,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "search",
                uri = "https://www.banner.com/search?{querystring}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = BaseSearchActivity.Companion::class,
                buildIntentFunction = BaseSearchActivity.Companion::buildWebSearchDeepLinkIntent,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "home",
                uri = "banner://home",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = HomeActivity.Companion::class,
                buildIntentFunction = HomeActivity.Companion::buildIntentForDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "mypurchases",
                uri = "banner://mypurchases",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = MyPurchasesActivity.Companion::class,
                buildIntentFunction = MyPurchasesActivity.Companion::buildMyPurchasesDeepLinkIntent,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "mypurchases",
                uri = "https://www.banner.com/mypurchases",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = MyPurchasesActivity.Companion::class,
                buildIntentFunction = MyPurchasesActivity.Companion::buildMyPurchasesWebDeepLinkIntent,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/coupon",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForDefaultAppLinkLanding,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "https://www.banner.com/coupons",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForDefaultWebLinkLanding,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "https://www.banner.softcoin.com",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForSoftCoin,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/mycoupon",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkIntentForMyCoupon,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/coupon/{couponId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForCouponId,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/coupon/coupons/{multipleCouponIds}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForMultipleCouponIds,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "https://www.banner.com/c/{unused}/{couponId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForTaltelinCouponNumber,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "https://www.banner.com/cl/?savings={unused}&name={nameValue}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForUniversalCouponCategory,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/coupon/category/{categoryName}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForCategoryName,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "coupon",
                uri = "banner://coupons/coupon/search/{searchQuery}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CouponActivity.Companion::class,
                buildIntentFunction = CouponActivity.Companion::buildDeepLinkForSearchQuery,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "sso",
                uri = "banner://sso/?appId={appId}&returnUrl={returnUrl}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = SSOActivity.Companion::class,
                buildIntentFunction = SSOActivity.Companion::buildDeepLinkIntent,
                requiredFeature = "BootstrapToggle:singleSignOnEnabled"
            ),
            DeepLinkEntry(
                id = "mycard",
                uri = "banner://mycard/mycard",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = BannerLoyaltyCardActivity.Companion::class,
                buildIntentFunction = BannerLoyaltyCardActivity.Companion::buildDeepLinkIntent,
                requiredFeature = "BANNER_CARD"
            ),
            DeepLinkEntry(
                id = "krogerpay",
                uri = "banner://krogerpay/krogerpay",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = TaltelinPayActivity.Companion::class,
                buildIntentFunction = TaltelinPayActivity.Companion::buildIntentForTaltelinPayDeepLink,
                requiredFeature = "TALTELIN_PAY"
            ),
            DeepLinkEntry(
                id = "krogerpay-analytics",
                uri = "banner://krogerpay/krogerpay?a.deeplink.id={adobeDeepLinkId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = TaltelinPayActivity.Companion::class,
                buildIntentFunction = TaltelinPayActivity.Companion::buildIntentForTaltelinPayAnalyticsDeepLink,
                requiredFeature = "TALTELIN_PAY"
            ),
            DeepLinkEntry(
                id = "fuelpay",
                uri = "banner://fuelpay/?storeid={storeId}&pumpid={pumpId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = TaltelinPayActivity.Companion::class,
                buildIntentFunction = TaltelinPayActivity.Companion::buildIntentForFuelPayDeepLink,
                requiredFeature = "FeatureToggle:Fuel Pay"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "banner://circulars/circular",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdCircularsActivity.Companion::class,
                buildIntentFunction = WeeklyAdCircularsActivity.Companion::buildCircularsDeepLinkIntent,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "https://www.banner.com/weeklyad",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdCircularsActivity.Companion::class,
                buildIntentFunction = WeeklyAdCircularsActivity.Companion::buildCircularsWebLinkIntent,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "banner://circulars/circular/{circularId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdCircularsActivity.Companion::class,
                buildIntentFunction = WeeklyAdCircularsActivity.Companion::buildCircularIdDeepLinkIntent,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "banner://circulars/circular/primary/category/{deepLinkCategoryId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdCircularsActivity.Companion::class,
                buildIntentFunction = WeeklyAdCircularsActivity.Companion::buildCircularPrimaryCategoryDeepLinkIntent,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "banner://circulars/circular/{circularId}/category/{deepLinkCategoryId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdCircularsActivity.Companion::class,
                buildIntentFunction = WeeklyAdCircularsActivity.Companion::buildCircularIdCategoryIdDeepLinkIntent,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "Weekly Ads",
                uri = "banner://circulars/circular/{paramWeeklyAdId}/item/{paramItemId}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = WeeklyAdItemDetailsActivity.Companion::class,
                buildIntentFunction = WeeklyAdItemDetailsActivity.Companion::buildCircularItemDeepLink,
                requiredFeature = "WEEKLY_AD"
            ),
            DeepLinkEntry(
                id = "rewards",
                uri = "banner://rewards/rewards",
                targetType = DeepLinkEntry.TargetType.CLASS,
                implementationClass = LoyaltyRewardsActivity::class,
                buildIntentFunction = null,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "fuelpoints",
                uri = "banner://rewards/fuelpoints",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = RewardsLandingActivity.Companion::class,
                buildIntentFunction = RewardsLandingActivity.Companion::buildIntentForDeepLink,
                requiredFeature = "REWARDS"
            ),
            DeepLinkEntry(
                id = "yellowtags",
                uri = "banner://yellowtags/yellowtags",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = YellowTagsDeepLink.Companion::class,
                buildIntentFunction = YellowTagsDeepLink.Companion::buildIntentForDeepLink,
                requiredFeature = "YELLOW_TAG"
            ),
            DeepLinkEntry(
                id = "pharmacy",
                uri = "banner://pharmacy/pharmacy",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = PharmacyDeepLinks::class,
                buildIntentFunction = PharmacyDeepLinks::buildIntentForDeepLink,
                requiredFeature = "PHARMACY"
            ),
            DeepLinkEntry(
                id = "pharmacy tracker",
                uri = "https://www.banner.com/rx/tracker?{data}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = PharmacyDeepLinks::class,
                buildIntentFunction = PharmacyDeepLinks::buildTrackerUniversalLinkIntent,
                requiredFeature = "BootstrapToggle:PharmacyRxTrackerLink"
            ),
            DeepLinkEntry(
                id = "pharmacy tracker",
                uri = "https://shortlink.example/rx/{data}",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = PharmacyDeepLinks::class,
                buildIntentFunction = PharmacyDeepLinks::buildTrackerUniversalShortLinkIntent,
                requiredFeature = "BootstrapToggle:PharmacyRxTrackerLink"
            ),
            DeepLinkEntry(
                id = "cart",
                uri = "banner://cart/cart",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CartActivity.Companion::class,
                buildIntentFunction = CartActivity.Companion::buildIntentForDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "cart",
                uri = "https://www.banner.com/cart",
                targetType = DeepLinkEntry.TargetType.METHOD,
                implementationClass = CartActivity.Companion::class,
                buildIntentFunction = CartActivity.Companion::buildIntentForWebDeepLink,
                requiredFeature = ""
            ),
            DeepLinkEntry(
                id = "giftcardbalance",
                uri = "banner://gcbalance/gcbalance",
                targetType = DeepLinkEntry.TargetType.CLASS,
                implementationClass = GiftCardBalanceActivity::class,
                buildIntentFunction = null,
                requiredFeature = ""
            )
        )
    )
}
