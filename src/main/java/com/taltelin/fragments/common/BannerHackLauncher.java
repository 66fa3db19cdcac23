/*
 * Starts the brand selection activity as a child screen and passes the caller's extras through
 * unchanged. The application context, navigation item and backstack flag are not used.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.BrandSelectionActivity;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This will launch the banner customize activity, which will lead to other banner
 * specific features launch.
 */
public class BannerHackLauncher implements FeatureLaunchStrategy {

    @Override
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem, Bundle extras,
            boolean addToBackstack) {

        // The intent comes from BrandSelectionActivity's child-launch builder and is started
        // directly from the given Context.
        Intent targetIntent = BrandSelectionActivity.buildLaunchAsChildIntent(fragmentActivity);
        targetIntent.putExtras(extras);
        fragmentActivity.startActivity(targetIntent);
    }
}
