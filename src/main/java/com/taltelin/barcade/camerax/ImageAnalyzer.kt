/*
 * Defines a camera frame analyzer that publishes its outcome as LiveData of Success or Failure. It
 * also builds the ImageAnalysis use case that feeds frames back to itself on a dedicated
 * single-thread executor.
 */
package com.taltelin.barcade.camerax

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.lifecycle.LiveData
import java.util.concurrent.Executors

interface ImageAnalyzer<T : Any> : ImageAnalysis.Analyzer {
    sealed class Result<out T : Any> {
        data class Success<T : Any>(val value: T) : Result<T>()
        data class Failure(val reason: Throwable) : Result<Nothing>()
    }

    /**
     * Asks for 1280x960 in landscape and 960x1280 otherwise, so the long side of the requested
     * frame follows the device orientation.
     */
    fun getUseCase(deviceIsInLandscape: Boolean): ImageAnalysis {
        fun Size.flip() = Size(height, width)

        fun functionalEmulatorResolution() = Size(1280, 960)

        val useCase = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setTargetResolution(
                when {
                    deviceIsInLandscape -> functionalEmulatorResolution()
                    else -> functionalEmulatorResolution().flip()
                }
            )
            .build()

        useCase.setAnalyzer(Executors.newSingleThreadExecutor(), this)

        return useCase
    }

    val results: LiveData<Result<T>>
}
