/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.source;

/** The device camera: while on, it reads the code held before it to its capture context. */
public class Camera implements FrameSource {
    private static final Camera DEFAULT = new Camera();

    private FrameSourceState desiredState = FrameSourceState.OFF;
    private CameraSettings settings;
    private com.scandit.datacapture.core.capture.DataCaptureContext context;

    private Camera() {
    }

    public static Camera getDefaultCamera() {
        return DEFAULT;
    }

    /** The context whose frame source this camera became. */
    public void setContext(com.scandit.datacapture.core.capture.DataCaptureContext context) {
        this.context = context;
    }

    /**
     * A code held before the camera (the device's input): while the camera is on, its context's
     * capture modes read it.
     * @return whether the camera was on to see it
     */
    public static boolean showCode(String data, com.scandit.datacapture.barcode.data.Symbology symbology) {
        if (DEFAULT.desiredState != FrameSourceState.ON || DEFAULT.context == null) {
            return false;
        }
        DEFAULT.context.read(new com.scandit.datacapture.barcode.data.Barcode(data, symbology));
        return true;
    }

    public void applySettings(CameraSettings settings) {
        this.settings = settings;
    }

    public void switchToDesiredState(FrameSourceState state) {
        desiredState = state;
    }
}
