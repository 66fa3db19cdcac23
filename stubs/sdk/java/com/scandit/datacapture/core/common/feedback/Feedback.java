/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.core.common.feedback;

/** The vibration and sound given on a scan (either may be null). */
public class Feedback {
    private final Object vibration;
    private final Object sound;

    public Feedback(Object vibration, Object sound) {
        this.vibration = vibration;
        this.sound = sound;
    }
}
