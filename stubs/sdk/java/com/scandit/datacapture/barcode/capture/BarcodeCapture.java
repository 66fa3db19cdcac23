/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.barcode.capture;

import com.scandit.datacapture.barcode.feedback.BarcodeCaptureFeedback;
import com.scandit.datacapture.core.capture.DataCaptureContext;
import com.scandit.datacapture.core.capture.DataCaptureMode;
import com.scandit.datacapture.core.source.CameraSettings;
import java.util.ArrayList;
import java.util.List;

/** The barcode capture mode of a context: its settings, feedback and listeners. */
public class BarcodeCapture implements DataCaptureMode {
    private final DataCaptureContext context;
    private final BarcodeCaptureFeedback feedback = new BarcodeCaptureFeedback();
    private final List<BarcodeCaptureListener> listeners = new ArrayList<>();
    private BarcodeCaptureSettings settings;

    private BarcodeCapture(DataCaptureContext context, BarcodeCaptureSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public static BarcodeCapture forDataCaptureContext(DataCaptureContext context, BarcodeCaptureSettings settings) {
        BarcodeCapture capture = new BarcodeCapture(context, settings);
        context.addMode(capture);
        return capture;
    }

    public static CameraSettings createRecommendedCameraSettings() {
        return new CameraSettings();
    }

    public BarcodeCaptureFeedback getFeedback() {
        return feedback;
    }

    public void applySettings(BarcodeCaptureSettings settings) {
        this.settings = settings;
    }

    public void addListener(BarcodeCaptureListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onObservationStarted(this);
        }
    }

    public void removeListener(BarcodeCaptureListener listener) {
        if (listeners.remove(listener)) {
            listener.onObservationStopped(this);
        }
    }

    /** A code the camera saw: its listeners hear of it when its symbology is enabled. */
    public void read(com.scandit.datacapture.barcode.data.Barcode barcode) {
        if (!settings.isSymbologyEnabled(barcode.getSymbology())) {
            return;
        }
        BarcodeCaptureSession session = new BarcodeCaptureSession(java.util.Collections.singletonList(barcode));
        for (BarcodeCaptureListener listener : new ArrayList<>(listeners)) {
            listener.onBarcodeScanned(this, session, new com.scandit.datacapture.core.data.FrameData() {
            });
        }
    }
}
