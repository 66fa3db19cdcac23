package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.log.Log;

/**
 * Ignores the item and extras; behaviour depends only on the package key given at construction.
 */
public class TransferToAppOrInstallLauncher implements FeatureLaunchStrategy {
    private static final String LOG_TAG = TransferToAppOrInstallLauncher.class.getSimpleName();

    private final String mPackageKey;

    public TransferToAppOrInstallLauncher(final String packageKey) {
        mPackageKey = packageKey;
    }

    @Override
    public void launch(final Context context, final TaltelinContext taltelinContext,
                       final ApplicationNavigationItem item,
                       final Bundle extras, final boolean logAnalytics) {
        doTheProcessing(context);
    }

    /**
     * Launches the app for the package key if it is installed, otherwise opens the Play Store for it.
     *
     * @param theContext context used to start the activity
     */
    private void doTheProcessing(Context theContext) {

        final Intent lIntent;
        lIntent = checkIfAppIsInstalled(theContext, mPackageKey);
        // A non-null intent means the package is installed and exposes a launch activity.
        if (null != lIntent) {
            // invoke the launch activity of the installed package
            theContext.startActivity(lIntent);
        } else {// invoke Play store and download a new package
            BannerHelper.goToPlayStore(theContext, mPackageKey);
        }
    }

    /**
     * Checks if app is installed.
     *
     * @param packageName name of the package to look up
     * @return returns the Intent to be used to invoke the application. null is returned if the package is not found.
     */
    private Intent checkIfAppIsInstalled(Context theContext, String packageName) {

        PackageManager pm;
        Intent          lIntent;

        try {
            pm = theContext.getPackageManager();

            // Returns null both for a missing package and for an installed one with no launcher
            // activity; both cases go to the Play Store.
            lIntent = pm.getLaunchIntentForPackage(packageName);

        } catch (Exception e) {
            Log.v(LOG_TAG, "checkIfAppIsInstalled.catch exception:" + e.getMessage());
            lIntent = null;
        }

        return lIntent;
    }
}
