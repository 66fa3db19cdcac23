/*
 * Decodes camera frames with ZBar and publishes a barcode only after it has been read several
 * times. CameraX calls analyze for each frame. translateThroughZBar copies the frame's first plane
 * into a ZBar image and maps the first symbol found to a Barcode. handleRecognition counts reads
 * per value, and results carries either a confirmed Success or a Failure for a frame that threw.
 */
package com.taltelin.barcade.camerax

import androidx.camera.core.ImageProxy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltelin.barcade.scannable.Barcode
import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner

/**
 * Scans a camera frame for Barcodes
 */
@PublishedApi
internal class BarcodeAnalyzer(
    private val enabledSymbologies: List<Barcode.Symbology> = Barcode.Symbology.values().toList()
) : ImageAnalyzer<Barcode> {
    // ZBar symbol type codes mapped to the supported symbologies
    private val zBarTypeToSymbology = mapOf(
        128 to Barcode.Symbology.Code128,
        39 to Barcode.Symbology.Code39,
        13 to Barcode.Symbology.Ean13_UpcA,
        25 to Barcode.Symbology.I25,
        12 to Barcode.Symbology.Ean13_UpcA,
        9 to Barcode.Symbology.UpcE,
        34 to Barcode.Symbology.Gs1DataBar,
        35 to Barcode.Symbology.Gs1DataBarExtended,
        38 to Barcode.Symbology.Codabar,
        64 to Barcode.Symbology.Qr
    )

    val scanner: ImageScanner = ImageScanner().apply {
        setConfig(0, 256, 3)
        setConfig(0, 257, 3)
        setConfig(0, 0, 0)
        setConfig(0, 64, 400)

        // Only types whose symbology is in enabledSymbologies get this setting. Ean13_UpcA appears
        // under two codes, so enabling it configures both.
        zBarTypeToSymbology.forEach { (type, symbology) ->
            if (symbology in enabledSymbologies) setConfig(type, 0, 1)
        }
    }

    private val _results = MutableLiveData<ImageAnalyzer.Result<Barcode>>()
    override val results: LiveData<ImageAnalyzer.Result<Barcode>> = _results

    /**
     * Holds a read count for every value seen since the last confirmed barcode, not just the most
     * recent one.
     */
    private val recognizedBarcodes = mutableMapOf<String, Int>()

    override fun analyze(image: ImageProxy) {
        // A decode with no usable symbol returns null and posts nothing. An exception becomes a
        // Failure result instead of escaping the analyzer.
        runCatching { translateThroughZBar(image) }.onSuccess { value ->
            value?.let { handleRecognition(it) }
        }.onFailure { error ->
            _results.postValue(ImageAnalyzer.Result.Failure(error))
        }
        // Runs after both success and failure. CameraX does not deliver the next frame until this
        // one is closed.
        image.close()
    }

    private fun translateThroughZBar(image: ImageProxy): Barcode? {
        val imageDataSource = image.planes[0]
        // get fills the array from the buffer's remaining bytes and advances its position.
        val imageData = imageDataSource.buffer.let { buffer ->
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            bytes
        }
        val zBarFormattedImage = Image(image.width, image.height, "Y800").apply { setData(imageData) }

        //make sure it scanned first!
        if (scanner.scanImage(zBarFormattedImage) == 0) return null

        // A symbol whose type is not in the map yields null, exactly as if nothing had been
        // scanned.
        return scanner.results?.firstOrNull()?.let { symbol ->
            zBarTypeToSymbology[symbol.type]?.let { symbology ->
                Barcode(symbol.data, symbology)
            }
        }
    }

    /**
     * Ensure that the code is recognized more than once
     */
    private fun handleRecognition(barcode: Barcode, requiredRecognitions: Int = 3) {
        // Example: value "A" read on three frames posts Success on the third, even if other values
        // were read in between.
        val occurrences = (recognizedBarcodes[barcode.value] ?: 0) + 1
        recognizedBarcodes[barcode.value] = occurrences

        if (occurrences >= requiredRecognitions) {
            // postValue delivers on the main thread, and if several values are posted before it
            // runs, only the last one is seen.
            _results.postValue(ImageAnalyzer.Result.Success(barcode))
            // Clearing every count means the next confirmation needs a fresh run of reads.
            recognizedBarcodes.clear()
        } else {
            recognizedBarcodes[barcode.value] = occurrences
        }
    }
}
