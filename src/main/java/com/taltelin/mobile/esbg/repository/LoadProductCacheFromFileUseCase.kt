/*
 * Reads the bundled UPC cache file (a JSON array of {upc, description, price, soldByWeight}) into
 * the rows of the product cache.
 */
package com.taltelin.mobile.esbg.repository

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson
import com.taltelin.mobile.esbg.model.data.SbgProductCacheItem

class LoadProductCacheFromFileUseCase(
    private val context: Context,
    @RawRes private val fileId: Int
) {
    operator fun invoke(): List<SbgProductCacheItem> =
        context.resources.openRawResource(fileId).reader().use {
            Gson().fromJson(it, Array<SbgProductCacheItem>::class.java).toList()
        }
}
