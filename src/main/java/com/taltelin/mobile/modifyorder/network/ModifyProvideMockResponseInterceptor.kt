/*
 * Builds the ModifyAPI service from an existing Retrofit, swapping in a mock-serving HTTP client
 * only when the Cuckoo config turns mock calls on. In mock mode a new OkHttpClient carries one
 * ModifyProvideMockResponseInterceptor, given two URL manipulators set up from modify.json files
 * under mock-data and a lambda that loads asset files through the context. Otherwise the receiver
 * is used as is, and callers get the same interface type in both modes.
 */
package com.taltelin.mobile.modifyorder.network

import android.content.Context
import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.cuckoo.urlmanipulators.AlternateResponseCodeManipulator
import com.taltelin.cuckoo.urlmanipulators.DataRepathUrlManipulator
import com.taltelin.cuckoo.urlmanipulators.UrlManipulator
import com.taltelin.mobile.cuckoo.flagship.readFromAssets
import com.taltelin.mobile.cuckoo.flagship.shouldUseMockCalls
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * An util method to create [ModifyAPI], served with mock responses when mock calls are enabled.
 */
fun Retrofit.createModifyMockOrDefault(
    context: Context,
    cuckooConfig: CuckooConfig
): ModifyAPI {
    val modifyRetrofit: Retrofit = if (cuckooConfig.shouldUseMockCalls) {
        // newBuilder keeps the receiver's base URL and converters, but the client passed here
        // replaces its client, so only the mock interceptor is on the chain in mock mode.
        newBuilder()
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        ModifyProvideMockResponseInterceptor(
                            listOf<UrlManipulator>(
                                AlternateResponseCodeManipulator(
                                    context,
                                    cuckooConfig,
                                    "mock-data/alternate-response-codes/modify.json",
                                    { context.readFromAssets(it) }
                                ),
                                DataRepathUrlManipulator(
                                    "mock-data/data-repath/modify.json",
                                    { context.readFromAssets(it) }
                                )
                            ),
                            { context.readFromAssets(it) }
                        )
                    ).build()
            ).build()
    } else {
        // With mock calls off no new Retrofit is built, so real requests use the receiver's own
        // client.
        this
    }
    return modifyRetrofit.create(ModifyAPI::class.java)
}
