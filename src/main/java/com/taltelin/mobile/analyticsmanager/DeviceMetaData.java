/*
 * Collects device, build and banner details into a fresh map that callers attach to analytics
 * calls. getMetaData reads version data from the BuildInfoComponent and the rest from the
 * TaltelinContext, its application Context, Build constants and the system clock. It calls the
 * private helpers for values that need a lookup or formatting. Only the platform strings are kept
 * between calls, so each call reflects the current screen size, carrier and time.
 */
package com.taltelin.mobile.analyticsmanager;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.BuildInfoComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A helper class to get Android-specific device data.
 *
 */
public class DeviceMetaData {

    // Device data only applicable to Android
    private static final String PLATFORM = "Android";
    /**
     * Computed once when the class loads; for example, a release string of 9 gives "Android 9".
     */
    private static final String OS_VERSION = String.format("%s %s", PLATFORM, Build.VERSION.RELEASE);

    /**
     * Return the device meta data for use in analytic calls.  Since this class is used for both
     * banner_context and non_banner_context, the method must accept the needed param to allow
     * running on contexts that are not banner_context.
     */
    public static HashMap<String, Object> getMetaData(TaltelinContext taltelinContext, BuildInfoComponent buildInfoComponent) {

        final String versionName = buildInfoComponent.getVersionName();
        final int versionCode = buildInfoComponent.getVersionCode();
        final boolean isDebugBuild = buildInfoComponent.isDebug();
        HashMap<String, Object> deviceData = new HashMap<>();

        // Device data only applicable to Android
        deviceData.put("appId", getAdobeApplicationId(taltelinContext, versionName, versionCode));
        // Debug builds get a " dev" suffix, so version name 1.2 becomes "1.2 dev".
        deviceData.put("appVersion", versionName + (isDebugBuild ? " dev" : ""));
        deviceData.put("buildVersion", taltelinContext.getVersion()
                .getUserAgentVersion());
        deviceData.put("bannerName", getBannerName(taltelinContext));
        deviceData.put("deviceModel", Build.MODEL);
        deviceData.put("deviceType", getDeviceType(taltelinContext));
        deviceData.put("devicePlatform", PLATFORM);
        deviceData.put("deviceOS", OS_VERSION);
        deviceData.put("mobileCarrierName", getMobileCarrierName(taltelinContext.getApplicationContext()));
        deviceData.put("pid", taltelinContext.getComponent(UserPidComponent.class)
                .getPid());
        // The offset in milliseconds is reduced to hours with integer division; an offset of
        // -18000000 ms gives -5.
        deviceData.put("timezone", TimeZone.getDefault()
                .getOffset(System.currentTimeMillis()) / 1000 / 60 / 60);
        deviceData.put("timestamp", System.currentTimeMillis());
        deviceData.put("source", "mobile");
        addDeviceScreenData(taltelinContext, deviceData);
        return deviceData;
    }

    /**
     * Joins the banner's app label string with the version. For example, label "App", name "1.2"
     * and code 34 give "App 1.2 (34)". The label resource id must resolve, or getString throws.
     */
    private static String getAdobeApplicationId(TaltelinContext taltelinContext, String versionName, int versionCode) {
        String appId;
        int aid = taltelinContext.getBanner()
                .getAppLabelResourceId();

        appId = taltelinContext.getApplicationContext()
                .getString(aid) + " " + versionName + " (" + versionCode + ")";

        return appId;
    }

    @Nullable
    private static String getMobileCarrierName(final Context context) {
        // instanceof also rejects a null service, so the method returns null when telephony is
        // unavailable, and the map then holds a null carrier.
        Object systemService = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (systemService instanceof TelephonyManager) {
            return ((TelephonyManager) systemService).getNetworkOperatorName()
                    .toLowerCase();
        }
        return null;
    }

    @NonNull
    private static String getBannerName(final TaltelinContext taltelinContext) {
        // Lower-cased with Locale.US so the result does not depend on the device language.
        return taltelinContext.getBanner()
                .getBannerKey()
                .toLowerCase(Locale.US);
    }

    @NonNull
    private static String getDeviceType(final TaltelinContext taltelinContext) {
        // Device type is derived from the context on each call rather than stored
        if (LayoutTypeSpecifications.isThisDeviceSmall(taltelinContext.getApplicationContext())) {
            return "phone";
        } else {
            return "tablet";
        }
    }

    private static void addDeviceScreenData(final TaltelinContext taltelinContext,
                                            HashMap<String, Object> destMap) {
        final DisplayMetrics displayMetrics = taltelinContext.getApplicationContext()
                .getResources()
                .getDisplayMetrics();
        // Raw pixel sizes from the current display metrics; resolution joins them as width x
        // height, so 1080 and 1920 give "1080x1920".
        destMap.put("browserWidth", displayMetrics.widthPixels);
        destMap.put("browserHeight", displayMetrics.heightPixels);
        String resolutionValue = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
        destMap.put("resolution", resolutionValue);
    }
}
