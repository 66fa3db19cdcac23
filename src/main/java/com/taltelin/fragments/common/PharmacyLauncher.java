/*
 * Starts the pharmacy home screen on top of a back stack cut down to the home activity. The home
 * activity is brought forward first and the pharmacy screen is started after it, so pressing back
 * from pharmacy returns to home.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;

public class PharmacyLauncher implements FeatureLaunchStrategy {

    @Override
    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem item, Bundle extras,
            boolean logAnalytics) {

        // pharmacy features expects the entire backstack to be cleaned
        startHomeLaunchActivityTopOfBackStack(context);

        Intent i = PharmacyHomeActivity.buildPharmacyHomeActivity(context);
        i.putExtras(extras);
        context.startActivity(i);



    }

    /**
     * Convenience overload that always requests analytics.
     */
    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem item, Bundle extras) {
        launch(context, taltelinContext, item, extras, true);
    }

    private void startHomeLaunchActivityTopOfBackStack(Context context)  {
        // clears everything above home so the only thing on the backstack is home
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP finishes every activity above an existing HomeActivity. SINGLE_TOP lets that
        // instance receive the intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
