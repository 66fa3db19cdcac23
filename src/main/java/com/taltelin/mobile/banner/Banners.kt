/*
 * Defines each supported store banner as an enum constant. Each constant holds its display text,
 * logo drawables, site and store URLs, card names, support contacts and policy links, and exposes
 * them through the banner interface it implements. Gson reads and writes a banner in JSON by each
 * constant's SerializedName value and alternates. fromKey resolves any other key string by
 * comparing it, ignoring case, first against bannerKey and then against bannerUrlName. Default
 * arguments derive several properties from others, so an entry states only what differs. UNKNOWN
 * is where both lookup paths land for unsupported keys, and toString yields bannerKey rather than
 * the constant name.
 */
package com.taltelin.mobile.banner

import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.context.BannerColor
import com.taltelin.mobile.context.TaltelinBanner

/**
 * Contains banner-specific information.
 */
@Suppress("FunctionName", "MagicNumber", "LongMethod")
enum class Banners(
    override val displayText: String,
    override val logoResourceId: Int,
    override val logoLaunchResourceId: Int,
    override val logoLaunchInvertedResourceId: Int,
    override val bannerUrl: String,
    override val loyaltyCardProgramName: String,
    override val packageName: String,
    override val appStoreUrl: String,
    override val bannerKey: String,
    override val bannerUrlName: String,
    override val rewardsMastercard: String,
    override val prepaidDebitCard: String,
    override val supportPhone: String,
    override val eCommerceSupportPhone: String,
    override val supportHours: String,
    override val pharmacySupportPhone: String,
    override val dataCollectionPolicyUrl: String,
    override val privacyPolicyUrl: String,
    override val ccpaConsentFormUrl: String = "",
    override val pharmacyPrivacyPolicyUrl: String,
    @Suppress("unused")
    override val isFamilyOfStores: Boolean = true,
    override val loyaltyCardProgramNameShort: String = loyaltyCardProgramName,
    override val playStoreUrl: String = "https://play.google.com/store/apps/details?id=$packageName",
    override val appLabelResourceId: Int = R.string.banner_app_name,
    override val bannerColor: BannerColor = BannerColor.RED
) : TaltelinBanner {

    /**
     * Arguments are positional in constructor order, from displayText through privacyPolicyUrl.
     * With no nineteenth positional argument, ccpaConsentFormUrl keeps its empty default.
     * pharmacyPrivacyPolicyUrl must be named because it follows that defaulted slot. Gson writes
     * this constant as the lowercase value and reads either listed spelling by exact match.
     * fromKey also finds it from "BAKERSPLUS" through bannerKey "BakersPlus", ignoring case.
     */
    @SerializedName(value = "bakersplus", alternate = ["BAKERSPLUS"])
    BAKERS(
        "Baker's", R.drawable.svg_logo_bakers, R.drawable.svg_logo_bakers_splash, R.drawable.svg_logo_bakers_splash_white,
        "store-a.example", "Plus Card", "com.bakersplus.mobile",
        "https://itunes.apple.com/us/app/bakers/idAPP_STORE_ID", "BakersPlus", "bakersplus", "Baker’s Credit Card",
        "Baker's REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-a.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-a.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-a.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * Same layout as the entry above. The three phone numbers and the hours text are the values
     * shared by most entries, so changing them for one banner means editing only that entry's
     * arguments. Because loyaltyCardProgramNameShort is not passed, it defaults to the full name
     * "Value Card".
     */
    @SerializedName(value = "citymarket", alternate = ["CITYMARKET"])
    CITYMARKET(
        "City Market", R.drawable.svg_logo_citymarket, R.drawable.svg_logo_citymarket_splash,
        R.drawable.svg_logo_citymarket_splash_white, "store-b.example", "Value Card", "com.citymarket.mobile",
        "https://itunes.apple.com/us/app/city-market-food-pharmacy/idAPP_STORE_ID", "CityMarket", "citymarket",
        "City Market Credit Card", "City Market REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-b.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-b.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-b.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * No optional argument is overridden here. isFamilyOfStores stays true, bannerColor stays RED,
     * appLabelResourceId stays the shared app-name string, and playStoreUrl is the default
     * template with packageName appended after its id query parameter.
     */
    @SerializedName(value = "dillons", alternate = ["DILLONS"])
    DILLONS(
        "Dillons", R.drawable.svg_logo_dillons, R.drawable.svg_logo_dillons_splash, R.drawable.svg_logo_dillons_splash_white,
        "store-c.example", "Plus Card", "com.dillons.mobile",
        "https://itunes.apple.com/us/app/dillons/idAPP_STORE_ID", "Dillons", "dillons", "Dillons Credit Card",
        "Dillons REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-c.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-c.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-c.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * The consent PDF string sits in the nineteenth positional slot, so it becomes
     * ccpaConsentFormUrl. Entries without such a string get an empty ccpaConsentFormUrl. Removing
     * this argument would not shift the others, because the pharmacy privacy URL that follows is
     * named.
     */
    @SerializedName(value = "food4less", alternate = ["FOOD4LESS"])
    FOOD4LESS(
        "Food4Less", R.drawable.svg_logo_food4less, R.drawable.svg_logo_food4less_splash,
        R.drawable.svg_logo_foods4less_splash_white, "store-d.example", "Rewards Card", "com.food4less.mobile",
        "https://itunes.apple.com/us/app/food4less/idAPP_STORE_ID", "Food4Less", "food4less",
        "Food4Less Credit Card", "Food4Less REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-d.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-d.example/i/privacy-policy",
        "https://www.store-d.example/content/v2/binary/document/f4l_consent-1594046536937.pdf",
        pharmacyPrivacyPolicyUrl = "https://www.store-d.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * The empty string in the prepaidDebitCard slot leaves that card name blank for this banner.
     * As with the entry above, a positional consent PDF fills ccpaConsentFormUrl. The package
     * begins with "net.", so the derived playStoreUrl ends with "net.foodsco.mobile".
     */
    @SerializedName(value = "foodsco", alternate = ["FOODSCO"])
    FOODSCO(
        "Foods Co", R.drawable.svg_logo_foodsco, R.drawable.svg_logo_foodsco_splash, R.drawable.svg_logo_foodsco_splash_white,
        "store-e.example", "Rewards Card", "net.foodsco.mobile",
        "https://itunes.apple.com/us/app/foods-co/idAPP_STORE_ID", "FoodsCo", "foodsco", "Foods Co Credit Card",
        "",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-e.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-e.example/i/privacy-policy",
        "https://www.store-e.example/content/v2/binary/document/foodsco_consent-1594046504739.pdf",
        pharmacyPrivacyPolicyUrl = "https://www.store-e.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * A plain entry: every optional property keeps its default. The full loyalty name "Rewards
     * Card" therefore doubles as the short name.
     */
    @SerializedName(value = "fredmeyer", alternate = ["FREDMEYER"])
    FREDMEYER(
        "Fred Meyer", R.drawable.svg_logo_fredmeyer, R.drawable.svg_logo_fredmeyer_splash,
        R.drawable.svg_logo_fredmeyer_splash_white, "store-f.example", "Rewards Card", "com.fredmeyer.mobile",
        "https://itunes.apple.com/us/app/fred-meyer/idAPP_STORE_ID", "FredMeyer", "fredmeyer",
        "Fred Meyer Credit Card", "Fred Meyer Rewards Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-f.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-f.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-f.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * The constant name differs from both keys. Gson reads "frysfood" or "FRYSFOOD", and fromKey
     * matches "frysfood" through bannerKey "FrysFood". fromKey("FRYS") equals neither bannerKey
     * nor bannerUrlName, so it falls through to UNKNOWN.
     */
    @SerializedName(value = "frysfood", alternate = ["FRYSFOOD"])
    FRYS(
        "Fry's", R.drawable.svg_logo_frys, R.drawable.svg_logo_frys_splash, R.drawable.svg_logo_frys_splash_white,
        "store-g.example", "V.I.P Card", "com.frysfood.mobile", "https://itunes.apple.com/us/app/frys/idAPP_STORE_ID",
        "FrysFood", "frysfood", "Fry’s Credit Card", "Fry's REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-g.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-g.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-g.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * Another plain entry. Only the domain, names, package, store URL and drawables differ from
     * the shared values; all optional properties take their defaults.
     */
    @SerializedName(value = "gerbes", alternate = ["GERBES"])
    GERBES(
        "Gerbes", R.drawable.svg_logo_gerbes, R.drawable.svg_logo_gerbes_splash, R.drawable.svg_logo_gerbes_splash_white,
        "store-h.example", "Plus Card", "com.gerbes.mobile", "https://itunes.apple.com/us/app/gerbes/idAPP_STORE_ID",
        "Gerbes", "gerbes", "Gerbes Credit Card", "Gerbes REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-h.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-h.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-h.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * bannerKey and bannerUrlName are both "jaycfoods", so toString returns "jaycfoods" and
     * fromKey always matches this entry on its first pass. The display text "JayC" is not a key:
     * fromKey("JayC") returns UNKNOWN.
     */
    @SerializedName(value = "jaycfoods", alternate = ["JAYCFOODS"])
    JAYC(
        "JayC", R.drawable.svg_logo_jayc, R.drawable.svg_logo_jayc_splash, R.drawable.svg_logo_jayc_splash_white,
        "store-i.example", "Plus Card", "com.jaycfoods.mobile", "https://itunes.apple.com/us/app/jayc/idAPP_STORE_ID",
        "jaycfoods", "jaycfoods", "Jay C Credit Card", "Jay C REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-i.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-i.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-i.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * bannerKey is all lowercase here, so toString prints "dranotia". Lookups are unaffected
     * because fromKey ignores case, while Gson still needs one of the two exact spellings listed.
     */
    @SerializedName(value = "dranotia", alternate = ["DRANOTIA"])
    DRANOTIA(
        "King Soopers", R.drawable.svg_logo_dranotia, R.drawable.svg_logo_dranotia_splash,
        R.drawable.svg_logo_dranotia_splash_white, "store-j.example", "Sooper Card", "com.dranotia.mobile",
        "https://itunes.apple.com/us/app/king-soopers/idAPP_STORE_ID", "dranotia", "dranotia",
        "King Soopers Credit Card", "King Soopers REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-j.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-j.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-j.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * bannerColor is named because it comes after the defaulted slots; BLUE replaces the RED
     * default. RULERFOODS and UNKNOWN pass this entry's three logo drawables, so changing these
     * resources changes their logos too.
     */
    @SerializedName(value = "taltelin", alternate = ["TALTELIN"])
    TALTELIN(
        "Taltelin", R.drawable.svg_logo_taltelin, R.drawable.svg_logo_taltelin_splash, R.drawable.svg_logo_taltelin_splash_white,
        "store-k.example", "Plus Card", "com.taltelin.mobile", "https://itunes.apple.com/us/app/taltelin-co./idAPP_STORE_ID",
        "Taltelin", "taltelin", "Taltelin Credit Card", "Taltelin REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-k.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-k.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-k.example/topic/pharmacy-privacy-notice",
        bannerColor = BannerColor.BLUE
    ),

    /**
     * The same number is passed as both supportPhone and eCommerceSupportPhone, with shorter
     * weekday-only hours. The prepaidDebitCard name is empty. The privacy policy URL uses a
     * different path from most entries, and bannerColor is BLUE.
     */
    @SerializedName(value = "metromarket", alternate = ["METROMARKET"])
    METROMARKET(
        "Metro Market", R.drawable.svg_logo_metromarket, R.drawable.svg_logo_metromarket_splash,
        R.drawable.svg_logo_metromarket_splash_white, "store-l.example", "Fresh Perks Card", "net.metromarket.mobile",
        "https://itunes.apple.com/us/app/metro-market/idAPP_STORE_ID", "MetroMarket", "metromarket", "Metro Market Credit Card", "",
        "1-866-555-0104", "1-866-555-0104",
        "7:45 a.m. – 5:00 p.m. Monday through Friday", "1-855-555-0103",
        "https://www.store-l.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-l.example/topic/roundy-s-privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-l.example/topic/pharmacy-privacy-notice",
        bannerColor = BannerColor.BLUE
    ),

    /**
     * The Gson value "payless" differs from both alternates, which are hyphenated, so "PAYLESS" is
     * not read by Gson. fromKey still resolves it: "PAYLESS" equals bannerKey "Payless" ignoring
     * case, and "pay-less" matches bannerUrlName on the second pass. toString gives "Payless",
     * while Gson writes "payless".
     */
    @SerializedName(value = "payless", alternate = ["PAY-LESS", "pay-less"])
    PAYLESS(
        "Pay Less", R.drawable.svg_logo_payless, R.drawable.svg_logo_payless_splash, R.drawable.svg_logo_payless_splash_white,
        "store-m.example", "Plus Card", "com.payless.mobile", "https://itunes.apple.com/us/app/pay-less/idAPP_STORE_ID",
        "Payless", "pay-less", "Pay Less Credit Card", "Pay Less REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-m.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-m.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-m.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * Shares the phone, hours, empty prepaidDebitCard, privacy path and BLUE color with the entry
     * two above. Only the names, domain, package, store URL and drawables differ.
     */
    @SerializedName(value = "picknsave", alternate = ["PICKNSAVE"])
    PICKNSAVE(
        "Pick 'n Save", R.drawable.svg_logo_picknsave, R.drawable.svg_logo_picknsave_splash,
        R.drawable.svg_logo_picknsave_splash_white, "store-n.example", "Fresh Perks Card", "com.picknsave.mobile",
        "https://itunes.apple.com/us/app/picknsave/idAPP_STORE_ID", "PicknSave", "picknsave", "Pick 'n Save Credit Card",
        "",
        "1-866-555-0104", "1-866-555-0104",
        "7:45 a.m. – 5:00 p.m. Monday through Friday", "1-855-555-0103",
        "https://www.store-n.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-n.example/topic/roundy-s-privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-n.example/topic/pharmacy-privacy-notice",
        bannerColor = BannerColor.BLUE
    ),

    /**
     * bannerKey "qfc" matches the Gson value, so JSON, toString and fromKey all use the same
     * spelling apart from case. bannerColor is overridden to BLUE.
     */
    @SerializedName(value = "qfc", alternate = ["QFC"])
    QFC(
        "QFC", R.drawable.svg_logo_qfc, R.drawable.svg_logo_qfc_splash, R.drawable.svg_logo_qfc_splash_white, "store-o.example",
        "Advantage Card", "com.qfc.mobile", "https://itunes.apple.com/us/app/qfc/idAPP_STORE_ID",
        "qfc", "qfc", "QFC Credit Card", "QFC REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-o.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-o.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-o.example/topic/pharmacy-privacy-notice",
        bannerColor = BannerColor.BLUE
    ),

    /**
     * Like the other entries that carry a consent PDF, the nineteenth positional argument fills
     * ccpaConsentFormUrl. Everything after it is named or defaulted.
     */
    @SerializedName(value = "ralphs", alternate = ["RALPHS"])
    RALPHS(
        "Ralphs", R.drawable.svg_logo_ralphs, R.drawable.svg_logo_ralphs_splash, R.drawable.svg_logo_ralphs_splash_white,
        "store-p.example", "Rewards Card", "com.ralphs.mobile", "https://itunes.apple.com/us/app/ralphs/idAPP_STORE_ID",
        "Ralphs", "ralphs", "Ralphs Credit Card", "Ralphs Rewards Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-p.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-p.example/i/privacy-policy",
        "https://www.store-p.example/content/v2/binary/document/ralphs_consent-1594046603268.pdf",
        pharmacyPrivacyPolicyUrl = "https://www.store-p.example/topic/pharmacy-privacy-notice"
    ),

    /**
     * Several slots are empty strings: appStoreUrl, rewardsMastercard, prepaidDebitCard,
     * pharmacySupportPhone and pharmacyPrivacyPolicyUrl. The policy URLs point at another entry's
     * site, and isFamilyOfStores is false. bannerKey "Ruler Foods" contains a space, so
     * fromKey("rulerfoods") misses on bannerKey and matches on bannerUrlName. toString returns
     * "Ruler Foods".
     */
    @SerializedName(value = "rulerfoods", alternate = ["RULERFOODS"])
    RULERFOODS(
        "Ruler Foods", R.drawable.svg_logo_taltelin, R.drawable.svg_logo_taltelin_splash, R.drawable.svg_logo_taltelin_splash_white,
        "store-q.example", "Rewards Card", "com.rulerfoods.mobile", "",
        "Ruler Foods", "rulerfoods", "", "",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "", "https://www.store-k.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-k.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "",
        isFamilyOfStores = false
    ),

    /**
     * loyaltyCardProgramNameShort is overridden to "Rewards Card", so the short name differs from
     * the full "Fresh Values Rewards Card" only here. Being named, it may follow the named
     * pharmacy privacy argument.
     */
    @SerializedName(value = "smithsfoodanddrug", alternate = ["SMITHSFOODANDDRUG"])
    SMITHS(
        "Smith's", R.drawable.svg_logo_smiths, R.drawable.svg_logo_smiths_splash, R.drawable.svg_logo_smiths_splash_white,
        "store-r.example", "Fresh Values Rewards Card", "com.smithsfoodanddrug.mobile",
        "https://itunes.apple.com/us/app/smiths/idAPP_STORE_ID", "smithsfoodanddrug", "smithsfoodanddrug",
        "Smith's Credit Card", "Smith's REWARDS Prepaid Card",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-r.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-r.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-r.example/topic/pharmacy-privacy-notice",
        loyaltyCardProgramNameShort = "Rewards Card"
    ),

    // Fallback for keys that match no supported banner
    @SerializedName(value = "undefined", alternate = ["copps", "harristeeter", "mainandvine", "mainandvineshop", "marianos"])
    UNKNOWN(
        "Unknown", R.drawable.svg_logo_taltelin, R.drawable.svg_logo_taltelin_splash, R.drawable.svg_logo_taltelin_splash_white,
        "store-k.example", "Plus Card", "com.taltelin.mobile",
        "https://itunes.apple.com/us/app/taltelin-co./idAPP_STORE_ID", "Unknown", "unknown", "unknown",
        "unknown",
        "1-800-555-0101", "1-833-555-0102",
        "Monday through Friday, 8 a.m. to midnight Eastern Time, and 8:00 a.m. to 9:00 p.m. on Saturday and Sunday",
        "1-855-555-0103",
        "https://www.store-k.example/i/privacy-policy/your-rights-and-choices",
        "https://www.store-k.example/i/privacy-policy",
        pharmacyPrivacyPolicyUrl = "https://www.store-k.example/topic/pharmacy-privacy-notice",
        isFamilyOfStores = false
    );

    /**
     * Returns bannerKey, so string templates and logs show, for example, "BakersPlus" rather than
     * "BAKERS". name() still returns the constant name, and Gson uses the SerializedName value,
     * not this. Every bannerKey differs from the others even ignoring case, so
     * fromKey(entry.toString()) returns that same entry.
     */
    override fun toString(): String {
        return bannerKey
    }

    companion object {
        // Matches the banner key first, then the URL name, falling back to UNKNOWN
        @JvmStatic
        fun fromKey(bannerKey: String): Banners {
            // values() follows declaration order, so if two entries ever shared a key ignoring
            // case, the earlier one would win. Every bannerKey is checked before any
            // bannerUrlName. Examples: "taltelin" matches bannerKey "Taltelin" on the first pass;
            // "pay-less" matches bannerUrlName on the second pass; "copps", an empty string, or
            // any other unmatched key returns UNKNOWN.
            return values().firstOrNull { it.bannerKey.equals(bannerKey, ignoreCase = true) }
                ?: values().firstOrNull { it.bannerUrlName.equals(bannerKey, ignoreCase = true) }
                ?: UNKNOWN
        }
    }
}
