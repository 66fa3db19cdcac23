package com.taltelin.mobile.productcatalog.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entity pairing a product catalog bootstrap feature id with its enabled state,
 * with helpers that expose the features as {@link ConfigurationFeature} entries
 */
public class BootstrapFeatureWrapper implements Parcelable {

    private static final String JSON_FEATURE_ID = "featureId";
    private static final String JSON_ENABLED = "enabled";

    @SerializedName(JSON_FEATURE_ID)
    @Expose
    private final String featureId;

    @Expose
    @SerializedName(JSON_ENABLED)
    private final boolean enabled;

    public String getFeatureId() {
        return featureId;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public BootstrapFeatureWrapper(String featureId, boolean enabled) {
        this.featureId = featureId;
        this.enabled = enabled;
    }

    /**
     * Helper method that uses {@link BootstrapFeature} as its enumerator for pulling all possible product catalog bootstrap features
     * @return {@link List} of {@link String} representing the bootstrap feature id
     */
    @NonNull
    private static List<String> getBootstrapNames() {
        List<String> bootstrapNames = new ArrayList<>();
        for(BootstrapFeature bootstrapFeature : BootstrapFeature.values()) {
            bootstrapNames.add(bootstrapFeature.getBootstrapKey());
        }

        // Sorting by key makes the feature list order independent of enum declaration order, so
        // callers see a stable alphabetical sequence.
        Collections.sort(bootstrapNames);
        return bootstrapNames;
    }

    /**
     * All possible {@link ConfigurationFeature} given configurable product catalog bootstraps
     * @return {@link List} of {@link ConfigurationFeature} with the key names built from the bootstrap attribute from {@link BootstrapFeature}
     */
    @NonNull
    public static List<ConfigurationFeature> getAllPossibleBootstrapConfigurationFeatures() {
        List<ConfigurationFeature> configurationFeatures = new ArrayList<>();

        List<String> bootstrapNames = getBootstrapNames();
        // Produces one ConfigurationFeature per enum constant; with only SHIP_TO_HOME this yields
        // a single entry keyed "shipToHome".
        for(String bootstrapName : bootstrapNames) {
            configurationFeatures.add(new ConfigurationFeature(bootstrapName));
        }
        return configurationFeatures;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }

        BootstrapFeatureWrapper that = (BootstrapFeatureWrapper) o;

        // Both fields take part in equality, so the same feature id with a different enabled state
        // is a different wrapper.
        if (enabled != that.enabled) {
            return false;
        }
        // A null feature id equals only another null feature id.
        return featureId != null ? featureId.equals(that.featureId) : that.featureId == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null id contributes 0, then enabled adds 1 or 0 after the
        // multiply by 31.
        int result = featureId != null ? featureId.hashCode() : 0;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable implementation
     */
    public static final Creator<BootstrapFeatureWrapper> CREATOR
            = new Creator<BootstrapFeatureWrapper>() {
        public BootstrapFeatureWrapper createFromParcel(Parcel in) {
            return new BootstrapFeatureWrapper(in);
        }

        public BootstrapFeatureWrapper[] newArray(int size) {
            return new BootstrapFeatureWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads the string first and
        // then the byte.
        dest.writeString(featureId);
        // Parcel has no boolean writer used here, so enabled travels as a single byte, 1 or 0.
        dest.writeByte(enabled ? (byte) 1 : 0);
    }

    protected BootstrapFeatureWrapper(Parcel in) {
        featureId = in.readString();
        // Any nonzero byte reads back as enabled, matching the 1 written for true.
        enabled = in.readByte() != 0;
    }

    /**
     * Project scope bootstrap keys
     */
    public enum BootstrapFeature implements ConfigurationComponent.BootstrapKey {
        /**
         * Ship to home bootstrap key
         */
        SHIP_TO_HOME("shipToHome");

        /**
         * Set once in the constructor and only read afterwards.
         */
        private String mKey;

        public String getBootstrapKey() {
            return mKey;
        }

        BootstrapFeature(String bootstrapKey) {
            this.mKey = bootstrapKey;
        }
    }
}
