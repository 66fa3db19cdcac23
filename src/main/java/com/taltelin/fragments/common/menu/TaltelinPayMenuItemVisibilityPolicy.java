package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Logic to decide visibility of TaltelinPay menu item.
 * It returns VISIBLE if TaltelinPay is enabled.
 */
public class TaltelinPayMenuItemVisibilityPolicy implements MenuItemVisibilityPolicy {

    @Override
    public int getVisibility(TaltelinContext context) {
        // Depends on the TALTELIN_PAY bootstrap flag alone. Authentication is not considered here.
        if (ConfigurationClient.isBootstrapFeatureEnabled(context, BootstrapFeatureWrapper.BootstrapFeature.TALTELIN_PAY)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
