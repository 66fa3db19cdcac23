/*
 * Builds the Retrofit service for the analytics actions endpoint. The caller's OkHttp builder gets
 * the header interceptor, and Retrofit gets the Unit converter so that sendActions can be declared
 * to return Call<Unit>.
 */
package com.taltelin.mobile.usageanalytics.android.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class TaltelinMobileAnalyticAPIBuilder {

  companion object {
    /**
     * The interceptor is added to the passed builder itself, so a builder that is reused across
     * calls gains one more header interceptor each time.
     */
    @JvmStatic
    fun buildRetrofitInterface(okHttpClientBuilder: OkHttpClient.Builder,
                               baseUrl : String,
                               adobeTraceLoggingEnabled: Boolean) : TaltelinMobileAnalyticAPI {
      // Add interceptor for creating headers
      val okHttpClient = okHttpClientBuilder
              .apply { addInterceptor(TaltelinAnalyticHeaderInterceptor(adobeTraceLoggingEnabled)) }
              .build()

      return Retrofit.Builder()
              .baseUrl(baseUrl)
              .client(okHttpClient)
              .addConverterFactory(UnitConverterFactory())
              .build().create(TaltelinMobileAnalyticAPI::class.java)
    }
  }
}
