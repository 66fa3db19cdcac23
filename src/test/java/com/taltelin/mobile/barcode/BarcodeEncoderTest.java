package com.taltelin.mobile.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taltelin.mobile.barcode.encode.BarcodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loyalty card's barcode drawn from the card screen's intent, read back by a decoder. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeEncoderTest {

    private static Intent cardIntent(String data, String format) {
        return new Intent().putExtra("ENCODE_DATA", data).putExtra("ENCODE_FORMAT", format);
    }

    @Test
    public void theCardNumberIsDrawnAsAReadableBarcodeOrNotAtAll() throws Exception {
        Bitmap bitmap = new BarcodeEncoder(RuntimeEnvironment.getApplication(),
                cardIntent("012345678905", "UPC_A"), 300).encodeAsBitmap();

        assertEquals(300, bitmap.getWidth());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        assertEquals("012345678905", read.getText());
        assertEquals(com.google.zxing.BarcodeFormat.UPC_A, read.getBarcodeFormat());

        assertNull(new BarcodeEncoder(RuntimeEnvironment.getApplication(),
                cardIntent("012345678904", "UPC_A"), 300).encodeAsBitmap());
    }
}
