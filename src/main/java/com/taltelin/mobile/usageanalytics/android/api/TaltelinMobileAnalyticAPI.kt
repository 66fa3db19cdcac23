package com.taltelin.mobile.usageanalytics.android.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Use to create a Mobile Analytic API service.
 */
interface TaltelinMobileAnalyticAPI {

  /**
   * Relative path; it is resolved against the base URL given to the builder, so that URL needs a
   * trailing slash.
   */
  @POST("clickstream/v1/actions")
  fun sendActions(@Body requestBody : RequestBody) : Call<Unit>
}
