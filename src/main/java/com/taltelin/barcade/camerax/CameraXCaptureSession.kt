/*
 * Ties a CameraX camera to a CaptureSession and turns analyzer output into Scanner events.
 * Properties initialize in declaration order, so events and binder exist before init observes
 * results and binds the preview. start and stop bind and unbind only the analysis use case, so the
 * preview keeps running between them.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taltelin.barcade.CaptureSession
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.util.logAndPost

/**
 * Establishes a connection between CameraX and the UI, including stream previews and scan/error/status handlers
 */
@PublishedApi
internal abstract class CameraXCaptureSession<T : Any>(
    context: Context,
    analyzer: ImageAnalyzer<T>,
    private val lifecycleOwner: LifecycleOwner
) : CaptureSession<T> {
    private val tag = this::class.java.simpleName
    override val events = MutableLiveData<Scanner.Event<T>>()
    private val binder: CameraXViewBinder<T> = CameraXViewBinder(context, analyzer, lifecycleOwner)
    override val view: View = binder.view

    init {
        observeAnalyzerResults(analyzer, lifecycleOwner)
        // A failure to bind the preview does not throw out of the constructor; it becomes an error
        // event.
        runCatching { binder.bindPreview() }.onFailure {
            events.logAndPost(Scanner.Event.Error.ScanError("Could not bind preview", it, true))
        }
    }

    /**
     * Bind results from the analyzer to the appropriate LiveData stream
     */
    private fun observeAnalyzerResults(analyzer: ImageAnalyzer<T>, lifecycleOwner: LifecycleOwner) {
        // Results arrive only while lifecycleOwner is at least started. A Success becomes
        // Captured, and a Failure becomes a logged ScanError.
        analyzer.results.observe(lifecycleOwner) { result ->
            when (result) {
                is ImageAnalyzer.Result.Success -> events.postValue(Scanner.Event.Captured(result.value))
                is ImageAnalyzer.Result.Failure -> events.logAndPost(
                    Scanner.Event.Error.ScanError("$tag failed scanning due to ${result.reason}")
                )
            }
        }
    }

    override fun start() {
        binder.bindAnalysis()
        events.logAndPost(Scanner.Event.Started)
    }

    override fun stop() {
        binder.unbindAnalysis()
        events.logAndPost(Scanner.Event.Stopped)
    }
}
