/*
 * Defines a camera capture session that posts scan events to LiveData and exposes its preview
 * view, and picks a concrete session for a result type. Permission results arrive through the
 * PermissionHandler callback. A denial posts a CameraPermissionRejected error event, and any other
 * result calls start(). The companion builder chooses the backend from the config and throws for
 * unsupported types.
 */
package com.taltelin.barcade

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taltelin.barcade.camerax.BarcodeCameraXCaptureSession
import com.taltelin.barcade.camerax.GiftCardCameraXCaptureSession
import com.taltelin.barcade.scandit.BarcodeScanditCaptureSession
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.scannable.GiftCard
import com.taltelin.barcade.util.logAndPost

interface CaptureSession<T>: ScannerFragment.PermissionHandler {
    val events: MutableLiveData<Scanner.Event<T>>
    val view: View

    fun start()

    fun stop()

    override fun onPermissionUpdate(update: ScannerFragment.PermissionResult) {
        if (update == ScannerFragment.PermissionResult.Denied) {
            events.logAndPost(Scanner.Event.Error.CameraPermissionRejected)
        } else {
            start()
        }
    }

    companion object {
        inline fun <reified T> build(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            config: Scanner.CaptureConfig = Scanner.CaptureConfig(),
        ): CaptureSession<T> {
            // Barcodes use Scandit when a key is configured, CameraX otherwise
            return if (T::class == Barcode::class) {
                // Only emptiness is checked, so any non-empty key selects the Scandit session, and
                // that session is not given the lifecycle owner.
                if (config.scanditKey.isNotEmpty()) {
                    BarcodeScanditCaptureSession(
                        context,
                        config.barcodeSymbologies,
                        config.scanditKey
                    ) as CaptureSession<T>
                } else {
                    BarcodeCameraXCaptureSession(
                        context,
                        lifecycleOwner,
                        config.barcodeSymbologies
                    ) as CaptureSession<T>
                }
            } else if (T::class == GiftCard::class) {
                // Gift cards always use CameraX, whatever scanditKey or barcodeSymbologies hold.
                GiftCardCameraXCaptureSession(
                    context,
                    lifecycleOwner
                ) as CaptureSession<T>
            } else {
                throw IllegalArgumentException("Can't build Session of type: ${T::class.java.simpleName}")
            }
        }
    }
}
