/*
 * Holds one bootstrap feature record (an id, an enabled flag and an optional string value) that
 * Gson fills from the JSON fields named by the constants below, and that can also travel between
 * Android components as a Parcelable. The nested enum lists every known bootstrap key and whether
 * it is a plain on/off toggle or carries a value. getAllPossibleBootstrapConfigurationFeatures
 * walks that enum to build one disabled default ConfigurationFeature per key. equals and hashCode
 * both use all three fields, and the Parcel write and read paths must keep the same field order:
 * featureId, enabled as a byte, then value.
 */
package com.taltelin.mobile.bootstrap.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a bootstrap feature: its id, enabled state and optional value.
 */
public class BootstrapFeatureWrapper implements Parcelable {

    private static final String JSON_FEATURE_ID = "featureId";
    private static final String JSON_ENABLED = "enabled";
    private static final String JSON_VALUE = "value";

    /**
     * Final and assigned only in the constructors, so the id of a built wrapper cannot change
     * afterwards.
     */
    @SerializedName(JSON_FEATURE_ID) @Expose private final String featureId;

    @SerializedName(JSON_ENABLED) @Expose private final boolean enabled;

    /**
     * Not final, because the two-argument constructor leaves it unset; it is then null, which
     * equals and hashCode handle explicitly.
     */
    @SerializedName(JSON_VALUE) @Expose private String value;

    /**
     * Gets feature id.
     *
     * @return the feature id.
     */
    public String getFeatureId() {
        return featureId;
    }

    /**
     * Gets enabled.
     *
     * @return true if enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets value.
     *
     * @return the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Instantiates a new Bootstrap feature wrapper.
     *
     * @param featureId the feature id
     * @param enabled   whether the feature is enabled.
     */
    public BootstrapFeatureWrapper(String featureId, boolean enabled) {
        // value is not assigned here and stays null, so a wrapper built this way differs from one
        // built with an empty-string value.
        this.featureId = featureId;
        this.enabled = enabled;
    }

    /**
     * Instantiates a new Bootstrap feature wrapper.
     *
     * @param featureId the feature id
     * @param enabled   enabled
     * @param value     value
     */
    public BootstrapFeatureWrapper(String featureId, boolean enabled, String value) {
        this.featureId = featureId;
        this.enabled = enabled;
        this.value = value;
    }

    /**
     * Return all BootstrapKeys converted to disabled ConfigurationFeatures.
     *
     * @return a list of configuration features
     */
    @NonNull
    public static List<ConfigurationFeature>
        getAllPossibleBootstrapConfigurationFeatures() {

        // A new list is built on every call, so callers get their own list and never share it with
        // other callers.
        List<ConfigurationFeature> allPossibleBootstrapConfigurationFeatures =
            new ArrayList<>();

        // Iteration follows enum declaration order, so the returned list holds the keys in the
        // order the constants are declared below.
        for (BootstrapFeature feature : BootstrapFeature.values()) {
            // The switch chooses the ConfigurationFeature constructor. For example,
            // PHARMACY_FEATURE_ID is BOOLEAN and becomes ("Pharmacy", false), while
            // AB_TEST_PUSH_ENROLLMENT is VALUE and becomes ("AbTestPushEnrollment", false, "").
            switch (feature.getBootstrapType()) {
                case BOOLEAN:
                    allPossibleBootstrapConfigurationFeatures.add(
                        new ConfigurationFeature(feature.getBootstrapKey(), false));
                    break;
                case VALUE:
                    allPossibleBootstrapConfigurationFeatures.add(
                        new ConfigurationFeature(feature.getBootstrapKey(), false, ""));
                    break;
                // Any FeatureType other than BOOLEAN or VALUE is skipped, so such a key never
                // appears in the returned list.
                default:
                    break;
            }
        }
        return allPossibleBootstrapConfigurationFeatures;
    }

