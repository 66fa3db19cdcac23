package com.taltelin.mobile.weeklyads.ui.controller;

import com.taltelin.fragments.common.SignInDelegateActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;

/**
 * Signs in from the weekly ad screens. The analytics names come from the starting intent's
 * EXTRA_ANALYTICS_COMPONENT_NAME and EXTRA_ANALYTICS_PAGE_NAME; a store change after login relaunches
 * the weekly ad.
 */
public class WeeklyAdSignInDelegateActivity extends SignInDelegateActivity {

    public static final String EXTRA_ANALYTICS_COMPONENT_NAME = "EXTRA_ANALYTICS_COMPONENT_NAME";
    public static final String EXTRA_ANALYTICS_PAGE_NAME = "EXTRA_ANALYTICS_PAGE_NAME";

    @Override
    protected ApplicationNavigationItem getNavigationMenuSelection() {
        // The weekly ad's navigation item, as the circular screens select it.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(6);
    }

    @Override
    protected String getPageName() {
        return getIntent().getStringExtra(EXTRA_ANALYTICS_PAGE_NAME);
    }

    @Override
    protected String getFeatureName() {
        return getIntent().getStringExtra(EXTRA_ANALYTICS_COMPONENT_NAME);
    }
}
