/* Stand-in for CameraX (androidx.camera), which the Maven registry does not serve: this device has no
 * camera, so nothing here delivers a frame. Only the members the app calls. */
package androidx.camera.core;

/** A use case that can be bound to a camera's lifecycle. */
public abstract class UseCase {
}
