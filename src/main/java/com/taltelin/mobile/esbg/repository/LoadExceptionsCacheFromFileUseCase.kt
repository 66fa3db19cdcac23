/*
 * Reads the bundled item exceptions file (a JSON array of {upc, reason}) into the rows of the
 * exceptions cache.
 */
package com.taltelin.mobile.esbg.repository

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson
import com.taltelin.mobile.esbg.model.data.SbgExceptionItem

class LoadExceptionsCacheFromFileUseCase(
    private val context: Context,
    @RawRes private val fileId: Int
) {
    operator fun invoke(): List<SbgExceptionItem> =
        context.resources.openRawResource(fileId).reader().use {
            Gson().fromJson(it, Array<SbgExceptionItem>::class.java).toList()
        }
}
