package com.taltelin.mobile.banner

import android.content.Context
import androidx.annotation.StringRes
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext

/**
 * Fills a text's banner placeholders: #{banner.name} with the banner's display name,
 * #{banner.card} with its loyalty card program's name and #{banner.site} with its web site.
 */
fun bannerize(text: String, banner: TaltelinBanner): String =
    text.replace(BannerizeHelper.NAME, banner.displayText)
        .replace(BannerizeHelper.CARD, banner.loyaltyCardProgramName)
        .replace(BannerizeHelper.SITE, banner.bannerUrl)

/**
 * Fills the banner placeholders of texts (see [bannerize]) for the app's banner or a given one.
 */
object BannerizeHelper {
    const val NAME = "#{banner.name}"
    const val CARD = "#{banner.card}"
    const val SITE = "#{banner.site}"

    @JvmStatic
    fun bannerize(text: String, banner: TaltelinBanner): String =
        com.taltelin.mobile.banner.bannerize(text, banner)

    @JvmStatic
    fun bannerize(text: String, taltelinContext: TaltelinContext): String =
        bannerize(text, taltelinContext.banner)

    /**
     * [text] for the given banner; the context is there for the callers that hold one.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bannerize(text: String, taltelinContext: TaltelinContext, banner: TaltelinBanner): String =
        bannerize(text, banner)

    @JvmStatic
    fun bannerize(context: Context, @StringRes textResourceId: Int, taltelinContext: TaltelinContext): String =
        bannerize(context.getString(textResourceId), taltelinContext.banner)

    /**
     * The text resource for the given banner (e.g. the banner whose card is shown).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bannerize(context: Context, @StringRes textResourceId: Int, taltelinContext: TaltelinContext, banner: TaltelinBanner): String =
        bannerize(context.getString(textResourceId), banner)
}
