/*
 * Defines the analytics page names as a sealed hierarchy, where each page is one colon-separated
 * string held in `value`. Fixed pages are singleton objects, and titled pages build their string
 * from a caller-supplied title. The companion serializer writes only that string and reads it back
 * as an `InternalValue`, so a decoded name keeps the text but not the subtype. Equality, hashing
 * and `toString` all use the string alone, so a decoded name still matches the object it was
 * written from.
 */
package com.taltelin.analytics.values

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(internal val value: String) : Parcelable {
    companion object : KSerializer<AppPageName> {
        @OptIn(InternalSerializationApi::class)
        override val descriptor: SerialDescriptor
            get() = buildSerialDescriptor("com.taltelin.analytics.values.AppPageName", PrimitiveKind.STRING)

        /**
         * Only the raw string is emitted, which is why the descriptor declares a primitive string
         * kind.
         */
        override fun serialize(encoder: Encoder, value: AppPageName) {
            encoder.encodeString(value.value)
        }

        /**
         * Decoding never maps back to a named object. `Home` round-trips to
         * `InternalValue("app:home")`, which equals `Home` by `value` but is not the same
         * instance.
         */
        override fun deserialize(decoder: Decoder): AppPageName =
            InternalValue(decoder.decodeString())
    }

    @Parcelize
    object Onboarding : AppPageName("app:onboarding")

    @Parcelize
    object OnboardingProfileCompletion : AppPageName("app:onboarding:profile-completion")

    @Parcelize
    object CampaignOver : AppPageName("app:campaign-over")


    @Parcelize
    object ArScanHome : AppPageName("app:ar-scan:home")

    @Parcelize
    class ArScanTutorialPage(private val pageTitle: String) :
        AppPageName("app:ar-scan:tutorial:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    class ArScanPage(private val pageTitle: String) :
        AppPageName("app:ar-scan:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    object DashboardHome : AppPageName("app:dashboard:home")

    @Parcelize
    class DashboardPage(
        private val pageTitle: String
    ) : AppPageName("app:dashboard:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    object Home : AppPageName("app:home")

    @Parcelize
    object HomeOrderAheadFresh : AppPageName("app:home:order-ahead-fresh")

    @Parcelize
    object HomeReserveTime : AppPageName("app:home:reserve-time")

    @Parcelize
    object HomeChangeTime : AppPageName("app:home:change-time")

    @Parcelize
    object ProductsMySaleItems : AppPageName("app:products:my-sale-items")

    @Parcelize
    object ProductsStartMyCart : AppPageName("app:products:start-my-cart")

    // ======================== InternalValue ========================
    class InternalValue(value: String) : AppPageName(value), Parcelable {
        /**
         * A null string in the parcel makes `!!` throw instead of building an empty name.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InternalValue> {
            override fun createFromParcel(parcel: Parcel): InternalValue {
                return InternalValue(parcel)
            }

            override fun newArray(size: Int): Array<InternalValue?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun toString(): String = value

    /**
     * Comparing only `value` across subtypes makes `DashboardPage("Home")` equal to any
     * `InternalValue("app:dashboard:home")`. `hashCode` uses the same field, keeping the two
     * consistent.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppPageName) return false

        if (value != other.value) return false

        return true
    }

    final override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Each page is a singleton, so a when over AppPageName needs no else branch once every object
     * is covered, and equal pages are the same instance.
     */
    @Parcelize
    object CustomerCommentsReasonForInquiry : AppPageName("app:customer-comments:reason-for-inquiry")

    @Parcelize
    object SettingsAboutCredits : AppPageName("app:settings:about:credits")

    @Parcelize
    object Account : AppPageName("app:account")

    @Parcelize
    object AccountName : AppPageName("app:account:name")

    @Parcelize
    object AccountAddresses : AppPageName("app:account:addresses")

    /**
     * The hyphen makes this path a sibling of app:account:addresses rather than a segment nested
     * below it.
     */
    @Parcelize
    object AccountAddressesSplash : AppPageName("app:account:addresses-splash")

    @Parcelize
    object AccountAddressesAdd : AppPageName("app:account:addresses:add")

    @Parcelize
    object AccountAddressesEdit : AppPageName("app:account:addresses:edit")

    @Parcelize
    object AccountPhone : AppPageName("app:account:phone")

    @Parcelize
    object AccountPreferredStore : AppPageName("app:account:preferred-store")

    @Parcelize
    object AccountPlusCard : AppPageName("app:account:plus-card")

    @Parcelize
    object AccountPlusCardDetails : AppPageName("app:account:plus-card:details")

    @Parcelize
    object AccountPlusCardInfo : AppPageName("app:account:plus-card:info")

    @Parcelize
    object AccountAltId : AppPageName("app:account:alt-id")

    @Parcelize
    object AccountPlusCardAdd : AppPageName("app:account:plus-card:add")

    @Parcelize
    object AccountMyWallet : AppPageName("app:account:my-wallet")

    @Parcelize
    object AccountMyWalletAddCard : AppPageName("app:account:my-wallet:add-card")

    /**
     * Each object is a single instance, so pages without parameters compare by identity.
     */
    @Parcelize
    object AccountMyWalletEditCard : AppPageName("app:account:my-wallet:edit-card")

    @Parcelize
    object AccountEmailAddress : AppPageName("app:account:email-address")

    @Parcelize
    object AccountChangePassword : AppPageName("app:account:change-password")

    @Parcelize
    object AccountEmailPreferences : AppPageName("app:account:email-preferences")

    @Parcelize
    object AccountTextPreferences : AppPageName("app:account:text-preferences")

    @Parcelize
    object AccountPushNotificationPreferences : AppPageName("app:account:push-notification-preferences")

    @Parcelize
    object SettingsAdvertisingPreferences : AppPageName("app:settings:advertising-preferences")

    @Parcelize
    object AccountRegisterCard : AppPageName("app:account:register-card")

    @Parcelize
    object AccountCreateCard : AppPageName("app:account:create-card")

    @Parcelize
    object AccountPlusCardSuccess : AppPageName("app:account:plus-card:success")

    @Parcelize
    object AccountBiometricSignIn : AppPageName("app:account:biometric-sign-in")

    @Parcelize
    object AccountPersonalInformation : AppPageName("app:account:personal-information")

    @Parcelize
    object AccountGoogleSignIn : AppPageName("app:account:google-sign-in")

    @Parcelize
    object AccountAppleSignIn : AppPageName("app:account:apple-sign-in")

    @Parcelize
    object SearchProducts : AppPageName("app:search:products")

    @Parcelize
    object SearchCoupons : AppPageName("app:search:coupons")

    @Parcelize
    object SearchProductsFilter : AppPageName("app:search:products:filter")

    /**
     * Splash and Home also name the custom serializer on their own declarations.
     */
    @Parcelize
    object Splash : AppPageName("app:splash")

    /**
     * Equality uses only the page value, so AccountChangeStore("a") and
     * AccountChangeStore(null) are equal since both hold the same value.
     */
    @Parcelize
    data class AccountChangeStore(
        val vertical: String?,
    ) : AppPageName("app:account:change-store")

    @Parcelize
    data class ModalityStoreList(
        val vertical: String?,
    ) : AppPageName("app:modality:store-list")

    /**
     * Both fields may be null, and equality compares only the page value.
     */
    @Parcelize
    data class ModalityStoreDetails(
        val vertical: String?,
        val banner: String?,
    ) : AppPageName("app:modality:store-details")

    @Parcelize
    data class AccountSignIn(
        val variant: String,
    ) : AppPageName("app:account:sign-in")

    @Parcelize
    data class AccountSignUpOptions(
        val variant: String,
    ) : AppPageName("app:account:sign-up-options")

    @Parcelize
    data class AccountPickupChannel(
        val variant: String,
    ) : AppPageName("app:account:pickup-channel")

    // region Search
    @Parcelize
    object SearchScan : AppPageName("app:search:scan")

    @Parcelize
    object SearchRegulars : AppPageName("app:search:regulars")

    @Parcelize
    object SearchWeeklyads : AppPageName("app:search:weeklyads")

    @Parcelize
    object SearchProductsSubstitute : AppPageName("app:search:products:substitute")

    // endregion

    // region App
    @Parcelize
    object Weeklyads : AppPageName("app:weeklyads")

    @Parcelize
    object WeeklyadsDetail : AppPageName("app:weeklyads:detail")

    @Parcelize
    object WeeklyadsMarketplaceListview : AppPageName("app:weeklyads:marketplace-listview")

    @Parcelize
    object WeeklyadsMarketplacePrintview : AppPageName("app:weeklyads:marketplace-printview")

    @Parcelize
    object WeeklyadsWeeklyadListview : AppPageName("app:weeklyads:weeklyad-listview")

    @Parcelize
    object WeeklyadsWeeklyadPrintview : AppPageName("app:weeklyads:weeklyad-printview")

    @Parcelize
    object WeeklyadsPreviewPrint : AppPageName("app:weeklyads:preview:print")

    @Parcelize
    object ShoppingCart : AppPageName("app:shopping:cart")

    /**
     * Lookup compares whole strings, so "app:shopping:cart:pickup" decodes only to this object,
     * never to ShoppingCart, even though the two share a prefix.
     */
    @Parcelize
    object ShoppingCartPickup : AppPageName("app:shopping:cart:pickup")

    @Parcelize
    object ShoppingCartDelivery : AppPageName("app:shopping:cart:delivery")

    @Parcelize
    object ShoppingCartShip : AppPageName("app:shopping:cart:ship")

    @Parcelize
    object ShoppingCartLeftovers : AppPageName("app:shopping:cart:leftovers")

    @Parcelize
    object ShoppingCartStores : AppPageName("app:shopping:cart:stores")

    @Parcelize
    object ShoppingCartSort : AppPageName("app:shopping:cart:sort")

    @Parcelize
    object ShoppingCartInStoreOrderAheadFresh : AppPageName("app:shopping:cart:in-store:order-ahead-fresh")

    @Parcelize
    object ShoppingList : AppPageName("app:shopping:list")

    @Parcelize
    object ShoppingListManageLists : AppPageName("app:shopping:list:manage-lists")

    @Parcelize
    object ShoppingListSort : AppPageName("app:shopping:list:sort")

    @Parcelize
    object CouponListCoupons : AppPageName("app:coupon:list:coupons")

    @Parcelize
    object CouponListMycoupons : AppPageName("app:coupon:list:mycoupons")

    @Parcelize
    object CouponListBrowse : AppPageName("app:coupon:list:browse")

    /**
     * "Frozen Food" becomes "app:coupon:list:frozen-food"; each space is replaced, so two spaces
     * give two hyphens.
     */
    @Parcelize
    class CouponListCategory(private val category: String) : AppPageName("app:coupon:list:${category.lowercase().replace(" ", "-")}") {
        /**
         * Gives the class a companion that extension functions can attach to.
         */
        companion object;
    }

    @Parcelize
    object CouponDetail : AppPageName("app:coupon:detail")

    @Parcelize
    object CouponSort : AppPageName("app:coupon:sort")

    @Parcelize
    object CouponQualifyingProducts : AppPageName("app:coupon:qualifying-products")

    @Parcelize
    object CouponOnboardingStep1 : AppPageName("app:coupon:onboarding:step1")

    @Parcelize
    object CouponOnboardingStep2 : AppPageName("app:coupon:onboarding:step2")

    @Parcelize
    object CouponOnboardingStep3 : AppPageName("app:coupon:onboarding:step3")

    /**
     * Each case is an object, so comparisons are by identity and adding a page means adding
     * another object here.
     */
    @Parcelize
    object CouponListToaCoupons : AppPageName("app:coupon:list:toa:coupons")

    @Parcelize
    object CashbackListCashback : AppPageName("app:cashback:list:cashback")

    @Parcelize
    object CashbackListMycashback : AppPageName("app:cashback:list:mycashback")

    @Parcelize
    object CashbackDetail : AppPageName("app:cashback:detail")

    /**
     * The three onboarding steps share one prefix and differ only in the final segment.
     */
    @Parcelize
    object CashbackOnboardingStep1 : AppPageName("app:cashback:onboarding:step1")

    @Parcelize
    object CashbackOnboardingStep2 : AppPageName("app:cashback:onboarding:step2")

    @Parcelize
    object CashbackOnboardingStep3 : AppPageName("app:cashback:onboarding:step3")

    @Parcelize
    object CashoutAmount : AppPageName("app:cashout:amount")

    @Parcelize
    object CashoutChoose : AppPageName("app:cashout:choose")

    @Parcelize
    object CashoutConfirm : AppPageName("app:cashout:confirm")

    @Parcelize
    object CashoutSuccess : AppPageName("app:cashout:success")

    /**
     * Checkout names run from general to specific: app, checkout, fulfillment mode, then page.
     */
    @Parcelize
    object CheckoutShipFulfillment :
        AppPageName("app:checkout:ship:fulfillment")

    @Parcelize
    object CheckoutPickupFulfillment :
        AppPageName("app:checkout:pickup:fulfillment")

    @Parcelize
    object CheckoutDeliveryFulfillment :
        AppPageName("app:checkout:delivery:fulfillment")

    /**
     * The hyphen keeps locker-pickup as a single colon segment.
     */
    @Parcelize
    object CheckoutPickupLockerPickup :
        AppPageName("app:checkout:pickup:locker-pickup")

    @Parcelize
    object CheckoutDeliveryInstacart :
        AppPageName("app:checkout:delivery:instacart")

    /**
     * This name has one fewer segment than the other checkout pages, with no fulfillment mode.
     */
    @Parcelize
    object CheckoutAddress : AppPageName("app:checkout:address")

    /**
     * Names are colon-separated segments under "app:checkout", with hyphens joining words inside
     * one segment.
     */
    @Parcelize
    public object CheckoutClicklistSignin : AppPageName("app:checkout:clicklist:signin")

    @Parcelize
    public object CheckoutClicklistReplacementItemSearch :
        AppPageName("app:checkout:clicklist:replacement-item-search")

    @Parcelize
    public object CheckoutClicklistReplacementItemSuggestions :
        AppPageName("app:checkout:clicklist:replacement-item-suggestions")

    /**
     * Fallout, substitution and review pages each come as separate ship, delivery and pickup
     * objects, so analytics can tell the fulfillment mode apart.
     */
    @Parcelize
    public object CheckoutShipItemFallout : AppPageName("app:checkout:ship:item-fallout")

    @Parcelize
    public object CheckoutDeliveryItemFallout : AppPageName("app:checkout:delivery:item-fallout")

    @Parcelize
    public object CheckoutPickupItemFallout : AppPageName("app:checkout:pickup:item-fallout")

    @Parcelize
    public object CheckoutDeliverySubstitutions : AppPageName("app:checkout:delivery:substitutions")

    @Parcelize
    public object CheckoutPickupSubstitutions : AppPageName("app:checkout:pickup:substitutions")

    @Parcelize
    public object CheckoutShipSubstitutions : AppPageName("app:checkout:ship:substitutions")

    @Parcelize
    public object CheckoutShipError : AppPageName("app:checkout:ship:error")

    /**
     * Price change has no fulfillment segment and sits directly under checkout.
     */
    @Parcelize
    public object CheckoutPriceChange : AppPageName("app:checkout:price-change")

    @Parcelize
    public object CheckoutAddressAddAddress : AppPageName("app:checkout:address:add-address")

    @Parcelize
    public object CheckoutAddressEditAddress : AppPageName("app:checkout:address:edit-address")

    @Parcelize
    public object CheckoutShipReview : AppPageName("app:checkout:ship:review")

    @Parcelize
    public object CheckoutPickupReview : AppPageName("app:checkout:pickup:review")

    /**
     * Adding a page here breaks every exhaustive when over the sealed type until that branch
     * handles it.
     */
    @Parcelize
    public object CheckoutDeliveryReview : AppPageName("app:checkout:delivery:review")

    /**
     * Every page here passes null as its sub-type, so only the type string tells the pages apart.
     */
    @Parcelize
    object CheckoutClicklistPayment : AppPageName("app:checkout:clicklist:payment")

    @Parcelize
    object CheckoutOrderAheadFreshComplete : AppPageName("app:checkout:order-ahead-fresh:complete")

    @Parcelize
    object CheckoutShipComplete : AppPageName("app:checkout:ship:complete")

    @Parcelize
    object CheckoutPickupComplete : AppPageName("app:checkout:pickup:complete")

    @Parcelize
    object CheckoutDeliveryComplete : AppPageName("app:checkout:delivery:complete")

    @Parcelize
    object CheckoutOrderNotSubmitted : AppPageName("app:checkout:order-not-submitted")

    @Parcelize
    object CheckoutOrderSummary : AppPageName("app:checkout:order-summary")

    /**
     * These four pages each add one more segment after app:checkout:clicklist:complete.
     */
    @Parcelize
    object CheckoutClicklistCompleteWhatsNext : AppPageName("app:checkout:clicklist:complete:whats-next")

    @Parcelize
    object CheckoutClicklistCompleteWhenYouArrive : AppPageName("app:checkout:clicklist:complete:when-you-arrive")

    @Parcelize
    object CheckoutClicklistCompleteQuestionsAboutOrder : AppPageName("app:checkout:clicklist:complete:questions-about-order")

    @Parcelize
    object CheckoutClicklistCompletePayment : AppPageName("app:checkout:clicklist:complete:payment")

    @Parcelize
    object CheckoutDeliveryTip : AppPageName("app:checkout:delivery:tip")

    /**
     * Refund pages use the app:refund prefix instead of app:checkout.
     */
    @Parcelize
    object RefundRequestExchange : AppPageName("app:refund:request-exchange")

    @Parcelize
    object RefundChooseReasons : AppPageName("app:refund:choose-reasons")

    @Parcelize
    object RefundSellerMessaging : AppPageName("app:refund:seller-messaging")

  @Parcelize
  object MypurchasesCancelled: AppPageName("app:mypurchases:cancelled")

  @Parcelize
  object MypurchasesPendingOrderdetails: AppPageName("app:mypurchases:pending:orderdetails")

  @Parcelize
  object MypurchasesPendingPostordercomponent: AppPageName("app:mypurchases:pending:postordercomponent")

  @Parcelize
  object MypurchasesPastOrderdetails: AppPageName("app:mypurchases:past:orderdetails")

  @Parcelize
  object MypurchasesCancelledOrderdetails: AppPageName("app:mypurchases:cancelled:orderdetails")

  @Parcelize
  object MypurchasesUnavailableItems: AppPageName("app:mypurchases:unavailable-items")

  @Parcelize
  object Mypurchases: AppPageName("app:mypurchases")

  @Parcelize
  object MypurchasesReceipt: AppPageName("app:mypurchases:receipt")

  @Parcelize
  object MypurchasesRecentItems: AppPageName("app:mypurchases:recent-items")

  @Parcelize
  object MypurchasesRecentItemsOrderAheadFresh: AppPageName("app:mypurchases:recent-items:order-ahead-fresh")

  @Parcelize
  object MypurchasesCheckIn: AppPageName("app:mypurchases:check-in")

  @Parcelize
  object MypurchasesCheckInOnMyWay: AppPageName("app:mypurchases:check-in:on-my-way")

  @Parcelize
  object MypurchasesCheckInParking: AppPageName("app:mypurchases:check-in:parking")

  @Parcelize
  object MypurchasesCheckInConfirmation: AppPageName("app:mypurchases:check-in:confirmation")

  @Parcelize
  object ModifyorderReview: AppPageName("app:modifyorder:review")

  @Parcelize
  object ModifyorderSignin: AppPageName("app:modifyorder:signin")

    // Parcelize on an object makes unparceling return this same singleton, so identity and
    // when-matching still work after a trip through a Parcel.
    @Parcelize
    object ModifyorderComplete : AppPageName("app:modifyorder:complete")

    @Parcelize
    object ModifyorderConfirmChanges : AppPageName("app:modifyorder:confirm-changes")

    @Parcelize
    object ModifyorderPayment : AppPageName("app:modifyorder:payment")

    @Parcelize
    object ModifyorderQuestionsAboutOrder : AppPageName("app:modifyorder:questions-about-order")

    @Parcelize
    object ModifyorderAddItems : AppPageName("app:modifyorder:add-items")

    // The item-fallout paths insert a fulfillment segment (pickup, delivery or ship), giving four
    // segments instead of the usual three.
    @Parcelize
    object ModifyorderPickupItemFallout : AppPageName("app:modifyorder:pickup:item-fallout")

    @Parcelize
    object ModifyorderDeliveryItemFallout : AppPageName("app:modifyorder:delivery:item-fallout")

    @Parcelize
    object ModifyorderShipItemFallout : AppPageName("app:modifyorder:ship:item-fallout")

    // Topic paths follow app:topic: plus a lowercase hyphenated name.
    @Parcelize
    object TopicDigitalFaq : AppPageName("app:topic:digital-faq")

    @Parcelize
    object TopicGeneral : AppPageName("app:topic:general")

    @Parcelize
    object TopicDigitalAccount : AppPageName("app:topic:digital-account")

    @Parcelize
    object TopicClicklistPickup : AppPageName("app:topic:clicklist-pickup")

    @Parcelize
    object TopicClicklistDelivery : AppPageName("app:topic:clicklist-delivery")

    @Parcelize
    object TopicClicklistShip : AppPageName("app:topic:clicklist-ship")

    @Parcelize
    object TopicAdvertisment : AppPageName("app:topic:advertisment")

    @Parcelize
    object TopicSaleItems : AppPageName("app:topic:sale-items")

    /**
     * Each page is a parameterless object, so deserialize can hand back the single shared instance
     * rather than building a new value.
     */
    @Parcelize
    object AccountCreateLocation : AppPageName("app:account:create:location")

    @Parcelize
    object AccountCreate : AppPageName("app:account:create")

    @Parcelize
    object AccountCreateSuccess : AppPageName("app:account:create:success")

    @Parcelize
    object Signin : AppPageName("app:signin")

    @Parcelize
    object SigninSocialLink : AppPageName("app:signin:social-link")

    @Parcelize
    object ForgotPassword : AppPageName("app:forgot-password")

    @Parcelize
    object Messagecenter : AppPageName("app:messagecenter")

    @Parcelize
    object KrogerpayOverview : AppPageName("app:krogerpay:overview")

    @Parcelize
    object KrogerpayPaymentInfo : AppPageName("app:krogerpay:payment-info")

    @Parcelize
    object KrogerpayPin : AppPageName("app:krogerpay:pin")

    @Parcelize
    object KrogerpayQrCode : AppPageName("app:krogerpay:qr-code")

    @Parcelize
    object KrogerpaySettings : AppPageName("app:krogerpay:settings")

    @Parcelize
    object KrogerpaySignin : AppPageName("app:krogerpay:signin")

    @Parcelize
    object KrogerpayHowToPay : AppPageName("app:krogerpay:how-to-pay")

    @Parcelize
    object KrogerpayChooseHow : AppPageName("app:krogerpay:choose-how")

    @Parcelize
    object KrogerpayFuelSelectPump : AppPageName("app:krogerpay:fuel:select-pump")

    @Parcelize
    object KrogerpayFuelConfirmPurchase : AppPageName("app:krogerpay:fuel:confirm-purchase")

    // krogerpay > fuel > education
    @Parcelize
    object KrogerpayFuelEducationPayAtThePump : AppPageName("app:krogerpay:fuel:education:pay-at-the-pump")

    @Parcelize
    object KrogerpayFuelEducationSummaryScreen : AppPageName("app:krogerpay:fuel:education:summary-screen")

    @Parcelize
    object KrogerpayFuelEducationFuelChoices : AppPageName("app:krogerpay:fuel:education:fuel-choices")

    @Parcelize
    object KrogerpayFuelEducationReceipt : AppPageName("app:krogerpay:fuel:education:receipt")

    /**
     * This name sits directly under fuel, beside the education pages rather than inside them.
     */
    @Parcelize
    object KrogerpayFuelBeginFueling : AppPageName("app:krogerpay:fuel:begin-fueling")

    // subs
    @Parcelize
    object SubsOverview : AppPageName("app:subs:overview")

    @Parcelize
    object SubsLinkExpired : AppPageName("app:subs:link-expired")

    @Parcelize
    object SubsAcceptOrReject : AppPageName("app:subs:accept-or-reject")

    @Parcelize
    object SubsReviewPreferences : AppPageName("app:subs:review-preferences")

    @Parcelize
    object SubsComplete : AppPageName("app:subs:complete")

    // departments
    @Parcelize
    object Departments : AppPageName("app:departments")

    // The page name is the department lowercased with spaces turned into dashes.
    @Parcelize
    class DepartmentsDepartmentFromCategoryApi(
        private val departmentFromCategoryApi: String,
    ) : AppPageName("app:departments:${departmentFromCategoryApi.lowercase().replace(" ", "-")}") {

        /**
         * The department constructor turns each space into a dash, so "Frozen Foods" gives
         * "app:departments:frozen-foods", while "Baby  Care" gives "baby--care".
         */
        companion object
    }

    // my prescriptions
    @Parcelize
    object MyprescriptionsAddScript : AppPageName("app:myprescriptions:add-script")

    @Parcelize
    object MyprescriptionsRxCart : AppPageName("app:myprescriptions:rx-cart")

    /**
     * Checkout step 1 is the only checkout step defined here.
     */
    @Parcelize
    object MyprescriptionsCheckoutStep1 : AppPageName("app:myprescriptions:checkout-step-1")

    /**
     * New pages are added as further objects, which keeps when-expressions over this sealed class
     * exhaustive.
     */
    @Parcelize
    object Myprescriptions : AppPageName("app:myprescriptions")

    @Parcelize
    object MyprescriptionsSignin: AppPageName("app:myprescriptions:signin")

    @Parcelize
    object MyprescriptionsSigninLocked: AppPageName("app:myprescriptions:signin-locked")

    @Parcelize
    object MyprescriptionsEasyfill: AppPageName("app:myprescriptions:easyfill")

    @Parcelize
    object MyprescriptionsTransferRx: AppPageName("app:myprescriptions:transfer-rx")

    @Parcelize
    object MyprescriptionsNewRx: AppPageName("app:myprescriptions:new-rx")

    @Parcelize
    object MyprescriptionsPharmacyLocator: AppPageName("app:myprescriptions:pharmacy-locator")

    /**
     * Deeper pages append segments, so details nests under pharmacy-locator.
     */
    @Parcelize
    object MyprescriptionsPharmacyLocatorDetails: AppPageName("app:myprescriptions:pharmacy-locator:details")

    @Parcelize
    object MyprescriptionsSecurityQuestions: AppPageName("app:myprescriptions:security-questions")

    @Parcelize
    object MyprescriptionsEasyfillSubmit: AppPageName("app:myprescriptions:easyfill-submit")

    @Parcelize
    object MyprescriptionsEasyfillConfirmation: AppPageName("app:myprescriptions:easyfill-confirmation")

    @Parcelize
    object MyprescriptionsCheckoutStep2: AppPageName("app:myprescriptions:checkout-step-2")

    @Parcelize
    object MyprescriptionsCheckoutStep3: AppPageName("app:myprescriptions:checkout-step-3")

    @Parcelize
    object MyprescriptionsOrderConfirmation: AppPageName("app:myprescriptions:order-confirmation")

    @Parcelize
    object MyprescriptionsPatientprofile: AppPageName("app:myprescriptions:patientprofile")

    /**
     * Raw values are colon-separated paths: "app", then the feature, then the screen, with hyphens
     * joining words within a segment.
     */
    @Parcelize
    public object MyprescriptionsPatientprofileChoose : AppPageName("app:myprescriptions:patientprofile-choose")

    @Parcelize
    public object MyprescriptionsRxDetails : AppPageName("app:myprescriptions:rx-details")

    @Parcelize
    public object MyprescriptionsAutorefill : AppPageName("app:myprescriptions:autorefill")

    /**
     * Enrollment nests under autorefill, so its rawValue extends the autorefill prefix by one more
     * segment.
     */
    @Parcelize
    public object MyprescriptionsAutorefillEnroll : AppPageName("app:myprescriptions:autorefill:enroll")

    @Parcelize
    public object MyprescriptionsAutorefillUnenrolled : AppPageName("app:myprescriptions:autorefill:unenrolled")

    @Parcelize
    public object MyprescriptionsRefills : AppPageName("app:myprescriptions:refills")

    @Parcelize
    public object MyprescriptionsPrescriptionHistory : AppPageName("app:myprescriptions:prescription-history")

    @Parcelize
    public object MyprescriptionsHistoryPrescriptionDetails : AppPageName("app:myprescriptions:history-prescription-details")

    @Parcelize
    public object MyprescriptionsHistoryTransactionDetails : AppPageName("app:myprescriptions:history-transaction-details")

    @Parcelize
    public object MyprescriptionsPharmacyNotifications : AppPageName("app:myprescriptions:pharmacy-notifications")

    @Parcelize
    public object MyprescriptionsPharmacySettings : AppPageName("app:myprescriptions:pharmacy-settings")

    /**
     * Has no feature segment; it sits directly under "app".
     */
    @Parcelize
    public object GuestStatusTracker : AppPageName("app:guest-status-tracker")

    @Parcelize
    public object SbgTutorial : AppPageName("app:sbg:tutorial")

    @Parcelize
    public object SbgInfo : AppPageName("app:sbg:info")

    @Parcelize
    public object Pin : AppPageName("app:pin")

    @Parcelize
    object CheckoutOptions : AppPageName("app:checkout:options")

    @Parcelize
    object CheckoutSbgItemFallout : AppPageName("app:checkout:sbg:item-fallout")

    @Parcelize
    object CheckoutSbgReview : AppPageName("app:checkout:sbg:review")

    @Parcelize
    object CheckoutItemSummary : AppPageName("app:checkout:item-summary")

    @Parcelize
    object CheckoutWeighItems : AppPageName("app:checkout:weigh-items")

    @Parcelize
    object ScalePairing : AppPageName("app:scale-pairing")

    @Parcelize
    object CheckoutTransferSuccess : AppPageName("app:checkout:transfer-success")

    @Parcelize
    object CheckoutSbgComplete : AppPageName("app:checkout:sbg:complete")

    @Parcelize
    object CheckoutInStoreReviewOrderAheadFresh : AppPageName("app:checkout:in-store:review:order-ahead-fresh")

    //Sub-page Rewards
    @Parcelize
    object PaymentRewardsCards : AppPageName("app:payment-rewards-cards")

    /**
     * The rewards pages that follow share this app:rewards prefix in their names.
     */
    @Parcelize
    object Rewards : AppPageName("app:rewards")

    @Parcelize
    object RewardsWelcome : AppPageName("app:rewards:welcome")

    @Parcelize
    object RewardsTransactions : AppPageName("app:rewards:transactions")

    @Parcelize
    object RewardsActivity : AppPageName("app:rewards:activity")

    @Parcelize
    object RewardsDetail : AppPageName("app:rewards:detail")

    @Parcelize
    object RewardsAbout : AppPageName("app:rewards:about")

    /**
     * Only subtypes declared inside this sealed class belong to the closed set.
     */
    @Parcelize
    object RewardsCommunityRewards : AppPageName("app:rewards:community-rewards")

    @Parcelize
    object BestCustomerScan : AppPageName("app:best-customer:scan")

    @Parcelize
    object BestCustomerHowItWorks : AppPageName("app:best-customer:how-it-works")

    @Parcelize
    object BestCustomerHistory : AppPageName("app:best-customer:history")

    @Parcelize
    object DeliveryFeedback : AppPageName("app:delivery-feedback")

    @Parcelize
    object DeliveryFeedbackProblemsWithItems:
            AppPageName("app:delivery-feedback:problems-with-items")

    @Parcelize
    object DeliveryFeedbackLeaveComments : AppPageName("app:delivery-feedback:leave-comments")

    @Parcelize
    object DeliveryFeedbackReportPoorService:
            AppPageName("app:delivery-feedback:report-poor-service")

    @Parcelize
    object ReservationDetails : AppPageName("app:reservation-details")

    /**
     * Savings is the parent section, and the names below extend its value with a further colon
     * segment.
     */
    @Parcelize
    object Savings : AppPageName("app:savings")

    @Parcelize
    object SavingsOverview : AppPageName("app:savings:overview")

    @Parcelize
    object SavingsRegistration : AppPageName("app:savings:registration")

    @Parcelize
    object SavingsCoupons : AppPageName("app:savings:coupons")

    @Parcelize
    object SavingsWeeklyads : AppPageName("app:savings:weeklyads")

    @Parcelize
    object SavingsCashback : AppPageName("app:savings:cashback")

    @Parcelize
    object SavingsCashbackEducation : AppPageName("app:savings:cashback-education")
}
