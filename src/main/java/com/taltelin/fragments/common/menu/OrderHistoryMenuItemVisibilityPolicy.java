package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Implementation of the menu item visibility policy for the order history
 * menu item.  Determine if the appropriate bootstrap feature is flipped on or
 * off to decide if the menu item should be visible or not.
 */
public class OrderHistoryMenuItemVisibilityPolicy implements MenuItemVisibilityPolicy {

    @Override
    public int getVisibility(TaltelinContext taltelinContext) {

        if (!ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
