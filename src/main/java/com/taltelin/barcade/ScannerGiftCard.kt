package com.taltelin.barcade

import android.content.Context
import com.taltelin.barcade.scannable.GiftCard
import com.taltelin.barcade.util.BeepingVibratorImpl

/**
 * Opens a reader to scan GiftCards
 */
@PublishedApi
internal class ScannerGiftCard(
    context: Context,
    captureSession: CaptureSession<GiftCard>,
    captureConfig: Scanner.CaptureConfig = Scanner.CaptureConfig(),
    fragment: ScannerFragment = ScannerFragment()
) : Scanner<GiftCard>(fragment, BeepingVibratorImpl(context), captureConfig, captureSession)