    @Override
    public boolean equals(Object o) {
        // The result is collected in one variable so the method has a single return at the end.
        boolean isEquals;

        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            BootstrapFeatureWrapper that = (BootstrapFeatureWrapper) o;

            // The primitive flag is compared first because it is the cheapest check and is enough
            // to reject many pairs.
            if (enabled != that.enabled) {
                isEquals = false;
            } else if (featureId != null ? !featureId.equals(that.featureId) : that.featureId != null) {
                isEquals = false;
            } else {
                // The same null-safe rule is applied to value. The outer negation turns the
                // "differs" test into the final result, so two nulls or two equal strings give
                // true.
                isEquals = !(value != null ? !value.equals(that.value) : that.value != null);
            }
        }

        return isEquals;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so wrappers that are equal always hash the
        // same. For example, a null id, enabled true and a null value give 0, then 31*0+1 = 1,
        // then 31*1+0 = 31.
        int result = featureId != null ? featureId.hashCode() : 0;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * ENUM of Bootstrap Keys.
     */
    public enum BootstrapFeature implements ConfigurationComponent.BootstrapKey {
        /**
         * Constants given only a key take BOOLEAN from the default initializer of mType, and the
         * others use the type passed in. The key string is returned exactly as written, with its
         * case and spaces, for example "Merge Category And Base Search Activities".
         */
        LITTLE_CLINIC_FEATURE_ID("TLC"), PUSH_NOTIFICATIONS_FEATURE_ID("PushNotifications"),
        PHARMACY_FEATURE_ID("Pharmacy"),
        PHARMACY_RX_TRACKER_V2("PharmacyRxTrackerV2"),
        PHARMACY_VACCINE_APPOINTMENTS("PharmacyVaccineAppointments"),
        PHARMACY_COVID_VACCINE_SCHEDULER("PharmacyCOVIDScheduler"),
        PHARMACY_RX_TRACKER_LINK("PharmacyRxTrackerLink"),
        /**
         * A VALUE constant receives an empty-string value, not null, in
         * getAllPossibleBootstrapConfigurationFeatures.
         */
        AB_TEST_PUSH_ENROLLMENT("AbTestPushEnrollment", ConfigurationFeature.FeatureType.VALUE),
        PSC_COUPONS_FEATURE_ID("PSC_Coupons"),
        YELLOW_TAG_FEATURE_ID("YellowTag"), DASHBOARD_FEATURE_ID("Scoreboard"),
        AISLE_LOCATIONS_FEATURE_ID("AisleLocations"), SCAN_BAG_GO_FEATURE_ID("sbglink"),
        WEEKLYAD_UPC_ID("WeeklyAdToUPC"), EMAIL_CAPTURE_MODAL("EmailCaptureModal"),
        DELI_BAKERY_FEATURE_ID("DeliBakery"), RECEIPT_SURVEY_FEATURE_ID("ReceiptSurvey"),
        PAST_ORDER_REFUND("PastOrderRefund"),
        WIRELESS_AIRTIME_FEATURE_ID("WirelessAirtime", ConfigurationFeature.FeatureType.VALUE),
        DELIVERY("HomeDelivery"), PICKUP("Pickup"),
        MONEY_SERVICES_V2("MoneyServiceV2"),
        DEFAULT_MODALITY_STORE("defaultStoreByBanner", ConfigurationFeature.FeatureType.VALUE),
        FLORAL("FloralLinkEnabled"), OPT_UP_MENU_LINK("OptUpMenuLink"),
        FINGERPRINT_SIGN_IN("FingerprintSignIn"), NUDGE_UPDATE("NudgeUpdate"),
        APP_FEEDBACK("AppFeedback"),
        COVID_19_FAQ("Covid19FAQ", ConfigurationFeature.FeatureType.VALUE),
        LATEST_PROD_APP_VERSION("LatestProdAppVersion", ConfigurationFeature.FeatureType.VALUE),
        DUMP_LOG("SupportLogs"),
        NURO_DELIVERY("NuroDelivery", ConfigurationFeature.FeatureType.VALUE),
        SHOP_AT_WALGREENS_V2("ShopAtWalgreensV2", ConfigurationFeature.FeatureType.VALUE),
        DIRECT("Direct"),
        SUBSTITUTIONS("SubstitutionsAllBanners"), TALTELIN_PAY("TaltelinPay"),
        SCANBAGGO_SINGLESIGNON("singleSignOnEnabled", ConfigurationFeature.FeatureType.VALUE),
        CHECKOUT_ALERT("checkoutAlertV2", ConfigurationFeature.FeatureType.VALUE),
        COUPONS_ON_IN_STORE_LIST("couponsOnInStoreList"), SAVINGS_CENTER("savingsCenter"),
        COUPONS_CASH_BACK("CouponsCashBackV2", ConfigurationFeature.FeatureType.VALUE),
        BANNER_CREDIT_CARD_LINK_V2("bannerCreditCardLinkV2", ConfigurationFeature.FeatureType.VALUE),
        BANNER_DEBIT_CARD_LINK_V2("bannerDebitCardLinkV2", ConfigurationFeature.FeatureType.VALUE),
        BANNER_GIFT_CARD_LINK_V2("bannerGiftCardV2", ConfigurationFeature.FeatureType.VALUE),
        MODALITY_PRICES("modalityPrices", ConfigurationFeature.FeatureType.VALUE),
        GOOGLE_VOICE_LINK("googleVoiceLink"),
        SHIP_TO_HOME_CURATED_LIST("shipToHomeCuratedList", ConfigurationFeature.FeatureType.VALUE),
        HERO_TEXT_BOX("promoHeroV2"), MODIFICATION_FALLOUT("ModificationFallout"),
        INSTORE_POLYGON_GEOFENCE_ENTRANCE("InStoreModeEntryWithPolygonalGeofence2",
            ConfigurationFeature.FeatureType.VALUE),
        GOOGLE_SIGN_IN_V2("GoogleSignInForAndroid"), LEGACY_FIREBASE_PROJECT("LegacyFirebaseProject"),
        COUPON_MONETIZATION("couponMonetization"), CCPA("CCPA"),
        FIREBASE_ANALYTICS("FirebaseAnalytics"), COUPON_ESPOTS("couponEspots"),
        SBG_ON_BOARDING_VIDEO_URL("ScanBagGoOnBoardingVideoUrl2",
                                  ConfigurationFeature.FeatureType.VALUE), COUPONS_BROWSE("couponsBrowse"),
        CHECKOUT_EBT_V2("CheckoutEBTV2"),
        CHECKOUT_UNSUPPORTED_EBT_STORE_TYPES("UnsupportedEBTStoreTypes",
            ConfigurationFeature.FeatureType.VALUE),
        BEST_CUSTOMER_CONNECT("BestCustomerConnect"),
        SCAN_BAG_GO_AUDIT("ScanBagGoCheckoutAudit"),
        SCAN_BAG_GO_MOBILE_PAY("ScanBagGoPayByPhone"),
        SCAN_BAG_GO_VALIDATE_QTY_SCAN("ScanBagGoValidateQtyOnScan"),
        SCAN_BAG_GO_PRIMARY_NAV("ScanBagGoAvailableOnPrimaryTabs"),
        INAUTH_TIMEOUT_MILLIS_TALTELIN_PAY("InAuthTimeoutMillisTaltelinPay",
                                         ConfigurationFeature.FeatureType.VALUE),
        ORDER_COMPLETE_WARNING("OrderCompleteWarning", ConfigurationFeature.FeatureType.VALUE),
        ITEM_FALLOUT_ALERT_MSG("ItemFalloutAlertMsg", ConfigurationFeature.FeatureType.VALUE),
        INSTORE_ALERT_MESSAGE("InStoreAlertMessage", ConfigurationFeature.FeatureType.VALUE),
        CUSTOMER_SERVICE_SUCCESS_MSG("CustomerServiceSuccessMessage",
                                     ConfigurationFeature.FeatureType.VALUE),
        PREDICTIVE_SEARCH_TIME_DELAY("PredictiveSearchDelayMilliseconds",
                ConfigurationFeature.FeatureType.VALUE),
        SEARCH_PRODUCT_ADAPTER_LOADING_REFACTOR("SearchProductAdapterLoadingRefactor"),
        EMPATHY_PREDICTIVE_SEARCH_TIME_DELAY("EmpathyPredictiveSearchTimeDelay",
                                             ConfigurationFeature.FeatureType.VALUE),
        /**
         * Passing BOOLEAN explicitly has the same effect as the one-argument form, because BOOLEAN
         * is already the default of mType.
         */
        PRODUCT_STOCK_AVAILABILITY("ProductStockAvailability",
            ConfigurationFeature.FeatureType.BOOLEAN),
        IN_STORE_HOME_ESPOT("inStoreHomeTopEspot"),
        TIME_SLOT_MESSAGE("timeSlotMessage", ConfigurationFeature.FeatureType.VALUE),
        ABACUS_HTTP_HEADER("AbacusHttpHeader_Android_V2", ConfigurationFeature.FeatureType.BOOLEAN),
        ABACUS_ENABLE_ERROR_REPORTING("AbacusEnableErrorReporting", ConfigurationFeature.FeatureType.BOOLEAN),
        PUSH_NOTIFICATION_ENROLL_HOME_CARD("PushNotificationEnrollHomeCard", ConfigurationFeature.FeatureType.BOOLEAN),
        SAVINGS_CENTER_EDUCATION("SavingsCenterEducation"),
        IN_STORE_RESERVATIONS("InStoreReservations"),
        PICKUP_TIME_SLOT_RESERVATION("ReservePickupTimeslot"),
        PDP_RATINGS_REVIEWS("PDPRatingsAndReviews", ConfigurationFeature.FeatureType.BOOLEAN),
        TALTELIN_PAY_MESSAGE("TaltelinPayMessage", ConfigurationFeature.FeatureType.VALUE),
        COUPONS_FILTER_EXPIRED("SavingsFilterExpiredCoupons"),
        SAVINGS_REDEEMED_COUPONS_V2("SavingsRedeemedCouponsV2"),
        ABTest_Regulars_Home_Screen("ABTestRegularsHomeScreen", ConfigurationFeature.FeatureType.VALUE),
        IN_STORE_MAP("inStoreModeMapAndroid", ConfigurationFeature.FeatureType.BOOLEAN),
        TALTELIN_PAY_SHOW_VOICE_DIALOG("TaltelinPayShowVoiceDialog"),
        SNAP_EBT_ELIGIBLE("SnapEBTonPDPVariant", ConfigurationFeature.FeatureType.VALUE),
        PRODUCT_AVAILABILITY_MESSAGE("ProductAvailabilityMessage", ConfigurationFeature.FeatureType
            .BOOLEAN),
        SELLER_INFO("showSellerInfo", ConfigurationFeature.FeatureType.BOOLEAN),
        CHECKOUT_SURVEY_LINK("CheckoutSurveyLinkV2", ConfigurationFeature.FeatureType
            .VALUE),
        COUPONS_DAILY_CACHE_REFRESH("SavingsDailyCacheRefresh", ConfigurationFeature.FeatureType
            .BOOLEAN),
        GIFT_CARD_ACTIVATION_LINK("GitCardActivationLink", ConfigurationFeature.FeatureType.VALUE),
        SAVINGS_CASHOUT_V2("SavingsCashOutV2", ConfigurationFeature.FeatureType.BOOLEAN),
        PREFERRED_SUBS("PreferredSubstitutions",
                ConfigurationFeature.FeatureType.BOOLEAN),
        SBG_PRODUCE_PLU_LOOK_UP("ScanBagGoPLULookup",
                                ConfigurationFeature.FeatureType.BOOLEAN),
        PHARMACY_WEB_LOGIN_ENABLED("PharmacyWebLoginEnabled",
            ConfigurationFeature.FeatureType.BOOLEAN),
        V2_CHECKOUT_DELIVERY_PROVIDERS("v2CheckoutDeliveryProviders",
                                       ConfigurationFeature.FeatureType.VALUE),
        DSG_COUPON_DETAILS("SavingsCouponDetailsExperiment", ConfigurationFeature.FeatureType
                .BOOLEAN),
        DELIVERY_PROMISING("DeliveryPromising", ConfigurationFeature.FeatureType.BOOLEAN),
        DELIVERY_QUOTES("DeliveryQuotes", ConfigurationFeature.FeatureType.BOOLEAN),
        AB_TEST_PROFILE_COMPLETION_ONBOARDING("AbTestProfileCompletionOnboarding", ConfigurationFeature.FeatureType.VALUE),
        AB_TEST_DYNAMIC_POSITIONER("MobileDynamicPositionerExperiment", ConfigurationFeature.FeatureType.VALUE),
        EXPERIMENT_SEARCH_POPULARITY("SearchPopularityDataInfluenceExperiment", ConfigurationFeature.FeatureType.VALUE),
        PHARMACY_NEW_MENU("PharmacyNewMenu", ConfigurationFeature.FeatureType.BOOLEAN),
        FUEL_PAY_RESTRICTED_PAYMENTS_MESSAGE("FuelPayRestrictedPaymentsMessage", ConfigurationFeature.FeatureType.VALUE),
        RELATED_TAGS("RelatedTags", ConfigurationFeature.FeatureType.BOOLEAN),
        STORE_KIOSK_TRACK_NEW_ACCOUNT_CREATION("StoreKioskTrackNewAccountCreation", ConfigurationFeature.FeatureType
            .BOOLEAN),
        SCAN_BAG_GO_QR_CODE_OV("ScanBagGoQRCodeOnSelfCheckOut", ConfigurationFeature.FeatureType.BOOLEAN),
        PHARMACY_NEW_NOTIFICATIONS("PharmacyNewNotifications", ConfigurationFeature.FeatureType.BOOLEAN),
        IN_STORE_MAP_ON_SEARCH("searchSegmentedHeaderViewEnabled", ConfigurationFeature.FeatureType.BOOLEAN),
        PHARMACY_NEW_HISTORY("PharmacyNewHistoryv2", ConfigurationFeature.FeatureType.BOOLEAN),
        INCLUDE_OCADO_PICKUP_QUOTES("IncludeOcadoPickupQuotes", ConfigurationFeature.FeatureType.BOOLEAN),
        INCLUDE_OCADO_DELIVERY_QUOTES("IncludeOcadoDeliveryQuotes", ConfigurationFeature.FeatureType.BOOLEAN),
        CHECKOUT_V2_PICKUP("CheckoutV2Pickup", ConfigurationFeature.FeatureType.BOOLEAN),
        CHECKOUT_V2_DELIVERY("CheckoutV2Delivery", ConfigurationFeature.FeatureType.BOOLEAN),
        ORDER_AHEAD("TaltelinFresh", ConfigurationFeature.FeatureType.BOOLEAN),
        ORDER_AHEAD_SEARCH("TaltelinFreshSearch", ConfigurationFeature.FeatureType.BOOLEAN),
        ORDER_AHEAD_FRESH_DEALS("TaltelinFreshDeals", ConfigurationFeature.FeatureType.BOOLEAN),
        PRODUCT_DETAILS_V2_SERVICE("productV2Service", ConfigurationFeature.FeatureType.BOOLEAN),
        SCAN_BAG_GO_MOBILE_PAY_ON_AUDIT("ScanBagGoMobilePayOnAudit", ConfigurationFeature.FeatureType.BOOLEAN),
        NUTRITION_FILTER("SearchNutritionFilter", ConfigurationFeature.FeatureType.BOOLEAN),
        DIET_FILTER("SearchDietFilter", ConfigurationFeature.FeatureType.BOOLEAN),
        DESTINATION_CAPABILITIES_PICKUP("LocationCapabilitiesPickup",
            ConfigurationFeature.FeatureType.BOOLEAN),
        DESTINATION_CAPABILITIES_INSTORE("LocationCapabilitiesInStore",
            ConfigurationFeature.FeatureType.BOOLEAN),
        DESTINATION_CAPABILITIES_DELIVERY("LocationCapabilitiesDelivery",
            ConfigurationFeature.FeatureType.BOOLEAN),
        DESTINATION_CAPABILITIES_SHIP("LocationCapabilitiesShip",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FLASH_SALE_QUERY("FlashSaleQuery",
            ConfigurationFeature.FeatureType.VALUE),
        PHARMACY_NEW_LOCATOR("PharmacyNewLocator", ConfigurationFeature.FeatureType.BOOLEAN),
        SCAN_BAG_GO_FEEDBACK("ScanBagGoFeedback", ConfigurationFeature.FeatureType.BOOLEAN),
        MERGE_CATEGORY_BASE_SEARCH_ACTIVITIES("Merge Category And Base Search Activities",
            ConfigurationFeature.FeatureType.BOOLEAN),
        SEGMENTED_LIST_MAP_FEATURE("shoppingListSegmentedHeaderViewEnabled",
            ConfigurationFeature.FeatureType.BOOLEAN),
        CANCELLED_PURCHASES("CancelledPurchases", ConfigurationFeature.FeatureType.BOOLEAN),
        CART("Cart", ConfigurationFeature.FeatureType.BOOLEAN),
        CART_CHECKOUT("CartCheckout", ConfigurationFeature.FeatureType.BOOLEAN),
        CHECKOUT_SERVICE_V5("CheckoutServiceV5", ConfigurationFeature.FeatureType.BOOLEAN),
        CHECKOUT_SMS_OPT_IN("CheckoutSMSOptIn", ConfigurationFeature.FeatureType.BOOLEAN),
        CLICK_LIST_HOME_DELIVERY("ClickListHomeDelivery", ConfigurationFeature.FeatureType.BOOLEAN),
        COUPONS_ON_PRODUCT_CARD("CouponsOnProductCard", ConfigurationFeature.FeatureType.BOOLEAN),
        COUPONS_ON_PRODUCT_DETAILS("CouponsOnProductDetails", ConfigurationFeature.FeatureType.BOOLEAN),
        COUPON_UPC_FEATURE_ID("CouponUPC", ConfigurationFeature.FeatureType.BOOLEAN),
        DOUBLE_CLICK("DoubleClick", ConfigurationFeature.FeatureType.BOOLEAN),
        ELVETRO_SDK("ElvetroSDK", ConfigurationFeature.FeatureType.BOOLEAN),
        FILTER_PAGE_REDESIGN("FilterPageRedesign", ConfigurationFeature.FeatureType.BOOLEAN),
        GET_CFIC_DATA_ADD_SIZE_ATTRIBUTE_FEATURE_ID("GetCFICDataAddSizeAttribute", ConfigurationFeature.FeatureType.BOOLEAN),
        GET_CFIC_DATA_FEATURE_ID("GetCFICData", ConfigurationFeature.FeatureType.BOOLEAN),
        GIFT_CARD_FEATURE_ID("GiftCard", ConfigurationFeature.FeatureType.BOOLEAN),
        GLOBAL_SMS_OPT_IN("GlobalSMSOptIn", ConfigurationFeature.FeatureType.BOOLEAN),
        HOME_COUPON_SEARCH_FEATURE_ID("HomeCouponSearch", ConfigurationFeature.FeatureType.BOOLEAN),
        HOME_SCREEN_DISMISS("HomeScreenDismiss", ConfigurationFeature.FeatureType.BOOLEAN),
        INAUTH("InAuth", ConfigurationFeature.FeatureType.BOOLEAN),
        INSTACART_DELIVERY("InstacartDelivery", ConfigurationFeature.FeatureType.BOOLEAN),
        INSTORE_MODE("InstoreMode", ConfigurationFeature.FeatureType.VALUE),
        KPF_PREPAID_DEBIT_CARD("KPFPrepaidDebitCard", ConfigurationFeature.FeatureType.BOOLEAN),
        MAX_SHOPPING_LIST_ITEMS_PER_LIST("MaxShoppingListItemsPerList", ConfigurationFeature.FeatureType.VALUE),
        MEGA_EVENTS("MegaEvents", ConfigurationFeature.FeatureType.BOOLEAN),
        MONETIZED_SEARCH("MonetizedSearch", ConfigurationFeature.FeatureType.BOOLEAN),
        MONEY_SERVICES("MoneyServices", ConfigurationFeature.FeatureType.BOOLEAN),
        MOVE_LIST_TO_CART("MoveListToCart", ConfigurationFeature.FeatureType.BOOLEAN),
        MY_PURCHASES_ADD_ALL_TO_CART("MyPurchasesAddAllToCart", ConfigurationFeature.FeatureType.BOOLEAN),
        MY_PURCHASES_NATIVE("MyPurchasesNative", ConfigurationFeature.FeatureType.BOOLEAN),
        MY_PURCHASES_ORCHESTRATION("MyPurchasesOrchestration", ConfigurationFeature.FeatureType.BOOLEAN),
        NATIVE_PAYMENT("NativePayment", ConfigurationFeature.FeatureType.BOOLEAN),
        NEW_OKR_ACCOUNT_CREATE("NewOKRAccountCreate", ConfigurationFeature.FeatureType.BOOLEAN),
        OAUTH_ENABLED("OAuthEnabled", ConfigurationFeature.FeatureType.BOOLEAN),
        PASTPURCHASE("Pastpurchase", ConfigurationFeature.FeatureType.BOOLEAN),
        PBAP_FEATURE_ID("PBAP", ConfigurationFeature.FeatureType.BOOLEAN),
        PENDING_SUMMARY_FROM_MASTER_ORDER("PendingSummaryFromMasterOrder", ConfigurationFeature.FeatureType.BOOLEAN),
        PHARMACY_ADD_PRESCRIPTION("PharmacyAddPrescription", ConfigurationFeature.FeatureType.BOOLEAN),
        PHARMACY_PROCESSING_STATUS_FEATURE_ID("PharmacyProcessingStatus", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_A_SML_YT_CPNS_FEATURE_ID("PSCConfigASMLYTCPNS", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_B_SML_CPNS_YT_FEATURE_ID("PSCConfigBSMLCPNSYT", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_C_YT_SML_CPNS_FEATURE_ID("PSCConfigCYTSMLCPNS", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_D_YT_CPNS_SML_FEATURE_ID("PSCConfigDYTCPNSSML", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_E_CPNS_SML_YT_FEATURE_ID("PSCConfigECPNSSMLYT", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_CONFIG_F_CPNS_YT_SML_FEATURE_ID("PSCConfigFCPNSYTSML", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_START_MY_LIST_ID("PSCStartMyListId", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_WEEKLY_ADS_FEATURE_ID("PSCWeeklyAds", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_YELLOW_TAG_FEATURE_ID("PSCYellowTag", ConfigurationFeature.FeatureType.BOOLEAN),
        PSC_YELLOW_TAG_STORE_LEVEL_FEATURE_ID("PSCYellowTagStoreLevel", ConfigurationFeature.FeatureType.BOOLEAN),
        PUSH_PREFERENCES("PushPreferences", ConfigurationFeature.FeatureType.BOOLEAN),
        RECIPES("Recipes", ConfigurationFeature.FeatureType.BOOLEAN),
        REWARDS_FEATURE_ID("Rewards", ConfigurationFeature.FeatureType.BOOLEAN),
        REWARDS_MASTERCARD("RewardsMastercard", ConfigurationFeature.FeatureType.BOOLEAN),
        SCAN_TO_LIST_FEATURE_ID("ScanToList", ConfigurationFeature.FeatureType.BOOLEAN),
        SERVER_ANALYTICS("ServerAnalytics", ConfigurationFeature.FeatureType.BOOLEAN),
        SHIP_TO_HOME("shipToHome", ConfigurationFeature.FeatureType.BOOLEAN),
        SHIP_TO_HOME_LINK("ShipToHomeLink", ConfigurationFeature.FeatureType.BOOLEAN),
        SHOP_AT_WALGREENS("ShopAtWalgreens", ConfigurationFeature.FeatureType.VALUE),
        SHOW_ALSO_ACCEPTED_BANNERS("ShowAlsoAcceptedBanners", ConfigurationFeature.FeatureType.BOOLEAN),
        SKIP_CHECKOUT_LOGIN("SkipCheckoutLogin", ConfigurationFeature.FeatureType.BOOLEAN),
        START_MY_LIST_ID("StartMyListId", ConfigurationFeature.FeatureType.BOOLEAN),
        WEEKLY_COLLECTION_ITEMS("WeeklyCollectionItems", ConfigurationFeature.FeatureType.BOOLEAN),
        WYZERR("Wyzerr", ConfigurationFeature.FeatureType.BOOLEAN),
        YELLOW_TAG_STORE_LEVEL_FEATURE_ID("YellowTagStoreLevel", ConfigurationFeature.FeatureType.BOOLEAN);

        /**
         * The key is fixed per constant and is the identifier that
         * getAllPossibleBootstrapConfigurationFeatures hands to each ConfigurationFeature.
         */
        private final String mKey;

        /**
         * Field initializers run before the constructor body, so the one-argument constructor
         * relies on this BOOLEAN default, and the two-argument constructor then overwrites it.
         */
        private ConfigurationFeature.FeatureType mType = ConfigurationFeature.FeatureType.BOOLEAN;

        /**
         * Used by constants that state their type; the type chooses the branch taken in
         * getAllPossibleBootstrapConfigurationFeatures.
         */
        BootstrapFeature(String key, ConfigurationFeature.FeatureType type) {
            mKey = key;
            mType = type;
        }

        /**
         * Only the key is set here, so the constant keeps the BOOLEAN default.
         */
        BootstrapFeature(String key) {
            mKey = key;
        }

        /**
         * Gets the bootstrap key.
         *
         * @return the bootstrap key
         */
        @Override
        public String getBootstrapKey() {
            // Fulfils ConfigurationComponent.BootstrapKey, so any constant can be passed wherever
            // that interface is expected.
            return mKey;
        }

        /**
         * Gets the bootstrap feature type.
         *
         * @return the BootstrapFeature Type.
         */
        public ConfigurationFeature.FeatureType getBootstrapType() {
            // Read by the switch in getAllPossibleBootstrapConfigurationFeatures to decide whether
            // a default value is included.
            return mType;
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and a byte, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the Parcel constructor below; adding or reordering
        // a field here needs the same change there.
        dest.writeString(featureId);
        // The boolean is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeString(value);
    }

    /**
     * Instantiates a new Bootstrap feature wrapper.
     *
     * @param in in
     */
    protected BootstrapFeatureWrapper(Parcel in) {
        // Reads follow the exact order of writeToParcel: id, flag byte, then value. Reading in
        // another order would put the value into featureId and misread the flag.
        this.featureId = in.readString();
        // Any non-zero byte is read as true, which matches the 1/0 written by writeToParcel.
        this.enabled = in.readByte() != 0;
        this.value = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds a wrapper through the protected
     * Parcel constructor.
     */
    public static final Creator<BootstrapFeatureWrapper> CREATOR = new Creator<BootstrapFeatureWrapper>() {
        @Override
        public BootstrapFeatureWrapper createFromParcel(Parcel source) {
            return new BootstrapFeatureWrapper(source);
        }

        @Override
        public BootstrapFeatureWrapper[] newArray(int size) {
            // The returned array has the requested size with every slot null; the Parcel machinery
            // fills it.
            return new BootstrapFeatureWrapper[size];
        }
    };
}
