/*
 * Fixes the scanner's data type to Barcode and builds its feedback helper from the given context,
 * with default fragment and capture config. @PublishedApi lets public inline functions call this
 * internal constructor.
 */
package com.taltelin.barcade

import android.content.Context

import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.util.BeepingVibratorImpl

import kotlin.PublishedApi

class ScannerBarcode @PublishedApi internal constructor(
    context: Context,
    fragment: ScannerFragment = ScannerFragment(),
    captureConfig: Scanner.CaptureConfig = Scanner.CaptureConfig(),
    captureSession: CaptureSession<Barcode>
) : Scanner<Barcode>(
    fragment,
    BeepingVibratorImpl(context),
    captureConfig,
    captureSession
)
