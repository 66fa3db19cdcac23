/*
 * Builds Retrofit services that can be routed through Cuckoo mock responses, reads text from
 * assets, and tints the action bar while mocking is active. Both createMockOrDefault and
 * setupForMockCalls branch on shouldUseMockCalls, so that getter decides whether the mock
 * interceptor and the mock app bar drawable are applied. readFromAssets is the default file source
 * passed to every manipulator.
 */
package com.taltelin.mobile.cuckoo.flagship

import android.content.Context

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat

import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.cuckoo.ProvideMockResponseInterceptor
import com.taltelin.cuckoo.jsonmanipulators.JsonManipulator
import com.taltelin.cuckoo.urlmanipulators.AlternateResponseCodeManipulator
import com.taltelin.cuckoo.urlmanipulators.DataRepathUrlManipulator
import com.taltelin.cuckoo.urlmanipulators.UrlManipulator

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Creates a Retrofit [T] service from [apiClass]. When mock calls are in use, a Cuckoo
 * [OkHttpClient] is set as the Retrofit client.
 *
 * The param [repathFilePath] should be the filepath for your url repathing rules.
 *
 * If you don't need alternate response codes, you can leave the [alternateResponseCodesFilePath]
 * param blank.
 *
 * The [jsonManipulators] param is optional and should contain a list of [JsonManipulator]s to
 * manipulate json mock responses.
 *
 * By default [readFile] reads files from the app's assets.
 */
@Suppress("LongParameterList")
public fun <T> Retrofit.createMockOrDefault(
    apiClass: Class<T>,
    context: Context,
    cuckooConfig: CuckooConfig,
    repathFilePath: String = "",
    alternateResponseCodesFilePath: String = "",
    jsonManipulators: List<JsonManipulator> = emptyList(),
    readFile: (fileName: String) -> String = { fileName ->
        context.readFromAssets(fileName)
    }
): T {

    // Both branches end in create(apiClass) and differ only in which Retrofit creates the service;
    // the receiver is not modified, because the mock path works on a copy from newBuilder.
    val updated = if (cuckooConfig.shouldUseMockCalls) {
        // The same readFile function goes to the interceptor and both URL manipulators, so all
        // rule and response files come from one source; the alternate-response-code manipulator is
        // listed before the repath one.
        val mockResponseInterceptor = ProvideMockResponseInterceptor(
            jsonManipulators,
            listOf<UrlManipulator>(
                AlternateResponseCodeManipulator(
                    context,
                    cuckooConfig,
                    alternateResponseCodesFilePath,
                    readFile
                ),
                DataRepathUrlManipulator(
                    repathFilePath,
                    readFile
                )
            ),
            readFile
        )
        // The new client holds only this interceptor, so the interceptors, timeouts and other
        // settings of the receiver's existing client are not carried over.
        val client = OkHttpClient.Builder().addInterceptor(mockResponseInterceptor).build()

        newBuilder().client(client).build()
    } else this

    return updated.create(apiClass)
}

/**
 * Reads the text from an asset file found at [filePath].
 */
@Suppress("ExtensionFunctionNaming")
public fun Context.readFromAssets(filePath: String): String =
    assets.open(filePath).bufferedReader().use { it.readText() }

/**
 * Sets the mock calls app bar background when mock calls are in use.
 */
public fun ActionBar.setupForMockCalls(cuckooConfig: CuckooConfig) {
    // When mocking is off, the current background is left unchanged; themedContext resolves the
    // drawable against the action bar's theme.
    if (cuckooConfig.shouldUseMockCalls) {
        setBackgroundDrawable(
            ContextCompat.getDrawable(
                themedContext,
                R.drawable.mock_calls_app_bar
            )
        )
    }
}

/**
 * Whether mock calls should be used: while mocking is enabled.
 */
public val CuckooConfig.shouldUseMockCalls: Boolean
    get() = isMockingEnabled
