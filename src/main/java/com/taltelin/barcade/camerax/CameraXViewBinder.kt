/*
 * Shows the back camera's preview in an inflated PreviewView and attaches or detaches the
 * analyzer's use case on demand. bindPreview attaches the preview to the lifecycle. bindAnalysis
 * swaps in a fresh analysis use case chosen for the current orientation, and unbindAnalysis
 * detaches it. Every use case is bound with the same lifecycleOwner and back-facing selector.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.taltelin.barcade.R

/**
 * Binds an Android view to a CameraX lifecycle, with optional analysis capabilities
 */
class CameraXViewBinder<T : Any>(
    context: Context,
    private val analyzer: ImageAnalyzer<T>,
    private val lifecycleOwner: LifecycleOwner
) {
    val view: View = LayoutInflater.from(context).inflate(R.layout.layout_camera_view, null)
    private val previewView = view.findViewById<PreviewView>(R.id.preview_view)
    /**
     * get blocks the constructing thread until the camera provider is ready.
     */
    private val cameraProvider = ProcessCameraProvider.getInstance(context).get()

    private val previewUseCase = Preview.Builder().build()
    private val cameraSelector: CameraSelector =
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    /**
     * True when the preview's target rotation is 90 or 270 degrees, and false for 0 or 180.
     */
    private val deviceIsInLandscape: Boolean
        get() = previewUseCase.isInLandscape()

    // Handle to the analysis view binder, so that we can unbind it as needed
    private var analysisUseCase: ImageAnalysis? = null

    fun bindPreview() {
        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase)
    }

    fun bindAnalysis() {
        // Unbinds any earlier analysis use case first, so calling start twice never leaves two
        // analyzers bound.
        analysisUseCase?.also {
            cameraProvider.unbind(it)
            analysisUseCase = null
        }
        // The use case is rebuilt on every bind, so it uses the orientation at the moment start is
        // called.
        val useCase = analyzer.getUseCase(deviceIsInLandscape)
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCase)
        analysisUseCase = useCase
    }

    fun unbindAnalysis() {
        // Leaves analysisUseCase set; the next bindAnalysis unbinds it again before replacing it.
        cameraProvider.unbind(analysisUseCase)
    }

    private fun Preview.isInLandscape() = this.targetRotation == Surface.ROTATION_90 ||
            this.targetRotation == Surface.ROTATION_270
}
