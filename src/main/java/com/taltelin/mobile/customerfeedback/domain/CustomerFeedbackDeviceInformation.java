package com.taltelin.mobile.customerfeedback.domain;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.BuildConfig;

/**
 * The device a customer's feedback is sent from, when the customer agrees to share it: read from
 * the device and the app when created.
 */
public class CustomerFeedbackDeviceInformation {

    /**
     * The platform, "Android".
     */
    @Expose
    @SerializedName("platform")
    public final String platform;

    /**
     * The Android release, for example "14".
     */
    @Expose
    @SerializedName("osVersion")
    public final String osVersion;

    /**
     * The maker and model of the device.
     */
    @Expose
    @SerializedName("model")
    public final String model;

    /**
     * The app's version name.
     */
    @Expose
    @SerializedName("appVersion")
    public final String appVersion;

    public CustomerFeedbackDeviceInformation() {
        this.platform = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.model = Build.MANUFACTURER + " " + Build.MODEL;
        this.appVersion = BuildConfig.VERSION_NAME;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerFeedbackDeviceInformation)) {
            return false;
        }
        CustomerFeedbackDeviceInformation that = (CustomerFeedbackDeviceInformation) o;
        return platform.equals(that.platform) && String.valueOf(osVersion).equals(String.valueOf(that.osVersion))
                && model.equals(that.model) && String.valueOf(appVersion).equals(String.valueOf(that.appVersion));
    }

    @Override
    public int hashCode() {
        int result = platform.hashCode();
        result = 31 * result + String.valueOf(osVersion).hashCode();
        result = 31 * result + model.hashCode();
        result = 31 * result + String.valueOf(appVersion).hashCode();
        return result;
    }
}
