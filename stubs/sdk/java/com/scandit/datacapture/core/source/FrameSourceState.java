/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: there is no camera (Camera.getDefaultCamera() gives none), so nothing is ever scanned.
 * Only the members the app calls. */
package com.scandit.datacapture.core.source;

/** Whether a frame source runs. */
public enum FrameSourceState { ON, OFF }
