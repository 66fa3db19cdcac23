/*
 * Starts the activity class named by the navigation item's task launch class, passing the given
 * extras along unchanged.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;

public class SimpleLauncher implements FeatureLaunchStrategy {

    @Override
    public void launch(Context activity, TaltelinContext taltelinContext, ApplicationNavigationItem item, Bundle extras,
            boolean logAnalytics) {
        // item must be non-null; taltelinContext and logAnalytics are not used.
        Intent intent = new Intent(activity, item.getTaskLaunchClass());
        intent.putExtras(extras);

        activity.startActivity(intent);
    }
}
