/*
 * Wraps the Scandit barcode capture mode as a capture session that emits Barcode events through
 * LiveData. Construction builds settings from the requested symbologies, takes the shared capture
 * mode and the process-wide context, attaches the default camera as frame source and builds a
 * DataCaptureView with an overlay. start() and stop() extend the base class camera and
 * context-listener handling: they reapply this session's settings and add or remove this session
 * as capture listener, so scan callbacks arrive only between those calls. Each scan is converted
 * to the library's own Barcode type, or to a ScanError event when conversion fails.
 */
package com.taltelin.barcade.scandit

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.taltelin.barcade.Scanner.Event
import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.util.logAndPost
import com.scandit.datacapture.barcode.capture.BarcodeCapture
import com.scandit.datacapture.barcode.capture.BarcodeCaptureListener
import com.scandit.datacapture.barcode.capture.BarcodeCaptureSession
import com.scandit.datacapture.barcode.capture.BarcodeCaptureSettings
import com.scandit.datacapture.barcode.data.Symbology
import com.scandit.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.scandit.datacapture.core.capture.DataCaptureContext
import com.scandit.datacapture.core.common.feedback.Feedback
import com.scandit.datacapture.core.data.FrameData
import com.scandit.datacapture.core.source.Camera
import com.scandit.datacapture.core.source.CameraSettings
import com.scandit.datacapture.core.ui.DataCaptureView
import com.scandit.datacapture.tools.internal.sdk.ProxyFunction

import java.util.Objects

import kotlin.PublishedApi

/**
 * Defaults to every Barcode.Symbology, but only those that also appear in symbologyConverters are
 * enabled in the Scandit settings.
 */
@PublishedApi
internal class BarcodeScanditCaptureSession(context: Context,
                                            enabledSymbologies: List<Barcode.Symbology> = Barcode.Symbology.values().toList(),
                                            scanditKey: String): ScanditCaptureSession<Barcode>(scanditKey), BarcodeCaptureListener {
    override val tag: String = this::class.java.simpleName

    companion object {
        private var captureMode: BarcodeCapture? = null

        // The capture mode is shared by all sessions and created once, with silent success feedback
        internal fun getCaptureMode(captureContext: DataCaptureContext, settings: BarcodeCaptureSettings): BarcodeCapture {
            // The first call creates and caches the mode for the given context and settings. Later
            // calls return the cached mode unchanged, so the settings passed then take effect only
            // through applySettings in start().
            return captureMode ?: BarcodeCapture
                .forDataCaptureContext(captureContext, settings)
                .apply {
                    feedback.success = Feedback(null,null)

                    captureMode = this
                }
        }
    }

    /**
     * Drives both which symbologies get enabled and how scanned ones are converted back, so a
     * symbology missing here can never be enabled or reported.
     */
    private val symbologyConverters = mapOf(
        Symbology.EAN13_UPCA to Barcode.Symbology.Ean13_UpcA,
        Symbology.UPCE to Barcode.Symbology.UpcE,
        Symbology.GS1_DATABAR to Barcode.Symbology.Gs1DataBar,
        Symbology.GS1_DATABAR_EXPANDED to Barcode.Symbology.Gs1DataBarExtended,
        Symbology.CODE128 to Barcode.Symbology.Code128,
        Symbology.CODE39 to Barcode.Symbology.Code39,
        Symbology.INTERLEAVED_TWO_OF_FIVE to Barcode.Symbology.I25,
        Symbology.CODABAR to Barcode.Symbology.Codabar,
        Symbology.QR to Barcode.Symbology.Qr
    )

    /**
     * For example, enabledSymbologies of [Qr, UpcE] enables only QR and UPCE. Requested
     * symbologies with no converter entry are skipped.
     */
    private val settings = BarcodeCaptureSettings().apply {
        symbologyConverters.forEach { (from, to) ->
            if(to in enabledSymbologies) enableSymbology(from, true)
        }
    }

    private val barcodeCapture: BarcodeCapture = getCaptureMode(dataCaptureContext, settings)

    override val cameraSettings: CameraSettings = BarcodeCapture.createRecommendedCameraSettings()
    /**
     * getDefaultCamera can return null. In that case no frame source is set, and start() and
     * stop() post a ScanError instead of switching the camera.
     */
    override val camera: Camera? = Camera.getDefaultCamera()?.apply {
        applySettings(cameraSettings)
        dataCaptureContext.setFrameSource(this)
    }

    override val events = MutableLiveData<Event<Barcode>>()

    /**
     * Creating the overlay with this view attaches it there, and its return value is not stored.
     */
    override val view: View = DataCaptureView.newInstance(context, dataCaptureContext).apply {
        BarcodeCaptureOverlay.newInstance(barcodeCapture, this)
    }

    override fun start() {
        super.start()

        // Reapplied on every start because the capture mode is shared and may still hold the
        // settings of another session.
        barcodeCapture.applySettings(settings)
        barcodeCapture.addListener(this)
        events.logAndPost(Event.Started)
    }

    override fun stop() {
        super.stop()

        barcodeCapture.removeListener(this)
        events.postValue(Event.Stopped)
    }

    @ProxyFunction
    override fun onObservationStarted(barcodeCapture: BarcodeCapture) {
        super<BarcodeCaptureListener>.onObservationStarted(barcodeCapture)
    }

    @ProxyFunction
    override fun onObservationStopped(barcodeCapture: BarcodeCapture) {
        super<BarcodeCaptureListener>.onObservationStopped(barcodeCapture)
    }

    @ProxyFunction(nativeName = "onUpdate")
    override fun onSessionUpdated(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {
        super.onSessionUpdated(barcodeCapture, session, data)
    }

    /**
     * Only the first newly recognized barcode becomes a Captured event. An empty list, null data
     * or an unmapped symbology throws inside runCatching and is posted as a ScanError naming the
     * exception instead.
     */
    override fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {
        super.onBarcodeScanned(barcodeCapture, session, data)

        runCatching {
            Event.Captured(
                session.newlyRecognizedBarcodes[0].toBarcadeBarcode()
            )
        }.onSuccess { event ->
            events.postValue(event)
        }.onFailure { e ->
            events.logAndPost(
                Event.Error.ScanError(
                    message = "$tag could not use scanned barcode due to $e"
                )
            )
        }
    }

    /**
     * Throws NullPointerException when data is null and IllegalArgumentException when the
     * symbology has no converter. onBarcodeScanned catches both.
     */
    private fun com.scandit.datacapture.barcode.data.Barcode.toBarcadeBarcode() = Barcode(
        value = Objects.requireNonNull(data, "empty scandit barcode"),
        symbology = requireNotNull(symbologyConverters[symbology]) {
            "Symbology not enabled for scanning"
        }
    )
}
