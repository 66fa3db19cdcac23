/*
 * Dagger module that supplies the MyPurchasesApi instance. Its provider passes the shared
 * Retrofit, context and Cuckoo config to createMockOrDefault. It also passes the API interface and
 * two bundled JSON asset paths, one for a success response and one for alternate response codes.
 */
package com.taltelin.mobile.mypurchases.common.di

import android.content.Context
import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.cuckoo.jsonmanipulators.LocalDateManipulator
import com.taltelin.cuckoo.jsonmanipulators.MilitaryTimeManipulator
import com.taltelin.cuckoo.jsonmanipulators.ZonedDateTimeManipulator
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.cuckoo.flagship.createMockOrDefault
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object MyPurchasesNetworkModule {

  /**
   * With no scope annotation, Dagger calls this method for each injection. The Cuckoo manipulators
   * for military time, local dates and zoned date-times are passed along with the mock paths.
   */
  @Suppress("UNUSED_PARAMETER")
  @Provides
  fun provideMyPurchasesApi(
    retrofit: Retrofit,
    context: Context,
    config: ConfigurationComponent,
    cuckooConfig: CuckooConfig
  ): MyPurchasesApi =
    retrofit.createMockOrDefault(
      apiClass = MyPurchasesApi::class.java,
      context = context,
      cuckooConfig = cuckooConfig,
      repathFilePath = "mock-data/data-repath/my-purchases.json",
      alternateResponseCodesFilePath = "mock-data/alternate-response-codes/my-purchases.json",
      jsonManipulators =
      listOf(
        MilitaryTimeManipulator,
        LocalDateManipulator,
        ZonedDateTimeManipulator
      )
    )
}
