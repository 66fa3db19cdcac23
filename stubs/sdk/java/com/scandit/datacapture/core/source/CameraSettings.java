/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.source;

/** A camera's settings. */
public class CameraSettings {
}
