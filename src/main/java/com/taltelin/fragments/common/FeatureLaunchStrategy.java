package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Defines method(s) all feature launchers should implement.
 */
public interface FeatureLaunchStrategy {

    /**
     * Launches a feature from the given FragmentActivity and TaltelinContext.
     *
     * @param fragmentActivity        the calling Android component housing the fragment.
     * @param taltelinContext           an instance of the context.
     * @param applicationNavigationItem The item launching the feature.
     * @param addToBackstack          Whether or not to add the feature to the backstack.
     * @param extras                  extra data that will be appended onto the initial intent
     */
    void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem,
            Bundle extras,
            boolean addToBackstack);
}
