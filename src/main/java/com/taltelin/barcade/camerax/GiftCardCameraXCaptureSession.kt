/*
 * The CameraX session that reads gift cards' numbers and PINs through GiftCardAnalyzer.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.taltelin.barcade.scannable.GiftCard

@PublishedApi
internal class GiftCardCameraXCaptureSession(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : CameraXCaptureSession<GiftCard>(context, GiftCardAnalyzer(), lifecycleOwner)
