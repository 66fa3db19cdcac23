/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: there is no camera (Camera.getDefaultCamera() gives none), so nothing is ever scanned.
 * Only the members the app calls. */
package com.scandit.datacapture.core.source;

/** The device camera: this device has none. */
public class Camera implements FrameSource {
    private FrameSourceState desiredState = FrameSourceState.OFF;
    private CameraSettings settings;

    private Camera() {
    }

    /** @return null: there is no camera. */
    public static Camera getDefaultCamera() {
        return null;
    }

    public void applySettings(CameraSettings settings) {
        this.settings = settings;
    }

    public void switchToDesiredState(FrameSourceState state) {
        desiredState = state;
    }
}
