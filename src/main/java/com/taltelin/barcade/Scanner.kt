/*
 * Wraps a capture session and its fragment so that scanning follows the fragment's lifecycle. The
 * scanner observes the fragment and attaches the session on start. Calls to start() made before
 * the fragment resumes are held back until it does. Session events are passed through a mapping
 * that, on each capture, stops the session in pause-on-scan mode and plays the configured feedback
 * before observers see the event. The hasAttached and waitingToStart flags are shared by the
 * public start/stop and the lifecycle callbacks.
 */
package com.taltelin.barcade

import android.content.Context
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations

import com.taltelin.barcade.scannable.Barcode
import com.taltelin.barcade.util.BeepingVibrator
import com.taltelin.barcade.util.BeepingVibratorImpl

abstract class Scanner<T> internal constructor(
    val fragment: ScannerFragment = ScannerFragment(),
    private val beepingVibrator: BeepingVibrator,
    private val captureConfig: CaptureConfig,
    private val captureSession: CaptureSession<T>
) : LifecycleObserver {

    constructor(
        context: Context,
        fragment: ScannerFragment,
        captureConfig: CaptureConfig,
        captureSession: CaptureSession<T>
    ): this(fragment, BeepingVibratorImpl(context), captureConfig, captureSession)

    sealed class Event<out T> {
        data class Captured<T>(
            val data: T,
            val metadata: CaptureEventMetadata = CaptureEventMetadata()
        ) : Event<T>()
        sealed class Error : Event<Nothing>() {
            object CameraPermissionRejected : Error()
            data class ScanditError(val code: Int, val message: String) : Error()
            data class ScanError(
                val message: String? = null,
                val exception: Throwable? = null,
                val scanningMustBeAborted: Boolean = false
            ) : Error()
        }
        object Started : Event<Nothing>()
        object Stopped : Event<Nothing>()
    }

    enum class ScanFeedback { Beep, Vibrate, BeepAndVibrate, None }
    enum class ScanMode { Continuous, PauseOnScan }
    data class CaptureConfig(
        val barcodeSymbologies: List<Barcode.Symbology> = Barcode.Symbology.values().toList(),
        val scanMode: ScanMode = ScanMode.Continuous,
        val scanFeedback: ScanFeedback = ScanFeedback.None,
        val overlay: View? = null,
        val scanditKey: String = ""
    )

    /**
     * Set by start() before the fragment has resumed, or by onPause; read and cleared in onResume.
     */
    private var waitingToStart: Boolean = false
    /**
     * True only between ON_RESUME and ON_PAUSE, so start() can only reach the session directly
     * while the fragment is resumed.
     */
    private var hasAttached: Boolean = false

    /**
     * Before the first resume, or after a pause, the request is only recorded, and onResume
     * performs it.
     */
    fun start() =
        if (hasAttached) {
            captureSession.start()
        } else {
            waitingToStart = true
        }

    fun stop() {
        captureSession.stop()
    }

    // The fragment works with type-erased sessions
    @Suppress("UNCHECKED_CAST")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() = fragment.attachSession(captureSession as CaptureSession<Any>)
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        hasAttached = true
        if (waitingToStart) {
            captureSession.start()
            waitingToStart = false
        }
    }

    /**
     * The session is stopped while the fragment is off screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        hasAttached = false
        captureSession.stop()
        // Because this flag is set unconditionally, every resume after a pause starts the session
        // again.
        waitingToStart = true
    }

    val events: LiveData<Event<T>>

    init {
        // Transformations.map only reads the source while events has an active observer. The stop
        // and feedback therefore run once per emitted capture, before the event reaches observers.
        events = Transformations.map(captureSession.events) {
            if (it is Event.Captured<*>) {
                handleScanMode()
                handleFeedback()
            }
            it
        }

        // Lifecycle callbacks are tied to the fragment's lifecycle, not the host activity's.
        fragment.lifecycle.addObserver(this)
        fragment.attachOverlay(captureConfig.overlay)
    }

    private fun handleScanMode() {
        // Continuous does nothing, so capturing goes on uninterrupted in that mode.
        when (captureConfig.scanMode) {
            ScanMode.PauseOnScan -> captureSession.stop()
            ScanMode.Continuous -> {}
        }
    }

    private fun handleFeedback() {
        when(captureConfig.scanFeedback) {
            ScanFeedback.Beep -> beepingVibrator.beep()
            ScanFeedback.Vibrate -> beepingVibrator.vibrate()
            ScanFeedback.BeepAndVibrate -> beepingVibrator.beepAndVibrate()
            ScanFeedback.None -> {}
        }
    }

    /**
     * Replaces whatever occupies the container. Because commit() is asynchronous, the fragment's
     * lifecycle, and with it any pending start, begins later.
     */
    fun attachCaptureView(
        supportFragmentManager: FragmentManager,
        @IdRes fragmentContainerViewId: Int,
        tag: String = "BarcadeScannerFragment"
    ): Scanner<T>  {
        supportFragmentManager
            .beginTransaction()
            .replace(fragmentContainerViewId, fragment, tag)
            .commit()
        return this
    }

    /**
     * Returns this so it can be chained after attachCaptureView.
     */
    fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<Event<T>>): Scanner<T> {
        events.observe(lifecycleOwner, observer)
        return this
    }
}
