package com.taltelin.mobile.bootstrap.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Container class for a list of {@link BootstrapFeatureWrapper}'s.
 */
public class BootstrapFeaturesResponse implements Parcelable {

    @SerializedName("features")
    @Expose
    private final List<BootstrapFeatureWrapper> features;

    /**
     * Both the "isSupportedVersion" and "supportedVersion" JSON keys map here. If neither key is
     * present, the value stays true.
     */
    @SerializedName(value = "isSupportedVersion", alternate = { "supportedVersion" })
    @Expose
    private boolean supportedVersion = true;

    /**
     * Creates a response from the given features and supported version flag.
     *
     * @param features
     *            list of all known featureToggles
     */
    public BootstrapFeaturesResponse(List<BootstrapFeatureWrapper> features, boolean supportedVersion) {
        this.features = features;
        this.supportedVersion = supportedVersion;
    }

    public static final Parcelable.Creator<BootstrapFeaturesResponse> CREATOR =
        new Parcelable.Creator<BootstrapFeaturesResponse>() {

            @Override
            public BootstrapFeaturesResponse createFromParcel(Parcel source) {
                return new BootstrapFeaturesResponse(source);
            }

            @Override
            public BootstrapFeaturesResponse[] newArray(int size) {
                return new BootstrapFeaturesResponse[size];
            }
        };

    /**
     * Reads the fields in the same order writeToParcel writes them: the list first, then one byte
     * for the flag.
     */
    protected BootstrapFeaturesResponse(Parcel in) {
        features = new ArrayList<BootstrapFeatureWrapper>();

        // Needs the wrapper class loader so the list entries unparcel as BootstrapFeatureWrapper.
        in.readList(features, BootstrapFeatureWrapper.class.getClassLoader());
        supportedVersion = in.readByte() != 0;
    }

    /**
     * The list of all known featureToggles
     *
     * @return list of all known bootstrap featureToggles
     */
    public List<BootstrapFeatureWrapper> getFeatures() {
        return features;
    }

    public boolean isSupportedVersion() {
        return supportedVersion;
    }

    /**
     * Null or empty values use the two-argument constructor, so an empty string is never passed on
     * as a value.
     */
    public List<ConfigurationFeature> getBootstrapConfigurationFeatures() {
        List<ConfigurationFeature> configurationFeatureList = new ArrayList<>();

        // A response built with a null list throws NullPointerException here.
        for (BootstrapFeatureWrapper entry : getFeatures()) {
            if (StringUtils.isEmpty(entry.getValue())) {
                configurationFeatureList.add(new ConfigurationFeature(entry.getFeatureId(), entry.isEnabled()));
            } else {
                configurationFeatureList.add(new ConfigurationFeature(entry.getFeatureId(), entry.isEnabled(),
                        entry.getValue()));
            }
        }
        return configurationFeatureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(features);
        dest.writeByte((byte) (supportedVersion ? 1 : 0));
    }

    /**
     * Retrieve whether or not the user is on a supported version using cached data
     *
     * @param context
     *            the context
     * @return true if the user is on an unsupported version of the app, false otherwise
     */
    public static boolean isNotSupportedVersion(TaltelinContext context) {
        BootstrapFeaturesResponse bootstrapFeaturesResponse = loadCachedData(context);

        // With no cached response this returns false, so the version is treated as supported.
        return bootstrapFeaturesResponse != null
               ? !bootstrapFeaturesResponse.supportedVersion
               : false;
    }

    /**
     * Load cached bootstrap response data.
     *
     * @param appContext
     *          context of the application
     * @return {@link BootstrapFeaturesResponse} that contains details about various feature toggles and supported version.
     */
    public static BootstrapFeaturesResponse loadCachedData(TaltelinContext appContext) {
        BootstrapFeatureCache cache = BootstrapFeatureCache.getInstance();
        return cache.getCachedData(appContext);
    }
}
