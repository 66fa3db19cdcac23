package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.DeviceUtil;

/**
 * Simply checks to determine whether the device has a rear camera or not.
 */
public class RearCameraVisibilityPolicy implements MenuItemVisibilityPolicy {

    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final RearCameraVisibilityPolicy INSTANCE = new RearCameraVisibilityPolicy();

    @Override
    public int getVisibility(TaltelinContext taltelinContext) {

        if (DeviceUtil.hasRearCamera(taltelinContext)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
