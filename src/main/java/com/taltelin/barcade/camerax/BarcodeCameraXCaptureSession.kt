/*
 * The CameraX session that reads barcodes of the given symbologies through BarcodeAnalyzer.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.taltelin.barcade.scannable.Barcode

@PublishedApi
internal class BarcodeCameraXCaptureSession(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    enabledSymbologies: List<Barcode.Symbology> = Barcode.Symbology.values().toList()
) : CameraXCaptureSession<Barcode>(context, BarcodeAnalyzer(enabledSymbologies), lifecycleOwner)
