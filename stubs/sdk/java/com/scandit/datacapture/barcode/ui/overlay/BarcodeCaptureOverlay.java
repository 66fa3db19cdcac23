/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.barcode.ui.overlay;

import com.scandit.datacapture.barcode.capture.BarcodeCapture;
import com.scandit.datacapture.core.ui.DataCaptureView;

/** What a barcode capture draws over its view: nothing here. */
public class BarcodeCaptureOverlay {
    private final BarcodeCapture barcodeCapture;

    private BarcodeCaptureOverlay(BarcodeCapture barcodeCapture) {
        this.barcodeCapture = barcodeCapture;
    }

    public static BarcodeCaptureOverlay newInstance(BarcodeCapture barcodeCapture, DataCaptureView view) {
        return new BarcodeCaptureOverlay(barcodeCapture);
    }
}
