package com.taltelin.mobile.context

/**
 * The banner (store brand) the app runs as: its names, art, links and support contacts. The
 * banners themselves are the constants of [com.taltelin.mobile.banner.Banners].
 */
interface TaltelinBanner {
    val displayText: String
    val logoResourceId: Int
    val logoLaunchResourceId: Int
    val logoLaunchInvertedResourceId: Int
    val bannerUrl: String
    val loyaltyCardProgramName: String
    val packageName: String
    val appStoreUrl: String
    val bannerKey: String
    val bannerUrlName: String
    val rewardsMastercard: String
    val prepaidDebitCard: String
    val supportPhone: String
    val eCommerceSupportPhone: String
    val supportHours: String
    val pharmacySupportPhone: String
    val dataCollectionPolicyUrl: String
    val privacyPolicyUrl: String
    val ccpaConsentFormUrl: String
    val pharmacyPrivacyPolicyUrl: String
    val isFamilyOfStores: Boolean
    val loyaltyCardProgramNameShort: String
    val playStoreUrl: String
    val appLabelResourceId: Int
    val bannerColor: BannerColor
}
