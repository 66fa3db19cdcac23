package com.taltelin.mobile.usageanalytics.android.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * The purpose of this class is to intercept all the http calls to Analytic service and add additional header key-values if needed.
 */
internal class TaltelinAnalyticHeaderInterceptor(private val adobeTraceLoggingEnabled : Boolean) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val requestBuilder = chain.request().newBuilder()
    //create the headers
    requestBuilder.addHeader("Accept", "application/json; charset=utf-8")
    // A fresh UUID is generated per call, so each request and each retry through this chain
    // carries its own correlation id.
    requestBuilder.addHeader("X-correlationId", UUID.randomUUID().toString())
    if(adobeTraceLoggingEnabled) {
      // Only the header's presence matters here; the value is sent empty.
      requestBuilder.addHeader("X-AdobeTraceLogging", "")
    }

    val response = chain.proceed(requestBuilder.build())
    return response
  }
}
