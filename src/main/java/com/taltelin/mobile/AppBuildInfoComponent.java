package com.taltelin.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.BuildInfoComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * The {@link BuildInfoComponent} of the installed app, read from its package.
 */
public class AppBuildInfoComponent implements BuildInfoComponent {

    private final String versionName;
    private final int versionCode;
    private final boolean debug;

    @Inject
    public AppBuildInfoComponent(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The app's own package is not installed", e);
        }
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }
}
