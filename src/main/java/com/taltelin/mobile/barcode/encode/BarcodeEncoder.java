package com.taltelin.mobile.barcode.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.taltelin.mobile.util.log.Log;

/**
 * Draws the barcode that an intent asks for: its text under "ENCODE_DATA" in the format named
 * under "ENCODE_FORMAT" (EAN_13, UPC_A, ...), black bars on white, as wide as given and a third
 * as high.
 */
public class BarcodeEncoder {

    public static final String ENCODE_DATA = "ENCODE_DATA";
    public static final String ENCODE_FORMAT = "ENCODE_FORMAT";

    private static final String TAG = BarcodeEncoder.class.getSimpleName();
    private static final int HEIGHT_RATIO = 3;

    private final String contents;
    private final BarcodeFormat format;
    private final int width;

    public BarcodeEncoder(Context context, Intent intent, int width) {
        this.contents = intent == null ? null : intent.getStringExtra(ENCODE_DATA);
        this.format = formatOf(intent == null ? null : intent.getStringExtra(ENCODE_FORMAT));
        this.width = width;
    }

    private static BarcodeFormat formatOf(String name) {
        if (name == null) {
            return null;
        }
        try {
            return BarcodeFormat.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * @return the barcode, or null when the intent names no text or format, or the text cannot be
     * drawn in that format (a wrong length or check digit)
     */
    public Bitmap encodeAsBitmap() {
        if (contents == null || format == null || width <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, Math.max(1, width / HEIGHT_RATIO));
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot draw " + format + " barcode: " + e.getMessage());
            return null;
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
