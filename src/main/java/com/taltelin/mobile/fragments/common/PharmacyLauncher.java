/*
 * Opens a pharmacy screen on top of the home screen. launch first brings the home activity to the
 * top of the back stack. It then starts either the pharmacy menu or the pharmacy home activity,
 * chosen by a bootstrap feature flag, and copies the caller's extras onto that intent.
 */
package com.taltelin.mobile.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.newhome.ui.PharmacyMenuActivity;

public class PharmacyLauncher {

    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem navigationItem,
                       Bundle extras) {
        // The shorter overload passes true for isFromMenu.
        launch(context, taltelinContext, navigationItem, extras, true);
    }

    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem navigationItem,
                       Bundle extras, boolean isFromMenu) {
        // Home is started first so that it sits beneath the pharmacy screen in the back stack.
        startHomeLaunchActivityTopOfBackStack(context);

        final Intent intent;

        // The PHARMACY_NEW_MENU flag selects PharmacyMenuActivity; otherwise PharmacyHomeActivity
        // is used.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_NEW_MENU)) {
            intent = PharmacyMenuActivity.buildPharmacyMenuActivity(context);
        } else {
            intent = PharmacyHomeActivity.buildPharmacyHomeActivity(context);
        }

        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void startHomeLaunchActivityTopOfBackStack(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP finishes any activities above an existing home instance, and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
