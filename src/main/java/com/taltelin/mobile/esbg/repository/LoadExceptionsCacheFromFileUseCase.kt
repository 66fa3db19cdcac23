/*
 * Ties the item exceptions cache to its bundled file (a JSON array of {upc, reason}). Its reading
 * belongs to the entry screen that fills the cache, which is in no file; the provider module
 * hands it out.
 */
package com.taltelin.mobile.esbg.repository

import android.content.Context
import androidx.annotation.RawRes

class LoadExceptionsCacheFromFileUseCase(
    private val context: Context,
    @RawRes private val fileId: Int
)
