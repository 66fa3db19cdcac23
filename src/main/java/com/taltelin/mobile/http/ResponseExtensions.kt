package com.taltelin.mobile.http

import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils
import com.taltelin.mobile.context.TaltelinBanner

/**
 * The path of the request this answers, with the banner key, numbers and ids put as placeholders,
 * so that an error report names the endpoint and not the user's data.
 */
fun Response<*, *>.getSanitizedResponsePath(taltelinBanner: TaltelinBanner): String =
    ErrorEventUtils.stripUrl(taltelinBanner, raw().request().url())
