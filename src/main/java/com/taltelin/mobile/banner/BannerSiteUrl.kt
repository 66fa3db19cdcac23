package com.taltelin.mobile.banner

import com.taltelin.mobile.context.TaltelinBanner
import javax.inject.Inject

/**
 * The base URL of the banner's web site.
 */
class BannerSiteUrl @Inject constructor(banner: TaltelinBanner) {
    val baseUrl: String = "https://www.${banner.bannerUrl}"
}
