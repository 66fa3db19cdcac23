/*
 * Creates the SubstitutionsApi from a Retrofit instance. When the Cuckoo config asks for mock
 * calls, requests are routed through the substitutions mock interceptor; otherwise the receiver is
 * used unchanged. In mock mode all JSON is read from app assets, including the
 * alternate-response-code and data-repath tables.
 */
@file:JvmName("SubstitutionsProvideMockResponseInterceptorKt")

package com.taltelin.mobile.substitutions.network

import android.content.Context
import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.cuckoo.jsonmanipulators.ZonedDateTimeManipulator
import com.taltelin.cuckoo.urlmanipulators.AlternateResponseCodeManipulator
import com.taltelin.cuckoo.urlmanipulators.DataRepathUrlManipulator
import com.taltelin.cuckoo.urlmanipulators.UrlManipulator
import com.taltelin.mobile.cuckoo.flagship.readFromAssets
import com.taltelin.mobile.cuckoo.flagship.shouldUseMockCalls
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Extension function on the Retrofit Client to provide mock data for the Substitutions Api.
 */
fun Retrofit.createSubstitutionsMockOrDefault(
  context: Context,
  cuckooConfig: CuckooConfig
): SubstitutionsApi {
  val retrofit = when {
    cuckooConfig.shouldUseMockCalls -> {
      val interceptor = SubstitutionsProvideMockResponseInterceptor(
          jsonManipulators = listOf(ZonedDateTimeManipulator),
          urlManipulators = listOf<UrlManipulator>(
              AlternateResponseCodeManipulator(
                  context,
                  cuckooConfig,
                  "mock-data/alternate-response-codes/substitutions.json"
              ) { path -> context.readFromAssets(path) },
              DataRepathUrlManipulator(
                  "mock-data/data-repath/substitutions.json"
              ) { path -> context.readFromAssets(path) }),

          getJson = { path ->
            context.readFromAssets(path)
          }
      )

      // A fresh client is built rather than one derived from the receiver's, so the receiver's
      // existing interceptors and settings are not present in mock mode.
      val okHttpClient = OkHttpClient.Builder()
          .addInterceptor(interceptor)
          .build()

      // newBuilder keeps the receiver's base URL and converters; only the client is swapped.
      newBuilder()
          .client(okHttpClient)
          .build()
    }
    else -> {
      this
    }
  }
  return retrofit.create(SubstitutionsApi::class.java)
}
