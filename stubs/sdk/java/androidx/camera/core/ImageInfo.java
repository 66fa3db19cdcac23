/* Stand-in for CameraX (androidx.camera), which the Maven registry does not serve: this device has no
 * camera, so nothing here delivers a frame. Only the members the app calls. */
package androidx.camera.core;

/** What is known of one frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
