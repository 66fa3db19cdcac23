/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.barcode.capture;

import com.scandit.datacapture.barcode.data.Barcode;
import java.util.List;

/** The state of a barcode capture after a frame: the barcodes newly recognized in it. */
public class BarcodeCaptureSession {
    private final List<Barcode> newlyRecognizedBarcodes;

    public BarcodeCaptureSession(List<Barcode> newlyRecognizedBarcodes) {
        this.newlyRecognizedBarcodes = newlyRecognizedBarcodes;
    }

    public List<Barcode> getNewlyRecognizedBarcodes() {
        return newlyRecognizedBarcodes;
    }
}
