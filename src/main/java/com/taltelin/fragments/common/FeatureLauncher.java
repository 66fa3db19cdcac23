package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Launches and determines launch strategies for fragments implementing {@link CommonFragment}.
 */
public class FeatureLauncher {

    /**
     * The current ApplicationNavigationItem.
     */
    @Nullable
    private static ApplicationNavigationItem currentApplicationNavigationItem = null;

    /**
     * Launches a feature from the given FragmentActivity and context.  Adds the feature
     * to the backstack by default.
     *
     * @param fragmentActivity        the FragmentActivity that will host the feature.
     * @param taltelinContext           an instance of the context.
     * @param applicationNavigationItem The feature triggering the launch event.
     */
    public static void launch(Context fragmentActivity,
            TaltelinContext taltelinContext, ApplicationNavigationItem applicationNavigationItem) {
        launch(fragmentActivity, taltelinContext, applicationNavigationItem, true);
    }

    /**
     * Launches a feature from the given FragmentActivity and TaltelinContext.
     *
     * @param fragmentActivity        the calling Android component housing the fragment.
     * @param taltelinContext           an instance of the context.
     * @param applicationNavigationItem The item launching the feature.
     * @param addToBackstack          Whether or not to add the feature to the backstack.
     */
    public static void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem,
            boolean addToBackstack) {
        // Skipped entirely when it would relaunch the current item; the current item is recorded
        // only after a launch.
        if (canLaunch(applicationNavigationItem)) {
            FeatureLaunchStrategy launchStrategy = applicationNavigationItem.getLaunchStrategy();
            launchStrategy
                    .launch(fragmentActivity, taltelinContext, applicationNavigationItem,
                            Bundle.EMPTY, addToBackstack);
            setCurrentApplicationNavigationItem(applicationNavigationItem);
        }
    }

    /**
     * Launches a feature from the given FragmentActivity and TaltelinContext.
     *
     * @param fragmentActivity        the calling Android component housing the fragment.
     * @param taltelinContext           an instance of the context.
     * @param applicationNavigationItem The item launching the feature.
     * @param extras                  extra data that will be appended onto the initial intent
     */
    public static void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            Bundle extras,
            ApplicationNavigationItem applicationNavigationItem) {
        if (canLaunch(applicationNavigationItem)) {
            FeatureLaunchStrategy launchStrategy = applicationNavigationItem.getLaunchStrategy();
            launchStrategy.launch(fragmentActivity, taltelinContext, applicationNavigationItem,
                    extras, true);
            setCurrentApplicationNavigationItem(applicationNavigationItem);
        }
    }

    /**
     * @param applicationNavigationItem The feature launching item.
     * @return Whether the given item may be launched: it differs from the current item or
     * allows consecutive launches.
     */
    public static boolean canLaunch(ApplicationNavigationItem applicationNavigationItem) {
        // This static state is shared by all callers and is not synchronized, so it is intended
        // for the main thread.
        ApplicationNavigationItem currentApplicationNavigationItem =
                getCurrentApplicationNavigationItem();
        if (currentApplicationNavigationItem == null) {
            return true;
        }
        // A launch is blocked only when the ids match and the item does not allow consecutive
        // launches.
        return !(applicationNavigationItem.getId() == currentApplicationNavigationItem.getId()
                && !applicationNavigationItem.isConsecutiveLaunchDesired());
    }

    /**
     * @return The current ApplicationNavigationItem that this fragment represents.
     */
    @Nullable
    public static ApplicationNavigationItem getCurrentApplicationNavigationItem() {
        return currentApplicationNavigationItem;
    }

    /**
     * @param applicationNavigationItem The current ApplicationNavigationItem that this fragment
     *                                  represents or null if there is none.
     */
    public static void setCurrentApplicationNavigationItem(
            @Nullable ApplicationNavigationItem applicationNavigationItem) {
        FeatureLauncher.currentApplicationNavigationItem = applicationNavigationItem;
    }
}
