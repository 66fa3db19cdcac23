package com.taltelin.mobile.barcode.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/**
 * The scanner view reads a barcode of the formats it is given from a camera frame, and only those.
 */
@RunWith(RobolectricTestRunner.class)
public class ZBarScannerViewTest {

    private static final int WIDTH = 400;
    private static final int HEIGHT = 200;

    /** A camera preview frame (NV21) showing the barcode. */
    private static byte[] frame(String contents, com.google.zxing.BarcodeFormat format) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, WIDTH, HEIGHT);
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                nv21[y * WIDTH + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void aProductBarcodeOfTheAskedFormatsIsRead() throws Exception {
        ZBarScannerView view = new ZBarScannerView(RuntimeEnvironment.getApplication());
        view.setFormats(java.util.Arrays.asList(BarcodeFormat.UPCA, BarcodeFormat.EAN13));

        Result result = view.decode(frame("4006381333931", com.google.zxing.BarcodeFormat.EAN_13), WIDTH, HEIGHT);

        assertEquals("4006381333931", result.getContents());
        assertSame(BarcodeFormat.EAN13, result.getBarcodeFormat());
    }

    @Test
    public void aBarcodeOfAnotherFormatIsNotRead() throws Exception {
        ZBarScannerView view = new ZBarScannerView(RuntimeEnvironment.getApplication());
        view.setFormats(Collections.singletonList(BarcodeFormat.EAN13));

        assertNull(view.decode(frame("RX-123456", com.google.zxing.BarcodeFormat.CODE_128), WIDTH, HEIGHT));
    }
}
