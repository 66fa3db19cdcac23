/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.ui;

import android.content.Context;
import android.widget.FrameLayout;
import com.scandit.datacapture.core.capture.DataCaptureContext;

/** The view that would show the camera's frames: an empty area. */
public class DataCaptureView extends FrameLayout {
    private DataCaptureView(Context context) {
        super(context);
    }

    public static DataCaptureView newInstance(Context context, DataCaptureContext dataCaptureContext) {
        return new DataCaptureView(context);
    }
}
