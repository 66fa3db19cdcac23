package com.taltelin.mobile.http

import com.taltelin.mobile.context.TaltelinBanner

/**
 * The path of the request this answers, without its query, with the banner's key put back as the
 * `{banner}` placeholder, so the same endpoint reads the same for every banner (in error reports).
 */
fun Response<*, *>.getSanitizedResponsePath(taltelinBanner: TaltelinBanner): String =
    raw().request().url().pathSegments().joinToString(separator = "/", prefix = "/") { segment ->
        if (segment.equals(taltelinBanner.bannerKey, ignoreCase = true)) "{banner}" else segment
    }
