/*
 * Picks and wires a scanner by the requested result type. Each call creates a new ScannerFragment,
 * passes it to CaptureSession.build as the lifecycle owner, and hands the fragment, config and
 * session to ScannerBarcode or ScannerGiftCard. The two fixed-type builders let callers that
 * cannot use reified generics get a scanner without naming the type parameter.
 */
package com.taltelin.barcade

import android.content.Context
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.scannable.GiftCard

object Barcade {
    const val SCANNER_FRAGMENT_TAG = "BarcadeScannerFragment"

    inline fun <reified T> buildScanner(
        context: Context,
        config: Scanner.CaptureConfig = Scanner.CaptureConfig()
    ): Scanner<T> {
        // Types are compared by exact class equality, so a subclass of Barcode or GiftCard does
        // not match and reaches the exception branch.
        return if (T::class == Barcode::class) {
            val fragment = ScannerFragment()
            ScannerBarcode(
                context,
                fragment,
                config,
                CaptureSession.build<Barcode>(context, fragment, config)
            ) as Scanner<T>
        } else if (T::class == GiftCard::class) {
            val fragment = ScannerFragment()
            ScannerGiftCard(
                context,
                CaptureSession.build<GiftCard>(context, fragment, config),
                config,
                fragment
            ) as Scanner<T>
        } else {
            throw IllegalArgumentException("Can't build ScannerViewModel of type: ${T::class.java.simpleName}")
        }
    }

    fun buildBarcodeScanner(
        context: Context,
        captureConfig: Scanner.CaptureConfig
    ): Scanner<Barcode> = buildScanner(context, captureConfig)

    fun buildGiftCardScanner(
        context: Context,
        captureConfig: Scanner.CaptureConfig
    ): Scanner<GiftCard> = buildScanner(context, captureConfig)
}
