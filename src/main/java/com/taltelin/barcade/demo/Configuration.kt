/*
 * Swaps a scanner for the demo scanner in debuggable apps when the item type is Barcode; otherwise
 * the receiver is returned unchanged.
 */
package com.taltelin.barcade.demo

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode

inline fun <reified T : Any> Scanner<T>.useDemoInDebug(
    context: Context,
    testItems: List<T>? = null,
    noinline displayTestItems: ((T) -> String)? = null
): Scanner<T> =
    if (context.applicationInfo.flags and FLAG_DEBUGGABLE != 0) {
        // Reified T makes this runtime class check possible, which is what keeps the unchecked
        // casts below valid.
        when (T::class) {
            Barcode::class -> BarcodeDemoScanner(
                context = context,
                testItems = testItems as List<Barcode>?,
                displayTestItems = displayTestItems as ((Barcode) -> String)?
            )

            else -> this
        } as Scanner<T>
    } else this
