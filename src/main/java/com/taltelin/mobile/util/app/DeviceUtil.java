package com.taltelin.mobile.util.app;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Util for deriving device characteristics.
 */
public class DeviceUtil {
	
	/**
	 * Determines whether a rear facing camera is present.
	 *
	 * @return True when a rear facing camera is present, otherwise false.
	 */
	public static boolean hasRearCamera(TaltelinContext taltelinContext) {
		boolean hasRearCamera = false;
		
		// Checks the camera feature, which refers to a rear-facing camera. A front-only device
		// returns false.
		if (taltelinContext.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera")) {
			hasRearCamera = true;
		}
		
		return hasRearCamera;
	}

}
