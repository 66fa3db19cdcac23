package com.taltelin.mobile.bootstrap.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Container for bootstrap assigned feature.
 */

public class Feature {
    /**
     * Key for the GSON object representation of the feature ID
     */
    private static final String JSON_FEATURE_ID = "FeatureID";

    /**
     * Key for the GSON object representation of the feature enabled boolean.
     */
    private static final String JSON_ENABLED = "Enabled";

    /**
     * Constructor for class.
     *
     * @param featureId
     *            id of the feature
     * @param isEnabled
     *            true if enabled, false otherwise.
     */
    public Feature(String featureId, boolean isEnabled) {
        this.featureId = featureId;
        enabled = isEnabled;
    }

    @SerializedName(JSON_FEATURE_ID)
    @Expose
    public final String featureId;

    @SerializedName(JSON_ENABLED)
    @Expose
    public final boolean enabled;
}
