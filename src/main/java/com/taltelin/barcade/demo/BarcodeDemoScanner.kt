/*
 * Builds a Barcode scanner whose capture session is a demo that shows tappable test items in place
 * of camera frames. It beeps and vibrates through BeepingVibratorImpl and uses a default capture
 * configuration.
 */
package com.taltelin.barcade.demo

import android.content.Context
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.util.BeepingVibratorImpl

class BarcodeDemoScanner(
    context: Context,
    testItems: List<Barcode>? = null,
    displayTestItems: ((Barcode) -> String)? = null
) : Scanner<Barcode>(
    beepingVibrator = BeepingVibratorImpl(context),
    captureConfig = Scanner.CaptureConfig(),
    captureSession = DemoCaptureSession(
        context = context,
        testItems = testItems ?: exampleBarcodes,
        displayTestItem = displayTestItems ?: simpleDisplayTestItems
    )
) {
    companion object {
        /**
         * These default test items are used when the caller passes no list, with one item per
         * symbology and a short name as each value.
         */
        private val exampleBarcodes = listOf(
            Barcode("code128", Barcode.Symbology.Code128),
            Barcode("code39", Barcode.Symbology.Code39),
            Barcode("ean13_upcA", Barcode.Symbology.Ean13_UpcA),
            Barcode("i25", Barcode.Symbology.I25),
            Barcode("qr", Barcode.Symbology.Qr),
            Barcode("upcE", Barcode.Symbology.UpcE),
            Barcode("gs1DataBar", Barcode.Symbology.Gs1DataBar),
            Barcode("gs1DatabarExtended", Barcode.Symbology.Gs1DataBarExtended)
        )

        /**
         * Labels each tile with the barcode's toString output.
         */
        private val simpleDisplayTestItems: (Barcode) -> String = { it.toString() }
    }
}
