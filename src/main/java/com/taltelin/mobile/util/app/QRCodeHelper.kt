/*
 * Renders a string as a QR code bitmap: ZXing encodes it into a BitMatrix of dark and light cells,
 * and each cell is copied to one pixel.
 */
package com.taltelin.mobile.util.app

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeHelper {
    private val qrCodeWriter = QRCodeWriter()

    /**
     * Generates QR Code bitmap using dataString parameter.
     *
     * @param dataString String
     * @param imageHeight Int
     * @param imageWidth Int
     * @return Bitmap
     */
    fun generateQRCode(dataString: String, imageHeight: Int, imageWidth: Int): Bitmap {
        // A margin of one module keeps only a thin quiet zone around the code.
        val hints = mapOf(
            EncodeHintType.MARGIN to 1
        )
        val bitMatrix: BitMatrix = qrCodeWriter.encode(
            dataString,
            BarcodeFormat.QR_CODE,
            imageWidth,
            imageHeight,
            hints
        )

        // The bitmap takes the matrix size, which can differ from the requested width and height.
        val encodeWidth = bitMatrix.width
        val encodeHeight = bitMatrix.height
        val bitmap = Bitmap.createBitmap(encodeWidth, encodeHeight, Bitmap.Config.RGB_565)

        for (x in 0 until encodeWidth) {
            for (y in 0 until encodeHeight) {
                // RGB_565 has no alpha, so every pixel is opaque black or white.
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
