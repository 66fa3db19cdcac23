package com.taltelin.mobile.toggle

import com.taltelin.mobile.FeatureSet.FeatureToggle
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.configuration.ConfigurationComponent

/**
 * A feature that [Toggles] answers for: either a bootstrap feature from the web services or a
 * developer feature toggle.
 */
@Suppress("EnumNaming")
enum class Toggle(
    internal val bootstrapKey: ConfigurationComponent.BootstrapKey? = null,
    internal val featureToggleKey: ConfigurationComponent.FeatureToggleKey? = null
) {
    AbacusErrorReporting(bootstrapKey = BootstrapFeature.ABACUS_ENABLE_ERROR_REPORTING),
    AisleLocations(bootstrapKey = BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID),
    CouponsCashBack(bootstrapKey = BootstrapFeature.COUPONS_CASH_BACK),
    CouponsRedeemed(bootstrapKey = BootstrapFeature.SAVINGS_REDEEMED_COUPONS_V2),
    DestinationCapabilities_Delivery(bootstrapKey = BootstrapFeature.DESTINATION_CAPABILITIES_DELIVERY),
    DestinationCapabilities_InStore(bootstrapKey = BootstrapFeature.DESTINATION_CAPABILITIES_INSTORE),
    DestinationCapabilities_Pickup(bootstrapKey = BootstrapFeature.DESTINATION_CAPABILITIES_PICKUP),
    DestinationCapabilities_Ship(bootstrapKey = BootstrapFeature.DESTINATION_CAPABILITIES_SHIP),
    Pickup(bootstrapKey = BootstrapFeature.PICKUP),
    SegmentedListAndMapToggle(bootstrapKey = BootstrapFeature.SEGMENTED_LIST_MAP_FEATURE),
    ContentMarketName(featureToggleKey = FeatureToggle.FEATURE_TOGGLE_CONTENT_MARKET_NAME),
    HideStoreBasedFeatures(featureToggleKey = FeatureToggle.FEATURE_TOGGLE_HIDE_STORE_BASED_FEATURES),
    ProductRoomMigration(featureToggleKey = FeatureToggle.FEATURE_TOGGLE_PRODUCT_ROOM_MIGRATION)
}
