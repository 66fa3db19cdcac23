package com.elvetro.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;

import com.elvetro.sdk.CSErrorCode;
import com.elvetro.sdk.RestError;
import com.elvetro.sdk.config.SdkConfig;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

/**
 * Names of detected activities, the device's location and foreground state, and the error code a
 * failed server call carries.
 */
public final class ActivityNames {

    private ActivityNames() {
    }

    /** The transport name the server takes for a detected activity type. */
    public static String getName(int activityType) {
        switch (activityType) {
            case DetectedActivity.IN_VEHICLE:
                return "in_vehicle";
            case DetectedActivity.ON_BICYCLE:
                return "on_bicycle";
            case DetectedActivity.ON_FOOT:
                return "on_foot";
            case DetectedActivity.STILL:
                return "still";
            case DetectedActivity.TILTING:
                return "tilting";
            case DetectedActivity.WALKING:
                return "walking";
            case DetectedActivity.RUNNING:
                return "running";
            default:
                return "unknown";
        }
    }

    /** Whether the GPS or network location provider is on. */
    public static boolean isLocationEnabled() {
        Context context = SdkConfig.getInstance().getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Whether the app's process is the one in the foreground. */
    public static boolean isInForeground() {
        Context context = SdkConfig.getInstance().getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The code named by the error body's details; throws when the body names none or an unknown
     * one, and callers then send the failure without a code.
     */
    public static CSErrorCode toErrorCode(RetrofitError error) {
        RestError restError = (RestError) error.getBodyAs(RestError.class);
        String name = restError.getDetails().getErrorMessage();
        return CSErrorCode.valueOf(name.toUpperCase(Locale.US));
    }

    public static CSErrorCode getErrorCode(RetrofitError error) {
        return toErrorCode(error);
    }
}
