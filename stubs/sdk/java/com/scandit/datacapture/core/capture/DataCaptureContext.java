/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.capture;

import com.scandit.datacapture.core.source.FrameSource;
import java.util.ArrayList;
import java.util.List;

/** The capture context of a licence key: its listeners and frame source. */
public class DataCaptureContext {
    private final String licenseKey;
    private final List<DataCaptureContextListener> listeners = new ArrayList<>();
    private final List<com.scandit.datacapture.barcode.capture.BarcodeCapture> modes = new ArrayList<>();
    private FrameSource frameSource;

    private DataCaptureContext(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static DataCaptureContext forLicenseKey(String licenseKey) {
        return new DataCaptureContext(licenseKey);
    }

    public void addListener(DataCaptureContextListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onObservationStarted(this);
        }
    }

    public void removeListener(DataCaptureContextListener listener) {
        if (listeners.remove(listener)) {
            listener.onObservationStopped(this);
        }
    }

    public void setFrameSource(FrameSource frameSource) {
        this.frameSource = frameSource;
        if (frameSource instanceof com.scandit.datacapture.core.source.Camera) {
            ((com.scandit.datacapture.core.source.Camera) frameSource).setContext(this);
        }
        for (DataCaptureContextListener listener : new ArrayList<>(listeners)) {
            listener.onFrameSourceChanged(this, frameSource);
        }
    }

    public void addMode(com.scandit.datacapture.barcode.capture.BarcodeCapture mode) {
        modes.add(mode);
    }

    /** Hands a code that the frame source saw to each capture mode. */
    public void read(com.scandit.datacapture.barcode.data.Barcode barcode) {
        for (com.scandit.datacapture.barcode.capture.BarcodeCapture mode : new ArrayList<>(modes)) {
            mode.read(barcode);
        }
    }
}
