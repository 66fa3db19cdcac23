/*
 * Base for Scandit-backed capture sessions, holding the single process-wide DataCaptureContext and
 * the start/stop sequence shared by subclasses. Subclasses supply the camera, its settings, a tag
 * and the events LiveData. start() registers this session as a context listener and turns the
 * camera on, and stop() reverses both. Context status codes above 1 are forwarded as ScanditError
 * events, while the other listener callbacks only delegate to the interface defaults.
 */
package com.taltelin.barcade.scandit

import com.taltelin.barcade.CaptureSession
import com.taltelin.barcade.Scanner.Event
import com.taltelin.barcade.ScannerFragment
import com.taltelin.barcade.util.logAndPost
import com.scandit.datacapture.core.capture.DataCaptureContext
import com.scandit.datacapture.core.capture.DataCaptureContextListener
import com.scandit.datacapture.core.capture.DataCaptureMode
import com.scandit.datacapture.core.common.ContextStatus
import com.scandit.datacapture.core.source.Camera
import com.scandit.datacapture.core.source.CameraSettings
import com.scandit.datacapture.core.source.FrameSource
import com.scandit.datacapture.core.source.FrameSourceState
import com.scandit.datacapture.tools.internal.sdk.ProxyFunction

import kotlin.PublishedApi

@PublishedApi
internal abstract class ScanditCaptureSession<T> (licenseKey: String): CaptureSession<T>, DataCaptureContextListener {

    companion object {
        // One context per process, created on first use
        private var captureContext: DataCaptureContext? = null
        /**
         * Synchronizing on the companion makes the check-and-create atomic, so concurrent sessions
         * share one context. The license key is used only on the first call and ignored
         * afterwards.
         */
        internal fun getCaptureContext(licenseKey: String) = synchronized(this) {
            captureContext ?:
            DataCaptureContext.forLicenseKey(licenseKey).also {
                captureContext = it
            }
        }
    }

    /**
     * Initialized during base construction, before subclass property initializers run, which lets
     * subclasses use it in their own initializers.
     */
    protected val dataCaptureContext: DataCaptureContext = getCaptureContext(licenseKey)

    /**
     * May be null, in which case start and stop post a ScanError instead of switching it.
     */
    abstract val camera: Camera?

    abstract val cameraSettings: CameraSettings

    /**
     * Used as the prefix of the error messages posted here.
     */
    abstract val tag: String

    override fun start() {
        // The listener is added even when the camera is null, so status errors are still reported.
        dataCaptureContext.addListener(this)

        camera?.switchToDesiredState(FrameSourceState.ON)
            ?: events.logAndPost(
                Event.Error.ScanError(
                    message = "$tag has a null camera on start"
                )
            )
    }

    override fun stop() {
        dataCaptureContext.removeListener(this)

        camera?.switchToDesiredState(FrameSourceState.OFF)
            ?: events.logAndPost(
                Event.Error.ScanError(
                    message = "$tag has a null camera on stop"
                )
            )
    }

    override fun onStatusChanged(dataCaptureContext: DataCaptureContext, contextStatus: ContextStatus) {
        // Only codes greater than 1 produce an event. A status with code 0 or 1 goes straight to
        // the default handler.
        if (contextStatus.code > 1) {
            events.logAndPost(
                Event.Error.ScanditError(
                    code = contextStatus.code,
                    message = contextStatus.message
                )
            )
        }

        // Runs for every status, after any error has been posted.
        super.onStatusChanged(dataCaptureContext, contextStatus)
    }

    @ProxyFunction
    override fun onModeAdded(dataCaptureContext: DataCaptureContext, dataCaptureMode: DataCaptureMode) {
        super.onModeAdded(dataCaptureContext, dataCaptureMode)
    }

    @ProxyFunction
    override fun onModeRemoved(dataCaptureContext: DataCaptureContext, dataCaptureMode: DataCaptureMode) {
        super.onModeRemoved(dataCaptureContext, dataCaptureMode)
    }

    @ProxyFunction
    override fun onFrameSourceChanged(dataCaptureContext: DataCaptureContext, frameSource: FrameSource) {
        super.onFrameSourceChanged(dataCaptureContext, frameSource)
    }

    @ProxyFunction
    override fun onObservationStarted(dataCaptureContext: DataCaptureContext) {
        super.onObservationStarted(dataCaptureContext)
    }

    @ProxyFunction
    override fun onObservationStopped(dataCaptureContext: DataCaptureContext) {
        super.onObservationStopped(dataCaptureContext)
    }

    override fun onPermissionUpdate(update: ScannerFragment.PermissionResult) {
        super.onPermissionUpdate(update)
    }
}
