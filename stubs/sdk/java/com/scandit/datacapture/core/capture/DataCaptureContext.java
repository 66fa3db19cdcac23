/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: there is no camera (Camera.getDefaultCamera() gives none), so nothing is ever scanned.
 * Only the members the app calls. */
package com.scandit.datacapture.core.capture;

import com.scandit.datacapture.core.source.FrameSource;
import java.util.ArrayList;
import java.util.List;

/** The capture context of a licence key: its listeners and frame source. */
public class DataCaptureContext {
    private final String licenseKey;
    private final List<DataCaptureContextListener> listeners = new ArrayList<>();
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
        for (DataCaptureContextListener listener : new ArrayList<>(listeners)) {
            listener.onFrameSourceChanged(this, frameSource);
        }
    }
}
