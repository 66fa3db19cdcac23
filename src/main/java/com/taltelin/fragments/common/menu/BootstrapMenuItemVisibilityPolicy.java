/*
 * Shows a navigation item when a bootstrap feature flag is on, as reported by ConfigurationClient
 * for the given context. Built with one feature it mirrors that flag; built with two it shows the
 * item when either flag is on.
 */
package com.taltelin.fragments.common.menu;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Used to control visibility of Navigation menu item on the basis of whether the feature is on or off
 */
public class BootstrapMenuItemVisibilityPolicy implements MenuItemVisibilityPolicy {

    private BootstrapFeature featureId;
    /**
     * Null when the one-argument constructor is used; getVisibility relies on that null to pick
     * single-flag mode.
     */
    private BootstrapFeature secondFeatureId;

    public BootstrapMenuItemVisibilityPolicy(BootstrapFeature featureId) {
        this.featureId = featureId;
    }

    public BootstrapMenuItemVisibilityPolicy(BootstrapFeature featureId, BootstrapFeature secondFeatureId) {
        this.featureId = featureId;
        this.secondFeatureId = secondFeatureId;
    }

    @Override
    public int getVisibility(TaltelinContext context) {
        if (secondFeatureId != null) {
            // The OR short-circuits, so the second flag is only queried when the first is off; for
            // example, first on gives VISIBLE with one lookup, both off gives GONE.
            if (ConfigurationClient.isBootstrapFeatureEnabled(context,
                    featureId) || ConfigurationClient.isBootstrapFeatureEnabled(context,
                    secondFeatureId)) {
                return VISIBLE;
            } else {
                return GONE;
            }
        }
        return ConfigurationClient.isBootstrapFeatureEnabled(context, featureId) ?
                VISIBLE : GONE;
    }
}
