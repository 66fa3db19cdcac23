/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.capture;

import com.scandit.datacapture.core.common.ContextStatus;
import com.scandit.datacapture.core.source.FrameSource;

/** Hears of a context's changes. */
public interface DataCaptureContextListener {
    default void onStatusChanged(DataCaptureContext dataCaptureContext, ContextStatus contextStatus) {
    }

    default void onModeAdded(DataCaptureContext dataCaptureContext, DataCaptureMode dataCaptureMode) {
    }

    default void onModeRemoved(DataCaptureContext dataCaptureContext, DataCaptureMode dataCaptureMode) {
    }

    default void onFrameSourceChanged(DataCaptureContext dataCaptureContext, FrameSource frameSource) {
    }

    default void onObservationStarted(DataCaptureContext dataCaptureContext) {
    }

    default void onObservationStopped(DataCaptureContext dataCaptureContext) {
    }
}
