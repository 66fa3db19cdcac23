package com.taltelin.barcade.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.taltelin.barcade.scannable.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * The scanner's analyzer reports a code only once it has read it in three frames, and only for
 * the symbologies it was asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAnalyzerTest {
    private static final String CODE = "4006381333931";

    @Test
    public void aCodeCountsAfterThreeReads() {
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(Collections.singletonList(Barcode.Symbology.Ean13_UpcA));
        analyzer.getResults().observeForever(result -> { });

        analyzer.analyze(frame(CODE));
        analyzer.analyze(frame(CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(analyzer.getResults().getValue());

        analyzer.analyze(frame(CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ImageAnalyzer.Result.Success<>(new Barcode(CODE, Barcode.Symbology.Ean13_UpcA)),
                analyzer.getResults().getValue());
    }

    @Test
    public void aCodeOfAnotherSymbologyIsNotReported() {
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(Collections.singletonList(Barcode.Symbology.Qr));
        for (int i = 0; i < 3; i++) {
            analyzer.analyze(frame(CODE));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(analyzer.getResults().getValue());
    }

    /** A grey frame showing an EAN-13 code, as a camera would hand it over. */
    private static ImageProxy frame(String code) {
        BitMatrix matrix = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 400, 120);
        byte[] grey = new byte[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                grey[y * matrix.getWidth() + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        ByteBuffer buffer = ByteBuffer.wrap(grey);
        return new ImageProxy() {
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[] { () -> buffer }; }
            @Override public int getWidth() { return matrix.getWidth(); }
            @Override public int getHeight() { return matrix.getHeight(); }
            @Override public ImageInfo getImageInfo() { return () -> 0; }
            @Override public Image getImage() { return null; }
            @Override public void close() { }
        };
    }
}
