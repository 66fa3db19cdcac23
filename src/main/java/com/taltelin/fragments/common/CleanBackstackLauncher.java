package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.HomeActivity;

/**
 * Launches HomeActivity and then the required activity.
 */
public class CleanBackstackLauncher implements FeatureLaunchStrategy {

    @Override
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem,
            Bundle extras,
            boolean addToBackstack) {

        /*
         * Start the HomeActivity before launching anything else from the navigation
         * menu, unless the user is already on the Home item.
         */
        ApplicationNavigationItem currentApplicationNavigationItem =
                FeatureLauncher.getCurrentApplicationNavigationItem();

            /*
             * If the currentApplicationNavigationItem is null, then the user did not use the left
             * nav to transition from the home activity to the item being launched. In this case,
             * the home activity needs to be launched to ensure a clean backstack.
             *
             * If the currentApplicationNavigationItem is not from HOME (id 1), the HOME activity
             * needs to be started to ensure a clean backstack.
             */
        if (currentApplicationNavigationItem == null
                || (currentApplicationNavigationItem.getId() != 1)) {
            // Home is started first so the feature activity below sits on top of it.
            startHomeLaunchActivityTopOfBackStack(fragmentActivity);
        }

        startNewIntentWithBundleForApplicationNavigationItem(fragmentActivity,
                applicationNavigationItem, extras);
    }

    /**
     * Starts the HomeActivity
     *
     * @param context context that will start the intent
     */
    private void startHomeLaunchActivityTopOfBackStack(Context context) {
        Intent intent = HomeActivity.buildHomeActivityIntent(context);
        context.startActivity(intent);
    }

    /**
     * Same as the bundle variant but without extras; this class never calls it.
     */
    private void startNewIntentForApplicationNavigationItem(Context context,
            ApplicationNavigationItem item) {
        // Home is a special case and does not need to be launched again since it is taken care
        // of in the call to startHomeLaunchActivityTopOfBackStack.
        if (item.getTextResourceId() == R.string.side_menu_home) {
            PageViewEvent pageViewEvent = new PageViewEvent(
                new AnalyticsEventInfo("home", 0),
                "app:home");
            pageViewEvent.post();
        } else {
            Intent intent = new Intent(context, item.getTaskLaunchClass());
            context.startActivity(intent);
        }
    }

    private void startNewIntentWithBundleForApplicationNavigationItem(Context context,
            ApplicationNavigationItem item, Bundle extras) {
        // Home is a special case and does not need to be launched again since it is taken care
        // of in the call to startHomeLaunchActivityTopOfBackStack.
        if (item.getTextResourceId() == R.string.side_menu_home) {
            PageViewEvent pageViewEvent = new PageViewEvent(
                new AnalyticsEventInfo("home", 0),
                "app:home");
            pageViewEvent.post();
        } else {
            Intent intent = new Intent(context, item.getTaskLaunchClass());
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }
}
